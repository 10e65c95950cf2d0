/*
 * Row model with no data that reports the banner view type, 3.
 */
package com.ixlezo.adapters.homescreennewsadapter;

public class BannerItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
