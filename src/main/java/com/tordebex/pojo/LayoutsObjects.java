/*
 * Mutable holder pairing a LinearLayout or RelativeLayout with a cell position, a parent position,
 * a string index tag and a canClick flag. It holds no logic beyond getters and setters, so callers
 * decide what the positions mean and when the flag changes.
 */
package com.tordebex.pojo;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutsObjects {
    private LinearLayout layoutObject;
    private RelativeLayout relativeObject;
    /**
     * Both positions default to 0 until set, so an unset holder looks the same as one at position
     * 0.
     */
    private int cellPosition, parentPosition;
    private String indexTag;
    /**
     * This stays false until setCanClick(true) is called.
     */
    private boolean canClick = false;

    public RelativeLayout getRelativeObject() {
        return relativeObject;
    }

    public void setRelativeObject(RelativeLayout relativeObject) {
        this.relativeObject = relativeObject;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }


    public LinearLayout getLayoutObject() {
        return layoutObject;
    }

    public void setLayoutObject(LinearLayout layoutObject) {
        this.layoutObject = layoutObject;
    }

    public int getCellPosition() {
        return cellPosition;
    }

    public void setCellPosition(int cellPosition) {
        this.cellPosition = cellPosition;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
