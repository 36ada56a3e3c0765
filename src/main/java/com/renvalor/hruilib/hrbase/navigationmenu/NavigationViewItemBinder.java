/*
 * Callbacks the presenter uses to fill each kind of row: header, footer, empty placeholder, group
 * title with its item type, and menu item with the shared styling.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.view.View;

public interface NavigationViewItemBinder {
    void onBindHeaderView(View headerView);
    void onBindFooterView(View footerView);
    void onBindEmptyView(View view);
    void onBindGroupTitleView(View groupTitleView, int groupTitleViewId);
    void onBindMenuItem(View menuItemView, NavigationMenuItem menuItem, NavigationMenuItemsAttributes navigationMenuItemsAttributes);
}
