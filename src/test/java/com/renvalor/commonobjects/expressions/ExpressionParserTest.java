/*
 * Checks the expression language end to end: ExpressionParser turns a string into an Expression,
 * and ExpressionEvaluator computes a Variant from it. Cases cover precedence, typed arithmetic,
 * comparisons including dates, logical operators, iif and the elvis operators. They also cover
 * functions registered with FunctionsFactory, and variables and attributes named by a UUID in
 * braces, assigned on the parsed Expression before evaluation. Errors show up as exceptions from
 * parsing or as ExpressionEvaluationException.
 */
package com.renvalor.commonobjects.expressions;

import com.renvalor.commonobjects.expressions.operators.functions.FunctionOperator;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionsFactory;
import com.renvalor.commonobjects.types.variant.Variant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import static org.junit.Assert.*;

/**
 * Runs under Robolectric so Android classes reached by the code under test are available.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    /** Sums all its arguments, as many as the parser counted. */
    public static class SumFunction extends FunctionOperator {
        @Override
        public Variant execute() throws Variant.DifferentInternalTypesException, Variant.InvalidInternalTypeException, Variant.InvalidOperationException {
            Variant sum = new Variant(0);
            // The loop relies on nextOperand returning null once the arguments run out, so it sums
            // any number of them, and a call with none gives integer 0.
            for (Variant v = nextOperand(); v != null; v = nextOperand()) sum = sum.plus(v);
            return sum;
        }
    }

    /**
     * Parses and evaluates in one step; the variables case keeps the parsed Expression instead, to
     * reassign values between runs.
     */
    private static Variant eval(String s) throws Exception {
        return new ExpressionEvaluator().execute(new ExpressionParser().parse(s));
    }

    private static String str(String s) throws Exception {
        return eval(s).toString();
    }

    @Test
    public void precedenceAndAssociativity() throws Exception {
        // * binds tighter than +, subtraction groups from the left (10 − 4 − 3 = 3, not 9), and
        // unary minus applies to the 2 before the product.
        assertEquals(14, eval("2 + 3 * 4").getInteger());
        assertEquals(20, eval("(2 + 3) * 4").getInteger());
        assertEquals(3, eval("10 - 4 - 3").getInteger());
        assertEquals(-6, eval("-2 * 3").getInteger());
        // % binds like *: 7 % 3 = 1, then 1 + 1 = 2.
        assertEquals(2, eval("7 % 3 + 1").getInteger());
        // Comparison binds tighter than and, and and tighter than or: true or (true and false) is
        // true.
        assertTrue(eval("1 + 1 = 2 and 3 > 2").getBoolean());
        assertTrue(eval("true or true and false").getBoolean());
    }

    @Test
    public void mathematicalOperatorsFollowVariantTypes() throws Exception {
        // Two integers divide as integers, 7 / 2 truncating to 3; a double operand gives 3.5.
        Variant intDiv = eval("7 / 2");
        assertEquals(Variant.TYPE_INTEGER, intDiv.getType());
        assertEquals(3, intDiv.getInteger());
        assertEquals(3.5, eval("7 / 2.0").getDouble(), 0);
        assertEquals(-1.5, eval("-1.5").getDouble(), 0);
        // Single and double quotes both delimit strings, and + joins them.
        assertEquals("ab", str("'a' + \"b\""));
        // A variable never assigned reads as null, and null + 1 stays null instead of failing.
        assertTrue(eval("{" + UUID.randomUUID() + "} + 1").isNull());
    }

    @Test
    public void comparisons() throws Exception {
        // Integer and double compare by value, and =, ==, != and <> are all accepted.
        assertTrue(eval("2 = 2.0").getBoolean());
        assertTrue(eval("2 == 2").getBoolean());
        assertFalse(eval("2 != 2").getBoolean());
        assertTrue(eval("'a' <> 'b'").getBoolean());
        assertTrue(eval("1 < 2").getBoolean());
        assertFalse(eval("2 <= 1").getBoolean());
        assertTrue(eval("3 > 2.5").getBoolean());
        assertTrue(eval("2 >= 2").getBoolean());
        // date() accepts a dashed literal, year, month and day numbers, or today, and dates
        // compare in calendar order.
        assertTrue(eval("date(2020-01-31) = date(2020,1,31)").getBoolean());
        assertTrue(eval("date(2020,1,31) < date(2020,2,1)").getBoolean());
        assertTrue(eval("date(today) >= date(2000,1,1)").getBoolean());
    }

    @Test
    public void logicalOperatorsNeedBooleans() throws Exception {
        assertFalse(eval("true && false").getBoolean());
        assertTrue(eval("false || true").getBoolean());
        // && needs no spaces around it.
        assertFalse(eval("true&&false").getBoolean());
        // Word operators work in either case, and ! stands for not.
        assertTrue(eval("not false AND !false").getBoolean());
        // Non-boolean operands to and or not fail instead of being converted.
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("1 and 2"));
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("not 1"));
    }

    @Test
    public void ifPicksBranchAndCombines() throws Exception {
        // iif and if take a condition and two branches and return the chosen branch, which can
        // then take part in arithmetic.
        assertEquals("b", str("iif(1 > 2, 'a', 'b')"));
        assertEquals("a", str("if(true, 'a', 'b')"));
        assertEquals(3, eval("iif(true, 1, 2) + 2").getInteger());
        // A missing branch or a non-boolean condition fails.
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("iif(true, 1)"));
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("iif(1, 2, 3)"));
    }

    @Test
    public void elvisSkipsNullAndEmpty() throws Exception {
        // A left side without a value gives way: '' yields x, y is kept, and the chain passes over
        // both the empty string and the unassigned variable to reach z.
        assertEquals("x", str("'' ?: 'x'"));
        assertEquals("y", str("'y' ?? 'x'"));
        assertEquals("z", str("'' ?: {" + UUID.randomUUID() + "} ?? 'z'"));
    }

    @Test
    public void functionsGetTheArgumentsTheParserCounted() throws Exception {
        // Expressions call a registered function with the func_ prefix; nested calls evaluate
        // inside out: 1 + 2 = 3, 3 + 3 = 6, 6 + 4 = 10.
        FunctionsFactory.getInstance().registerFunction("sum", SumFunction.class);
        assertEquals(6, eval("func_sum(1, 2, 3)").getInteger());
        assertEquals(10, eval("func_sum(func_sum(1, 2), 3) + 4").getInteger());
        // create builds a new instance on each call, and an unregistered name throws
        // InstantiationException.
        assertNotSame(FunctionsFactory.getInstance().create("sum"), FunctionsFactory.getInstance().create("sum"));
        assertThrows(InstantiationException.class, () -> FunctionsFactory.getInstance().create("nope"));
    }

    @Test
    public void variablesAndAttributesResolveAtEachEvaluation() throws Exception {
        UUID id = UUID.randomUUID();
        // {id@checked} reads attribute checked of variable id; values are bound on the Expression
        // and read at evaluation, so one parse gives 4 × 2 + 1 = 9, then 5 × 2 + 0 = 10.
        Expression e = new ExpressionParser().parse("{" + id + "} * 2 + iif({" + id + "@checked}, 1, 0)");
        e.assignVariable(id, new Variant(4));
        e.assignAttribute(id, "checked", true);
        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        assertEquals(9, evaluator.execute(e).getInteger());
        e.assignVariable(id, new Variant(5));
        e.assignAttribute(id, "checked", false);
        assertEquals(10, evaluator.execute(e).getInteger());
    }

    @Test
    public void malformedInputFails() {
        ExpressionParser parser = new ExpressionParser();
        // A second @ in a reference and a name that is not a UUID are both rejected while parsing.
        assertThrows(RuntimeException.class, () -> parser.parse("{" + UUID.randomUUID() + "@a@b}"));
        assertThrows(IllegalArgumentException.class, () -> parser.parse("{not-a-uuid} = 1"));
        // An empty expression and − applied to strings fail at evaluation.
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval(""));
        assertThrows(ExpressionEvaluator.ExpressionEvaluationException.class, () -> eval("'a' - 'b'"));
    }
}
