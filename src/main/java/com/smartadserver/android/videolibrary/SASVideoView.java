package com.smartadserver.android.videolibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.smartadserver.android.videolibrary.error.SASAdBreakError;
import com.smartadserver.android.videolibrary.error.SASAdError;
import com.smartadserver.android.videolibrary.error.SASAdPlayerError;
import com.smartadserver.android.videolibrary.error.SASVASTAdError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SASVideoView is the main class of the SASVideoLibrary
 * It provides a common video player for native and ad playback.
 *
 */
public class SASVideoView extends RelativeLayout implements MediaController.MediaPlayerControl {

    /**
     * Version of the HTML ad player
     */
    public static String CURRENT_VERSION = "1.2";

    /**
     * Version of the HTML ad player used in latest mode
     */
    public static String LATEST_VERSION = "1.3";

    /**
     * JavaScript bridge name when mapping to the JS scope
     */
    private static final String JS_BRIDGE_NAME = "sasNativePlayer";

    /**
     * JS Bridge used to provide Android native API to the JS scope
     */
    private Object mJsBridge;

    /**
     * Production server base URL. Used to access the HTML ad player
     */
    private static final String PROD_BASE_URL = "https://cdn.example";

    /**
     * DEV server base URL. Used to access the HTML ad player in debug mode
     */
    private static final String DEV_BASE_URL = "https://dev.example";

    /**
     * Log tag
     */
    private static final String TAG = "SASADPLAYERBRIGE";

    /**
     * Timeout timer. Used to defined an ad player timeout period.
     */
    private Timer mTimeoutTimer;

    /**
     * Timer task for ad player timeout
     */
    private TimerTask mTimeoutTask;

    /**
     * WebView component used to fetch, load and render the JS ad player.
     */
    private WebView mInternalWebView;

    /**
     * VideoView component used to fetch, load and render the main player.
     */
    private VideoView mInternalVideoView;

    /**
     * Internal MediaPlayer instance, as provided to the onPrepared() callback
     */
    private MediaPlayer mInternalMediaPlayer;

    /**
     * {@link MediaController} attached to the video view.
     */
    private MediaController mMediaController;

    /**
     * MediaPlayer onPrepared() callback listener given by developer
     */
    private MediaPlayer.OnPreparedListener mDelegateOnPreparedListener;

    /**
     * MediaPlayer onCompletion() callback listener given by developer
     */
    private MediaPlayer.OnCompletionListener mDelegateOnCompletionListener;

    /**
     * Ad Player configuration (prerolls, midrolls, postroll CTAs...)
     */
    private SASPlayerAdConfig mCurrentPlayerAdConfig;

    /**
     * Ad Player Display configuration. Use for in ad player controls customization
     */
    private SASPlayerDisplayConfig mPlayerDisplayConfig;

    /**
     * Progress Bar initially used while the ad and native player are loading
     */
    private ProgressBar mProgressBar;

    /**
     * listener for ad events. Used for developers only.
     */
    private OnAdEventListener mOnAdEventListener;

    /**
     * Listener for ad errors. Used for developers only.
     */
    private OnAdErrorListener mOnAdErrorListener;

    /**
     * Listener for ad open clicks. Used for developers only.
     */
    private OnAdOpenedListener mOnAdOpenedListener;

    /**
     * Indicates whether we must display the built-in progress bar while the ad plays.
     */
    private boolean mDisplayProgressBar = true;

    /**
     * Indicates whether the postroll call failed.
     */
    private boolean mPostrollCallFailed = false;

    /**
     * Boolean used to enable and disable ads at runtime.
     */
    private boolean mAdsEnabled = true;

    /**
     * Boolean that indicates whether the ad player needs a reload.
     */
    private boolean mIsHTMLPlayerNeedsReload = true;

    /**
     * Number of current running HTML player reloadpending (WebView mode only)
     */
    private int mHTMLPlayerReloadPendingCount = 0;

    /**
     * Indicates whether the test mode ad configuration is used instead of the current one.
     */
    static private boolean sIsAdTestModeEnabled = false;

    /**
     * Fullscreen mode handling
     */
    private FullscreenModeHandler mFullscreenModeHandler = null;

    /**
     * State Machine Video View - Init
     */
    static private final int STATE_INIT = 0;

    /**
     * State Machine Video View - HTML Player Ready
     */
    static private final int STATE_HTML_PLAYER_READY = 1;

    /**
     * State Machine Video View - Main video player prepared (audio and video info
     * known, and able to start playback).
     */
    static private final int STATE_CONTENT_VIDEO_PREPARED = 2;

    /**
     * State Machine Video View - Main video playback started.
     */
    static private final int STATE_STARTED = 4;

    /**
     * Bit field state encoding used to display player state
     */
    private int mCurrentViewState = STATE_INIT;

    /**
     * Bit field state encoding used to display player state
     */
    private int mTargetViewState = STATE_INIT;

    private int mAdPlayerState = AD_PLAYER_NOT_READY;
    private double mAdPlayerLoadingTimeout = -1.0d;

    private static final int AD_PLAYER_UNREACHABLE = 0;
    private static final int AD_PLAYER_NOT_READY = -1;
    private static final int AD_PLAYER_READY = 2;

    private boolean mIsMuted = false;
    private boolean mIsPlaying = false;

    private boolean mCallToJSControllerDone = false;

    private boolean mAdSequenceInProgress = false;

    /**
     * WebViewClient used to listen to WebView interesting events
     */
    private WebViewClient mWebViewClient;

    long startTime;

    BitmapWorkerTask task;

