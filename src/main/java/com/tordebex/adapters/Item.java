package com.tordebex.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for the menu grids; the adapters look their views up on itemView at each bind.
 */
public class Item extends RecyclerView.ViewHolder {

    public Item(View itemView) {
        super(itemView);
    }
}
