package com.tordebex.pojo;

import android.app.Activity;

import java.util.List;

/**
 * Geometry of the square menu whose sub cells scroll in a horizontal strip under their row. The
 * strip is as high as a sub cell (see Util); each sub cell in it is that height less the icon
 * offset wide.
 */
public class UtilSqarePull extends Util {

    public UtilSqarePull(WraperParser wraperParser, Activity activity) {
        super(wraperParser, activity);
    }

    @Override
    public int getSubRowHeight() {
        return getSubRowHeight(activity);
    }

    /**
     * How many sub cells the strip of that cell shows: those with an index. A cell position past
     * the row's end shows none.
     */
    public int getHScrollLenght(int groupPosition, int cellPosition) {
        List<MenuCell> cells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells();
        if (cellPosition >= cells.size())
            return 0;
        int count = 0;
        for (SubMenuCell subMenuCell : cells.get(cellPosition).getSubMenuCells())
            if (!subMenuCell.getSubMenuIndex().equals(""))
                count++;
        return count;
    }
}
