/*
 * Robolectric tests that start the app as a guest, open live scores through menu entry "50" and
 * check the leagues list, a league's games, the match page's web view and what shows when the
 * network is gone, all against the stub backend. The static helpers read the fragment in
 * R.id.fragment_main, flatten every TextView under a view into one "|"-separated string so rows
 * can be matched by their texts, and advance the main looper's fake clock. A test that changes a
 * served feed scripts it with Backend.script and undoes that in a finally block, so a failing
 * assertion still leaves the stock file for the tests that follow. openLeague and find expect an
 * activity already on the main screen.
 */
package com.ixlezo.ui.fragments.livescores;

import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.guestInMainWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.ixlezo.ui.fragments.web.HomeScreenSR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;

import stub.backend.Backend;

/**
 * NATIVE graphics mode makes views draw for real, which the screenshots taken in these tests rely
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("unchecked")
public class LiveScoresTest {

    /**
     * Schedule feeds as served by the stub backend: the games of "Campeonato Estadual" are fetched
     * from FEED_17, and the tests that script FEED_18 then open "Copa Regional" and see that
     * feed's games.
     */
    static final String FEED_17 = "/esports/content/schedule1/schedule_17.gz";
    static final String FEED_18 = "/esports/content/schedule1/schedule_18.gz";

    /**
     * Gives null while no fragment sits in the container.
     */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The view of this id on the screen shown. */
    public static <T extends View> T find(MainActivity main, int id) {
        // requireView throws IllegalStateException if the shown fragment has no view yet; the
        // unchecked cast means a wrong view type fails only at the caller's assignment, as a
        // ClassCastException.
        return (T) shown(main).requireView().findViewById(id);
    }

    /** Every text shown under the view, each followed by "|". */
    public static String texts(View view) {
        // TextViews are tested first, so a row holding "Leões FC" and "1 - 0" flattens to "Leões
        // FC|1 - 0|", the form the contains checks below look for.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither text nor group
        // adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The view types of the list's rows: 0 header, 1 tournament, 2 picture, 3 video banner, 7/8 AdMob. */
    public static String rows(RecyclerView list) {
        StringBuilder types = new StringBuilder();
        // Goes by the adapter rather than by laid out children, so rows scrolled out of sight are
        // counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.append(list.getAdapter().getItemViewType(i)).append(' ');
        }
        // trim drops the trailing space, leaving for example "0 1 1 2 8 0 1".
        return types.toString().trim();
    }

    /** Taps the list row showing this text. */
    public static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Adding "|" makes the text match only where it ends one TextView's text, so "16:0"
            // does not match a row showing "16:00". Only children currently attached to the list
            // are searched.
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                // Clicks the inner R.id.row when the row's layout has one, otherwise the whole
                // item view.
                View row = list.getChildAt(i).findViewById(R.id.row);
                (row != null ? row : list.getChildAt(i)).performClick();
                return;
            }
        }
        // The message carries every visible text, so a failure shows what the list held instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Lets posted and animated work of the next second (fake clock) run. */
    public static void settle() {
        // idleFor runs every task that falls due within the next second of the looper's clock, one
        // second after the tap for example.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** From the menu's live scores, opens the league row with this name: its games. */
    static RecyclerView openLeague(MainActivity main, String league) throws Exception {
        main.openFragment("50", null);
        AppRun.waitFor(() -> shown(main) instanceof LiveScoresFragment, 3000);
        tap((RecyclerView) main.findViewById(R.id.expLeagues1), league);
        // The games screen gets up to 20 seconds to replace the leagues list; settle then lets its
        // first layout and animations finish before the list is returned.
        AppRun.waitFor(() -> shown(main) instanceof LiveScoresPredictionDetailsFragment, 20000);
        settle();
        return main.findViewById(R.id.recylerLivescoreDetails);
    }

    @Test
    public void liveScoresListTheLeaguesWithTheirBannersAndAds() throws Exception {
        MainActivity main = AppRun.guestInMain();
        main.openFragment("50", null);
        AppRun.waitFor(() -> shown(main) instanceof LiveScoresFragment, 3000);
        RecyclerView list = main.findViewById(R.id.expLeagues1);
        AppRun.screenshot(main, new File("target/screens/live-leagues.png"));

        String shown = texts(list);
        // The whole text is the failure message, so a wrong order shows in the test report.
        assertTrue(shown, shown.startsWith("Brasil|Campeonato Estadual|Copa Regional|"));
        // header, 2 tournaments, the page-50 banner of position 1, the AdMob video, header, tournament
        assertEquals("0 1 1 2 8 0 1", rows(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_picture).getVisibility());
    }

    @Test
    public void aLeaguesGamesAreShownAndAPollRefreshesTheirScores() throws Exception {
        MainActivity main = AppRun.guestInMain();
        RecyclerView games = openLeague(main, "Campeonato Estadual");
        // startsWith allows for query parameters after the feed's path.
        assertTrue(Backend.REQUESTS.stream().anyMatch(r -> r.startsWith(FEED_17)));
        assertEquals(4, games.getAdapter().getItemCount());
        assertTrue(texts(games).contains("Leões FC|1 - 0|"));

        String feed = new String(Files.readAllBytes(new File(Backend.CONTENT, FEED_17).toPath()), StandardCharsets.UTF_8);
        // Every poll from now on gets the minute moved from 63' to 75' and the home score from 1
        // to 2.
        Backend.script(FEED_17, params -> feed.replace("63'", "75'").replace("home_score=\"1\" away_score=\"0\"", "home_score=\"2\" away_score=\"0\""));
        try {
            // waitFor returns whether the condition came true, so the assertion fails if no poll
            // brings the new score within 30 seconds.
            assertTrue(AppRun.waitFor(() -> texts(games).contains("Leões FC|2 - 0|"), 30000));
        } finally {
            Backend.unscript(FEED_17);
        }
        AppRun.screenshot(main, new File("target/screens/live-games.png"));
        assertTrue(texts(games).contains("75'"));

        // the game ends: the next poll leaves it out, and its live row goes
        Backend.script(FEED_17, params -> feed.replace("flag=\"1\"", "flag=\"0\""));
        try {
            assertTrue(AppRun.waitFor(() -> !texts(games).contains("75'"), 30000));
        } finally {
            Backend.unscript(FEED_17);
        }
        assertEquals(2, games.getAdapter().getItemCount());
    }

    @Test
    public void theGamesScrollToTheFirstGameNotFinished() throws Exception {
        MainActivity main = AppRun.guestInMain();
        // Eight finished games (flag 0) fill positions 0 to 7, the live game (flag 1) sits at
        // position 8 and six upcoming games (flag 2) follow, so the first game not finished is at
        // position 8.
        String finished = "<game match_id=\"%d\" flag=\"0\" home=\"Old %d\" away=\"B\" home_score=\"0\" away_score=\"0\"/>";
        StringBuilder feed = new StringBuilder("<schedule>");
        for (int i = 1; i <= 8; i++) {
            feed.append(String.format(finished, i, i));
        }
        feed.append("<game match_id=\"20\" flag=\"1\" home=\"Live A\" away=\"Live B\" home_score=\"1\" away_score=\"1\" minute=\"50'\"/>");
        for (int i = 21; i <= 26; i++) {
            feed.append("<game match_id=\"" + i + "\" flag=\"2\" home=\"Next A\" away=\"Next B\"/>");
        }
        feed.append("</schedule>");
        Backend.script(FEED_18, params -> feed.toString());
        try {
            RecyclerView games = openLeague(main, "Copa Regional");
            // findFirstVisibleItemPosition gives 8 only if the list was scrolled so the live game
            // is its top row.
            assertEquals(8, ((LinearLayoutManager) games.getLayoutManager()).findFirstVisibleItemPosition());
            assertTrue(texts(games.getChildAt(0)).contains("|Live A|"));
        } finally {
            Backend.unscript(FEED_18);
        }
    }

    @Test
    public void aGameRowOpensItsMatchPageWithItsTabsAndOdds() throws Exception {
        MainActivity main = AppRun.guestInMain();
        RecyclerView games = openLeague(main, "Campeonato Estadual");
        // The upcoming game's row is picked by its kick-off time, since no score is shown for it.
        tap(games, "16:00"); // the upcoming Coral FC - Leões FC
        AppRun.waitFor(() -> shown(main) instanceof SportsRadarFragment, 3000);
        settle();
        WebView web = find(main, R.id.wvWeb);
        // wn=0 is the tab loaded first; match=9001 is the game the row stands for.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sportsradar.php?key=YOUR_API_KEY&wn=0&match=9001&"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // callActivityOnResume alone does not reach the fragments; onPostResume is not public,
        // hence the reflective call.
        ReflectionHelpers.callInstanceMethod(main, "onPostResume"); // resumes the fragments
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0); // after a pause too
        find(main, R.id.head_to_head).performClick();
        // The head-to-head tab reloads the same match with wn=6.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wn=6&match=9001&"));

        assertEquals(View.VISIBLE, find(main, R.id.live_odds).getVisibility());
        // The odds show the home side by its short name.
        assertEquals("COR", ((TextView) find(main, R.id.odd_home)).getText().toString());
        find(main, R.id.home_odd_button).performClick();
        Dialog bet = ShadowDialog.getLatestDialog();
        // Here a guest's tap on an odd opens the bet dialog with its confirm button.
        assertTrue(bet.isShowing() && bet.findViewById(R.id.place_bet_confirm) != null);
        AppRun.screenshot(main, new File("target/screens/live-match.png"));
    }

    @Test
    public void backOnTheGamesOfflineShowsTheNetworkNotification() throws Exception {
        MainActivity main = AppRun.guestInMain();
        tap(openLeague(main, "Campeonato Estadual"), "16:00");
        AppRun.waitFor(() -> shown(main) instanceof SportsRadarFragment, 3000);
        // With no active network info the app sees itself as offline when the games screen comes
        // back.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.onBackPressed();
        AppRun.waitFor(() -> shown(main) instanceof LiveScoresPredictionDetailsFragment, 3000);
        // The expected text is read from the terms loaded at start, so the check follows whatever
        // language was served.
        String problem = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
        assertEquals(problem + "|", texts(find(main, R.id.rlSplashScreenMessageNotification)));
        // The four rows fetched before going offline stay listed.
        assertEquals(4, ((RecyclerView) find(main, R.id.recylerLivescoreDetails)).getAdapter().getItemCount());
    }

    @Test
    public void theHomeMatchRowOpensTheHomeMatchPage() throws Exception {
        MainActivity main = AppRun.guestInMain();
        ((RecyclerView) find(main, R.id.home_header_list)).getChildAt(0).performClick();
        AppRun.waitFor(() -> shown(main) instanceof HomeScreenSR, 3000);
        settle();
        WebView web = find(main, R.id.wvWeb);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sportsradar.php?key=YOUR_API_KEY&wn=0&match=9001&"));
        find(main, R.id.statistics).performClick();
        // The statistics tab reloads the match with wn=4.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wn=4&match=9001&"));
        AppRun.screenshot(main, new File("target/screens/live-home-match.png"));
    }

    @Test
    public void gamesThatOnlyALaterPollBringsAreListed() throws Exception {
        MainActivity main = AppRun.guestInMain();
        String feed = new String(Files.readAllBytes(new File(Backend.CONTENT, FEED_18).toPath()), StandardCharsets.UTF_8);
        // An empty schedule first, so the league opens with no games; the real feed is served from
        // the next poll on.
        Backend.script(FEED_18, params -> "<schedule></schedule>");
        try {
            RecyclerView games = openLeague(main, "Copa Regional");
            Backend.script(FEED_18, params -> feed);
            // The adapter is checked for null since the list may have none while no games came.
            assertTrue(AppRun.waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0, 30000));
            // The view with id animation is hidden once the games arrive.
            assertEquals(View.INVISIBLE, find(main, R.id.animation).getVisibility());
        } finally {
            Backend.unscript(FEED_18);
        }
    }

    @Test
    public void theHomeMatchPageStandsWithNoBannerListAndNoNetworkTerm() throws Exception {
        // The networkProblem term is served under another id, so a lookup of it finds nothing; the
        // "banners" entry is removed after start for the same purpose.
        MainActivity main = guestInMainWith("/esports/content/terms10_PT.gz", terms -> terms.replace("term_id=\"networkProblem\"", "term_id=\"unused\""));
        MyApplication.getInstance().items.remove("banners");
        ((RecyclerView) find(main, R.id.home_header_list)).getChildAt(0).performClick();
        AppRun.waitFor(() -> shown(main) instanceof HomeScreenSR, 3000);
        settle();
        WebView web = find(main, R.id.wvWeb);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Calls the web view's client as a failed load would, with a host lookup error for the
        // last URL; the page must then show the built-in offline text.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("No internet connection..."));
    }
}
