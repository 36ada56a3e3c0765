/*
 * Gives the margin-target views of a view holder the theme's full vertical margin on top and
 * bottom, and clearAttributes puts both back to zero. A single instance from get() is shared by
 * all holders, so the pixel value resolved on the first applyAttributes call is reused afterwards.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

/*
Default settings: vertical margins full.
 */
public class FullVerticalMarginViewAttributes implements IViewAttributes {
    private static final FullVerticalMarginViewAttributes instance = new FullVerticalMarginViewAttributes();

    public static FullVerticalMarginViewAttributes get() {
        return instance;
    }

    private int verticalMargin;
    private FullVerticalMarginViewAttributes() {
        verticalMargin = -1;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        // A negative value marks the margin as unresolved. resolveAttribute follows references, so
        // an attribute that points at a dimension resource yields that dimension.
        if (verticalMargin < 0) {
            TypedValue typedValue = new TypedValue();
            dynamicItemViewHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.defaultViewVerticalMargin, typedValue, true);
            verticalMargin = (int) typedValue.getDimension(dynamicItemViewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }
        for (View view : dynamicItemViewHolder.getViewTargetsForMarginAttributes()) {
            // Views whose layout params carry no margins are left as they are. The params object
            // is edited in place rather than replaced, and the change is picked up when the view
            // is next laid out.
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
