/*
 * Base for operators with two operands: it accepts operands until it holds two, pulls them in
 * order as left and right, and rejects a missing one. It then hands both to the subclass's
 * two-argument execute, which only combines values.
 */
package com.renvalor.commonobjects.expressions.operators;

import com.renvalor.commonobjects.expressions.ExpressionOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Operator taking a left and a right operand; missing operands (the evaluator ran out of stack)
 * make it fail.
 */
public abstract class BinaryOperator extends ExpressionOperator {

    @Override
    public boolean acceptNextOperand() {
        return numberOfOperands() < 2;
    }

    @Override
    public Variant execute() throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        Variant left = nextOperand();
        Variant right = nextOperand();
        // A null operand means fewer than two were supplied; it becomes InvalidOperationException
        // rather than a null dereference inside a subclass.
        if (left == null || right == null) {
            throw new Variant.InvalidOperationException();
        }
        return execute(left, right);
    }

    protected abstract Variant execute(Variant left, Variant right) throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException;
}
