/*
 * Value rule: returns the raw Variant computed from the inherited expression for the dependent to
 * use as its value; evaluation errors and exceptions both yield null.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

public class ValueDependencies extends Dependencies
{
    public ValueDependencies()
    {

    }

    public Variant getValue()
    {
        // Calcolo il valore, ritornandolo come Variant.
        try
        {
            return this.calculate();

        } catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return null;
        }
    }

}
