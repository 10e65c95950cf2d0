/*
 * Turns one XML feed into the app's shared data: three news lists, player and manager groups,
 * tournament and standings maps, a links and settings object, and the menu header and rows, all
 * saved into MyApplication's key store. The SAX callbacks share mutable fields: startElement
 * creates the current object and a fresh text buffer, characters fills the buffer, and endElement
 * copies the text into the object and files finished objects into lists or maps, storing some of
 * them as their section closes. After the parse returns, parseXMLFile prunes menu cells whose
 * feature has no data, stamps day and month onto news, picks the top news block, places banner and
 * ad entries, and stores the final lists under the same keys. The constructor must load the
 * allowed menu indexes first, and the store must already hold the banners, the unique-tournament
 * map and the term maps that the callbacks look up.
 */
package com.ixlezo.models.parsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.commericalmeritum.pojo.Banner;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Category;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.Managers;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.models.pojo.PlayerPicture;
import com.ixlezo.models.pojo.Standing;
import com.ixlezo.models.pojo.TeamCategory;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.models.pojo.TourUnique;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.models.pojo.TournamentTerms;
import com.ixlezo.models.pojo.TournamentUnique;
import com.ixlezo.models.pojo.TvNews;
import com.ixlezo.models.pojo.TvNewsPictures;
import com.ixlezo.models.pojo.extraInfoPlayer;
import com.ixlezo.ui.settings.Util;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance holds the state of a parse in its fields, and the callbacks only make sense while
 * parseXMLFile drives them, because each end event reads objects that earlier start events
 * created; completedHomeScreenArrayList is created with the instance and parseXMLFile appends to
 * it without clearing it.
 */
public class MainXmlDataParser extends DefaultHandler {

    /**
     * Receives the menu header when menuHeader closes and the row map when menuData closes; it is
     * stored under "wParser" at the menuHeader end.
     */
    private WraperParser wparser;
    private MenuIndexesParser indexparser;
    private List<MenuCell> menuCells;
    /**
     * Index strings allowed in the menu, filled from MenuIndexesParser in the constructor. An
     * index element whose text matches no entry gets a null index, and null-index cells are left
     * out of their row or pruned afterwards.
     */
    private List<String> menuIndexes = new ArrayList<String>();
    private Header header;
    private MenuRow menuRow;
    private MenuCell menuCell;
    private SubMenuCell subMenuCell;
    private Bitmap comercialPicture;
    /**
     * Rows keyed "0", "1", ... from counter, in the order their menuRow elements close.
     * removeEmptySubCells and removeEmptyCells look rows up by String.valueOf(i) for each i below
     * the map size, so they rely on these keys running contiguously from "0".
     */
    private LinkedHashMap<String, MenuRow> menuRowmap;
    /**
     * positionName attribute of the playerPosition element being read; each singlePlayer started
     * inside it copies this value as its position.
     */
    private String position;

    /**
     * Final lists: each raw entry with day and month filled in, then banner and ad entries
     * inserted, and for the home list also minus the entries moved into the top block. They
     * replace the raw lists that were stored during the parse under "homeScreenArrayList",
     * "newses" and "youtubeNews".
     */
    ArrayList<HomeScreenNews> completedHomeScreenArrayList = new ArrayList<HomeScreenNews>();
    ArrayList<HomeScreenNews> completedNormalNewsArrayList = new ArrayList<HomeScreenNews>();
    ArrayList<HomeScreenNews> completedYoutubeNewsArrayList = new ArrayList<HomeScreenNews>();

