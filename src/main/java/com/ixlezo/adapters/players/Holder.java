/*
 * A bare holder. RecyclerAdapter looks up each child view by id on every bind.
 */
package com.ixlezo.adapters.players;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {


    public Holder(View itemView) {
        super(itemView);

    }
}
