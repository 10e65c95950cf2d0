/*
 * Stand-in for com.google.android.gms.ads.NativeExpressAdView of Google Mobile Ads (an ad service,
 * not rebuilt here): a native express ad, shown like the AdView placeholder; it has no video.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
