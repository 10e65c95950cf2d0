/*
 * Data holder for one squad member: identity and number as text, the pictures offered in several
 * widths, and any extra details as extraInfoPlayer entries. Fields start as "" or as empty lists,
 * never null.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A squad member with the position section it was listed under.
 */
public class Player implements Serializable {
    private String playerID = "";
    private String playerName = "";
    private String playerNation = "";
    /**
     * Age and number are text too, so "" means not given, and nothing here converts them.
     */
    private String playerAge = "";
    private String playerNumber = "";
    private String playerPosition = "";
    /**
     * Neither list has a setter. Callers add to them through the getters, so each Player owns its
     * two lists from construction.
     */
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<PlayerPicture>();
    /**
     * The field has the same name as its type, extraInfoPlayer. Java tells them apart by context,
     * so getExtraInfoPlayer returns this list.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<extraInfoPlayer>();

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
