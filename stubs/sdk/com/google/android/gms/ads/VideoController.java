/*
 * Stand-in for com.google.android.gms.ads.VideoController of Google Mobile Ads (an ad service, not
 * rebuilt here): the placeholder ads have no video, so no video callback is ever made.
 */
package com.google.android.gms.ads;

public final class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
