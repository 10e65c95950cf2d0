/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (an ad service, not
 * rebuilt here): an ad request, built with its Builder and carrying nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
