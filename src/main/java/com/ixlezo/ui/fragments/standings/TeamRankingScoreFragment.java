/*
 * Builds a team's ranking detail screen. It has a header with the club icon, the title and the
 * club name, plus three tabs (overall, home, away) backed by a ViewPager of TabsPageAdapter pages.
 * The TabHost only draws the tab strip, with DummyTabContent as each tab's body. Tab changes move
 * the pager, and pager scrolling selects and bolds the matching tab. Non-first tabs lock the
 * activity's navigation drawer, which is released again on the first tab or when the view is
 * destroyed.
 */
package com.ixlezo.ui.fragments.standings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Standing;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

/**
 * Must be hosted by MainActivity, since tab changes and onDestroyView cast getActivity() to it.
 */
public class TeamRankingScoreFragment extends Fragment implements TabHost.OnTabChangeListener {

    private ViewPager viewPager = null;
    private TabsPageAdapter tabsPagerAdapter = null;
    private TabHost tabHost;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);
        mContext = view.getContext();
        Bundle bundle = getArguments();

        Standing participiant = (Standing) bundle.getSerializable("participiant");

        ImageView imgClupIcon = view.findViewById(R.id.logo_team_ranking);
        Bitmap bitmapclupIcon = BitmapFactory.decodeResource(getResources(), R.drawable.mail_register);
        // The local drawable is scaled to a sixth of the screen width. For example, a width of
        // 1080 gives a 180-pixel bound. It only shows until the Glide loads below replace it with
        // a placeholder or a downloaded icon.
        bitmapclupIcon = Util.scaleDown(bitmapclupIcon, (int) MyApplication.getInstance().get("screenWidth") / 6, false);
        imgClupIcon.setImageBitmap(bitmapclupIcon);

        TextView title = view.findViewById(R.id.header_name);
        // Falls back to the literal "TEAM RANKING" when the term map has no "rankingDetailTitle"
        // entry.
        if (((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle") == null)
            title.setText("TEAM RANKING");
        else
            title.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle")).getTerm());

        LinkedHashMap<String, TeamTerms> teamTermses = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        // Team terms are keyed by the team ID as a string. The lookup below expects an entry for
        // every team shown.
        String name = String.valueOf(participiant.getTeamID());

        // An empty timestamp means there is no icon to fetch. Loading "" leaves the club
        // placeholder in the view.
        if (teamTermses.get(name).getTs().equals("")) {
            Glide.with(getContext()).load("").placeholder(R.drawable.placeholder_clubs).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.placeholder_clubs).into(imgClupIcon);

        } else {
            String url = "";
            // Icons are downloaded only when the club-icon setting equals one of the two Android
            // constants. Otherwise the placeholder is shown.
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getClub_icons().equals(Constants.CLUB_ICONS_ANDROID) ||
                    ((AllLinks) MyApplication.getInstance().get("allLinks")).getClub_icons().equals(Constants.CLUB_ICONS_ANDROID_IOS)) {
                // For example, team 42 with timestamp "t1" gives teamIconUrl + "42.png?pic=t1".
                url = (String) MyApplication.getInstance().get("teamIconUrl") + name + ".png" + "?pic=" + teamTermses.get(name).getTs();

                // Using the timestamp as the Glide signature changes the cache key whenever the
                // timestamp changes. A new icon is then fetched instead of the disk-cached
                // original.
                Glide.with(getContext()).load(url).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).signature(new StringSignature(teamTermses.get(name).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgClupIcon);


            } else {
                Glide.with(getContext()).load("").placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).into(imgClupIcon);
            }
        }

        TextView clubName = view.findViewById(R.id.club_name);
        clubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        clubName.setText(participiant.getTeamName());

        tabHost = view.findViewById(R.id.tabHost);
        // setup() must run before addTab when the TabHost is found with findViewById rather than
        // by a TabActivity.
        tabHost.setup();
        TabWidget tabWidget = tabHost.getTabWidget();

        tabWidget.setBackgroundColor(Color.parseColor("#ffffff"));
        viewPager = view.findViewById(R.id.viewPager);
        // Each tab's tag and label is the same term. The three are added in the order
        // TabsPageAdapter uses for its positions.
        TabHost.TabSpec channelSpec1 = tabHost.newTabSpec(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        channelSpec1.setIndicator(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        channelSpec1.setContent(new DummyTabContent(view.getContext()));
        tabHost.addTab(channelSpec1);
        TabHost.TabSpec channelSpec2 = tabHost.newTabSpec(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        channelSpec2.setIndicator(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        channelSpec2.setContent(new DummyTabContent(view.getContext()));
        tabHost.addTab(channelSpec2);
        TabHost.TabSpec  channelSpec3 = tabHost.newTabSpec(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        channelSpec3.setIndicator(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        channelSpec3.setContent(new DummyTabContent(view.getContext()));
        tabHost.addTab(channelSpec3);
        // Registered after all tabs are added, so adding them does not move the pager.
        tabHost.setOnTabChangedListener(this);

        // Styles each tab title: regular typeface, black, centered, filling the tab's height.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View tabView = tabWidget.getChildAt(i);
            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundColor(Color.parseColor("#ffffff"));

            View tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            ((TextView) tv).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
            ((TextView) tv).setTextColor(Color.parseColor("#000000"));
            ((TextView) tv).setGravity(Gravity.CENTER);
            ((TextView) tv).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((TextView) tv).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Larger tab text on tablets
            if ((double) MyApplication.getInstance().get("diagonalInches") >= 10.0) {
                ((TextView) tv).setTextSize(23);
            } else if ((double) MyApplication.getInstance().get("diagonalInches") >= 6.7) {
                ((TextView) tv).setTextSize(22);


            } else {
                ((TextView) tv).setTextSize(14);
            }
            tabView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            tabView.setBackgroundResource(R.drawable.tab_selector);
        }

        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


        // Uses the child fragment manager so the page fragments are tied to this fragment. It
        // passes this fragment's own arguments so the pages get the same Standing.
        tabsPagerAdapter = new TabsPageAdapter(getChildFragmentManager(), bundle);

        viewPager.setAdapter(tabsPagerAdapter);

        // Syncing is done in onPageScrolled rather than onPageSelected, so the tab follows the
        // pager during swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int page = viewPager.getCurrentItem();

                // Selecting the tab fires onTabChanged, which sets the pager to the same item.
                tabHost.setCurrentTab(page);

                // All titles are reset to regular first, so exactly one title, the current page's,
                // ends up bold.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    TextView tv = tabHost.getTabWidget().getChildAt(i)
                            .findViewById(android.R.id.title);
                    tv.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
                }

                TextView tv = tabHost.getTabWidget().getChildAt(page)
                        .findViewById(android.R.id.title);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
            }

            @Override
            public void onPageSelected(int page) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the page frees the drawer that a tab other than the first locked.
        ((MainActivity) getActivity()).unLockNavigationDrawer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared when the fragment itself is destroyed, after onDestroyView.
        viewPager = null;
        tabsPagerAdapter = null;

    }

    /**
     * Scales so the longer side equals maxImageSize and keeps the aspect ratio. For example,
     * 400x200 with a bound of 100 gives a ratio of 0.25 and a size of 100x50. Sides are rounded to
     * whole pixels.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());


        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;

    }

    @Override
    public void onTabChanged(String tabId) {

        int tabPosition = tabHost.getCurrentTab();

        // Keeps the pager on the page matching the selected tab index.
        viewPager.setCurrentItem(tabPosition);

        // Only the first tab leaves the navigation drawer usable
        if (tabPosition != 0) {
            ((MainActivity) getActivity()).lockNavigationDrawer();
        } else {
            ((MainActivity) getActivity()).unLockNavigationDrawer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Settings.isLoggedIn(mContext)) {
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "10", Settings.getUserR(mContext), "74002");
        } else {
            // When logged out, the event is sent only while the "redownloadData" flag is false.
            // The code "74002" differs from the "74001" that RankingsFragment sends.
            if (! (boolean)MyApplication.getInstance().get("redownloadData")) {
                com.commericalmeritum.settings.Util.collectUserStats(mContext, "10", Settings.getUserD(mContext), "74002");
            }
        }
    }

}
