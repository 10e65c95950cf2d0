/*
 * Row model with no data that reports the AdMob video banner view type, 8.
 */
package com.ixlezo.adapters.livescores;

public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
