package com.renvalor.commoninterfaces.adapters;

import android.content.Context;

import java.util.List;

/**
 * Generic interface for items which can be filtered and from which a list of them can be derived.
 * Specifies how the provider will be identified on the panel view.
 *
 * @see IIdentityItemsProvider
 */
public interface IFilterableItemsProvider {
    /**
     * Provides a name to represent the structure from which are gotten the filterable items.
     */
    String getProviderTitle(Context context);

    /**
     * Returns a list of filterable items to make them available for selection or view.
     */
    List<? extends IFilterableItem> getFilterableItems();

    /**
     * Returns items which are selected.
     */
    List<? extends IFilterableItem> getSelectedItems();
}
