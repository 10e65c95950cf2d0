package com.ixlezo.adapters.livescores;

/**
 * AdMob large banner row with the ad unit it loads.
 */
public class AdMobLargeBanner extends Item {
    private String adUnitId;

    public AdMobLargeBanner(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
