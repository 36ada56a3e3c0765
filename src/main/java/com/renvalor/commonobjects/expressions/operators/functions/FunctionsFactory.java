/*
 * Process-wide map from function name to operator class. Callers register names with their class,
 * and create looks a name up and instantiates that class reflectively, so each call gets a fresh
 * operator with its own operand count.
 */
package com.renvalor.commonobjects.expressions.operators.functions;

import java.util.HashMap;

/**
 * Registry of the functions an expression can call, by name; each call gets a new instance.
 */
public class FunctionsFactory {

    private static final FunctionsFactory instance = new FunctionsFactory();

    private final HashMap<String, Class<? extends FunctionOperator>> functions = new HashMap<>();

    public static FunctionsFactory getInstance() {
        return instance;
    }

    public void registerFunction(String name, Class<? extends FunctionOperator> functionClass) {
        // A name registered again replaces the earlier class; lookup is an exact, case-sensitive
        // string match.
        functions.put(name, functionClass);
    }

    public FunctionOperator create(String name) throws InstantiationException, IllegalAccessException {
        Class<? extends FunctionOperator> functionClass = functions.get(name);
        // An unknown name is reported through the same checked exception as a class that can't be
        // instantiated.
        if (functionClass == null) {
            throw new InstantiationException("Unknown function " + name);
        }
        return functionClass.newInstance();
    }
}
