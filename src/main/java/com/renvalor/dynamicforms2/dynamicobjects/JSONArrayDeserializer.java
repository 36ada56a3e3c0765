/*
 * Reads a JSON array into some object; the boolean reports success.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import org.json.JSONArray;

public interface JSONArrayDeserializer {
    boolean deserializeFromJsonArray(JSONArray object);
}
