package com.ixlezo.ui.fragments.predicitions.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.adapters.livescores.LiveScoresRecyclerAdapter;

/**
 * The leagues tab of the prediction game: the live-scores league list, to which
 * LiveScoresPreditcionFragment adds only headers and tournament rows. A tournament row opens its
 * games the same way.
 */
public class LiveScoresPredicitonAdapter extends LiveScoresRecyclerAdapter {

    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        super(context, manager, fragmentManager, recyclerView);
    }
}
