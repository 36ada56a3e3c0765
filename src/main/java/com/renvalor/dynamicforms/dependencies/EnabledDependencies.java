package com.renvalor.dynamicforms.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Helper class to manage enabled/disabled objects.
 */
public class EnabledDependencies extends Dependencies {

    /**
     * Calculate if a {@link com.renvalor.dynamicforms.DynamicQuestion} is enabled based on filled values.
     *
     * @return true if enable rule is valid, false otherwise.
     */
    public boolean isEnabled() {

        // A null result or an error leaves the question disabled.
        boolean result = false;

        Variant variant;

        try {

            variant = calculate();

            if (variant != null) {
                result = variant.getBoolean();
            } else {
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }

        return result;

    }

}
