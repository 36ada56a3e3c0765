package com.renvalor.zinterfaces.app;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Generic interface for app items manager
 *
 * @param <T> type of the managed items
 */
public interface IZAppItemsMgr<T extends IZAppItem> {
    /**
     * Load all items from the cache
     *
     * @param SP the SharedPreferences where to load all the items from
     * @throws JSONException on error
     */
    void LoadFromSP(SharedPreferences SP) throws JSONException;

    /**
     * Load items from the WebService
     *
     * @param jsonCfg the JSON array containing the configurations of the items to load
     * @throws JSONException on error
     */
    void LoadFromWS(JSONArray jsonCfg) throws JSONException;

    /**
     * Save all the items in the cache
     *
     * @param SP the SharedPreferences where to save all the items in
     * @throws JSONException on error
     */
    void SaveToSP(SharedPreferences SP) throws JSONException;

    /**
     * Get the list of all managed items
     *
     * @return a list containing all the managed items
     */
    ArrayList<T> getList();

    /**
     * Check if an item with the specified code exists
     *
     * @param code the item code to check
     * @return true if the item exists, false otherwise
     */
    boolean hasElem(String code);

    /**
     * Get an item from its code
     *
     * @param code the code of the item to get
     * @return the item corresponding to the specified code, null if it's not found
     */
    T getElem(String code);
}
