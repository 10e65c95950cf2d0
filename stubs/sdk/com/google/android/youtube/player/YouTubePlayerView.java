/*
 * Stand-in for YouTubePlayerView of the YouTube Android Player API, whose player needs the YouTube
 * app, which can't be had here. initialize() at once calls back onInitializationSuccess with a
 * plain player that only records what it is asked to do (the video loaded, play, flags).
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The player this view hands out; the same one on every initialize(). */
    public final Player player = new Player();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A player that already holds a video is handed out again as restored. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, player.videoId != null);
    }

    public static class Player implements YouTubePlayer {
        public String videoId;
        public boolean playing;
        public int fullscreenFlags;
        public PlayerStateChangeListener stateListener;
        public PlaybackEventListener playbackListener;

        @Override
        public void setFullscreenControlFlags(int flags) {
            fullscreenFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            fullscreenFlags |= flag;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playing = true;
        }

        @Override
        public void play() {
            playing = true;
        }
    }
}
