/*
 * Caches generic values in memory as a two-level map from scope to key to value, filled by loading
 * all rows of a domain and section for a scope. Scopes are HashMap keys, so their equals and
 * hashCode decide which lookups share entries. The typed getters return the caller's default when
 * the scope or key has no entry.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IGenericValueScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericValueMap <T extends IGenericValueScopeProvider>
{
    // scope -> key -> GenericValue
    protected Map<T,Map<String,GenericValue>> values = new HashMap<>();

    public void empty()
    {
        values.clear();
    }

    protected void put(T scope, GenericValue value)
    {
        // Creates the inner map on first use of a scope; a later value with the same key replaces
        // the earlier one.
        Map<String,GenericValue> sv = values.get(scope);
        if (sv == null) {
            sv = new HashMap<>();
            values.put(scope, sv);
        }
        sv.put(value.getKey(), value);
    }

    public void doLoadValues(String domain, String section, T scope, errorInfo e)
    {
        // Loading adds to what is already cached for the scope and never removes keys; on error,
        // nothing from this call is added.
        List<GenericValue> sv = GenericValue.listValues(domain, section, scope, e);
        if (e.isAllOk()) {
            for (GenericValue gv : sv) {
                put(scope,gv);
            }
        }
    }

    protected GenericValue getValue(T scope, String key)
    {
        Map<String,GenericValue> gv = values.get(scope);
        // Null when the scope was never loaded or the key is absent, which the getters below turn
        // into the default.
        return (gv != null) ? gv.get(key) : null;
    }

    public String getValueString(T scope, String key, String default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getString() : default_value;
    }

    public int getValueInt(T scope, String key, int default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getInt() : default_value;
    }

    public long getValueLong(T scope, String key, long default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getLong() : default_value;
    }

    public double getValueDouble(T scope, String key, double default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getDouble() : default_value;
    }

    public boolean getValueBoolean(T scope, String key, boolean default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getBoolean() : default_value;
    }

    public IHRDate getValueDate(T scope, String key, IHRDate default_value)
    {
        GenericValue gv = getValue(scope,key);
        return (gv != null) ? gv.getDate() : default_value;
    }
}
