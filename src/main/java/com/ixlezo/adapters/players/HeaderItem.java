/*
 * Holds the text of one section row in the players grid. Its type code 0 is the value
 * RecyclerAdapter treats as a header.
 */
package com.ixlezo.adapters.players;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return 0;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }
}
