/*
 * Logical negation with one operand: it accepts a single operand, reads it through getBoolean and
 * returns the inverse wrapped in a new Variant.
 */
package com.renvalor.commonobjects.expressions.operators.logical;

import com.renvalor.commonobjects.expressions.ExpressionOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * not operand, a boolean.
 */
public class NotOperator extends ExpressionOperator {

    @Override
    public Variant execute() throws Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        Variant operand = nextOperand();
        // A missing operand fails the operation rather than being read as false.
        if (operand == null) {
            throw new Variant.InvalidOperationException();
        }
        return new Variant(!operand.getBoolean());
    }

    @Override
    public boolean acceptNextOperand() {
        return numberOfOperands() < 1;
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_NOT;
    }
}
