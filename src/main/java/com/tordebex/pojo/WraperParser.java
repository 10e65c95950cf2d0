package com.tordebex.pojo;

import java.util.LinkedHashMap;

/**
 * The menu read from the main data: its design header and its rows keyed "0", "1", ...
 */
public class WraperParser {
    private Header header;
    private LinkedHashMap<String, MenuRow> menuRowmap = new LinkedHashMap<String, MenuRow>();

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }

    public void setMenuRowmap(LinkedHashMap<String, MenuRow> menuRowmap) {
        this.menuRowmap = menuRowmap;
    }
}
