/*
 * Collects known values for a form in a mutable key-to-object map, filled one pair at a time or
 * from every key of a JSON object; both adders return the same instance so calls can be chained.
 */
package com.renvalor.dynamicforms;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFormConfig {

    private Map<String, Object> formKnownValues = new HashMap<>();

    public Map<String, Object> getFormKnownValues() {
        return formKnownValues;
    }

    public DynamicFormConfig addKnownValue(String key, Object value) {
        formKnownValues.put(key, value);
        return this;
    }

    public DynamicFormConfig addKnownValues(JSONObject jo) {
        try {
            Iterator<String> keys = jo.keys();

            while (keys.hasNext()) {
                String tag = keys.next();
                Object value = jo.get(tag);

                // A key already in the map is overwritten by the JSON value, just as addKnownValue
                // does.
                formKnownValues.put(tag, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

}
