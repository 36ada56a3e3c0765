/*
 * Raises a view holder's elevation target to a fixed elevation and gives it an elevated
 * background; clearAttributes drops the elevation to zero and removes the background. The shared
 * instance from get() caches the elevation in pixels after the first applyAttributes call.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import androidx.core.content.ContextCompat;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

/*
Default settings: item top level shadow.
 */
public class TopElevationViewAttributes implements IViewAttributes {
    private static final TopElevationViewAttributes instance = new TopElevationViewAttributes();

    public static TopElevationViewAttributes get() {
        return instance;
    }

    private int elevation;
    private TopElevationViewAttributes() {
        this.elevation = -1;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        if (elevation < 0) {
            // getDimensionPixelSize rounds the dimension to whole pixels and keeps any non-zero
            // size at least one pixel.
            elevation = dynamicItemViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.default_section_elevation);
        }
        dynamicItemViewHolder.getViewTargetForElevationAttributes().setElevation(elevation);
        dynamicItemViewHolder.getViewTargetForElevationAttributes().setBackground(ContextCompat.getDrawable(dynamicItemViewHolder.itemView.getContext(), R.drawable.top_holder_elevated_background));
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        dynamicItemViewHolder.getViewTargetForElevationAttributes().setElevation(0);
        // Clearing sets a null background, so any background the view had before applyAttributes
        // is not restored.
        dynamicItemViewHolder.getViewTargetForElevationAttributes().setBackground(null);
    }
}
