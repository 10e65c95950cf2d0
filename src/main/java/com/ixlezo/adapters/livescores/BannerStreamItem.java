/*
 * Row model that carries a Banner in a public field and reports the stream banner view type, 5.
 */
package com.ixlezo.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

public class BannerStreamItem extends Item {
    public Banner banner;

    public BannerStreamItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
