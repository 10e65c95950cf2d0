/*
 * Stand-in for YouTubeThumbnailView of the YouTube Android Player API (it needs the YouTube app).
 * The app hands it to the stream banner together with the API key, which only initialize() takes:
 * initialize() at once calls back onInitializationSuccess with a loader that records the video it
 * is given; the view keeps whatever image the app puts in it.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    /** The video whose thumbnail the loader was asked for. */
    public String videoId;

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            @Override
            public void setVideo(String videoId) {
                YouTubeThumbnailView.this.videoId = videoId;
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
