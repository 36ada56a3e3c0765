/*
 * Wraps a GenericValueMap for callers that work with one scope at a time, remembering the scope of
 * the last load so the getters need only a key.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IGenericValueScopeProvider;

public class GenericValueMapFlat <T extends IGenericValueScopeProvider>
{
    protected T scope;
    protected GenericValueMap<T> map = new GenericValueMap<>();

    public void empty()
    {
        map.empty();
        this.scope = null;
    }

    public void doLoadValues(String domain, String section, T scope, errorInfo e)
    {
        // The scope is replaced on each load, even when loading fails, while entries of earlier
        // scopes stay in the map until empty is called.
        this.scope = scope;
        map.doLoadValues(domain, section, scope, e);
    }

    public String getValueString(String key, String default_value)
    {
        // Before any load the scope is null, and the lookup yields the default, since HashMap
        // accepts a null key.
        return map.getValueString(scope,key,default_value);
    }

    public int getValueInt(String key, int default_value)
    {
        return map.getValueInt(scope,key,default_value);
    }

    public long getValueLong(String key, long default_value)
    {
        return map.getValueLong(scope,key,default_value);
    }

    public double getValueDouble(String key, double default_value)
    {
        return map.getValueDouble(scope,key,default_value);
    }

    public boolean getValueBoolean(String key, boolean default_value)
    {
        return map.getValueBoolean(scope,key,default_value);
    }

    public IHRDate getValueDate(String key, IHRDate default_value)
    {
        return map.getValueDate(scope,key,default_value);
    }
}
