/*
 * Runs the main drawer screen: it builds the toolbar, drawer and header, copies the loaded app
 * terms into the module's term type for the drawer adapter, starts background tasks and adds the
 * home news fragment. The drawer code calls back through the HandleFragments methods
 * (openFragment, openWebView, refreashAdapter, lockNavigationMenu, dismisPopUp), which swap
 * fragments inside R.id.fragment_main or open links in a Custom Tab, an external browser or, below
 * Android N, a WebSocialFragment. Shared data comes from MyApplication keys such as "appTerms",
 * "wParser", "allLinks", "redownloadData" and "youtubeFlag". When the app goes to the background,
 * onStop sets "redownloadData" to true, unless openingWeb is set or "youtubeFlag" is true. The
 * next onResume then starts the downloads again, and checkFinish sets the flag back to false once
 * they finish.
 */
package com.ixlezo.ui.activites;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixlezo.R;
import com.ixlezo.fantasygame.DownloadUserBets;
import com.ixlezo.fantasygame.FantasyLoginDialog;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.download.DownloadFacebookProfilePicture;
import com.ixlezo.models.download.FacebookPictureResponse;
import com.ixlezo.models.download.Redownload;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.LoginLogoutDialog;
import com.ixlezo.models.pojo.MenuItem;
import com.ixlezo.ui.fragments.ContactUsFragment;
import com.ixlezo.ui.fragments.HeroesFragment;
import com.ixlezo.ui.fragments.NewsFragment;
import com.ixlezo.ui.fragments.PartnersFragment;
import com.ixlezo.ui.fragments.TvFragment;
import com.ixlezo.ui.fragments.about.ClubFragment;
import com.ixlezo.ui.fragments.about.HistoryFragment;
import com.ixlezo.ui.fragments.about.OrganizationFragment;
import com.ixlezo.ui.fragments.about.StadiumFragment;
import com.ixlezo.ui.fragments.about.SymbolsFragment;
import com.ixlezo.ui.fragments.about.TitlesFragment;
import com.ixlezo.ui.fragments.home_swipe.NewsHomeFragment;
import com.ixlezo.ui.fragments.livescores.LiveScoresFragment;
import com.ixlezo.ui.fragments.playersmanagers.ManagerFragment;
import com.ixlezo.ui.fragments.playersmanagers.PlayersFragment;
import com.ixlezo.ui.fragments.predicitions.PredictionsFragment;
import com.ixlezo.ui.fragments.standings.LeaguesFragment;
import com.ixlezo.ui.fragments.torcida.TorcidaFragment;
import com.ixlezo.ui.fragments.web.WebSocialFragment;
import com.ixlezo.ui.pushnotifications.NotificationUtils;
import com.ixlezo.ui.quiz.QuizLoginDialog;
import com.ixlezo.ui.settings.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * <b>Main Activity</b>
 * <p>
 * This activity is the main activity for menu in which contain several fragments.
 * Here is the logic for downloading data when some fragments are required
 * and parsing data which is related to menu.
 * </p>
 */
public class MainActivity extends AppCompatActivity implements UtilResponse, HandleFragments, FacebookPictureResponse, AsyncResponsePush, OpenWeb {


