/*
 * Holds one extra player detail as three strings: its id, its value and the term naming it. A
 * Player keeps any number of these.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;

/**
 * One extra detail of a player; termID names it (player_weight, player_height, ...).
 */
public class extraInfoPlayer implements Serializable {
    private String infoID = "";
    /**
     * infoValue is text and is never parsed here.
     */
    private String infoValue = "";
    private String termID = "";

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }
}
