/*
 * Checks the league lists that live scores and standings build from data in the app's store. Each
 * test starts as a guest on the main screen and opens a list through open(). The first test fills
 * the store by hand and compares the row types with rows(). The second test has the stub backend
 * serve edited main data, starts a re-download, and waits for the item count shown to change.
 */
package com.ixlezo.adapters.livescores;

import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.rows;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.livescores.LiveScoresFragment;
import com.ixlezo.ui.fragments.standings.LeaguesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import stub.backend.Backend;

/** The league lists of live scores and standings: their rows, and their refresh after a re-download. */
@RunWith(RobolectricTestRunner.class)
public class LeagueListsTest {

    /**
     * The backend path of the main data file. The second test serves an edited copy of it under
     * this path and then restores the file.
     */
    static final String MAIN_DATA = "/esports/content/main_data_new10.gz";

    /**
     * Builds a banner with a close delay of "0". The page, type, position and AdMob flag stay
     * strings, in the form the Banner setters take them.
     */
    static Banner banner(String page, String type, String position, String adMob) {
        Banner banner = new Banner();
        banner.setAppPageIndex(page);
        banner.setBannerType(type);
        banner.setPosition(position);
        banner.setGoogleAdMobStatus(adMob);
        banner.setCloseDelay("0");
        return banner;
    }

    /**
     * Reaches standings through the rankings button and live scores through openFragment("50"). It
     * waits up to 3 s for the matching fragment to be shown. The two screens use different
     * RecyclerView ids, so the id must match the screen that was opened.
     */
    static RecyclerView open(MainActivity main, boolean standings) throws Exception {
        if (standings) {
            main.findViewById(R.id.rankings_button).performClick();
        } else {
            main.openFragment("50", null);
        }
        AppRun.waitFor(() -> standings ? shown(main) instanceof LeaguesFragment : shown(main) instanceof LiveScoresFragment, 3000);
        return main.findViewById(standings ? R.id.expLeagues : R.id.expLeagues1);
    }

    @Test
    public void bannersAndAdRowsGoBeforeTheLeagueOfTheirPosition() throws Exception {
        MainActivity main = AppRun.guestInMain();
        // A LinkedHashMap keeps insertion order, so the leagues come out as L0 to L5. The expected
        // row strings depend on that order.
        LinkedHashMap<String, ArrayList<Tournament>> leagues = new LinkedHashMap<>();
        for (int i = 0; i < 6; i++) {
            Tournament tournament = new Tournament();
            tournament.setTournamentName("T" + i);
            // League L2 gets an empty list. Live scores still shows a header for it, and standings
            // shows nothing.
            leagues.put("L" + i, i == 2 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(tournament)));
        }
        // The same map object is stored under both keys, so both screens read identical leagues.
        MyApplication.getInstance().set("livescoreData", leagues);
        MyApplication.getInstance().set("standingLeagueData", leagues);
        MyApplication.getInstance().set("banners", new ArrayList<>(Arrays.asList(
                banner("50", "2", "1", "0"),
                banner("50", "1", "3", "0"),
                banner("740", "1", "1", "0"),
                banner("740", "1", "0", "0"),
                banner("1", "1", "2", "1"))));

        // live scores: the page's video banner before league 1 (and no AdMob video after it), its
        // picture banner before league 3 (and no large AdMob after it), a large AdMob before league 5;
        // the empty league keeps its header; other pages' banners and position 0 stay out
        assertEquals("0 1 3 0 1 0 2 0 1 0 1 7 0 1", rows(open(main, false)));
        // standings: its own page's banner, then the AdMob video (1); the empty league has no header
        assertEquals("0 1 2 8 0 1 7 0 1 0 1 7 0 1", rows(open(main, true)));
    }

    @Test
    public void aRedownloadRefreshesTheLeagueListShown() throws Exception {
        MainActivity main = AppRun.guestInMain();
        RecyclerView live = open(main, false);
        // The full served data gives 7 items in live scores.
        assertEquals(7, live.getAdapter().getItemCount());
        String data = new String(Files.readAllBytes(new File(Backend.CONTENT, MAIN_DATA).toPath()), StandardCharsets.UTF_8);
        // (?s) lets . match newlines, and the lazy .*? stops at the first closing Category tag.
        // This removes only the category with id 2, and the count then drops to 3.
        Backend.script(MAIN_DATA, params -> data.replaceAll("(?s)<Category category_id=\"2\">.*?</Category>", ""));
        // The finally block restores the served file even when an assertion fails, so later tests
        // get the full data.
        try {
            MyApplication.getInstance().getRedownload().downloadData();
            assertTrue(AppRun.waitFor(() -> live.getAdapter().getItemCount() == 3, 30000));
            RecyclerView standings = open(main, true);
            assertEquals(3, standings.getAdapter().getItemCount());
            // Restoring the file and downloading again must bring the standings list, already
            // open, back to 6 items.
            Backend.unscript(MAIN_DATA);
            MyApplication.getInstance().getRedownload().downloadData();
            assertTrue(AppRun.waitFor(() -> standings.getAdapter().getItemCount() == 6, 30000));
        } finally {
            Backend.unscript(MAIN_DATA);
        }
    }
}
