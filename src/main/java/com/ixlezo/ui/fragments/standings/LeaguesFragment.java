/*
 * Lists the leagues for the rankings screen in a single-column RecyclerView, with custom banners
 * and AdMob ads placed between leagues. onCreateView sets the header title, reads
 * "standingLeagueData" from the application store, and shows an error notification when that data
 * is absent. It then builds the LeaguesAdapter and calls refreshHeader for the top slot and
 * addLSItems for the list body. The fragment and its adapter are stored under "fragment" and
 * "adapter" on creation and on resume. They are removed on view destruction only while they are
 * still the stored ones.
 */
package com.ixlezo.ui.fragments.standings;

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
import com.ixlezo.adapters.LeaguesAdapter;
import com.ixlezo.adapters.livescores.AdMobLargeBanner;
import com.ixlezo.adapters.livescores.AdMobVideoItem;
import com.ixlezo.adapters.livescores.BannerItem;
import com.ixlezo.adapters.livescores.BannerStreamItem;
import com.ixlezo.adapters.livescores.BannerVideoItem;
import com.ixlezo.adapters.livescores.ChildItemLS;
import com.ixlezo.adapters.livescores.HeaderItemLS;
import com.ixlezo.adapters.livescores.Item;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.activites.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesFragment extends Fragment{

    private ArrayList<Banner> banners;
    private FragmentManager fragmentManager;
    private View view;
    private Context context;
    private Commercial commercial;

    private RecyclerView leaguesRecyler;
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private LeaguesAdapter leaguesAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once here and handed to the LeaguesAdapter built in onCreateView.
        fragmentManager = getFragmentManager();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        RelativeLayout notificationLayout = view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView tv = view.findViewById(R.id.header_name);
        // If the "rankingsTitle" term is absent, the header falls back to the fixed text
        // "RANKINGS".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTitle") == null){
            tv.setText("RANKINGS");
        } else {
            tv.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTitle").getTerm());
        }

        banners = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        context = view.getContext();

        // Replaces the empty map from the field initializer and may leave null. In that case the
        // notification below needs the "noData" term, and its height and text size come from the
        // store as well.
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueData");
        if (leaguesData == null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(),
                    (Long)MyApplication.getInstance().get("notificationHeight"),
                    (Integer)MyApplication.getInstance().get("textSizeNotification"),notificationLayout,
                    2000, 500
            );
        }
        leaguesRecyler = view.findViewById(R.id.expLeagues);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridManag = new GridLayoutManager(getContext(), 1); //single column
        leaguesAdapter = new LeaguesAdapter(getContext(), gridManag, fragmentManager, leaguesRecyler);
        leaguesRecyler.setLayoutManager(gridManag);
        leaguesRecyler.setItemAnimator(new DefaultItemAnimator());
        leaguesRecyler.setAdapter(leaguesAdapter);
        // refreshHeader needs the view field assigned above. addLSItems reads the banners field,
        // which the call to refreshHeader has just refreshed.
        refreshHeader();
        addLSItems(leaguesAdapter);

        //Take care of fragment + adapter references
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", leaguesAdapter);

        return view;
    }

    /**
     * Both the picture slot and the ad space start hidden. The first banner with position "0",
     * type "1" and page "740" is shown in the picture slot through Commercial. If none matches, a
     * new AdView is used instead when the last banner's AdMob status is "1".
     */
    public void refreshHeader(){

        banners = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        PictureBanner pictureHead = view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = view.findViewById(R.id.adspace);
        final AdView mAdView = new AdView(view.getContext());
        adSpace.setVisibility(View.GONE);
        pictureHead.setVisibility(View.GONE);
        if(banners != null && banners.size() > 0){

            String googleAdMob = "";
            boolean pictureHeaderShown = false;

            for(int a = 0; a < banners.size(); a++) {

                // When no banner matches, the loop runs to the end, so googleAdMob holds the
                // status of the last banner in the list. For example, with statuses "0" then "1"
                // and no header match, the value is "1" and AdMob is used.
                googleAdMob = banners.get(a).getGoogleAdMobStatus();
                if(banners.get(a).getPosition().equals("0") && banners.get(a).getBannerType().equals("1") && banners.get(a).getAppPageIndex().equals("740")) {
                    pictureHead.setVisibility(View.VISIBLE);
                    // Assumes the view's context is a MainActivity, since its openWeb field is
                    // passed to Commercial.
                    commercial = new Commercial(context, banners.get(a), pictureHead, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    pictureHeaderShown = true;
                    break;
                }

            }

            if(!pictureHeaderShown) {

                if (googleAdMob.equals("1")) {
                    pictureHead.setVisibility(View.GONE);
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId("YOUR_ADMOB_UNIT_ID_RANKINGS_HEADER");
                    adSpace.addView(mAdView);
                    mAdView.loadAd(new AdRequest.Builder().build());
                    // The ad space becomes visible only when an ad loads; if loading fails, it
                    // stays GONE.
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpace.setVisibility(View.VISIBLE);
                        }
                    };
                    mAdView.setAdListener(adListener);
                }
            }
        }

    }

    @Override
    public void onStop() {
       super.onStop();
       ((MainActivity) getContext()).enableRankings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its click flag, Util.stopPosition is reset to 0 and every row
        // is redrawn.
        if(leaguesAdapter != null && leaguesAdapter.getAddClickedFlag()){
            Util.stopPosition = 0;
            leaguesAdapter.notifyDataSetChanged();
        }
        // Records a "10" stat for page "740", using getUserR when the user is logged in and
        // getUserD otherwise.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "10", Settings.getUserR(context), "740");
        }else{
            Util.collectUserStats(context, "10", Settings.getUserD(context), "740");
        }
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", leaguesAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView and onResume register this screen again when its view comes back.
        if (MyApplication.getInstance().get("fragment") == this) MyApplication.getInstance().set("fragment", null);
        if (MyApplication.getInstance().get("adapter") == leaguesAdapter) MyApplication.getInstance().set("adapter", null);
    }

    /**
     * Walks the leagues in the map's insertion order. For header index i, it first adds custom
     * banners for page "740" whose position equals i, then an AdMob item at indices 1, 3, 5 and 8,
     * then the header, then one row per tournament. Banner and ad items go to the leaguesAdapter
     * field, while tournament rows go to the adapter argument; onCreateView passes that same
     * field.
     */
    public void addLSItems(LeaguesAdapter adapter){
        // Read again so a refresh after a re-download lists the new data.
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueData");
        // With no stored data, nothing is added and the list stays empty.
        if (leaguesData == null) return;
        List<String> headerIds = new ArrayList<>();
        for(String headerName : leaguesData.keySet()) headerIds.add(headerName);
        for (int i = 0; i < headerIds.size(); i++) { //create headers and their child arrays
            String googleAdMob = "";

            // Searches all entries for the key at index i. Because map keys are unique, each pass
            // handles exactly one league.
            for (Map.Entry<String, ArrayList<Tournament>> entry : leaguesData.entrySet()) {
                if (entry.getKey().equals(headerIds.get(i))) { //i is also the position in the array of headers
                    ArrayList<Tournament> tournamentData = entry.getValue();
                    for (int a = 0; banners != null && a < banners.size(); a++) {
                        googleAdMob = banners.get(a).getGoogleAdMobStatus();
                        // Thanks to short-circuiting, the position is parsed only for page "740"
                        // banners of the matching type, and non-numeric text throws there.
                        // Position "0" belongs to the top slot, so it is never placed in the list.
                        // For example, a type "1" banner at position "2" becomes a BannerItem just
                        // before the third league.
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("1") && i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerItem(banners.get(a)));
                        }
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("2") && i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerVideoItem(banners.get(a)));
                        }
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("5") && i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerStreamItem(banners.get(a)));
                        }
                    }
                    // After the loop, googleAdMob holds the AdMob status of the last banner in the
                    // list.
                    if (banners != null && banners.size() > 0 && googleAdMob.equals("1")) {
                        // skip an ad right after an item of the same kind
                        if (i == 1) {
                            // Checks the type of the item added just before. At index 1, the video
                            // ad is skipped after a video or stream banner; at 3, 5 and 8, the
                            // large banner is skipped after a picture banner.
                            if (!(leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) == Item.TYPE_VIDEO_BANNER) &&
                                    !(leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) == Item.TYPE_STREAM_BANNER) ) {
                                leaguesAdapter.addItem(new AdMobVideoItem());
                            }
                        } else if (i == 3) {
                            if (!(leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) == Item.TYPE_BANNER)) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_RANKINGS_3"));
                            }
                        } else if (i == 5) {
                            if (!(leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) == Item.TYPE_BANNER)) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_RANKINGS_5"));
                            }
                        } else if (i == 8) {
                            if (!(leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) == Item.TYPE_BANNER)) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_RANKINGS_8"));
                            }
                        }
                    }
                    // A league with no tournaments gets no header and no rows. Banners and ads for
                    // that index are still added.
                    if( entry.getValue().size() > 0 ) {
                        leaguesAdapter.addItem(new HeaderItemLS(headerIds.get(i))); //showing tournament title
                    }
                    fillChildData(tournamentData, adapter);
                }
            }

        }
    }

    /**
     * Adds one ChildItemLS per tournament in list order, and nothing when the adapter is null.
     */
    private void fillChildData(ArrayList<Tournament> tournamentData, LeaguesAdapter leaguesAdapter) {
        for (Tournament tournament: tournamentData) {
            if (leaguesAdapter != null) leaguesAdapter.addItem(new ChildItemLS(tournament, 0));
        }
    }
}
