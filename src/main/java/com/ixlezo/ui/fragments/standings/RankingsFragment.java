/*
 * Shows a tournament's standings table under a league title. Both come from the fragment arguments
 * under "league_name" and "tournament". A styled column-header row is added above the list. Each
 * time the fragment resumes, it reports a usage event through Util.collectUserStats, choosing the
 * user value by login state.
 */
package com.ixlezo.ui.fragments.standings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.rankingsAdapter.RankingsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Standing;
import com.ixlezo.models.pojo.Tournament;

import java.util.ArrayList;

public class RankingsFragment extends Fragment {

    private Tournament tournament;
    /**
     * Kept from onCreateView so that onResume, which runs after the view exists, has a context for
     * the stats call.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rankings,container,false);
        Bundle bundle = getArguments();
        mContext = view.getContext();

        String title = bundle.getString("league_name");
        tournament = (Tournament) bundle.getSerializable("tournament");

        TextView textView = view.findViewById(R.id.header_name);
        textView.setText(title);

        // The standings are handed to RankingsAdapter as they come from the Tournament, in the
        // order that list already has.
        ArrayList<Standing> standings = tournament.getStandings();

        ListView listView = view.findViewById(R.id.rankings_list);
        // Every header column label gets the "Bariol" typeface from MyApplication.
        View headerView = inflater.inflate(R.layout.rankings_header, null);
        ((TextView)headerView.findViewById(R.id.hash)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.team)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.lost)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.draw)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.wins)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.games_played)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        ((TextView)headerView.findViewById(R.id.last)).setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The header is added before setAdapter. It occupies the list's first position, so list
        // positions are one ahead of indexes into standings.
        listView.addHeaderView(headerView);
        FragmentManager fragmentManager = getFragmentManager();
        // The fragment manager is passed so the adapter can work with fragments itself.
        RankingsAdapter adapter = new RankingsAdapter(standings,view.getContext(),fragmentManager);

        listView.setAdapter(adapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same two codes and differ only in the user value: getUserR when
        // logged in, getUserD otherwise.
        if (Settings.isLoggedIn(mContext)) {
            Util.collectUserStats(mContext, "10", Settings.getUserR(mContext), "74001");
        } else {
            Util.collectUserStats(mContext, "10", Settings.getUserD(mContext), "74001");
        }
    }


}
