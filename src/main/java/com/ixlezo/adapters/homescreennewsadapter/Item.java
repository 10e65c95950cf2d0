/*
 * Abstract base for home news rows. Each subclass returns one of six distinct codes, 0 to 5, which
 * an adapter can use as view types.
 */
package com.ixlezo.adapters.homescreennewsadapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_VIDEO_BANNER = 4;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_QUIZ = 5;

    public abstract int getTypeItem();
}
