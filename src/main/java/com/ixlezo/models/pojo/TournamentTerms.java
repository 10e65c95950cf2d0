package com.ixlezo.models.pojo;

/**
 * A tournament's name, from the terms file.
 */
public class TournamentTerms {
    private String term = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
