package com.tordebex.pojo;

/**
 * A text of the app, keyed by its term id.
 */
public class AppTerm {
    private String termID = "";
    private String term = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
