/*
 * Stores an expression as a sequence of numbered positions, each holding one operator, literal
 * operand, variable reference or variable-attribute reference, and replays them in position order.
 * A single cursor is the write position while items are added and the read position while they are
 * consumed, so resetIndex must be called between building and reading. Variable and attribute
 * values are kept in separate maps and looked up only when an operand is read. The same built
 * expression can therefore be evaluated again with new values after assignVariable,
 * assignAttribute or the reset methods.
 */
package com.renvalor.commonobjects.expressions;

import android.util.SparseArray;

import com.renvalor.commonobjects.types.variant.Variant;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * Stack object that you can fill with operators and operands
 */
public class Expression {
    private String stringExpression;
    /**
     * Each add method uses a new position, so a position key appears in only one of these four
     * arrays.
     */
    private final SparseArray<ExpressionOperator> operators = new SparseArray<>();
    private final SparseArray<Variant> operands = new SparseArray<>();
    private final SparseArray<UUID> variableOperandsIds = new SparseArray<>();
    private final HashMap<UUID, Variant> variableOperands = new HashMap<>();
    private final SparseArray<VariableAttributeKey> variableAttributesIds = new SparseArray<>();
    private final HashMap<VariableAttributeKey, Variant> variableAttributes = new HashMap<>();
    /**
     * Advanced by every add and every successful next call; it is not reset by building.
     */
    private int operationItemIndex = 0;

    public String getStringExpression() {
        return stringExpression;
    }

    public void setStringExpression(String stringExpression) {
        this.stringExpression = stringExpression;
    }

    public void assignVariable(UUID id, Variant value) {
        variableOperands.put(id, value);
    }

    public void assignAttribute(UUID id, String attribute, Object value) {
        // The value is wrapped with Variant.createVariant and keyed by id plus attribute name, so
        // one id can hold several attributes.
        variableAttributes.put(new VariableAttributeKey(id, attribute), Variant.createVariant(value));
    }

    //Stack interface
    public boolean hasItem() {
        // Positions run from 0 to count minus one, so the sum of the array sizes marks the end.
        // Example: after three adds and resetIndex, this is true at 0, 1 and 2 and false at 3.
        return operationItemIndex < operators.size() + operands.size() + variableOperandsIds.size() + variableAttributesIds.size();
    }

    public void addOperator(ExpressionOperator operator) {
        operators.put(operationItemIndex, operator);
        operationItemIndex++;
    }

    public void addOperand(Variant operand) {
        operands.put(operationItemIndex, operand);
        operationItemIndex++;
    }

    public void addVariableOperand(UUID id) {
        variableOperandsIds.put(operationItemIndex, id);
        operationItemIndex++;
    }

    public void addVariableAttribute(UUID id, String attribute) {
        VariableAttributeKey key = new VariableAttributeKey(id, attribute);
        variableAttributesIds.put(operationItemIndex, key);
        operationItemIndex++;
    }

    public boolean nextIsOperator() {
        return operators.indexOfKey(operationItemIndex) >= 0;
    }

    public boolean nextIsOperand() {
        return operands.indexOfKey(operationItemIndex) >= 0
                || variableOperandsIds.indexOfKey(operationItemIndex) >= 0
                || variableAttributesIds.indexOfKey(operationItemIndex) >= 0;
    }

    public ExpressionOperator nextOperator() throws Exception {
        if (!nextIsOperator()) {
            throw new Exception("Invalid stack");
        }
        ExpressionOperator result = operators.get(operationItemIndex);
        operationItemIndex++;
        return result;
    }

    public Variant nextOperand() throws Exception {
        if (!nextIsOperand()) {
            throw new Exception("Invalid stack");
        }
        // A literal operand is checked first, then an attribute reference, then a variable
        // reference.
        Variant result = operands.get(operationItemIndex);
        if (result == null) {
            if (variableAttributesIds.get(operationItemIndex) != null) {
                result = variableAttributes.get(variableAttributesIds.get(operationItemIndex));
            } else if (variableOperandsIds.get(operationItemIndex) != null) {
                result = variableOperands.get(variableOperandsIds.get(operationItemIndex));
            }
        }
        // An unassigned variable or attribute reads as an empty Variant rather than null.
        if (result == null) {
            result = new Variant();
        }
        operationItemIndex++;
        return result;
    }

    /**
     * Needed before reading, because building leaves the cursor at the end.
     */
    public void resetIndex() {
        operationItemIndex = 0;
    }

    /**
     * Clears only plain variables; attribute values are cleared separately by resetAttributes.
     */
    public void resetVariables() {
        variableOperands.clear();
    }

    public void resetAttributes() { variableAttributes.clear(); }

    /**
     * Equality and hash are based on id and name, so the key built in addVariableAttribute matches
     * the one built in assignAttribute.
     */
    private static class VariableAttributeKey {
        private UUID uuid;
        private String key;

        public VariableAttributeKey(UUID uuid, String key) {
            this.uuid = uuid;
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VariableAttributeKey that = (VariableAttributeKey) o;
            return Objects.equals(uuid, that.uuid) && Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uuid, key);
        }
    }
}
