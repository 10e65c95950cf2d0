/*
 * Shows one match's live widget in a WebView, with five tab icons that reload the widget in other
 * views, plus picture and AdMob ads and a three-way bet row. onCreateView reads the match from the
 * fragment arguments, builds the widget URL, wires the tabs, starts the banner and
 * timed-interstitial logic and then calls createOdds. Shared state comes from the MyApplication
 * key-value store: banners, allLinks, appTerms, teamTermses, betMatchIds and the gameShowed flag
 * that holds back interstitials. Bet buttons go through placeBet to one of three dialogs,
 * refreshPicks locks them once a bet exists for the match, and onStop cancels pending
 * interstitials.
 */
package com.ixlezo.ui.fragments.livescores;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixlezo.R;
import com.ixlezo.fantasygame.GameBetDialog;
import com.ixlezo.fantasygame.PlaceBetDialog;
import com.ixlezo.fantasygame.Verification18Dialog;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * The fragment expects a MainActivity host, because several methods cast the view context or
 * context1 to MainActivity.
 */
public class SportsRadarFragment extends Fragment {

    /**
     * Match identifier from the "game" argument, used as the start of the widget's match
     * parameter.
     */
    private String matchId;
    private String matchUrl;
    private String lang;
    /**
     * Suffix from Utils.dayLightSavingTime, glued straight after matchId in every widget URL.
     */
    private String timeFinal = "";
    private String leagueId;
    private String leagueName;

    private WebView webView;
    /**
     * Full match object from the "full_game" argument. It may be null, and createOdds then hides
     * the bet row.
     */
    private Games game;
    private InterstitialAd interstitialAd;
    /**
     * Handler and runnable for the custom timed interstitial, set only when a matching banner has
     * a close delay above 100. onStop cancels the runnable.
     */
    private Handler handlerInter;
    private Runnable runnable;
    private Context context1;
    /**
     * Handler and runnable for the AdMob fallback interstitial posted 15 seconds after creation.
     * onStop cancels it too.
     */
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    /**
     * Picture banner controller created in addSmallBanner once its one-second delay has run.
     */
    private Commercial commercial;
    private ImageView progressLogo;
    /**
     * Fade from full to 20% opacity, shared by all five tab icons as click feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.20f);
    private AVLoadingIndicatorView progressBar;
    /**
     * Counts page starts so that progressLogo is shown only on the first load, while progressBar
     * shows on every load.
     */
    private int count = 0;
    /**
     * Both maps are read from MyApplication when the fragment is constructed, so they must be
     * stored before the fragment is created.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    private ArrayList<Banner> banners;
    private InterstitialAd clickInterstitialAd;
    /**
     * Tab clicks since the view was created. addClickInterstitial compares it with a banner's
     * close delay and with 4.
     */
    private int touchCounter = 0;
    private RelativeLayout adViewHolder;

    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView selecione;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    /**
     * placeBet keeps some dialogs in these fields and keeps others only in locals, depending on
     * the branch.
     */
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private GameBetDialog gameBetDialog;

    /**
     * Banners are read once here. addInterstitialBanner reads the same key again into its own
     * local list.
     */
    public SportsRadarFragment() {
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
    }

