package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link IChipFilterItemProvider} to simply enable/disable items.
 * Fill the {@link #items} list and usa {@link #setupItems(Context, boolean)} or just override {@link #getList()}
 * to provide a different implementation.
 */
public abstract class ChipTimelineFilterItemProvider implements IChipFilterItemProvider {

    /**
     * Null until setupItems runs; getCount tolerates that, but the enabled, disabled, key lookup
     * and setAll methods iterate it directly and need it set first.
     */
    protected List<ChipFilterItem> items;  // simply enable/disable these to apply filter

    /**
     * Setup this {@link IChipFilterItemProvider} enabling or not all the provided {@link #items}.
     * The items provided are the ones returned by {@link #getAllItems(Context)} and are {@link ChipFilterItem}.
     */
    protected void setupItems(Context context, boolean enableAll) {
        // Replaces any earlier list, so enabled states from a previous setup are lost.
        items = getAllItems(context);
        for (ChipFilterItem item : items) {
            item.setEnabled(enableAll);
        }
    }

    /**
     * Get all items for this filter.
     * @param context the context used to build the items
     * @return A list of filter items.
     */
    protected abstract List<ChipFilterItem> getAllItems(Context context);

    /**
     * This method can append or override this default {@link #getList()} implementation to provide another way to
     * get a list depending on filter categories.
     *
     * @return a list of filter items
     */
    @Override
    public List<ChipFilterItem> getList() {
        return items;
    }

    @Override
    public int getCount() {
        // Zero before setupItems has been called, when items is still null.
        return items == null ? 0 : items.size();
    }

    @Override
    public List<ChipFilterItem> getEnabledItems() {
        // Returns a new list each call; adding to or removing from it does not change items, but
        // the elements are shared.
        List<ChipFilterItem> enabledList = new ArrayList<>();
        for (ChipFilterItem item : items) {
            if (item.getEnabled()) {
                enabledList.add(item);
            }
        }
        return enabledList;
    }

    @Override
    public List<ChipFilterItem> getDisabledItems() {
        List<ChipFilterItem> disabledList = new ArrayList<>();
        for (ChipFilterItem item : items) {
            if (!item.getEnabled()) {
                disabledList.add(item);
            }
        }
        return disabledList;
    }

    @Override
    public ChipFilterItem getItemByKey(int key) {
        for (ChipFilterItem item : items) {
            // Returns the first match only; with duplicate keys the later items are never found.
            // Null means no item has the key.
            if (item.getKey() == key) return item;
        }
        return null;
    }

    @Override
    public void setAllEnabled(boolean enabled) {
        for (ChipFilterItem item : items) {
            item.setEnabled(enabled);
        }
    }

    @Override
    public boolean isSelected() {
        // A filter counts as selected as soon as at least one item is disabled; all enabled means
        // no filtering.
        return (getDisabledItems().size() > 0);
    }

    /**
     * Override this method to get an empty list when all items are enabled.
     *
     * @return false: always returns all items (default)
     */
    @Override
    public boolean emptyForAll() {
        return false;
    }

}
