/*
 * Abstract base for home match rows. Each subclass returns one of five codes, 0 to 4, for use as a
 * view type.
 */
package com.ixlezo.adapters.homematchesadapter;

public abstract class Item {
    public static final int TYPE_LIVE_UPCOMING = 0;
    public static final int TYPE_LEAGUE_NAME = 1;
    /**
     * TYPE_GAME_UPCOMING is 3 and TYPE_GAME_LIVE is 2, so the declaration order does not follow
     * the numeric order.
     */
    public static final int TYPE_GAME_UPCOMING = 3;
    public static final int TYPE_GAME_LIVE = 2;
    public static final int TYPE_NO_GAME = 4;

    public abstract int getTypeItem();
}
