package com.ixlezo.adapters.homematchesadapter;

import com.ixlezo.models.pojo.Games;

/**
 * A game still to be played; its row carries the odds.
 */
public class GameUpcomingItem extends Item {
    private Games game;

    public GameUpcomingItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_UPCOMING;
    }
}
