package com.ixlezo.models.pojo;

/**
 * A competition whose tournaments are shown merged under one name, from the terms file.
 */
public class TournamentUnique {
    private int tourUID;
    private String term = "";

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
