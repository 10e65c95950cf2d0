/*
 * Stand-in for com.google.android.gms.ads.VideoOptions of Google Mobile Ads (an ad service, not
 * rebuilt here): the placeholder ads have no video, so the options are only built.
 */
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
