package com.ixlezo.adapters.homematchesadapter;

/**
 * Row shown for a group with no games, carrying its message.
 */
public class NoGameItem extends Item {
    private String text;

    public NoGameItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_GAME;
    }
}
