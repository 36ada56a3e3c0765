package com.renvalor.dynamicforms.dependencies;

import android.util.Log;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.expressions.Expression;
import com.renvalor.commonobjects.expressions.ExpressionEvaluator;
import com.renvalor.commonobjects.expressions.ExpressionParser;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Dependencies {

    private ExpressionEvaluator expressionEvaluator;
    private static final int MAX_EXPRESSION_VALUE_LENGTH = 1024;
    /**
     * Matches each {…} placeholder non-greedily, so "{a} and {b}" yields two groups rather than
     * one spanning both.
     */
    private static final Pattern DEPENDENCY_UUID_PATTERN = Pattern.compile("\\{(.*?)\\}");

    /**
     * Keys are the placeholder UUIDs; a null value means the dependency is not answered yet.
     */
    private HashMap<UUID, Object> dependencies;
    private HashMap<UUID, Integer> frameworkTypes;
    /**
     * Text values of the last expansion, bound to their placeholders after parsing.
     */
    private HashMap<UUID, Variant> textValues;
    private String stringRule;

    /**
     * Class constructor.
     */
    public Dependencies() {
        expressionEvaluator = new ExpressionEvaluator();
        dependencies = new HashMap<>();
        frameworkTypes = new HashMap<>();
        textValues = new HashMap<>();
    }

    public void setStringRule(String expression) {
        stringRule = expression;
        setupRule();
    }

    /**
     * Only registers keys, so each referenced UUID starts with no value. Braces that do not hold a
     * valid UUID are logged and skipped here, but expandExpression will still throw on them. Keys
     * from an earlier rule are not cleared.
     */
    private void setupRule() {

        Matcher matcher = DEPENDENCY_UUID_PATTERN.matcher(stringRule);

        while (matcher.find()) {
            try {
                UUID uuid = UUID.fromString(matcher.group(1));
                dependencies.put(uuid, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    public List<UUID> getDependenciesUUID() {
        return new ArrayList<>(dependencies.keySet());
    }

    /**
     * Replace declared entities values in {@link Dependencies#stringRule} with real values.<br/>
     * If a object isn't answered yet, types will have default values:<br>
     * - boolean: false<br/>
     * - numeric types: 0 (zero)<br/>
     * - date: today<br/>
     * - any other type: '' (empty string)<br/>
     *
     * @return A string with replaced values of form objects.
     * @throws IllegalArgumentException If a dependent object has no registered framework type or its value is too long.
     */
    private String expandExpression() throws IllegalArgumentException {

        HRNanoTimer timer = new HRNanoTimer();

        timer.Start();

        String internalRule = stringRule;
        textValues.clear();

        Matcher matcher = DEPENDENCY_UUID_PATTERN.matcher(internalRule);

        while (matcher.find()) {
            UUID uuid = UUID.fromString(matcher.group(1));
            // Types are only known after setDependencyReferenceValue, so every placeholder must
            // have been set once, even with a null value.
            Integer type = frameworkTypes.get(uuid);
            Object value = dependencies.get(uuid);
            String formattedValue;

            if (type == null) throw new IllegalArgumentException("Unknown framework type");

            if (value == null) {
                switch (type) {
                    case 1: // boolean
                        formattedValue = String.valueOf(false);
                        break;
                    case 2: // numeric types
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        formattedValue = String.valueOf(0);
                        break;
                    case 10: // date
                        formattedValue = String.format("date(%1$s)", HRDate.today().toISO8601());
                        break;
                    default:
                        formattedValue = "''";
                        break;
                }
            } else {
                // the dependency has a value
                switch (type) {
                    case 1: // boolean
                        formattedValue = String.valueOf(value);
                        break;
                    case 2: // numeric types
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // An empty numeric input becomes 0 so the expression still parses, for
                        // example "" gives "0". Other values go in parentheses with a decimal point,
                        // so "-2" after an operator and "1,5" read as one number.
                        if (value.toString().isEmpty()) {
                            formattedValue = String.valueOf(0);
                        } else {
                            formattedValue = String.format("(%1$s)", String.valueOf(value).replace(',', '.'));
                        }
                        break;
                    case 10: // date
                        // Assumes the value implements IHRDate; any other type causes a
                        // ClassCastException, which calculate catches.
                        formattedValue = String.format("date(%1$s)", ((IHRDate) value).toISO8601());
                        break;
                    default:
                        // Text keeps its placeholder and is bound as a variable in calculate, so a
                        // quote inside the value cannot change the expression's structure. The
                        // quoted form still counts for the length check below.
                        formattedValue = String.format("'%1$s'", value);
                        textValues.put(uuid, new Variant(String.valueOf(value)));
                        break;
                }

                if (formattedValue.length() > MAX_EXPRESSION_VALUE_LENGTH)
                    throw new IllegalArgumentException(
                            String.format("The value '%1$s' exceed max length of %2$d",
                                    value, MAX_EXPRESSION_VALUE_LENGTH)
                    );
            }

            // Replaces every occurrence of this placeholder at once. Later matches come from the
            // original string, so repeats are replaced again with the same text. Text placeholders
            // stay for calculate to bind.
            if (!textValues.containsKey(uuid))
                internalRule = internalRule.replace(matcher.group(), formattedValue);
        }

        Log.d("EvaluateExpression", "Evaluated expression from " + stringRule + " to " + internalRule + " in " + timer.Stop() + " msec");

        return internalRule;
    }


    /**
     * For multi-value answers only the first element is used, and an empty list counts as
     * unanswered.
     */
    public void setDependencyReferenceValue(UUID uuid, boolean multiValue, Object value, int type) {
        if (multiValue && value instanceof List<?>) {
            List<?> arrayList = (List<?>) value;
            if (arrayList.size() > 0)
                value = arrayList.get(0);
            else {
                value = null;
            }
        }
        dependencies.put(uuid, value);
        frameworkTypes.put(uuid, type);
    }

    /**
     * Any failure while expanding, parsing or evaluating is logged and returns null; callers map
     * null to their own default.
     */
    protected Variant calculate() {
        Expression expression;
        Variant result = null;

        try {
            String expandedExpression = expandExpression();
            ExpressionParser parser = new ExpressionParser();
            expression = parser.parse(expandedExpression);
            for (UUID uuid : textValues.keySet())
                expression.assignVariable(uuid, textValues.get(uuid));
            result = expressionEvaluator.execute(expression);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }

        return result;
    }

}
