package com.ixlezo.models.pojo;

import android.graphics.Bitmap;

/**
 * One row of a team's standings page: a label, its value and an icon.
 */
public class PointData {
    private String description = "";
    private String points = "";
    private Bitmap picture;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }
}
