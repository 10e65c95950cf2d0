/*
 * Wraps one live game for the home list; getTypeItem reports TYPE_GAME_LIVE, which tells it apart
 * from the other item kinds.
 */
package com.ixlezo.adapters.homematchesadapter;

import com.ixlezo.models.pojo.Games;

/**
 * A game being played.
 */
public class GameLiveItem extends Item {
    private Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_LIVE;
    }
}
