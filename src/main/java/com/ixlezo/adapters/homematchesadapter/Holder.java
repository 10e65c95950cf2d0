/*
 * Bare RecyclerView view holder that only wraps the row view and caches no child views.
 */
package com.ixlezo.adapters.homematchesadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
