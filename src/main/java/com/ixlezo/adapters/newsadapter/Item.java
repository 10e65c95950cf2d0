package com.ixlezo.adapters.newsadapter;

/**
 * Base for list entries. Each subclass returns one of these constants, so the values must stay
 * distinct from each other.
 */
public abstract class Item {
    /** Constant to represent type header*/
    public static final int TYPE_HEADER = 0;
    /** Constant to represent news item*/
    public static final int TYPE_NEWS = 1;
    /** Constant to represent commercial*/
    public static final int TYPE_COMMERCIAL = 2;
    /** Constant to represent picture banner*/
    public static final int TYPE_BANNER = 3;
    /** Constatn to represent video banner*/
    public static final int TYPE_BANNER_VIDEO = 4;
    /** Constatn to represent stream video banner*/
    public static final int TYPE_STREAM_BANNER = 5;
    /** Constant to represent admob video banner item*/
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;
    /** Constant to represent admob large banner item*/
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;

    /**
     * Abstract method for get item type
     * @return int
     * @see NewsItem#getTypeItem()
     */
    public abstract int getTypeItem();
}
