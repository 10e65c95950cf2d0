package com.commericalmeritum;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.ixlezo.R;

/**
 * A banner over the whole screen: a full-screen banner (type 4, its picture or video) or the
 * pre-roll of a YouTube video (type 3, its video). Showing it counts an impression. A tap on it
 * counts a click and opens its target through the screen's OpenWeb. The close button shows at
 * once for a full-screen banner (its close delay is the callers' trigger), after the close delay
 * (seconds) for a pre-roll, which can't be left before. Closing a pre-roll, or its video ending,
 * opens the YouTube video.
 */
public class CommercialDialog extends DialogFragment {

    private static final String BANNER = "banner";
    private static final String VIDEO_ID = "videoId";

    private Banner banner;
    private String videoId;
    private boolean clicked = false;

    static void show(FragmentManager fragmentManager, Banner banner, String videoId) {
        CommercialDialog dialog = new CommercialDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(BANNER, banner);
        arguments.putString(VIDEO_ID, videoId);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "commercial");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        banner = (Banner) getArguments().getSerializable(BANNER);
        videoId = getArguments().getString(VIDEO_ID);
        // a pre-roll can't be left before its close button shows
        setCancelable(videoId == null);
        if (savedInstanceState == null) {
            Util.collectImpressionsOrClicks(getContext(), banner, Util.IMPRESSION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commercial_dialog, container, false);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                Util.collectImpressionsOrClicks(v.getContext(), banner, Util.CLICK);
                if (getActivity() instanceof OpenWeb) {
                    ((OpenWeb) getActivity()).openLink(banner);
                }
                dismiss();
            }
        };
        if (isVideo()) {
            VideoBanner video = view.findViewById(R.id.commercial_video);
            video.setVisibility(View.VISIBLE);
            video.setOnClickListener(onClick);
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    dismiss();
                }
            });
            video.play(banner.getBannerUrl(), 0);
        } else {
            PictureBanner picture = view.findViewById(R.id.commercial_picture);
            picture.setVisibility(View.VISIBLE);
            picture.setOnClickListener(onClick);
            Commercial.showPicture(banner, picture);
        }

        final View close = view.findViewById(R.id.commercial_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        long delay = videoId == null ? 0 : Integer.parseInt(banner.getCloseDelay()) * 1000L;
        close.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
                setCancelable(true);
            }
        }, delay);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (videoId != null && !clicked && getActivity() != null) {
            Commercial.openYoutube(getActivity(), videoId);
        }
    }

    /** A pre-roll is a video; a full-screen banner is one when its url names a video file. */
    private boolean isVideo() {
        return banner.getBannerType().equals("3")
                || banner.getBannerUrl().toLowerCase().matches(".*\\.(mp4|3gp|webm|mkv)(\\?.*)?");
    }
}
