package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

/*
Interface for applying layout attributes to item/subitem views.
 */
public interface IViewAttributes {
    /**
     * Sets this style on the holder's target views.
     */
    void applyAttributes(DynamicItemViewHolder dynamicItemViewHolder);
    /**
     * Resets the targets so a recycled holder drops this style.
     */
    void clearAttributes(DynamicItemViewHolder dynamicItemViewHolder);
}
