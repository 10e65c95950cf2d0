/*
 * Serializable data for one top-level menu entry. It holds the index passed to openFragment, the
 * term key used for the label lookup, an icon URL with its timestamp, background color and alpha
 * strings, web URL settings, and its SubMenuCell children. TablePullAdapter reads these fields on
 * each bind, and an empty sub-menu list makes the entry a clickable leaf row.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuCell implements Serializable {

    /**
     * Every string starts empty; an empty cellBgAlpha leaves the row's alpha unchanged in the
     * adapter.
     */
    private String index = "", term="", iconUrl = "", iconTs="",cellBgColor="", cellBgAlpha="";

    private String webUrl="", webOpenInApp="";
    /**
     * The getter returns this live list, so items added to it change the adapter's child count on
     * the next bind; setSubMenuCells replaces the list outright.
     */
    private ArrayList<SubMenuCell> subMenuCells = new ArrayList<SubMenuCell>();

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebOpenInApp() {
        return webOpenInApp;
    }

    public void setWebOpenInApp(String webOpenInApp) {
        this.webOpenInApp = webOpenInApp;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public void setCellBgAlpha(String cellBgAlpha) {
        this.cellBgAlpha = cellBgAlpha;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public void setCellBgColor(String cellBgColor) {
        this.cellBgColor = cellBgColor;
    }

    public String getIconTs() {
        return iconTs;
    }

    public void setIconTs(String iconTs) {
        this.iconTs = iconTs;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public ArrayList<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }

    public void setSubMenuCells(ArrayList<SubMenuCell> subMenuCells) {
        this.subMenuCells = subMenuCells;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }


}
