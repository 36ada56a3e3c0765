/*
 * Fills the object from an org.json JSONObject, returning a boolean and possibly throwing
 * JSONException.
 */
package com.renvalor.commoninterfaces.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONDeserializable {
    boolean fromJSON(JSONObject nativeObject) throws JSONException;
}
