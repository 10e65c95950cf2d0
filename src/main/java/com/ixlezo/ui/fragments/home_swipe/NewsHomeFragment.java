package com.ixlezo.ui.fragments.home_swipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.homescreennewsadapter.Holder;
import com.ixlezo.adapters.homescreennewsadapter.HomeScreenRecyclerAdapter;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.activites.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The home screen (menu "1"): a pager of the top news ("topNewsList"), the home match with its
 * odds and the quiz row (the header and quiz rows of HomeScreenRecyclerAdapter), then the home
 * news with their banner and ad rows (NewsRecyclerAdapter). Redownload refreshes it through the
 * adapter stored under "adapter"; DownloadUserBets calls setupOdds once the user's bets are in.
 */
public class NewsHomeFragment extends Fragment {
    private Context context;
    private FragmentManager fragmentManager;
    private NewsRecyclerAdapter newsAdapter;
    private HomeScreenRecyclerAdapter homeAdapter;
    private RecyclerView homeHeader;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private View topNews;
    private TextView topNewsTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_news_fragment, container, false);
        context = view.getContext();
        fragmentManager = getFragmentManager();

        topNews = view.findViewById(R.id.home_top_news);
        topNewsTitle = (TextView) view.findViewById(R.id.home_top_title);
        radioGroup = (RadioGroup) view.findViewById(R.id.home_radio);
        viewPager = (ViewPager) view.findViewById(R.id.home_pager);
        // The pictures' height at full screen width, worked out with the data.
        if (MyApplication.getInstance().get(Constants.placeholderHeightForNewsPictures) != null) {
            viewPager.getLayoutParams().height = (Integer) MyApplication.getInstance().get(Constants.placeholderHeightForNewsPictures);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }
        });

        homeHeader = (RecyclerView) view.findViewById(R.id.home_header_list);
        homeHeader.setLayoutManager(new LinearLayoutManager(context));
        homeHeader.setNestedScrollingEnabled(false);

        RecyclerView newsList = (RecyclerView) view.findViewById(R.id.home_news_list);
        newsAdapter = new NewsRecyclerAdapter((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"),
                context, fragmentManager, (NestedScrollView) view.findViewById(R.id.home_scroll));
        newsList.setLayoutManager(new LinearLayoutManager(context));
        newsList.setNestedScrollingEnabled(false);
        newsList.setAdapter(newsAdapter);

        refreshHeader();
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", newsAdapter);
        return view;
    }

    /**
     * Builds the header again from the stored data: the top-news pages with one dot each, their
     * title (top news of the last days when "topNewsHeader" is true, else the most read), and the
     * home match and quiz rows.
     */
    public void refreshHeader() {
        ArrayList<HomeScreenNews> topNewsList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        if (topNewsList == null) {
            topNewsList = new ArrayList<>();
        }
        topNews.setVisibility(topNewsList.isEmpty() ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new SwipeAdapter(topNewsList, context, fragmentManager));
        radioGroup.removeAllViews();
        for (int i = 0; i < topNewsList.size(); i++) {
            RadioButton dot = new RadioButton(context);
            dot.setClickable(false);
            radioGroup.addView(dot);
        }
        if (!topNewsList.isEmpty()) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
        boolean topNewsHeader = Boolean.TRUE.equals(MyApplication.getInstance().get(Constants.topNewsHeader));
        AppTerm title = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                .get(topNewsHeader ? Constants.topNews : Constants.mostReadNews);
        topNewsTitle.setText(title != null ? title.getTerm() : (topNewsHeader ? "TOP NEWS" : "MOST READ"));

        // Row 0 is the home match (type 0), then the quiz row (type 5) when the quiz is on.
        ArrayList<HomeScreenNews> rows = new ArrayList<>();
        HomeScreenNews homeMatch = new HomeScreenNews();
        homeMatch.setRecyclerType(0);
        rows.add(homeMatch);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null && "1".equals(allLinks.getQuiz())) {
            HomeScreenNews quiz = new HomeScreenNews();
            quiz.setNewsType("5");
            quiz.setRecyclerType(5);
            rows.add(quiz);
        }
        // NewsRecyclerAdapter counts the home banners' impressions; these rows show no banner, so
        // the adapter is built with no banners and counts none.
        Object banners = MyApplication.getInstance().get("banners");
        MyApplication.getInstance().set("banners", new ArrayList<Banner>());
        homeAdapter = new HomeScreenRecyclerAdapter(rows, context, fragmentManager, ((MainActivity) context).quizLoginDialog, homeHeader) {
            @Override
            public void onBindViewHolder(Holder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The adapter's setupOdds reads the home match row, so it runs once that is bound.
                if (position == 0) {
                    setupOdds();
                }
            }
        };
        MyApplication.getInstance().set("banners", banners);
        homeHeader.setAdapter(homeAdapter);
    }

    /**
     * Shows the home match's odds again (after the user's bets came in): rebinding the home match
     * row sets them up.
     */
    public void setupOdds() {
        homeAdapter.refreshHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", newsAdapter);
        // Back from a clicked video banner: rebind the rows so it starts over.
        if (newsAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            newsAdapter.notifyDataSetChanged();
        }
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "10", Settings.getUserR(context), "1");
        else if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
            Util.collectUserStats(context, "10", Settings.getUserD(context), "1");
        }
    }
}
