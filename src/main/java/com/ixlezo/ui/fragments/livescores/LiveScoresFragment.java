/*
 * Builds the live-scores screen: a one-column list of league headers, each followed by its
 * tournaments, with banner and AdMob items placed between leagues, plus an optional banner at the
 * top. onCreateView inflates the layout, sets the title from the shared app-terms map and wires a
 * RecyclerView to a LiveScoresRecyclerAdapter. It then calls refreshHeader before addLSItems,
 * because refreshHeader loads the banners field that addLSItems reads. League data and banners
 * both come from the MyApplication key-value store under 'livescoreData' and 'banners'. The
 * fragment and its adapter are written back there under 'fragment' and 'adapter' on creation and
 * on every resume.
 */
package com.ixlezo.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixlezo.R;
import com.ixlezo.adapters.livescores.AdMobLargeBanner;
import com.ixlezo.adapters.livescores.AdMobVideoItem;
import com.ixlezo.adapters.livescores.BannerItem;
import com.ixlezo.adapters.livescores.BannerStreamItem;
import com.ixlezo.adapters.livescores.BannerVideoItem;
import com.ixlezo.adapters.livescores.ChildItemLS;
import com.ixlezo.adapters.livescores.HeaderItemLS;
import com.ixlezo.adapters.livescores.Item;
import com.ixlezo.adapters.livescores.LiveScoresRecyclerAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.activites.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveScoresFragment extends Fragment {
    private RecyclerView leagues;
    /**
     * Replaced in onCreateView by the map held in the store; addLSItems reads the store directly
     * instead of this field.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private LiveScoresRecyclerAdapter liveScoresAdapter;
    private FragmentManager fragmentManager;
    private Context context;
    private Commercial commercial;
    /**
     * Assigned by refreshHeader and read by addLSItems; it stays null until refreshHeader has run.
     */
    private ArrayList<Banner> banners;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);

        RelativeLayout splashScreenNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);

        // Uses the 'rankingLeagueTitle' term when the store has one and falls back to the fixed
        // title 'LEAGUES'; the 'appTerms' map itself must be present for the lookup to work.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle") == null) {
            headerName.setText("LEAGUES");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle").getTerm());
        }

        context = view.getContext();

        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData");

        // A missing data map only shows an error notification built from the 'noData' term; setup
        // continues, and addLSItems returns without adding items, so the list stays empty.
        if (leaguesData == null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), splashScreenNotification, 2000, 500);
        }

        leagues = (RecyclerView) view.findViewById(R.id.expLeagues1);
        // A span count of 1 gives a single-column list; the same manager is also handed to the
        // adapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        liveScoresAdapter = new LiveScoresRecyclerAdapter(getContext(), manager, fragmentManager, leagues);

        leagues.setLayoutManager(manager);

        leagues.setItemAnimator(new DefaultItemAnimator());

        leagues.setAdapter(liveScoresAdapter);

        // Must run before addLSItems: it assigns the banners field, and while banners is still
        // null addLSItems adds no banner or AdMob items.
        refreshHeader();

        addLSItems(liveScoresAdapter);

        // onResume repeats these two writes, so the store points back at this screen after another
        // screen has written the same keys.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its add-clicked flag, the shared stopPosition is reset to 0 and
        // every item is rebound.
        if (liveScoresAdapter != null) {
            if (liveScoresAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                liveScoresAdapter.notifyDataSetChanged();
            }
        }

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "10", Settings.getUserR(context), "50");
        } else {
            Util.collectUserStats(context, "10", Settings.getUserD(context), "50");
        }

        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
    }

    /**
     * Chooses what shows above the list: a picture banner if one qualifies, otherwise an AdMob
     * banner when the status is '1', otherwise nothing. Both areas are hidden first so a banner
     * from an earlier call is not left visible.
     */
    public void refreshHeader() {
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        PictureBanner bannerPicture = (PictureBanner) view.findViewById(R.id.banner_picture);

        final RelativeLayout adspace = (RelativeLayout) view.findViewById(R.id.adspace);
        final AdView googleAd = new AdView(view.getContext());

        adspace.setVisibility(View.GONE);
        bannerPicture.setVisibility(View.GONE);

        boolean pictureBannerShown = false;

        // Holds the AdMob status of the last banner the loop read, which is the last banner in the
        // list when no break happens. Example: banners A (status '0') and B (status '1'), neither
        // a position-'0' picture banner, end with status '1', so the AdMob banner is requested.
        String googleAdMobStatus = "";

        if (banners != null && banners.size() > 0) {

            for (int i = 0; i < banners.size(); i++) {
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();

                // Only the first banner with position '0', type '1' and page index '50' becomes
                // the top picture banner; break ends the scan, so later matches are ignored.
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("50")) {
                    bannerPicture.setVisibility(View.VISIBLE);
                    // The cast needs the view's context to be a MainActivity, whose openWeb value
                    // is passed to the Commercial.
                    commercial = new Commercial(context, banners.get(i), bannerPicture, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    pictureBannerShown = true;
                    break;

                }

            }

            if (!pictureBannerShown) {
                if (googleAdMobStatus.equals("1")) {
                    bannerPicture.setVisibility(View.GONE);
                    adspace.setVisibility(View.GONE);

                    googleAd.setAdSize(AdSize.SMART_BANNER);
                    googleAd.setAdUnitId("YOUR_ADMOB_TOP_BANNER_UNIT_ID");
                    // The AdView is added while adspace is still GONE, and the listener shows the
                    // area only in onAdLoaded, so a load that never completes leaves no empty
                    // space.
                    adspace.addView(googleAd);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    googleAd.loadAd(adRequest);

                    googleAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adspace.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the adapter in league order. For each league index i it adds any banners positioned at
     * i, then an AdMob item at indexes 1, 3, 5 and 8, then the league header and its tournaments.
     * Returns at once when the store has no 'livescoreData'.
     */
    public void addLSItems(LiveScoresRecyclerAdapter liveScoresAdapter) {

        if (MyApplication.getInstance().get("livescoreData") == null) {
            return;
        }

        // Keys are copied in the map's iteration order, so each league gets a fixed index i that
        // banner positions are matched against.
        List<String> headers = new ArrayList<>();
        for (String key : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData")).keySet()) {

            headers.add(key);

        }


        for (int i = 0; i < headers.size(); i++) {
            // Scans the entries for the one whose key equals headers[i]; map keys are unique, so
            // each league is handled exactly once.
            for (Map.Entry<String, ArrayList<Tournament>> entry : (((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData")).entrySet())) {
                if (entry.getKey().equals(headers.get(i))) {

                    ArrayList<Tournament> tournaments = entry.getValue();

                    String googleAdMobStatus = "";
                    for (int b = 0; banners != null && b < banners.size(); b++) {

                        googleAdMobStatus = banners.get(b).getGoogleAdMobStatus();

                        // Types '1', '2' and '5' become BannerItem, BannerVideoItem and
                        // BannerStreamItem, placed before league i when the parsed position equals
                        // i. Position '0' is left out because that slot belongs to the top banner
                        // in refreshHeader. parseInt runs only after page and type match, and it
                        // throws on a non-numeric position. Example: position '2' lands after
                        // league 1's tournaments and before league 2's header.
                        if (banners.get(b).getAppPageIndex().equals("50") && banners.get(b).getBannerType().equals("1") && i == Integer.parseInt(banners.get(b).getPosition())
                                && !banners.get(b).getPosition().equals("0")) {

                            this.liveScoresAdapter.addItem(new BannerItem(banners.get(b)));
                        }

                        if (banners.get(b).getAppPageIndex().equals("50") && banners.get(b).getBannerType().equals("2") && i == Integer.parseInt(banners.get(b).getPosition())
                                && !banners.get(b).getPosition().equals("0")) {

                            this.liveScoresAdapter.addItem(new BannerVideoItem(banners.get(b)));
                        }

                        if (banners.get(b).getAppPageIndex().equals("50") && banners.get(b).getBannerType().equals("5") && i == Integer.parseInt(banners.get(b).getPosition())
                                && !banners.get(b).getPosition().equals("0")) {

                            this.liveScoresAdapter.addItem(new BannerStreamItem(banners.get(b)));
                        }
                    }

                    // The status checked here is the one left by the last banner in the list, not
                    // one tied to league i.
                    if (banners != null && banners.size() > 0) {

                        if (googleAdMobStatus.equals("1")) {

                            // At i >= 1 the adapter already holds at least the first league's
                            // header, so getItemCount() - 1 is a valid index. Each branch compares
                            // the type of the last added item, so an AdMob item does not directly
                            // follow an item of the type checked there.
                            if (i == 1) {

                                if (this.liveScoresAdapter.getItem(this.liveScoresAdapter.getItemCount() - 1) != Item.TYPE_VIDEO_BANNER && this.liveScoresAdapter.getItem(this.liveScoresAdapter.getItemCount() - 1) != Item.TYPE_STREAM_BANNER) {
                                    this.liveScoresAdapter.addItem(new AdMobVideoItem());
                                }
                            } else if (i == 3) {
                                if (this.liveScoresAdapter.getItem(this.liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                    this.liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_MIDDLE_BANNER_UNIT_ID_1"));
                                }

                            } else if (i == 5) {
                                if (this.liveScoresAdapter.getItem(this.liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                    this.liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_MIDDLE_BANNER_UNIT_ID_2"));
                                }
                            } else if (i == 8) {
                                if (this.liveScoresAdapter.getItem(this.liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                    this.liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_MIDDLE_BANNER_UNIT_ID_3"));
                                }
                            }
                        }
                    }

                    //add header
                    this.liveScoresAdapter.addItem(new HeaderItemLS(headers.get(i)));

                    // Children go to the adapter passed in, while the other items go to the field;
                    // onCreateView passes the same adapter for both.
                    fillChildData(tournaments, liveScoresAdapter);
                }
            }
        }


    }

    /**
     * Adds one ChildItemLS per tournament in list order, and adds nothing when the adapter is
     * null.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresRecyclerAdapter liveScoresAdapter) {
        for (Tournament tournament : tournaments) {
            if (liveScoresAdapter != null) {
                liveScoresAdapter.addItem(new ChildItemLS(tournament, 0));
            }
        }
    }
}
