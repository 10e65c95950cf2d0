/*
 * Builds the rows of the home screen list from data held in the MyApplication store. It reads the
 * stored news list and falls back to a placeholder list when that list is missing or empty.
 * prepareData then wraps the news with a header row, an optional quiz row and banner rows before
 * HomeScreenRecyclerAdapter shows them in one column. The fragment and its adapter are put in the
 * store under "fragment" and "adapter". onResume redraws the list after an add was clicked and
 * sends a user statistic.
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.homescreennewsadapter.HomeScreenRecyclerAdapter;
import com.ixlezo.adapters.homescreennewsadapter.Item;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.quiz.QuizLoginDialog;
import com.ixlezo.ui.settings.Util;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {
    /**
     * Rows handed to the adapter. After prepareData they also include the header, quiz and banner
     * rows, not only news.
     */
    ArrayList<HomeScreenNews> homeScreenNewses;
    private Context context;
    private HomeScreenRecyclerAdapter mAdapter;
    private FragmentManager fragmentManager;
    private QuizLoginDialog quizLoginDialog;
    private boolean noData;
    private ArrayList<Banner> banners;

    public HomeScreenFragment() {
        noData = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_screen_old,
                container, false);

        context = view.getContext();

        // A missing or empty stored list is replaced by Util.emptyHomeNewsList and noData is set.
        // prepareData below rebuilds homeScreenNewses around these rows.
        homeScreenNewses = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");

        if (homeScreenNewses == null) {
            homeScreenNewses = new ArrayList<HomeScreenNews>();
        }
        if (homeScreenNewses.size() <= 0) {
            homeScreenNewses = Util.emptyHomeNewsList(homeScreenNewses);
            noData = true;
        }


        // This cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        quizLoginDialog = new QuizLoginDialog((MainActivity) context);
        fragmentManager = getFragmentManager();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.home_list);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);

        // Must run before the adapter is built, since it replaces homeScreenNewses with the full
        // row list that the adapter receives.
        prepareData();
        mAdapter = new HomeScreenRecyclerAdapter(homeScreenNewses, context, fragmentManager, quizLoginDialog, recyclerView);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // onResume stores the fragment again each time it returns to the screen.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);

        return view;
    }

    /**
     * Builds the list shown on the home screen: header, optional quiz item,
     * the news and the banner items inserted at their positions.
     */
    private void prepareData() {
        // May be null, in which case the banner loop below adds nothing.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        ArrayList<HomeScreenNews> homeScreen = new ArrayList<HomeScreenNews>();

        HomeScreenNews homeScreenNews = new HomeScreenNews();
        homeScreenNews.setRecyclerType(Item.TYPE_HEADER);

        homeScreen.add(homeScreenNews);
        // The quiz row is added only when allLinks is stored and its quiz flag is "1". It then
        // sits at index 1, right after the header.
        if (MyApplication.getInstance().get("allLinks") != null &&
                ((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz() != null &&
                ((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz().equals("1")) {
            HomeScreenNews newsQuiz = new HomeScreenNews();
            newsQuiz.setNewsType("5");
            newsQuiz.setRecyclerType(Item.TYPE_QUIZ);

            homeScreen.add(newsQuiz);
        }

        for (int i = 0; i < homeScreenNewses.size(); i++) {
            homeScreen.add(homeScreenNewses.get(i));
        }
        // Positions are indexes into the list as it grows: a match at i inserts before the row at
        // i, which moves to i+1 and is checked next. For example, [header, n1, n2] with banners at
        // positions 2 and 3 becomes [header, n1, B, n2] at i=2 and then [header, n1, B, B, n2] at
        // i=3. Two banners with the same position are both inserted at i, and the later one ends
        // up first.
        for (int i = 0; i < homeScreen.size(); i++) {
            for (int j = 0; banners != null && j < banners.size(); j++) {
                // Only banners for app page index "1" count. Type "1" becomes a banner row and
                // never takes position 0, so the header stays first. Type "2" becomes a video
                // banner row and may take position 0. A non-numeric position makes
                // Integer.parseInt throw.
                if (banners.get(j).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(j).getPosition()) == i && Integer.parseInt(banners.get(j).getPosition()) != 0
                        && banners.get(j).getBannerType().equals("1")) {
                    HomeScreenNews advertisement = new HomeScreenNews();
                    advertisement.setRecyclerType(Item.TYPE_BANNER);
                    homeScreen.add(i, advertisement);
                } else if (banners.get(j).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(j).getPosition()) == i && banners.get(j).getBannerType().equals("2")) {
                    HomeScreenNews slider = new HomeScreenNews();
                    slider.setRecyclerType(Item.TYPE_VIDEO_BANNER);
                    homeScreen.add(i, slider);
                }
            }
        }
        this.homeScreenNewses = homeScreen;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // After the adapter reports an add click, the shared stop position is reset to 0 and every
        // row is redrawn.
        if (mAdapter != null && mAdapter.getAddClickedFlag()) {
            com.commericalmeritum.settings.Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
        // Statistics use Settings.getUserR when logged in. Otherwise they are sent with
        // Settings.getUserD only while the stored "redownloadData" flag is false.
        if (Settings.isLoggedIn(context))
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "1");
        else if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "1");
        }
    }
}
