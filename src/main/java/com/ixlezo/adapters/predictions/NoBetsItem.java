/*
 * A marker item with no data, known only by its TYPE_NO_BETS code.
 */
package com.ixlezo.adapters.predictions;

public class NoBetsItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_NO_BETS;
    }
}
