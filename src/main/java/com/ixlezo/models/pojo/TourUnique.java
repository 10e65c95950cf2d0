package com.ixlezo.models.pojo;

/**
 * A TourUniqueID element of the main data: the id that groups tournaments of one competition.
 */
public class TourUnique {
    private int tourUID;
    private String ts = "";
    private String name = "";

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
