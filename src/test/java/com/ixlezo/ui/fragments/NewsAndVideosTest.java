/*
 * Follows news and videos from the home screen and the two list pages into article details, the
 * video player, pre-roll ads and banner rows. It reuses the row, rows, shown and guestInMainWith
 * helpers from NewsHomeFragmentTest. Tests that need different content rewrite the main data text
 * through guestInMainWith before main opens. The checks read the stub's news-view counter, intents
 * started from main, the player's loaded video id, and adapter rows built and bound by hand.
 */
package com.ixlezo.ui.fragments;

import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.guestInMainWith;
import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.row;
import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.rows;
import static com.ixlezo.ui.fragments.home_swipe.NewsHomeFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.youtube.player.YouTubePlayerView;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import stub.backend.Accounts;

@RunWith(RobolectricTestRunner.class)
public class NewsAndVideosTest {

    @Test
    public void homeNewsRowOpensDetailCountsViewAndSharesLink() throws Exception {
        MainActivity main = AppRun.guestInMain();
        // Reads the count first because the stub counter is shared across tests; opening the
        // article must add exactly one.
        int views = Accounts.NEWS_VIEWS.getOrDefault("101", 0);

        row(main.findViewById(R.id.home_news_list), "Coral FC vence o clássico").performClick();
        assertTrue(shown(main) instanceof NewsDetailsFragment);
        assertEquals("Coral FC vence o clássico", ((TextView) main.findViewById(R.id.web_header)).getText().toString());
        // The body loads from a URL that carries the article id in its query.
        assertEquals("https://cdn.example/news/body.html?id=101", shadowOf((WebView) main.findViewById(R.id.wvNewsDescription)).getLastLoadedUrl());
        assertTrue(AppRun.waitFor(() -> Accounts.NEWS_VIEWS.getOrDefault("101", 0) == views + 1, 5000));

        main.findViewById(R.id.share_icon).performClick();
        // The started intent wraps the actual share intent in EXTRA_INTENT, as a chooser does, and
        // the link is that intent's text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://cdn.example/news/body.html?article=101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newsListRowsOpenTheirDetail() throws Exception {
        MainActivity main = AppRun.guestInMain();
        main.openFragment("10", null);
        // A fixed pause for the list to load and lay out.
        AppRun.waitFor(() -> false, 500);

        // The first four rows are a picture row, an article, an ad row, and the second article.
        assertEquals(List.of("picture", "Coral FC vence o clássico", "ad", "Recado da diretoria"),
                rows(main.findViewById(R.id.lvNewsItems)).subList(0, 4));
        row(main.findViewById(R.id.lvNewsItems), "Recado da diretoria").performClick();
        assertTrue(shown(main) instanceof NewsDetailsFragment);
        assertEquals("Recado da diretoria", ((TextView) main.findViewById(R.id.web_header)).getText().toString());
    }

    @Test
    public void videoBannersInTheListsTakeNoFocusSoTheListsOpenAtTheirTop() throws Exception {
        // A video banner template: format fills the id suffix and the page, so the arguments 1 and
        // 10 give banner "11" on page 10, and 2 and 20 give "12" on page 20.
        String banner = "<commercial banner_id=\"1%s\" page=\"%s\" type=\"2\" position=\"2\" url=\"https://cdn.example/video/banner.mp4\" ts=\"1\""
                + " target_url=\"https://sponsor.example/video\" open_in_app=\"0\" close_delay=\"0\" preroll_count=\"0\" admob=\"0\"/>";
        // Inserts both banners just before the existing commercial with id 5.
        MainActivity main = guestInMainWith(data -> data.replace("<commercial banner_id=\"5\"",
                String.format(banner, 1, 10) + String.format(banner, 2, 20) + "<commercial banner_id=\"5\""));
        String[] menus = {"10", "20"};
        int[] lists = {R.id.lvNewsItems, R.id.tvList};
        for (int i = 0; i < menus.length; i++) {
            main.openFragment(menus[i], null);
            AppRun.waitFor(() -> false, 500);
            RecyclerView list = main.findViewById(lists[i]);
            // Each list must contain a banner row and still sit at scroll offset 0. The menu id
            // labels the failure message.
            assertTrue(menus[i], IntStream.range(0, list.getAdapter().getItemCount()).anyMatch(row -> list.getAdapter().getItemViewType(row) == 4)); // a video banner
            assertEquals(menus[i], 0, list.computeVerticalScrollOffset());
        }
    }

