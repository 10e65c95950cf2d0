package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the menu: its cells in document order.
 */
public class MenuRow implements Serializable {
    private ArrayList<MenuCell> menuCells = new ArrayList<MenuCell>();

    public ArrayList<MenuCell> getMenuCells() {
        return menuCells;
    }
}
