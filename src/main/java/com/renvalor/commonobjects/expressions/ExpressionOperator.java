/*
 * Base for operators used by ExpressionEvaluator. Each instance collects operands and then
 * computes a Variant from them in execute. Subclasses decide through acceptNextOperand how many to
 * take. getOperatorTag returns an int tag, and the constants give the codes 0 to 16.
 */
package com.renvalor.commonobjects.expressions;

import com.renvalor.commonobjects.types.variant.Variant;

import java.util.LinkedList;

public abstract class ExpressionOperator {

    public static final int OPERATOR_AND = 0;
    public static final int OPERATOR_OR = 1;
    public static final int OPERATOR_EQUALS = 2;
    public static final int OPERATOR_NOT_EQUALS = 3;
    public static final int OPERATOR_NOT = 4;
    public static final int OPERATOR_GREATER = 5;
    public static final int OPERATOR_GREATER_EQUALS = 6;
    public static final int OPERATOR_LESS = 7;
    public static final int OPERATOR_LESS_EQUALS = 8;
    public static final int OPERATOR_PLUS = 9;
    public static final int OPERATOR_MINUS = 10;
    public static final int OPERATOR_TIMES = 11;
    public static final int OPERATOR_DIV = 12;
    public static final int OPERATOR_MOD = 13;
    public static final int OPERATOR_RELATIVE_NUMBER = 14;
    public static final int OPERATOR_FUNCTION = 15;
    public static final int OPERATOR_ELVIS = 16;

    /**
     * Shared across calls to execute, so the list keeps whatever operands were put and not polled.
     */
    private LinkedList<Variant> operands = new LinkedList<>();

    protected final int numberOfOperands() {
        return operands.size();
    }

    /**
     * Adds at the front. The evaluator pops its stack top first, so for a stack holding a then b,
     * b is added, then a goes in front of it.
     */
    public final void putOperand(Variant operand) {
        operands.push(operand);
    }

    /**
     * Takes from the front and returns null when no operands are left. In the example above it
     * gives a and then b, which restores left-to-right order.
     */
    public final Variant nextOperand() {
        return operands.poll();
    }

    public abstract Variant execute() throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException;

    public abstract boolean acceptNextOperand();

    public abstract int getOperatorTag();
}
