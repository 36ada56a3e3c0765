/*
 * Holds named values in a map that is safe to use from several threads, and seeds it at
 * construction with today's date under TODAY. The typed getters cast the stored object and return
 * the caller's default when the key is absent or the stored object is of another type.
 */
package com.renvalor.dynamicforms2;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class WellKnownValuesMap {

    public static final String TODAY = "today";

    /**
     * ConcurrentHashMap rejects null keys and values, so addWellKnownValue with a null throws
     * NullPointerException.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public WellKnownValuesMap() {
        // The date is fixed when the map is built, so a long-lived instance keeps the day it was
        // constructed.
        values.put(TODAY, HRDate.today());
    }

    public void addAllValues(WellKnownValuesMap wellKnownValuesMap) {
        // Entries from the other map overwrite same-named entries here, including TODAY.
        values.putAll(wellKnownValuesMap.values);
    }

    public void addWellKnownValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public String getValueAsString(String key, String defaultValue) {
        try {
            if (hasValue(key)) {
                return (String) getValue(key);
            }
        }
        catch (Exception ignored) {}
        return defaultValue;
    }

    public int getValueAsInt(String key, int defaultValue) {
        try {
            if (hasValue(key)) {
                // The cast is exact: a stored Long returns the default because the
                // ClassCastException is caught. A null key also returns the default, through the
                // NullPointerException thrown by hasValue.
                return (Integer) getValue(key);
            }
        }
        catch (Exception ignored) {}
        return defaultValue;
    }

    public long getValueAsLong(String key, long defaultValue) {
        try {
            if (hasValue(key)) {
                return (Long) getValue(key);
            }
        }
        catch (Exception ignored) {}
        return defaultValue;
    }

    public IHRDate getValueAsDate(String key, IHRDate defaultValue) {
        try {
            if (hasValue(key)) {
                return (IHRDate) getValue(key);
            }
        }
        catch (Exception ignored) {}
        return defaultValue;
    }

    public boolean hasValue(String key) {
        return values.containsKey(key);
    }

}
