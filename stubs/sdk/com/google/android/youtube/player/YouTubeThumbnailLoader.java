/*
 * Stand-in for YouTubeThumbnailLoader of the YouTube Android Player API (it needs the YouTube
 * app): YouTubeThumbnailView's loader, which takes the video whose thumbnail to show.
 */
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);
}
