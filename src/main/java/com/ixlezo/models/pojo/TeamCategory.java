package com.ixlezo.models.pojo;

/**
 * The name of a tournament category, from the terms file.
 */
public class TeamCategory {
    private String term = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
