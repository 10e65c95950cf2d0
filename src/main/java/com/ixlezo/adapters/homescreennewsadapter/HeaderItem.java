/*
 * Row model with no data that reports the header view type, 0.
 */
package com.ixlezo.adapters.homescreennewsadapter;

public class HeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
