package com.renvalor.dynamicforms;

import java.util.HashMap;

/**
 * Values the questions of a form publish under a name, so that other questions can read them.
 */
public class WellKnownValuesMap {

    private final HashMap<String, Object> values = new HashMap<>();

    public void addWellKnownValue(String key, Object value) {
        // A later value under the same key replaces the earlier one.
        values.put(key, value);
    }

    public boolean hasValue(String key) {
        // This is also true for a key published with a null value, which getValue cannot tell
        // apart from an absent key.
        return values.containsKey(key);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
