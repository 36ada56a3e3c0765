package com.renvalor.commoninterfaces.adapters;

import java.util.List;

/**
 * Generic interface for items from which can be derived one or more possible identities.
 * Specifies how the item identity field or value will be identified by the user.
 *
 * @see IFilterableItemsProvider
 */
public interface IIdentityItemsProvider {
    /**
     * Returns the identity items this provider derives, each identified by getItemIdentity().
     */
    List<? extends IIdentityItem> getIdentityItems();
}
