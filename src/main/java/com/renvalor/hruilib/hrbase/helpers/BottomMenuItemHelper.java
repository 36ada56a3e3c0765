/*
 * Holds a reusable description of a bottom-menu item's state and writes it onto a real MenuItem.
 * The description is filled by copying an existing item, by one of the setup variants, or by
 * chained setters, each of which returns this. applyTo then pushes the stored values to an item.
 * The icon is kept either as a resource id or as a Drawable: setting one clears the other, and
 * applyTo uses the resource id whenever it is nonzero.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public class BottomMenuItemHelper {
    private boolean visible;
    private boolean enabled;
    private CharSequence title;
    private int iconRes;
    private Drawable icon;
    private boolean checked;
    private boolean checkable;

    public BottomMenuItemHelper setupFrom(MenuItem item) {
        visible = item.isVisible();
        enabled = item.isEnabled();
        title = item.getTitle();
        // The copied icon is a Drawable, so the resource id is reset to 0 to make applyTo use that
        // Drawable.
        iconRes = 0;
        icon = item.getIcon();
        checked = item.isChecked();
        checkable = item.isCheckable();

        return this;
    }

    public BottomMenuItemHelper setup(boolean visible, boolean enabled, CharSequence title, int iconRes, boolean checked, boolean checkable) {
        this.visible = visible;
        this.enabled = enabled;
        this.title = title;
        this.iconRes = iconRes;
        icon = null;
        this.checked = checked;
        this.checkable = checkable;

        return this;
    }

    public BottomMenuItemHelper setupSimple(CharSequence title, int iconRes) {
        // Gives a visible, enabled, unchecked item that cannot be checked.
        return setup(true, true , title, iconRes, false, false);
    }

    public BottomMenuItemHelper setupAsCheckable(CharSequence title, int iconRes, boolean checked) {
        return setup(true, true , title, iconRes, checked, true);
    }

    public BottomMenuItemHelper setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public BottomMenuItemHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public BottomMenuItemHelper setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public BottomMenuItemHelper setIcon(int iconRes) {
        this.iconRes = iconRes;
        icon = null;
        return this;
    }

    public BottomMenuItemHelper setIcon(Drawable icon) {
        iconRes = 0;
        this.icon = icon;
        return this;
    }

    public BottomMenuItemHelper setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public BottomMenuItemHelper setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void applyTo(Context context, MenuItem item) {
        // The menu item itself is always made visible. A hidden description instead becomes a
        // disabled item with an empty title and no icon, so the item remains present in the menu.
        item.setVisible(true);

        if(visible) {
            item.setEnabled(enabled);
            item.setTitle(title);

            item.setCheckable(checkable);
            if(checkable) {
                // For checkable items the icon goes through MenuItemUtils, which shows the checked
                // or empty frame of a StateListDrawable. That call also sets the item's checkable
                // flag to the checked value.
                item.setChecked(checked);

                if(iconRes != 0) {
                    MenuItemUtils.setCheckedIcon(context, checked, item, iconRes);
                } else {
                    // Icons that are not a StateListDrawable are set as they are by MenuItemUtils
                    // in the checkable case.
                    MenuItemUtils.setCheckedIcon(checked, item, icon);
                }
            } else {
                // Clears any checked state left on the item from earlier use.
                item.setChecked(false);
                if(iconRes != 0) {
                    item.setIcon(iconRes);
                } else {
                    item.setIcon(icon);
                }
            }
        } else {
            item.setEnabled(false);
            item.setTitle("");
            item.setIcon(null);
        }
    }
}
