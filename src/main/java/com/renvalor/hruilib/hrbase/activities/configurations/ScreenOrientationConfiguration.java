/*
 * Maps the theme's screenOrientation attribute to one of four constants, exposed as an immutable
 * value through get and getScreenOrientation.
 */
package com.renvalor.hruilib.hrbase.activities.configurations;

import android.content.res.Resources;
import android.util.TypedValue;

import com.renvalor.hruilib.R;

// Class which contains match between the values declared in "attrs.xml" and their effective value
public class ScreenOrientationConfiguration {

    public static final int NONE = 30;
    public static final int UNSPECIFIED = -1;
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    private final int screenOrientation;

    private ScreenOrientationConfiguration(int screenOrientation){ this.screenOrientation = screenOrientation; }

    public static ScreenOrientationConfiguration get(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.screenOrientation, typedValue, false);
        int val = typedValue.data;
        // Only -1, 0 and 1 pass through; any other value, such as 2 or -5, becomes NONE (30). An
        // unresolved attribute leaves data at the new TypedValue's initial value, which goes
        // through the same check.
        if (val < ScreenOrientationConfiguration.UNSPECIFIED ||
                val > ScreenOrientationConfiguration.LANDSCAPE ) {
            val = ScreenOrientationConfiguration.NONE;
        }
        return new ScreenOrientationConfiguration(val);
    }

    public int getScreenOrientation(){ return screenOrientation; }
}
