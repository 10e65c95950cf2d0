/*
 * Robolectric tests of the prediction game, opened by passing the key "620" to
 * MainActivity.openFragment. They check the matches list, the leagues list behind the right button
 * and the ranking tab against what the local backend serves. The first test places a bet for a new
 * account before entering as a guest, so the ranking has a known entry with a known score. The
 * second test swaps in a changed schedule feed through Backend.script for its run only.
 */
package com.ixlezo.ui.fragments.predicitions;

import static com.ixlezo.fantasygame.BetGameTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.fantasygame.BetGameTest;
import com.ixlezo.ui.activites.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.backend.Accounts;
import stub.backend.Backend;
import stub.backend.Bets;

/** The prediction game's tabs (menu "620") show what the backend serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PredictionsFragmentTest {

    private MainActivity main;

    @After
    public void leave() {
        BetGameTest.leave(main);
    }

    @Test
    public void tabsShowTheServedMatchesLeaguesAndRankingAndTheVisitIsRecorded() throws Exception {
        // Adding the account count makes the nick change from run to run, for example "Rei3" when
        // three accounts exist, so the ranking lookup below matches this user.
        String nick = "Rei" + Accounts.ACCOUNTS.size();
        String ranked = BetGameTest.account(nick);
        // The bet is 100 on pick "1" of match 9101 at odd 2.10. The ranking later expects 110.00,
        // which is 100 × 2.10 − 100, the score of a bet settled as won.
        BetGameTest.openBet(ranked, "9101", "1", 2.10f, 100);
        // Ranking replies do not depend on a signed-in user, so the bettor can show up in the
        // ranking while the app runs as a guest.
        main = AppRun.guestInMain();
        main.openFragment("620", new View(main));
        // The fragment fills the list only after its feed arrives, so the test waits until the
        // Coral FC row has been drawn.
        AppRun.waitFor(() -> main.findViewById(R.id.matches_list) != null && texts(main.findViewById(R.id.matches_list)).contains("Coral FC"), 5000);

        assertTrue(main.getSharedPreferences("commercial_stats", 0).getString("visits", "").contains(";620;"));
        String matches = texts(main.findViewById(R.id.matches_list));
        // Live games come first under "Jogos ao vivo", each with its score and minute. Upcoming
        // games follow, each with its kickoff time, the question and three odds. Each bracket
        // holds the text of one view, in list order.
        assertTrue(matches, matches.startsWith("[Jogos ao vivo][Campeonato Estadual][2024-06-02][Leões FC][1 - 0][União Sul][63']"
                + "[Copa Continental][2024-06-02][Real Serra][0 - 0][Porto Azul][20'][Campeonato Estadual]"
                + "[2024-06-09][Coral FC][16:00][Leões FC][Quem vai ganhar?][1.85][3.20][4.10]"));
        assertTrue(matches, matches.contains("[Copa Regional - Grupo B][2024-06-12][Porto Azul][21:30][Leões FC][Quem vai ganhar?][2.10][3.00][3.40]"));
        assertFalse(matches, matches.contains("2024-05-30"));

        main.findViewById(R.id.right_button).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.expLeagues1) != null, 3000);
        assertEquals("[Brasil][Campeonato Estadual][Copa Regional][Internacional][Copa Continental]", texts(main.findViewById(R.id.expLeagues1)));

        main.findViewById(R.id.predictions_tab_rank).performClick();
        AppRun.waitFor(() -> texts(main.findViewById(R.id.predictions_rank_list)).contains(nick), 5000);
        // The score is written with two decimals in the ranking, so the row reads
        // "[nick][110.00]".
        assertTrue(texts(main.findViewById(R.id.predictions_rank_list)).contains("[" + nick + "][110.00]"));
    }

    @Test
    public void aMatchOfATournamentWithNoNameIsListed() throws Exception {
        String path = "/esports/content/schedule1/schedule_custom_10.gz";
        String feed = new String(Files.readAllBytes(new File(Backend.CONTENT, path).toPath()), StandardCharsets.UTF_8);
        // Only the opening tag matches "<schedule>", because the closing tag is "</schedule>". The
        // inserted live game therefore becomes the first game of the feed.
        Backend.script(path, params -> feed.replace("<schedule>", "<schedule><game match_id=\"9901\" tournament_id=\"999\" flag=\"1\""
                + " date=\"2024-06-02\" time=\"17:00\" minute=\"10'\" home=\"Coral FC\" away=\"Real Serra\" home_score=\"0\" away_score=\"0\" odd_home=\"-\" odd_x=\"-\" odd_away=\"-\"/>"));
        // The finally block drops the script even when the wait fails. Scripts sit in a static
        // map, so otherwise the changed feed would stay in place for later tests.
        try {
            main = AppRun.guestInMain();
            main.openFragment("620", new View(main));
            // The league header of the inserted game is expected to be empty ("[]"), and the
            // game's row still follows it.
            assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.matches_list) != null
                    && texts(main.findViewById(R.id.matches_list)).startsWith("[Jogos ao vivo][][2024-06-02][Coral FC][0 - 0][Real Serra][10']"), 5000));
        } finally {
            Backend.unscript(path);
        }
    }
}
