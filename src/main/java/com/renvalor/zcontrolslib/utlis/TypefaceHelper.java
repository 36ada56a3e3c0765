/*
 * Holds process-wide default and bold typefaces. They start as the platform defaults and are
 * replaced by the font the theme's fontFamily names once init has run.
 */
package com.renvalor.zcontrolslib.utlis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.zcontrolslib.R;

public class TypefaceHelper {

    private static final int[] ATTRS = {R.attr.fontFamily};

    public static Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;
    public static Typeface TYPEFACE_BOLD = Typeface.DEFAULT_BOLD;


    public static void init(Context context, int defaultFont) {
        TypedArray styleAttributes = context.obtainStyledAttributes(ATTRS);
        // The theme's fontFamily wins, and defaultFont is used only when the theme leaves that
        // attribute unset.
        int resId = styleAttributes.getResourceId(0, defaultFont);
        styleAttributes.recycle();

        // A non-positive id keeps the platform typefaces. If loading throws, the error is logged
        // and both fields stay unchanged, because bold is derived only after the default has
        // loaded.
        if (resId > 0) {
            try {
                TYPEFACE_DEFAULT = ResourcesCompat.getFont(context, resId);
                TYPEFACE_BOLD = Typeface.create(TYPEFACE_DEFAULT, Typeface.BOLD);
            } catch (Exception e) {
                Logger.Log(e);
            }
        }
    }
}
