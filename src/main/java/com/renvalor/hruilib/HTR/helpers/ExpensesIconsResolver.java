/*
 * Finds travel expense icons by building a drawable resource name ("icon_travel_" plus the icon
 * key plus an optional suffix) and looking it up in the caller's package. getIconFilled tries the
 * "_filled" variant first and falls back to the plain icon. A name with no matching drawable
 * yields null.
 */
package com.renvalor.hruilib.HTR.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class ExpensesIconsResolver {

    private static ExpensesIconsResolver instance;

    private HashMap<String, Integer> iconsResourceIds = new HashMap<>();

    private ExpensesIconsResolver() {

    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ExpensesIconsResolver get() {
        if (instance == null)
            instance = new ExpensesIconsResolver();
        return instance;
    }

    public Drawable getIcon(Context ctx, String iconString) {
        return getIcon(ctx, iconString, "");
    }

    private Drawable getIcon(Context ctx, String iconString, String suffix) {
        String resName = "icon_travel_" + iconString + suffix;
        String pkgName = ctx.getPackageName();
        // getIdentifier returns 0 when no drawable has this name; getDrawable then throws, and the
        // catch turns that into a null result.
        int resID = ctx.getResources().getIdentifier(resName, "drawable", pkgName);
        Drawable icon = null;

        try {
            icon = ctx.getDrawable(resID);
        } catch (Exception e) {
        }
        return icon;
    }

    public Drawable getIconFilled(Context ctx, String iconString) {
        Drawable filled = getIcon(ctx, iconString, "_filled");
        return filled == null ? getIcon(ctx, iconString) : filled;
    }

}
