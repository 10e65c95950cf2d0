/*
 * Drives the running app through MainActivity to check how banners and ads appear, answer clicks
 * and report to the backend replacement, plus three direct checks on the video ad player library.
 * Each app test starts from AppRun.guestInMain, opens screens by module id with open and finds
 * banners with the recursive find. Queued main-thread work runs only when the test idles the
 * looper, so waits use AppRun.waitFor, often with a condition that never holds to run the looper
 * for a fixed time. Where a delay matters, idleFor moves the looper clock instead.
 */
package com.commericalmeritum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdView;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.smartadserver.android.videolibrary.SASPlayerAdConfig;
import com.smartadserver.android.videolibrary.SASPlayerDisplayConfig;
import com.smartadserver.android.videolibrary.SASVideoView;

import stub.backend.Stats;

/** The banner library as the app's lists call it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CommercialTest {

    /** Views of a type under root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        // Pre-order walk: the root comes first, then each child subtree in child index order, so
        // get(0) is the first match met from the top of the layout.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static View open(MainActivity main, String moduleId) throws Exception {
        View screen = main.findViewById(R.id.fragment_main);
        main.openFragment(moduleId, screen);
        // A condition that never holds makes waitFor run the main looper for the whole 500 ms, so
        // the new fragment can load and lay out before the caller looks into screen.
        AppRun.waitFor(() -> false, 500);
        return screen;
    }

    static Intent clickAndGetOpened(MainActivity main, View view) {
        // Drains intents started earlier, so the one returned can only come from this click; null
        // means the click started nothing.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pictureBannerShowsInNewsListAndItsClickOpensItsTarget() throws Exception {
        MainActivity main = AppRun.guestInMain();
        View screen = open(main, "10");
        // Waits up to 5 s for the first banner's image to be set before clicking it.
        assertTrue(AppRun.waitFor(() -> find(screen, PictureBanner.class).get(0).getDrawable() != null, 5000));

        Intent opened = clickAndGetOpened(main, find(screen, PictureBanner.class).get(0));
        // A banner click is expected to start an ACTION_VIEW intent carrying the banner's target
        // link.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://sponsor.example/news", opened.getDataString());
    }

    @Test
    public void impressionsClicksAndVisitsReachBackendWhenAppLeaves() throws Exception {
        MainActivity main = AppRun.guestInMain();
        // Baselines are taken first because these static backend counters outlive a single test;
        // the test only checks that they grow.
        int impressions = Stats.IMPRESSIONS.getOrDefault("4", 0);
        int clicks = Stats.CLICKS.getOrDefault("4", 0);
        int visits = Stats.VISITS.size();
        View screen = open(main, "10");
        find(screen, PictureBanner.class).get(0).performClick();
        // back from the banner's page, then the user leaves the app
        Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
        // Pause, stop, restart, start and resume replay the activity coming back to the front
        // after the banner's page, with the app still in the foreground.
        lifecycle.callActivityOnPause(main);
        lifecycle.callActivityOnStop(main);
        lifecycle.callActivityOnRestart(main);
        lifecycle.callActivityOnStart(main);
        lifecycle.callActivityOnResume(main);
        AppRun.waitFor(() -> false, 500);
        // Reporting this process as cached makes the shadow ActivityManager show the app as not in
        // the foreground, so the pause and stop that follow look like the user leaving.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        lifecycle.callActivityOnPause(main);
        lifecycle.callActivityOnStop(main);

        String user = com.esports.service.settings.Settings.getUserD(main);
        // Waits up to 10 s; the copy gives the stream a fixed list, and skip(visits) ignores
        // visits logged before this test. The visit must start with the prefix built from "10" and
        // this device's user id.
        assertTrue(AppRun.waitFor(() -> Stats.CLICKS.getOrDefault("4", 0) > clicks
                && new ArrayList<>(Stats.VISITS).stream().skip(visits).anyMatch(v -> v.startsWith("10;" + user + ";10;")), 10000));
        assertTrue(Stats.IMPRESSIONS.get("4") > impressions);
    }

    @Test
    public void videoBannerStartsItsPlayerAtTheStoredPosition() throws Exception {
        // stopPosition is static and survives between tests, so it is reset to 0 before the first
        // banner player starts.
        Util.stopPosition = 0;
        MainActivity main = AppRun.guestInMain();
        View screen = main.findViewById(R.id.fragment_main);
        VideoBanner banner = find(screen, VideoBanner.class).get(0);
        View scroll = main.findViewById(R.id.home_scroll);
        // Summing getTop from the banner up to, but not including, the scroll view gives the
        // banner's offset inside the scrolled content; scrolling there brings it on screen before
        // its player is checked.
        int top = 0;
        for (View v = banner; v != scroll; v = (View) v.getParent()) {
            top += v.getTop();
        }
        scroll.scrollTo(0, top);
        AppRun.waitFor(() -> false, 300);
        // The library's view wraps a platform VideoView, whose shadow records the state and URI
        // checked below.
        VideoView player = find(banner, SASVideoView.class).get(0).getInternalVideoView();
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        assertEquals("https://cdn.example/video/banner.mp4", shadowOf(player).getVideoURIString());

        player.seekTo(7000); // stands for 7 s of playing: no video plays here
        // Leaving home for module "10" and returning to "1" builds the home banner again, so again
        // is a new player.
        open(main, "10");
        open(main, "1");
        VideoView again = find(find(screen, VideoBanner.class).get(0), SASVideoView.class).get(0).getInternalVideoView();
        assertEquals(ShadowVideoView.START, shadowOf(again).getCurrentVideoState());
        // The new player starts from 7000 ms, the position the first player had reached, not from
        // 0.
        assertEquals(7000, again.getCurrentPosition());
    }

    @Test
    public void preRollPlaysBeforeEveryNthVideoThenTheVideoOpens() throws Exception {
        MainActivity main = AppRun.guestInMain();
        open(main, "20");
        RecyclerView list = main.findViewById(R.id.tvList);
        // The list rows the app cached under "youtubeNews", read to know which video each click
        // must open.
        List<HomeScreenNews> rows = (List<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews");
        // the served pre-roll (page 20, type 3, count 2) comes before rows 0, 2, 4... (row 1 is an ad)
        for (int row : new int[]{0, 3, 2}) {
            // The video id is the part of the row's link after "watch?v=", which the started
            // activity must carry as KEY_VIDEO_ID.
            String videoId = rows.get(row).getNewsYoutubeURL().split("watch\\?v=")[1];
            Intent opened = clickAndGetOpened(main, list.getChildAt(row));
            AppRun.waitFor(() -> false, 200);
            CommercialDialog preRoll = (CommercialDialog) main.getSupportFragmentManager().findFragmentByTag("commercial");
            // On an even row the click starts nothing: the pre-roll dialog comes first, and only
            // pressing its close button starts the video activity.
            if (row % 2 == 0) {
                assertNull(opened);
                VideoView player = find(preRoll.getView(), SASVideoView.class).get(0).getInternalVideoView();
                assertEquals("https://cdn.example/video/preroll.mp4", shadowOf(player).getVideoURIString());
                preRoll.getView().findViewById(R.id.commercial_close).performClick();
                AppRun.waitFor(() -> false, 200);
                opened = shadowOf(main).getNextStartedActivity();
            } else {
                assertNull(preRoll);
            }
            // Both paths end the same way, with the video activity for this row's id.
            assertEquals(YoutubeActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(videoId, opened.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        }
    }

    @Test
    public void matchPageInterstitialAfterNTapsOnceOrAfterADelayNotOverAGame() throws Exception {
        MainActivity main = AppRun.guestInMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        // the served full-screen banner (page 700, type 4) has close delay 3: the 3rd tap shows it
        openHomeMatch(main);
        View tab = main.findViewById(R.id.main_home);
        // Six taps: with close delay 3 only tap 3 shows the page, and after it is dismissed taps 4
        // to 6 show nothing, so it appears once.
        for (int tap = 1; tap <= 6; tap++) {
            tab.performClick();
            AppRun.waitFor(() -> false, 100);
            DialogFragment shown = (DialogFragment) fragments.findFragmentByTag("commercial");
            // The tap number is the assertion message, so a failure names the tap.
            assertEquals("tap " + tap, tap == 3, shown != null);
            if (shown != null) {
                shown.dismiss();
                AppRun.waitFor(() -> false, 100);
            }
        }

        // With "gameShowed" set, three taps show nothing; the flag is cleared afterwards because
        // the application object keeps it for the checks that follow.
        MyApplication.getInstance().set("gameShowed", true);
        openHomeMatch(main);
        for (int tap = 1; tap <= 3; tap++) {
            main.findViewById(R.id.main_home).performClick();
        }
        AppRun.waitFor(() -> false, 100);
        assertNull(fragments.findFragmentByTag("commercial"));
        MyApplication.getInstance().set("gameShowed", false);

        // a close delay above 100 shows it (delay - 100) seconds after the page opens
        for (Banner banner : (List<Banner>) MyApplication.getInstance().get("banners")) {
            if (banner.getBannerType().equals("4")) {
                // With "102" the page should show 102 − 100 = 2 s after the match page opens.
                banner.setCloseDelay("102");
            }
        }
        openHomeMatch(main);
        // idleFor moves the looper clock: at 1.9 s nothing is shown, and 0.2 s later, at 2.1 s,
        // the page is there, bracketing the 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(fragments.findFragmentByTag("commercial"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(fragments.findFragmentByTag("commercial"));
    }

    /** Home, then a tap on its match row: the home match page. */
    static void openHomeMatch(MainActivity main) throws Exception {
        open(main, "1");
        ((RecyclerView) main.findViewById(R.id.home_header_list)).getChildAt(0).performClick();
        // Lets the match page open before the caller taps or looks for dialogs.
        AppRun.waitFor(() -> false, 300);
    }

    @Test
    public void liveScoresTakeTheBannerOfTheirPageAndPositionElseAnAd() throws Exception {
        MainActivity main = AppRun.guestInMain();
        View screen = open(main, "50");
        List<PictureBanner> pictures = find(screen, PictureBanner.class);
        // the header takes position 0, the list the banner placed at league 1
        assertEquals("https://sponsor.example/live", clickAndGetOpened(main, pictures.get(0)).getDataString());
        assertEquals("https://sponsor.example/live2", clickAndGetOpened(main, pictures.get(1)).getDataString());
        // With picture banners in place the ad space stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.adspace).getVisibility());

        // no picture banner for the header: the last banner's AdMob flag "1" puts an ad there
        List<Banner> banners = (List<Banner>) MyApplication.getInstance().get("banners");
        // Removing page 50's position "0" banner from the app's own list leaves the header without
        // a picture the next time the page opens.
        banners.removeIf(b -> b.getAppPageIndex().equals("50") && b.getPosition().equals("0"));
        open(main, "50");
        assertEquals(View.GONE, screen.findViewById(R.id.banner_picture).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adspace).getVisibility());
        // Exactly one ad view sits in the ad space.
        assertEquals(1, find(screen.findViewById(R.id.adspace), AdView.class).size());

        // Setting the last banner's flag to "0" removes that fallback: the ad space hides and no
        // ad view is left anywhere on the screen.
        banners.get(banners.size() - 1).setGoogleAdMobStatus("0");
        open(main, "50");
        assertEquals(View.GONE, screen.findViewById(R.id.adspace).getVisibility());
        assertTrue(find(screen, AdView.class).isEmpty());
    }

    @Test
    public void anAdPlayerPageThatCannotLoadIsReportedUnreachable() {
        SASVideoView player = new SASVideoView(RuntimeEnvironment.getApplication(), new SASPlayerDisplayConfig());
        List<String> errors = new ArrayList<>();
        player.setOnAdErrorListener(error -> errors.add(error.getErrorMessage()));
        // start loads the player page in the view's inner WebView; its URL must carry the "?nwid="
        // parameter.
        player.start();
        WebView page = find(player, WebView.class).get(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("?nwid="));
        // Feeding the page's own client a host lookup failure for that URL must reach the error
        // listener exactly once, with the unreachable message.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", url);
        assertEquals(List.of("Ad player url is unreachable"), errors);
    }

    @Test
    public void anAdLinkThatNoAppOpensLeavesThePlayerRunning() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so starting one for a link nothing handles would fail the test
        // unless the player catches it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SASVideoView player = new SASVideoView(RuntimeEnvironment.getApplication(), new SASPlayerDisplayConfig());
        WebView page = find(player, WebView.class).get(0);
        // A true return means the client took over the link and the page does not load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "unknown-scheme:ad"));
    }

    @Test
    public void extraAdParametersKeepTheirNameInEveryLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Lower-casing "I" in Turkish gives a dotless ı, so a name lower-cased with the default
        // locale would not become "sas_item".
        Locale.setDefault(new Locale("tr"));
        try {
            SASPlayerAdConfig config = new SASPlayerAdConfig(1, 2, "3", 4, null);
            config.setExtraParameters(Map.of("ITEM", "x"));
            assertEquals("x", new JSONObject(config.getCallConfigJSON(new JSONObject())).getString("sas_item"));
        } finally {
            // Restored in finally so a failing assertion cannot leave the Turkish default for
            // later tests.
            Locale.setDefault(locale);
        }
    }
}
