package com.renvalor.dynamicforms.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Helper class to manage visibility of objects.
 */
public class VisibilityDependencies extends Dependencies {

    /**
     * Calculate if a {@link com.renvalor.dynamicforms.DynamicQuestion} is visible based on filled values.
     *
     * @return true if visible rule is valid, false otherwise.
     */
    public boolean isVisible() {

        // Fails open: a null result or an error keeps the question visible.
        boolean result = true;

        Variant variant;

        try {

            variant = calculate();

            if (variant != null) {
                result = variant.getBoolean();
            } else {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }

        return result;

    }

}
