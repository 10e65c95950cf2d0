/*
 * Holds one category's id, display name and the tournaments filed under it.
 */
package com.ixlezo.models.pojo;

import java.util.ArrayList;

/**
 * A group of tournaments (a country or region); its name comes from teamCategories.
 */
public class Category {
    private int categoryID;
    private String categoryName = "";
    /**
     * Starts empty and has no setter: callers fill it through getTournaments, so the list is
     * shared with whoever adds to it.
     */
    private ArrayList<Tournament> tournaments = new ArrayList<Tournament>();

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Tournament> getTournaments() {
        return tournaments;
    }
}
