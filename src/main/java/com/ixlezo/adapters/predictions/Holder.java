/*
 * A bare holder that keeps only the inflated item view and caches no child views.
 */
package com.ixlezo.adapters.predictions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {


    public Holder(View itemView) {
        super(itemView);

    }
}
