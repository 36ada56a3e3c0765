/*
 * Checks that the fiscal code and IBAN functions, once registered with the shared functions
 * factory, can be called by name from a parsed expression and return a boolean verdict on their
 * text argument. Every assertion goes through eval, which registers, parses and executes in that
 * order.
 */
package com.renvalor.hrobjects.HRC.functions;

import com.renvalor.commonobjects.expressions.ExpressionEvaluator;
import com.renvalor.commonobjects.expressions.ExpressionParser;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The fiscal code and IBAN checks a communication form's expressions call, registered as the form screen registers them. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorsTest
{
    private static boolean eval(String expression) throws Exception
    {
        // The factory is one shared instance; registering both functions here before parsing means
        // each call sees them, whichever test ran first.
        FunctionsFactory.getInstance().registerFunction(FiscalCodeValidator.FUNCTION_NAME, FiscalCodeValidator.class);
        FunctionsFactory.getInstance().registerFunction(IBANValidator.FUNCTION_NAME, IBANValidator.class);
        return new ExpressionEvaluator().execute(new ExpressionParser().parse(expression)).getBoolean();
    }

    @Test
    public void formFunctionsAnswerWhetherTheTextIsValid() throws Exception
    {
        assertTrue(eval("func_fiscalCodeValidate('RSSMRA85T10A562S')"));
        // Each accepted text is paired with a near copy, its last character changed or dropped,
        // which must come back false rather than raise an error.
        assertFalse(eval("func_fiscalCodeValidate('RSSMRA85T10A562T')"));
        assertTrue(eval("func_ibanValidate('IT60X0542811101000000123456')"));
        assertFalse(eval("func_ibanValidate('IT60X054281110100000012345')"));
        // only text is checked
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("func_ibanValidate(12)"));
    }
}
