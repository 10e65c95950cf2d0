/*
 * A plain ViewHolder shared by both manager adapters, which look up child views by id on each
 * bind.
 */
package com.ixlezo.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ManagmentHolder extends RecyclerView.ViewHolder {
    public ManagmentHolder(View v) {
        super(v);
    }
}
