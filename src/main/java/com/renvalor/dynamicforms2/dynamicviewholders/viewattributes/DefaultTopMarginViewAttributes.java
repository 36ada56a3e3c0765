/*
 * Sets the top margin of each margin target in a holder to the theme's defaultViewVerticalMargin,
 * and clearAttributes resets it to zero. One shared instance comes from get(), and the pixel value
 * is resolved on the first apply and cached.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

public class DefaultTopMarginViewAttributes implements IViewAttributes
{
    /**
     * -1 marks the value as unresolved; once set from the first holder's theme, it is reused for
     * every later holder.
     */
    private int verticalMargin = -1;

    private DefaultTopMarginViewAttributes()
    {
    }

    private static final DefaultTopMarginViewAttributes instance = new DefaultTopMarginViewAttributes();

    public static DefaultTopMarginViewAttributes get()
    {
        return instance;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder viewHolder)
    {
        if (this.verticalMargin < 0)
        {
            TypedValue typedValueResult = new TypedValue();
            viewHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.defaultViewVerticalMargin, typedValueResult, true);
            // The theme dimension is scaled by display density and truncated; for example, 5dp at
            // density 2.625 gives 13.125, stored as 13.
            this.verticalMargin = (int) typedValueResult.getDimension(viewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }

        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            // Views whose layout params do not support margins are left untouched.
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).topMargin = this.verticalMargin;
        }
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        // Resets only the top margin, leaving the bottom, start and end margins set by the other
        // attribute classes as they are.
        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).topMargin = 0;
        }
    }
}
