/*
 * Pairs two Android Bitmap pictures with two text strings, a first and a second of each, as one
 * item with plain getters and setters. No field has an initializer and no constructor sets them,
 * so each getter returns null until its setter runs.
 */
package com.ixlezo.models.pojo;

import android.graphics.Bitmap;

public class FootballAcademy {
private Bitmap firstPicture;
    private Bitmap secondPicture;
    private String firstText;
    private String secondText;


    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }


    public Bitmap getFirstPicture() {
        return firstPicture;
    }

    public void setFirstPicture(Bitmap firstPicture) {
        this.firstPicture = firstPicture;
    }

    public Bitmap getSecondPicture() {
        return secondPicture;
    }

    public void setSecondPicture(Bitmap secondPicture) {
        this.secondPicture = secondPicture;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }




}
