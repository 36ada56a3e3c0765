/*
 * Reads theme colors and composites a foreground color over a background.
 */
package com.renvalor.zcontrolslib.material;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class MaterialColors {

    public static int getColor(View view, int attribute, int defaultValue) {
        return getColor(view.getContext(), attribute, defaultValue);
    }

    public static int getColor(Context context, int attribute, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attribute);
        // Any resolved attribute counts, whatever its type, and its raw data is returned as the
        // color.
        return value != null ? value.data : defaultValue;
    }

    public static int layer(int backgroundColor, int foregroundColor, float alpha) {
        // Scales the foreground's own alpha rather than replacing it: an alpha of 128 with a
        // factor of 0.5 becomes round(64.0) = 64 before compositing.
        return layer(backgroundColor, ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alpha)));
    }

    public static int layer(int backgroundColor, int foregroundColor) {
        return ColorUtils.compositeColors(foregroundColor, backgroundColor);
    }
}
