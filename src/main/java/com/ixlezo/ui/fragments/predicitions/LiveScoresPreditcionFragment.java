/*
 * Lists leagues as grouped rows, a header for each league followed by one row per tournament,
 * taken from the shared MyApplication store under "livescoreData". onCreateView builds a
 * one-column grid with LiveScoresPredicitonAdapter and fills it once through addLSItems. onResume
 * redraws the rows when the adapter's add-clicked flag is set and re-registers this fragment and
 * its adapter in the store.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.adapters.livescores.ChildItemLS;
import com.ixlezo.adapters.livescores.HeaderItemLS;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.fragments.predicitions.adapters.LiveScoresPredicitonAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveScoresPreditcionFragment extends Fragment {

    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private Context context;
    private FragmentManager fragmentManager;
    private RecyclerView leagues;
    private ArrayList<Banner> banners;
    private LiveScoresPredicitonAdapter liveScoresAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager this fragment belongs to, handed on to the adapter.
        fragmentManager = getFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_scores_preditcion, container, false);

        RelativeLayout rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        context = view.getContext();
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData");
        // With no league data an error notice using the "noData" term is shown, and the list stays
        // empty because addLSItems returns early; the "appTerms" map must hold that term.
        if (leaguesData == null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(),
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    rlSplashScreenMessageNotification,
                    2000, 500);
        }
        leagues = view.findViewById(R.id.expLeagues1);
        // One column makes the grid act as a plain vertical list; the adapter also receives the
        // layout manager and the RecyclerView itself.
        int columns = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        liveScoresAdapter = new LiveScoresPredicitonAdapter(getContext(), layoutManager, fragmentManager, leagues);
        leagues.setLayoutManager(layoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);
        addLSItems(liveScoresAdapter);
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter's add-clicked flag is set, the shared Util.stopPosition is reset to 0
        // before all rows are redrawn.
        if (liveScoresAdapter != null && liveScoresAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            liveScoresAdapter.notifyDataSetChanged();
        }
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "10", Settings.getUserR(context), "50");
        } else {
            Util.collectUserStats(context, "10", Settings.getUserD(context), "50");
        }
        // Set again on every resume so the shared store points at this fragment and its adapter
        // once it is back in front.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
    }

    public void addLSItems(LiveScoresPredicitonAdapter adapter) {
        // Nothing to show when no live score data was loaded
        if (MyApplication.getInstance().get("livescoreData") == null) {
            return;
        }
        // Leagues are added in the map's insertion order. Each name is matched against every
        // entry, and since map keys are unique each league gets exactly one header; the work grows
        // with the square of the league count.
        List<String> leagueNames = new ArrayList<>();
        for (String league : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData")).keySet()) {
            leagueNames.add(league);
        }

        for (int j = 0; j < leagueNames.size(); j++) {
            for (Map.Entry<String, ArrayList<Tournament>> entry : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData")).entrySet()) {
                if (entry.getKey().equals(leagueNames.get(j))) {
                    ArrayList<Tournament> tournaments = entry.getValue();
                    // Headers go through the field while children go through the parameter; both
                    // are the same adapter when called from onCreateView.
                    liveScoresAdapter.addItem(new HeaderItemLS(leagueNames.get(j)));
                    fillChildData(tournaments, adapter);
                }
            }
        }
    }

    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresPredicitonAdapter adapter) {
        for (Tournament t : tournaments) {
            if (adapter != null) {
                // Each tournament row is added right after its league's header, keeping the order
                // header, its children, next header.
                adapter.addItem(new ChildItemLS(t, 0));
            }
        }
    }

}
