/*
 * Base map binder that stores a new configuration and then makes the subclass reapply its values
 * at once.
 */
package com.renvalor.mapbinder;

public abstract class AbsMapBinder implements IMapBinder {

    protected MapBinderConfiguration configuration;

    public void setConfiguration(MapBinderConfiguration configuration) {
        this.configuration = configuration;
        invalidateConfigurationValues();
    }
}
