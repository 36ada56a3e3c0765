/*
 * Visibility rule: evaluates the inherited expression and hides the field only when the result is
 * a non-null false; a null result or any exception during evaluation leaves the field visible, so
 * a rule that fails never hides content.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

public class VisibilityDependencies extends Dependencies
{
    public VisibilityDependencies()
    {

    }

    public boolean isVisible()
    {
        // Calcolo il valore, ritornandolo come booleano (visibile se non calcolabile).
        try
        {
            Variant outVariant = this.calculate();
            boolean visible = (outVariant == null) || (outVariant.getBoolean());
            return visible;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return true;
        }

    }

}
