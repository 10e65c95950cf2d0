/*
 * Shows a match page in a WebView and an odds strip whose buttons open bet dialogs, with banner
 * and interstitial ads on delays and tap counts. Most of its state comes from the MyApplication
 * key-value store: banners, team terms, the "homeMatchOdds" game, links and app terms.
 * onCreateView loads the first tab, schedules the small banner and the timed interstitial, then
 * calls createOdds to wire the three odds buttons. Each tab tap reloads the same endpoint with a
 * different wn value and advances the tap counter in addClickInterstitial. placeBet picks a dialog
 * from the user id, nickname, real-bet flags and a start date, and onStop cancels pending
 * interstitial runnables.
 */
package com.ixlezo.ui.fragments.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeScreenSR extends Fragment {

    private WebView webView;
    private ImageView home;
    private ImageView headTohead;
    private ImageView statistics;
    private ImageView news;
    private ImageView commentary;
    protected LinearLayout liveOdds;
    /**
     * URL of the first page load, built once in onCreateView with wn=0; the tab handlers build
     * their own URLs instead of reusing this one.
     */
    private String matchUrl;
    private ImageView progressLogo;
    private Context mainContext;

    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;

    private Bundle bundle;
    private String matchId;
    /**
     * One shared fade from full opacity to 0.2 that every tab button starts on itself when tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
    private RelativeLayout adViewHolder;
    private Context context;
    private Games game;
    private String leagueId;
    private String leagueName;
    private AllLinks allLinks;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private InterstitialAd clickInterstitialAd;
    private InterstitialAd interstitialAd;

    /**
     * Goes from 0 to 1 on the first onPageStarted and stays there, so the progress logo appears
     * only for this fragment's first page load, while the spinner appears for every load.
     */
    private int count = 0;
    /**
     * Counts tab taps for this fragment instance and is never reset; addClickInterstitial compares
     * it with a banner's close delay or with 4, so each of those thresholds can match only once.
     */
    private int touchCounter = 0;
    /**
     * The two handlers and their runnables are kept in fields so onStop can remove whatever is
     * still pending.
     */
    private Handler handlerInter;
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    private Runnable runnable;
    /**
     * Read from the store when the field initializers run, before the constructor body; it is null
     * if the store holds nothing under "banners", and then every banner lookup below is skipped.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
    private Commercial commercial;

    private int pageCounter = 0;
    /**
     * The string from Utils.dayLightSavingTime is placed between "GMT" and "00" in every page
     * URL's tz parameter.
     */
    String timeFinal = "";
    private AVLoadingIndicatorView progressBar;

    /**
     * Nulling the handlers and runnable lets onStop's null checks skip anything that was never
     * scheduled; teamTerms is read from the store and passed unchanged to every bet dialog.
     */
    public HomeScreenSR() {
        handlerInterAdMob = null;
        handlerInter = null;
        runnableAdMob = null;
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = v.findViewById(R.id.animation);
        context = v.getContext();
        // Read once per view creation, so every URL built later, including the ones built on tab
        // taps, uses this same offset.
        timeFinal = Utils.dayLightSavingTime();

        progressLogo = (ImageView) v.findViewById(R.id.progress_logo);
        mainContext = v.getContext();

        String language = Settings.getLanguage(v.getContext());

        // The fragment must be created with arguments holding "game"; that string only goes into
        // the URLs, while the odds strip uses the separate Games object from "homeMatchOdds".
        matchId = getArguments().getString("game");
        game = (Games) MyApplication.getInstance().get("homeMatchOdds");

        // allLinks must already be in the store, because it is dereferenced here and again in
        // createOdds and placeBet.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        leagueName = allLinks.getHomeTournamentName();

        // wn=0 selects the first tab; the tab handlers below use 6, 4, 1 and 5 with the same key,
        // match, tz, apid and lang values.
        matchUrl = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="
                + matchId + "&tz=GMT"+ timeFinal + "00&apid=10&lang=" + language;

        Log.i("url", matchUrl);

        home = (ImageView) v.findViewById(R.id.main_home);
        headTohead = (ImageView) v.findViewById(R.id.head_to_head);
        statistics = (ImageView) v.findViewById(R.id.statistics);
        news = (ImageView) v.findViewById(R.id.news);
        commentary = (ImageView) v.findViewById(R.id.comentary);
        liveOdds = (LinearLayout) v.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) v.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) v.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) v.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView)  v.findViewById(R.id.odd_home);
        xOddTxt = (TextView)  v.findViewById(R.id.odd_x);
        awayOddTxt = (TextView)  v.findViewById(R.id.odd_away);
        selecione = (TextView) v.findViewById(R.id.selecione);

        webView = (WebView) v.findViewById(R.id.wvWeb);
        // MyWebViewClient drives the spinner and logo and swaps in a short text page when a load
        // fails while offline.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        webView.loadUrl(matchUrl);

        adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);
        // Hidden until addSmallBanner falls back to an AdMob banner; a picture banner uses its own
        // view instead.
        adViewHolder.setVisibility(View.GONE);

        // Both ad routines only schedule work: the small banner after 1 second, the interstitial
        // after the banner's encoded delay or 15 seconds.
        addSmallBanner(v);
        addInterstitialBanner();


        // Logged-in users are reported with the R id and guests with the D id; "700" here is the
        // same string the banner lookups match as the app page index, and the tab taps report
        // "70001" to "70004".
        if (Settings.isLoggedIn(v.getContext())) {
            Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "700");
        } else {
            Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "700");
        }

        // Each tab tap first calls addClickInterstitial so the tap counts toward a click ad, then
        // rebuilds the URL, reading the language again so a change made since creation takes
        // effect.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String language = Settings.getLanguage(context);
                String url = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="
                        + matchId + "&tz=GMT" + timeFinal + "00&apid=10&lang=" + language;

                webView.loadUrl(url);

                if (Settings.isLoggedIn(v.getContext())) {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "700");
                } else {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "700");
                }
            }
        });

        // Same steps as the home tab, with wn=6 in the URL and "70001" as the stats code.
        headTohead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String language = Settings.getLanguage(context);
                String url = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match="
                        + matchId + "&tz=GMT" + timeFinal + "00&apid=10&lang=" + language;

                webView.loadUrl(url);

                if (Settings.isLoggedIn(v.getContext())) {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "70001");
                } else {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "70001");
                }
            }
        });

        // Same steps with wn=4 and stats code "70002".
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String language = Settings.getLanguage(context);
                String url = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match="
                        + matchId + "&tz=GMT" + timeFinal + "00&apid=10&lang=" + language;

                webView.loadUrl(url);

                if (Settings.isLoggedIn(v.getContext())) {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "70002");
                } else {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "70002");
                }
            }
        });

        // Same steps with wn=1 and stats code "70003".
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String language = Settings.getLanguage(context);
                String url = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match="
                        + matchId + "&tz=GMT" + timeFinal + "00&apid=10&lang=" + language;

                webView.loadUrl(url);

                if (Settings.isLoggedIn(v.getContext())) {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "70003");
                } else {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "70003");
                }
            }
        });

        // Same steps with wn=5 and stats code "70004".
        commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                String language = Settings.getLanguage(context);
                String url = "http://sportsdata.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match="
                        + matchId + "&tz=GMT" + timeFinal + "00&apid=10&lang=" + language;

                webView.loadUrl(url);

                if (Settings.isLoggedIn(v.getContext())) {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserR(v.getContext()), "70004");
                } else {
                    Util.collectUserStats(v.getContext(), "10", Settings.getUserD(v.getContext()), "70004");
                }
            }
        });

        // Called after every odds view has been found, because createOdds sets their text, alpha,
        // colours and listeners.
        createOdds();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this fragment in the shared store under "fragment" on every resume, replacing
        // whatever was there before.
        MyApplication.getInstance().set("fragment", this);
    }

    /**
     * Only acts when the match ID has just entered "betMatchIds": it dims all three labels and
     * makes each button show the already-placed notice. When the ID is absent, the listeners set
     * by createOdds stay in place; game and the map must both be non-null.
     */
    public void refreshPicks() {
        LinkedHashMap<String, String> betMachtIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
        boolean contains = betMachtIds.containsKey(String.valueOf(game.getMatchID()));
        if(contains) {
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "betAlreadyExists" term is looked up twice, falling back to the English
                    // text when the key is missing; the store must hold "appTerms" or this throws.
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });

            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });

            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(notification);
                }
            });
        }
    }

    /**
     * Hides the loading indicators when a page finishes and replaces the page with a short notice
     * when a load fails with no network.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides both indicators on every finish, including the finish of the offline notice
            // page that hideErrorPage loads.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            if (count == 0) {
                progressLogo.setVisibility(View.VISIBLE);
                count++;
            }

        }

        /**
         * The older overload that WebView calls on pre-M devices; like the M overload below, it
         * replaces the page only when the device is offline and leaves other errors as they are.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!com.ixlezo.ui.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        /**
         * Called on Android M and later instead of the older overload; it also fires for failed
         * subresources, and the offline check is the only filter applied.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!com.ixlezo.ui.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        /**
         * Loads a white-text page holding the "networkProblem" term or its English fallback; a
         * null term becomes an empty string, and htmlEncode keeps any markup characters in the
         * term from being read as HTML.
         */
        private void hideErrorPage(WebView view) {
            String noNetwork = com.ixlezo.ui.settings.Util.term("networkProblem", "No internet connection...");
            String summary = "<html> <font color=\"white\">" + TextUtils.htmlEncode(noNetwork == null ? "" : noNetwork) + "</font></html>";
            view.loadData(summary, "text/html; charset=utf-8", "UTF-8");
        }


    }

    /**
     * Runs one second after view creation: the first banner with page index "700" and type "1" is
     * shown through Commercial, otherwise an AdMob smart banner is placed in adViewHolder.
     */
    private void addSmallBanner(final View view) {

        final PictureBanner banner = (PictureBanner) view.findViewById(R.id.banner_picture);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bannerShown = false;
                String googleAdMobStatus = "";
                // With a null or empty list nothing is shown, neither a picture banner nor AdMob.
                if (banners != null && banners.size() > 0) {
                    loop:
                    for (int i = 0; i < banners.size(); i++) {
                        // Overwritten on every pass, so when no banner matches, the AdMob flag
                        // comes from the last banner in the list. For example, with three
                        // non-matching banners only the third one's status decides.
                        googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                        if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
                            // The view's context must be a MainActivity, because its openWeb field
                            // is handed to Commercial.
                            commercial = new Commercial(view.getContext(), banners.get(i), banner, ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            bannerShown = true;
                            break loop;
                        }
                    }
                    if (!bannerShown) {
                        if (googleAdMobStatus.equals("1")) {
                            banner.setVisibility(View.GONE);
                            // The holder becomes visible before the ad loads, and the onAdLoaded
                            // listener sets the same visibility again.
                            adViewHolder.setVisibility(View.VISIBLE);
                            final AdView adView = new AdView(context);
                            adView.setAdSize(AdSize.SMART_BANNER);
                            adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
                            // Removes any earlier AdView so the holder contains exactly one ad.
                            adViewHolder.removeAllViews();
                            adViewHolder.addView(adView);
                            AdRequest request = new AdRequest.Builder().build();
                            adView.loadAd(request);
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adViewHolder.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }
        }, 1000);


    }

    /**
     * Counts one tap, then finds type "4" banners with page index "700" and shows the one whose
     * close delay equals the tap count. When no such banner exists, it falls back to an AdMob
     * interstitial on exactly the fourth tap.
     */
    private void addClickInterstitial() {
        boolean clickBannerFound = false;
        String googleAdMobStatus = "";
        // Incremented before the checks, so the first tap is compared as 1; a close delay of "3"
        // fires on the third tap and never again, since the counter only grows.
        touchCounter++;
        if (banners != null && banners.size() > 0) {
            loop:
            for (int i = 0; i < banners.size(); i++) {
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4")) {
                    if (banners.get(i).getAppPageIndex().equals("700")) {
                        Banner banner = banners.get(i);
                        // for click banners the close delay holds the touch count that shows them
                        if (touchCounter == Integer.parseInt(banner.getCloseDelay())) {
                            // The store must hold a Boolean under "gameShowed"; unboxing a missing
                            // value throws. While it is true, the matching tap is spent without
                            // showing anything.
                            if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                                new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                            }
                            clickBannerFound = true;
                            break loop;
                        } else {
                            // A matching type and page with another count still counts as found,
                            // so AdMob is suppressed; the loop goes on, so a later banner whose
                            // count matches can still fire.
                            clickBannerFound = true;
                        }
                    }
                }
            }
        }

        if (banners != null && banners.size() > 0) {
            if (!clickBannerFound) {
                // googleAdMobStatus here is from the last banner scanned, and the AdMob ad is
                // requested only on exactly the fourth tap.
                if (googleAdMobStatus.equals("1") && touchCounter == 4) {
                    if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                        clickInterstitialAd = new InterstitialAd(context);
                        clickInterstitialAd.setAdUnitId("YOUR_ADMOB_CLICK_INTERSTITIAL_UNIT_ID");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        clickInterstitialAd.loadAd(adRequest);
                        // The listener is attached after loadAd; it shows the ad only when the
                        // load succeeds.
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
        }
    }

    /**
     * Schedules one interstitial per view creation: the first type "4", page "700" banner whose
     * close delay is above 100 is shown through Commercial after that delay. When there is none,
     * an AdMob interstitial is posted after 15 seconds.
     */
    private void addInterstitialBanner() {

        boolean timedBannerFound = false;
        // This local list shadows the banners field and is read from the store again at this
        // point.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        String googleAdMobStatus = "";
        handlerInterAdMob = new Handler();
        // Built on every call but posted only in the AdMob fallback below; it checks "gameShowed"
        // again when it runs, not only when it is scheduled.
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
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
        if (banners != null && banners.size() > 0) {
            loop:
            for (int i = 0; i < banners.size(); i++) {
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4")) {
                    if (banners.get(i).getAppPageIndex().equals("700")) {
                        // close delays above 100 are a timed banner: delay in seconds plus 100
                        if (Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {
                            final Banner banner = banners.get(i);
                            handlerInter = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // "gameShowed" is read when the delay expires, so a game shown
                                    // in the meantime suppresses this banner.
                                    if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                                        new Commercial(getFragmentManager(), banner).loadData(0);
                                    }
                                }
                            };
                            // For example, a close delay of "130" gives (130 - 100) * 1000 = 30000
                            // ms, which is 30 seconds.
                            int delay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                            handlerInter.postDelayed(runnable, delay);
                            timedBannerFound = true;
                            break loop;
                        }
                    }
                }
            }
            // As in addSmallBanner, the AdMob flag comes from the last banner scanned, because the
            // loop only stops early when a timed banner is found.
            if (!timedBannerFound) {
                if (googleAdMobStatus.equals("1")) {
                    if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                        // "gameShowed" is checked both here, before posting, and again inside
                        // runnableAdMob when it runs.
                        int delay = 15 * 1000;
                        handlerInterAdMob.postDelayed(runnableAdMob, delay);
                    }

                }
            }
        }

    }

    /**
     * Shows the odds strip only when game is present, its flag is 2 and droidBetGameEnabled is
     * "1"; in every other case the strip and its prompt are hidden. Each button then opens one of
     * three things: a no-odds notice, an already-bet notice or placeBet.
     */
    private void createOdds() {
        if (game != null) {
            if (game.getFlag() == 2 && MyApplication.getInstance().get("appTerms") != null) {
                // Sets the prompt from the "homeGameBetInfo" term, or empty text when the key is
                // missing; without "appTerms" the layout's text stays.
                selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") == null ? "" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm());
            }

            if (game.getFlag() == 2) {
                if (allLinks.getDroidBetGameEnabled().equals("1")) {
                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);

                    // Resets alpha, colour and listeners before rewiring, so a later call does not
                    // keep a dimmed state or an old listener from an earlier one.
                    homeOddTxt.setAlpha(1f);
                    xOddTxt.setAlpha(1f);
                    awayOddTxt.setAlpha(1f);

                    homeOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));
                    xOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));
                    awayOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));

                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);

                    // An odd of "-" means there is nothing to bet on, and the button only shows
                    // the "noOddToBet" term or its English fallback.
                    if (game.getHomeOdd().equals("-")) {
                        homeOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        // "betMatchIds" must be in the store; a match already in it dims the label
                        // and blocks a second bet.
                        LinkedHashMap<String, String> betMachtIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        boolean contains = betMachtIds.containsKey(String.valueOf(game.getMatchID()));
                        if (contains) {
                            homeOddTxt.setAlpha(0.3f);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The pick code passed to placeBet is 1 for home, 3 for the
                                    // draw button and 2 for away.
                                    placeBet(1);
                                }
                            });
                        }

                    }

                    // Same three-way choice as the home button, using the draw odd and pick code
                    // 3.
                    if (game.getxOdd().equals("-")) {
                        xOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        LinkedHashMap<String, String> betMachtIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        boolean contains = betMachtIds.containsKey(String.valueOf(game.getMatchID()));
                        if (contains) {
                            xOddTxt.setAlpha(0.3f);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(3);
                                }
                            });
                        }
                    }

                    // Same three-way choice again, using the away odd and pick code 2.
                    if (game.getAwayOdd().equals("-")) {
                        awayOddTxt.setTextColor(ContextCompat.getColor(mainContext, R.color.main_color_black));
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(notification);
                            }
                        });
                    } else {
                        LinkedHashMap<String, String> betMachtIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
                        boolean contains = betMachtIds.containsKey(String.valueOf(game.getMatchID()));
                        if (contains) {
                            awayOddTxt.setAlpha(0.3f);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(notification);
                                }
                            });
                        } else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(2);
                                }
                            });
                        }
                    }
                    // Labels show team short names and the draw term in upper case, or "DRAW" when
                    // the key is missing; without "appTerms" the draw label keeps its layout text.
                    homeOddTxt.setText(game.getHomeShortName());
                    if (MyApplication.getInstance().get("appTerms") != null) {
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") == null ? "DRAW" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase());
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
     * y is the pick code from createOdds (1 home, 3 draw, 2 away) and is passed unchanged to
     * whichever dialog opens. The choice depends on the R user id, the nickname, droidRealBet, the
     * real-bet start date and droidBetPopup.
     */
    public void placeBet(int y) {

        final int x = y;

        // An R id of "0" takes this branch, and here every path that opens a dialog opens
        // PlaceBetDialog; the date check decides only whether the dialog is also kept in the
        // field.
        if (Settings.getUserR(mainContext).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date eventDate = new Date();
                Date today = Calendar.getInstance().getTime();
                Date today1 = new Date();
                try {
                    // When the date cannot be parsed, eventDate keeps the value it was created
                    // with just before, and the exception is ignored.
                    eventDate = format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                }
                // The start date counts as reached when it is empty or the current time is after
                // the parsed date.
                if (allLinks.getActiveRealBetFromDate().equals("") || today1.after(eventDate)) {
                    placeBetDialog = new PlaceBetDialog(mainContext, game, teamTerms,
                            x, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(mainContext, game, teamTerms,
                            x, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(mainContext, game, teamTerms,
                        x, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(mainContext).equals("0")) {

            // A user with an R id and an empty nickname gets the age verification dialog first;
            // mainContext must be a MainActivity for the cast.
            if (Settings.getNickName(mainContext).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) mainContext, game, teamTerms,
                        x, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date eventDate = new Date();
                    Date today = Calendar.getInstance().getTime();
                    Date today1 = new Date();
                    try {
                        eventDate = format.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {

                    }

                    if (allLinks.getActiveRealBetFromDate().equals("") || today1.after(eventDate)) {
                        // A popup value of "1" always gives GameBetDialog and "0" always gives
                        // PlaceBetDialog; any other value is read as a bet-count threshold.
                        if (allLinks.getDroidBetPopup().equals("1")) {

                            gameBetDialog = new GameBetDialog(mainContext, game, teamTerms, x, leagueName, leagueId);
                            gameBetDialog.showDialog();


                        } else if (allLinks.getDroidBetPopup().equals("0")) {

                            placeBetDialog = new PlaceBetDialog(mainContext, game, teamTerms,
                                    x, leagueName, leagueId);
                            placeBetDialog.showDialog();

                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(mainContext))) {
                            gameBetDialog = new GameBetDialog(mainContext, game, teamTerms,
                                    x, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.ixlezo.ui.settings.Settings.getNUmberUserBets(mainContext))) {
                            placeBetDialog = new PlaceBetDialog(mainContext, game, teamTerms,
                                    x, leagueName, leagueId);

                            placeBetDialog.showDialog();

                        }

                    } else {

                        // Before the real-bet start date, registered users also get
                        // PlaceBetDialog.
                        new PlaceBetDialog(mainContext, game, teamTerms,
                                x, leagueName, leagueId).showDialog();

                    }

                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(mainContext, game, teamTerms,
                            x, leagueName, leagueId).showDialog();

                }
            }
        }
    }

    /**
     * Shows an error-style message in MainActivity's notification view and hides it again after
     * 2.5 seconds. A call made while the view is still visible is dropped, so quick repeat taps
     * show only the first message.
     */
    public void showDefaultNotification(String notifTxt) {
        if (((MainActivity) mainContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mainContext).notification.setVisibility(View.VISIBLE);
            // Height and text size come from the store as Long and Integer and must be present for
            // the unboxing; the 2000 and 500 values are passed through unchanged.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mainContext, notifTxt, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) mainContext).notification, 2000, 500);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mainContext).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Removing the pending runnables means an interstitial whose delay has not yet run is
        // never shown once the fragment stops; the handlers are nulled so a later stop finds
        // nothing to cancel.
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if (handlerInter != null) {
            if (runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
    }
}
