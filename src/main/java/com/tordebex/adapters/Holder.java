package com.tordebex.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare holder with no cached child views; it only wraps the row view for recycling.
 */
public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
