package com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker;

/**
 * Only rows that hold an item may be selected, so extra rows (like an "add new" one) never are.
 */
public class SelectionPredicateNonNull<T> implements SelectionPredicate<T> {

    @Override
    public boolean canSetStateForItem(T item, boolean nextState) {
        // A null is never selected under this predicate, and deselecting one is refused too.
        return item != null;
    }
}
