/*
 * Marks a news feed entry as an ordinary news item through its item type.
 */
package com.ixlezo.adapters.newsadapter;

public class NewsItem extends Item {
    @Override
    public int getTypeItem(){
        return Item.TYPE_NEWS;
    }
}
