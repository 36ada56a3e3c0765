package com.renvalor.commonobjects.android;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Conversions between density independent units and pixels, and the night mode of a context.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static float dpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
