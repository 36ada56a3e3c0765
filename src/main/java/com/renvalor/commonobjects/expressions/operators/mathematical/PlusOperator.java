/*
 * Addition: Variant.plus combines left and right and its result is returned directly, so the
 * result type is whatever plus yields.
 */
package com.renvalor.commonobjects.expressions.operators.mathematical;

import com.renvalor.commonobjects.expressions.operators.BinaryOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * left + right.
 */
public class PlusOperator extends BinaryOperator {

    @Override
    protected Variant execute(Variant left, Variant right) throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        return left.plus(right);
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_PLUS;
    }
}