    /**
     * Filled only by prepareMenuData, which appends one home entry each time it is called.
     */
    private ArrayList<MenuItem> headers = new ArrayList<>();
    /***
     *   Activity context.
     */
    private Context context;
    /***
     *   Gets CreateDrawerAdapter instance for menu.
     */
    private CreateDrawerAdapter createDrawerAdapter;
    /***
     *   Gets pop up window.
     */
    private PopupWindow pw;
    /***
     *   Gets FragmentManager object for showing fragments and for manipulating it.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /***
     *   Gets Fragment object.
     */
    public Fragment fragment;
    /***
     *   Gets AlphaAnimation object for animating a fading effect on buttons.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
    /***
     *   Gets boolean for clicking standings button, if is true, the button is disabled.
     */
    private boolean clickableStandings = false;
    /***
     *   Gets HandleFragments interface for handling fragments.
     */
    private HandleFragments delegate = this;
    /***
     *   Gets Redownload object for re-downloading data.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /***
     *   Push setting value sent together with the token.
     */
    String pushValue = "";
    /***
     *   Gets DrawerLayout object for menu.
     */
    DrawerLayout drawer;
    /***
     *   Counts drawer closes after a menu adapter refresh was requested.
     */
    private int adapterRefreash = 0;
    /**
     * Replaced by the pre-N branch of openWeb with a bundle that holds the "link" key.
     * openFragment passes whatever value is current to several fragments: null until such a web
     * open has happened, and that link bundle afterwards.
     */
    private Bundle bundle;
    /***
     *   Gets CoordinatorLayout object for handling all views of activity.
     */
    CoordinatorLayout frame;
    /***
     *   Gets RelativeLayout object for notification.
     */
    public RelativeLayout notification;
    /**
     * Points at this activity once onCreate runs, so holders of the field reach the openWeb
     * overloads below.
     */
    public OpenWeb openWeb;
    /**
     * Created in onCreate and again in onResume after a return from the background. onResume reads
     * its betResultDialog to remove a dialog left on screen.
     */
    public DownloadUserBets downloadUserBets;
    /***
     *   Gets boolean for opening new web pages.
     */
    public boolean openingWeb = false;
    /**
     * Built in onCreate, registered for two actions in onResume and unregistered in onPause, so it
     * only receives broadcasts while the activity is in the foreground.
     */
    private BroadcastReceiver broadcastReceiver;
    private ImageView ivAvatar;
    /**
     * Set in onStart. onStop turns the elapsed time into whole seconds for Utils.measureTime.
     */
    long currentTime;
    /**
     * Content root of the window. Its window token is used each time the soft keyboard is hidden.
     */
    private View view;
    public QuizLoginDialog quizLoginDialog;
    private FantasyLoginDialog fantasyLoginDialog;
    private NoInternetDialog noInternetDialog;
    private LoginLogoutDialog loginLogoutDialog;
    /**
     * Same object as this. It is handed to LoginLogoutDialog, which takes an AppCompatActivity.
     */
    public AppCompatActivity activity;
    /**
     * True at start and set again by onStop when the app is backgrounded. onResume downloads user
     * bets only while it is true and then clears it, so each return from the background triggers
     * one such download.
     */
    private boolean firstTimeInApp = true;
    /**
     * Copies of the "appTerms" entries in the module's own AppTerm type, in the same key order.
     * The drawer adapter reads them when refreshMenu or refreashAdapter builds it.
     */
    private LinkedHashMap<String, com.tordebex.pojo.AppTerm> termsForModul;


    /**
     * Builds the screen in a fixed order: views first, then the state the drawer needs, then the
     * listeners, the home fragment and the token task. The receiver is only created here; onResume
     * registers it.
     */
    @SuppressLint("ParcelCreator")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the Mobile Ads SDK with the application id string before any fragment is added.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty title keeps the toolbar free of the default activity label.
        getSupportActionBar().setTitle("");
        this.context = this;
        frame = (CoordinatorLayout) findViewById(R.id.coordiantor);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed. onDrawerSlide below shifts the content
        // sideways instead.
        drawer.setScrimColor(Color.TRANSPARENT);
        view = getWindow().getDecorView().findViewById(android.R.id.content);

        // When Util.chekingData() reports true, control passes to SplashScreenActivity. onStart
        // and onResume make the same check.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }

        openWeb = this;

        activity = this;
        // Stores this context under "guestContext" and sets the home counter to 0, so code reading
        // these keys sees values from this activity.
        MyApplication.getInstance().set("guestContext",context);
        MyApplication.getInstance().set(Constants.homeSCounter, 0);

        fantasyLoginDialog = new FantasyLoginDialog(this);
        loginLogoutDialog = new LoginLogoutDialog(activity, fragmentManager);
        quizLoginDialog = new QuizLoginDialog(this);
        // May be null when terms have not been loaded yet. The copy loop and the greeting below
        // both check for that.
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        Util.setupBetDialog(context, (AllLinks)MyApplication.getInstance().get("allLinks"));

        downloadUserBets = new DownloadUserBets(context);
        // THREAD_POOL_EXECUTOR lets this task run alongside the other AsyncTasks started here,
        // instead of queuing behind them on the serial default executor.
        downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Converts each app term into the module's AppTerm, keeping its key, id and text. A
        // LinkedHashMap keeps the order of the source map. When terms is null the map stays empty.
        termsForModul = new LinkedHashMap<String, com.tordebex.pojo.AppTerm>();
        if (terms != null) {
            for (Map.Entry<String, AppTerm> entry : terms.entrySet()) {
                com.tordebex.pojo.AppTerm moduleTerm = new com.tordebex.pojo.AppTerm();
                moduleTerm.setTermID(entry.getValue().getTermID());
                moduleTerm.setTerm(entry.getValue().getTerm());
                termsForModul.put(entry.getKey(), moduleTerm);
            }
        }

