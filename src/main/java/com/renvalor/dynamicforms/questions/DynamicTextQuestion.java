/*
 * Reads the text-field settings from JSON and applies them to a new edit-text view each time one
 * is made. getInputType is the hook for the keyboard kind, called once per new view. Stored
 * answers become display text through toViewValue, and the field's text goes into the answer
 * unchanged.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import com.renvalor.dynamicforms.questions.textpadding.PaddingTextRule;
import com.renvalor.dynamicforms.questions.views.EditTextQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question answered with a text ("ShortText"): "maxTextLength", "multiline", "regex" (the text
 * must match it), "allowFromBarcode" and "padding" (a padding rule) shape it.
 */
public class DynamicTextQuestion extends DynamicSingleValueQuestion {

    private static final String jsMaxTextLength = "maxTextLength";
    private static final String jsMultiline = "multiline";
    private static final String jsRegex = "regex";
    private static final String jsFromCode = "allowFromBarcode";
    private static final String jsPaddingRule = "padding";

    protected int maxLength;
    protected boolean multiline;
    protected String regex;
    protected boolean allowValueFromCode;
    protected PaddingTextRule paddingRule;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        maxLength = sourceJson.optInt(jsMaxTextLength, 0);
        multiline = sourceJson.optBoolean(jsMultiline, false);
        // The regex defaults to an empty string, not null, so code running after this call can
        // test it with isEmpty.
        regex = sourceJson.optString(jsRegex, "");
        allowValueFromCode = sourceJson.optBoolean(jsFromCode, false);
        JSONObject padding = sourceJson.optJSONObject(jsPaddingRule);
        if (padding != null) {
            paddingRule = new PaddingTextRule();
            try {
                // With a padding object, this method returns the rule's own parse result, and a
                // JSONException counts as failure; the fields above are already set either way.
                return paddingRule.fromJSON(padding);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    /** The input type of the text field. */
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        EditTextQuestionView view = new EditTextQuestionView();
        view.setInputType(getInputType());
        view.setMaxLength(maxLength);
        // A maxLength of 0 or less means no limit: an empty filter array replaces any length
        // filter.
        view.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
        view.setMultiline(multiline);
        view.setRegex(regex);
        view.setAllowValueFromCode(allowValueFromCode);
        view.setPaddingRule(paddingRule);
        return view;
    }

    @Override
    protected Object toViewValue(Object answerValue) {
        // A null answer shows as an empty field rather than the text "null".
        return answerValue != null ? answerValue.toString() : "";
    }

    @Override
    protected boolean willDrawTitle() {
        return true;
    }
}
