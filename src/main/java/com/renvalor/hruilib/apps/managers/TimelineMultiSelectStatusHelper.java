/*
 * Keeps checked flags by item position for a multiselect timeline and saves them to, and restores
 * them from, a nested Android Bundle. A position with no entry counts as unchecked.
 */
package com.renvalor.hruilib.apps.managers;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimelineMultiSelectStatusHelper {

    /**
     * Key of the nested bundle inside the saved instance state.
     */
    private static final String BUNDLE_MAP_KEY = "multiselectStatusHelper";

    private Map<Integer, Boolean> checkedItemsMap = new ConcurrentHashMap<>();

    public void setSelected(int itemPosition, boolean checked) {
        checkedItemsMap.put(itemPosition, checked);
    }

    public boolean isSelected(int itemPosition) {
        // A position that was never set reads as false.
        return checkedItemsMap.get(itemPosition) == null? false : checkedItemsMap.get(itemPosition);
    }

    public void saveStates(Bundle outBundle) {
        if (outBundle == null) {
            return;
        }

        Bundle statesBundle = new Bundle();
        for (Map.Entry<Integer,Boolean> statusEntry : checkedItemsMap.entrySet()) {
            // Bundle keys are strings, so position 7 is stored under "7" and parsed back in
            // restoreStates.
            statesBundle.putBoolean(String.valueOf(statusEntry.getKey()), statusEntry.getValue());
        }

        outBundle.putBundle(BUNDLE_MAP_KEY, statesBundle);
    }

    public void restoreStates(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // When the key is absent, the current selection is kept unchanged.
        if (savedInstanceState.containsKey(BUNDLE_MAP_KEY)) {
            Map<Integer, Boolean> restoredStates = new HashMap<>();

            Bundle bundle = savedInstanceState.getBundle(BUNDLE_MAP_KEY);
            Set<String> keys = bundle.keySet();
            if (keys != null) {
                for (String key : keys) {
                    restoredStates.put(Integer.parseInt(key), bundle.getBoolean(key));
                }
            }
            // The restored entries replace the whole map rather than being merged into it.
            checkedItemsMap = new ConcurrentHashMap<>(restoredStates);
        }
    }

    public void clear() {
        checkedItemsMap.clear();
    }
}
