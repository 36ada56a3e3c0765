/*
 * Requirement rule: evaluates the inherited expression and marks the field required only when the
 * result is a non-null true; a null result from calculate or any thrown exception yields not
 * required.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

public class RequirementDependencies extends Dependencies
{

    public RequirementDependencies()
    {
    }

    public boolean isRequired()
    {
        // Calcolo il valore, ritornandolo come booleano.
        try
        {
            Variant outVariant = this.calculate();
            boolean required = (outVariant != null) && (outVariant.getBoolean());
            return required;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return false;
        }
    }
}
