/*
 * Builds a yes/no question from its JSON description and shows it in a CompoundButtonQuestionView.
 * fromJSON must succeed before makeQuestionView, because the view's kind and starting value come
 * from the fields it sets.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.CompoundButtonQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

/**
 * A yes / no question, shown as a switch or, with "viewType" "checkbox", as a check box; "default"
 * gives its starting value.
 */
public class DynamicBooleanQuestion extends DynamicSingleValueQuestion {

    private static final String jsCompoundType = "viewType";
    private static final String jsDefValue = "default";
    private static final String VIEW_TYPE_CHECKBOX = "checkbox";

    private int compoundType;
    private boolean defValue;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        // Only the exact, case-sensitive text "checkbox" gives a check box; a missing or any other
        // viewType gives a switch.
        compoundType = VIEW_TYPE_CHECKBOX.equals(sourceJson.optString(jsCompoundType))
                ? CompoundButtonQuestionView.COMPOUND_TYPE_CHECK_BOX : CompoundButtonQuestionView.COMPOUND_TYPE_SWITCH;
        defValue = sourceJson.optBoolean(jsDefValue, false);
        return true;
    }

    @Override
    public int getDataType() {
        // Code 1 is the one AnswerValues maps to getBoolean and putBoolean.
        return 1;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        CompoundButtonQuestionView view = new CompoundButtonQuestionView();
        view.setCompoundType(compoundType);
        view.setDefValue(defValue);
        return view;
    }

    @Override
    protected Object toViewValue(Object answerValue) {
        // Boolean.TRUE or any object whose string value is "true" gives true; null, "TRUE" and "1"
        // all give false.
        return Boolean.TRUE.equals(answerValue) || "true".equals(String.valueOf(answerValue));
    }
}
