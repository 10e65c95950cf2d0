/*
 * Robolectric tests of the standings screens. The first test goes from the rankings button to
 * LeaguesFragment, then to one league's RankingsFragment table, then to a team's
 * TeamRankingScoreFragment with overall, home and away tabs, and back. A second test removes one
 * entry from the terms feed through guestInMainWith and checks that the team's row survives
 * without its name. A third test calls RankingsAdapter directly on Standing objects to check its
 * ordering. The empty shadows declared in the class let the framework TabHost and TabSpec code
 * run, so the team screen's tabs can be clicked.
 */
package com.ixlezo.ui.fragments.standings;

import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.guestInMainWith;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.find;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.settle;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.shown;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.tap;
import static com.ixlezo.ui.fragments.livescores.LiveScoresTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.adapters.rankingsAdapter.RankingsAdapter;
import com.ixlezo.models.pojo.Standing;
import com.ixlezo.ui.activites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandingsTest.RealTabHost.class, StandingsTest.RealTabSpec.class})
public class StandingsTest {

    /** Robolectric's own TabHost shadow keeps tabs in a list and has no TabWidget: the real one runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // With no methods declared, this shadow leaves TabSpec's framework code in place, to go with
    // RealTabHost.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void standingsOpenALeaguesTableAndATeamsTabs() throws Exception {
        MainActivity main = AppRun.guestInMain();
        main.findViewById(R.id.rankings_button).performClick();
        // The result of waitFor is not checked here. A timeout shows up only as a failure in the
        // later steps.
        AppRun.waitFor(() -> shown(main) instanceof LeaguesFragment, 3000);
        tap((RecyclerView) find(main, R.id.expLeagues), "Campeonato Estadual");
        AppRun.waitFor(() -> shown(main) instanceof RankingsFragment, 3000);
        assertEquals("Campeonato Estadual", ((TextView) find(main, R.id.header_name)).getText().toString());
        ListView table = find(main, R.id.rankings_list);
        // Coral FC is first with 10 points, and Atlético Norte follows in second place.
        assertTrue(texts(table).contains("|1.|Coral FC|4|3|1|0|10|2.|Atlético Norte|"));

        // Clicking child 1, not child 0, is expected to open Coral FC, the first-placed team.
        table.getChildAt(1).performClick();
        AppRun.waitFor(() -> shown(main) instanceof TeamRankingScoreFragment, 3000);
        settle();
        assertEquals("Coral FC", ((TextView) find(main, R.id.club_name)).getText().toString());
        ListView overall = find(main, R.id.pointlist);
        // The overall list has nine rows. The first row gives the position and the second gives
        // the total points.
        assertEquals(9, overall.getCount());
        assertTrue(texts(overall).startsWith("Pos|1|Total Pts|10|"));

        TabHost tabs = find(main, R.id.tabHost);
        // Tab 1 holds the home list and tab 2 the away list. Each is checked right after its
        // click.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        settle();
        // The screenshot is written under target/screens so the team's home tab can be checked by
        // eye.
        AppRun.screenshot(main, new File("target/screens/live-team-home.png"));
        assertTrue(texts(find(main, R.id.home_list)).startsWith("CASA Pts|6|"));
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        settle();
        assertTrue(texts(find(main, R.id.away_list)).startsWith("FORA Pts|4|"));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // While the team screen is shown, the start drawer is locked closed. Going back to the
        // table unlocks it again.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        main.onBackPressed();
        AppRun.waitFor(() -> shown(main) instanceof RankingsFragment, 3000);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void aTeamWithoutItsTermKeepsItsRow() throws Exception {
        // The pattern blanks each line of the Portuguese terms feed that contains "503", so that
        // term is missing while the app loads.
        MainActivity main = guestInMainWith("/esports/content/terms10_PT.gz", terms -> terms.replaceAll(".*\"503\".*", ""));
        main.findViewById(R.id.rankings_button).performClick();
        AppRun.waitFor(() -> shown(main) instanceof LeaguesFragment, 3000);
        tap((RecyclerView) find(main, R.id.expLeagues), "Campeonato Estadual");
        AppRun.waitFor(() -> shown(main) instanceof RankingsFragment, 3000);
        assertTrue(texts(find(main, R.id.rankings_list)).contains("|2.||4|2|1|1|7|")); // no name, the rest of its row
    }

    @Test
    public void theTableIsSortedByPointsThenPositionAndRenumbered() {
        List<Standing> table = new ArrayList<>();
        // Each row gives a name, an old position and total points. A and B tie on 3, C has 12 and
        // D has 13.
        String[][] rows = {{"A", "10", "3"}, {"B", "9", "3"}, {"C", "1", "12"}, {"D", "2", "13"}};
        for (String[] row : rows) {
            Standing standing = new Standing();
            standing.setTeamName(row[0]);
            standing.setPosition(row[1]);
            standing.setTotalPoints(row[2]);
            table.add(standing);
        }
        // The adapter is built only for what it does to table: the test then reads the same list.
        // The constructor must therefore sort and renumber that list in place. Here it gives D
        // (13), C (12), then B before A on the tie, after which positions become 1 to 4.
        new RankingsAdapter(table, RuntimeEnvironment.getApplication(), null);
        StringBuilder order = new StringBuilder();
        for (Standing standing : table) {
            order.append(standing.getPosition()).append(standing.getTeamName()).append(' ');
        }
        // points first; level on points, the old position decides (9 before 10, as numbers)
        assertEquals("1D 2C 3B 4A ", order.toString());
    }
}
