/*
 * Raises a holder's elevation target to the default section elevation and fills it with the
 * theme's colorSurface. clearAttributes resets both to zero. Callers use one shared instance from
 * get(), which reads the elevation in pixels from resources on the first apply and caches it.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class DefaultElevationViewAttributes implements IViewAttributes
{
    /**
     * -1 marks the value as not yet resolved; later holders reuse the pixel size from the first
     * holder's resources.
     */
    private int elevation = -1;

    private DefaultElevationViewAttributes()
    {
    }

    private static final DefaultElevationViewAttributes instance = new DefaultElevationViewAttributes();

    public static DefaultElevationViewAttributes get()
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

        viewHolder.getViewTargetForElevationAttributes().setElevation(this.elevation);
        // The solid surface colour gives the view a background, and so an outline, which the
        // elevation shadow needs.
        viewHolder.getViewTargetForElevationAttributes().setBackgroundColor(ThemeColorHelper.getThemeColor(viewHolder.itemView.getContext(), R.attr.colorSurface));
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        viewHolder.getViewTargetForElevationAttributes().setElevation(0f);
        // Colour 0 is fully transparent, which removes the surface fill along with the elevation.
        viewHolder.getViewTargetForElevationAttributes().setBackgroundColor(0);
    }
}
