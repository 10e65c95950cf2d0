/*
 * Inflates the picks list with a vertical LinearLayoutManager and a PicksAdapter, then puts itself
 * and the adapter in the application-wide store. On every resume it refreshes the adapter and
 * stores both again.
 */
package com.ixlezo.ui.fragments.predicitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;
import com.ixlezo.adapters.predictions.PicksAdapter;
import com.ixlezo.models.application.MyApplication;

/**
 * The user's picks: wallet, open bets and settled bets from "userBets". It registers itself and
 * its adapter under "fragment" and "adapter" so that Redownload refreshes it.
 */
public class PicksFragment extends Fragment {

    private PicksAdapter picksAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.predictions_picks, container, false);
        RecyclerView picks = (RecyclerView) view.findViewById(R.id.picks_list);
        picks.setLayoutManager(new LinearLayoutManager(view.getContext()));
        picksAdapter = new PicksAdapter(view.getContext());
        picks.setAdapter(picksAdapter);
        // These keys are single shared slots. Setting them again in onResume points them back at
        // this instance if anything replaced them meanwhile.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", picksAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so picksAdapter is already set here.
        picksAdapter.refresh();
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", picksAdapter);
    }
}
