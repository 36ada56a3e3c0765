/*
 * Builds a bottom navigation bar in a Menu from the choices of the current area. Callers set the
 * navigation menu, the area and the main-action flag first. setupBottomNavigationMenu then keeps
 * the area choices that match a navigation item, sorts them by the area's default order and places
 * them in fixed slots around a middle item and a final overflow item. Each call adds new items to
 * the Menu it is given.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BottomNavigationMenuManager {

    /**
     * Both placeholder kinds, empty item and empty space, use this id, so one menu can hold
     * several items with it.
     */
    private static final int EMPTY_ITEM_ID = Integer.MIN_VALUE;

    private NavigationMenu navigationMenu;
    private IArea area;

    /**
     * When true, the middle slot holds a main-action space item; when false, it holds a disabled
     * empty item.
     */
    private boolean shouldHostMainAction;

    public void setNavigationMenu(NavigationMenu navigationMenu) {
        this.navigationMenu = navigationMenu;
    }

    public void setArea(IArea area) {
        this.area = area;
    }

    public void setShouldHostMainAction(boolean shouldHostMainAction) {
        this.shouldHostMainAction = shouldHostMainAction;
    }

    public void setupBottomNavigationMenu(Context context, Menu menu) {
        // Default area choices are dropped here unless their item is forced onto the navigation
        // menu.
        List<NavigationMenuItem> navigationMenuItems = getFullNavigationMenu(context, true);
        setupMenu(context, menu, navigationMenuItems);
    }

    public List<NavigationMenuItem> getFullNavigationMenu(Context context) {
        return getFullNavigationMenu(context, false);
    }

    /**
     * Returns an empty list when no area is set. When an area is set, navigationMenu must be set
     * too, because each choice code is looked up in it.
     */
    public List<NavigationMenuItem> getFullNavigationMenu(Context context, boolean onlyForNavigationMenu) {
        List<NavigationMenuItem> bottomItems = new ArrayList<>();
        if (area != null) {
            Map<IChoice, IAreaChoice> areaChoices = area.getChoices();
            for (Map.Entry<IChoice, IAreaChoice> areaChoiceEntry : areaChoices.entrySet()) {
                NavigationMenuItem navigationMenuItem = navigationMenu.findItemByTag(areaChoiceEntry.getKey().getChoiceCode());
                // A choice is kept only if a navigation item has its code as tag and that item is
                // visible or hidden and available for navigation. With onlyForNavigationMenu set,
                // the choice must also not be the area default, unless the item is forced onto the
                // navigation menu.
                if (navigationMenuItem != null
                        && navigationMenuItem.isVisibleOrHidden(context)
                        && navigationMenuItem.isAvailableForNavigation()
                        && (!onlyForNavigationMenu
                            || !areaChoiceEntry.getValue().isDefaultAreaChoice() || navigationMenuItem.isForceOnNavigationMenu())) {
                    bottomItems.add(navigationMenuItem);
                }
            }

            // Ascending default order of the area choice with the same code; for example, orders 3
            // and 1 put the order-1 item first.
            Collections.sort(bottomItems, new Comparator<NavigationMenuItem>() {
                @Override
                public int compare(NavigationMenuItem navigationMenuItem, NavigationMenuItem t1) {
                    return getOrderByChoiceCode(navigationMenuItem.getItemTag()) - getOrderByChoiceCode(t1.getItemTag());
                }
            });
        }

        return bottomItems;
    }

    /**
     * Scans the choices in turn and the first equal code wins. A code with no match returns
     * Integer.MAX_VALUE, which puts its item last.
     */
    private int getOrderByChoiceCode(String choiceCode) {
        Collection<IAreaChoice> areaChoices = area.getChoices().values();
        for (IAreaChoice areaChoice : areaChoices) {
            if (areaChoice.getChoiceCode().equals(choiceCode)) {
                return areaChoice.getDefaultOrder();
            }
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Only the first three items are placed; any fourth or later item is left out of the bar.
     */
    private void setupMenu(Context context, Menu menu, List<NavigationMenuItem> navigationMenuItems) {
        int size = navigationMenuItems.size();
        switch (size) {
            case 0:
                break; // Nothing to do if we don't have any menu items for this area
            // One item gives three slots: the item, the middle slot and overflow, at orders 0 to
            // 2.
            case 1:
                addFromNavigationMenuItem(context, menu, navigationMenuItems.get(0), 0);
                addMiddleItem(menu, 1); // Second item (may be the Main Action or an Empty item)
                addOverflowItem(menu, 2);
                break;
            // A blank spacer comes first so that two items still fill five slots with the middle
            // slot at order 2.
            case 2:
                NavigationMenuItem firstMenuItem = navigationMenuItems.get(0);
                NavigationMenuItem secondMenuItem = navigationMenuItems.get(1);
                addEmptySpace(menu, 0);
                addFromNavigationMenuItem(context, menu, firstMenuItem, 1);
                addMiddleItem(menu, 2); // Middle item (may be the Main Action or an Empty item)
                addFromNavigationMenuItem(context, menu, secondMenuItem, 3);
                addOverflowItem(menu, 4);
                break;
            default:
                NavigationMenuItem leftNavigationMenuItem = navigationMenuItems.get(0);
                NavigationMenuItem centerNavigationMenuItem = navigationMenuItems.get(1);
                NavigationMenuItem rightNavigationMenuItem = navigationMenuItems.get(2);
                addFromNavigationMenuItem(context, menu, leftNavigationMenuItem, 0);
                addFromNavigationMenuItem(context, menu, centerNavigationMenuItem, 1);
                addMiddleItem(menu, 2); // Middle item (may be the Main Action or an Empty item)
                addFromNavigationMenuItem(context, menu, rightNavigationMenuItem, 3);
                addOverflowItem(menu, 4);
                break;
        }
    }

    private void addFromNavigationMenuItem(Context context, Menu menu, NavigationMenuItem navigationMenuItem) {
        addFromNavigationMenuItem(context, menu, navigationMenuItem, navigationMenuItem.getOrder());
    }

    /**
     * Keeps the navigation item's id so a selection maps back to it; being checkable lets the bar
     * mark it as selected.
     */
    private void addFromNavigationMenuItem(Context context, Menu menu, NavigationMenuItem navigationMenuItem, int order) {
        MenuItem item = menu.add(Menu.NONE, navigationMenuItem.getId(), order, navigationMenuItem.getTitle(context));
        item.setIcon(navigationMenuItem.getBottomIconRes());
        item.setCheckable(true);
        item.setVisible(true);
    }

    private void addOverflowItem(Menu menu, int order) {
        MenuItem item = menu.add(Menu.NONE, R.id.bottom_navigation_overflow, order, R.string.bottom_navigation_overflow_description);
        item.setIcon(R.drawable.icon_hamburgermenu);
        item.setCheckable(false);
        item.setVisible(true);
    }

    private void addEmptyItem(Menu menu, int order) {
        MenuItem item = menu.add(Menu.NONE, EMPTY_ITEM_ID, order, "");
        item.setIcon(R.drawable.icon_no_main_action);
        item.setEnabled(false);
    }

    /**
     * A disabled spacer with no icon, used only to pad the two-item layout.
     */
    private void addEmptySpace(Menu menu, int order) {
        MenuItem item = menu.add(Menu.NONE, EMPTY_ITEM_ID, order, "");
        item.setEnabled(false);
        item.setCheckable(false);
    }

    /**
     * Holds the middle slot under its own id, with no title or icon.
     */
    private void addMainActionSpaceItem(Menu menu, int order) {
        MenuItem item = menu.add(Menu.NONE, R.id.bottom_navigation_main_action, order, "");
        item.setCheckable(false);
    }

    private void addMiddleItem(Menu menu, int order) {
        if (shouldHostMainAction) {
            addMainActionSpaceItem(menu, order);
        } else {
            addEmptyItem(menu, order);
        }
    }
}
