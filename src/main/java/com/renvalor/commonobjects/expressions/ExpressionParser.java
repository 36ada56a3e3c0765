/*
 * Turns an infix expression string into an Expression by recursive descent, handing it operands
 * and operators in postfix order: each operator is added only after the operands or sub-results it
 * combines. parse appends a sentinel '@', primes the first token, then enters parseOr. Each level
 * calls the next tighter one: or, and, comparison and Elvis, sum, multiplication, function and if
 * calls, and finally terms such as literals, dates, variables and not. nextToken is the lexer: it
 * reads characters through loadNextChar and appendToken and leaves the current word in token and
 * its kind in tokenType. Every parse method expects token to hold the first unconsumed token on
 * entry and leaves it on the first token it did not use. All methods share these cursor fields, so
 * one instance parses one string at a time.
 */
package com.renvalor.commonobjects.expressions;

import android.util.Log;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.expressions.operators.IfOperator;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionOperator;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionsFactory;
import com.renvalor.commonobjects.expressions.operators.logical.AndOperator;
import com.renvalor.commonobjects.expressions.operators.logical.ElvisOperator;
import com.renvalor.commonobjects.expressions.operators.logical.EqualsToOperator;
import com.renvalor.commonobjects.expressions.operators.logical.GreaterThanOperator;
import com.renvalor.commonobjects.expressions.operators.logical.GreaterThanOrEqualsToOperator;
import com.renvalor.commonobjects.expressions.operators.logical.LessThanOperator;
import com.renvalor.commonobjects.expressions.operators.logical.LessThanOrEqualsToOperator;
import com.renvalor.commonobjects.expressions.operators.logical.NotEqualsToOperator;
import com.renvalor.commonobjects.expressions.operators.logical.NotOperator;
import com.renvalor.commonobjects.expressions.operators.logical.OrOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.DivOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.MinusOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.ModOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.PlusOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.RelativeNumberOperator;
import com.renvalor.commonobjects.expressions.operators.mathematical.TimesOperator;
import com.renvalor.commonobjects.types.variant.Variant;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Parser di espressioni.
 */
public class ExpressionParser {

    /**
     * Or token 1.
     */
    private static final String OR_TOKEN_1 = "or";

    /**
     * Or token 2.
     */
    private static final String OR_TOKEN_2 = "OR";

    /**
     * Or token 3.
     */
    private static final String OR_TOKEN_3 = "||";

    /**
     * And token 1.
     */
    private static final String AND_TOKEN_1 = "and";

    /**
     * And token 2.
     */
    private static final String AND_TOKEN_2 = "AND";

    /**
     * And token 3.
     */
    private static final String AND_TOKEN_3 = "&&";

    /**
     * Equals token 1.
     */
    private static final String EQUALS_TOKEN_1 = "==";

    /**
     * Equals token 2.
     */
    private static final String EQUALS_TOKEN_2 = "=";

    /**
     * Not equals token 1.
     */
    private static final String NOT_EQUALS_TOKEN_1 = "!=";

    /**
     * Not equals token 2.
     */
    private static final String NOT_EQUALS_TOKEN_2 = "<>";

    /**
     * Not token 1.
     */
    private static final String NOT_TOKEN_1 = "not";

    /**
     * Not token 2.
     */
    private static final String NOT_TOKEN_2 = "!";

    /**
     * Greater token.
     */
    private static final String GREATER_TOKEN = ">";

    /**
     * Less token.
     */
    private static final String LESS_TOKEN = "<";

    /**
     * Greater or equals token.
     */
    private static final String GREATER_EQUALS_TOKEN = ">=";

    /**
     * Less or equals token.
     */
    private static final String LESS_EQUALS_TOKEN = "<=";

    /**
     * Plus token.
     */
    private static final String PLUS_TOKEN = "+";

    /**
     * Minus token.
     */
    private static final String MINUS_TOKEN = "-";

    /**
     * Multiplication token.
     */
    private static final String MULTIPLICATION_TOKEN = "*";

    /**
     * Divide token.
     */
    private static final String DIVIDE_TOKEN = "/";

    /**
     * Mod token.
     */
    private static final String MOD_TOKEN = "%";

    /**
     * If token 1.
     */
    private static final String IF_TOKEN_1 = "iif";

    /**
     * If token 2.
     */
    private static final String IF_TOKEN_2 = "if";

