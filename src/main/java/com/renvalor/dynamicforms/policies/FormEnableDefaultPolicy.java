/*
 * Recursively enables or disables a view tree, using each view's String tag to pick special
 * handling. A "disabledQuestion" tag forces its whole subtree off. Add, remove and
 * attachment-delete controls are hidden instead of greyed. Link-like views, meaning tagged links
 * or TextViews showing SpannedString text, are never focusable and stay clickable when disabled.
 */
package com.renvalor.dynamicforms.policies;

import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commonobjects.string.StringUtilities;

public class FormEnableDefaultPolicy extends FormEnablePolicy {

    @Override
    public void enable(View v, boolean enable) {
        if (v != null) {
            // The tag must be a String or null, because any other tag object makes this cast
            // throw.
            String tag = (String)v.getTag();
            if (StringUtilities.Equal(tag, "disabledQuestion")) {
                // The parameter is overridden before recursing, so children of such a view are
                // disabled even when enable is true.
                enable = false;
            }
            if (v instanceof ViewGroup) {
                for (int index = 0; index < ((ViewGroup)v).getChildCount(); index += 1) {
                    enable(((ViewGroup)v).getChildAt(index), enable);
                }
            }
            if (isHideView(tag)) {
                v.setVisibility(enable ? View.VISIBLE : View.GONE);
            }
            v.setLongClickable(enable);
            if (isClickableView(v, tag)) {
                v.setFocusable(false);
            } else {
                v.setFocusable(enable);
            }
            if (!enable && isClickableView(v, tag)) {
                // Disabled link views are kept enabled and clickable, so they still respond to
                // taps while the rest is read-only.
                v.setEnabled(true);
                v.setClickable(true);
            } else {
                v.setEnabled(enable);
                v.setClickable(enable);
            }
        }
    }

    private static boolean isClickableView(View v, String tag) {
        return StringUtilities.Equal(tag, "attachmentLink") || StringUtilities.Equal(tag, "buttonLink") ||
                StringUtilities.Equal(tag, "iconLink") || StringUtilities.Equal(tag, "tapLink") ||
                (v instanceof TextView && ((TextView)v).getText() instanceof SpannedString);
    }

    private static boolean isHideView(String tag) {
        return StringUtilities.Equal(tag, "attachmentDeleteLink") || StringUtilities.Equal(tag, "removeButton") ||
               StringUtilities.Equal(tag, "addButton");
    }
}
