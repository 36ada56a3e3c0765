/*
 * A value-bearing object that ValueDependencyMap updates; getValueFromVariant converts stored
 * dependency values, and recalcValueFromDependencies receives them.
 */
package com.renvalor.dynamicforms.interfaces;

import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.dependencies.ValueDependencies;

public interface IDependentValueObject {

    ValueDependencies getValueDependencies();
    Object getValueFromVariant(Variant value) throws Variant.InvalidInternalTypeException;
    void recalcValueFromDependencies(int type, Object value);
    int getType();
    String getTag();
}
