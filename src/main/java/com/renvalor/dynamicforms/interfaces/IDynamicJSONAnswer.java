/*
 * Converts an answer to and from JSON; toJSON may throw JSONException.
 */
package com.renvalor.dynamicforms.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IDynamicJSONAnswer {

    JSONObject toJSON() throws JSONException;
    boolean fromJSON(JSONObject obj);
    boolean hasValues();

}
