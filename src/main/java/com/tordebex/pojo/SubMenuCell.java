/*
 * Holds one sub menu entry as four strings behind plain getters and setters, with nothing
 * computed; it is Serializable like MenuRow, so it can be written out with the menu objects that
 * hold it.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * One entry of a menu cell's sub menu. Fields start as "" like MenuCell's.
 */
public class SubMenuCell implements Serializable {
    /**
     * An empty index means UtilSqarePull.getHScrollLenght leaves this entry out of its strip
     * count.
     */
    private String subMenuIndex = "";
    private String subMenuTerm = "";
    private String subMenuIconUrl = "";
    private String subMenuIconTs = "";

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public void setSubMenuIndex(String subMenuIndex) {
        this.subMenuIndex = subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public void setSubMenuTerm(String subMenuTerm) {
        this.subMenuTerm = subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public void setSubMenuIconUrl(String subMenuIconUrl) {
        this.subMenuIconUrl = subMenuIconUrl;
    }

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }

    public void setSubMenuIconTs(String subMenuIconTs) {
        this.subMenuIconTs = subMenuIconTs;
    }
}
