package com.ixlezo.ui.fragments.home_swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Games;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.ixlezo.ui.fragments.NewsDetailsFragment;
import com.ixlezo.ui.fragments.web.HomeScreenSR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.UnaryOperator;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {

    /** The kind of each row of a list: a news row by its title, else the banner or ad it holds. */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvTitleHomeScreen);
            rows.add(title != null ? title.getText().toString() : row.findViewById(R.id.stream_youtube) != null ? "stream"
                    : row.findViewById(R.id.banner_picture) != null ? "picture" : row.findViewById(R.id.video_banner) != null ? "video"
                    : row.findViewById(R.id.ad_view_holder) != null ? "ad" : "?");
        }
        return rows;
    }

    /** The row of a list showing this title. */
    public static View row(ViewGroup list, String title) {
        return list.getChildAt(rows(list).indexOf(title));
    }

    public static Fragment shown(MainActivity main) throws Exception {
        AppRun.waitFor(() -> false, 300);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** A guest on the main screen, the main data served with this change. */
    public static MainActivity guestInMainWith(UnaryOperator<String> change) throws Exception {
        return guestInMainWith("/esports/content/main_data_new10.gz", change);
    }

    /** A guest in main, with the served file at path changed for the start. */
    public static MainActivity guestInMainWith(String path, UnaryOperator<String> change) throws Exception {
        String data = change.apply(new String(Files.readAllBytes(new File(Backend.CONTENT, path).toPath()), "UTF-8"));
        Backend.script(path, p -> data);
        try {
            return AppRun.guestInMain();
        } finally {
            Backend.unscript(path);
        }
    }

    /** Glide and its disk cache are static, so they outlive Robolectric's app between tests: a new
     *  process would cache under this app's dir. */
    static void freshGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Glide.setup(new GlideBuilder(RuntimeEnvironment.getApplication()));
        for (Object[] field : new Object[][]{{RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get()},
                {DiskLruCacheWrapper.class, "wrapper", null}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(field[2], null);
        }
    }

    @Test
    public void homeShowsServedNewsWithBannersOddsAndQuiz() throws Exception {
        MainActivity main = AppRun.guestInMain();

        assertTrue(shown(main) instanceof NewsHomeFragment);
        assertEquals(0, main.findViewById(R.id.home_scroll).getScrollY());
        assertEquals(List.of("Coral FC vence o clássico", "stream", "Treino aberto no sábado", "picture", "Os gols da rodada", "ad",
                "Quiz do dia", "video", "Ingressos à venda", "ad", "Bastidores do jogo", "Nova camisa apresentada"),
                rows(main.findViewById(R.id.home_news_list)));
        // the served news are older than ten days: no top news
        assertEquals(View.GONE, main.findViewById(R.id.home_top_news).getVisibility());
        // the home match's odds, then the quiz row
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_odds).getVisibility());
        assertEquals("3.20", ((TextView) main.findViewById(R.id.odd_x)).getText().toString());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.home_header_list)).getChildCount());
    }

    @Test
    public void homeHeaderRowsLeadToBetsQuizAndMatch() throws Exception {
        MainActivity main = AppRun.guestInMain();
        ViewGroup header = main.findViewById(R.id.home_header_list);

        // a guest's tap on an odd asks to log in for the bet game, on the quiz row for the quiz
        main.findViewById(R.id.away_odd_button).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.register_header));
        ShadowDialog.getLatestDialog().dismiss();
        header.getChildAt(1).performClick();
        assertEquals("Cadastre-se para jogar o quiz", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.register)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // odds are shown only while all three are quoted
        NewsHomeFragment home = (NewsHomeFragment) shown(main);
        ((Games) MyApplication.getInstance().get("homeMatchOdds")).setxOdd("-");
        home.setupOdds();
        AppRun.waitFor(() -> false, 300);
        assertEquals(View.GONE, main.findViewById(R.id.live_odds).getVisibility());

        header.getChildAt(0).performClick();
        assertTrue(shown(main) instanceof HomeScreenSR);
    }

    @Test
    public void recentNewsFillTheTopPagerAndSharePicture() throws Exception {
        freshGlide();
        // news 101 and 105 served as published now, 101 without an article link
        String now = new SimpleDateFormat("yyyy-MM-dd'</newsDate><newsTime>'HH:mm:ss").format(new Date());
        MainActivity main = guestInMainWith(data -> data
                .replaceAll("(<newsID>10[15]</newsID><newsDate>)[^<]*</newsDate><newsTime>[^<]*", "$1" + now)
                .replace("<newsArticleURL>https://cdn.example/news/body.html?article=101</newsArticleURL>", "<newsArticleURL></newsArticleURL>"));

        // the most read of the last ten days, in the pager instead of the list
        ViewPager pager = main.findViewById(R.id.home_pager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_top_news).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Coral FC vence o clássico", ((TextView) pager.getChildAt(0).findViewById(R.id.home_swipe_title)).getText().toString());
        assertEquals("Ingressos à venda", ((TextView) pager.getChildAt(1).findViewById(R.id.home_swipe_title)).getText().toString());
        assertEquals("Treino aberto no sábado", rows(main.findViewById(R.id.home_news_list)).get(0));

        // a page opens its news; with no article link, the news shares its picture
        pager.getChildAt(0).performClick();
        assertTrue(shown(main) instanceof NewsDetailsFragment);
        Intent[] chooser = new Intent[1];
        AppRun.waitFor(() -> {
            main.findViewById(R.id.share_icon).performClick();
            return (chooser[0] = shadowOf(main).getNextStartedActivity()) != null;
        }, 10000);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals("com.ixlezo.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void videoNewsPlayTheIdOfAShortOrAParameterisedLink() throws Exception {
        // news 103 served as published now, so it is the pager's page
        String now = new SimpleDateFormat("yyyy-MM-dd'</newsDate><newsTime>'HH:mm:ss").format(new Date());
        MainActivity main = guestInMainWith(data -> data
                .replaceAll("(<newsID>103</newsID><newsDate>)[^<]*</newsDate><newsTime>[^<]*", "$1" + now)
                .replace("https://www.youtube.com/watch?v=vid103", "https://youtu.be/vid103?t=42")
                .replace("watch?v=vid106", "watch?v=vid106&amp;t=5"));
        ((ViewPager) main.findViewById(R.id.home_pager)).getChildAt(0).performClick();
        assertEquals("vid103", AppRun.next(main, 2000).getIntent().getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        row(main.findViewById(R.id.home_news_list), "Bastidores do jogo").performClick();
        assertEquals("vid106", AppRun.next(main, 2000).getIntent().getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
    }
}
