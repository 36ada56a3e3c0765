/*
 * Abstract base for the parameter object an Operation holds; Operation's creation path calls its
 * static factory with the operation type.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.hrinterfaces.operations.IOperationParameter;

public abstract class OperationParameter implements IOperationParameter
{
    public static OperationParameter createObjectByOperationType (int oper_type) {
        OperationParameter result = null;

        return result;
    }
}
