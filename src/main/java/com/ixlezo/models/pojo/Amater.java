/*
 * Groups a header string, a body string and an Android Bitmap picture into one item, each with a
 * plain getter and setter. No field has an initializer, so every getter returns null until its
 * setter is called.
 */
package com.ixlezo.models.pojo;

import android.graphics.Bitmap;

public class Amater {

    private String amaterHeader;
    private String amaterBody;
    private Bitmap amaterPicture;

    public String getAmaterBody() {
        return amaterBody;
    }

    public void setAmaterBody(String amaterBody) {
        this.amaterBody = amaterBody;
    }

    public String getAmaterHeader() {
        return amaterHeader;
    }

    public void setAmaterHeader(String amaterHeader) {
        this.amaterHeader = amaterHeader;
    }

    public Bitmap getAmaterPicture() {
        return amaterPicture;
    }

    public void setAmaterPicture(Bitmap amaterPicture) {
        this.amaterPicture = amaterPicture;
    }



}
