/*
 * Produces the JSON object form of some object.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import org.json.JSONObject;

public interface JSONSerializer {
    JSONObject serializeToJson();
}