    /**
     * Builds the view and starts all work for the match. getArguments() must be non-null and carry
     * "game", because both are dereferenced without a check.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sports_radar,container,false);

        progressBar = (AVLoadingIndicatorView) rootView.findViewById(R.id.animation);

        // Computed once per view, so every tab URL built later reuses the same suffix.
        timeFinal = Utils.dayLightSavingTime();
        lang = Settings.getLanguage(rootView.getContext());

        context1 = rootView.getContext();

        Bundle bundleArguments = getArguments();
        // A missing "game" key gives null, which is concatenated into the URL as the text "null".
        matchId = bundleArguments.getString("game");

        // "full_game" must hold a Serializable Games. A value of another type makes this cast
        // throw.
        game = (Games) bundleArguments.getSerializable("full_game");
        leagueName = bundleArguments.getString("league_name");

        // The match value is matchId followed directly by timeFinal, with no separator. lang is
        // appended as it is.
        matchUrl = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="+matchId+timeFinal+"&apid=10&lang="+lang;
        Log.i("url",matchUrl);

        ImageView match = (ImageView) rootView.findViewById(R.id.main_home);
        ImageView head = (ImageView) rootView.findViewById(R.id.head_to_head);
        ImageView stats = (ImageView) rootView.findViewById(R.id.statistics);
        ImageView news = (ImageView) rootView.findViewById(R.id.news);
        ImageView commentary = (ImageView) rootView.findViewById(R.id.comentary);

        liveOdds = (LinearLayout) rootView.findViewById(R.id.live_odds);

        homeOdd = (RelativeLayout) rootView.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) rootView.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) rootView.findViewById(R.id.away_odd_button);

        homeOddTxt = (TextView) rootView.findViewById(R.id.odd_home);
        xOddTxt = (TextView) rootView.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) rootView.findViewById(R.id.odd_away);

        selecione = (TextView) rootView.findViewById(R.id.selecione);

        webView = (WebView) rootView.findViewById(R.id.wvWeb);
        // Installing the client before loadUrl lets the first page start show the logo and the
        // progress bar.
        webView.setWebViewClient(new MyWebViewClient());

        progressLogo = (ImageView) rootView.findViewById(R.id.progress_logo);

        adViewHolder = (RelativeLayout) rootView.findViewById(R.id.ad_view_holder);
        // The AdMob holder starts hidden and is shown only when addSmallBanner falls back to an
        // AdMob banner.
        adViewHolder.setVisibility(View.GONE);
        addSmallBanner(rootView);

        // Schedules either the custom timed interstitial or the AdMob fallback, depending on the
        // banner list.
        addInterstitialBanner();

        // Logged-in users are reported with getUserR, others with getUserD. The main view sends
        // "700" and each other tab sends its own value.
        if(Settings.isLoggedIn(rootView.getContext())){
            Util.collectUserStats(rootView.getContext(),"10",Settings.getUserR(rootView.getContext()),"700");
        } else {
            Util.collectUserStats(rootView.getContext(),"10",Settings.getUserD(rootView.getContext()),"700");
        }

        // The widget page needs JavaScript and DOM storage, so both are enabled before the first
        // loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.main_gray_color));
        webView.loadUrl(matchUrl);

        // Each tab click counts toward addClickInterstitial, fades the icon, reloads the widget
        // and records a stats call. The tabs differ only in the wn value (0, 6, 4, 1, 5) and the
        // stats value.
        match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This runs before the reload, so the fourth click can open the AdMob click
                // interstitial while the new page loads.
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="+matchId+timeFinal+"&apid=10&lang="+lang;
                webView.loadUrl(url);
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserR(v.getContext()),"700");
                } else {
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserD(v.getContext()),"700");
                }
            }
        });
        // Head-to-head tab: wn=6 with stats value "70001".
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match="+matchId+timeFinal+"&apid=10&lang="+lang;
                webView.loadUrl(url);
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserR(v.getContext()),"70001");
                } else {
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserD(v.getContext()),"70001");
                }
            }
        });
        // Statistics tab: wn=4 with stats value "70002".
        stats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match="+matchId+timeFinal+"&apid=10&lang="+lang;
                webView.loadUrl(url);
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserR(v.getContext()),"70002");
                } else {
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserD(v.getContext()),"70002");
                }
            }
        });
        // News tab: wn=1 with stats value "70003".
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match="+matchId+timeFinal+"&apid=10&lang="+lang;
                webView.loadUrl(url);
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserR(v.getContext()),"70003");
                } else {
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserD(v.getContext()),"70003");
                }
            }
        });
        // Commentary tab: wn=5 with stats value "70004".
        commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String url = "https://www.sports-widgets.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match="+matchId+timeFinal+"&apid=10&lang="+lang;
                webView.loadUrl(url);
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserR(v.getContext()),"70004");
                } else {
                    Util.collectUserStats(v.getContext(),"10",Settings.getUserD(v.getContext()),"70004");
                }
            }
        });

        // The keep-screen-on flag is added here and again in onResume, and cleared in onPause.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // createOdds needs selecione and the odds views, so it runs after all findViewById calls.
        createOdds();

        return rootView;
    }

    /**
     * After one second, shows the first banner with page index "700" and type "1" in the
     * PictureBanner. If no such banner exists, it can fall back to an AdMob smart banner.
     */
    private void addSmallBanner(final View view){
        final PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null or empty list collapses the picture banner by setting its height to 0.
                if(banners!=null && banners.size()>0){
                    String adMobFlag = "";
                    boolean showedBanner = false;
                    // adMobFlag is overwritten for each banner visited. With no match, it ends as
                    // the status of the last banner in the list.
                    for(int i = 0 ; i < banners.size(); i++){
                        adMobFlag = banners.get(i).getGoogleAdMobStatus();

                        if(banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")){
                            // The context is cast to MainActivity to pass its openWeb into the
                            // Commercial.
                            commercial = new Commercial(view.getContext(),banners.get(i),pictureBanner, ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            showedBanner = true;
                            break;
                        }
                    }
                    // Example: three banners with no page-700 type-1 entry and a last status of
                    // "1" lead here. If the last status is "0", nothing is shown.
                    if(!showedBanner && adMobFlag.equals("1")){
                        pictureBanner.setVisibility(View.GONE);
                        adViewHolder.setVisibility(View.VISIBLE);
                        AdView mAdView = new AdView(context1);
                        mAdView.setAdSize(AdSize.SMART_BANNER);
                        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);

                        // The listener shows the holder again when the ad loads. The holder is
                        // already visible from the lines above.
                        mAdView.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adViewHolder.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    pictureBanner.getLayoutParams().height = 0;
                }
            }
        },1000);
    }

    /**
     * Called on every tab click. A type-"4" banner with page index "700" shows its Commercial when
     * the click count equals its close delay. With no such banner, an AdMob interstitial loads on
     * exactly the fourth click.
     */
    private void addClickInterstitial(){
        // The counter is never reset here, so each threshold can match only once per view.
        ++touchCounter;
        boolean clickBannerFound = false;
        String adMobFlag = "";
        if(banners!=null && banners.size()>0){
            // The loop does not stop at a type-4 page-700 banner whose delay differs from the
            // count. adMobFlag then keeps moving on to later banners.
            for(int i = 0 ; i < banners.size(); i++){
                adMobFlag = banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")){
                    clickBannerFound = true;
                    // Example: close delay "3" fires on the third click. A timed delay such as
                    // "130" needs 130 clicks here, and a non-numeric delay makes parseInt throw.
                    if(touchCounter==Integer.parseInt(banners.get(i).getCloseDelay())){
                        // The Commercial is skipped while gameShowed is true, but clickBannerFound
                        // still blocks the AdMob fallback.
                        if(!(boolean)MyApplication.getInstance().get("gameShowed")){
                            new Commercial(getFragmentManager(),banners.get(i)).loadData(0);
                        }
                        break;
                    }
                }
            }
        }
        if(banners!=null && banners.size()>0){
            // All four conditions must hold. Example: no custom click banner, a last-seen status
            // of "1" and touchCounter 4 give one AdMob interstitial request.
            if(!clickBannerFound && adMobFlag.equals("1") && touchCounter==4 && !(boolean)MyApplication.getInstance().get("gameShowed")){
                clickInterstitialAd = new InterstitialAd(context1);
                clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                clickInterstitialAd.loadAd(adRequest);
                // The ad is shown from onAdLoaded, so it appears whenever loading finishes, which
                // may be after the user has moved on.
                clickInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (clickInterstitialAd.isLoaded()) {
                            clickInterstitialAd.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Schedules one timed interstitial. The first type-"4", page-"700" banner with a close delay
     * above 100 gets a custom Commercial. Otherwise an AdMob interstitial is posted after 15
     * seconds when the last-seen status is "1".
     */
    private void addInterstitialBanner(){
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // The AdMob runnable is built before the loop so that handlerInterAdMob and runnableAdMob
        // exist for onStop even when they are never posted.
        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            public void run() {
                // gameShowed is checked again when the runnable fires, so a game shown during the
                // wait blocks the ad.
                if(!(boolean)MyApplication.getInstance().get("gameShowed")){
                    interstitialAd = new InterstitialAd(context1);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };

        // A null or empty list schedules nothing, not even the AdMob fallback.
        if(banners!=null && banners.size()>0){
            String adMobFlag = "";
            boolean shown = false;
            for(int i = 0 ; i < banners.size(); i++){
                adMobFlag = banners.get(i).getGoogleAdMobStatus();
                // a close delay above 100 means a timed interstitial shown (closeDelay - 100) seconds later
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700") && Integer.parseInt(banners.get(i).getCloseDelay())>100){
                    shown = true;
                    final Banner banner = banners.get(i);
                    // Only the first qualifying banner is scheduled, because the loop breaks after
                    // posting it.
                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            if(!(boolean)MyApplication.getInstance().get("gameShowed")){
                                new Commercial(getFragmentManager(),banner).loadData(0);
                            }
                        }
                    };
                    // Example: close delay "130" gives (130 - 100) * 1000 = 30000 ms.
                    long delayMillis = ((Integer.parseInt(banners.get(i).getCloseDelay()))-100)*1000;
                    handlerInter.postDelayed(runnable, delayMillis);
                    break;
                }
            }
            // Banners with a close delay of 100 or less leave shown false. Those banners are
            // handled by click count in addClickInterstitial, so this AdMob fallback can still be
            // posted.
            if(!shown && adMobFlag.equals("1") && !(boolean)MyApplication.getInstance().get("gameShowed")){
                handlerInterAdMob.postDelayed(runnableAdMob, 15*1000);
            }
        }
    }

    /**
     * Registers this fragment under "fragment" in MyApplication and keeps the screen on while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        MyApplication.getInstance().set("fragment",this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Cancels both pending interstitial runnables and drops their handlers. Because scheduling
     * happens only in onCreateView, a later restart without a new view schedules nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(handlerInterAdMob!=null){
            if(runnableAdMob!=null){
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if(handlerInter!=null){
            if(runnable!=null){
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }

    }

    /**
     * Shows and wires the home, draw and away bet buttons only when game is non-null, its flag is
     * 2 and allLinks enables the bet game. Every other case hides the odds row and the prompt.
     */
    private void createOdds() {

        if(game != null){

            // The prompt text comes from appTerms: "homeGameBetInfo" for flag 2 and "whoWillWinn"
            // for flag 1. The text is left as it is when appTerms is absent.
            if(game.getFlag() == 2) {
                if (MyApplication.getInstance().get("appTerms") != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
                }
            } else if(game.getFlag() == 1){
                if (MyApplication.getInstance().get("appTerms") != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
                }
            }

            // A flag-1 game gets the prompt text above but still ends in the hide branch below.
            if(game.getFlag() == 2) {

                if(allLinks.getDroidBetGameEnabled().equals("1")) {

                    liveOdds.setVisibility(View.VISIBLE);

                    selecione.setVisibility(View.VISIBLE);

                    // Alpha, colour and listeners are reset first, so each button starts from the
                    // same state before its own case is applied.
                    homeOddTxt.setAlpha(1.0f);
                    xOddTxt.setAlpha(1.0f);
                    awayOddTxt.setAlpha(1.0f);
                    homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                    xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);

                    // Each button has three cases. An odd of "-" shows the no-odds notice. A match
                    // ID already in betMatchIds dims the label to 0.3 and shows the already-placed
                    // notice. Otherwise the click opens placeBet.
                    if (game.getHomeOdd().equals("-")) {
                        homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else if(((LinkedHashMap<String, Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        homeOddTxt.setAlpha(0.3f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        // Bet codes passed to placeBet: 1 for home, 3 for draw and 2 for away.
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(1);
                            }
                        });
                    }
                    if (game.getxOdd().equals("-")) {
                        xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else if(((LinkedHashMap<String, Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        xOddTxt.setAlpha(0.3f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(3);
                            }
                        });
                    }
                    if (game.getAwayOdd().equals("-")) {
                        awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_black));
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else if(((LinkedHashMap<String, Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        awayOddTxt.setAlpha(0.3f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(2);
                            }
                        });
                    }
                    // Labels show team short names rather than odds values. The draw label uses
                    // the "betDraw" term in upper case, or "DRAW" when that term is missing.
                    homeOddTxt.setText(game.getHomeShortName());
                    if (MyApplication.getInstance().get("appTerms") != null) {
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
                    }
                    awayOddTxt.setText(game.getAwayShortName());
                } else {
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }

            } else {
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }

        } else {
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses which dialog opens for bet code bet. A getUserR value of "0" always leads to
     * PlaceBetDialog when the real-bet flag is "0" or "1". Any other user needs a nickname, or
     * gets Verification18Dialog. If the real-bet flag is neither value, nothing opens.
     */
    public void placeBet(int bet){

        if(Settings.getUserR(context1).equals("0")){
            if(allLinks.getDroidRealBet().equals("1")){
                // "yyyy-MM-dd" parses to midnight at the start of that day in the default time
                // zone, so during that whole day the current time already counts as after it.
                SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd");
                Date oldDate = new Date();
                Calendar cal = Calendar.getInstance();
                Date currentDate = new Date();
                try {
                    // On a parse failure, the exception is ignored and oldDate keeps the time
                    // taken just before currentDate.
                    oldDate = dateTime.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }

                // Both outcomes of this check open a PlaceBetDialog. Only the else branch stores
                // it in the field.
                if(!allLinks.getActiveRealBetFromDate().equals("") && !currentDate.after(oldDate)){

                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                    placeBetDialog.showDialog();

                } else {

                    placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                    placeBetDialog.showDialog();
                }
            } else if(allLinks.getDroidRealBet().equals("0")){
                PlaceBetDialog placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                placeBetDialog.showDialog();
            }
        } else if(!Settings.getUserR(context1).equals("0")){
            // An empty nickname sends the user to Verification18Dialog, which gets the same match
            // and bet data.
            if(!Settings.getNickName(context1).equals("")){
                if(allLinks.getDroidRealBet().equals("1")){
                    SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd");
                    Date oldDate = new Date();
                    Calendar cal = Calendar.getInstance();
                    Date currentDate = new Date();
                    try {
                        oldDate = dateTime.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }

                    // With a non-empty date string and a current time not after it, PlaceBetDialog
                    // opens regardless of the popup setting.
                    if(!allLinks.getActiveRealBetFromDate().equals("") && !currentDate.after(oldDate)){

                        PlaceBetDialog placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                        placeBetDialog.showDialog();

                    } else if(allLinks.getDroidBetPopup().equals("1")){
                        // The popup value is tested in order: "1" opens GameBetDialog, "0" opens
                        // PlaceBetDialog, and any other value is compared as a number with the
                        // user's bet count.
                        gameBetDialog = new GameBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                        gameBetDialog.showDialog();
                    } else if(allLinks.getDroidBetPopup().equals("0")){
                        placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                        placeBetDialog.showDialog();
                    } else if(Integer.parseInt(allLinks.getDroidBetPopup())<Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context1))){
                        // Example: popup "5" and bet count "7" give 5 < 7, so GameBetDialog opens.
                        // A bet count of "5" falls to PlaceBetDialog. Non-integer text makes
                        // parseInt throw NumberFormatException.
                        gameBetDialog = new GameBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                        gameBetDialog.showDialog();
                    } else if(Integer.parseInt(allLinks.getDroidBetPopup())>=Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(context1))){
                        placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                        placeBetDialog.showDialog();
                    }

                } else if(allLinks.getDroidRealBet().equals("0")){
                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context1,game,teamTerms,bet,leagueName,leagueId);
                    placeBetDialog.showDialog();
                }
            } else {
                // context1 must be a MainActivity here, because the dialog takes that type.
                verification18Dialog = new Verification18Dialog((MainActivity)context1, game, teamTerms, bet,leagueName, leagueId);
                verification18Dialog.showDialog();
            }
        }
    }

    /**
     * Clears the keep-screen-on flag, so it stays set only between onResume and onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows an error-style message in MainActivity's notification view and hides it 2500 ms later.
     */
    public void showDefaultNotification(final String message) {
        // A call made while the view is already visible is dropped, so rapid taps show one
        // message, not a queue.
        if (((MainActivity) context1).notification.getVisibility() == View.GONE) {
            ((MainActivity) context1).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context1, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context1).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context1).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Once the match ID is in betMatchIds, dims all three labels and makes every button show the
     * already-placed notice. Otherwise nothing changes. game must be non-null, because its match
     * ID is read before the check.
     */
    public void refreshPicks(){
        if(((LinkedHashMap<String, Integer>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });
            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });
        }
    }

    /**
     * Drives the loading indicators and replaces error pages with a short offline message.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Both indicators are hidden when any page finishes, including the inline offline page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link",url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The logo appears only on the first page start for this client, so tab reloads show
            // just the progress bar.
            if(count==0) {
                progressLogo.setVisibility(View.VISIBLE);
                ++count;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * This API 23+ overload also fires for failed subresources. The page is replaced only when
         * the device reports no network, so errors while connected leave the page as it is.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!com.ixlezo.ui.settings.Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        /**
         * This older, deprecated overload gets the same handling for devices that call it instead
         * of the newer one.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!com.ixlezo.ui.settings.Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        private void hideErrorPage(WebView view) {
            String unavailable = com.ixlezo.ui.settings.Util.term("networkProblem", "No internet connection...");
            // The message uses the "networkProblem" term with a fallback text, wrapped in
            // white-text HTML over the WebView's gray background.
            view.loadData("<html> <font color=\"white\">" + unavailable + "</font></html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
