/*
 * Reads a TextView's compound drawable attributes and, for those given as text rather than
 * drawable references, builds font icons from the view's text size and colour, keeping every other
 * drawable. update and updateRelative later copy the view's current text size and colour onto
 * those icons.
 */
package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Turns the compound drawables of a {@link TextView} that are given as text (icon characters,
 * e.g. {@code android:drawableLeft="@string/my_icon"}) into {@link FontIconDrawable}s sized and
 * coloured like the view's text.
 */
final class CompoundDrawables {

    /**
     * init indexes its results by this order: 0 top, 1 bottom, 2 left, 3 right, 4 start, 5 end.
     */
    private static final int[] ATTRS = {
            android.R.attr.drawableTop, android.R.attr.drawableBottom,
            android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};

    private CompoundDrawables() {
    }

    static void init(Context context, AttributeSet attrs, TextView view) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable[] icons = new Drawable[ATTRS.length];
        boolean any = false;
        for (int i = 0; i < ATTRS.length; i++) {
            // peekValue returns the raw value without loading a drawable, so text shows up as
            // TYPE_STRING while drawable references are skipped.
            TypedValue value = a.peekValue(i);
            if (value != null && value.type == TypedValue.TYPE_STRING && value.string != null) {
                // The icon's size is the text size truncated to whole pixels.
                icons[i] = new FontIconDrawable(value.string.toString(), (int) view.getTextSize(), view.getCurrentTextColor());
                any = true;
            }
        }
        a.recycle();
        // Without text icons the drawables set by the superclass are left untouched.
        if (!any) {
            return;
        }
        Drawable[] current = view.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so results are remapped: left
        // from index 2, top from 0, right from 3, bottom from 1.
        view.setCompoundDrawables(
                icons[2] != null ? icons[2] : current[0], icons[0] != null ? icons[0] : current[1],
                icons[3] != null ? icons[3] : current[2], icons[1] != null ? icons[1] : current[3]);
        if (icons[4] != null || icons[5] != null) {
            Drawable[] relative = view.getCompoundDrawablesRelative();
            // Top and bottom are passed back unchanged, so only start and end are replaced.
            view.setCompoundDrawablesRelative(
                    icons[4] != null ? icons[4] : relative[0], relative[1],
                    icons[5] != null ? icons[5] : relative[2], relative[3]);
        }
    }

    static void update(TextView view) {
        Drawable[] drawables = view.getCompoundDrawables();
        restyle(view, drawables);
        // Setting the drawables again makes the view read the bounds that setSize changed.
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    static void updateRelative(TextView view) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        restyle(view, drawables);
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private static void restyle(TextView view, Drawable[] drawables) {
        for (Drawable drawable : drawables) {
            if (drawable instanceof FontIconDrawable) {
                FontIconDrawable icon = (FontIconDrawable) drawable;
                // Only font icons change; other drawables keep their size and colour.
                icon.setSize((int) view.getTextSize());
                icon.setColor(view.getCurrentTextColor());
            }
        }
    }
}