    /**
     * Function token.
     */
    private static final String FUNCTION_TOKEN = "func_";

    /**
     * True token.
     */
    private static final String TRUE_TOKEN = "true";

    /**
     * False token.
     */
    private static final String FALSE_TOKEN = "false";

    /**
     * Date token.
     */
    private static final String DATE_TOKEN = "date";

    /**
     * Today token.
     */
    private static final String TODAY_TOKEN = "today";

    /**
     * Attribute token.
     */
    private static final String ATTRIBUTE_TOKEN = "@";

    /**
     * Variable start token.
     */
    private static final String VARIABLE_START_TOKEN = "{";

    /**
     * Variable end token.
     */
    private static final String VARIABLE_END_TOKEN = "}";

    /**
     * Elvis token 1.
     */
    private static final String ELVIS_TOKEN_1 = "?:";

    /**
     * Elvis token 2.
     */
    private static final String ELVIS_TOKEN_2 = "??";

    /**
     * Token tipo ident.
     */
    private static final int TOKEN_TYPE_IDENT = 0;

    /**
     * Token tipo number.
     */
    private static final int TOKEN_TYPE_NUMBER = 1;

    /**
     * Token tipo string.
     */
    private static final int TOKEN_TYPE_STRING = 2;

    /**
     * Token tipo variable.
     */
    private static final int TOKEN_TYPE_VARIABLE = 3;

    /**
     * Carattere separatore.
     */
    private static final String SEPARATORS = " .,;()[]+-*/<>=%!";

    /**
     * String tokens.
     */
    private static final String STRING_TOKENS = "\"'";

    /**
     * Letter tokens.
     */
    private static final String LETTER_STRING_TOKENS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";

    /**
     * Number tokens.
     */
    private static final String NUMBER_TOKENS = "0123456789.";

    /**
     * Or operator tokens.
     */
    private static final List<String> OR_OPERATOR_TOKENS =
            Arrays.asList(OR_TOKEN_1, OR_TOKEN_2, OR_TOKEN_3);

    /**
     * And operator tokens.
     */
    private static final List<String> AND_OPERATOR_TOKENS =
            Arrays.asList(AND_TOKEN_1, AND_TOKEN_2, AND_TOKEN_3);

    /**
     * Equals operator tokens.
     */
    private static final List<String> EQUALS_OPERATOR_TOKENS = Arrays.asList(EQUALS_TOKEN_1, EQUALS_TOKEN_2);

    /**
     * Not equals operator tokens.
     */
    private static final List<String> NOT_EQUALS_OPERATOR_TOKENS =
            Arrays.asList(NOT_EQUALS_TOKEN_1, NOT_EQUALS_TOKEN_2);

    /**
     * Not tokens.
     */
    private static final List<String> NOT_TOKENS = Arrays.asList(NOT_TOKEN_1, NOT_TOKEN_2);

    /**
     * If tokens.
     */
    private static final List<String> IF_TOKENS = Arrays.asList(IF_TOKEN_1, IF_TOKEN_2);

    /**
     * Not string tokens.
     */
    private static final List<String> NOT_STRING_TOKENS =
            Arrays.asList(NOT_TOKEN_1, IF_TOKEN_1, IF_TOKEN_2, FUNCTION_TOKEN,
                    TRUE_TOKEN, FALSE_TOKEN, DATE_TOKEN, TODAY_TOKEN,
                    OR_TOKEN_1, OR_TOKEN_2, AND_TOKEN_1, AND_TOKEN_2);

    /**
     * Elvis token.
     */
    private static final List<String> ELVIS_TOKEN = Arrays.asList(ELVIS_TOKEN_1, ELVIS_TOKEN_2);

    /**
     * Espressione da parsare.
     */
    private String stringExpression;

    /**
     * Carattere successivo.
     */
    private char nextChar;

    /**
     * Token.
     */
    private String token;

    /**
     * Tipo di token.
     */
    private int tokenType;

    /**
     * Posizione parser nella stringa.
     */
    private int position;

    /**
     * Lunghezza espressione.
     */
    private int expressionLength;

    /**
     * Espressione.
     */
    private Expression expression;

    /**
     * Reset del parser.
     */
    public void reset() {
        // Clears the cursor and starts an empty Expression; parse sets all four of these itself,
        // so calling reset before parse is not required.
        expressionLength = 0;
        nextChar = ' ';
        position = 0;
        expression = new Expression();
    }

