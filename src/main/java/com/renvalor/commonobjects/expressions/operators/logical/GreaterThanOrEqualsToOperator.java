/*
 * Greater-or-equal comparison: Variant.greaterThanOrEqualsTo compares left with right and its
 * outcome is wrapped into a new Variant; any Variant exception propagates unchanged.
 */
package com.renvalor.commonobjects.expressions.operators.logical;

import com.renvalor.commonobjects.expressions.operators.BinaryOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * left &gt;= right.
 */
public class GreaterThanOrEqualsToOperator extends BinaryOperator {

    @Override
    protected Variant execute(Variant left, Variant right) throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        return new Variant(left.greaterThanOrEqualsTo(right));
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_GREATER_EQUALS;
    }
}
