/*
 * Produces the JSON array form of some object.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import org.json.JSONArray;

public interface JSONArraySerializer {
    JSONArray serializeToJsonArray();
}
