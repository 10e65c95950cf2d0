/*
 * Abstract base for list entries, each naming its kind by returning one of the numbered TYPE_
 * constants.
 */
package com.ixlezo.ui.fragments.home_swipe;

public abstract class Item {
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_BANNER_VIDEO = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    /**
     * Implementations return one of the constants above, which run from 1 to 8.
     */
    public abstract int getTypeItem();

}
