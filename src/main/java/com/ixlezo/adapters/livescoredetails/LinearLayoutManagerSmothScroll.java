/*
 * Linear layout manager whose smooth scroll stops with the target row aligned to the list's top,
 * not at the nearest edge that shows it. Each smoothScrollToPosition call builds a new inner
 * scroller, sets the target position on it and starts it. The inner scroller asks the outer
 * manager for the scroll direction, so orientation and reverseLayout are still respected, and it
 * forces a start snap.
 */
package com.ixlezo.adapters.livescoredetails;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Hands the work to the enclosing manager, so the direction vector reflects this
            // manager's orientation and reverseLayout.
            return LinearLayoutManagerSmothScroll.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top up with the list's top. Only the vertical
            // preference is overridden, so horizontal lists keep the default snapping.
            return SNAP_TO_START;
        }
    }
}
