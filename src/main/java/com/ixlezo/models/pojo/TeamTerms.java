package com.ixlezo.models.pojo;

/**
 * A team's name and the time stamp of its icon ("" means no icon), from the terms file.
 */
public class TeamTerms {
    private String term = "";
    private String ts = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
