/*
 * Shows the rows of a list question with check boxes, in one column or, with "horizontal", in one
 * row. makeQuestionView passes the rows, the column definitions and the answer limit to a new list
 * view.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.ListQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

/**
 * A list question showing all rows, each with a check box, in a column or, with "horizontal", in
 * a row.
 */
public class DynamicValuesListQuestion extends DynamicMultiValuesQuestion {

    private static final String jsHorizontal = "horizontal";

    private boolean horizontal;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        horizontal = sourceJson.optBoolean(jsHorizontal, false);
        return true;
    }

    @Override
    protected int getDefaultMaxAnswers() {
        // Overrides the parent default of 1, so that when "maxAnswers" is missing the limit is 0,
        // which means any number of rows may be checked.
        return 0;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        ListQuestionView view = new ListQuestionView();
        view.setSelectableValues(getSelectableValues());
        view.setDefinitions(definitions);
        view.setMaxAnswers(maxAnswers);
        view.setOrientationHorizontal(horizontal);
        return view;
    }
}
