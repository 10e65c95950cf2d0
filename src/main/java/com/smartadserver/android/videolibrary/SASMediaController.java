/*
 * Extends the platform MediaController so that, once a display configuration supplies bitmaps,
 * colors and fonts, its native control rows are hidden and the time labels and seek bar are moved
 * into a custom controls bar and a custom seek bar row. setMediaPlayer records the attached
 * SASVideoView, and setAnchorView rebuilds the layout. The click listeners, show and
 * setFullscreenState keep the play/pause, resume and fullscreen icons in step with playback. The
 * play/pause and resume buttons share mResumeState, so the centered resume button appears only
 * after a pause made through the play/pause button. Fullscreen switching is delegated to the video
 * view's handler, and the icon changes only when setFullscreenState is called back.
 */
package com.smartadserver.android.videolibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SASMediaController extends MediaController {

    //champ static servant à accéder au thème utilisé par le controller via le ContextThemeWrapper passé au constructeur du MediaController
    private static int mTheme = android.R.style.Theme_Holo;

    //champ indiquant si le player est en plein écran (choix de l'icône enter/exit fullscreen)
    private boolean mFullscreenState = false;

    //champ indiquant si la lecture a été mise en pause par l'utilisateur
    private boolean mResumeState = false;

    //champ servant à ajuster le padding autour de la controlsBar
    private final int mPadding = 10;

    //listes des différents éléments de la media controller
    private ImageButton mFullscreenButton;
    private ImageButton mPlayPauseButton;
    private ImageButton mResumeButton;
    private LinearLayout mControlsBar;
    private LinearLayout mSeekBarLayout;

    //paramètres d'affichage du player
    private SASPlayerDisplayConfig mPlayerDisplayConfig;

    /**
     * Set by setMediaPlayer only for a SASVideoView, or kept for its own internal view; every
     * handler checks it for null, so with any other player the custom buttons do nothing.
     */
    private SASVideoView mAttachedSASVideoView = null;

    /**
     * Each constructor passes the themed wrapper to the superclass but gives init the caller's
     * unwrapped context, so the custom buttons and layouts are built without the Holo wrapper.
     */
    public SASMediaController(Context context){
        super(new ContextThemeWrapper(context,SASMediaController.mTheme));
        this.init(context);
    }

    public SASMediaController(Context context, boolean useFastForward){
        super(new ContextThemeWrapper(context,SASMediaController.mTheme),useFastForward);
        this.init(context);
    }

    public SASMediaController(Context context, AttributeSet attrs){
        super(new ContextThemeWrapper(context,SASMediaController.mTheme),attrs);
        this.init(context);
    }

    /**
     * Re-evaluates fullscreen button visibility at once, since isFullscreenCtrlActive comes from
     * this config; the rest of the layout is rebuilt only on the next setAnchorView.
     */
    public void setPlayerDisplayConfig(SASPlayerDisplayConfig playerDisplayConfig) {
        mPlayerDisplayConfig = playerDisplayConfig;
        updateFullscreenButton();
    }


    /**
     * Builds the custom views once and attaches none of them; setAnchorView places them and gives
     * them bitmaps once a display config is known.
     */
    private void init(Context context){

        // -------- Fullscreen Button ---------

        LinearLayout.LayoutParams mFullscreenButtonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFullscreenButtonLp.gravity = Gravity.CENTER;
        mFullscreenButtonLp.setMargins(0,0,0,0);
        mFullscreenButton = new ImageButton(context);
        mFullscreenButton.setLayoutParams(mFullscreenButtonLp);
        mFullscreenButton.setPadding(0,0,0,0);
        mFullscreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only asks the video view's fullscreen handler to switch modes; mFullscreenState and the
        // icon change only when setFullscreenState is later called, and nothing happens without an
        // attached view or handler.
        mFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mFullscreenState) {
                    if (mAttachedSASVideoView != null) {
                        SASVideoView.FullscreenModeHandler fullscreenModeHandler = mAttachedSASVideoView.getFullscreenModeHandler();
                        if (fullscreenModeHandler != null) {
                            fullscreenModeHandler.enterFullscreen();
                        }
                    }
                } else {
                    if (mAttachedSASVideoView != null) {
                        SASVideoView.FullscreenModeHandler fullscreenModeHandler = mAttachedSASVideoView.getFullscreenModeHandler();
                        if (fullscreenModeHandler != null) {
                            fullscreenModeHandler.exitFullscreen();
                        }
                    }
                }
            }
        });
        // At construction there is no config and no video view yet, so this hides the button until
        // setPlayerDisplayConfig or setMediaPlayer re-evaluates it.
        updateFullscreenButton();


        // -------- Play/Pause Button ---------

        LinearLayout.LayoutParams mPlayPauseButtonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayPauseButtonLp.gravity = Gravity.CENTER;
        mPlayPauseButtonLp.setMargins(0, 0, 0, 0);
        mPlayPauseButton = new ImageButton(context);
        mPlayPauseButton.setLayoutParams(mPlayPauseButtonLp);
        mPlayPauseButton.setPadding(0,0,0,0);
        mPlayPauseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAttachedSASVideoView != null){
                    // Toggles playback and records a pause made here in mResumeState, so the
                    // resume button can appear; the icon is then refreshed from the new isPlaying
                    // value.
                    if(mAttachedSASVideoView.isPlaying()){
                        mAttachedSASVideoView.pause();
                        mResumeState = true;
                    }else{
                        mAttachedSASVideoView.start();
                        mResumeState = false;
                    }

                    updatePlayPause();
                }
            }
        });


        // The resume button is placed in the anchor RelativeLayout, not in the controls bar, hence
        // RelativeLayout params that center it over the video.
        RelativeLayout.LayoutParams mResumeButtonLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For a boolean rule any non-zero value switches it on; RelativeLayout.TRUE is -1.
        mResumeButtonLp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        mResumeButtonLp.setMargins(0, 0, 0, 0);
        mResumeButton = new ImageButton(context);
        mResumeButton.setLayoutParams(mResumeButtonLp);
        mResumeButton.setPadding(0,0,0,0);
        mResumeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Hidden until a pause sets mResumeState; updatePlayPause then decides visibility.
        mResumeButton.setVisibility(View.GONE);
        mResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ever starts playback. updatePlayPause still runs without an attached view
                // but returns early in that case.
                if(mAttachedSASVideoView != null){
                    if(!mAttachedSASVideoView.isPlaying()) {
                        mAttachedSASVideoView.start();
                        mResumeState = false;
                    }
                }

                updatePlayPause();
            }
        });


        // -------- LinearLayout ControlBar ---------

        LinearLayout.LayoutParams mControlsBarLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mControlsBarLp.gravity = Gravity.CENTER;
        mControlsBarLp.setMargins(0, 0, 0, 0);
        mControlsBar = new LinearLayout(context);
        // The height given here is replaced in setControlsBar by a value computed from bitmap
        // sizes.
        mControlsBar.setLayoutParams(mControlsBarLp);


        // --------  LinearLayout SeekBar ---------

        LinearLayout.LayoutParams mSeekBarLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSeekBarLp.gravity = Gravity.CENTER;
        mSeekBarLp.setMargins(0, 0, 0, 0);
        mSeekBarLayout = new LinearLayout(context);
        mSeekBarLayout.setLayoutParams(mSeekBarLp);
    }

    /**
     * Rebuilds the bar and appends it to parentLl. It needs a non-null config with bitmaps loaded,
     * which setAnchorView checks first. The final child order is play/pause, current time, "/",
     * duration, then fullscreen if active: setTimerControl adds the three labels, setButtonControl
     * appends fullscreen and then inserts play/pause at index 0.
     */
    private void setControlsBar(ViewGroup parentLl, TextView currentTime, TextView duration) {
        Bitmap thumbBM = mPlayerDisplayConfig.getImage(5, 1);
        ShapeDrawable backgroundFl = new ShapeDrawable();

        ViewParent v = mControlsBar.getParent();
        // Reserves room for the larger of images 0 and 1 only when the fullscreen control is
        // active; otherwise 0, so it cannot raise the bar height.
        int fullscreenHeight = (mPlayerDisplayConfig.isFullscreenCtrlActive(1)) ? Math.max(mPlayerDisplayConfig.getImageHeight(0, 1),mPlayerDisplayConfig.getImageHeight(1, 1)) : 0;
        // Half the difference between the thumb bitmap (the same image setSeekBar installs) and
        // the seek bar height, using integer division: a 40 px thumb and a 10 px bar give 20 - 5 =
        // 15, the part of the thumb that overhangs toward this row.
        int imgThumbMarginY = thumbBM.getHeight()/2 - mPlayerDisplayConfig.getSBHeight(1)/2;
        // Detaches the bar from any previous parent so a repeated setAnchorView can add it again;
        // adding a view that still has a parent throws IllegalStateException.
        if (v != null && v instanceof ViewGroup) {
            ((ViewGroup) v).removeView(mControlsBar);
        }

        //S'il existe des enfants précédents au nouveau LinearLayout controlsBar
        mControlsBar.removeAllViews();

        //Définition de la hauteur du controlsBar
        mControlsBar.getLayoutParams().height = Math.max(mPlayerDisplayConfig.getImageHeight(3, 1),Math.max(mPlayerDisplayConfig.getImageHeight(4, 1), fullscreenHeight)) + imgThumbMarginY;
        // The height just set is the tallest of images 3, 4 and fullscreenHeight, plus
        // imgThumbMarginY; with 30, 32 and 0 and a margin of 15 it is 32 + 15 = 47.
        mControlsBar.requestLayout();
        // The margin goes on the side facing the seek bar: bottom padding when the seek bar row
        // sits above, top padding otherwise, so the overhanging thumb does not cover buttons or
        // labels.
        if(mPlayerDisplayConfig.getSBPosition(1) == SASPlayerDisplayConfig.SB_POSITION_TOP){
            mControlsBar.setPadding(mPadding,0,mPadding,imgThumbMarginY);
        } else {
            mControlsBar.setPadding(mPadding,imgThumbMarginY,mPadding,0);
        }

        //Définition du background
        backgroundFl.getPaint().setColor(mPlayerDisplayConfig.getBgColor(1));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        // Clearing the buttons' backgrounds leaves only their bitmaps over the bar color.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mControlsBar.setBackgroundDrawable(backgroundFl);
            mFullscreenButton.setBackgroundDrawable(null);
            mPlayPauseButton.setBackgroundDrawable(null);
            mResumeButton.setBackgroundDrawable(null);
        } else {
            mControlsBar.setBackground(backgroundFl);
            mFullscreenButton.setBackground(null);
            mPlayPauseButton.setBackground(null);
            mResumeButton.setBackground(null);
        }

        // Order matters: the labels go in first, so the fullscreen button lands after them and
        // play/pause is then inserted in front.
        setTimerControl(currentTime, duration);
        setButtonControl(parentLl);

        //Ajoute dans la linearLayout principale le controlsBar
        parentLl.addView(mControlsBar);
    }

    /**
     * Places the fullscreen and play/pause buttons in mControlsBar and sets their bitmaps.
     * parentLl's first child must be a LinearLayout, the native row that setAnchorView hides.
     */
    private void setButtonControl(ViewGroup parentLl){
        LinearLayout playPauseLl = (LinearLayout) parentLl.getChildAt(0);

        //Ajout des boutons dans le mControlsBar et modif size

        ViewParent vp = mFullscreenButton.getParent();
        // Detaching first lets the button be re-added on every rebuild; it is appended only while
        // the fullscreen control is active.
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(mFullscreenButton);
        }

        if (mPlayerDisplayConfig.isFullscreenCtrlActive(1)) {
            mControlsBar.addView(mFullscreenButton);
        }

        // Scans the native first row for an ImageButton whose resource name contains "pause" and
        // detaches it, only when a SASVideoView is attached; the loop stops at the first match.
        for (int i = 0; i < playPauseLl.getChildCount(); ++i) {
            View v = playPauseLl.getChildAt(i);
            if (v instanceof ImageButton && !v.equals(mFullscreenButton)) {
                ImageButton ib = (ImageButton) v;
                String name = getResources().getResourceName(ib.getId());
                if (name.contains("pause") && mAttachedSASVideoView != null) {
                    vp = ib.getParent();
                    if (vp != null && vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(ib);
                    }
                    break;
                }
            }
        }

        vp = mPlayPauseButton.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(mPlayPauseButton);
        }
        // Index 0 puts play/pause in front of the time labels already in the bar.
        mControlsBar.addView(mPlayPauseButton,0);


        //Modifier le bouton enter/exit Full Screen

        updateEnterExitFullscreen();


        //Modifier le bouton play/Pause

        updatePlayPause();
    }

    /**
     * Restyles the caller's time views with text style indexes 3 and 4, adds a "/" separator
     * between them and appends all three to mControlsBar. Both views must already carry
     * LinearLayout.LayoutParams, as the casts require.
     */
    private void setTimerControl(TextView currentTimeUser, TextView durationUser){
        TextView separator = new TextView(mControlsBar.getContext());
        LinearLayout.LayoutParams currentTimeLp = (LinearLayout.LayoutParams) currentTimeUser.getLayoutParams();
        currentTimeLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        currentTimeLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With both labels weighted 1 the free width is split equally, and since current time is
        // end-aligned and duration start-aligned they meet at the separator. Alignment value 2
        // skips this weight and value 3 skips the duration's, changing how the free space is
        // shared.
        if(mPlayerDisplayConfig.getTextAlignment(3) != 2){
            currentTimeLp.weight = 1;
        }
        currentTimeLp.setMargins(0, 0, 0, 0);
        currentTimeUser.requestLayout();
        currentTimeUser.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        currentTimeUser.setIncludeFontPadding(false);
        currentTimeUser.setPadding(0,0,0,0);
        currentTimeUser.setTextColor(mPlayerDisplayConfig.getTextColor(3));
        currentTimeUser.setTextSize(mPlayerDisplayConfig.getTextSize(3));
        currentTimeUser.setTypeface(mPlayerDisplayConfig.getTextFont(3));
        mControlsBar.addView(currentTimeUser);


        //AjoutSeparator
        LinearLayout.LayoutParams sepLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sepLp.setMargins(0, 0, 0, 0);
        separator.setGravity(Gravity.CENTER);
        separator.setIncludeFontPadding(false);
        separator.setLayoutParams(sepLp);
        // A fixed 10 px on each side of the "/"; it uses style index 4, like the duration.
        separator.setPadding(10,0,10,0);
        separator.setText("/");
        separator.setTextColor(mPlayerDisplayConfig.getTextColor(4));
        separator.setTextSize(mPlayerDisplayConfig.getTextSize(4));
        separator.setTypeface(mPlayerDisplayConfig.getTextFont(4));
        mControlsBar.addView(separator);

        LinearLayout.LayoutParams durationLp = (LinearLayout.LayoutParams) durationUser.getLayoutParams();
        durationLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        durationLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if(mPlayerDisplayConfig.getTextAlignment(3) != 3){
            durationLp.weight = 1;
        }
        durationLp.setMargins(0, 0, 0, 0);
        durationUser.requestLayout();
        durationUser.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        durationUser.setIncludeFontPadding(false);
        durationUser.setPadding(0, 0, 0, 0);
        durationUser.setTextColor(mPlayerDisplayConfig.getTextColor(4));
        durationUser.setTextSize(mPlayerDisplayConfig.getTextSize(4));
        durationUser.setTypeface(mPlayerDisplayConfig.getTextFont(4));
        mControlsBar.addView(durationUser);
    }

    /**
     * Moves the native SeekBar into its own row: the thumb becomes image 5, and three progress
     * layers become flat colored bands of height sbHeight. The row background paints the bar color
     * behind part of the row only, so the thumb can overhang it. Needs a loaded config and a
     * LayerDrawable progress drawable with at least three layers.
     */
    private void setSeekBar(ViewGroup parentLl, SeekBar seekBar){
        Bitmap thumb = mPlayerDisplayConfig.getImage(5, 1);
        LinearLayout.LayoutParams seekbarLp = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        // mutate gives this seek bar its own drawable state, so the layer changes below do not
        // reach other views sharing that drawable.
        LayerDrawable ld = (LayerDrawable) seekBar.getProgressDrawable().mutate();
        ShapeDrawable unbufferedFl,bufferedFl,playedFl,backgroundFl;
        StateListDrawable thumbStateList;

        //Création de la liste d'états et ajout de l'image du thumb
        thumbStateList = new StateListDrawable();

        ViewParent v = mSeekBarLayout.getParent();
        int sbHeight = mPlayerDisplayConfig.getSBHeight(1);
        unbufferedFl = new ShapeDrawable();
        // Inset centering a band of sbHeight in each layer: with a 40 px thumb, a 30 px intrinsic
        // layer height and sbHeight 10, the minimum is 30, so 15 - 5 = 10 px at top and bottom.
        int layerInset = Math.min(thumb.getHeight(), ld.getDrawable(0).getIntrinsicHeight())/2 - sbHeight/2;
        if (v != null && v instanceof ViewGroup) {
            ((ViewGroup)v).removeView(mSeekBarLayout);
        }

        // The seek bar is as tall as the thumb, so the thumb is not clipped.
        seekbarLp.height = thumb.getHeight();
        seekbarLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(mPlayerDisplayConfig.getSBPosition(1) == SASPlayerDisplayConfig.SB_POSITION_TOP) {
            seekbarLp.setMargins(0, 0, 0, 0);
        } else {
            // Taking the minimum with 0 keeps this margin zero or negative: a 10 px bar and 40 px
            // thumb give 5 - 20 = -15; a bar taller than the thumb gives 0.
            seekbarLp.setMargins(0,0,0,Math.min(0,sbHeight/2-thumb.getHeight()/2));
        }
        // An empty state set matches every state, so the thumb bitmap is shown whether pressed,
        // focused or idle.
        thumbStateList.addState(new int[]{},new BitmapDrawable(getResources(),thumb));
        seekBar.requestLayout();

        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumb(thumbStateList);

        unbufferedFl.getPaint().setColor(mPlayerDisplayConfig.getSBUnbufferedColor(1));
        ld.setDrawableByLayerId(ld.getId(0),unbufferedFl);
        ld.setLayerInset(0,0,layerInset,0,layerInset);


        bufferedFl = new ShapeDrawable();
        bufferedFl.getPaint().setColor(mPlayerDisplayConfig.getSBBufferedColor(1));
        // Width scale 1 and height scale 0 make the band's width follow the drawable level the
        // progress bar sets, while its height stays whole; the unbuffered layer is unscaled and
        // spans the full track.
        ld.setDrawableByLayerId(ld.getId(1), new ScaleDrawable(bufferedFl, Gravity.START | Gravity.CENTER_VERTICAL, 1, 0));
        ld.setLayerInset(1,0, layerInset,0, layerInset);


        playedFl = new ShapeDrawable();
        playedFl.getPaint().setColor(mPlayerDisplayConfig.getSBPlayedColor(1));
        ld.setDrawableByLayerId(ld.getId(2),new ScaleDrawable(playedFl, Gravity.START | Gravity.CENTER_VERTICAL, 1, 0));
        ld.setLayerInset(2,0, layerInset,0, layerInset);

        backgroundFl = new ShapeDrawable();
        backgroundFl.getPaint().setColor(mPlayerDisplayConfig.getBgColor(1));
        // The row background is the bar color, inset to cover part of the row: with the seek bar
        // on top, everything below thumb/2 + sbHeight/2 (20 + 5 = 25 px for a 40 px thumb and 10
        // px bar); otherwise all but the bottom sbHeight pixels.
        LayerDrawable megaLd = new LayerDrawable(new Drawable[]{backgroundFl});
        if(mPlayerDisplayConfig.getSBPosition(1) == SASPlayerDisplayConfig.SB_POSITION_TOP){
            megaLd.setLayerInset(0, 0, thumb.getHeight()/2 + sbHeight/2, 0, 0);
        } else {
            megaLd.setLayerInset(0, 0, 0, 0, sbHeight);
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mSeekBarLayout.setBackgroundDrawable(megaLd);
        } else {
            mSeekBarLayout.setBackground(megaLd);
        }
        // Clearing first keeps the seek bar as the row's only child across rebuilds.
        mSeekBarLayout.removeAllViews();
        mSeekBarLayout.addView(seekBar);

        parentLl.addView(mSeekBarLayout);
    }

    /**
     * Moves the resume button into the anchor view when the resume control is active, detaching it
     * from an earlier RelativeLayout parent first; with no config or an inactive control it is
     * only detached.
     */
    private void setControlsScreen(ViewGroup anchorView) {
        ViewParent vp = mResumeButton.getParent();
        if (vp != null && vp instanceof RelativeLayout) {
            ((RelativeLayout) vp).removeView(mResumeButton);
        }
        if (mPlayerDisplayConfig != null && mPlayerDisplayConfig.isResumeCtrlActive(1)) {
            anchorView.addView(mResumeButton);
        }
    }

    /**
     * Does nothing until the button has a parent, which setButtonControl arranges; then shows
     * image 1 in fullscreen state and image 0 otherwise, sized in pixels to that bitmap.
     */
    private void updateEnterExitFullscreen() {
        if(mPlayerDisplayConfig != null) {
            ViewParent backgroundParentLL = mFullscreenButton.getParent();
            if (backgroundParentLL != null && backgroundParentLL instanceof ViewGroup) {
                Bitmap backgroundFullscreenBM = mPlayerDisplayConfig.getImage(mFullscreenState ? 1 : 0, 1);
                LinearLayout.LayoutParams imgFullScreenLp = (LinearLayout.LayoutParams) mFullscreenButton.getLayoutParams();
                imgFullScreenLp.height = backgroundFullscreenBM.getHeight();
                imgFullScreenLp.width = backgroundFullscreenBM.getWidth();
                mFullscreenButton.requestLayout();
                mFullscreenButton.setImageBitmap(backgroundFullscreenBM);
            }
        }
    }

    /**
     * Uses image 3 while playing and image 4 otherwise for play/pause, sized to the bitmap. Each
     * button is updated only when it already has a parent. The resume button always shows image 2
     * and is visible only while playback is stopped after a pause made with the play/pause button.
     */
    private void updatePlayPause() {
        if (mAttachedSASVideoView != null && mPlayerDisplayConfig != null) {
            ViewParent backgroundParentLL = mPlayPauseButton.getParent();
            if (backgroundParentLL != null && backgroundParentLL instanceof ViewGroup) {
                Bitmap backgroundPauseBM;
                if(mAttachedSASVideoView.isPlaying()) {
                    backgroundPauseBM = mPlayerDisplayConfig.getImage(3, 1);
                } else {
                    backgroundPauseBM = mPlayerDisplayConfig.getImage(4, 1);
                }
                LinearLayout.LayoutParams playPauseLp = (LinearLayout.LayoutParams) mPlayPauseButton.getLayoutParams();
                playPauseLp.height = backgroundPauseBM.getHeight();
                playPauseLp.width = backgroundPauseBM.getWidth();
                mPlayPauseButton.requestLayout();
                mPlayPauseButton.setImageBitmap(backgroundPauseBM);
            }
            ViewParent backgroundParentRL = mResumeButton.getParent();
            if (backgroundParentRL != null && backgroundParentRL instanceof ViewGroup) {
                Bitmap backgroundResumeBM;
                backgroundResumeBM = mPlayerDisplayConfig.getImage(2, 1);
                RelativeLayout.LayoutParams resumeLp = (RelativeLayout.LayoutParams) mResumeButton.getLayoutParams();
                resumeLp.height = backgroundResumeBM.getHeight();
                resumeLp.width = backgroundResumeBM.getWidth();
                mResumeButton.requestLayout();
                mResumeButton.setImageBitmap(backgroundResumeBM);
                int visibility = (!mAttachedSASVideoView.isPlaying() && mResumeState) ? View.VISIBLE : View.GONE;
                mResumeButton.setVisibility(visibility);
            }
        }
    }

    /**
     * Visible only when all four hold: a config, an active fullscreen control, an attached
     * SASVideoView and a fullscreen handler; re-run whenever the config or the player changes.
     */
    public void updateFullscreenButton() {
        // FullscreenButtonVisibility
        if(mPlayerDisplayConfig != null && mPlayerDisplayConfig.isFullscreenCtrlActive(1) && mAttachedSASVideoView != null && mAttachedSASVideoView.getFullscreenModeHandler() != null) {
            mFullscreenButton.setVisibility(View.VISIBLE);
        } else {
            mFullscreenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void show(int timeout) {
        // Refreshes the icons each time the controls appear, since playback may have changed while
        // they were hidden.
        super.show(timeout);
        updatePlayPause();
    }

    //Remplace les contrôles natifs du MediaController par les contrôles personnalisés
    @Override
    public void setAnchorView(View view)  {
        // The platform anchoring runs first; the code then reads child 0 as the native
        // LinearLayout. While a config's bitmaps are not ready nothing is rebuilt; with no config
        // the native rows are hidden but no custom rows are added. The anchor must be a
        // RelativeLayout for the cast below.
        super.setAnchorView(view);
        if (mPlayerDisplayConfig == null || mPlayerDisplayConfig.areBitmapsReady()) {
            setControlsScreen((RelativeLayout) view);

            LinearLayout parentLl = (LinearLayout) getChildAt(0);
            int childNb = parentLl.getChildCount();
            for (int i = 0; i < childNb; ++i) {
                // Row 0 is hidden. Row 1 is hidden and, when a config exists, loses its first
                // three children, read as current time, seek bar and duration, so they can be
                // re-parented into the custom rows.
                if (i == 0) {
                    parentLl.getChildAt(i).setVisibility(GONE);
                } else if (i == 1) {
                    LinearLayout ll = (LinearLayout) parentLl.getChildAt(i);
                    ll.setVisibility(GONE);
                    if (mPlayerDisplayConfig != null) {
                        SeekBar seekBar = (SeekBar) ll.getChildAt(1);
                        TextView currentTime = (TextView) ll.getChildAt(0);
                        TextView duration = (TextView) ll.getChildAt(2);
                        ll.removeViews(0, 3);
                        // Adding order sets the vertical order: the seek bar row goes above the
                        // controls bar when positioned at the top, below it otherwise.
                        if (mPlayerDisplayConfig.getSBPosition(1) == SASPlayerDisplayConfig.SB_POSITION_TOP) {
                            setSeekBar(parentLl, seekBar);
                            setControlsBar(parentLl, currentTime, duration);
                        } else {
                            setControlsBar(parentLl, currentTime, duration);
                            setSeekBar(parentLl, seekBar);
                        }
                    }
                } else {
                    parentLl.removeViewAt(i);
                }
            }

            // Transparent, so only the custom rows' drawables paint a background.
            parentLl.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // A SASVideoView replaces any attached one and becomes the platform's player.
        if (player instanceof SASVideoView) {
            mAttachedSASVideoView = (SASVideoView) player;
            super.setMediaPlayer(player);
        } else {
            // handle cases where a VideoView (the internal one), is given instead of the SASVideoView:
            // the attached SASVideoView is kept if the given control is its internal video view
            if (mAttachedSASVideoView == null || mAttachedSASVideoView.getInternalVideoView() != player) {
                mAttachedSASVideoView = null;
                super.setMediaPlayer(player);
            }

        }

        // The attached view, and so its handler, may have changed, so visibility is checked again.
        updateFullscreenButton();
    }

    /**
     * Updates the {@link SASMediaController} state (fullscreen mode)
     * @param fullscreenState true if the player is in fullscreen mode
     */
    public void setFullscreenState(boolean fullscreenState) {
        this.mFullscreenState = fullscreenState;
        // The fullscreen click listener reads this flag to choose between entering and exiting, so
        // it must be set after each mode switch.
        updateEnterExitFullscreen();
    }

}
