/*
 * Checks what the start-up downloads and the XML parsers put into the app's store. The first test
 * launches the app to the guest screen and reads terms, links, the home match, news, banners,
 * players, leagues, menu and picture choices from the served files. The second test feeds a
 * hand-built document through the parsers to check menu filtering, top news and banner placement,
 * then changes one news item and one banner and parses again. The last test checks the
 * picture-width rule directly; short helpers build the XML and turn stored lists into comparable
 * strings.
 */
package com.ixlezo.models.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.commericalmeritum.parser.CommercialParser;
import com.commericalmeritum.pojo.Banner;
import com.ixlezo.AppRun;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.Managers;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.activites.GuestActivity;
import com.ixlezo.ui.settings.Util;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/** Issue 3: the terms, main data and home match schedule downloaded at start, and the parsing rules behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class MainDataTest {

    /**
     * Reads a value from the app's shared key-value store, where the parsers leave their results.
     */
    private static Object get(String key) {
        return MyApplication.getInstance().get(key);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void splashFillsTheStoreFromTheServedFiles() throws Exception {
        // Waits up to 20 s for the splash screen to finish its downloads and start the guest
        // screen.
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        assertTrue(guest instanceof GuestActivity);
        assertTrue(Backend.REQUESTS.contains("/esports/content/schedule1/schedule_17.gz"));

        assertEquals("Você está off-line", ((Map<String, AppTerm>) get("appTerms")).get("noInternet1").getTerm());
        assertEquals("Coral FC", ((Map<String, TeamTerms>) get("teamTermses")).get("501").getTerm());
        assertEquals("https://cdn.example/teams/", get("teamIconUrl"));
        AllLinks links = (AllLinks) get("allLinks");
        assertEquals("9001", links.getHomeMatchID());
        assertEquals("Campeonato Estadual", links.getHomeTournamentName());
        Games homeMatch = (Games) get("homeMatchOdds");
        assertEquals("Coral FC 1.85 3.20 4.10", homeMatch.getHomeName() + " " + homeMatch.getHomeOdd() + " " + homeMatch.getxOdd() + " " + homeMatch.getAwayOdd());

        // newsIds() keeps only news rows, so the banner rows placed among the home news do not
        // appear here.
        assertEquals("[101, 102, 103, 104, 105, 106, 107]", newsIds((List<HomeScreenNews>) get("homeScreenArrayList")));
        assertEquals("[301, 302, 303, 304]", newsIds((List<HomeScreenNews>) get("newses")));
        assertEquals("[201, 202, 203]", newsIds((List<HomeScreenNews>) get("youtubeNews")));
        assertEquals(10, ((List<Banner>) get("banners")).size());

        Map<String, ArrayList<Player>> sections = (Map<String, ArrayList<Player>>) get("allPlayerSections");
        assertEquals(4, sections.size());
        assertEquals("Goleiros", sections.get("0").get(0).getPlayerPosition());
        assertEquals(2, sections.get("3").size());
        assertEquals(6, ((List<Player>) get("playerArrayList")).size());
        assertEquals(3, ((Map<String, ArrayList<Managers>>) get("hashmapManagers")).size());
        // The groups of one tournament (Copa Regional) make one league.
        List<String> leagues = new ArrayList<>();
        // Flattens the league map into "league: tournament" strings in map order.
        for (Map.Entry<String, ArrayList<Tournament>> e : ((Map<String, ArrayList<Tournament>>) get("livescoreData")).entrySet()) {
            for (Tournament t : e.getValue()) {
                leagues.add(e.getKey() + ": " + t.getTournamentName());
            }
        }
        assertEquals("[Brasil: Campeonato Estadual, Brasil: Copa Regional, Internacional: Copa Continental]", leagues.toString());

        // Cells without an index get 100, 101, ... in document order.
        WraperParser menu = (WraperParser) get("wParser");
        assertEquals("2", menu.getHeader().getMenuType());
        assertEquals("[100, 101, 490]", cellIndexes(menu.getMenuRowmap().get("2")));
        assertEquals("[850, 151, 104]", cellIndexes(menu.getMenuRowmap().get("5")));

        // 1200 px wide: the narrowest news picture at least as wide is 1280 (index 2); players show at half width: 640.
        assertEquals(2, get("bestPictureIndex"));
        assertEquals(1, get("bestPLayerPictureIndex"));
        assertEquals(675, get("placeholderHeightForNewsPictures"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void menuFiltersBannerPositionsAndTopNews() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        // Two hours ago falls inside the ten-day window for top news. The year-2000 date falls
        // outside it.
        Date recent = new Date(System.currentTimeMillis() - 2 * 3600 * 1000);
        String now = "<newsDate>" + day.format(recent) + "</newsDate><newsTime>" + time.format(recent) + "</newsTime>";
        String old = "<newsDate>2000-01-01</newsDate><newsTime>10:00:00</newsTime>";
        // The first menu row has cells 1, 999, an empty index, 220 and 620. The second row has a
        // cell with an empty index holding subcells 210, 220 and 999, then cell 10. The news items
        // and banners follow.
        StringBuffer xml = new StringBuffer("<mainData><header><facebookURL>https://social.example/f</facebookURL>"
                + "<twitterURL></twitterURL><home_match_id TourUID=\"17\">1</home_match_id>"
                + "<game_droid droid_betgame_enabled=\"0\"/></header><menuHeader/><menuData>"
                + "<menuRow>" + cell("1") + cell("999") + cell("") + cell("220") + cell("620") + "</menuRow>"
                + "<menuRow><menuCell><index></index><term>t</term>" + sub("210") + sub("220") + sub("999") + "</menuCell>"
                + cell("10") + "</menuRow></menuData><homePage>"
                + news(1, 5, now) + news(2, 1, old) + news(3, 1, old) + news(4, 9, now) + news(5, 1, old) + news(6, 1, old)
                + "</homePage><commercials>" + banner(1, 2) + banner(2, 4) + banner(1, 0) + "</commercials></mainData>");
        // Terms are parsed first, and the banners are stored under "banners" before the main data
        // is parsed. The home list built by the main parser contains banner rows.
        new TermsParser().parseXmlFile(new StringBuffer("<terms/>"));
        MyApplication.getInstance().set("banners", new CommercialParser().parseXml(xml));
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(xml);

        // Indexes not shipped in menu_indexes.json are dropped; so are links the header leaves empty,
        // the bet game while it is off, and the news list while there is no news feed.
        LinkedHashMap<String, MenuRow> rows = ((WraperParser) get("wParser")).getMenuRowmap();
        // Cell 1 stays and the empty index becomes 100. Cells 999, 220 and 620 are dropped, for
        // the reasons given above.
        assertEquals("[1, 100]", cellIndexes(rows.get("0")));
        // The numbering for empty indexes carries on across rows, so the second row's empty cell
        // becomes 101. Cell 10 is dropped.
        assertEquals("[101]", cellIndexes(rows.get("1")));
        List<String> subs = new ArrayList<>();
        for (Object s : rows.get("1").getMenuCells().get(0).getSubMenuCells()) {
            subs.add(((SubMenuCell) s).getSubMenuIndex());
        }
        assertEquals("[210]", subs.toString());

        // Top block: the most viewed news of the last ten days; the one heading the list leaves it.
        assertEquals("[4, 1]", newsIds((List<HomeScreenNews>) get("topNewsList")));
        assertFalse((Boolean) get("topNewsHeader"));
        // Banner positions count news rows: picture banner after 2 news, video banner after 4, position 0 skipped.
        List<String> home = new ArrayList<>();
        for (HomeScreenNews n : (List<HomeScreenNews>) get("homeScreenArrayList")) {
            home.add(n.getRecyclerType() == 1 ? String.valueOf(n.getNewsID()) : "b" + n.getRecyclerType());
        }
        // News 1, which heads the served home page, is absent from the home list. Banner rows show
        // as "b" followed by their recycler type.
        assertEquals("[2, 3, b3, 4, 5, b4, 6]", home.toString());
        List<Banner> banners = (List<Banner>) get("banners");
        assertEquals("2 5 0", banners.get(0).getPosition() + " " + banners.get(1).getPosition() + " " + banners.get(2).getPosition());

        // A news without its time and a banner placed past the end of the list are left out; the rest is stored.
        xml = new StringBuffer(xml.toString().replace(news(6, 1, old), news(8, 1, "<newsDate>2024-05-01</newsDate><newsTime></newsTime>"))
                .replace(banner(1, 0), banner(1, 20)));
        MyApplication.getInstance().set("banners", new CommercialParser().parseXml(xml));
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(xml);
        home.clear();
        for (HomeScreenNews n : (List<HomeScreenNews>) get("homeScreenArrayList")) {
            home.add(n.getRecyclerType() == 1 ? String.valueOf(n.getNewsID()) : "b" + n.getRecyclerType());
        }
        assertEquals("[2, 3, b3, 4, 5, b4, 8]", home.toString());
    }

    @Test
    public void bestPictureWidthIsTheNarrowestCoveringTheScreen() {
        ArrayList<NewsPicture> pictures = new ArrayList<>();
        // Widths are given out of order, so the result cannot depend on list order.
        for (int width : new int[]{1280, 768, 1080}) {
            NewsPicture p = new NewsPicture();
            p.setPicWidth(width);
            pictures.add(p);
        }
        // For 700 px the narrowest covering width is 768. A width of exactly 1080 covers 1080. For
        // 1081 px it is 1280. For 2000 px no picture covers the screen and 1280 is expected.
        int[] expected = {768, 1080, 1280, 1280};
        int[] screens = {700, 1080, 1081, 2000};
        for (int i = 0; i < screens.length; i++) {
            MyApplication.getInstance().set("screenWidth", screens[i]);
            assertEquals(expected[i] + " for " + screens[i], expected[i], Util.findTheBestNewsPictureForEveryMobileDevice(pictures));
        }
    }

    private static String cell(String index) {
        return "<menuCell><index>" + index + "</index><term>t</term></menuCell>";
    }

    private static String sub(String index) {
        return "<subMenuCell><index>" + index + "</index><term>s</term></subMenuCell>";
    }

    /**
     * Each news gets four preview pictures, 400, 800, 1200 and 1600 px wide, all with the same
     * height and URL.
     */
    private static String news(int id, int views, String date) {
        StringBuilder s = new StringBuilder("<homeNews><newsID>" + id + "</newsID>" + date
                + "<newsType>1</newsType><newsViews>" + views + "</newsViews><newsTitle>n</newsTitle>");
        for (int w = 1; w <= 4; w++) {
            s.append("<prevPicture picWidth=\"").append(w * 400).append("\" picHeight=\"9\" picURL=\"u\" picChangeTime=\"1\"/>");
        }
        return s.append("</homeNews>").toString();
    }

    /**
     * The banner id repeats the position, and every banner is for page "1".
     */
    private static String banner(int type, int position) {
        return "<commercial banner_id=\"" + position + "\" page=\"1\" type=\"" + type + "\" position=\"" + position + "\" admob=\"0\"/>";
    }

    /**
     * Keeps only rows of recycler type 1, which are the news rows, and skips banner rows.
     */
    private static String newsIds(List<HomeScreenNews> list) {
        List<Integer> ids = new ArrayList<>();
        for (HomeScreenNews n : list) {
            if (n.getRecyclerType() == 1) {
                ids.add(n.getNewsID());
            }
        }
        return ids.toString();
    }

    /**
     * Collects each cell's index as a string, in row order.
     */
    private static String cellIndexes(MenuRow row) {
        List<String> indexes = new ArrayList<>();
        for (Object c : row.getMenuCells()) {
            indexes.add(((MenuCell) c).getIndex());
        }
        return indexes.toString();
    }
}
