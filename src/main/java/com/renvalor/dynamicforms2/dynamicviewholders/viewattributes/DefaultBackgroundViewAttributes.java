/*
 * Sets a holder's background target to the drawable from getBackground and removes it again in
 * clearAttributes. Subclasses change only getBackground to use a different drawable. Callers reach
 * one shared instance through get().
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;

public class DefaultBackgroundViewAttributes implements IViewAttributes
{
    private static final DefaultBackgroundViewAttributes instance = new DefaultBackgroundViewAttributes();

    public static DefaultBackgroundViewAttributes get()
    {
        return instance;
    }

    @Override
    public void applyAttributes(DynamicItemViewHolder viewHolder)
    {
        // The drawable comes from the overridable getBackground, so a subclass such as
        // BottomBackgroundViewAttributes changes the look without touching this method.
        viewHolder.getViewTargetForBackgroundAttributes().setBackground(this.getBackground(viewHolder.itemView.getContext()));
    }

    @Override
    public void clearAttributes(DynamicItemViewHolder viewHolder)
    {
        // Passing null removes the background entirely rather than restoring any drawable the
        // layout defined.
        viewHolder.getViewTargetForBackgroundAttributes().setBackground(null);
    }

    /**
     * Hook for subclasses; by default it returns the default holder background.
     */
    protected Drawable getBackground(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.default_holder_background);
    }
}
