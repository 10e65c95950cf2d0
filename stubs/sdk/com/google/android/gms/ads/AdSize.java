/*
 * Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads (an ad service, not rebuilt
 * here): the banner sizes the app asks for, in dp (-1 width = the full width).
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