    /**
     * Public constructor.
     *
     * @param context application Context
     * @param attrs   set of attributes passed to the View
     */
    public SASVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(new SASPlayerDisplayConfig());
    }

    /**
     * Public constructor.
     *
     * @param context     application Context
     * @param attrs       set of attributes passed to the View
     * @param defStyleRes style
     */
    public SASVideoView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init(new SASPlayerDisplayConfig());
    }

    /**
     * Public constructor. Use when creating programmatically.
     */
    public SASVideoView(Context context, SASPlayerDisplayConfig playerDisplayConfig) {
        super(context);
        init(playerDisplayConfig);
    }

    /**
     * Player ad config setter. Indicates here the JS rendering side (spinners, background...)
     *
     * @param config Ad player config
     */
    public void setPlayerDisplayConfig(SASPlayerDisplayConfig config) {
        mPlayerDisplayConfig = config;

        // Indicates the HTML5 player will have to be reloaded.
        mIsHTMLPlayerNeedsReload = true;

        // Updates progress bar color
        if (mProgressBar != null) {
            mProgressBar.getIndeterminateDrawable().mutate().setColorFilter(mPlayerDisplayConfig.getSpinnerColor(1), PorterDuff.Mode.SRC_IN);
        }
    }


    public boolean isAdsEnabled() {
        return mAdsEnabled;
    }

    /**
     * Enables or disables the ad test mode.
     *
     * @param enableAdTestMode if true, the test mode ad configuration is used
     */
    public static void setAdTestModeEnabled(boolean enableAdTestMode) {
        sIsAdTestModeEnabled = enableAdTestMode;
    }

    public static boolean isAdTestModeEnabled() {
        return sIsAdTestModeEnabled;
    }

    /**
     * Enables or disables a VAST tag to play in the current stream if one is available.
     *
     * @param enableAds if false, VAST tags will not be played back.
     */
    public void setAdsEnabled(boolean enableAds) {
        // Indicates the HTML5 player will have to be reloaded if ads were disabled previously.
        if (!mAdsEnabled && enableAds) {
            mIsHTMLPlayerNeedsReload = true;
        }

        mAdsEnabled = enableAds;
    }

    /**
     * Gets the currently attached OnAdEventListener.
     *
     * @return OnAdEventListener the listener
     */
    public OnAdEventListener getOnAdEventListener() {
        return mOnAdEventListener;
    }

    /**
     * Attach an OnAdErrorListener to handle error sent by the SDK.
     *
     * @param listener the listener
     */
    public void setOnAdErrorListener(OnAdErrorListener listener) {
        mOnAdErrorListener = listener;
    }

    /**
     * Gets the currently attached OnAdErrorListener.
     *
     * @return OnAdErrorListener the listener
     */
    public OnAdErrorListener getOnAdErrorListener() {
        return mOnAdErrorListener;
    }

    /**
     * Attach an OnAdEventListener to handle the current scenario progress.
     *
     * @param listener the listener
     */
    public void setOnAdEventListener(OnAdEventListener listener) {
        mOnAdEventListener = listener;
    }

    /**
     * Gets the currently attached OnAdOpenedListener.
     *
     * @return OnAdOpenedListener the listener
     */
    public OnAdOpenedListener getOnAdOpenedListener() {
        return mOnAdOpenedListener;
    }

    /**
     * Attach an OnAdOpenedListener to be notified when an ad click is opened.
     *
     * @param listener the listener
     */
    public void setOnAdOpenedListener(OnAdOpenedListener listener) {
        mOnAdOpenedListener = listener;
    }

    /**
     * Single init method. Forms the contract of every View.
     *
     * @param config the global display configuration object for the Ad Player
     */
    @TargetApi(17)
    private void init(SASPlayerDisplayConfig config) {
        mPlayerDisplayConfig = config;

        // Configure the main video player we will display under the WebView
        mInternalVideoView = new VideoView(getContext());
        mInternalVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                logMethodCall("send PLUGIN_MEDIA_END to controller");

                executeJS("var event = {type: 'PLUGIN_MEDIA_END',params: {}};sas_adplayer.getController('native').onSasPluginEvent(event);");

                // Keep reference to the internal MediaPlayer for further use.
                mInternalMediaPlayer = mp;


                boolean hasPostroll = mCurrentPlayerAdConfig != null && mCurrentPlayerAdConfig.postrollFormatId != -1;

                // If we did not ask for a postroll call, let's finish the loop and call the original handler
                if (!mAdsEnabled || mAdPlayerState != AD_PLAYER_READY || !hasPostroll || mPostrollCallFailed) {
                    // If a delegate OnCompletionListener was set, executes it.
                    if (mDelegateOnCompletionListener != null) {
                        mDelegateOnCompletionListener.onCompletion(mp);
                    }
                    setIsPlaying(false);
                }
            }
        });
        mInternalVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Keep track of the internal MediaPlayer reference
                mInternalMediaPlayer = mp;

                if (mInternalMediaPlayer != null) {
                    //Muted state might have been changed *before* controller and player real initialization (eg: via HTML content)
                    setMuted(isMuted());
                }

                // If we are not ok to play a vast tag, the displayed progressBar will be immediately removed
                if (!mAdsEnabled) {
                    mProgressBar.setVisibility(GONE);
                }

                // Notifies the state machine that the main video view is prepared
                setViewState(mCurrentViewState | STATE_CONTENT_VIDEO_PREPARED);

                SASVideoUtil.Log.d(TAG, "[onPrepared]: ");

                // If a delegate OnPreparedListener was set, executes it.
                if (mDelegateOnPreparedListener != null) {
                    mDelegateOnPreparedListener.onPrepared(mp);
                }

                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener(){

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int w, int h) {
                    }
                });

            }
        });
        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mInternalVideoView, videoLp);

        // Configure the progress bar displayed at the center of the player
        mProgressBar = new ProgressBar(new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo));

        mProgressBar.setVisibility(GONE);
        RelativeLayout.LayoutParams progressLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLP.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        mProgressBar.setLayoutParams(progressLP);
        addView(mProgressBar, progressLP);

        // Configure the WebView which is going to be used for the JS player.
        mInternalWebView = new WebView(getContext());
        if (SASVideoUtil.debugModeEnabled) {
            mInternalWebView.clearCache (true);
        }

        // Configure the WebView settings
        WebSettings settings = mInternalWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        mInternalWebView.setWebChromeClient(new WebChromeClient());
        mWebViewClient = new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                SASVideoUtil.Log.d(TAG, "[onPageFinished]: " + ((System.currentTimeMillis() - startTime)+"ms ")+ url);
                super.onPageFinished(view, url);

                if (url.startsWith(getHTMLPlayerURL())) {
                    mHTMLPlayerReloadPendingCount--;
                    if (mHTMLPlayerReloadPendingCount == 0) {
                        if (mTimeoutTask != null) {
                            SASVideoUtil.Log.d(TAG, "cancel timeout task in latest onPageFinished");
                            mTimeoutTask.cancel();
                        }
                        setViewState(mCurrentViewState | STATE_HTML_PLAYER_READY);
                    }
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                SASVideoUtil.Log.d(TAG, "[onLoadResource]: " + url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = getContext();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (mPlayerDisplayConfig.useDefaultBrowser) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        List<ResolveInfo> ril = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                        ResolveInfo ri = ril.get(0);
                        i.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                    } catch (IndexOutOfBoundsException e) {
                        // If no specific information, just launch the VIEW Intent
                    }
                }
                if (!(context instanceof Activity)) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (mOnAdOpenedListener != null) {
                    mOnAdOpenedListener.onAdOpened(url);
                }
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No installed app opens this link
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // is the error url the Ad player URL ?
                if (failingUrl.startsWith(getHTMLPlayerURL())) {
                    mAdPlayerState = AD_PLAYER_UNREACHABLE;

                    // Fire an error to the OnAdErrorListener
                    fireVideoAdError(new SASAdPlayerError("Ad player url is unreachable"));
                }
            }
        };
        mInternalWebView.setWebViewClient(mWebViewClient);


        showHTMLPlayer(false);


        RelativeLayout.LayoutParams webViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mInternalWebView, webViewLp);

        initJsBridge();

        mTimeoutTimer = new Timer();
    }

    private String getBase64StringFromBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        encodedImage = encodedImage.replaceAll("\\s", "");
        return encodedImage;
    }

    private String getRGBStringFromInt(int color, int variant) {
        int red = Math.max(0, Color.red(color) - variant);
        int green = Math.max(0, Color.green(color) - variant);
        int blue = Math.max(0, Color.blue(color) - variant);
        return new StringBuilder().append(red).append(", ").append(green).append(", ").append(blue).toString();
    }

    private String getRGBAStringFromInt(int color) {
        BigDecimal bd = new BigDecimal(Float.toString((Color.alpha(color)+1) / 256f));
        float opacity = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return "rgba(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", " + opacity + ")";
    }

    private String getAlignmentStringFromInt(int alignment) {
        return alignment == 3 ? "right" : alignment == 2 ? "left" : "center";
    }

    private String getFontName(Typeface tf) {
        String result = "Roboto";
        int style = tf.getStyle();
        if (tf.equals(Typeface.create(Typeface.MONOSPACE, style))) {
            result = "monospace";
        } else if (tf.equals(Typeface.create(Typeface.SANS_SERIF, style))) {
            result = "sans-serif";
        } else if (tf.equals(Typeface.create(Typeface.SERIF, style))) {
            result = "serif";
        }
        return result;
    }

    /**
     * Updates the state machine bitset state and executes in order to sort out
     * what is the next step for the native video player to go ahead.
     *
     * @param newState bitset state
     */
    private void setViewState(int newState) {
        if (mCurrentViewState != newState) {
            mCurrentViewState = newState;
            if (mTargetViewState == STATE_STARTED && (mCurrentViewState == (STATE_CONTENT_VIDEO_PREPARED | STATE_HTML_PLAYER_READY))) {
                if(bitmapWorkerRunning) {
                    sendStart = true;
                } else {
                    sendStart = false;
                    sendStartToController();
                }
            }
        }
    }

    private void setTargetViewState(int newState) {

        mTargetViewState = newState;
        if (mTargetViewState == STATE_STARTED && mCurrentViewState == (STATE_CONTENT_VIDEO_PREPARED | STATE_HTML_PLAYER_READY)) {
            if(bitmapWorkerRunning) {
                sendStart = true;
            } else {
                sendStart = false;
                sendStartToController();
            }
        }
    }

    private boolean bitmapWorkerRunning = false;
    private boolean sendStart = false;
    private void sendStartToController() {
        mCallToJSControllerDone = true;
        logMethodCall("sendStartToController:" + (System.currentTimeMillis()- startTime) +"ms");

        // Selects the appropriate configuration depending on the current mode
        SASPlayerAdConfig currentPlayerAdConfig = sIsAdTestModeEnabled ? SASPlayerAdConfig.TEST_MODE_PLAYER_AD_CONFIG : mCurrentPlayerAdConfig;
        if (currentPlayerAdConfig == null || mAdPlayerState != AD_PLAYER_READY) {
            mProgressBar.setVisibility(GONE);
            if (mAdPlayerState == AD_PLAYER_NOT_READY) {
                // Fire an ad error that we couldn't communicate with the JS at all
                fireVideoAdError(new SASAdPlayerError("Ad player could not initialize properly"));
            }

            // Finally starts the main video player
            startNativePlayer();
        } else {
            final SASPlayerAdConfig playerAdConfig = currentPlayerAdConfig;
            post(new Runnable() {
                public void run() {
                    JSONObject translations = null;
                    try {
                        String labelsJson =
                                "{\n" +
                                        "\"labels\":{\n" +
                                            "\"lbl_countdown_break_preroll\":{\"EN\":\""+mPlayerDisplayConfig.prerollMessageLabel+"\"},\n"+
                                            "\"lbl_countdown_break_midroll\":{\n"+
                                                "\"EN\":\""+mPlayerDisplayConfig.midrollMessageLabel+"\"},\n"+
                                            "\"lbl_countdown_break_postroll\":{\"EN\":\""+mPlayerDisplayConfig.postrollMessageLabel+"\"}\n"+
                                        "}\n"+
                                "}";
                        translations = new JSONObject(labelsJson);
                    } catch (JSONException e) {
                        // Silent Catch ()
                    }

                    StringBuilder buffer = new StringBuilder().append("sas_adplayer.loadConfig(");
                    buffer.append(playerAdConfig.getExtraConfigJSON(translations));
                    buffer.append(");");
                    buffer.append("var adConfig = ");
                    buffer.append(playerAdConfig.getCallConfigJSON(null));
                    buffer.append(";sas_adplayer.registerPlayer("+ JS_BRIDGE_NAME+",adConfig);");
                    buffer.append("var event = {type: 'PLUGIN_MEDIA_BEGIN',params: {}};sas_adplayer.getController('native').onSasPluginEvent(event);");

                    executeJS(buffer.toString());

                    // CLIENT STYLING
                    Bitmap pause = mPlayerDisplayConfig.getImage(3, 0);
                    Bitmap play = mPlayerDisplayConfig.getImage(4, 0);
                    Bitmap playlarge = mPlayerDisplayConfig.getImage(2, 0);
                    Bitmap fsExpand = mPlayerDisplayConfig.getImage(0, 0);
                    Bitmap fsCollapse = mPlayerDisplayConfig.getImage(1, 0);
                    Typeface taCtrl = mPlayerDisplayConfig.getTextFont(2);
                    Typeface taInfo = mPlayerDisplayConfig.getTextFont(5);
                    Typeface taSkip = mPlayerDisplayConfig.getTextFont(6);

                    buffer = new StringBuilder();
                    buffer.append("setPlayerButtonImageData('largePlay','").append(getBase64StringFromBitmap(playlarge)).append("', ").append(playlarge.getWidth()).append(", ").append(playlarge.getHeight()).append(");");
                    buffer.append("setPlayerButtonImageData('play','").append(getBase64StringFromBitmap(play)).append("', ").append(play.getWidth()).append(", ").append(play.getHeight()).append(");");
                    buffer.append("setPlayerButtonImageData('pause','").append(getBase64StringFromBitmap(pause)).append("', ").append(pause.getWidth()).append(", ").append(pause.getHeight()).append(");");
                    buffer.append("setPlayerButtonImageData('enterFullscreen','").append(getBase64StringFromBitmap(fsExpand)).append("', ").append(fsExpand.getWidth()).append(", ").append(fsExpand.getHeight()).append(");");
                    buffer.append("setPlayerButtonImageData('exitFullscreen','").append(getBase64StringFromBitmap(fsCollapse)).append("', ").append(fsCollapse.getWidth()).append(", ").append(fsCollapse.getHeight()).append(");");
                    buffer.append("setSBColors('").append(getRGBAStringFromInt(mPlayerDisplayConfig.getSBBufferedColor(0))).append("', '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getSBPlayedColor(0))).append("');");
                    buffer.append("setSBHeight(").append(mPlayerDisplayConfig.getSBHeight(0)).append(");");
                    buffer.append("setSBPosition(").append(mPlayerDisplayConfig.getSBPosition(0) == SASPlayerDisplayConfig.SB_POSITION_TOP ? 1 : 0).append(");");
                    buffer.append("setSpinnerColor('").append(getRGBStringFromInt(mPlayerDisplayConfig.getSpinnerColor(0), 0)).append("', '").append(getRGBStringFromInt(mPlayerDisplayConfig.getSpinnerColor(0), 64)).append("','").append(getRGBStringFromInt(mPlayerDisplayConfig.getSpinnerColor(0), 127)).append("');");
                    buffer.append("setPadding(").append(mPlayerDisplayConfig.getImageHeight(5, 0)).append(");");
                    buffer.append("setCtrl('panel', '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getBgColor(0))).append("', '");
                    buffer.append(getRGBAStringFromInt(mPlayerDisplayConfig.getBorderColor(0))).append("', '");
                    buffer.append(getAlignmentStringFromInt(mPlayerDisplayConfig.getTextAlignment(2))).append("', ");
                    buffer.append(taCtrl.isBold()).append(", '").append(getFontName(taCtrl)).append("', ").append(mPlayerDisplayConfig.getTextSize(2)).append(",");
                    buffer.append(taCtrl.isItalic()).append(", '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getTextColor(2))).append("');");
                    buffer.append("setCtrl('info', '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getBgColor(5))).append("', '");
                    buffer.append(getRGBAStringFromInt(mPlayerDisplayConfig.getBorderColor(5))).append("', '");
                    buffer.append(getAlignmentStringFromInt(mPlayerDisplayConfig.getTextAlignment(5))).append("', ");
                    buffer.append(taInfo.isBold()).append(", '").append(getFontName(taInfo)).append("', ").append(mPlayerDisplayConfig.getTextSize(5)).append(",");
                    buffer.append(taInfo.isItalic()).append(", '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getTextColor(5))).append("');");
                    buffer.append("setCtrl('skip', '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getBgColor(6))).append("', '");
                    buffer.append(getRGBAStringFromInt(mPlayerDisplayConfig.getBorderColor(6))).append("', '");
                    buffer.append(getAlignmentStringFromInt(mPlayerDisplayConfig.getTextAlignment(6))).append("', ");
                    buffer.append(taSkip.isBold()).append(", '").append(getFontName(taSkip)).append("', ").append(mPlayerDisplayConfig.getTextSize(6)).append(",");
                    buffer.append(taSkip.isItalic()).append(", '").append(getRGBAStringFromInt(mPlayerDisplayConfig.getTextColor(6))).append("');");
                    executeJS(buffer.toString());
                }
            });
        }
    }

    private void initHTML5Player(boolean timestamp) {
        mCurrentViewState = STATE_INIT;
        int networkId = mCurrentPlayerAdConfig == null ? -1 : mCurrentPlayerAdConfig.networkId;
        String vastServiceURL = getHTMLPlayerURL() + "?nwid=" + networkId;
        if (timestamp) {
            vastServiceURL.concat("?" + System.currentTimeMillis());
        }

        if (mHTMLPlayerReloadPendingCount < 0) {
            mHTMLPlayerReloadPendingCount = 0;
        }
        mHTMLPlayerReloadPendingCount++;

        mAdPlayerState = AD_PLAYER_NOT_READY;

        if (mTimeoutTask != null) {
            SASVideoUtil.Log.d(TAG, "cancel timeout task in initHTML5Player");
            mTimeoutTask.cancel();
        }
        mInternalWebView.loadUrl(vastServiceURL);
        startTime = System.currentTimeMillis();

        if (mAdPlayerLoadingTimeout > 0) {
            mTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    SASVideoUtil.Log.d(TAG, "Cancelled ad player (timeout) after: " + (System.currentTimeMillis() - startTime));
                    mInternalWebView.post(new Runnable() {
                        public void run() {
                            mInternalWebView.stopLoading();
                            mWebViewClient.onPageFinished(mInternalWebView, getHTMLPlayerURL());
                        }
                    });
                }
            };
            SASVideoUtil.Log.d(TAG, "Schedule timeout task: " + (long)(mAdPlayerLoadingTimeout*1000.0d));
            mTimeoutTimer.schedule(mTimeoutTask, (long)(mAdPlayerLoadingTimeout*1000.0d));
        }

        mIsHTMLPlayerNeedsReload = false;
    }

    private void logMethodCall(String methodName) {
        SASVideoUtil.Log.d(TAG, "[SAS AD PLAYER BRIDGE]: " + methodName);
    }

    private void initJsBridge() {
        mJsBridge = new JavascriptBridge();
        mInternalWebView.addJavascriptInterface(mJsBridge, JS_BRIDGE_NAME);
    }

    private String getHTMLPlayerURL() {
        StringBuilder builder = new StringBuilder();
        builder.append(SASVideoUtil.debugModeEnabled ? DEV_BASE_URL : PROD_BASE_URL)
                .append("/diff/templates/js/mobile/video/player/")
                .append(SASVideoUtil.latestModeEnabled ? LATEST_VERSION : CURRENT_VERSION)
                .append("/android.html");

        return builder.toString();
    }

    /**
     * Starts playback.
     */
    public synchronized void start() {
        if (getIsPlaying()) {
            return;
        }
        setIsPlaying(true);
        if (mAdSequenceInProgress) {
            executeJS("player.play();");
        } else {

            if (!mCallToJSControllerDone && isAdsEnabled()) {
                // Display the progress bar while the SDK is working
                if (mDisplayProgressBar) {
                    mProgressBar.setVisibility(VISIBLE);
                }


                if (mIsHTMLPlayerNeedsReload) {
                    initHTML5Player(false);
                }
                setTargetViewState(STATE_STARTED);
            }
            else {

                if (!mCallToJSControllerDone && !isAdsEnabled()) {
                    mCallToJSControllerDone = true;
                    if (mDisplayProgressBar) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                }
                startNativePlayer();
            }

        }
    }

    /**
     * Pauses playback.
     */
    public synchronized void pause() {
        if (!getIsPlaying()) {
            return;
        }
        setIsPlaying(false);
        if (mAdSequenceInProgress) {
            executeJS("player.pause();");
        } else {
            pauseNativePlayer();
        }
    }

    /**
     * Stops playback.
     */
    public void stopPlayback() {
        setIsPlaying(false);
        if (mAdSequenceInProgress) {
            executeJS("player.stop();");
        }
        mAdSequenceInProgress = false;
        mInternalVideoView.stopPlayback();
    }

    /**
     * Gets the duration of the video.
     *
     * @return the duration in milliseconds, if no duration is available the result is 0
     */
    public int getDuration() {
        return mInternalVideoView.getDuration();
    }

    /**
     * Gets the current playback position.
     *
     * @return the current position in milliseconds
     */
    public int getCurrentPosition() {
        return mInternalVideoView.getCurrentPosition();
    }

    /**
     * Seek to the specified position.
     *
     * @param pos the position (in milliseconds) to seek
     */
    public void seekTo(int pos) {
        mInternalVideoView.seekTo(pos);
    }

    /**
     * Check if playback is currently active.
     *
     * @return true if playback is active, false otherwise
     */
    public boolean isPlaying() {
        return getIsPlaying() && (mAdSequenceInProgress || mInternalVideoView.isPlaying());
    }

    /**
     * Gets the estimated percentage of buffered content.
     *
     * @return an estimate of buffered content as a percentage from 0..100
     */
    public int getBufferPercentage() {
        return mInternalVideoView.getBufferPercentage();
    }

    /**
     * Check to see if pause operations are supported.
     *
     * @return true if pause operations are supported, false otherwise
     */
    public boolean canPause() {
        return mInternalVideoView.canPause();
    }

    /**
     * Check to see if seek back operations are supported.
     *
     * @return true if seek back operations are supported, false otherwise
     */
    public boolean canSeekBackward() {
        return mInternalVideoView.canSeekBackward();
    }

    /**
     * Check to see if seek forward operations are supported.
     *
     * @return true if seek forward operations are supported, false otherwise
     */
    public boolean canSeekForward() {
        return mInternalVideoView.canSeekForward();
    }

    public int getAudioSessionId() {
        int sessionId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sessionId = mInternalVideoView.getAudioSessionId();
        }
        return sessionId;
    }

    /**
     * Attaches and configure the media controller to control video progress, pause/resume playback etc..
     *
     * @param controller The {@link MediaController} instance
     */
    public void setMediaController(MediaController controller) {
        mMediaController = controller;
        mInternalVideoView.setMediaController(mMediaController);
        if (mMediaController != null) {
            if (mPlayerDisplayConfig == null) {
                mPlayerDisplayConfig = new SASPlayerDisplayConfig();
            }
            if (mMediaController instanceof SASMediaController) {
                ((SASMediaController) mMediaController).setPlayerDisplayConfig(mPlayerDisplayConfig);
            }
            if(mPlayerDisplayConfig.areBitmapsReady() == true) {
                mMediaController.setAnchorView(this);
            } else {
                // Scale the bitmaps asynchronously, the controller is anchored once done
                bitmapWorkerRunning = true;
                task = new BitmapWorkerTask(this);
                task.execute();
            }
        }
    }

    /**
     * Register a callback to be invoked when the end of a media file has been reached during playback.
     *
     * @param l the callback that will be run
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mDelegateOnCompletionListener = l;
    }

    /**
     * Register a callback to be invoked when the media file is loaded and ready to go.
     *
     * @param l the callback that will be run
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mDelegateOnPreparedListener = l;
    }

    /**
     * Register a callback to be invoked when an error occurs during playback or setup.
     * The error may be due to some kind of invalid state (e.g. preparing a bad data source), an open connection failure,
     * or some other failure.
     *
     * @param l The callback that will be run
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mInternalVideoView.setOnErrorListener(l);
    }

    /**
     * Register a callback to be invoked when an informational event occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mInternalVideoView.setOnInfoListener(l);
        }
    }

    /**
     * Sets video URI.
     *
     * @param uri the URI of the video.
     */
    public void setVideoURI(Uri uri, SASPlayerAdConfig adConfig) {
        // if the SASVideoView was already used for playing it
        // we need to reset internal state
        this.stopPlayback();
        executeJS("player.hidePlayer();sdkPlayerControls.resetProgressBar();");
        showHTMLPlayer(false);

        mInternalVideoView.setVideoURI(uri);

        if (adConfig != null && mCurrentPlayerAdConfig != null && mCurrentPlayerAdConfig.networkId != adConfig.networkId) {
            mIsHTMLPlayerNeedsReload = true;
        }

        mCurrentPlayerAdConfig = adConfig;

        // Attach current media controller
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
        }

        mCallToJSControllerDone = false;
        mPostrollCallFailed = false;
    }

    /**
     * Shows the WebView ad player if isHTMLView is true, the native video player otherwise
     * @param isHTMLView
     */
    private void showHTMLPlayer(boolean isHTMLView) {
        if(isHTMLView) {
            mInternalWebView.setVisibility(VISIBLE);
            mInternalVideoView.getLayoutParams().width = 0;
            mInternalVideoView.requestLayout();
        } else {
            mInternalWebView.setVisibility(INVISIBLE);
            mInternalVideoView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            mInternalVideoView.requestLayout();
        }
    }

    /**
     * Sets video path.
     *
     * @param path the path of the video.
     */
    public void setVideoPath(String path, SASPlayerAdConfig adConfig) {
        setVideoURI(Uri.parse(path), adConfig);
    }

    /**
     * Loads a video ad into the internal web view.
     *
     * @param videoAdURL
     */
    private void loadInStreamAd(final String videoAdURL, final int index, final int length, final String listFormatIds, final boolean isLinear, final int[] closeDelays, final String rawParameters) {
        setMuted(isMuted());
        post(new Runnable() {
            public void run() {
                if (mMediaController != null) {
                    mMediaController.setVisibility(INVISIBLE);
                }
                showHTMLPlayer(true);
                boolean autoPlay = getIsPlaying();
                executeJS("loadInStreamAd('" + videoAdURL + "','" + index + "','" + length + "','" + listFormatIds + "'," + autoPlay + "," + isMuted() + "," + rawParameters + ");");
                if (!mAdSequenceInProgress) {
                    mAdSequenceInProgress = true;
                }
            }
        });
    }

    /**
     * Fires the ad Event received in parameter.
     *
     * @param adEvent the {@link SASAdEvent}
     */
    private void fireVideoAdEvent(SASAdEvent adEvent) {
        if (mOnAdEventListener != null) {
            mOnAdEventListener.onAdEvent(adEvent);
        }
    }

    /**
     * Fires the ad Error received in parameter.
     *
     * @param adError the {@link SASAdError}
     */
    protected void fireVideoAdError(SASAdError adError) {
        if (mOnAdErrorListener != null) {
            mOnAdErrorListener.onAdError(adError);
        }
    }

    /**
     * Executes the given JS snippet in the scope.
     *
     * @param js
     */
    private void executeJS(final String js) {
        if (js == null || mInternalWebView == null || !mAdsEnabled || mAdPlayerState != AD_PLAYER_READY) {
            return;
        }
        SASVideoUtil.Log.d(TAG, "[executeJS]: " + js);
        post(new Runnable() {
            public void run() {
                mInternalWebView.loadUrl("javascript:" + js);
            }
        });
    }

    /**
     * Method to call within Activity onDestroy() to clean web view used by ad player
     */
    public void onDestroy() {
        mInternalWebView.clearView();
        mInternalWebView.loadUrl("about:blank");
        mInternalVideoView.stopPlayback();
        mTimeoutTimer.cancel();
        if (task != null) {
            task.cancel(true);
        }
    }

    private boolean pausedByApp = false;

    /**
     * Method to call within Activity onPause() to pause appropriate player
     */
    public void onPause() {
        if (!getIsPlaying()) {
            return;
        }
        setIsPlaying(false);
        pausedByApp = true;
        if (mAdSequenceInProgress) {
            executeJS("player.pause();");
        } else {
            // Pause main video player
            pauseNativePlayer();

            // Pause HTML player
            mInternalWebView.onPause();
        }
    }

    /**
     * Method to call within Activity onResume() to resume appropriate player
     */
    public void onResume() {
        if (getIsPlaying()) {
            return;
        }
        if (pausedByApp) {
            setIsPlaying(true);
        }
        if (mAdSequenceInProgress) {
            if (pausedByApp) {
                pausedByApp = false;
                executeJS("player.play();");
            }
        } else {

            if (!mCallToJSControllerDone && isAdsEnabled()) {
                // Display the progress bar while the SDK is working
                if (mDisplayProgressBar) {
                    mProgressBar.setVisibility(VISIBLE);
                }


                if (mIsHTMLPlayerNeedsReload) {
                    initHTML5Player(false);
                }
                setTargetViewState(STATE_STARTED);
            }
            else {

                if (!mCallToJSControllerDone && !isAdsEnabled()) {
                    mCallToJSControllerDone = true;
                    if (mDisplayProgressBar) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                }
                if (pausedByApp) {
                    startNativePlayer();
                    pausedByApp = false;
                }
            }

        }
        mInternalWebView.onResume();
    }

    /**
     * Gets whether we are displaying a built-in progress bar while the ad is playing.
     *
     * @return true or false
     */
    public boolean isDisplayProgressBar() {
        return mDisplayProgressBar;
    }

    /**
     * Sets whether we want to display a built-in progress bar while the ad is playing.
     *
     * @param displayProgressBar true or false
     */
    public void setDisplayProgressBar(boolean displayProgressBar) {
        mDisplayProgressBar = displayProgressBar;
    }

    /**
     * Internal method to start the native video player
     */
    private void startNativePlayer() {
        mInternalVideoView.start();
        executeJS("var event = {type: 'PLUGIN_MAIN_PLAYER_PLAY',params: {}};sas_adplayer.getController('native').onSasPluginEvent(event);");
    }

    /**
     * Internal method to pause the native video player
     */
    private void pauseNativePlayer() {
        mInternalVideoView.pause();
        executeJS("var event = {type: 'PLUGIN_MAIN_PLAYER_PAUSE',params: {}};sas_adplayer.getController('native').onSasPluginEvent(event);");
    }


    private class JavascriptBridge {

        public JavascriptBridge() {
        }

        @JavascriptInterface
        public int getWidth() {
            logMethodCall("getWidth");
            return SASVideoView.this.getWidth();
        }

        @JavascriptInterface
        public int getHeight() {
            logMethodCall("getHeight");
            return SASVideoView.this.getHeight();
        }

        @JavascriptInterface
        public int getDuration() {
            int result = SASVideoView.this.getDuration() / 1000;
            logMethodCall("getDuration:" + result);
            return result;
        }

        @JavascriptInterface
        public int getPosition() {
            return SASVideoView.this.getCurrentPosition() / 1000;
        }

        @JavascriptInterface
        public int getAdPosition() {
            logMethodCall("getAdPosition");
            return 0;
        }

        @JavascriptInterface
        public void pauseMainPlayer() {
            synchronized (SASVideoView.this) {
                logMethodCall("pauseMainPlayer");
                SASVideoView.this.pauseNativePlayer();
            }
        }

        @JavascriptInterface
        public void resumeMainPlayer() {
            synchronized (SASVideoView.this) {
                logMethodCall("resumeMainPlayer");
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaController != null) {
                            mMediaController.setVisibility(VISIBLE);
                        }
                        if (mDisplayProgressBar) {
                            mProgressBar.setVisibility(GONE);
                        }
                        showHTMLPlayer(false);
                    }
                });
                mAdSequenceInProgress = false;
                SASVideoView.this.startNativePlayer();
            }
        }

        @JavascriptInterface
        public void loadInStreamAd(String url, int index, int length, String list, boolean isLinear, int[] closeDelays, String rawParameters) {
            logMethodCall("loadInStreamAd(" + url + "," + index + ")");
            SASVideoView.this.loadInStreamAd(url, index, length, list, isLinear, closeDelays, rawParameters);
        }

        @JavascriptInterface
        public void forceHTMLPlay() {
            logMethodCall("forceHTMLPlay --- ");
            executeJS("player.forcePlay();");
        }

        @JavascriptInterface
        public void setIsPlaying(boolean isPlaying) {
            logMethodCall("setIsPlaying --- ");
            SASVideoView.this.setIsPlaying(isPlaying);
        }

        @JavascriptInterface
        public String getPlayerDisplayConfig() {
            return mPlayerDisplayConfig.toJSONString();
        }

        @JavascriptInterface
        public void adBreakStart(String breakType) {
            logMethodCall("adBreakStart --- breakType:" + breakType);
            SASVideoView.this.fireVideoAdEvent(new SASAdEvent(SASAdEvent.EVENT_TYPE_SEQUENCE_STARTED, breakType, -1));
        }

        @JavascriptInterface
        public void adBreakEnd(String breakType) {
            logMethodCall("adBreakEnd --- breakType:" + breakType);
            SASVideoView.this.fireVideoAdEvent(new SASAdEvent(SASAdEvent.EVENT_TYPE_SEQUENCE_COMPLETED, breakType, -1));
            // If a delegate OnCompletionListener was set and we just played back a postroll, executes it.
            if (mDelegateOnCompletionListener != null && SASAdEvent.SEQUENCE_TYPE_POSTROLL.equals(breakType)) {
                mDelegateOnCompletionListener.onCompletion(mInternalMediaPlayer);
                setIsPlaying(false);
                mAdSequenceInProgress = false;
            }
        }

        @JavascriptInterface
        public void adError(String breakType, String insertionId, int vastErrorCode) {
            logMethodCall("adError --- breakType:" + breakType + " insertionID:" + insertionId + " vastErrorCode:" + vastErrorCode);
            SASVideoView.this.fireVideoAdError(new SASVASTAdError(breakType, insertionId, vastErrorCode, "VAST ad error"));
        }

        @JavascriptInterface
        public void adBreakError(String breakType) {
            logMethodCall("adBreakError --- breakType:" + breakType);
            // Remember that the postroll call failed so that completion is not delayed
            if (SASAdEvent.SEQUENCE_TYPE_POSTROLL.equals(breakType)) {
                mPostrollCallFailed = true;
            }
            SASVideoView.this.fireVideoAdError(new SASAdBreakError(breakType, "VAST ad break error"));
        }

        @JavascriptInterface
        public void enterFullscreen() {
            logMethodCall("enterFullscreen");
            if (mFullscreenModeHandler != null) {
                mFullscreenModeHandler.enterFullscreen();
            }
        }

        @JavascriptInterface
        public void exitFullscreen() {
            logMethodCall("enterFullscreen");
            if (mFullscreenModeHandler != null) {
                mFullscreenModeHandler.exitFullscreen();
            }
        }

        @JavascriptInterface
        public boolean isFullscreenAvailable() {
            return getFullscreenModeHandler() != null && mPlayerDisplayConfig.isFullscreenCtrlActive(0);
        }

        @JavascriptInterface
        public boolean isLargePlayButtonAvailable() {
            return mPlayerDisplayConfig.isResumeCtrlActive(0);
        }

        @JavascriptInterface
        public void setAdPlayerReady(boolean ready) {
            if (ready) {
                mAdPlayerState = AD_PLAYER_READY;
            } else {
                mAdPlayerState = AD_PLAYER_NOT_READY;
            }
        }

        @JavascriptInterface
        public void sleep(int millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                //Silent catch
            }
        }

    }

    /**
     * Returns the internal video view instance
     * @return inner VideoView
     */
    public VideoView getInternalVideoView() {
        return mInternalVideoView;
    }

    /**
     * Listener definition of ad events for clients
     */
    public interface OnAdEventListener {
        /**************************************************************
         * The interface gets notified when an ad event occurs.
         **************************************************************/

        public void onAdEvent(SASAdEvent event);
    }

    /**
     * Listener definition of ad errors for clients
     */
    public interface OnAdErrorListener {
        /**************************************************************
         * The interface gets notified when an ad error occurs.
         **************************************************************/

        public void onAdError(SASAdError error);
    }

    /**
     * Listener definition of ad opened click event for clients
     */
    public interface OnAdOpenedListener {
        /**************************************************************
         * The interface gets notified when an user opens a click from an ad
         **************************************************************/

        public void onAdOpened(String clickURL);
    }

    /**
     * FullscreenModeHandler must be implemented by the developer and reciprocally
     * called by the video view to enter or exit fullscreen mode. This process
     * must be taken care of by the application as it requires to hide / show the
     * VideoView where relevant.
     */
    public interface FullscreenModeHandler {
        public void enterFullscreen();
        public void exitFullscreen();
    }

    public FullscreenModeHandler getFullscreenModeHandler() {
        return mFullscreenModeHandler;
    }

    public void setFullscreenModeHandler(FullscreenModeHandler fullscreenModeHandler) {
        mFullscreenModeHandler = fullscreenModeHandler;
        // We also have to update the Fullscreen button capabilities in case it was already instanciated
        if (mMediaController != null && mMediaController instanceof SASMediaController) {
            ((SASMediaController) mMediaController).updateFullscreenButton();
        }
    }

    public void setFullscreenState(boolean fullscreen) {
        // if development is using the SASMediaController, let's update its internal state
        if (mMediaController != null && mMediaController instanceof SASMediaController) {
            ((SASMediaController) mMediaController).setFullscreenState(fullscreen);
        }
        executeJS("if (typeof sdkPlayerControls == 'undefined') fullScreenState = " + fullscreen + "; else " +
                "sdkPlayerControls.onFullscreenStateChangeEvent(" + fullscreen + ");");
    }

    public double getAdPlayerLoadingTimeout() {
        return mAdPlayerLoadingTimeout;
    }

    public void setAdPlayerLoadingTimeout(double adPlayerLoadingTimeout) {
        mAdPlayerLoadingTimeout = adPlayerLoadingTimeout;
    }

    public boolean isMuted() {
        return mIsMuted;
    }

    public void setMuted(boolean isMuted) {
        mIsMuted = isMuted;
        if (mInternalMediaPlayer != null) {
            float value = isMuted ? 0.0f : 1.0f;
            try {
                mInternalMediaPlayer.setVolume(value, value);
            }
            catch (Exception e) {
                // It's a best efforts here, we just ignore it.
            }
        }
        executeJS("if (typeof player != 'undefined') player.setMuted(" + isMuted + ");");
    }

    private void setIsPlaying(boolean isPlaying) {
        SASVideoUtil.Log.d(TAG, "setIsPlaying(" + isPlaying + ")");
        mIsPlaying = isPlaying;
    }

    private boolean getIsPlaying() {
        return mIsPlaying;
    }

    private class BitmapWorkerTask extends AsyncTask<Void, Void, Void> {
        private final SASVideoView mVideoView;

        public BitmapWorkerTask(SASVideoView videoView) {
            mVideoView = videoView;
        }

        private Bitmap scaleBitmap(Bitmap bitmap, int h) {
            Bitmap result = bitmap;
            if (bitmap != null && h > 0) {
                int w = (h*bitmap.getWidth())/bitmap.getHeight();
                result = Bitmap.createScaledBitmap(bitmap, w, h, false);
            }
            return result;
        }

        private int calculateInSampleSize(BitmapFactory.Options options, int reqHeight) {
            // Raw height of image
            final int height = options.outHeight;

            int inSampleSize = 1;

            if (height > reqHeight) {

                final int halfHeight = height / 2;
                // Calculate the largest inSampleSize value that is a power of 2 and keeps the
                // height larger than the requested height.
                while ((halfHeight / inSampleSize) > reqHeight) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        private Bitmap decodeBitmapFromResource(int resId, int h) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, h);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            return scaleBitmap(BitmapFactory.decodeResource(getResources(), resId, options), h);
        }

        private Bitmap decodeBitmapFromUrl(URL url, int h) {
            Bitmap result = null;
            try {
                // First decode with inJustDecodeBounds=true to check dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = url.openStream()) {
                    BitmapFactory.decodeStream(in, null, options);
                }

                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, h);

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                try (InputStream in = url.openStream()) {
                    result = scaleBitmap(BitmapFactory.decodeStream(in, null, options), h);
                }
            } catch (Exception e) {
                // Skip the bitmap creation
            }

            return result;
        }

        protected Void doInBackground(Void... args) {
            synchronized (mPlayerDisplayConfig) {
                int[] ctrlKeys = {0, 1, 2, 3, 4, 5};
                int[] stateKeys = {0, 1};

                int ctrlSize = ctrlKeys.length;
                int stateSize = stateKeys.length;
                for (int i = 0; i < ctrlSize; i++) {
                    for (int k = 0; k < stateSize; k++) {
                        int h = mPlayerDisplayConfig.getImageHeight(ctrlKeys[i], stateKeys[k]);
                        int resId = mPlayerDisplayConfig.getImageResourceId(ctrlKeys[i], stateKeys[k]);
                        URL url = mPlayerDisplayConfig.getImageUrl(ctrlKeys[i], stateKeys[k]);
                        Bitmap bitmap = mPlayerDisplayConfig.getImageBitmap(ctrlKeys[i], stateKeys[k]);
                        if (bitmap != null) {
                            bitmap = scaleBitmap(bitmap, h);
                            mPlayerDisplayConfig.setResizedImage(bitmap, ctrlKeys[i], stateKeys[k]);
                        } else if (resId > 0) {
                            bitmap = decodeBitmapFromResource(resId, h);
                            mPlayerDisplayConfig.setResizedImage(bitmap, ctrlKeys[i], stateKeys[k]);
                        } else if (url != null) {
                            bitmap = decodeBitmapFromUrl(url, h);
                            mPlayerDisplayConfig.setResizedImage(bitmap, ctrlKeys[i], stateKeys[k]);
                        } else {
                            bitmap = mPlayerDisplayConfig.getImage(ctrlKeys[i], stateKeys[k]);
                            bitmap = scaleBitmap(bitmap, h);
                            mPlayerDisplayConfig.setResizedImage(bitmap, ctrlKeys[i], stateKeys[k]);
                        }
                    }
                }
            }
            mPlayerDisplayConfig.setBitmapsReady(true);

            return null;
        }

        // Once complete, anchor the media controller and send a pending start to the controller.
        protected void onPostExecute(Void unused) {
            mMediaController.setAnchorView(mVideoView);
            bitmapWorkerRunning = false;
            if(sendStart){
                sendStart = false;
                sendStartToController();
            }
        }
    }


}
