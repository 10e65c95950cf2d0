/*
 * A marker item with no data, known only by its TYPE_WALLET code of 10.
 */
package com.ixlezo.adapters.predictions;

public class WalletHeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_WALLET;
    }
}
