/*
 * Marks a news feed entry as a commercial through its item type.
 */
package com.ixlezo.adapters.newsadapter;

public class CommercialItem extends Item {
    @Override
    public int getTypeItem(){
        return Item.TYPE_COMMERCIAL;
    }
}
