package com.ixlezo.adapters.homematchesadapter;

/**
 * Header above the live games, carrying its text.
 */
public class HeaderLUItem extends Item {
    private String headerText;

    public HeaderLUItem(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE_UPCOMING;
    }
}
