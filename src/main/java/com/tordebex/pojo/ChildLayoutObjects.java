package com.tordebex.pojo;

import android.widget.LinearLayout;

/**
 * Pairs a sub menu strip with the index of the cell that opened it.
 */
public class ChildLayoutObjects {
    private String index;
    private LinearLayout childLayout;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public LinearLayout getChildLayout() {
        return childLayout;
    }

    public void setChildLayout(LinearLayout childLayout) {
        this.childLayout = childLayout;
    }
}
