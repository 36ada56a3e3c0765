/*
 * Logical and: the base class supplies left and right, Variant.and combines them, and the boolean
 * outcome is wrapped into a new Variant; getOperatorTag reports OPERATOR_AND.
 */
package com.renvalor.commonobjects.expressions.operators.logical;

import com.renvalor.commonobjects.expressions.operators.BinaryOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * left and right, both booleans.
 */
public class AndOperator extends BinaryOperator {

    @Override
    protected Variant execute(Variant left, Variant right) throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        return new Variant(left.and(right));
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_AND;
    }
}
