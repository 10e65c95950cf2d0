/*
 * Abstract base for live-score list rows. Each subclass returns a code that an adapter can use as
 * its view type, and codes may be shared between subclasses.
 */
package com.ixlezo.adapters.livescores;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_VIDEO_BANNER = 3;
    /**
     * The codes are not contiguous: 4 and 6 are not declared, and 7 is listed after 8.
     */
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;
    /**
     * Returned by AdMobLargeBanner.
     */
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;

    public abstract int getTypeItem();
}
