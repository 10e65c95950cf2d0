package com.commericalmeritum.bannners;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.smartadserver.android.videolibrary.SASMediaController;
import com.smartadserver.android.videolibrary.SASPlayerDisplayConfig;
import com.smartadserver.android.videolibrary.SASVideoView;

/**
 * The view of a video banner: plays the banner's video in a SASVideoView with a SASMediaController,
 * 16:9 at the full width. It stops by itself while less than half of it is on screen, while its
 * window is hidden (the screen left) or covered by a dialog, or when it is taken off the screen,
 * and goes on from there when it is back. A tap anywhere on it is the banner's click (Commercial handles it).
 */
public class VideoBanner extends RelativeLayout {

    /** Told where the video stopped (ms) each time it stops. */
    public interface OnStopListener {
        void onStop(int position);
    }

    private final SASVideoView videoView;
    private final Rect visible = new Rect();
    private OnStopListener onStopListener;
    private String url;
    private int position;
    private boolean playing = false;
    private boolean stoppedByScreen = false;

    private final ViewTreeObserver.OnScrollChangedListener onScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (playing && !onScreen()) {
                stop(true);
            } else if (stoppedByScreen && onScreen()) {
                play(url, position);
            }
        }
    };

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new SASVideoView(context, new SASPlayerDisplayConfig());
        // the banner is the ad itself: no ad break is fetched around it
        videoView.setAdsEnabled(false);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setMediaController(new SASMediaController(context));
    }

    /** Plays the video at url from position (ms). */
    public void play(String url, int position) {
        this.url = url;
        this.position = position;
        playing = true;
        stoppedByScreen = false;
        videoView.setVideoPath(url, null);
        videoView.seekTo(position);
        videoView.start();
    }

    /** Stops the video until it is played again; returns where it stands (ms). */
    public int pause() {
        if (playing) {
            stop(false);
        }
        return position;
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    private void stop(boolean byScreen) {
        int now = videoView.getCurrentPosition();
        // 0 while the video is still being prepared: the start position stays
        if (now > 0) {
            position = now;
        }
        videoView.pause();
        playing = false;
        stoppedByScreen = byScreen;
        if (onStopListener != null) {
            onStopListener.onStop(position);
        }
    }

    private boolean onScreen() {
        return isShown() && getGlobalVisibleRect(visible) && visible.height() * 2 >= getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(onScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(onScroll);
        if (playing) {
            stop(true);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        followScreen(visibility == VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // a dialog over the screen (a full-screen banner, a pre-roll) takes the focus
        followScreen(hasWindowFocus);
    }

    private void followScreen(boolean shown) {
        if (!shown && playing) {
            stop(true);
        } else if (shown && stoppedByScreen && onScreen()) {
            play(url, position);
        }
    }
}
