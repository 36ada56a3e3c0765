package com.renvalor.commoninterfaces.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An item that supplies its own icon, resolved through a Context.
 */
public interface IIconItem {
    /**
     * If true the Icon to show has a "default" tint applied to itself.
     */
    boolean hasDefaultTint();

    /**
     * Returns the Icon associated to a certain item.
     */
    Drawable getIcon(Context context);
}
