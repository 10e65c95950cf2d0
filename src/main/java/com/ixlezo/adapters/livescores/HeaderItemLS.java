/*
 * Header row that holds display text which can be changed later. It reports TYPE_HEADER, like
 * HeaderItem, so an adapter treats both as one view type.
 */
package com.ixlezo.adapters.livescores;

public class HeaderItemLS extends Item {
    private String HeaderText;

    public HeaderItemLS(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
