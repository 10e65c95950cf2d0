/*
 * Row model that carries a Banner in a public field and reports the banner view type, 2.
 */
package com.ixlezo.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

public class BannerItem extends Item {
    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