    /**
     * Parsa l'espressione.
     *
     * @param expressionString stringa comprensiva dell'espressione
     * @return espressione
     */
    public Expression parse(String expressionString) {
        // The timer covers lexing and parsing and is only written to the debug log below; it has
        // no effect on the returned Expression.
        HRNanoTimer parseTimer = new HRNanoTimer();
        parseTimer.Start();

        // The length is taken before the sentinel is appended, so position >= expressionLength
        // means every real character has been consumed and nextChar holds the sentinel.
        expressionLength = expressionString.length();

        stringExpression = expressionString;
        // The appended '@' lets loadNextChar read one character past the real text. Because it is
        // neither blank, a letter nor a digit, it ends the whitespace, word and number loops in
        // nextToken by itself. The Expression is given the text with this '@' attached.
        stringExpression += '@';
        // On empty input this reads the sentinel, and the first nextToken returns an empty token
        // at once because position 0 is not below length 0.
        nextChar = stringExpression.charAt(0);
        position = 0;

        expression = new Expression();
        expression.setStringExpression(stringExpression);
        // Primes token, since every parse method reads token on entry.
        nextToken();
        // Starts at the loosest level. For "1 + 2 * 3" the Expression receives 1, 2, 3,
        // TimesOperator, PlusOperator in that order, because parseSum adds Plus only after
        // parseMultiplication has finished 2 * 3.
        parseOr();

        Log.d("ParseExpression", "Parsed expression " + expressionString + " in " + parseTimer.Stop() + " msec");
        return expression;
    }

    /**
     * Parser delle or.
     */
    private void parseOr() {
        parseAnd();
        // Left-associative: "a or b or c" adds a, b, Or, c, Or. "or", "OR" and "||" all select it;
        // "||" arrives as one token through the fallback branch of nextToken.
        while (OR_OPERATOR_TOKENS.contains(token)) {
            nextToken();
            parseAnd();
            expression.addOperator(new OrOperator());
        }
    }

    /**
     * Parser delle and.
     */
    private void parseAnd() {
        parseComparison();
        // Same shape as parseOr one level tighter, so "x or y and z" groups as x or (y and z).
        // "and", "AND" and "&&" are accepted.
        while (AND_OPERATOR_TOKENS.contains(token)) {
            nextToken();
            parseComparison();
            expression.addOperator(new AndOperator());
        }
    }

    /**
     * Parser delle comparison.
     */
    private void parseComparison() {
        parseSum();

        // At most one comparison is taken at this level; only the Elvis case below loops.
        if (EQUALS_OPERATOR_TOKENS.contains(token) ||
                NOT_EQUALS_OPERATOR_TOKENS.contains(token) ||
                GREATER_EQUALS_TOKEN.equals(token) ||
                LESS_EQUALS_TOKEN.equals(token) ||
                GREATER_TOKEN.equals(token) ||
                LESS_TOKEN.equals(token) ||
                ELVIS_TOKEN.contains(token)) {

            // The operator text is saved before nextToken overwrites token, and its Operator is
            // added only after the right operand is parsed, keeping postfix order: "a >= b" gives
            // a, b, GreaterThanOrEqualsTo.
            String currentToken = token;
            nextToken();
            parseSum();
            switch (currentToken) {
                case GREATER_TOKEN:
                    expression.addOperator(new GreaterThanOperator());
                    break;
                case LESS_TOKEN:
                    expression.addOperator(new LessThanOperator());
                    break;
                case GREATER_EQUALS_TOKEN:
                    expression.addOperator(new GreaterThanOrEqualsToOperator());
                    break;
                case LESS_EQUALS_TOKEN:
                    expression.addOperator(new LessThanOrEqualsToOperator());
                    break;
                case EQUALS_TOKEN_1:
                case EQUALS_TOKEN_2:
                    expression.addOperator(new EqualsToOperator());
                    break;
                case NOT_EQUALS_TOKEN_1:
                case NOT_EQUALS_TOKEN_2:
                    expression.addOperator(new NotEqualsToOperator());
                    break;
                case ELVIS_TOKEN_1:
                case ELVIS_TOKEN_2:
                    expression.addOperator(new ElvisOperator());
                    // Elvis chains left to right: "a ?: b ?? c" gives a, b, Elvis, c, Elvis. Each
                    // further operand is a full sum, so "a ?: b + 1" takes b + 1 as the right
                    // side.
                    while (ELVIS_TOKEN.contains(token)) {
                        nextToken();
                        parseSum();
                        expression.addOperator(new ElvisOperator());
                    }
                    break;
            }
        }
    }

