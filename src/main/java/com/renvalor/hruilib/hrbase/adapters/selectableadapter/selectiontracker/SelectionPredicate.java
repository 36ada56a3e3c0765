package com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker;

/**
 * Decides which items of a list may be selected or deselected.
 */
public interface SelectionPredicate<T> {

    /**
     * @param item      the item, null for rows that hold no item
     * @param nextState true to select the item, false to deselect it
     * @return true if the item may take the next state
     */
    boolean canSetStateForItem(T item, boolean nextState);
}
