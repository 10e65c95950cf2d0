/*
 * Wraps one Managers object as a list item with type code 1. Any code other than 0 is a non-header
 * for RecyclerAdapter, so the row takes one span and the player_layout view.
 */
package com.ixlezo.adapters.players;

import com.ixlezo.models.pojo.Managers;

import java.io.Serializable;

public class ManagerChildItem extends Item implements Serializable{

    private Managers manager;

    public ManagerChildItem(Managers manager){
        this.manager = manager;
    }

    @Override
    public int getTypeItem() {
        return 1;
    }

    public Managers getManager() {
        return manager;
    }

    public void setManager(Managers manager) {
        this.manager = manager;
    }
}
