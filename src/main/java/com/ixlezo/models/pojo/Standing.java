/*
 * Data holder for one team's table line, set field by field through setters. teamID is the only
 * number. Position and every figure are strings that default to "", so any sort or sum needs
 * parsing, and an unset figure reads as "" rather than 0. The figures come in three groups of
 * seven fields each (points, played, won, draw, lost, scored, conceded): total, home and away.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;

/**
 * One team's line of a league table: overall, home and away figures, all as text.
 */
public class Standing implements Serializable {
    /**
     * teamID defaults to 0 when never set.
     */
    private int teamID;
    private String teamName = "";
    /**
     * position is text as given, so comparing positions as strings would put "10" before "2".
     */
    private String position = "";
    /**
     * Total figures. Nothing here computes them from, or checks them against, the home and away
     * groups, so each is stored exactly as set.
     */
    private String totalPoints = "";
    private String totalPlayed = "";
    private String totalWon = "";
    private String totalDraw = "";
    private String totalLost = "";
    /**
     * Goal counts: a difference such as scored 25 minus conceded 18 = 7 has to be worked out by
     * the reader after parsing both strings.
     */
    private String totalScored = "";
    private String totalConceded = "";
    /**
     * Home figures: the same seven fields in the same order as the totals.
     */
    private String homePoints = "";
    private String homePlayed = "";
    private String homeWon = "";
    private String homeDraw = "";
    private String homeLost = "";
    private String homeScored = "";
    private String homeConceded = "";
    /**
     * Away figures, mirroring the home group field for field.
     */
    private String awayPoints = "";
    private String awayPlayed = "";
    private String awayWon = "";
    private String awayDraw = "";
    private String awayLost = "";
    private String awayScored = "";
    private String awayConceded = "";

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * getPosition returns the stored text unchanged; any table order has to come from the caller.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(String totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public String getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(String totalWon) {
        this.totalWon = totalWon;
    }

    public String getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(String totalDraw) {
        this.totalDraw = totalDraw;
    }

    public String getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(String totalLost) {
        this.totalLost = totalLost;
    }

    public String getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(String totalScored) {
        this.totalScored = totalScored;
    }

    public String getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(String totalConceded) {
        this.totalConceded = totalConceded;
    }

    public String getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(String homePoints) {
        this.homePoints = homePoints;
    }

    public String getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(String homePlayed) {
        this.homePlayed = homePlayed;
    }

    public String getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(String homeWon) {
        this.homeWon = homeWon;
    }

    public String getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(String homeDraw) {
        this.homeDraw = homeDraw;
    }

    public String getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(String homeLost) {
        this.homeLost = homeLost;
    }

    public String getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(String homeScored) {
        this.homeScored = homeScored;
    }

    public String getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(String homeConceded) {
        this.homeConceded = homeConceded;
    }

    public String getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(String awayPoints) {
        this.awayPoints = awayPoints;
    }

    public String getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(String awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public String getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(String awayWon) {
        this.awayWon = awayWon;
    }

    public String getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(String awayDraw) {
        this.awayDraw = awayDraw;
    }

    public String getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(String awayLost) {
        this.awayLost = awayLost;
    }

    public String getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(String awayScored) {
        this.awayScored = awayScored;
    }

    public String getAwayConceded() {
        return awayConceded;
    }

    /**
     * Last setter of the away group. Like every setter here, it stores the value as given, null
     * included.
     */
    public void setAwayConceded(String awayConceded) {
        this.awayConceded = awayConceded;
    }
}
