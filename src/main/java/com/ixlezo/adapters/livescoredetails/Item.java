/*
 * Abstract row model for match details. Its four codes, 0 to 3, decide which child views
 * LivescoreDetailsHolder looks up.
 */
package com.ixlezo.adapters.livescoredetails;

public abstract class Item {
    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;
    public static final int TYPE_BANNER = 3;

    public abstract int getTypeItem();
}
