/*
 * Expression function that takes one string operand and returns a boolean Variant telling whether
 * FiscalCodeUtils accepts it as a fiscal code.
 */
package com.renvalor.hrobjects.HRC.functions;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionOperator;
import com.renvalor.commonobjects.string.FiscalCodeUtils;
import com.renvalor.commonobjects.types.variant.Variant;

public class FiscalCodeValidator extends FunctionOperator {
    public static final String FUNCTION_NAME = "fiscalCodeValidate";

    @Override
    public boolean acceptNextOperand() {
        // Operands are admitted only while none is held, so the function takes exactly one
        // argument.
        return (numberOfOperands() < 1);
    }

    @Override
    public Variant execute() throws Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
        Variant arg = nextOperand();
        // only string operands are accepted (type 2)
        if (arg.getType() != 2) {
            throw new Variant.InvalidOperationException();
        }
        // A fresh errorInfo is passed, and only the boolean verdict goes back to the caller.
        boolean ret = FiscalCodeUtils.validate(arg.getString(), new errorInfo());
        return new Variant(ret);
    }
}
