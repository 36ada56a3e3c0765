/*
 * Evaluates an Expression in postfix order using a stack. Operands are pushed as they are read.
 * Each operator takes operands from the top of the stack until it refuses more or the stack runs
 * out, then pushes its own result. The value on top at the end is returned, and any exception
 * along the way is wrapped together with the expression's text.
 */
package com.renvalor.commonobjects.expressions;

import com.renvalor.commonobjects.types.variant.Variant;

import java.util.EmptyStackException;
import java.util.Stack;

public class ExpressionEvaluator {

    /**
     * Evaluates an Expression object and returns the result.
     *
     * @param expression the expression to evaluate
     * @return the evaluation result
     * @throws ExpressionEvaluationException if the evaluation fails
     */
    public Variant execute(Expression expression) throws ExpressionEvaluationException {
        try {
            Stack<Variant> currResult = new Stack<>();
            // Reading must start at position 0 whatever position building left the cursor at.
            expression.resetIndex();
            while (expression.hasItem()) {
                if (expression.nextIsOperand()) {
                    currResult.push(expression.nextOperand());
                } else if (expression.nextIsOperator()) {
                    ExpressionOperator operator = expression.nextOperator();
                    while (operator.acceptNextOperand()) {
                        try {
                            operator.putOperand(currResult.pop());
                        } catch (EmptyStackException ignored) {
                            // When the stack runs out first, the operator executes with the
                            // operands it already has.
                            break;
                        }
                    }
                    currResult.push(operator.execute());
                }
            }
            // An empty stack throws EmptyStackException, which is wrapped below. Any values left
            // beneath the top are ignored.
            return currResult.pop();

        } catch (Exception e) {
            throw new ExpressionEvaluationException(expression, e);
        }
    }

    public static class ExpressionEvaluationException extends Exception {

        public ExpressionEvaluationException(Expression expression, Throwable cause) {
            super(String.format("Error evaluating expression %1$s", expression.getStringExpression()), cause);
        }
    }
}
