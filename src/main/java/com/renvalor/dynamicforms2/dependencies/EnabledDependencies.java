/*
 * Enabled-state rule: evaluates the inherited expression and enables the field only when the
 * result is a non-null true; a null result or any exception disables it.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

public class EnabledDependencies extends Dependencies
{
    public boolean isEnabled()
    {
        // Calcolo il valore, ritornandolo come booleano.
        try
        {
            Variant outVariant = this.calculate();
            boolean enabled = (outVariant != null) && (outVariant.getBoolean());
            return enabled;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return false;
        }
    }
}
