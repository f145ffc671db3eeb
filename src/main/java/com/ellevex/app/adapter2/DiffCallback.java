/*
 * Tells DiffUtil that an old and a new position hold the same item when their objects are equal,
 * with null matching only null. Contents are judged by the same test, so an item counts as
 * unchanged exactly when it counts as the same item.
 */
package com.ellevex.app.adapter2;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares an old and a new item list by equals, for DiffUtil.
 */
public class DiffCallback extends DiffUtil.Callback {

    private final List<?> oldItems = new ArrayList<>();
    private final List<?> newItems = new ArrayList<>();

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object old = oldItems.get(oldItemPosition);
        return old == null ? newItems.get(newItemPosition) == null : old.equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
