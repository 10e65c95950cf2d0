/*
 * Row with no data that reports TYPE_VIDEO_BANNER, the same code as BannerVideoItem, so both share
 * one view type.
 */
package com.ixlezo.adapters.livescores;

public class BannerItemPicture extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
