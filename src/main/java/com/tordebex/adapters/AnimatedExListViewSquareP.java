package com.tordebex.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated list of the square menu whose sub cells scroll in a horizontal strip. It animates
 * like AnimatedExpandableListView; its adapters extend the same AnimatedExpandableListAdapter.
 */
public class AnimatedExListViewSquareP extends AnimatedExpandableListView {

    public AnimatedExListViewSquareP(Context context) {
        super(context);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
