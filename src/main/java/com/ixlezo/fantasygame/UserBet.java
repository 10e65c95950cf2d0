/*
 * Plain serializable holder of nine String fields, each starting as an empty string, so a bet
 * built without some value reads "" rather than null. ParseUserBets fills one per bet element and
 * PlaceBetDialog fills one for a bet it has just placed.
 */
package com.ixlezo.fantasygame;

import java.io.Serializable;

/**
 * One bet of the user, as ParseUserBets reads it. bet: 1 home, 2 away, 3 draw. status: 0 open,
 * 1 won, 2 lost, 3 draw (stake returned).
 */
public class UserBet implements Serializable {
    private String matchID = "";
    private String homeName = "";
    private String awayName = "";
    private String matchDate = "";
    /**
     * The pick as text ("1", "2" or "3"), not the odds value.
     */
    private String bet = "";
    /**
     * Odds value as text, e.g. "1.85"; the win amount is the stake times this.
     */
    private String odd = "";
    private String amount = "";
    /**
     * PlaceBetDialog sets it with two decimals, e.g. "185.00" for 100 at 1.85.
     */
    private String winAmount = "";
    private String status = "";

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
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

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
