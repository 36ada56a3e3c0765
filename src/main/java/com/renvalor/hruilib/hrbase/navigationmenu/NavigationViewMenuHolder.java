/*
 * Contract for a component that receives a navigation menu and a selection listener and can load
 * the menu.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

public interface NavigationViewMenuHolder {
    void setMenu(NavigationMenu navigationMenu);
    void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener);
    void loadMenu();
    void invalidateDownloadStatus();
}
