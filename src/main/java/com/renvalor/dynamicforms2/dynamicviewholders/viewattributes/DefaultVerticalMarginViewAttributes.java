/*
 * Sets the top and bottom margins of a view holder's margin-target views to the theme's half
 * vertical margin, and resets them to zero. One shared instance, reached through get(), resolves
 * the margin from the theme of the first holder passed to applyAttributes and caches it in pixels.
 * clearAttributes needs no resolved value, so it works even before any apply.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

/*
Default settings: vertical margins half.
 */
public class DefaultVerticalMarginViewAttributes implements IViewAttributes {
    private static final DefaultVerticalMarginViewAttributes instance = new DefaultVerticalMarginViewAttributes();

    public static DefaultVerticalMarginViewAttributes get() {
        return instance;
    }

    /**
     * Margin in pixels, where -1 means not yet resolved. Once it is set from one holder's theme,
     * every later holder gets the same value, whatever its own theme.
     */
    private int verticalMargin;
    private DefaultVerticalMarginViewAttributes() {
        verticalMargin = -1;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        if (verticalMargin < 0) {
            TypedValue typedValue = new TypedValue();
            dynamicItemViewHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.defaultViewVerticalHalfMargin, typedValue, true);
            // getDimension scales the resolved dimension by the display metrics, and the int cast
            // truncates, so 7.6 px becomes 7.
            verticalMargin = (int) typedValue.getDimension(dynamicItemViewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }
        for (View view : dynamicItemViewHolder.getViewTargetsForMarginAttributes()) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = verticalMargin;
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = verticalMargin;
            }
        }
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        for (View view : dynamicItemViewHolder.getViewTargetsForMarginAttributes()) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
