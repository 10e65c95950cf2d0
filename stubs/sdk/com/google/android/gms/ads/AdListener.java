/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (an ad service, not
 * rebuilt here): told when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
