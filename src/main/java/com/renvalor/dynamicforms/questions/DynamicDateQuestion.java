/*
 * Builds a date question from its JSON description, reading optional bounds that makeQuestionView
 * then passes to a DateQuestionView. fromJSON must succeed before makeQuestionView, since the
 * bounds come from fields it sets.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.questions.views.DateQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

/**
 * A question answered with a date, optionally between "minDate" and "maxDate".
 */
public class DynamicDateQuestion extends DynamicSingleValueQuestion {

    private static final String jsMinDate = "minDate";
    private static final String jsMaxDate = "maxDate";

    private IHRDate minDate, maxDate;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        // Each bound is converted with type code 10, the same date code that getDataType returns
        // and AnswerValues maps to getDate; an absent key leaves that bound null.
        try {
            if (sourceJson.has(jsMinDate))
                minDate = (IHRDate) ValuesConverters.getValueFromJSON(sourceJson, jsMinDate, 10);
            if (sourceJson.has(jsMaxDate))
                maxDate = (IHRDate) ValuesConverters.getValueFromJSON(sourceJson, jsMaxDate, 10);
        } catch (Exception e) {
            e.printStackTrace();
            // Any conversion failure rejects the whole question, though a minDate converted before
            // a failing maxDate stays set.
            return false;
        }
        return true;
    }

    @Override
    public int getDataType() {
        return 10;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        DateQuestionView view = new DateQuestionView();
        // A bound that was never read is not passed to the view at all, so the view keeps whatever
        // range it already has.
        if (minDate != null)
            view.setMinDate(minDate);
        if (maxDate != null)
            view.setMaxDate(maxDate);
        return view;
    }

    @Override
    protected boolean willDrawTitle() {
        return true;
    }
}
