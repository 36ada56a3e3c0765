/*
 * Turns the object into an org.json JSONObject, possibly throwing JSONException.
 */
package com.renvalor.commoninterfaces.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONSerializable {
    JSONObject toJSON() throws JSONException;
}
