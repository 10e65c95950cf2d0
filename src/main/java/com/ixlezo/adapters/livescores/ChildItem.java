/*
 * Row model with no data that reports the child view type, 1.
 */
package com.ixlezo.adapters.livescores;

public class ChildItem extends Item{


    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
