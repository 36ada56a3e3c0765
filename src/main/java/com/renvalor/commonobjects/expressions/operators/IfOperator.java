/*
 * Conditional with three operands, pulled in order as condition, value when true and value when
 * false; all three are pulled before the condition is read.
 */
package com.renvalor.commonobjects.expressions.operators;

import com.renvalor.commonobjects.expressions.ExpressionOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * iif(condition, whenTrue, whenFalse): the condition must be a boolean.
 */
public class IfOperator extends ExpressionOperator {

    @Override
    public Variant execute() throws Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        Variant condition = nextOperand();
        Variant whenTrue = nextOperand();
        Variant whenFalse = nextOperand();
        // Only a null third operand is rejected here; the condition's getBoolean then picks which
        // operand is returned, unchanged.
        if (whenFalse == null) {
            throw new Variant.InvalidOperationException();
        }
        return condition.getBoolean() ? whenTrue : whenFalse;
    }

    @Override
    public boolean acceptNextOperand() {
        return numberOfOperands() < 3;
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_FUNCTION;
    }
}
