/*
 * Plain data holder for one match, filled field by field through setters and read by the screens
 * that list fixtures. Every String field starts as "" or "-", never null, so readers can compare
 * or show it without a null check. Only matchID and flag are numbers.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;

/**
 * One match of a schedule feed. flag: 0 finished, 1 live, 2 upcoming. Odds are text, "-" when
 * there is none. Scores and minute are "" before kick-off.
 */
public class Games implements Serializable {
    /**
     * matchID is numeric, while tournamentID and the team ids are kept as text exactly as set.
     */
    private int matchID;
    private String tournamentID = "";
    /**
     * flag defaults to 0, so a Games that is never given a flag reads as finished.
     */
    private int flag;
    private String matchDate = "";
    private String matchTime = "";
    /**
     * minute is text like the scores; nothing here parses or checks it.
     */
    private String minute = "";
    private String homeID = "";
    private String awayID = "";
    /**
     * Full and short team names are separate fields. A screen picks one, and a short name that was
     * never set reads as "".
     */
    private String homeName = "";
    private String awayName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    private String homeScore = "";
    private String awayScore = "";
    /**
     * The home, x and away odds each keep their "-" until a setter replaces them, so a match with
     * only some odds set shows "-" for the rest.
     */
    private String homeOdd = "-";
    private String xOdd = "-";
    private String awayOdd = "-";
    /**
     * leagueName is a plain text copy kept with the match, separate from tournamentID.
     */
    private String leagueName = "";

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public String getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(String tournamentID) {
        this.tournamentID = tournamentID;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    /**
     * The accessors of xOdd are named getxOdd and setxOdd, with the lower-case x kept after get
     * and set.
     */
    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
}
