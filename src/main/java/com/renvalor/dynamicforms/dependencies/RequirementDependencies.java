package com.renvalor.dynamicforms.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Helper class to manage required/not required objects.
 */
public class RequirementDependencies extends Dependencies {

    /**
     * Calculate if a {@link com.renvalor.dynamicforms.DynamicQuestion} is required based on filled values.
     *
     * @return true if required rule is valid, false otherwise.
     */
    public boolean isRequired() {

        // A null result or an error makes the question not required.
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
