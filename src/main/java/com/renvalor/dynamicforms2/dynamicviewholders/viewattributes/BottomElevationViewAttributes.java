/*
 * Raises a holder's elevation target to the default section elevation and gives it the bottom
 * elevated background drawable. clearAttributes resets the target to zero elevation and no
 * background. Callers use one shared instance from get(), which reads the elevation in pixels from
 * resources on the first apply and caches it.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import androidx.core.content.ContextCompat;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

public class BottomElevationViewAttributes implements IViewAttributes
{
    /**
     * -1 marks the value as not yet resolved; the pixel size from the first holder's resources is
     * reused for every later holder.
     */
    private int elevation = -1;

    private BottomElevationViewAttributes()
    {
    }

    private static final BottomElevationViewAttributes instance = new BottomElevationViewAttributes();

    public static BottomElevationViewAttributes get()
    {
        return instance;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder viewHolder)
    {
        if (this.elevation < 0)
        {
            this.elevation = viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.default_section_elevation);
        }

        // Elevation needs the background set next to it, because a view's default outline comes
        // from its background, and without one no shadow is drawn.
        viewHolder.getViewTargetForElevationAttributes().setElevation(this.elevation);
        viewHolder.getViewTargetForElevationAttributes().setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bottom_holder_elevated_background));
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        viewHolder.getViewTargetForElevationAttributes().setElevation(0f);
        viewHolder.getViewTargetForElevationAttributes().setBackground(null);
    }
}
