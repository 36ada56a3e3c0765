/*
 * Sets a menu item's checked state and picks the icon that matches it. The resource-id overload
 * loads the drawable through ContextCompat and delegates to the Drawable overload.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

public class MenuItemUtils {
    public static void setCheckedIcon(Context context, boolean checked, MenuItem item, int iconWhenNotChecked) {
        setCheckedIcon(checked, item, ContextCompat.getDrawable(context, iconWhenNotChecked));
    }

    public static void setCheckedIcon(boolean checked, MenuItem item, Drawable iconWhenNotChecked) {
        // The checkable flag follows checked, so an unchecked item is also made non-checkable.
        item.setCheckable(checked);
        item.setChecked(checked);

        // A StateListDrawable is replaced by its current frame for the checked or empty state; any
        // other drawable is set as it is.
        if (iconWhenNotChecked instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) iconWhenNotChecked;
            int[] state = new int[1];
            if (checked) {
                state[0] = android.R.attr.state_checked;
            } else {
                state[0] = android.R.attr.state_empty;
            }
            // Changes the state of the drawable instance passed in, so any other holder of that
            // same instance sees the new state too.
            stateListDrawable.setState(state);
            item.setIcon(stateListDrawable.getCurrent());
        } else {
            item.setIcon(iconWhenNotChecked);
        }
    }
}
