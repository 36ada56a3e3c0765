package com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps the selected items, in the order they were selected, as far as the predicate allows.
 */
public class SelectionTracker<T> {

    private final SelectionPredicate<T> predicate;
    /**
     * Each item is held once, by equals and hashCode, in the order it was first added.
     */
    private final LinkedHashSet<T> selection = new LinkedHashSet<>();

    public SelectionTracker(SelectionPredicate<T> predicate) {
        this.predicate = predicate;
    }

    public boolean isSelected(T item) {
        return selection.contains(item);
    }

    /**
     * @return true if the item was not selected and now is
     */
    public boolean select(T item) {
        // The predicate is asked only when the state would change. After contains is false, add
        // always succeeds.
        return !selection.contains(item) && predicate.canSetStateForItem(item, true) && selection.add(item);
    }

    /**
     * @return true if the item was selected and now is not
     */
    public boolean deselect(T item) {
        return selection.contains(item) && predicate.canSetStateForItem(item, false) && selection.remove(item);
    }

    /**
     * Drops the selected items that are not among the given ones.
     */
    public void retain(Collection<? extends T> items) {
        // The predicate is not asked: items outside the given ones are dropped regardless.
        selection.retainAll(items);
    }

    public void clear() {
        selection.clear();
    }

    public int size() {
        return selection.size();
    }

    public List<T> getSelection() {
        // A copy, so later changes to the selection do not show in it, and changes to it do not
        // touch the selection.
        return new ArrayList<>(selection);
    }
}
