/*
 * Reads a JSON object into some object; the implementations here return false when they catch an
 * error.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import org.json.JSONObject;

public interface JSONDeserializer {
    boolean deserializeFromJson(JSONObject object);
}
