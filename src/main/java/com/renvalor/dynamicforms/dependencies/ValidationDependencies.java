/*
 * Reads one validation rule from JSON: the rule expression, an optional message and an optional
 * order. It evaluates the rule through the inherited expression calculation. Rules compare by
 * order, lowest first.
 */
package com.renvalor.dynamicforms.dependencies;

import android.content.Context;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to manage validation rules of objects.
 */
public class ValidationDependencies extends Dependencies implements JSONDeserializable, Comparable<ValidationDependencies> {

    private static final String jsRule = "rule";
    private static final String jsMessage = "message";
    private static final String jsOrder = "order";

    /**
     * An empty message falls back to the default "value not valid" string resource in getMessage.
     */
    private String message;
    /**
     * Defaults to 9999, so a rule without an order sorts after any rule that has a lower one.
     */
    private int order;

    public String getMessage(Context context) {
        if (StringUtilities.isEmpty(message))
            return context.getString(R.string.value_not_valid);
        else
            return message;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public boolean fromJSON(JSONObject jsonObject) throws JSONException {
        try {
            // Runs first: if "rule" is missing, getString throws, the method returns false, and
            // message and order keep their previous values.
            setStringRule(jsonObject.getString(jsRule));
            message = jsonObject.optString(jsMessage, "");
            order = jsonObject.optInt(jsOrder, 9999);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
            return false;
        }
    }

    /**
     * Calculate if a {@link com.renvalor.dynamicforms.DynamicQuestion} is validated based on filled values.
     *
     * @return true if validation rule is valid, false otherwise.
     */
    public boolean isValid() {

        // Starts true, so a rule that yields null or throws counts as passing.
        boolean result = true;

        Variant variant;

        try {
            variant = calculate();

            if (variant != null) {
                result = variant.getBoolean();
            } else {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }

        return result;

    }


    @Override
    public int compareTo(ValidationDependencies o) {
        // Example: order 1 against 9999 gives -9998, so the rule with order 1 sorts first.
        return order - o.order;
    }
}
