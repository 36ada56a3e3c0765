/*
 * Sets the start and end margins of each margin target in a holder to the theme's
 * defaultViewHorizontalMargin, and clearAttributes sets both to zero. One shared instance comes
 * from get(), and the pixel value is resolved from the theme on the first apply and kept for later
 * holders.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

public class DefaultHorizontalMarginViewAttributes implements IViewAttributes
{
    /**
     * -1 means not yet resolved; the value from the first holder's theme is reused for all later
     * holders.
     */
    private int horizontalMargin = -1;

    private DefaultHorizontalMarginViewAttributes()
    {
    }

    private static final DefaultHorizontalMarginViewAttributes instance = new DefaultHorizontalMarginViewAttributes();

    public static DefaultHorizontalMarginViewAttributes get()
    {
        return instance;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder viewHolder)
    {
        if (this.horizontalMargin < 0)
        {
            TypedValue typedValueResult = new TypedValue();
            viewHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.defaultViewHorizontalMargin, typedValueResult, true);
            // The dimension is converted to pixels and truncated; for example, 16dp at density
            // 2.625 gives 42.0, stored as 42.
            this.horizontalMargin = (int) typedValueResult.getDimension(viewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }

        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            // Start and end are used instead of left and right, so the margins follow the layout
            // direction in right-to-left locales. Views without margin-capable layout params are
            // skipped.
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            {
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).setMarginStart(this.horizontalMargin);
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).setMarginEnd(this.horizontalMargin);
            }
        }
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        // Only the start and end margins are reset, so the top and bottom margins applied by other
        // attribute classes remain.
        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            {
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).setMarginStart(0);
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).setMarginEnd(0);
            }
        }
    }
}