    @Test
    public void videosPlayInThePlayerEveryOtherRowAfterThePreRoll() throws Exception {
        MainActivity main = AppRun.guestInMain();
        main.openFragment("20", null);
        AppRun.waitFor(() -> false, 500);
        assertEquals(List.of("Entrevista com o técnico", "ad", "Melhores momentos", "Gol da vitória"),
                rows(main.findViewById(R.id.tvList)).subList(0, 4));

        // the pre-roll comes every 2nd row: row 3 plays at once
        row(main.findViewById(R.id.tvList), "Gol da vitória").performClick();
        YoutubeActivity player = (YoutubeActivity) AppRun.next(main, 2000);
        // The player view's player field records the id of the video it loaded.
        assertEquals("vid203", ((YouTubePlayerView) player.findViewById(R.id.youTubePlayerView)).player.videoId);
        // the main screen stopped behind the player while the process seems backgrounded: no redownload
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The process entry must carry this pid for the app to recognise it as its own.
        process.pid = android.os.Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // Stopping while the process looks cached must leave the redownload flag false.
        assertEquals(false, MyApplication.getInstance().get("redownloadData"));
        // Clears the process list, then brings main back in lifecycle order: restart, start,
        // resume.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);

        // row 0 first shows the pre-roll; closing it plays the video
        row(main.findViewById(R.id.tvList), "Entrevista com o técnico").performClick();
        AppRun.waitFor(() -> false, 500);
        // Row 0 starts no activity within 500 ms. The pre-roll fragment tagged "commercial" is
        // shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        DialogFragment preRoll = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("commercial");
        assertNotNull(preRoll);
        // Closing the pre-roll continues to the player with row 0's video.
        preRoll.getDialog().findViewById(R.id.commercial_close).performClick();
        player = (YoutubeActivity) AppRun.next(main, 2000);
        assertEquals("vid201", ((YouTubePlayerView) player.findViewById(R.id.youTubePlayerView)).player.videoId);
    }

    @Test
    public void aPartOfTheArticleFailingItsHostLookupLeavesTheArticle() throws Exception {
        MainActivity main = AppRun.guestInMain();
        row(main.findViewById(R.id.home_news_list), "Coral FC vence o clássico").performClick();
        assertTrue(shown(main) instanceof NewsDetailsFragment);
        WebView web = main.findViewById(R.id.wvNewsDescription);
        // A sub-resource request, not for the main frame, for an image on a host that cannot be
        // looked up.
        WebResourceRequest picture = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://pics.unknown.example/a.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Calls the page's client directly with a host-lookup error. The view must not then be
        // given any replacement data to load.
        shadowOf(web).getWebViewClient().onReceivedError(web, picture, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "unknown host"; }
        });
        assertNull(shadowOf(web).getLastLoadData());
    }

    @Test
    public void videoRowsRebindCleanlyAndAShortLinkPlays() throws Exception {
        // 202 served as a type 4 item, 203 with a short link and once more, so an AdMob banner row follows it
        MainActivity main = guestInMainWith(data -> data.replaceAll("(<newsID>202<.*?<newsType>)3<", "$14<")
                .replace("https://www.youtube.com/watch?v=vid203", "https://youtu.be/vid203")
                .replaceAll("(?s)(<homeNews><newsID>203<.*?</homeNews>)", "$1$1"));
        main.openFragment("20", null);
        AppRun.waitFor(() -> false, 500);
        RecyclerView list = main.findViewById(R.id.tvList);
        RecyclerView.Adapter adapter = list.getAdapter();

        // a row that showed a video, bound again to the type 4 item, keeps nothing of it
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 2);
        // The title is emptied and the click listener removed.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvTitleHomeScreen)).getText().toString());
        assertFalse(row.itemView.hasOnClickListeners());

        // an AdMob banner row bound again holds one ad
        int ad = IntStream.range(0, adapter.getItemCount()).filter(r -> adapter.getItemViewType(r) == 7).findFirst().getAsInt();
        RecyclerView.ViewHolder adRow = adapter.createViewHolder(list, 7);
        for (int i = 0; i < 2; i++) {
            adapter.bindViewHolder(adRow, ad);
            AppRun.waitFor(() -> false, 200);
        }
        // Rebinding must not add a second ad view.
        assertEquals(1, ((ViewGroup) adRow.itemView).getChildCount());

        // The row with the short link still plays vid203.
        row(list, "Gol da vitória").performClick();
        YoutubeActivity player = (YoutubeActivity) AppRun.next(main, 2000);
        assertEquals("vid203", ((YouTubePlayerView) player.findViewById(R.id.youTubePlayerView)).player.videoId);
    }
}
