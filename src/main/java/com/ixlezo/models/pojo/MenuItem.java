package com.ixlezo.models.pojo;

import android.graphics.Bitmap;

/**
 * A header entry of the side menu: its name and icon.
 */
public class MenuItem {
    private String name = "";
    private Bitmap icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
