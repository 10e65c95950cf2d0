/*
 * Plays a single YouTube video, whose id comes from the launching intent's extras under
 * KEY_VIDEO_ID, inside the layout's YouTubePlayerView. onCreate reads that id and an API key from
 * the AllLinks object in the application-wide store, then initializes the player with this
 * activity as its listener; onResume sets "youtubeFlag" in the same store and initializes again.
 * On success the player gets its full-screen flags and the two listeners, then loads or resumes
 * the video; on a user-recoverable failure the library's error dialog is shown.
 */
package com.ixlezo.ui.activites;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;

/* Activity will open only Video from ID which it get form bundle from Intent */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code handed to the recovery error dialog built in onInitializationFailure.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    /**
     * Stays null when the intent has no KEY_VIDEO_ID extra; the player is then configured but
     * nothing is loaded or played.
     */
    private String mVideoId;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    private Context context;
    /**
     * Key passed to every initialize call; replaced only when an AllLinks object is stored under
     * "allLinks".
     */
    private String gcmKey = "";
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Has no Action Bar */
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);

        context = this;

        // Both initialize calls pass this field, so their results arrive at this activity's
        // onInitializationSuccess or onInitializationFailure.
        onInitializedListener = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(KEY_VIDEO_ID)) {
            mVideoId = bundle.getString(KEY_VIDEO_ID);
        }

        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (links != null) {
            gcmKey = links.getGcmApiKey();
        }

        // The view must be looked up here before onResume, which initializes it again and would
        // fail on a null field.
        playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        playerView.initialize(gcmKey, onInitializedListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set("youtubeFlag", true);
        // Runs on every resume, including the first one straight after onCreate, so initialize is
        // called from both places on launch.
        playerView.initialize(gcmKey, onInitializedListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    YouTubePlayerView playerView;

    /**
     * Every callback is empty; the listener is still registered in onInitializationSuccess, so
     * behaviour for play, pause or seek events goes here.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {

        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String videoId) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        /* Player controls orientation, custom layout and system UI in full-screen mode */
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        /* Loading Youtube video into the player */
        if (mVideoId != null) {
            // With wasRestored true, the player brought back its earlier state and video, so
            // play() resumes it instead of reloading from the start.
            if (!wasRestored) {
                youTubePlayer.loadVideo(mVideoId);
            } else {
                youTubePlayer.play();
            }
        }
    }

    /* Error on Loading Initialization */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Only user-recoverable errors show a dialog; any other failure leaves the player empty
        // with no message.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }
}
