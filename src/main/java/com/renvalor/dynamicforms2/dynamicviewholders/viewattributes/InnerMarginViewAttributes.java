/*
 * Applies the theme's horizontal margin as start and end margins on a view holder's single
 * inner-margin target, and clears them to zero. The shared instance from get() caches the pixel
 * margin after the first applyAttributes call, and uses that holder's theme for every later
 * holder.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

/*
Default settings: subitems horizontal margins.
 */
public class InnerMarginViewAttributes implements IViewAttributes {
    private static final InnerMarginViewAttributes instance = new InnerMarginViewAttributes();

    public static InnerMarginViewAttributes get() {
        return instance;
    }

    private int horizontalMargin;
    private InnerMarginViewAttributes() {
        horizontalMargin = -1;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        // Margins: defaultViewHorizontalMargin
        if (horizontalMargin < 0) {
            TypedValue typedValue = new TypedValue();
            dynamicItemViewHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.defaultViewHorizontalMargin, typedValue, true);
            // The dimension is scaled to pixels by the display metrics and truncated by the int
            // cast, so 16.5 px gives 16.
            horizontalMargin = (int) typedValue.getDimension(dynamicItemViewHolder.itemView.getContext().getResources().getDisplayMetrics());
        }
        View innerView = dynamicItemViewHolder.getViewTargetForInnerMarginAttributes();
        // Start and end margins follow the layout direction, so in a right-to-left layout the
        // start margin is on the right side. A view whose params carry no margins is skipped.
        if (innerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)innerView.getLayoutParams()).setMarginStart(horizontalMargin);
            ((ViewGroup.MarginLayoutParams)innerView.getLayoutParams()).setMarginEnd(horizontalMargin);
        }
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder dynamicItemViewHolder) {
        View innerView = dynamicItemViewHolder.getViewTargetForInnerMarginAttributes();
        if (innerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)innerView.getLayoutParams()).setMarginStart(0);
            ((ViewGroup.MarginLayoutParams)innerView.getLayoutParams()).setMarginEnd(0);
        }
    }
}
