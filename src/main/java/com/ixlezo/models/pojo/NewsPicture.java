/*
 * Holds one picture's size, URL and change time stamp. A news entry keeps several of these in its
 * newsPictures list.
 */
package com.ixlezo.models.pojo;

import java.io.Serializable;

/**
 * One preview picture of a news entry, in one of the widths the feed offers.
 */
public class NewsPicture implements Serializable {
    private int picWidth;
    /**
     * Width and height default to 0 when never set, and nothing here checks them.
     */
    private int picHeight;
    private String picURL = "";
    /**
     * picChangeTime is text, "" until set.
     */
    private String picChangeTime = "";

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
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
