package com.renvalor.commonobjects.expressions.operators.mathematical;

import com.renvalor.commonobjects.expressions.ExpressionOperator;
import com.renvalor.commonobjects.types.variant.Variant;

/**
 * Unary minus: 0 - operand, so an int stays an int, a double stays a double and null stays null.
 */
public class RelativeNumberOperator extends ExpressionOperator {

    @Override
    public Variant execute() throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        Variant operand = nextOperand();
        // A missing operand fails the expression instead of giving 0.
        if (operand == null) {
            throw new Variant.InvalidOperationException();
        }
        // For example, operand 5 gives 0 - 5 = -5. The result type follows Variant.minus.
        return new Variant(0).minus(operand);
    }

    @Override
    public boolean acceptNextOperand() {
        return numberOfOperands() < 1;
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_RELATIVE_NUMBER;
    }
}
