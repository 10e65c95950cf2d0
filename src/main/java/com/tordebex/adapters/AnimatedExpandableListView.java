package com.tordebex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open and close with their child rows growing from no height to
 * their full height, or shrinking back to none. Its adapters extend AnimatedExpandableListAdapter
 * and give their children through getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long ANIMATION_DURATION = 300;
    /**
     * The running animation of each group, keyed by group position. A closing group is collapsed
     * only when its animation ends.
     */
    private final SparseArray<RowsAnimation> animations = new SparseArray<>();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter)
            ((AnimatedExpandableListAdapter) adapter).listView = this;
    }

    /**
     * Expands the group; its child rows grow in as the list builds them. A running animation of
     * the same group is finished first. Returns false when the group was already expanded.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        finishAnimation(groupPos);
        if (isGroupExpanded(groupPos))
            return false;
        RowsAnimation rows = new RowsAnimation(groupPos, true);
        animations.put(groupPos, rows);
        rows.animator.start();
        return expandGroup(groupPos);
    }

    /**
     * Shrinks the group's child rows that are on screen, then collapses the group. A running
     * animation of the same group is finished first. Returns false when the group was not
     * expanded.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        finishAnimation(groupPos);
        if (!isGroupExpanded(groupPos))
            return false;
        RowsAnimation rows = new RowsAnimation(groupPos, false);
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos)
                rows.add(getChildAt(i));
        }
        if (rows.rows.isEmpty())
            return collapseGroup(groupPos);
        animations.put(groupPos, rows);
        rows.animator.start();
        return true;
    }

    private void finishAnimation(int groupPos) {
        RowsAnimation running = animations.get(groupPos);
        if (running != null)
            running.animator.end();
    }

    /**
     * A child row built while its group opens or closes joins that group's animation.
     */
    private void addRow(int groupPos, View row) {
        RowsAnimation running = animations.get(groupPos);
        if (running != null)
            running.add(row);
    }

    /**
     * Measures a row at the list's width; a row whose layout asks for a fixed height keeps it.
     */
    private int measureRow(View row, int layoutHeight) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        row.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                layoutHeight >= 0 ? MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row.getMeasuredHeight();
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp == null)
            lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.height = height;
        row.setLayoutParams(lp);
    }

    /**
     * The child rows of one group growing (opening) or shrinking (closing). Each row keeps the
     * height its layout asked for, which it gets back at the end.
     */
    private class RowsAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        private final int groupPos;
        private final boolean opening;
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final List<View> rows = new ArrayList<>();
        /**
         * Per row: the layout height, then the full height in px.
         */
        private final List<int[]> heights = new ArrayList<>();

        RowsAnimation(int groupPos, boolean opening) {
            this.groupPos = groupPos;
            this.opening = opening;
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(this);
            animator.addListener(this);
        }

        void add(View row) {
            ViewGroup.LayoutParams lp = row.getLayoutParams();
            int layoutHeight = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            int full = row.getHeight() > 0 ? row.getHeight() : measureRow(row, layoutHeight);
            rows.add(row);
            heights.add(new int[]{layoutHeight, full});
            showPart(row, full);
        }

        /**
         * The list measures a row of height 0 at its full height, so a row never goes below 1 px
         * while the animation runs.
         */
        private void showPart(View row, int full) {
            float fraction = animator.getAnimatedFraction();
            setRowHeight(row, Math.max(1, (int) (full * (opening ? fraction : 1f - fraction))));
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            for (int i = 0; i < rows.size(); i++)
                showPart(rows.get(i), heights.get(i)[1]);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animations.get(groupPos) == this)
                animations.remove(groupPos);
            if (!opening)
                collapseGroup(groupPos);
            for (int i = 0; i < rows.size(); i++)
                setRowHeight(rows.get(i), heights.get(i)[0]);
        }
    }

    /**
     * Base of the adapters of this list. getChildView and getChildrenCount route to
     * getRealChildView and getRealChildrenCount, and hand each built child row to the list so it
     * can join its group's animation.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View row = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (listView != null)
                listView.addRow(groupPosition, row);
            return row;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
