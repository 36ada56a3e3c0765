package com.renvalor.zinterfaces.app;

import org.json.JSONException;

/**
 * Generic interface for app item
 */
public interface IZAppItem {
    /**
     * Get the code associated with the current item
     *
     * @return the item code
     */
    String getCode();

    /**
     * Convert the current item into a JSON string
     *
     * @return the JSON string corresponding to the current item
     * @throws JSONException on error
     */
    String toJSON() throws JSONException;

    /**
     * Update the current item from a JSON string
     *
     * @param jsonStr the JSON string corresponding to the item to update
     * @throws JSONException on error
     */
    void fromJSON(String jsonStr) throws JSONException;
}
