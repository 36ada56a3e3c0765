/*
 * Supplies the top-level holder background drawable to DefaultBackgroundViewAttributes through its
 * getBackground override, with one shared instance available from get().
 */
package com.renvalor.dynamicforms2.dynamicviewholders.viewattributes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.dynamicforms2.R;

/*
Default settings: border and background on item view.
 */
public class TopBackgroundViewAttributes extends DefaultBackgroundViewAttributes {
    private static final TopBackgroundViewAttributes instance = new TopBackgroundViewAttributes();

    public static TopBackgroundViewAttributes get() {
        return instance;
    }

    @Override
    protected Drawable getBackground(Context context) {
        // The drawable is loaded for the given context each time this method is called.
        return ContextCompat.getDrawable(context, R.drawable.top_holder_background);
    }
}
