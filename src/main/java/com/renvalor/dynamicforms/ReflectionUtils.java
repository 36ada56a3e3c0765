/*
 * Returns the first public method, inherited ones included, whose name matches, in the order
 * getMethods gives, and throws NoSuchMethodException when none does; parameter types are not
 * compared.
 */
package com.renvalor.dynamicforms;

import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Method findFirstMethodByName(Object inst, String methodName) throws NoSuchMethodException {
        Method method = null;

        for (Method m : inst.getClass().getMethods()) {
            if (m.getName().equals(methodName)) {
                method = m;
                break;
            }
        }

        if (method == null)
            throw new NoSuchMethodException(methodName + " does not exist in " + inst.getClass().getName());

        return method;
    }
}
