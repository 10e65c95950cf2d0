/*
 * A marker item with no data; only its TYPE_HEADER code sets it apart.
 */
package com.ixlezo.adapters.predictions;

public class HeaderItem extends Item{


    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
