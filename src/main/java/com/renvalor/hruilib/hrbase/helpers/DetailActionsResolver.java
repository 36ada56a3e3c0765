/*
 * Mirrors an Android Menu into an ActionsMenu and keeps a lookup from each added action's id back
 * to the MenuItem it came from. The resolver is built only through create, which sets the actions
 * menu and an optional ColorResolver. setupFromMenu records the menu and converts each of its
 * items, tinting it through the resolver before adding it. getMenuItemMirror then maps an action
 * back to its source item.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

public class DetailActionsResolver {
    public interface ColorResolver {
        ColorStateList getItemColor(int id);
    }

    private ActionsMenu actionsMenu;
    private SparseArray<MenuItem> itemsMirror;

    private Menu menuMirror;

    public static DetailActionsResolver create(ActionsMenu actionsMenu, ColorResolver colorResolver) {
        DetailActionsResolver ar = new DetailActionsResolver();
        ar.actionsMenu = actionsMenu;
        ar.colorResolver = colorResolver;
        return ar;
    }

    private DetailActionsResolver() {
        itemsMirror = new SparseArray<>();
    }

    public ActionsMenu getActionsMenu() { return actionsMenu; }

    private ColorResolver colorResolver;

    public void setColorResolver(ColorResolver colorResolver){
        this.colorResolver = colorResolver;
    }

    public void clearActions() { actionsMenu.clear(); }

    public void setupFromMenu(Menu menu) {
        menuMirror = menu;
        // Only the id lookup is reset. Actions added earlier stay in actionsMenu unless
        // clearActions was called first.
        itemsMirror.clear();

        for(int i=0; i<menu.size(); ++i) {
           addAction(menu.getItem(i));
        }
    }

    /**
     * Actions added this way get no mirror entry, so getMenuItemMirror returns null for them.
     */
    public void addActionItem(ActionMenuItem actionMenuItem) { actionsMenu.addMenuItem(actionMenuItem); }

    private void addAction(MenuItem item) {
        ActionMenuItem actionMenuItem = ActionMenuItem.createFromMenuItem(item);

        // Items for which createFromMenuItem returns null are skipped and get no mirror entry.
        if(actionMenuItem != null) {
            if(colorResolver != null) {
                ColorStateList colorStateList = colorResolver.getItemColor(actionMenuItem.getId());
                // A null color from the resolver leaves the action's own color unchanged.
                if(colorStateList != null) {
                    actionMenuItem.setColor(colorStateList);
                }
            }

            actionsMenu.addMenuItem(actionMenuItem);
            // The lookup is keyed by id, so when two items share an id only the later one can be
            // looked up.
            itemsMirror.put(actionMenuItem.getId(), item);
        }
    }

    public Menu getMenuMirror() { return menuMirror; }
    public MenuItem getMenuItemMirror(ActionMenuItem actionMenuItem) { return itemsMirror.get(actionMenuItem.getId()); }
}
