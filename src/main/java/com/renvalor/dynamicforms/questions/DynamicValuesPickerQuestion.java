package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.ChipsQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

/**
 * A list question whose chosen rows are shown as chips, picked in a search dialog; each chip shows
 * the columns "chipField1" and "chipField2".
 */
public class DynamicValuesPickerQuestion extends DynamicMultiValuesQuestion {

    private static final String jsChipField1 = "chipField1";
    private static final String jsChipField2 = "chipField2";

    private String chipField1, chipField2;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        chipField1 = sourceJson.optString(jsChipField1, "");
        chipField2 = sourceJson.optString(jsChipField2, "");
        return true;
    }

    @Override
    protected int getDefaultMaxAnswers() {
        // 0 means no limit on chosen rows unless "maxAnswers" is given, unlike the combo's default
        // of 1.
        return 0;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        ChipsQuestionView view = new ChipsQuestionView();
        view.setDefinitions(definitions);
        // The rows are read once per question and cached, so every view gets the same list.
        view.setSelectableValues(getSelectableValues());
        view.setMaxAnswers(maxAnswers);
        view.setChipField1(chipField1);
        view.setChipField2(chipField2);
        // the view binds its chips from its value, so it starts with no rows chosen
        view.resetValue();
        return view;
    }
}