    /**
     * Parser delle somme.
     */
    private void parseSum() {
        // A leading sign is recognised only at the start of a sum and only as an IDENT token, so a
        // quoted "-" string is left for parseTerm as an operand.
        boolean negative = false;
        if (token.equals(PLUS_TOKEN) && tokenType == TOKEN_TYPE_IDENT) {
            nextToken();
        } else if (token.equals(MINUS_TOKEN) && tokenType == TOKEN_TYPE_IDENT) {
            nextToken();
            negative = true;
        }

        parseMultiplication();

        // negative number
        if (negative) {
            // The sign applies to the whole first product: "-2 * 3 + 4" gives 2, 3, Times,
            // RelativeNumber, 4, Plus.
            expression.addOperator(new RelativeNumberOperator());
        }
        // Binary "+" and "-" chain left to right: "5 - 2 - 1" gives 5, 2, Minus, 1, Minus, the
        // postfix order of (5 - 2) - 1.
        while (token.equals(PLUS_TOKEN) || token.equals(MINUS_TOKEN)) {
            String currentToken = token;
            nextToken();
            parseMultiplication();
            if (currentToken.equals(PLUS_TOKEN)) {
                expression.addOperator(new PlusOperator());
            } else {
                expression.addOperator(new MinusOperator());
            }
        }
    }

    /**
     * Parser delle multiplication.
     */
    private void parseMultiplication() {
        parseFunction();
        // The tokenType check keeps a quoted "*", "/" or "%" from being read as an operator. "7 %
        // 3 * 2" gives 7, 3, Mod, 2, Times.
        while ((token.equals(MULTIPLICATION_TOKEN) || token.equals(DIVIDE_TOKEN) || token.equals(MOD_TOKEN))
                && tokenType == TOKEN_TYPE_IDENT) {
            String currentToken = token;
            nextToken();
            parseFunction();
            switch (currentToken) {
                case MULTIPLICATION_TOKEN:
                    expression.addOperator(new TimesOperator());
                    break;
                case DIVIDE_TOKEN:
                    expression.addOperator(new DivOperator());
                    break;
                case MOD_TOKEN:
                    expression.addOperator(new ModOperator());
                    break;
            }
        }
    }

    /**
     * Parser delle funzioni.
     */
    private void parseFunction() {
        if (token.startsWith(FUNCTION_TOKEN)) {
            // replace drops every "func_" in the token, so "func_sum" yields "sum". The name is
            // one token because '_' counts as a letter; nextToken types it STRING, which the
            // startsWith test ignores.
            String functionName = token.replace(FUNCTION_TOKEN, "");
            nextToken();
            try {
                FunctionOperator functionOperator = FunctionsFactory.getInstance().create(functionName);
                int numParams = 0;
                // Without a "(" right after the name the function gets zero operands and the
                // current token is left for the caller.
                if (token.equals("(")) {
                    // The argument loop only ends on a ")" token. Each pass consumes the "(" or
                    // "," before the argument, so "f(a,b)" counts two params. The empty call "f()"
                    // counts no params.
                    while (!token.equals(")")) {
                        nextToken();
                        if (token.equals(")")) {
                            break;
                        }
                        parseOr();
                        numParams++;
                    }
                    // Consumes the closing ")".
                    nextToken();
                }
                // Records the count from the loop above; "func_max(1, 2+3)" adds 1, 2, 3, Plus,
                // then the operator with a count of 2.
                functionOperator.setOperandsNumber(numParams);
                expression.addOperator(functionOperator);

            } catch (InstantiationException | IllegalAccessException e) {
                // If the factory throws one of these exceptions, the trace is printed and no
                // FunctionOperator is added.
                e.printStackTrace();
            }
        } else if (IF_TOKENS.contains(token)) {
            // "if" and "iif" parse their arguments like a function call but do not count them, and
            // IfOperator gets no operand count: "iif(c, a, b)" adds c, a, b, then IfOperator.
            nextToken();
            if (token.equals("(")) {
                while (!token.equals(")")) {
                    nextToken();
                    if (token.equals(")")) {
                        break;
                    }
                    parseOr();
                }
                nextToken();
            }
            expression.addOperator(new IfOperator());
        } else {
            parseTerm();
        }
    }

