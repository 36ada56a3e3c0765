/*
 * Sets the bottom margin of each margin target in a holder to the theme's
 * defaultViewVerticalMargin, and clearAttributes resets it to zero. One shared instance comes from
 * get(), and the margin in pixels is resolved from the theme on the first apply and then cached.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

public class DefaultBottomMarginViewAttributes implements IViewAttributes
{
    /**
     * -1 means not yet resolved; the first holder's theme and display metrics decide the value for
     * all later holders.
     */
    private int verticalMargin = -1;

    private DefaultBottomMarginViewAttributes()
    {
    }

    private static final DefaultBottomMarginViewAttributes instance = new DefaultBottomMarginViewAttributes();

    public static DefaultBottomMarginViewAttributes get()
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
            // getDimension converts the attribute to pixels with the display density, and the cast
            // truncates. For example, 5dp at density 2.625 gives 13.125, which is stored as 13.
            this.verticalMargin = (int) typedValueResult.getDimension(viewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }

        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            // Targets whose layout params cannot hold margins are skipped rather than cast.
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).bottomMargin = this.verticalMargin;
        }
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        for (View targetMarginView : viewHolder.getViewTargetsForMarginAttributes())
        {
            // Only the bottom margin is reset, so the top, start and end margins set by the other
            // attribute classes stay in place.
            if (targetMarginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                ((ViewGroup.MarginLayoutParams) targetMarginView.getLayoutParams()).bottomMargin = 0;
        }
    }
}