        // Besides syncing the hamburger icon, the toggle overrides the drawer callbacks to dismiss
        // pw, move the content and refresh the menu.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle    //sets hamburger and closing
                (this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                if (pw != null)
                    pw.dismiss();

                // Rebuilds the menu only once after a new redownload has finished. Clearing the
                // flag afterwards keeps later closes from rebuilding it again.
                if (MyApplication.getInstance().isNewRedownloadisFinished()) {
                    refreshMenu();
                    MyApplication.getInstance().setNewRedownloadisFinished(false);
                }
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View view, float slideArg) {
                super.onDrawerSlide(view, slideArg);

                //hide soft keyboard
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides any open soft keyboard while the drawer moves, so it does not cover the
                // menu.
                inputManager.hideSoftInputFromWindow(MainActivity.this.view.getWindowToken(), 0);

                // slideArg runs from 0 (closed) to 1 (fully open). For a drawer 300 px wide at
                // 0.5, the content frame moves 150 px, so it follows the drawer edge.
                float slideX = view.getWidth() * slideArg;
                frame.setTranslationX(slideX);

                // Brings the drawer view to the front and asks for a new layout, so it draws above
                // the shifted frame.
                drawer.bringChildToFront(view);
                drawer.requestLayout();

                if (pw != null)
                    pw.dismiss();
            }
        };

        // The value follows the system notification setting and is sent with the token by
        // SendToken below.
        if (Util.isNotificationEnabled(context))
            pushValue = "7";
        else
            pushValue = "0";

         Log.i("player_index", String.valueOf(MyApplication.getInstance().get("bestPLayerPictureIndex")));
        // refreshMenu reads "appTerms" without a null check, so it is called only when the terms
        // exist.
        if (MyApplication.getInstance().get("appTerms") != null) {
            refreshMenu();
        }
        ivAvatar = (ImageView) findViewById(R.id.user_picture);
        TextView tvName = (TextView) findViewById(R.id.tvNameOfUser);
        tvName.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        // The greeting uses the "holaGuest" term when logged out and the "holaUser" term when
        // logged in. A fixed English text is used when a term is missing. For example, a holaUser
        // term of "Hi" gives "Hi, " followed by the stored name. Nothing is set when no terms are
        // loaded.
        if (MyApplication.getInstance().get("appTerms") != null) {
            if (!Settings.isLoggedIn(getApplicationContext())) {
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("holaGuest") == null) {
                    tvName.setText("Hello Guest");

                } else {

                    tvName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("holaGuest").getTerm());
                }
            } else {
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("holaUser") == null) {
                    tvName.setText("Hello");
                } else {
                    tvName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("holaUser").getTerm() + ", " + Settings.getName(getApplicationContext()));
                }
            }
        }

        // A stored value of "0" means there is no profile picture. onResume writes "0" on a forced
        // logout. Any other value is passed to the download task, which calls returnPicture with
        // the bitmap.
        if(!com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(getApplicationContext()).equals("0")){
            DownloadFacebookProfilePicture downloadFacebookProfilePicture = new DownloadFacebookProfilePicture();
            downloadFacebookProfilePicture.facebookPictureResponse = this;
            Log.i("download_user_image","download_user_image");
            downloadFacebookProfilePicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(getApplicationContext()));
        }
            // Tapping the drawer header always opens the login/logout dialog, whatever the login
            // state.
            final RelativeLayout header = (RelativeLayout) findViewById(R.id.navigation_header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                           loginLogoutDialog.showDialog();
            }
        });

        // Registers the toggle and syncs the hamburger icon with the drawer's current open state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        ImageView rankingButton = (ImageView) findViewById(R.id.rankings_button);
        rankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickableStandings turns true once LeaguesFragment is shown, so repeated taps do
                // not stack more copies. enableRankings makes the button work again.
                if (!clickableStandings) {
                    //hide soft keyboard
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    v.startAnimation(animation);
                    fragment = new LeaguesFragment();

                    // Clears the back stack before the replace, so the leagues screen sits on a
                    // fresh stack with a single new entry.
                    Util.clearFragmentBackStack(fragmentManager);

                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    clickableStandings = true;

                }
            }
        });

        // The notification bar starts hidden and appears only during showNotification.
        notification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        notification.setVisibility(View.GONE);

       // Adds the home fragment under the back stack name "first_fragment", which clearHomeFrag
       // searches for.
       showHomeScreenFragment();


        // Sends the stored registration token together with pushValue. beginPushResponse receives
        // the result.
        SendToken sendToken = new SendToken(getApplicationContext(), "10", com.ixlezo.ui.settings.Settings.getRegIdToken(context), pushValue);
        sendToken.asyncResponsePush = this;
        sendToken.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        Log.i("regId", com.ixlezo.ui.settings.Settings.getRegIdToken(context));

        // On "registrationComplete" the app subscribes to the Firebase topic "global". On
        // "pushNotification" the message extra is read and dropped, so no further action follows.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };


    }

    /**
     * Shows msg in the notification bar in error style, using the height and text size stored in
     * MyApplication. A Handler hides the bar again after 2000 ms.
     */
    public void showNotification(String msg) {

        notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg, (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"),notification, 2000,500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Rebuilds termsForModul from "appTerms" and creates a new CreateDrawerAdapter from the parsed
     * "wParser" data. It expects "appTerms" to be present, because the loop dereferences the map
     * directly.
     */
    private void refreshMenu() {
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        termsForModul = new LinkedHashMap<String, com.tordebex.pojo.AppTerm>();
        for (Map.Entry<String, AppTerm> entry : terms.entrySet()) {
            com.tordebex.pojo.AppTerm moduleTerm = new com.tordebex.pojo.AppTerm();
            moduleTerm.setTermID(entry.getValue().getTermID());
            moduleTerm.setTerm(entry.getValue().getTerm());
            termsForModul.put(entry.getKey(), moduleTerm);
        }
        // The adapter gets the drawer, the terms and this activity as its HandleFragments
        // delegate, so menu taps come back to openFragment and the other callbacks.
        createDrawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), this
                , drawer, termsForModul, getSupportFragmentManager(), delegate);

    }


    /**
     * Uses add instead of replace, and names the entry "first_fragment". onBackPressed pops only
     * while more than one entry exists, so this home entry stays at the bottom.
     */
    private void showHomeScreenFragment() {
        fragment = new NewsHomeFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack("first_fragment").commit();
    }

    public void lockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Closing waits 100 ms, so a transaction committed just before it can start before the drawer
     * animates shut.
     */
    public void closeDrawer() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(Gravity.START);
            }
        }, 100);
    }

    public void enableRankings() {
        clickableStandings = false;
    }

    /**
     * The unregister here pairs with the two registrations in onResume, so the receiver is never
     * registered twice.
     */
    @Override
    protected void onPause() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStart() {

        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }
        super.onStart();
        // Start of the visible period that onStop measures.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Removes the login dialogs when the activity stops, so they do not remain after it
        // returns.
        quizLoginDialog.removeDialog();
        loginLogoutDialog.removeDialog();

        // Leaving for a page this activity opened sets openingWeb, and that case is skipped. The
        // "youtubeFlag" cast needs the key to hold a Boolean. onResume stores false there each
        // time it passes the splash check.
        if (!openingWeb)
            if (NotificationUtils.isAppIsInBackground(this) && !(Boolean) MyApplication.getInstance().get("youtubeFlag")) {
                // Marks the data for a redownload on the next onResume, and allows one more user
                // bets download. When online, it also sends the collected impressions, clicks and
                // user statistics.
                MyApplication.getInstance().set("redownloadData", true);
                firstTimeInApp = true;
                if (Util.isNetworkConnected(context)) {
                    SendUserImpressionsAndClicks sendUserImpressionsAndClicks = new SendUserImpressionsAndClicks(context, "10");
                    sendUserImpressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    SendUserStat sendUserStat = new SendUserStat(context,"10");
                    sendUserStat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

        Log.i("loging", "stop");
        long diff = System.currentTimeMillis() - currentTime;
        // Integer division drops the remainder: 65,400 ms gives 65 seconds.
        long seconds = diff / 1000;

        Utils.measureTime(getApplicationContext(), seconds);
        if(noInternetDialog != null){
            noInternetDialog.removeNoInternetDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it and dismisses pw. Otherwise it pops only while
        // more than one entry is on the stack. With a single entry, Back does nothing and the
        // activity stays open.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            if (pw != null)
                pw.dismiss();
        } else {

            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();

            }

        }
    }

    /**
     * On Android N and higher the url opens in a Custom Tab with the red toolbar and the slide-in
     * animation. openingWeb is set so that onStop does not treat the switch as going to the
     * background. On older versions the back stack is cleared, a WebSocialFragment with the "link"
     * argument replaces the content, and the drawer closes after 100 ms.
     */
    public void openWeb(String url, Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));

        } else {
            bundle = new Bundle();
            fragmentManager = getSupportFragmentManager();
            Util.clearFragmentBackStack(fragmentManager);

            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawer(Gravity.START);
                }
            }, 100);
        }
    }


    /**
     * Same as the two-argument openWeb, except that the pre-N branch clears the back stack only
     * when clearStack is true. With false, the web fragment goes above the current screen, so Back
     * returns to it.
     */
    public void openWeb(String url, Context context, boolean clearStack) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));

        } else {
            bundle = new Bundle();
            fragmentManager = getSupportFragmentManager();
            if (clearStack)
                Util.clearFragmentBackStack(fragmentManager);
            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawer(Gravity.START);
                }
            }, 100);
        }

    }


    /**
     * Appends one HOME entry to headers, named by the "menuHome" term or by "HOME" when that term
     * is missing. It reads "appTerms" without a null check, and decodes the icon bitmap again on
     * each call.
     */
    private void prepareMenuData() {

        MenuItem menuItem = new MenuItem();
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHome") == null) {
            menuItem.setName("HOME");
        } else {
            menuItem.setName(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHome").getTerm());
        }
        menuItem.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mail_register));
        headers.add(menuItem);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Any return to the foreground clears openingWeb, so a later real backgrounding is counted
        // again in onStop.
        openingWeb = false;

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Removes a bet result dialog still shown from an earlier download.
        if(downloadUserBets !=null)
            if(downloadUserBets.betResultDialog !=null)
            downloadUserBets.betResultDialog.removeDialog();

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }

        // Unlike onCreate and onStart, this branch starts SplashScreenActivity without finishing
        // this activity.
        if(Util.chekingData()){
            startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
        }else {
            // The cast needs "redownloadData" to hold a Boolean. onStop sets it to true when the
            // app goes to the background, and checkFinish sets it to false after a download
            // finishes.
            if ((boolean) MyApplication.getInstance().get("redownloadData") == true) {

                if (Settings.isLoggedIn(context)) {
                    // A logged-in user whose getUserR value is not numeric is logged out: the flag
                    // is cleared, the bet count is set to "0", the nickname is emptied, the cached
                    // bets and bet match ids are replaced with empty collections, the Facebook
                    // session is closed and the picture marker is set to "0".
                    if (!Util.isNumeric(Settings.getUserR(context))) {
                        Settings.setLoggedIn(context, false);
                        Settings.setLoggedIn(context, false);
                        com.ixlezo.ui.settings.Settings.setNumberUserBets(context, "0");
                        Settings.setNickName(context, "");

                        MyApplication.getInstance().set("userBets", new ArrayList<>());
                        LinkedHashMap<String, Object> userBetMatchIds = new LinkedHashMap<String, Object>();
                        MyApplication.getInstance().set("betMatchIds", userBetMatchIds);

                        LoginManager.getInstance().logOut();
                        if (!com.ixlezo.ui.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                            com.ixlezo.ui.settings.Settings.setFacebookProfilePicture(context, "0");
                        }
                    }

                }

                // Downloads user bets only on the first resume after a return from the background,
                // then clears firstTimeInApp so later resumes skip it.
                if(!Settings.getUserR(context).equals("0") && firstTimeInApp) {
                    downloadUserBets = new DownloadUserBets(context);
                    downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    firstTimeInApp =false;
                    Log.i("download_userbet_data","download_userbet_data");
                }

                // A getUserR value of "0" leads to GuestActivity, leaving "redownloadData" true.
                // Any other value starts the redownload, which ends in checkFinish.
                if(!Settings.getUserR(context).equals("0")){
                    redownload.downloadData();
                }
                else {
                    MyApplication.getInstance().set("redownloadData", true);
                    Intent intent = new Intent(context,GuestActivity.class);
                    finish();
                    startActivity(intent);
                }

            }

            // registering the receiver for new notification
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                    new IntentFilter("registrationComplete"));

            // The same receiver is registered for a second action. The onReceive code tells the
            // two actions apart.
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                    new IntentFilter("pushNotification"));

            // clear the notification area when the app is opened
            NotificationUtils.clearNotifications(getApplicationContext());
            // Resets the flag read in onStop, so a later backgrounding is counted unless something
            // sets it to true again.
            MyApplication.getInstance().set("youtubeFlag", false);
        }
    }

    /**
     * Keeps pw so that closing or sliding the drawer, or pressing Back, can dismiss it.
     */
    @Override
    public void dismisPopUp(PopupWindow pw) {
        this.pw = pw;
    }


    /**
     * While a cell of the sub strip is touched the drawer is locked open, so a sideways drag
     * scrolls the strip instead of closing the drawer. Returning false lets the list still
     * handle the touch.
     */
    @Override
    public void lockNavigationMenu(LinearLayout menuList) {
        // Moves leave the lock as the down event set it, until an up or cancel event unlocks the
        // drawer.
        menuList.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                            else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                                unLockNavigationDrawer();
                            return false;
                        }
                    });
    }

    /**
     * Each call adds another listener to the drawer and resets the shared counter to 0. Only the
     * first close after a call rebuilds the adapter, because the counter is already 1 on later
     * closes. Each listener takes itself off the drawer at the first close it sees.
     */
    @Override
    public void refreashAdapter() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (adapterRefreash < 1) {
                    createDrawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), MainActivity.this
                            , drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);
                }
                adapterRefreash++;
                drawer.removeDrawerListener(this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Resetting after the add still works, because the listener reads the counter only at a
        // later close.
        adapterRefreash = 0;

    }

    /**
     * Opens a web menu cell. Nothing happens when the open flag or the decoded link is empty, or
     * when the flag is neither "0" nor "1". "0" opens the link in an external browser and sets
     * openingWeb. "1" opens it through openWeb. Both paths close the drawer and record the cell
     * index, with the getUserR id when logged in and the getUserD id otherwise.
     */
    @Override
    public void openWebView(MenuCell menuCell) {
        String openInApp = menuCell.getWebOpenInApp();
        String link = null;
        try {
            // Decodes percent escapes from the stored url, so "%20" becomes a space. UTF-8 is a
            // charset every Java platform must support, so the catch below only logs.
            link = URLDecoder.decode(menuCell.getWebUrl(), "UTF-8");
            if (!openInApp.isEmpty() && !link.isEmpty())
                if (openInApp.equals("0")) {
                    openingWeb = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
                    closeDrawer();
                    startActivity(intent);

                    if (Settings.isLoggedIn(context))
                        com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), menuCell.getIndex());
                    else
                        com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), menuCell.getIndex());
                } else if (openInApp.equals("1")) {
                    openWeb(link, context);

                    closeDrawer();

                    if (Settings.isLoggedIn(context))
                        com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), menuCell.getIndex());
                    else
                        com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), menuCell.getIndex());
                }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * When isFinish is true and getUserR is "0", control passes to GuestActivity. Every true case
     * sets "redownloadData" to false, so the next onResume does not download again before another
     * backgrounding, and removes any no-internet dialog. The result is always false.
     */
    @Override
    public boolean checkFinish(boolean isFinish) {
        if(isFinish){
            if (Settings.getUserR(context).equals("0")) {
                Intent intent = new Intent(context,GuestActivity.class);

                finish();
                startActivity(intent);
        }
            MyApplication.getInstance().set("redownloadData",false);
            if(noInternetDialog != null){
                noInternetDialog.removeNoInternetDialog();
            }


        }
        return false;
    }

    /**
     * Pops the entry named "first_fragment" together with everything above it. popBackStack runs
     * asynchronously, so the entry count does not shrink while the loop is running.
     */
    private void clearHomeFrag(){
        if(fragmentManager.getBackStackEntryCount() > 0){
            for(int i = 0 ; i < fragmentManager.getBackStackEntryCount(); ++i) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                if("first_fragment".equals(entry.getName())) {
                    fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }
    /**
     * The back stack is cleared before every switch. An id that matches no case opens the web link
     * of the menu cell with that id, if it has one, and otherwise nothing.
     */
    @Override
    public void openFragment(String moduleId, View view) {
        Util.clearFragmentBackStack(fragmentManager);

        switch (moduleId) {

            // Removes any older home entry first, then adds the new home fragment under the same
            // "first_fragment" name, so the name stays findable.
            case "1":
                clearHomeFrag();
                fragment = new NewsHomeFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("first_fragment").commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "50":
                fragment = new LiveScoresFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "10":
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "20":
                fragment = new TvFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "190":
                fragment = new PlayersFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "200":
                fragment = new ManagerFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            // Link cases take their url from the "allLinks" object and record the module id as a
            // statistic, with the getUserR id when logged in and the getUserD id otherwise.
            case "210":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(), context);

                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "220":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(), context);
                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "230":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(), context);
                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "240":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(), context);
                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "140":
                fragment = new HistoryFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "460":
                fragment = new TitlesFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "160":
                fragment = new StadiumFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "290":
                fragment = new SymbolsFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "250":
                fragment = new ClubFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "270":
                fragment = new OrganizationFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "70":
                fragment = new PartnersFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;
            case "340":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL(), context);
                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "300":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), context);
                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case "30":
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl(), context);

                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            // These three cases record the statistic first, set openingWeb, and then open a fixed
            // address in an external browser.
            case "341":
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                ((MainActivity) context).openingWeb = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://members.example/login"));
                startActivity(intent);
                break;
            case "360":
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                ((MainActivity) context).openingWeb = true;
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://members.example/seja-socio"));
                startActivity(intent2);
                break;
            // The statistic for this case is recorded under "360" instead of its own id.
            case "472":
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "360");
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "360");
                ((MainActivity) context).openingWeb = true;
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setData(Uri.parse("https://members.example/vantagens"));
                startActivity(intent3);
                break;
            case "480":

                fragment = new HeroesFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;

            case "490":
                fragment = new TorcidaFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;

            case "130":

                fragment = new ContactUsFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                ((MainActivity) context).closeDrawer();
                break;

            // Opens predictions only when a network is available. Otherwise it shows the
            // "networkProblem" term, or the fixed text when that term is missing. The drawer
            // closes in both cases.
            case "620":
                view.startAnimation(animation);

                if (Util.isNetworkConnected(getApplicationContext())) {
                    fragment = new PredictionsFragment();
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
                    else {
                        showNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null ?"Sin conexión a internet...":((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm());
                }
                ((MainActivity) context).closeDrawer();
                break;
            case "850":

                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink(), context);

                ((MainActivity) context).closeDrawer();
                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            case("151"):

                openWeb("http://www.fpf-pe.com.br/pt/competicoes/jogos.php?ID=160&CAT=4&CAMP=80", context);

                if (Settings.isLoggedIn(context))
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), moduleId);
                else
                    com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), moduleId);
                break;
            // Every parsed menu cell is checked, so several cells sharing the index would each
            // open their link.
            default:
                // Web cells (ids generated from 100) of the menu designs that don't call openWebView.
                for (MenuCell menuCell : new com.tordebex.pojo.Util((WraperParser) MyApplication.getInstance().get("wParser"), this).getMenuCellsList())
                    if (menuCell.getIndex().equals(moduleId) && !menuCell.getWebUrl().isEmpty())
                        openWebView(menuCell);
        }
    }

    @Override
    public void returnPicture(Bitmap picture) {
        // Called by DownloadFacebookProfilePicture with the downloaded bitmap, which replaces the
        // header avatar.
        ivAvatar.setImageBitmap(picture);
    }

    @Override
    public String beginPushResponse(String response) {
        // Logs the response from the token task and returns null.
        Log.i("push", response);
        return null;
    }
          /**
           * A banner flagged "1" opens through openWeb without clearing the back stack, so Back
           * returns to the current screen. Any other flag sets openingWeb and opens the target in
           * an external browser.
           */
          @Override
    public void openLink(Banner banner) {

          if (banner.getOpenInApp().equals("1")) {
              openWeb(banner.getTargetUrl(), context,false);

          } else {
              openingWeb = true;
              Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(banner.getTargetUrl()));
              startActivity(intent);
          }
    }
}
