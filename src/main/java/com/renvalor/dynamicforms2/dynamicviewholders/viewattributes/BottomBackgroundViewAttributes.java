/*
 * Uses the apply and clear behaviour of DefaultBackgroundViewAttributes and replaces only the
 * drawable, with the bottom holder background, reached through a single shared instance.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.dynamicforms2.R;

public class BottomBackgroundViewAttributes extends DefaultBackgroundViewAttributes
{
    private static final BottomBackgroundViewAttributes instance = new BottomBackgroundViewAttributes();

    public static BottomBackgroundViewAttributes get()
    {
        return instance;
    }

    /**
     * Called by the inherited applyAttributes with the item view's context.
     */
    @Override
    protected Drawable getBackground(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.bottom_holder_background);
    }
}
