package com.renvalor.hruilib.hrbase.helpers;

import android.view.ViewGroup.LayoutParams;

import java.lang.reflect.Constructor;

public class LayoutParamsHelper {
    /**
     * Creates a new LayoutParams instance from reflection, to be applied to a new component
     * that needs to have some layoutParams because it will be directly added to a configured container.
     *
     * This may be a safer method than to assume that every container will accept
     * a MarginLayoutParams object.
     */
    public static LayoutParams cloneLayoutParams(LayoutParams source) {
        Class clazz = source.getClass();
        try {
            // Needs a public copy constructor that takes the exact runtime class; without one this
            // prints the error and returns null, so callers must handle null.
            Constructor<?> c = clazz.getConstructor(source.getClass());

            return (LayoutParams) c.newInstance(source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