    /**
     * Parser di termini.
     */
    private void parseTerm() {
        // Parentheses restart at parseOr, so "(a or b) and c" keeps the or inside. The second
        // nextToken takes the closing ")".
        if (token.equals("(") && tokenType == TOKEN_TYPE_IDENT) {
            nextToken();
            parseOr();
            nextToken();
        } else if (tokenType == TOKEN_TYPE_VARIABLE) {
            // A variable token is the text between braces, either "{uuid}" or "{uuid@attribute}";
            // the '@' splits the source id from the attribute name.
            if (token.contains(ATTRIBUTE_TOKEN)) {
                String[] parts = token.split(ATTRIBUTE_TOKEN);
                // split drops trailing empty parts, so "{id@}" gives one part and "{id@a@b}"
                // three; both throw here.
                if (parts.length != 2) {
                    throw new RuntimeException("Wrong variable token " + token);
                }

                // UUID.fromString throws IllegalArgumentException when the source part is not in
                // UUID form, which ends the parse.
                UUID source = UUID.fromString(parts[0]);
                expression.addVariableAttribute(source, parts[1]);
            } else {
                UUID source = UUID.fromString(token);
                expression.addVariableOperand(source);
            }

            nextToken();

        } else if (tokenType == TOKEN_TYPE_STRING) {
            // Quoted text and bare words that are not keywords both arrive as TOKEN_TYPE_STRING,
            // so a bare abc becomes the string operand "abc".
            expression.addOperand(new Variant(token));
            nextToken();

        } else if (tokenType == TOKEN_TYPE_NUMBER) {
            boolean isInteger = true;
            try {
                // Integers are tried first: "42" becomes an int Variant, while "4.2" or a value
                // beyond int range such as "3000000000" fails here and is parsed as a double
                // below.
                int number = Integer.parseInt(token);
                expression.addOperand(new Variant(number));
            } catch (NumberFormatException e) {
                isInteger = false;
            }

            if (!isInteger) {
                try {
                    double number = Double.parseDouble(token);
                    expression.addOperand(new Variant(number));
                } catch (NumberFormatException e) {
                }
            }
            nextToken();
        } else if (token.equals(DATE_TOKEN)) {
            // Accepted forms are date(today) and date(Y sep M sep D), where sep is any single
            // token such as ",". Year, month and day go through Integer.parseInt, which throws
            // NumberFormatException on non-numeric text.
            nextToken();

            if (token.equals("(")) {
                nextToken();
                HRDate date;
                if (token.equals(TODAY_TOKEN)) {
                    date = HRDate.today();
                } else {
                    int year = Integer.parseInt(token);
                    nextToken();
                    // The first nextToken lands on the separator and the second on the month; the
                    // same pair is repeated for the day.
                    nextToken();
                    int month = Integer.parseInt(token);
                    nextToken();
                    nextToken();
                    int day = Integer.parseInt(token);

                    date = new HRDate(year, month, day);
                }
                // Steps onto the ")"; the nextToken after the operand is added consumes it.
                nextToken();
                expression.addOperand(new Variant(date));
                nextToken();
            }
        } else if (NOT_TOKENS.contains(token)) {
            // not and ! take a single term, so they bind tighter than any binary operator: "!a and
            // b" gives a, Not, b, And.
            nextToken();
            parseTerm();
            expression.addOperator(new NotOperator());
        } else {
            // Reached by IDENT tokens not handled above, such as true and false; a following "."
            // and the token after it are joined into the selector.
            String selector = token;
            nextToken();
            if (token.equals(".")) {
                nextToken();
                selector += "." + token;
                nextToken();
            }

            // true and false stay IDENT through NOT_STRING_TOKENS and become boolean operands
            // here.
            if (selector.equalsIgnoreCase(TRUE_TOKEN)) {
                expression.addOperand(new Variant(true));
            } else if (selector.equalsIgnoreCase(FALSE_TOKEN)) {
                expression.addOperand(new Variant(false));
            }
        }
    }

