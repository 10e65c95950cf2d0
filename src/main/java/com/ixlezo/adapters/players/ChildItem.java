package com.ixlezo.adapters.players;

import com.ixlezo.models.pojo.extraInfoPlayer;

import java.util.ArrayList;

/**
 * One player cell of the players grid. The picture URL and its change time are null for a player
 * with no pictures; position is the player's index in "playerArrayList", which the detail screen
 * reads. The cell shows the short name from the extra info, so the player's id and full name are
 * not kept.
 */
public class ChildItem extends Item {

    private String playerNumber;
    private String playerImage;
    private String timeStamp;
    private int position;
    private ArrayList<extraInfoPlayer> extraInfo;

    public ChildItem(String playerID, String playerNumber, String playerName, String playerImage, String timeStamp,
                     int position, ArrayList<extraInfoPlayer> extraInfo) {
        this.playerNumber = playerNumber;
        this.playerImage = playerImage;
        this.timeStamp = timeStamp;
        this.position = position;
        this.extraInfo = extraInfo;
    }

    @Override
    public int getTypeItem() {
        return 1;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfo;
    }
}
