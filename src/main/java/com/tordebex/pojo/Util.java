package com.tordebex.pojo;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.tordebex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu geometry in px, worked out from the parsed header and the drawer width
 * (R.dimen.navigation_drawer_width). A ratio (cell_ratio, subrow_ratio) is a cell's height over
 * its width. A square cell is the drawer width over the cells of row "0" wide, a sub cell the
 * drawer width over subrow_icon_nr; the rows of the table design span the whole drawer width.
 * Offsets (menu_offset, submenu_offset, subrow_icon_offset) are in dp; an empty one is 0.
 */
public class Util {
    protected WraperParser wraperParser;
    protected Activity activity;

    public Util(WraperParser wraperParser, Activity activity) {
        this.wraperParser = wraperParser;
        this.activity = activity;
    }

    public Header getHeaders() {
        return wraperParser.getHeader();
    }

    /**
     * Every cell of rows "0", "1", … in order.
     */
    public List<MenuCell> getMenuCellsList() {
        List<MenuCell> cells = new ArrayList<MenuCell>();
        for (MenuRow row : wraperParser.getMenuRowmap().values())
            cells.addAll(row.getMenuCells());
        return cells;
    }

    public int getMenuCellSize() {
        return getMenuCellsList().size();
    }

    /**
     * The grid columns: the cells of row "0", at least 1.
     */
    public int getNumberOfCells() {
        MenuRow firstRow = wraperParser.getMenuRowmap().get("0");
        return firstRow == null ? 1 : Math.max(1, firstRow.getMenuCells().size());
    }

    /**
     * Height of a square cell.
     */
    public int getRowHeight() {
        return (int) (drawerWidth(activity) / getNumberOfCells() * Float.parseFloat(getHeaders().getCellRatio()));
    }

    /**
     * Height of a table row.
     */
    public int getPullRowHeight() {
        return (int) (drawerWidth(activity) * Float.parseFloat(getHeaders().getCellRatio()));
    }

    /**
     * Height of a table sub row.
     */
    public int getSubRowHeight() {
        return (int) (drawerWidth(activity) * Float.parseFloat(getHeaders().getSubrowRatio()));
    }

    /**
     * Height of a sub cell in the sub menu grids.
     */
    public int getSubRowHeight(Context context) {
        return (int) (drawerWidth(context) / Integer.parseInt(getHeaders().getSubrowIconNr())
                * Float.parseFloat(getHeaders().getSubrowRatio()));
    }

    public int getSeperatorHeight(String dpText) {
        return dpToPx(dpText);
    }

    public int getIconOffset() {
        return dpToPx(getHeaders().getSubRowIconOffset());
    }

    private float drawerWidth(Context context) {
        return context.getResources().getDimension(R.dimen.navigation_drawer_width);
    }

    private int dpToPx(String dpText) {
        if (dpText.equals(""))
            return 0;
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(dpText),
                activity.getResources().getDisplayMetrics()));
    }
}