    /**
     * Prendi prossimo token.
     */
    private void nextToken() {
        // Each call starts with an empty IDENT token, which is what the parse methods see once the
        // input is exhausted.
        token = "";
        tokenType = TOKEN_TYPE_IDENT;

        // At the end, token stays "" and the cursor does not move, so repeated calls keep
        // returning the empty token.
        if (position >= expressionLength) {
            return;
        }

        // consumo gli spazi
        while (nextChar == ' ' || nextChar == '\n') {
            // Only spaces and newlines are skipped; the sentinel is not blank, so this loop stops
            // on it at the latest.
            loadNextChar();
        }

        // Separators, "." included, are tested first, so ".5" lexes as "." then "5"; a number must
        // start with a digit to keep its decimal point.
        if (SEPARATORS.indexOf(nextChar) != -1) {
            appendToken();

            switch (token) {
                case ">":
                case "<":
                case "=":
                case "!":
                    // Builds the two-character operators ">=", "<=", "==", "!=" and "<>"; any
                    // other pair, such as "=>", stays as two tokens.
                    if (nextChar == '=' || (token.equals(LESS_TOKEN) && nextChar == '>')) {
                        appendToken();
                    }
                    break;
            }
        } else if (VARIABLE_START_TOKEN.indexOf(nextChar) != -1) {
            // Everything up to "}" is taken verbatim, spaces and separators included, as the
            // variable text.
            tokenType = TOKEN_TYPE_VARIABLE;

            char endToken = VARIABLE_END_TOKEN.charAt(0);
            loadNextChar(); // skip variable start char
            while (nextChar != endToken && position < expressionLength) {
                appendToken();
            }
            // Skips the "}". If the brace is never closed, the scan stops at the sentinel and this
            // read goes past it, throwing StringIndexOutOfBoundsException.
            loadNextChar(); // skip variable end char

        } else if (STRING_TOKENS.indexOf(nextChar) != -1) {
            // A string opens with a double or single quote and ends only at the same quote, so
            // 'say "hi"' keeps the inner double quotes; there is no escape character.
            tokenType = TOKEN_TYPE_STRING;

            char separator = nextChar;
            loadNextChar(); // skip string start char
            while (nextChar != separator && position < expressionLength) {
                appendToken();
            }
            // Skips the closing quote; an unclosed quote throws StringIndexOutOfBoundsException
            // the same way as an unclosed brace.
            loadNextChar(); // skip string end char

        } else if (LETTER_STRING_TOKENS.indexOf(nextChar) != -1) {
            // A word runs over letters and '_' only, so a digit ends it: "abc1" lexes as "abc"
            // then "1".
            while (LETTER_STRING_TOKENS.indexOf(nextChar) != -1) {
                if (position < expressionLength) {
                    appendToken();
                } else {
                    break;
                }
            }
            // Keywords keep type IDENT so the parser can recognise them; any other word, including
            // case variants such as "And", becomes a STRING token.
            if (!NOT_STRING_TOKENS.contains(token)) {
                tokenType = TOKEN_TYPE_STRING;
            }
        } else if (NUMBER_TOKENS.indexOf(nextChar) != -1) {
            // Digits and '.' are collected with no count of dots; parseTerm decides whether the
            // text is an int or a double.
            tokenType = TOKEN_TYPE_NUMBER;
            appendToken();
            while (NUMBER_TOKENS.indexOf(nextChar) != -1) {
                if (position < expressionLength) {
                    appendToken();
                } else {
                    break;
                }
            }
        } else {
            // The fallback collects unrecognised chars such as "&", "|", "?" and ":" up to the
            // next separator or operand start. This is how "&&", "||", "?:" and "??" become single
            // tokens.
            while (SEPARATORS.indexOf(nextChar) == -1 && LETTER_STRING_TOKENS.indexOf(nextChar) == -1
                    && NUMBER_TOKENS.indexOf(nextChar) == -1 && STRING_TOKENS.indexOf(nextChar) == -1
                    && VARIABLE_START_TOKEN.indexOf(nextChar) == -1 && position < expressionLength) {
                // For "&&b" the loop takes both '&' and stops at 'b'; "a?:b" yields "?:" the same
                // way.
                appendToken();
            }
        }
    }

    /**
     * Carica il carattere successivo.
     */
    private void loadNextChar() {
        // The pre-increment keeps position equal to the index of nextChar.
        nextChar = stringExpression.charAt(++position);
    }

    /**
     * Appendi successivo token.
     */
    private void appendToken() {
        // Moves nextChar into the token and advances, so after each call nextChar already holds
        // the next unread character.
        token += nextChar;
        loadNextChar();
    }
}
