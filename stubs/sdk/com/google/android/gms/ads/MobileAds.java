/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads (an ad service, not
 * rebuilt here): there is no ad service to start, so initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
