package com.renvalor.commoninterfaces.adapters;

import android.content.Context;

/**
 * Interface to specify identity object (usually an ID) to avoid
 * item duplication used in selecting methods.
 */
public interface IIdentitySelectableItem {
    /**
     * Returns the identity value because when choosing the element
     * it could select a field instead of another, from the same item.
     * In a case where item selection is prompted among items, so the identity item
     * returned is also the value to choose, the value remains the same of the item identity.
     */
    String getItemIdentityValue();

    /**
     * Returns the title to show when selecting the identity item
     * and it needs to differentiate the fields from identityValue.
     * If it should return identity item description, return there directly.
     */
    String getItemViewTitle(Context context);

    /**
     * Occasionally, UI elements with very restricted space will truncate the
     * text returned by {@link #getItemViewTitle(Context)},
     * so an even shorter form of that text is offered as an alternative.
     */
    String getItemViewShortTitle(Context context);
}
