/*
 * Creates the map binder named by the map_binder_class_name string resource through reflection,
 * then initializes it with the context.
 */
package com.renvalor.mapbinder;

import android.content.Context;

public class MapBinderFactory {

    private static final MapBinderFactory instance = new MapBinderFactory();

    public static MapBinderFactory get() {
        return instance;
    }

    public IMapBinder createMapBinder(Context context){
        IMapBinder mapBinder = null;
        try {
            Class<?> classApp = Class.forName(context.getString(R.string.map_binder_class_name));
            mapBinder = (IMapBinder) classApp.newInstance();
            mapBinder.initialize(context);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return mapBinder;
    }
}
