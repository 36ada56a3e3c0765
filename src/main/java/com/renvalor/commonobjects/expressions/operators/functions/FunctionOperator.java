package com.renvalor.commonobjects.expressions.operators.functions;

import com.renvalor.commonobjects.expressions.ExpressionOperator;

/**
 * Base of the functions called as func_name(args); the parser sets how many arguments it found.
 */
public abstract class FunctionOperator extends ExpressionOperator {

    /**
     * Stays 0 until the parser sets it, and while it is 0 acceptNextOperand refuses every operand.
     */
    private int operandsNumber;

    public void setOperandsNumber(int operandsNumber) {
        this.operandsNumber = operandsNumber;
    }

    @Override
    public boolean acceptNextOperand() {
        return numberOfOperands() < operandsNumber;
    }

    @Override
    public int getOperatorTag() {
        return OPERATOR_FUNCTION;
    }
}
