/*
 * Reuses the live scores adapter for the standings and changes only how the list is filled and
 * what a tournament tap opens. Filling is handed to the LeaguesFragment stored in MyApplication
 * under "fragment", which adds its rows to this adapter.
 */
package com.ixlezo.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;
import com.ixlezo.adapters.livescores.ChildItemLS;
import com.ixlezo.adapters.livescores.LiveScoresRecyclerAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Tournament;
import com.ixlezo.ui.fragments.standings.LeaguesFragment;
import com.ixlezo.ui.fragments.standings.RankingsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The standings' league list: the same rows as the live scores, but a tournament opens its table.
 */
public class LeaguesAdapter extends LiveScoresRecyclerAdapter {

    public LeaguesAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        super(context, manager, fragmentManager, recyclerView);
    }

    @Override
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> data) {
        // The passed map is ignored and the rows come from the fragment, which must be a
        // LeaguesFragment or the cast throws.
        items.clear();
        ((LeaguesFragment) MyApplication.getInstance().get("fragment")).addLSItems(this);
        notifyDataSetChanged();
    }

    @Override
    protected void openTournament(ChildItemLS child) {
        Bundle bundle = new Bundle();
        bundle.putString("league_name", child.getTournament().getTournamentName());
        bundle.putSerializable("tournament", child.getTournament());
        // The rankings screen gets the tournament's name and the whole Tournament object.
        // Replacing fragment_main with a back stack entry lets back return to this list.
        Fragment fragment = new RankingsFragment();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.fragment_main, fragment)
                .addToBackStack(null)
                .commit();
    }
}
