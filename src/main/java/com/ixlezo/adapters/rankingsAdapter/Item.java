package com.ixlezo.adapters.rankingsAdapter;

/**
 * Base of the league table rows: 0 header, 1 team.
 */
public abstract class Item {

    public abstract int getTypeItem();
}
