package com.ixlezo.models.pojo;

import java.io.Serializable;

/**
 * One picture of a player or manager, in one of the widths the feed offers.
 */
public class PlayerPicture implements Serializable {
    private int picWidth;
    private String picURL = "";
    private String picChangeTime = "";

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
