package com.tordebex.pojo;

import android.graphics.Typeface;

/**
 * The regular and bold typefaces the menu adapters draw with.
 */
public class Fonts {
    private Typeface bariol, bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }
}
