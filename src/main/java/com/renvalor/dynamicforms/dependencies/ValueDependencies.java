package com.renvalor.dynamicforms.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Helper class to calculate automatic values of objects.
 */
public class ValueDependencies extends Dependencies {

    /**
     * Calculate the value of a {@link com.renvalor.dynamicforms.DynamicQuestion}.
     *
     * @return The value of this question or null if is not possible to calculate it.
     */
    public Variant getValue() {
        // calculate already catches its own errors, so null here usually means the calculation
        // failed.
        try {
            return calculate();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
            return null;
        }
    }

}
