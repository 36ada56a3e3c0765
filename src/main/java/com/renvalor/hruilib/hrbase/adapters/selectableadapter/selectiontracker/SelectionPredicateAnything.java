package com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker;

/**
 * Every row may be selected, one without an item too.
 */
public class SelectionPredicateAnything<T> implements SelectionPredicate<T> {

    @Override
    public boolean canSetStateForItem(T item, boolean nextState) {
        // Null items too, and deselection is always allowed.
        return true;
    }
}
