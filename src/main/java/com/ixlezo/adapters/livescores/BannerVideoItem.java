/*
 * Row model that carries a Banner in a public field and reports the video banner view type, 3,
 * which it shares with BannerItemPicture.
 */
package com.ixlezo.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

public class BannerVideoItem extends Item {
    public Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
