/*
 * DiffUtil callback that lets each item decide, through IDiffUtilsTarget, whether it is the same
 * item as another and whether its content changed. A null list counts as empty.
 */
package com.renvalor.hruilib.apps.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;

import java.util.List;

/**
 * DiffUtil callback for items that tell themselves whether they are the same item and whether
 * their content changed.
 */
public class ItemsDiffUtilsCallback<T extends IDiffUtilsTarget<T>> extends DiffUtil.Callback {

    private final List<T> oldItems;
    private final List<T> newItems;

    public ItemsDiffUtilsCallback(List<T> oldItems, List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // Reporting size 0 for a null list means DiffUtil never asks for positions in it, so the
        // get calls below are not reached on null.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The old item judges the new one, so the result follows the old item's isItemTheSame.
        return oldItems.get(oldItemPosition).isItemTheSame(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).isContentTheSame(newItems.get(newItemPosition));
    }
}
