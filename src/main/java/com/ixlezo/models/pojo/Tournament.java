/*
 * Holds one league's ids, display name, a game count and its table rows. The standings list has no
 * setter, so it is filled in place.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A league with its standings, as listed in the live scores and standings screens.
 */
public class Tournament implements Serializable {
    private int tournamentID;
    /**
     * tourUID links this league to a competition id, the same kind of id TourUnique and
     * TournamentUnique carry; it is 0 when never set.
     */
    private int tourUID;
    private String ts = "";
    private String tournamentName = "";
    /**
     * gameCount is an int set by the caller, not derived from standings or from any list of games.
     */
    private int gameCount;
    private ArrayList<Standing> standings = new ArrayList<Standing>();

    public int getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