    /**
     * Loads the menu indexes that are allowed in the menu.
     *
     * @param context application context
     */
    public MainXmlDataParser(Context context) {
        super();
        try {
            indexparser = new MenuIndexesParser(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // parseJson replaces the empty default list with the allowed indexes before any parse; the
        // index branches of endElement compare every menu and sub-menu index against this list.
        menuIndexes = indexparser.parseJson();
    }

    /**
     * Parses the main xml and stores the results in the application.
     *
     * @param xmlFile xml
     * @throws Exception
     */
    public void parseXMLFile(StringBuffer xmlFile) throws Exception {
        try {
            // Reset so that the first header element to close in this parse stores its AllLinks
            // object under "allLinks"; later header ends in the same parse do not store again.
            Constants.insideAllLinks = 0;
            // Fresh raw lists for this parse; the callbacks add finished entries to them, and
            // removeEmptyCells later tests their sizes to hide menu cells that would show nothing.
            homeScreenArrayList = new ArrayList<HomeScreenNews>();
            homeScreenArrayList.clear();

            playerArrayList = new ArrayList<Player>();

            youtubeNews = new ArrayList<HomeScreenNews>();
            youtubeNews.clear();

            // After the parse this holds the players of the last playerPosition group read, or
            // stays empty when no group was read; both pruning steps test its size.
            playersSection = new ArrayList<Player>();
            newses = new ArrayList<HomeScreenNews>();
            newses.clear();
            // Must already be in the store: the TourUniqueID, Tournament, tournament_id and
            // game_count handlers look TourUIDs up in it, and a missing map makes them throw,
            // which ends the parse through the outer catch.
            tournamentUniqueLinkedHashMap = (LinkedHashMap<String, TournamentUnique>) MyApplication.getInstance().get("stringTournamentUniqueLinkedHashMap");


            /** Handling of data from main xml **/

            wparser = new WraperParser();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespace awareness the parser passes the unprefixed element name as localName,
            // which is the value every handler branch compares.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader xr = parser.getXMLReader();
            // external entities are never resolved
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                e.printStackTrace();
            }

            // This object receives the callbacks; xr.parse calls startElement, characters and
            // endElement synchronously, so every parse-time field is filled by the time it
            // returns.
            xr.setContentHandler(this);

            // The whole buffer is copied into one String and parsed from memory.
            StringReader sr = new StringReader(new String(xmlFile));
            InputSource is = new InputSource(sr);
            xr.parse(is);

            // Banner list from the store, read after the parse; it must be present, since the
            // banner loop and the status check below read its size.
            banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

            // Sub cells are pruned before cells; neither step removes a cell just because all of
            // its sub cells went away.
            removeEmptySubCells();
            removeEmptyCells();

            // Searches every category's live-score list for the home match's tournament; each
            // tournament whose TourUID equals the home match tour id sets the name, so with
            // several matches the last one wins. A tour id that does not parse as an int throws,
            // and the outer catch then skips every later step, including the final stores.
            for (Map.Entry<String, ArrayList<Tournament>> entry : livescoreData.entrySet()) {
                String key = entry.getKey();
                ArrayList<Tournament> value = entry.getValue();
                for (int i = 0; i < value.size(); i++) {
                    if (value.get(i).getTourUID() == Integer.parseInt(allLinks.getHomeMatchTourId()))
                        allLinks.setHomeTournamentName(value.get(i).getTournamentName());
                }
            }

            // Stamps each raw entry with its day of month and short month name taken from
            // newsDate, then adds that same object to the completed list, keeping the order.
            for (int i = 0; i < homeScreenArrayList.size(); i++) {
                HomeScreenNews homeFeedNews = homeScreenArrayList.get(i);
                homeFeedNews.setDayOfMonth(getDayOfMonth(homeFeedNews));
                homeFeedNews.setNameOfMonth(getNameOfMonth(homeFeedNews));
                completedHomeScreenArrayList.add(homeFeedNews);
            }

            completedNormalNewsArrayList = new ArrayList<HomeScreenNews>();
            for (int i = 0; i < newses.size(); i++) {
                HomeScreenNews normalNews = newses.get(i);
                normalNews.setDayOfMonth(getDayOfMonth(normalNews));
                normalNews.setNameOfMonth(getNameOfMonth(normalNews));
                completedNormalNewsArrayList.add(normalNews);
            }

            completedYoutubeNewsArrayList = new ArrayList<HomeScreenNews>();
            for (int i = 0; i < youtubeNews.size(); i++) {
                HomeScreenNews youtubeNew = youtubeNews.get(i);
                youtubeNew.setDayOfMonth(getDayOfMonth(youtubeNew));
                youtubeNew.setNameOfMonth(getNameOfMonth(youtubeNew));
                completedYoutubeNewsArrayList.add(youtubeNew);
            }

            // Numbers the type "3" entries of the home list in order, as strings from "0": for
            // types 1, 3, 2, 3 the two type "3" entries get "0" and "1". The next loop numbers the
            // type "3" entries of completedYoutubeNewsArrayList on their own, starting again from
            // 0.
            youtubePosition = 0;
            for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
                HomeScreenNews homeScreenNew = completedHomeScreenArrayList.get(i);
                if (homeScreenNew.getNewsType().equals("3")) {
                    homeScreenNew.setYoutubeListPosition(String.valueOf(youtubePosition));
                    youtubePosition = youtubePosition + 1;
                }
            }

            youtubePosition = 0;
            for (int i = 0; i < completedYoutubeNewsArrayList.size(); i++) {
                HomeScreenNews youtubeScreenNew = completedYoutubeNewsArrayList.get(i);
                if (youtubeScreenNew.getNewsType().equals("3")) {
                    youtubeScreenNew.setYoutubeListPosition(String.valueOf(youtubePosition));
                    youtubePosition = youtubePosition + 1;
                }
            }


            // topNews collects entries recent enough for the top block; newsFeedForTop keeps every
            // candidate of types "1" to "3" as the fallback pool, including those whose date fails
            // to parse.
            ArrayList<HomeScreenNews> topNews = new ArrayList<>();
            ArrayList<HomeScreenNews> newsFeedForTop = new ArrayList<>();

            // Only news types "1", "2" and "3" compete for the top block. Date and time must parse
            // as "yyyy-MM-dd HH:mm:ss"; an entry whose date does not is never counted as recent.
            for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
                if (completedHomeScreenArrayList.get(i).getNewsType().equals("1") || completedHomeScreenArrayList.get(i).getNewsType().equals("3") || completedHomeScreenArrayList.get(i).getNewsType().equals("2")) {
                    newsFeedForTop.add(completedHomeScreenArrayList.get(i));
                    Date d = null;
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        d = sdf.parse(completedHomeScreenArrayList.get(i).getNewsDate() + " " + completedHomeScreenArrayList.get(i).getNewsTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Window length in days from the AllLinks stored when a header closed. A limit
                    // of 2 gives 48 hours: an entry 47 hours 50 minutes old has diffHours 47 and
                    // is kept, one 49 hours old is not.
                    int topNewsLimit = ((AllLinks) MyApplication.getInstance().get("allLinks")).getTopNewsLimit();
                    // The difference is absolute, so an entry dated in the future also counts as
                    // recent; integer division floors it to whole hours.
                    long diff = Math.abs(new Date().getTime() - d.getTime());
                    long diffHours = diff / (60 * 60 * 1000);
                    Log.i("hours", String.valueOf(diffHours));
                    if (diffHours <= topNewsLimit * 24) {
                        topNews.add(completedHomeScreenArrayList.get(i));
                    }
                }
            }
            boolean topNewsHeader;
            // Two or more recent entries make up the top block on their own, ordered by views.
            // With fewer, the block is filled up to four entries from the whole feed: entries up
            // to 240 hours old, ordered by views, skipping any already in the block. Example: with
            // one recent entry, the three most viewed others follow it.
            if (topNews.size() >= 2) {
                // Sorts topNews in place, most views first.
                topNews = sortingListByRanking(topNews);
                topNewsHeader = true;
            } else {
                // newsFeedForTop is sorted in place by views and lastTenDays keeps those up to 240
                // hours old in that order, so the fill-up takes the most viewed first.
                ArrayList<HomeScreenNews> lastTenDaysNews = lastTenDays(sortingListByRanking(newsFeedForTop));
                for (int i = 0; i < lastTenDaysNews.size(); i++) {
                    // The size test admits an entry only while the block holds three or fewer, so
                    // it tops out at four; it stays shorter when the pool runs out.
                    if (topNews.size() <= 3 && !topNews.contains(lastTenDaysNews.get(i)))
                        topNews.add(lastTenDaysNews.get(i));
                }
                topNewsHeader = false;
            }
            // true only when two or more entries fell inside the topNewsLimit window.
            MyApplication.getInstance().set("topNewsHeader", topNewsHeader);
            // Takes top-block entries off the head of the home list before it is stored; see
            // compareNewsListWithTop for which positions are checked.
            compareNewsListWithTop(topNews, completedHomeScreenArrayList);
            MyApplication.getInstance().set("topNewsList", topNews);

            // Banners are applied in list order, and each insertion shifts the entries after it.
            // That is why newsCounter is run again against the list as it stands now. The banner's
            // own position is overwritten with the final index. A banner that cannot be placed,
            // such as one whose index lies past the end of its list, is left out.
            for (int i = 0; i < banners.size(); i++) try {
                Banner banner = banners.get(i);
                HomeScreenNews ne = new HomeScreenNews();
                ne.setNewsType("6");
                // Page "1" is the home list. There, position "0" is skipped, and so is any banner
                // type other than "1", "2" and "5"; those three become recycler types 3, 4 and 5,
                // which newsCounter counts as non-news entries.
                if (banner.getAppPageIndex().equals("1") && !banner.getPosition().equals("0")) {
                    if (banner.getBannerType().equals("1")) {
                        ne.setRecyclerType(3);
                        // Example: the home list starts news, banner, news and the banner's
                        // position is "3"; newsCounter finds one non-news entry among the first
                        // three, so the entry goes in at index 4, its ad id field gets "4" and the
                        // banner's position becomes "4".
                        int adsCounter = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        if (Integer.parseInt(banner.getPosition()) >= 1) {
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            // Position plus count past the list's size makes add throw
                            // IndexOutOfBoundsException, caught below so this banner is skipped; a
                            // value equal to the size appends at the end.
                            completedHomeScreenArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        }
                    } else if (banner.getBannerType().equals("2")) {
                        ne.setRecyclerType(4);
                        int adsCounter = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        if (Integer.parseInt(banner.getPosition()) >= 1) {
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedHomeScreenArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        }
                    } else if (banner.getBannerType().equals("5")) {
                        ne.setRecyclerType(5);
                        int adsCounter = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        if (Integer.parseInt(banner.getPosition()) >= 1) {
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedHomeScreenArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        }
                    }
                }
                // Pages "10" and "20" target the news list and completedYoutubeNewsArrayList, and
                // only when that list already has entries. Banner types "1" and "2" here have no
                // position check, so position "0" puts the entry at the head; type "5" still needs
                // position 1 or more.
                if (banner.getAppPageIndex().equals("10")) {
                    if (completedNormalNewsArrayList.size() > 0) {
                        if (banner.getBannerType().equals("1")) {
                            int adsCounter = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            ne.setRecyclerType(3);
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedNormalNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        } else if (banner.getBannerType().equals("2")) {
                            int adsCounter = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            ne.setRecyclerType(4);
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedNormalNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        } else if (banner.getBannerType().equals("5")) {
                            ne.setRecyclerType(5);
                            int adsCounter = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            if (Integer.parseInt(banner.getPosition()) >= 1) {
                                ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                                completedNormalNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                                banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            }
                        }
                    }

                } else if (banner.getAppPageIndex().equals("20")) {
                    if (completedYoutubeNewsArrayList.size() > 0) {
                        if (banner.getBannerType().equals("1")) {
                            int adsCounter = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                            ne.setRecyclerType(3);
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedYoutubeNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        } else if (banner.getBannerType().equals("2")) {
                            int adsCounter = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                            ne.setRecyclerType(4);
                            ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            completedYoutubeNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                        } else if (banner.getBannerType().equals("5")) {
                            ne.setRecyclerType(5);
                            int adsCounter = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                            if (Integer.parseInt(banner.getPosition()) >= 1) {
                                ne.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                                completedYoutubeNewsArrayList.add((Integer.parseInt(banner.getPosition()) + adsCounter), ne);
                                banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + adsCounter));
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                // A non-numeric position lands here as well; the loop goes on with the next
                // banner.
                e.printStackTrace();
            }

            // Only the status of the last banner in the list decides whether addAdMobAds runs;
            // with no banners the status stays "" and no ad entries are added.
            String bannerStatus = "";
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    bannerStatus = banners.get(i).getGoogleAdMobStatus();
                }
            }
            if (bannerStatus.equals("1"))
                addAdMobAds();

            // These stores replace the raw lists that endElement stored under the same keys when
            // homePage, homeNewsFeed and homeYoutubeFeed closed.
            MyApplication.getInstance().set("homeScreenArrayList", completedHomeScreenArrayList);
            MyApplication.getInstance().set("newses", completedNormalNewsArrayList);
            MyApplication.getInstance().set("youtubeNews", completedYoutubeNewsArrayList);

            // Reached only when every step above succeeded; afterwards characters drops text until
            // the next startElement makes a new buffer.
            setAllVariablesToNull();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the non-news entries (recycler types 2 to 5) among the first position entries of
     * list, which is how far an insert at position must shift past banners and ads already placed.
     * It counts only when list is longer than position and returns 0 otherwise; the early return
     * fires only when every one of those entries is non-news. Example: recycler types 1, 3, 1, 4,
     * 1 with position 4 give 2.
     */
    private int newsCounter(ArrayList<HomeScreenNews> list, int position) {
        int counter = 0;
        if (list.size() > position) {
            for (int i = 0; i < position; i++) {
                if (list.get(i).getRecyclerType() == 2 || list.get(i).getRecyclerType() == 3 || list.get(i).getRecyclerType() == 4 || list.get(i).getRecyclerType() == 5)
                    counter = counter + 1;
                if (counter == position) {
                    return counter;
                }
            }
        }
        return counter;
    }

    /**
     * Walks each of the three completed lists counting news entries (recycler type 1) and inserts
     * an ad entry right after the 1st, 3rd, 5th and 8th one, unless the next element is already of
     * recycler type 2, 3 or 4, or also 5 for the first slot. The first slot's entry has recycler
     * type 8 and no id; later slots get type 7 and a fixed id string. The check runs at every
     * index while the count holds one of those values, and nothing is inserted after the last
     * element.
     */
    private void addAdMobAds() {
        // after a check the following element (existing banner or inserted ad) is skipped
        int counter = 0;
        // Example with four news entries N1 to N4: at N1 a type 8 entry goes in at index 1 and is
        // stepped over; N2 makes the count 2 and adds nothing; at N3 a type 7 entry goes in after
        // it; N4 is last with count 4, giving N1, ad, N2, N3, ad, N4.
        for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
            if (completedHomeScreenArrayList.get(i).getRecyclerType() == 1)
                counter = counter + 1;
            if (counter == 1) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    // The first slot also treats a recycler type 5 neighbour as already placed;
                    // the later slots insert their entry in front of a type 5 entry.
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 5) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(8);
                        completedHomeScreenArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 3) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        // Each later slot carries its own fixed id string, different for every
                        // slot and list.
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000001");
                        completedHomeScreenArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 5) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000002");
                        completedHomeScreenArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 8) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000003");
                        completedHomeScreenArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            }
        }

        counter = 0;
        // Same slot rules for the news list, with its own id strings.
        for (int i = 0; i < completedNormalNewsArrayList.size(); i++) {
            if (completedNormalNewsArrayList.get(i).getRecyclerType() == 1)
                counter = counter + 1;
            if (counter == 1) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 5) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(8);
                        completedNormalNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 3) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000004");
                        completedNormalNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 5) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000005");
                        completedNormalNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 8) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000006");
                        completedNormalNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            }
        }

        counter = 0;
        // Same slot rules again for completedYoutubeNewsArrayList.
        for (int i = 0; i < completedYoutubeNewsArrayList.size(); i++) {
            if (completedYoutubeNewsArrayList.get(i).getRecyclerType() == 1)
                counter = counter + 1;
            if (counter == 1) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 5) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(8);
                        completedYoutubeNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 3) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000007");
                        completedYoutubeNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 5) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000008");
                        completedYoutubeNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            } else if (counter == 8) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {

                    } else {
                        HomeScreenNews admobNews = new HomeScreenNews();
                        admobNews.setNewsType("6");
                        admobNews.setRecyclerType(7);
                        admobNews.setAdMobId("ca-app-pub-0000000000000000/0000000009");
                        completedYoutubeNewsArrayList.add(i + 1, admobNews);
                    }
                    i = i + 1;
                }
            }
        }

    }

    /**
     * Drops sub cells whose index was not allowed (null), plus index "190" when playersSection is
     * empty and "200" when the current managerses list is empty. After a removal k steps back one
     * so the entry that moved into slot k is checked too; a k of -1 is set to 0 before the next
     * lookup, and the isEmpty test keeps the "200" lookup off an emptied list. menuRowmap must
     * exist, which needs a menuData element in the feed.
     */
    private void removeEmptySubCells() {
        for (int i = 0; i < menuRowmap.size(); i++) {
            String key = String.valueOf(i);
            for (int j = 0; j < menuRowmap.get(key).getMenuCells().size(); j++) {
                for (int k = 0; k < menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().size(); k++) {
                    if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(k).getSubMenuIndex() == null) {
                        menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(k);
                        k = k - 1;
                    } else {
                        if (playersSection.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(k).getSubMenuIndex().equals("190")) {
                            menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(k);
                            k = k - 1;
                        }
                        if (k == -1)
                            k = 0;
                        if (!menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().isEmpty() && managerses.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(k).getSubMenuIndex().equals("200")) {
                            menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(k);
                            k = k - 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops cells with a null index and cells whose feature has no data: "1" with no home entries,
     * "50" with no live-score categories, "10" with no news entries, "20" with an empty
     * youtubeNews list, and term "menuSquad" when playersSection and managerses are both empty. It
     * tests the raw lists, before banners or ads exist. After each removal the next test looks at
     * the cell that moved into slot j, with -1 reset to 0 and isEmpty guarding each lookup, so one
     * step can remove several cells.
     */
    private void removeEmptyCells() {
        for (int i = 0; i < menuRowmap.size(); i++) {
            String key = String.valueOf(i);
            for (int j = 0; j < menuRowmap.get(key).getMenuCells().size(); j++) {
                if (menuRowmap.get(key).getMenuCells().get(j).getIndex() == null) {
                    menuRowmap.get(key).getMenuCells().remove(j);
                    j = j - 1;
                } else {
                    if (j == -1)
                        j = 0;
                    if (!menuRowmap.get(key).getMenuCells().isEmpty()) {
                        if (homeScreenArrayList.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("1")) {
                            menuRowmap.get(key).getMenuCells().remove(j);
                            j = j - 1;
                        }
                        if (j == -1)
                            j = 0;
                        if (!menuRowmap.get(key).getMenuCells().isEmpty()) {
                            if (livescoreData.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("50")) {
                                menuRowmap.get(key).getMenuCells().remove(j);
                                j = j - 1;
                            }
                            if (j == -1)
                                j = 0;
                            if (!menuRowmap.get(key).getMenuCells().isEmpty()) {
                                if (newses.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("10")) {
                                    menuRowmap.get(key).getMenuCells().remove(j);
                                    j = j - 1;
                                }
                                if (j == -1)
                                    j = 0;
                                if (!menuRowmap.get(key).getMenuCells().isEmpty()) {
                                    if (youtubeNews.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("20")) {
                                        menuRowmap.get(key).getMenuCells().remove(j);
                                        j = j - 1;
                                    }
                                    if (j == -1)
                                        j = 0;
                                    if (!menuRowmap.get(key).getMenuCells().isEmpty()) {
                                        if (playersSection.size() <= 0 && managerses.size() <= 0 && menuRowmap.get(key).getMenuCells().get(j).getTerm().equals("menuSquad")) {
                                            menuRowmap.get(key).getMenuCells().remove(j);
                                            j = j - 1;
                                        }
                                        if (j == -1)
                                            j = 0;
                                        if (!menuRowmap.get(key).getMenuCells().isEmpty()) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses newsDate as yyyy-MM-dd and returns its day field as an int, so a day field "07" gives
     * 7. When the date is null or does not parse the exception is swallowed and the current date
     * is used instead, so the entry shows today's day.
     */
    public int getDayOfMonth(HomeScreenNews homeFeedNews) {
        String newsDate = homeFeedNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(newsDate);
        } catch (Exception e) {

        }
        return Integer.parseInt((String) android.text.format.DateFormat.format("dd", date));
    }

    /**
     * Gets the month number as getDayOfMonth gets the day, falling back to the current month on a
     * missing or bad date, asks Util.getNameOfMonthFromInteger for its name and keeps the first
     * three characters; a name shorter than three characters makes substring throw.
     */
    public String getNameOfMonth(HomeScreenNews homeFeedNews) {
        String newsDate = homeFeedNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(newsDate);
        } catch (Exception e) {

        }
        String nameByNumber = Util.getNameOfMonthFromInteger(Integer.parseInt((String) android.text.format.DateFormat.format("MM", date)));
        return nameByNumber.substring(0, 3);
    }




    /**
     * Text of the element being read. startElement replaces it at every start and characters
     * appends to it, so at an end event it holds exactly the text of a leaf element, but for an
     * element with children only what followed the last child's start. It is null before the first
     * element and after setAllVariablesToNull, and characters then drops text.
     */
    private StringBuilder sb = null;
    private String TAG_HOME_NEWS = "homeNews";
    private String TAG_NEWS_ID = "newsID";
    private String TAG_NEWS_DATE = "newsDate";
    private String TAG_NEWS_TIME = "newsTime";
    private String TAG_NEWS_TYPE = "newsType";
    private String TAG_NEWS_VIEWS = "newsViews";
    private String TAG_NEWS_TITLE = "newsTitle";
    private String TAG_NEWS_BODY_URL = "newsBodyURL";
    private String TAG_NEWS_YOUTUBE_URL = "newsYoutubeURL";
    /**
     * Entry being filled; the news branches of endElement write into it, so each homeNews start
     * must come before its fields.
     */
    private HomeScreenNews homeScreenNews;
    private NewsPicture newsPicture;

    private String TAG_PREV_PICTURES = "prevPicture";
    private String TAG_PIC_WIDTH = "picWidth";
    private String TAG_PIC_URL = "picURL";
    private String TAG_PIC_CHANGE_TIME = "picChangeTime";
    /**
     * Which section news, picture and person tags belong to. It starts at INSIDE_HOME_PAGE and
     * changes only at the starts of homeYoutubeFeed, homeNewsFeed, singlePlayer and singleManager;
     * nothing sets it back to INSIDE_HOME_PAGE, so home page items must come before those sections
     * in the feed to be read.
     */
    private int insideHomePageOrDimTvOrPlayers = Constants.INSIDE_HOME_PAGE;
    private ArrayList<HomeScreenNews> homeScreenArrayList;
    private ArrayList<Player> playerArrayList;
    private ArrayList<HomeScreenNews> youtubeNews;
    private ArrayList<Banner> banners;
    private ArrayList<HomeScreenNews> newses;

    private String homeMatchTourID = "";
    private String TAG_DIM_TV_VIDEO = "dimVideo";
    private TvNews dimTV;
    private TvNewsPictures dimTVPictures;
    private String TAG_DIM_TV_NEWS_ID = "newsID";
    private String TAG_DIM_TV_NEWS_DATE = "newsDate";
    private String TAG_DIM_TV_NEWS_TIME = "newsTime";
    private String TAG_DIM_TV_NEWS_TYPE = "newsType";
    private String TAG_DIM_TV_NEWS_VIEWS = "newsViews";
    private String TAG_DIM_TV_NEWS_TITLE = "newsTitle";
    private String TAG_DIM_TV_NEWS_BODY_URL = "newsBodyURL";
    private String TAG_DIM_TV_NEWS_YOUTUBE_URL = "newsYoutubeURL";
    private String TAG_DIM_TV_HOME_PICTURES = "homePictures";
    private String TAG_DIM_TV_PREV_PICTURES = "prevPicture";
    private String TAG_DIM_TV_PIC_WIDTH = "picWidth";
    private String TAG_DIM_TV_PIC_HEIGHT = "picHeight";
    private String TAG_DIM_TV_PIC_URL = "picURL";
    private String TAG_DIM_TV_PIC_CHANGE_TIME = "picChangeTime";

    private String TAG_SINGLE_PLAYER = "singlePlayer";
    private String TAG_PLAYER_ID = "playerID";
    private String TAG_PLAYER_NAME = "playerName";
    private String TAG_PLAYER_NATION = "playerNation";
    private String TAG_PLAYER_AGE = "playerAge";
    private String TAG_PLAYER_POSITION = "playerPosition";
    private String TAG_PLAYER_NUMBER = "playerNumber";
    private Player playerDescription;
    private ArrayList<Player> playersSection;
    /**
     * Key of the current player group, "0", "1", ... from playerPositionCounter; the group's list
     * is filed under it in allPlayerSections when playerPosition closes.
     */
    private String headerPlayers;
    private int insidePlayers = 0;

    private String TAG_TOP_BANNER = "topBanner";
    private String TAG_LEAGUE_ID = "leagueID";
    private String TAG_LEAGUE_NAME = "leagueName";

    private final LinkedHashMap<String, ArrayList<Player>> allPlayerSections = new LinkedHashMap<String, ArrayList<Player>>();
    /**
     * These maps are keyed by the category name taken from teamCategories, so two categories with
     * the same name keep only the later one.
     */
    private final LinkedHashMap<String, Category> completedTournamentses = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<Tournament>> livescoreData = new LinkedHashMap<String, ArrayList<Tournament>>();
    private final LinkedHashMap<String, ArrayList<Tournament>> standingsLeagueData = new LinkedHashMap<String, ArrayList<Tournament>>();

    private Category category;
    private TourUnique tourUnique;
    private LinkedHashMap<String, TournamentUnique> tournamentUniqueLinkedHashMap;
    private Tournament tournamentStandings;
    private ArrayList<Tournament> livescoreTournaments;
    private ArrayList<Tournament> standingsTournaments;
    /**
     * Running sum of game_count over the tournaments under one unique TourUID, written to the
     * shared tournament; the end of TourUniqueID resets it to 0.
     */
    private int gameCounter;
    private AllLinks allLinks;

    private Managers managers;
    private ArrayList<Managers> managerses = new ArrayList<Managers>();
    /**
     * True from a TourUniqueID start whose TourUID is in tournamentUniqueLinkedHashMap until a
     * Tournament end adds the shared object to the live-score list with a nonzero game sum.
     */
    private boolean uniqueTournamentPending = false;
    private int playerPositionCounter = 0;
    /**
     * Set over the same span, and cleared when a Standings end adds the shared object with at
     * least one standing to the standings list, or when a TourUID outside the map starts.
     */
    private boolean uniqueStandingsPending = false;


    /**
     * 0 while fields belong to the menu cell and 1 after a subMenuCell starts; only the next
     * menuCell start sets it back to 0, so a cell's own index, term and icon fields must come
     * before its sub cells.
     */
    private int insideMenuorSub = 0;
    /**
     * Next row key for menuRowmap; it starts at 0 with the instance.
     */
    private int counter = 0;
    /**
     * Next generated menu index, starting at 100, used only when an empty index text is itself an
     * allowed entry.
     */
    private int indexCounter = 100;
    /**
     * Group number and last seen trimmed position text for managers; a change in that text closes
     * the current group.
     */
    private int managerPositionCounter = 0;
    private String temporaryMangerPosition = "";
    /**
     * Manager groups keyed "0", "1", ... in the order their position text changes.
     */
    private LinkedHashMap<String, ArrayList<Managers>> hashmapManagers = new LinkedHashMap<>();
    /**
     * Receives indexCounter after each increment, so after "100" is generated it holds 101.
     */
    private List<Integer> indexesList = new ArrayList<Integer>();
    private int youtubePosition = 0;

    /**
     * Clears the text buffer, the current news entry and picture, and the news and player tag-name
     * fields once parseXMLFile is done with them; the manager, menu and tournament fields keep
     * their values.
     */
    private void setAllVariablesToNull() {

        sb = null;
        TAG_HOME_NEWS = null;
        TAG_NEWS_ID = null;
        TAG_NEWS_DATE = null;
        TAG_NEWS_TIME = null;
        TAG_NEWS_TYPE = null;
        TAG_NEWS_VIEWS = null;
        TAG_NEWS_TITLE = null;
        TAG_NEWS_BODY_URL = null;
        TAG_NEWS_YOUTUBE_URL = null;
        homeScreenNews = null;
        newsPicture = null;

        TAG_PREV_PICTURES = null;
        TAG_PIC_WIDTH = null;
        TAG_PIC_URL = null;
        TAG_PIC_CHANGE_TIME = null;

        TAG_SINGLE_PLAYER = null;
        TAG_PLAYER_ID = null;
        TAG_PLAYER_NAME = null;
        TAG_PLAYER_NATION = null;
        TAG_PLAYER_AGE = null;
        TAG_PLAYER_POSITION = null;
        TAG_PLAYER_NUMBER = null;
    }


    /**
     * SAX may deliver one element's text over several calls; each call appends its slice from
     * start to start plus length, so the buffer holds the whole text by the end event.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (sb != null) {
            for (int i = start; i < start + length; i++)
                sb.append(ch[i]);
        }
    }


    /**
     * Copies the buffered text into the object its start event created, routed by tag name and,
     * for news tags, by the section mode. Several if chains run one after another for every end
     * event, and section ends store their finished lists in MyApplication as they close.
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        localName.trim();
        // Home section fields; newsID and newsViews must parse as ints, or the exception ends the
        // whole parse through the outer catch.
        if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
        } else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsDate(sb.toString());
        } else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsTime(sb.toString());
        } else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsType(sb.toString());
            // Recycler type 1 marks a parsed news entry; newsCounter and addAdMobAds tell news
            // from banners and ads by this value.
            homeScreenNews.setRecyclerType(1);
        } else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull(sb.toString())));
        } else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsTitle(sb.toString());
        } else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsBodyURL(sb.toString());
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
        } else if (localName.equals("newsArticleURL")) {
            homeScreenNews.setNewsArticleURL(sb.toString());
        } else if (localName.equals("homePage")) {
            MyApplication.getInstance().set("homeScreenArrayList", homeScreenArrayList);
        } else if (localName.equals("homeNewsFeed")) {
            MyApplication.getInstance().set("newses", newses);
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            if (homeScreenNews.getNewsPictures().size() >= 4)
                homeScreenArrayList.add(homeScreenNews);
        }


        if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
        } else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsDate(sb.toString());
        } else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsTime(sb.toString());
        } else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsType(sb.toString());
            homeScreenNews.setRecyclerType(1);
        } else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull(sb.toString())));
        } else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsTitle(sb.toString());
        } else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsBodyURL(sb.toString());
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            if (homeScreenNews.getNewsPictures().size() >= 4)
                youtubeNews.add(homeScreenNews);
        }



        if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
        } else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsDate(sb.toString());
        } else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsTime(sb.toString());
        } else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsType(sb.toString());
            homeScreenNews.setRecyclerType(1);
        } else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull(sb.toString())));
        } else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsTitle(sb.toString());
        } else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsBodyURL(sb.toString());
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            if (homeScreenNews.getNewsPictures().size() >= 4)
                newses.add(homeScreenNews);
        } else if (localName.equals("storeURL")) {
            // Link fields of AllLinks are matched in any section and write into the object that
            // the last header start created.
            allLinks.setStoreURL(sb.toString());
        } else if (localName.equals("facebookURL")) {
            allLinks.setFacebookURL(sb.toString());
        } else if (localName.equals("twitterURL")) {
            allLinks.setTwitterURL(sb.toString());
        } else if (localName.equals("ticketsURL")) {
            allLinks.setTicketsURL(sb.toString());
        } else if (localName.equals("instagramURL")) {
            allLinks.setInstagramURL(sb.toString());
        } else if (localName.equals("youtubeURL")) {
            allLinks.setYoutubeUrl(sb.toString());
        } else if (localName.equals("magazineURL")) {
            allLinks.setMagazineUrl(sb.toString());
        } else if (localName.equals("club_icons")) {
            allLinks.setClub_icons(sb.toString());
        } else if (localName.equals("home_match_id")) {
            allLinks.setHomeMatchID(sb.toString());
        } else if (localName.equals("app_maintenance")) {
            // These three parse the text as an int; app_maintenance_off_android trims it first,
            // the other two do not.
            allLinks.setAppMaintenance(Integer.parseInt(sb.toString()));
        } else if (localName.equals("app_version_protect")) {
            allLinks.setAppVersionProtect(Integer.parseInt(sb.toString()));
        }else if (localName.equals("app_maintenance_off_android")) {
            allLinks.setAppMaintenanceOff(Integer.parseInt(sb.toString().trim()));
        }else if (localName.equals("dim_quiz")) {
            allLinks.setQuiz(sb.toString().trim());
        }else if (localName.equals("dim_quiz_timestamp")) {
            allLinks.setQuizTimeStamp(sb.toString().trim());
        } else if (localName.equals("header") && Constants.insideAllLinks == 0) {
            MyApplication.getInstance().set("allLinks", allLinks);
            Constants.insideAllLinks = 1;
        } else if (localName.equals("gcm_api_key")) {
            allLinks.setGcmApiKey(sb.toString());
        }


        // Player fields go to the player the last singlePlayer start created; these names are not
        // checked against the section mode.
        if (localName.equals(TAG_PLAYER_ID)) {
            playerDescription.setPlayerID(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NAME)) {
            playerDescription.setPlayerName(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NATION)) {
            playerDescription.setPlayerNation(sb.toString());
        } else if (localName.equals(TAG_PLAYER_AGE)) {
            playerDescription.setPlayerAge(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NUMBER)) {
            playerDescription.setPlayerNumber(sb.toString());
        } else if (localName.equals(TAG_SINGLE_PLAYER)) {
            playersSection.add(playerDescription);
            playerArrayList.add(playerDescription);
        } else if (localName.equals(TAG_PLAYER_POSITION)) {
            // The group list is filed under its key when the position closes, after all its
            // players were added.
            allPlayerSections.put(headerPlayers, playersSection);
        } else if (localName.equals("tournament_id")) {//tournament
            // Copies the unique id and ts of the enclosing TourUniqueID onto the tournament. A
            // TourUID outside the unique map names the tournament from tournamentTermses by
            // tournament_id, which must hold that id; a TourUID in the map keeps the name set at
            // the Tournament start and renames tourUnique from the map.
            tournamentStandings.setTournamentID(Integer.parseInt(sb.toString()));
            tournamentStandings.setTourUID(tourUnique.getTourUID());
            tournamentStandings.setTs(tourUnique.getTs());
            int tournamentId = Integer.parseInt(sb.toString());
            String uniqueTourUID = "";
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                LinkedHashMap<String, TournamentTerms> tournamentTermses = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
                tournamentStandings.setTournamentName(tournamentTermses.get(String.valueOf(tournamentId)).getTerm());
            } else
                uniqueTourUID = String.valueOf(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTourUID());

            if (uniqueTourUID.equals(String.valueOf(tourUnique.getTourUID()))) {
                tourUnique.setName(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTerm());
            }
            Log.i("id", "");
        } else if (localName.equals("game_count")) {
            // Outside the map the count is stored as given; inside it is added to gameCounter, so
            // a unique with tournaments of 3 and 5 games shows 3 after the first and 8 after the
            // second on the shared tournament.
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                tournamentStandings.setGameCount(Integer.parseInt(sb.toString()));
            } else {
                gameCounter = Integer.parseInt(sb.toString()) + gameCounter;
                tournamentStandings.setGameCount(gameCounter);
            }
        } else if (localName.equals("Category")) {
            // Files the category's live-score list, standings list and the category itself under
            // the category name.
            livescoreData.put(category.getCategoryName(), livescoreTournaments);
            standingsLeagueData.put(category.getCategoryName(), standingsTournaments);
            completedTournamentses.put(category.getCategoryName(), category);
        } else if (localName.equals("Standings")) {
            // Only a shared tournament with at least one standing is added here, once per unique
            // TourUID; ordinary tournaments are added when Tournament closes.
            if (tournamentStandings.getStandings().size() > 0 && uniqueStandingsPending) {
                standingsTournaments.add(tournamentStandings);
                uniqueStandingsPending = false;
            }
        } else if (localName.equals("Tournament")) {
            // An ordinary tournament goes into both lists. A shared one goes into the live-score
            // list once, at the first Tournament end with a nonzero running game sum; until then
            // the pending flag stays true and each Tournament start creates a new object, so one
            // whose games sum to zero is replaced by the next.
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                standingsTournaments.add(tournamentStandings);
                livescoreTournaments.add(tournamentStandings);
            } else {
                if (uniqueTournamentPending && gameCounter != 0) {
                    livescoreTournaments.add(tournamentStandings);
                    uniqueTournamentPending = false;
                }

            }
        } else if (localName.equals("TourUniqueID")) {
            gameCounter = 0;
        }

        if (localName.equals("managerID")) {
            managers.setManagerID(sb.toString());
        } else if (localName.equals("managerName")) {
            managers.setManagerName(sb.toString());
        } else if (localName.equals("managerNation")) {
            managers.setManagernation(sb.toString());
        } else if (localName.equals("managerAge")) {
            managers.setManagerAge(sb.toString());
        }  else if (localName.equals("managerPosition")) {
            managers.setManagerPosition(sb.toString());
            String trimString = sb.toString().trim();
            // Example: managers with positions A, A, B; the third position end files group "0"
            // with the first two and starts a new list, which the third manager joins when
            // singleManager closes, and managementInfo later files it as group "1".
            if (!trimString.equals(temporaryMangerPosition)) {
                temporaryMangerPosition = trimString;
                if(managerses!=null) {
                    if (managerses.size() > 0) {
                        hashmapManagers.put(String.valueOf(managerPositionCounter), managerses);
                        managerPositionCounter = managerPositionCounter + 1;
                        managerses = new ArrayList<Managers>();
                    }
                }else
                    managerses = new ArrayList<Managers>();
            }
        } else if (localName.equals("singleManager"))
            managerses.add(managers);
        else if (localName.equals("homeYoutubeFeed"))
            MyApplication.getInstance().set("youtubeNews", youtubeNews);
        else if (localName.equals("managementInfo")){
            // Files the last group, then stores the group map and the last group's list.
            hashmapManagers.put(String.valueOf(managerPositionCounter), managerses);
            MyApplication.getInstance().set("hashmapManagers", hashmapManagers);
            MyApplication.getInstance().set("managerses", managerses);
        }else if (localName.equals("playerInfo"))
        {
            MyApplication.getInstance().set("playerArrayList", playerArrayList);
            MyApplication.getInstance().set("allPlayerSections", allPlayerSections);
        }else if (localName.equals("Tournaments"))
        {
            // Stores the tournament maps once every category has been read.
            MyApplication.getInstance().set("completedTournamentses", completedTournamentses);
            MyApplication.getInstance().set("livescoreData", livescoreData);
            MyApplication.getInstance().set("standingLeagueData", standingsLeagueData);
            Log.d(MainXmlDataParser.class.getSimpleName(), "ispis hash mape");
        }

        //Header
        if (localName.equals("menu_version")) {
            header.setMenuVErsion(sb.toString());
        } else if (localName.equals("menu_type")) {
            header.setMenuType(sb.toString());
        } else if (localName.equals("menu_dialog")) {
            header.setMenuDialog(sb.toString());
        } else if (localName.equals("menu_bg_color")) {
            // Color fields are stored as "#" plus the text, so text ff0000 becomes "#ff0000".
            header.setMenuBgColor("#" + sb.toString());
        } else if (localName.equals("menu_offset")) {
            header.setMenuOffset(sb.toString());
        } else if (localName.equals("row_separator_color")) {
            header.setMenuSeparatorColor("#" + sb.toString());
        } else if (localName.equals("menu_selected_bg_color")) {
            header.setMenuSelectedColor("#" + sb.toString());
        } else if (localName.equals("menu_picURL")) {
            header.setMenuPicture(sb.toString());
        } else if (localName.equals("menu_picURL_ts")) {
            header.setMenuPictureTs(sb.toString());
        } else if (localName.equals("menu_extend_picURL")) {
            header.setMenuExtendedPicUrl(sb.toString());
        } else if (localName.equals("menu_extend_picURL_ts")) {
            header.setMenuExtendedPicUrlTs(sb.toString());
        } else if (localName.equals("menu_font_uppercase")) {
            header.setMenuFontUpperCase(sb.toString());
        } else if (localName.equals("cell_ratio")) {
            header.setCellRatio(sb.toString());
        } else if (localName.equals("cell_font")) {
            header.setCellFont(sb.toString());
        } else if (localName.equals("cell_font_color")) {
            header.setCellFontColor("#" + sb.toString());
        } else if (localName.equals("cell_font_size")) {
            header.setCellFontSize(sb.toString());
        } else if (localName.equals("subrow_bg_color")) {
            header.setSubRowBgColor("#" + sb.toString());
        } else if (localName.equals("subrow_bg_alpha")) {
            header.setSubrowBgAlpha(sb.toString());
        } else if (localName.equals("subrow_font_color")) {
            header.setSubrowFontColor("#" + sb.toString());
        } else if (localName.equals("subrow_font")) {
            header.setSubrowFont(sb.toString());
        } else if (localName.equals("subrow_font_size")) {
            header.setSubrowFontSize(sb.toString());
        } else if (localName.equals("subrow_scroll")) {
            header.setSubrowScroll(sb.toString());
        } else if (localName.equals("subrow_icon_nr")) {
            header.setSubrowIconNr(sb.toString());
        } else if (localName.equals("subrow_icon_offset")) {
            header.setSubRowIconOffset(sb.toString());
        } else if (localName.equals("subrow_ratio")) {
            header.setSubrowRatio(sb.toString());
        } else if (localName.equals("submenu_offset")) {
            header.setSubrowOffset(sb.toString());
        } else if (localName.equals("submenu_separator_color")) {
            header.setSubrowSeperatorColor("#" + sb.toString());
        } else if (localName.equals("subrow_font_uppercase")) {
            header.setSubrowFontUpperCase(sb.toString());
        } else if (localName.equals("menuHeader")) {
            // Puts the finished header into wparser and stores wparser under "wParser"; the row
            // map goes into the same wparser later, when menuData closes.
            wparser.setHeader(header);
            MyApplication.getInstance().set("wParser", wparser);
            Log.d("", "");
        }


        //Data

        else if (localName.equals("index") && insideMenuorSub == 0) {
            // Keeps the index only if its text equals an entry of menuIndexes; otherwise it
            // becomes null and the cell is dropped at menuCell end. If the empty string is an
            // allowed entry, an empty index gets a generated one, "100", "101" and so on. Every
            // matching entry runs the branch, so a duplicated empty entry generates more than one
            // index and the cell keeps the last.
            boolean indexAllowed = false;
            for (int i = 0; i < menuIndexes.size(); i++) {
                if (menuIndexes.get(i).equals(sb.toString())) {
                    if (sb.toString().equals("")) {
                        String generatedIndex = String.valueOf(indexCounter);
                        menuCell.setIndex(generatedIndex);
                        indexCounter = indexCounter + 1;
                        indexesList.add(indexCounter);
                    } else {
                        menuCell.setIndex(sb.toString());
                    }
                    indexAllowed = true;
                }
            }
            if (!indexAllowed)
                menuCell.setIndex(null);
        } else if (localName.equals("term") && insideMenuorSub == 0) {
            menuCell.setTerm(sb.toString());
        } else if (localName.equals("icon_url") && insideMenuorSub == 0) {
            menuCell.setIconUrl(sb.toString());
        } else if (localName.equals("icon_url_ts") && insideMenuorSub == 0) {
            menuCell.setIconTs(sb.toString());
        } else if (localName.equals("cell_bg_color") && insideMenuorSub == 0) {
            menuCell.setCellBgColor("#" + sb.toString());
        } else if (localName.equals("cell_bg_alpha") && insideMenuorSub == 0) {
            menuCell.setCellBgAlpha(sb.toString());
        } else if (localName.equals("web_url") && insideMenuorSub == 0) {
            menuCell.setWebUrl(sb.toString());
        } else if (localName.equals("web_open_in_app") && insideMenuorSub == 0) {
            menuCell.setWebOpenInApp(sb.toString());


        } else if (localName.equals("index") && insideMenuorSub == 1) {
            // Sub cells use the same allowed list but never get a generated index; a null index
            // drops the sub cell when it closes.
            boolean indexAllowed = false;
            for (int i = 0; i < menuIndexes.size(); i++) {
                if (menuIndexes.get(i).equals(sb.toString())) {
                    subMenuCell.setSubMenuIndex(sb.toString());
                    indexAllowed = true;
                }
            }
            if (!indexAllowed)
                subMenuCell.setSubMenuIndex(null);
        } else if (localName.equals("term") && insideMenuorSub == 1) {
            subMenuCell.setSubMenuTerm(sb.toString());
        } else if (localName.equals("icon_url") && insideMenuorSub == 1) {
            subMenuCell.setSubMenuIconUrl(sb.toString());
        } else if (localName.equals("icon_url_ts") && insideMenuorSub == 1) {
            subMenuCell.setSubMenuIconTs(sb.toString());
        }


        else if (localName.equals("menuCell")) {
            // A cell joins the current row only with a non-null index and when its feature has
            // what it needs: "240", "220", "210", "230", "300", "340" and "30" are left out when
            // the matching AllLinks link is empty, and "620" when getDroidBetGameEnabled() is "0".
            // These tests read allLinks, so a header must start before menuData; sub cells were
            // attached as they closed, so a dropped cell takes them along.
            if (menuCell.getIndex() != null) {
                if(allLinks.getYoutubeUrl().equals("") && menuCell.getIndex().equals("240")) {

                }else if(allLinks.getTwitterURL().equals("") && menuCell.getIndex().equals("220")) {

                }
                else if(allLinks.getFacebookURL().equals("") && menuCell.getIndex().equals("210")) {

                }
                else if(allLinks.getInstagramURL().equals("") && menuCell.getIndex().equals("230")) {

                }
                else if(allLinks.getStoreURL().equals("") && menuCell.getIndex().equals("300")) {

                }
                else if(allLinks.getTicketsURL().equals("") && menuCell.getIndex().equals("340")) {

                }else if(allLinks.getMagazineUrl().equals("") && menuCell.getIndex().equals("30")) {

                }
                else if(allLinks.getDroidBetGameEnabled().equals("0") && menuCell.getIndex().equals("620")) {

                }else {
                    menuRow.getMenuCells().add(menuCell);
                }
            }
        } else if (localName.equals("menuRow")) {
            // A row is filed under the next counter key even when none of its cells was kept.
            menuRowmap.put(String.valueOf(counter), menuRow);
            counter = counter + 1;
        } else if (localName.equals("subMenuCell")) {
            // Sub cells follow the same link rules and are attached to the menu cell being read.
            if (subMenuCell.getSubMenuIndex() != null) {
                if(allLinks.getYoutubeUrl().equals("") && subMenuCell.getSubMenuIndex().equals("240")) {

                }else if(allLinks.getTwitterURL().equals("") && subMenuCell.getSubMenuIndex().equals("220")) {

                }
                else if(allLinks.getFacebookURL().equals("") && subMenuCell.getSubMenuIndex().equals("210")) {

                }
                else if(allLinks.getInstagramURL().equals("") && subMenuCell.getSubMenuIndex().equals("230")) {

                }
                else if(allLinks.getStoreURL().equals("") && subMenuCell.getSubMenuIndex().equals("300")) {

                }
                else if(allLinks.getTicketsURL().equals("") && subMenuCell.getSubMenuIndex().equals("340")) {

                }else if(allLinks.getMagazineUrl().equals("") && subMenuCell.getSubMenuIndex().equals("30")) {

                }
                else if(allLinks.getDroidBetGameEnabled().equals("0") && subMenuCell.getSubMenuIndex().equals("620")) {

                }else {
                    menuCell.getSubMenuCells().add(subMenuCell);
                }
            }
        } else if (localName.equals("menuData")) {

            // Hands the row map to wparser; the pruning steps in parseXMLFile later remove cells
            // from these same rows.
            wparser.setMenuRowmap(menuRowmap);
            Log.d("", "");
        }

    }

    /**
     * Creates the objects that endElement fills, reads attribute values straight from atts and
     * switches the section mode. Numeric attributes go through Integer.parseInt, so a non-numeric
     * value ends the parse.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // Every element starts with an empty buffer, which is why only leaf text reaches
        // endElement intact.
        sb = new StringBuilder();
        localName.trim();

        if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            // A homeNews in the home section starts a new entry; the picture branch below adds to
            // it.
            homeScreenNews = new HomeScreenNews();
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_HOME_PAGE;
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            // Width and height are read when present; the picture is attached only with a
            // picChangeTime attribute, and those are what the four-picture rule at homeNews end
            // counts.
            newsPicture = new NewsPicture();
            if (atts.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(atts.getValue(TAG_PIC_WIDTH)));
            if (atts.getValue("picHeight") != null)
                newsPicture.setPicHeight(Integer.parseInt(atts.getValue("picHeight")));
            if (atts.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(atts.getValue(TAG_PIC_URL));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(atts.getValue(TAG_PIC_CHANGE_TIME));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                homeScreenNews.getNewsPictures().add(newsPicture);
        }


        else if (localName.equals("homeYoutubeFeed"))
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_YOUTUBE;
        else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            // The homeYoutubeFeed and homeNewsFeed starts switch the mode for every later news
            // tag, and the homeNews branches then start entries for that section.
            homeScreenNews = new HomeScreenNews();
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            // Pictures in this section and in the news feed are attached even without
            // picChangeTime.
            newsPicture = new NewsPicture();
            if (atts.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(atts.getValue(TAG_PIC_WIDTH)));
            if (atts.getValue("picHeight") != null)
                newsPicture.setPicHeight(Integer.parseInt(atts.getValue("picHeight")));
            if (atts.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(atts.getValue(TAG_PIC_URL));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(atts.getValue(TAG_PIC_CHANGE_TIME));
            homeScreenNews.getNewsPictures().add(newsPicture);
        }


        else if (localName.equals("homeNewsFeed"))
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_NEWS;
        else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews = new HomeScreenNews();
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            newsPicture = new NewsPicture();
            if (atts.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(atts.getValue(TAG_PIC_WIDTH)));
            if (atts.getValue("picHeight") != null)
                newsPicture.setPicHeight(Integer.parseInt(atts.getValue("picHeight")));
            if (atts.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(atts.getValue(TAG_PIC_URL));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(atts.getValue(TAG_PIC_CHANGE_TIME));
            homeScreenNews.getNewsPictures().add(newsPicture);
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_PLAYERS) {
            // Inside a player the picture goes to the current player, and only with picChangeTime;
            // height is not read here.
            PlayerPicture playerPicture = new PlayerPicture();
            if (atts.getValue(TAG_PIC_WIDTH) != null)
                playerPicture.setPicWidth(Integer.parseInt(atts.getValue(TAG_PIC_WIDTH)));
            if (atts.getValue(TAG_PIC_URL) != null)
                playerPicture.setPicURL(atts.getValue(TAG_PIC_URL));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerPicture.setPicChangeTime(atts.getValue(TAG_PIC_CHANGE_TIME));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerDescription.getPlayerPictures().add(playerPicture);
        } else if (localName.equals("header")) {
            // Each header start replaces allLinks with a new empty object, which the link, sponsor
            // and game branches then fill.
            allLinks = new AllLinks();
        } else if (localName.equals("home_match_id")) {
            // The home match tour id is the TourUID attribute, trimmed; parseXMLFile later matches
            // it against tournament TourUIDs.
            homeMatchTourID = atts.getValue("TourUID");
            if (atts.getValue("TourUID") != null)
                allLinks.setHomeMatchTourId(atts.getValue("TourUID").trim());
        } else if (localName.equals("Term")) {
            atts.getValue("term_id");
            Util.fixNull(atts.getValue("term"));
        } else if (localName.equals(TAG_PLAYER_POSITION)) {
            // Starts a new player group under the next key from playerPositionCounter and
            // remembers positionName for its players.
            playersSection = new ArrayList<Player>();
            headerPlayers = String.valueOf(playerPositionCounter);
            playerPositionCounter = playerPositionCounter + 1;
            position = atts.getValue("positionName");
        } else if (localName.equals(TAG_SINGLE_PLAYER)) {
            // Switches the mode to INSIDE_PLAYERS, which routes later prevPicture tags to players.
            playerDescription = new Player();
            playerDescription.setPlayerPosition(position);
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_PLAYERS;
        }
        else if (localName.equals("eInfo")) {
            // An extra info item is attached only when it has a termID attribute.
            extraInfoPlayer extraInfoPlayer = new extraInfoPlayer();
            if (atts.getValue("infoID") != null)
                extraInfoPlayer.setInfoID(atts.getValue("infoID"));
            if (atts.getValue("infoValue") != null)
                extraInfoPlayer.setInfoValue(atts.getValue("infoValue"));
            if (atts.getValue("termID") != null)
                extraInfoPlayer.setTermID(atts.getValue("termID"));
            if (atts.getValue("termID") != null)
                playerDescription.getExtraInfoPlayer().add(extraInfoPlayer);
        } else if (localName.equals("Category")) {
            // category_id must be present and numeric, and the store's teamCategories map must
            // hold it, since its term becomes the name; fresh live-score and standings lists start
            // for the category.
            category = new Category();
            category.setCategoryID(Integer.parseInt(atts.getValue("category_id")));
            LinkedHashMap<String, TeamCategory> teamCategories = (LinkedHashMap<String, TeamCategory>) MyApplication.getInstance().get("teamCategories");
            category.setCategoryName(teamCategories.get(atts.getValue("category_id")).getTerm());
            livescoreTournaments = new ArrayList<Tournament>();
            standingsTournaments = new ArrayList<Tournament>();
        } else if (localName.equals("TourUniqueID")) {
            // A TourUID present in tournamentUniqueLinkedHashMap sets uniqueTournamentPending, which
            // lets the next Tournament start create the shared object. It also sets
            // uniqueStandingsPending, which lets the first non-empty Standings register that object.
            tourUnique = new TourUnique();
            tourUnique.setTourUID(Integer.parseInt(atts.getValue("TourUID")));
            tourUnique.setTs(atts.getValue("ts"));
            String uniqueTourUID = "";
            // A TourUID outside the map clears uniqueStandingsPending but leaves
            // uniqueTournamentPending as it was.
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null){
                uniqueStandingsPending = false;
                uniqueTourUID = "";
            }
            else
                uniqueTourUID = String.valueOf(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTourUID());

            if (uniqueTourUID.equals(String.valueOf(tourUnique.getTourUID()))) {
                tourUnique.setName(tournamentUniqueLinkedHashMap.get(String.valueOf(atts.getValue("TourUID"))).getTerm());
                uniqueTournamentPending = true;
                uniqueStandingsPending = true;
            }
        } else if (localName.equals("Tournament")) {
            // For a TourUID in the map, a new Tournament is created only while uniqueTournamentPending
            // is true. Later Tournament elements of the same unique keep writing into the object
            // already created, and that includes their standings.
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                tournamentStandings = new Tournament();
                category.getTournaments().add(tournamentStandings);
            } else {
                if (uniqueTournamentPending) {
                    tournamentStandings = new Tournament();
                    tournamentStandings.setTournamentName(tourUnique.getName());
                    category.getTournaments().add(tournamentStandings);
                }
            }
        }
        // A second chain checked for every start after the one above; menuData starts the empty
        // row map that the pruning steps need.
        if (localName.equals("menuHeader"))
            header = new Header();
        else if (localName.equals("menuData")) {
            menuRowmap = new LinkedHashMap<String, MenuRow>();
            menuCells = new ArrayList<MenuCell>();
        }
        else if (localName.equals("menuRow"))
            menuRow = new MenuRow();
        else if (localName.equals("menuCell")) {
            // A new menu cell sets the mode back to cell fields.
            insideMenuorSub = 0;
            menuCell = new MenuCell();
        } else if (localName.equals("subMenuCell")) {
            insideMenuorSub = 1;
            subMenuCell = new SubMenuCell();
        } else if (localName.equals("Standing")) {
            // A team_id with no entry in teamTermses leaves the name unset. The standing goes
            // into the current tournamentStandings, which under a TourUID in the map is the shared
            // object.
            Standing standing = new Standing();
            if (atts.getValue("team_id") != null)
                standing.setTeamID(Integer.parseInt(atts.getValue("team_id")));
            if (atts.getValue("position") != null)
                standing.setPosition(atts.getValue("position"));
            if (atts.getValue("team_id") != null){
                LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
                if (teamTerms.get(atts.getValue("team_id")) != null)
                    standing.setTeamName(teamTerms.get(atts.getValue("team_id")).getTerm());
            }
            if (atts.getValue("points_total") != null)
                standing.setTotalPoints(atts.getValue("points_total"));
            if (atts.getValue("matches_total") != null)
                standing.setTotalPlayed(atts.getValue("matches_total"));
            if (atts.getValue("win_total") != null)
                standing.setTotalWon(atts.getValue("win_total"));
            if (atts.getValue("draw_total") != null)
                standing.setTotalDraw(atts.getValue("draw_total"));
            if (atts.getValue("loss_total") != null)
                standing.setTotalLost(atts.getValue("loss_total"));
            if (atts.getValue("goals_for_total") != null)
                standing.setTotalScored(atts.getValue("goals_for_total"));
            if (atts.getValue("goals_against_total") != null)
                standing.setTotalConceded(atts.getValue("goals_against_total"));
            if (atts.getValue("points_home") != null)
                standing.setHomePoints(atts.getValue("points_home"));
            if (atts.getValue("matches_home") != null)
                standing.setHomePlayed(atts.getValue("matches_home"));
            if (atts.getValue("win_home") != null)
                standing.setHomeWon(atts.getValue("win_home"));
            if (atts.getValue("draw_home") != null)
                standing.setHomeDraw(atts.getValue("draw_home"));
            if (atts.getValue("loss_home") != null)
                standing.setHomeLost(atts.getValue("loss_home"));
            if (atts.getValue("goals_for_home") != null)
                standing.setHomeScored(atts.getValue("goals_for_home"));
            if (atts.getValue("goals_against_home") != null)
                standing.setHomeConceded(atts.getValue("goals_against_home"));
            if (atts.getValue("points_away") != null)
                standing.setAwayPoints(atts.getValue("points_away"));
            if (atts.getValue("matches_away") != null)
                standing.setAwayPlayed(atts.getValue("matches_away"));
            if (atts.getValue("win_away") != null)
                standing.setAwayWon(atts.getValue("win_away"));
            if (atts.getValue("draw_away") != null)
                standing.setAwayDraw(atts.getValue("draw_away"));
            if (atts.getValue("loss_away") != null)
                standing.setAwayLost(atts.getValue("loss_away"));
            if (atts.getValue("goals_for_away") != null)
                standing.setAwayScored(atts.getValue("goals_for_away"));
            if (atts.getValue("goals_against_away") != null)
                standing.setAwayConceded(atts.getValue("goals_against_away"));
            tournamentStandings.getStandings().add(standing);
        }

        else if (localName.equals("singleManager")) {
            // Switches the mode to INSIDE_MANAGMENT so later prevPicture tags go to this manager.
            managers = new Managers();
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_MANAGMENT;
        }

        else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_MANAGMENT) {
            PlayerPicture playerPicture = new PlayerPicture();
            if (atts.getValue(TAG_PIC_WIDTH) != null)
                playerPicture.setPicWidth(Integer.parseInt(atts.getValue(TAG_PIC_WIDTH)));
            if (atts.getValue(TAG_PIC_URL) != null)
                playerPicture.setPicURL(atts.getValue(TAG_PIC_URL));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerPicture.setPicChangeTime(atts.getValue(TAG_PIC_CHANGE_TIME));
            if (atts.getValue(TAG_PIC_CHANGE_TIME) != null)
                managers.getManagerPictures().add(playerPicture);
        }else if (localName.equals("game_sponsor")) {
            // Sponsor attributes are copied into allLinks when present, so a game_sponsor element
            // must come after a header start; banner_timestamp fills both the sponsor banner stamp
            // and the banner stamp.
            if (atts.getValue("sponsor_id") != null)
                allLinks.setSponsorId(atts.getValue("sponsor_id"));
            if (atts.getValue("title") != null)
                allLinks.setSponsorTitle(atts.getValue("title"));
            if (atts.getValue("name") != null)
                allLinks.setSponsorName(atts.getValue("name"));
            if (atts.getValue("url") != null)
                allLinks.setSponsorUrl(atts.getValue("url"));
            if (atts.getValue("banner") != null)
               allLinks.setSponsorBannerLink(atts.getValue("banner"));
            if (atts.getValue("banner_timestamp") != null)
                allLinks.setSponsorBannerLinkTimeStamp(atts.getValue("banner_timestamp"));
            if (atts.getValue("sponsor24_dialog") != null)
                allLinks.setSponsor24Dialog(atts.getValue("sponsor24_dialog"));
            if (atts.getValue("sponsor_dlg_top_icon") != null)
                allLinks.setSponsorDlgTopIcon(atts.getValue("sponsor_dlg_top_icon"));
            if (atts.getValue("sponsor_dlg_button") != null)
                allLinks.setSponsorDlgButton(atts.getValue("sponsor_dlg_button"));
            if (atts.getValue("sponsor_home_bg") != null)
                allLinks.setSponsorHomeBg(atts.getValue("sponsor_home_bg"));
            if (atts.getValue("sponsor_home_logo") != null)
                allLinks.setSponsorHomeLogo(atts.getValue("sponsor_home_logo"));
            if (atts.getValue("banner_timestamp") != null)
                allLinks.setBannerTimeStamp(atts.getValue("banner_timestamp"));
            if (atts.getValue("sponsor_api_integration") != null)
                allLinks.setSponsor_api_integration(atts.getValue("sponsor_api_integration"));
        }else if (localName.equals("game_droid")) {

            // Game settings are kept as text except droid_odds_boost, which is parsed as an int;
            // droid_betgame_enabled is what the menu filters compare with "0".
            if (atts.getValue("droid_betgame_enabled") != null)
                allLinks.setDroidBetGameEnabled(atts.getValue("droid_betgame_enabled"));
            if (atts.getValue("droid_realbet_safari") != null)
                allLinks.setActiveRealBetSafary(atts.getValue("droid_realbet_safari"));
            if (atts.getValue("droid_realbet") != null)
                allLinks.setDroidRealBet(atts.getValue("droid_realbet"));
            if (atts.getValue("droid_realbet_from_date") != null)
                allLinks.setActiveRealBetFromDate(atts.getValue("droid_realbet_from_date"));
            if (atts.getValue("droid_bet_popup") != null)
                allLinks.setDroidBetPopup(atts.getValue("droid_bet_popup"));
            if (atts.getValue("droid_conf_popup") != null)
                allLinks.setDroidConfBetPopup(atts.getValue("droid_conf_popup"));
            if (atts.getValue("droid_betgame_icons") != null)
                allLinks.setBetGameIcons(atts.getValue("droid_betgame_icons"));
            if (atts.getValue("droid_betgame_unreg_menu") != null)
                allLinks.setBetGameUnregMenu(atts.getValue("droid_betgame_unreg_menu"));
            if (atts.getValue("droid_game_tutorial_img") != null)
                allLinks.setTutorialImg(atts.getValue("droid_game_tutorial_img"));
            if (atts.getValue("droid_game_tutorial_ts") != null)
                allLinks.setTutorialImgTs(atts.getValue("droid_game_tutorial_ts"));
            if (atts.getValue("droid_betgame_dollar") != null)
                allLinks.setBetGameDollarEnabled(atts.getValue("droid_betgame_dollar"));
            if (atts.getValue("droid_betgame_birthpopup") != null)
                allLinks.setBetGameBirthScroll(atts.getValue("droid_betgame_birthpopup"));
            if (atts.getValue("droid_odds_boost") != null)
                allLinks.setOddBoost(Integer.parseInt(atts.getValue("droid_odds_boost")));
        }else if (localName.equals("eclectica_link")) {
            if (atts.getValue("url") != null)
                allLinks.setEclecticaLink(atts.getValue("url"));
        }

    }

    /**
     * Sorts the given list in place, most views first, and returns the same list; Collections.sort
     * is stable, so entries with equal views keep their order.
     */
    private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> arrayList) {
        Collections.sort(arrayList, new Comparator<HomeScreenNews>() {
            @Override
            public int compare(HomeScreenNews news1, HomeScreenNews news2) {
                return news2.getNewsViews() - news1.getNewsViews();
            }
        });
        return arrayList;
    }

    /**
     * 240 hours is ten days. The age is absolute, so future-dated entries pass. An entry whose
     * date or time fails to parse is left out.
     */
    private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> array) {
        int tenDaysInHours = 240;
        // A new list in the input's order, so a list sorted by views stays sorted.
        ArrayList<HomeScreenNews> topNewsList = new ArrayList<>();
        for (HomeScreenNews hs : array) {
            Date d = null;
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                d = sdf.parse(hs.getNewsDate() + " " + hs.getNewsTime());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            long diff = Math.abs(new Date().getTime() - d.getTime());
            long diffHours = diff / (60 * 60 * 1000);
            if (diffHours <= tenDaysInHours)
                topNewsList.add(hs);
        }
        return topNewsList;
    }

    /**
     * Removes entries at the head of newses that also sit in the top block, comparing only against
     * the block's first four. Only indexes 0 and 1 are checked; after a removal restart makes the
     * next pass step back one, so the entry that moved up is checked too. Example: newses A, B, C,
     * D and block B, A, X: A goes first, then B on the rechecked index 0, leaving C, D.
     */
    private void compareNewsListWithTop(ArrayList<HomeScreenNews> topNewsList, ArrayList<HomeScreenNews> newses) {
        boolean restart = false;
        for (int i = 0; i < newses.size(); i++) {
            if (restart != false && i != 0) {
                i = i - 1;
                restart = false;
            }
            if (i == 0 || i == 1) {
                if (topNewsList.size() > 3) {
                    for (int j = 0; j < 4; j++) {
                        if (newses.get(i).equals(topNewsList.get(j))) {
                            newses.remove(topNewsList.get(j));
                            restart = true;
                        }
                    }
                } else {
                    for (int j = 0; j < topNewsList.size(); j++) {
                        if (newses.get(i).equals(topNewsList.get(j))) {
                            newses.remove(topNewsList.get(j));
                            restart = true;
                        }
                    }
                }
            }
        }
    }



}
