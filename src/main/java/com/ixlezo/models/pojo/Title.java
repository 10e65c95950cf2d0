package com.ixlezo.models.pojo;

/**
 * A row of the titles and heroes lists: a text and a drawable resource id.
 */
public class Title {
    private String text = "";
    private int image;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
