package com.commericalmeritum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ixlezo.ui.activites.YoutubeActivity;

/**
 * Shows one banner of the main data and records its clicks. The constructor binds the banner to
 * where it shows; loadData shows it (the number passed is the caller's own tag: 5, which callers
 * name NON_VIDEO_COMMERCIAL, for picture banners, 0 or 1 for the others; what is shown follows
 * the banner and its view). Only the live stream does all its work in the constructor.
 * A click counts a click, marks the commercial clicked (isAddClicked) and opens the banner's
 * target through OpenWeb.
 */
public class Commercial {

    private final Banner banner;
    private Context context;
    private OpenWeb openWeb;
    private PictureBanner pictureBanner;
    private VideoBanner videoBanner;
    private int stopPosition;
    private FragmentManager fragmentManager;
    private String videoId;
    private boolean addClicked = false;

    /**
     * Picture banner (type 1).
     */
    public Commercial(Context context, Banner banner, PictureBanner pictureBanner, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.pictureBanner = pictureBanner;
        this.openWeb = openWeb;
    }

    /**
     * Video banner (type 2), played from stopPosition (ms). The banner follows the list it is in
     * (scrollParent) and the screen (activity) through its own window: it stops while scrolled
     * out or while the screen is hidden, and goes on when back. Where it stops is kept in
     * Util.stopPosition, which the lists hand to refresh.
     */
    public Commercial(Context context, Banner banner, VideoBanner videoBanner, OpenWeb openWeb,
                      View scrollParent, Activity activity, int stopPosition) {
        this.context = context;
        this.banner = banner;
        this.videoBanner = videoBanner;
        this.openWeb = openWeb;
        this.stopPosition = stopPosition;
    }

    /**
     * Pre-roll (type 3): the banner's video over the whole screen of activity, then the YouTube
     * video videoId opens (the video screen reads the API key itself).
     */
    public Commercial(Context context, Banner banner, FragmentActivity activity, String gcmKey, String videoId) {
        this.banner = banner;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.videoId = videoId;
    }

    /**
     * Live stream (type 5): the banner's url is the stream's YouTube video id, whose thumbnail
     * thumbnailView shows (gcmKey is the YouTube API key); a tap opens the stream. Callers call
     * nothing after this constructor, so it does all the work.
     */
    public Commercial(final Context context, final Banner banner, YouTubeThumbnailView thumbnailView, String gcmKey) {
        this.context = context;
        this.banner = banner;
        thumbnailView.initialize(gcmKey, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                loader.setVideo(banner.getBannerUrl());
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
            }
        });
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClicked = true;
                Util.collectImpressionsOrClicks(context, banner, Util.CLICK);
                openYoutube(context, banner.getBannerUrl());
            }
        });
    }

    /**
     * Full-screen banner (type 4) over the screen of fragmentManager.
     */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    public void loadData(int tag) {
        if (pictureBanner != null) {
            showPicture(banner, pictureBanner);
            pictureBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        } else if (videoBanner != null) {
            videoBanner.setOnStopListener(new VideoBanner.OnStopListener() {
                @Override
                public void onStop(int position) {
                    Util.stopPosition = position;
                }
            });
            videoBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoBanner.pause();
                    click();
                }
            });
            videoBanner.play(banner.getBannerUrl(), stopPosition);
        } else if (fragmentManager != null) {
            CommercialDialog.show(fragmentManager, banner, videoId);
        }
    }

    /**
     * Plays the video banner again from stopPosition (ms).
     */
    public void refresh(int stopPosition) {
        this.stopPosition = stopPosition;
        if (videoBanner != null) {
            videoBanner.play(banner.getBannerUrl(), stopPosition);
        }
    }

    /**
     * True once the banner was clicked (the user went to its target), until setAddClicked(false):
     * the lists then show the banner again.
     */
    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddClicked(boolean addClicked) {
        this.addClicked = addClicked;
    }

    private void click() {
        addClicked = true;
        Util.collectImpressionsOrClicks(context, banner, Util.CLICK);
        openWeb.openLink(banner);
    }

    /** The banner's picture, reloaded when its time stamp changes. */
    static void showPicture(Banner banner, ImageView view) {
        Glide.with(view.getContext())
                .load(banner.getBannerUrl() + "?pic=" + banner.getBannerTs())
                .signature(new StringSignature(banner.getBannerTs()))
                .into(view);
    }

    /** Opens the app's YouTube screen on the video. */
    static void openYoutube(Context context, String videoId) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra(YoutubeActivity.KEY_VIDEO_ID, videoId);
        context.startActivity(intent);
    }
}
