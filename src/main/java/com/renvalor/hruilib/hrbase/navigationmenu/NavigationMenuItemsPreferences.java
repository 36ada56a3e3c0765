/*
 * Stores and restores the order and hidden state of navigation menu items as a JSON string in
 * local SharedPreferences. The string is kept under a key that ZPrefsContext.getUserKey builds
 * from the base name. The shape is {"values":[{"tag","order","hidden"}, ...]}. The class is a
 * lazily created singleton. setNavigationMenu must be called before readPreferences or
 * writePreferences, because both dereference the menu. Writing saves the menu's visible items
 * sorted by ComparatorTypeOrder; reading looks each stored tag up in the menu and pushes the
 * stored values back onto the item.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NavigationMenuItemsPreferences {

    private static final String NAVIGATION_MENU_PREFERENCES = "navigationMenu";
    private static final String NAVIGATION_MENU_PREF_LOG_TAG = "navigationMenuPrefs";
    private static final String ITEMS_VALUES = "values";
    private static final String ITEM_TAG = "tag";
    private static final String ITEM_ORDER = "order";
    private static final String ITEM_HIDDEN = "hidden";

    /**
     * Created on the first get() call and shared from then on.
     */
    private static NavigationMenuItemsPreferences instance;
    private NavigationMenu navigationMenu;

    private NavigationMenuItemsPreferences() {

    }

    public static NavigationMenuItemsPreferences get() {
        if (instance == null) {
            instance = new NavigationMenuItemsPreferences();
        }
        return instance;
    }

    public NavigationMenu getNavigationMenu() {
        return navigationMenu;
    }

    public void setNavigationMenu(NavigationMenu navigationMenu) {
        this.navigationMenu = navigationMenu;
    }

    public void readPreferences() {
        String prefsName = ZPrefsContext.get().getUserKey(NAVIGATION_MENU_PREFERENCES);
        JSONObject memoryPreferences;
        SharedPreferences localPreferences = ZPrefsContext.get().getLocalPreferences();
        // A missing entry reads as an empty string, which skips parsing and leaves every item with
        // its current order and hidden state.
        String strPrefs = localPreferences.getString(prefsName, "");

        if (!StringUtilities.isEmpty(strPrefs)) {
            try {
                memoryPreferences = new JSONObject(strPrefs);
                JSONArray items = memoryPreferences.getJSONArray(ITEMS_VALUES);
                JSONObject item;
                String itemTag;
                int itemOrder;
                boolean itemHidden;

                for (int i = 0; i < items.length(); i++) {
                    item = items.getJSONObject(i);
                    itemTag = item.getString(ITEM_TAG);
                    // An entry without an order reads as -1 and fails the check below, so its
                    // hidden flag is not applied either.
                    itemOrder = item.optInt(ITEM_ORDER, -1);
                    itemHidden = item.optBoolean(ITEM_HIDDEN, false);

                    // Entries whose tag lookup yields null are skipped, as are entries with a
                    // negative order.
                    NavigationMenuItem navigationMenuItem = navigationMenu.findItemByTag(itemTag);
                    if (navigationMenuItem != null && itemOrder >= 0) {
                        navigationMenuItem.setOrder(itemOrder);
                        navigationMenuItem.setHiddenFromMainMenu(itemHidden);
                    }
                }
            } catch (JSONException e) {
                // A malformed string, or a missing "values" or "tag" key, ends the loop here;
                // items handled before the failure keep the values already applied.
                e.printStackTrace();
                Logger.LogError(NAVIGATION_MENU_PREF_LOG_TAG, e.getMessage());
            }
        }
    }

    public void writePreferences(Context context) {
        String prefsName = ZPrefsContext.get().getUserKey(NAVIGATION_MENU_PREFERENCES);
        JSONObject memoryPreferences;
        try {
            memoryPreferences = new JSONObject();
            JSONArray values = new JSONArray();
            memoryPreferences.put(ITEMS_VALUES, values);

            // Only the items returned here are written, and the whole stored entry is replaced, so
            // items left out lose any state saved earlier.
            List<NavigationMenuItem> items = navigationMenu.getVisibleItems(context, new NavigationMenuItem.ComparatorTypeOrder());

            for (NavigationMenuItem item : items) {
                JSONObject itemObject = new JSONObject();
                itemObject.put(ITEM_TAG, item.getItemTag());
                itemObject.put(ITEM_ORDER, item.getOrder());
                itemObject.put(ITEM_HIDDEN, item.isHiddenFromMainMenu());
                values.put(itemObject);
            }

            String strMemoryPrefs = memoryPreferences.toString();
            // apply() commits asynchronously, so a readPreferences call made right after this
            // reads the value already in memory.
            ZPrefsContext.get().getLocalPreferences().edit().putString(prefsName, strMemoryPrefs).apply();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.LogError(NAVIGATION_MENU_PREF_LOG_TAG, e.getMessage());
        }
    }
}
