package com.ixlezo.adapters.players;

/**
 * Base for the rows of the players and managers grids: type 0 is a full-width header, any other
 * type a one-column cell.
 */
public abstract class Item {

    public abstract int getTypeItem();
}
