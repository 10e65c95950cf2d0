/*
 * Row model with no data that reports the commercial view type, 2.
 */
package com.ixlezo.adapters.homescreennewsadapter;

public class CommericalItem extends Item{


    @Override
    public int getTypeItem() {
        return TYPE_COMMERCIAL;
    }
}
