/*
 * Elvis operator: Variant.elvis receives both operands and its result is returned directly, not
 * wrapped into a new boolean Variant as the comparison operators do.
 */
package com.renvalor.commonobjects.expressions.operators.logical;

import com.renvalor.commonobjects.expressions.operators.BinaryOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * left ?: right: left unless it is null or empty, else right.
 */
public class ElvisOperator extends BinaryOperator {

    @Override
    protected Variant execute(Variant left, Variant right) throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        return left.elvis(right);
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_ELVIS;
    }
}
