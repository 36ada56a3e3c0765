/*
 * Mutable holder for the styling values of navigation menu item rows (icon size and padding,
 * paddings, tints, text appearance, background, max lines, checked-item drawable and size), plus
 * the currently checked item and a group-separator flag. The presenter hands one instance to the
 * menu when inflating item rows and to the binder when binding them, and writes the checked item
 * when a click is accepted. Until set, the int fields are 0, the references are null and the flag
 * is false.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class NavigationMenuItemsAttributes {

    /**
     * Read by the presenter in getItemViewType; false unless set.
     */
    private boolean drawGroupsSeparators;
    private int itemIconSize;
    private int itemHorizontalPadding;
    private int itemVerticalPadding;
    private int itemIconPadding;
    private ColorStateList itemIconTintList;
    private ColorStateList itemTextColor;
    private int itemTextAppearance;
    private Drawable itemBackground;
    private int itemMaxLines;
    /**
     * Resource id of the drawable for the checked row; 0 until set, and the setter does no
     * validation.
     */
    private int checkedItemDrawableId;
    private int checkedItemIconSize;
    /**
     * Replaced by the presenter when the selection listener returns true for a click; null until
     * the first accepted click.
     */
    private NavigationMenuItem checkedItem;

    public void setItemIconSize(int itemIconSize) {
        this.itemIconSize = itemIconSize;
    }

    public int getItemIconSize() {
        return itemIconSize;
    }

    public void setCheckedItemIconSize(int size) {
        this.checkedItemIconSize = size;
    }

    public int getCheckedItemIconSize() {
        return checkedItemIconSize;
    }

    public void setCheckedItemDrawableId(int drawableId) {
        this.checkedItemDrawableId = drawableId;
    }

    public int getCheckedItemDrawableId() {
        return checkedItemDrawableId;
    }

    public void setItemHorizontalPadding(int itemHorizontalPadding) {
        this.itemHorizontalPadding = itemHorizontalPadding;
    }

    public int getItemHorizontalPadding() {
        return itemHorizontalPadding;
    }

    public void setItemMaxLines(int itemMaxLines) {
        this.itemMaxLines = itemMaxLines;
    }

    public int getItemMaxLines() {
        return itemMaxLines;
    }

    public void setItemIconTintList(ColorStateList tint) {
        this.itemIconTintList = tint;
    }

    public ColorStateList getItemIconTintList() {
        return itemIconTintList;
    }

    public void setItemTextAppearance(int itemTextAppearance) {
        this.itemTextAppearance = itemTextAppearance;
    }

    public int getItemTextAppearance() {
        return itemTextAppearance;
    }

    public void setItemTextColor(ColorStateList textColor) {
        this.itemTextColor = textColor;
    }

    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    public void setItemBackground(Drawable itemBackground) {
        this.itemBackground = itemBackground;
    }

    public Drawable getItemBackground() {
        return itemBackground;
    }

    public void setItemIconPadding(int padding) {
        this.itemIconPadding = padding;
    }

    public int getItemIconPadding() {
        return itemIconPadding;
    }

    public void setCheckedItem(NavigationMenuItem checkedItem) {
        this.checkedItem = checkedItem;
    }

    public NavigationMenuItem getCheckedItem() {
        return checkedItem;
    }

    public int getItemVerticalPadding() {
        return itemVerticalPadding;
    }

    public void setItemVerticalPadding(int itemVerticalPadding) {
        this.itemVerticalPadding = itemVerticalPadding;
    }

    public boolean isDrawGroupsSeparators() {
        return drawGroupsSeparators;
    }

    public void setDrawGroupsSeparators(boolean drawGroupsSeparators) {
        this.drawGroupsSeparators = drawGroupsSeparators;
    }
}
