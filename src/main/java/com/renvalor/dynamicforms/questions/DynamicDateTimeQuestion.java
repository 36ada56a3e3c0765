/*
 * Declares a single-value question with a fixed data type code whose answer is entered in a
 * date-and-time view, a new one made for each call.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.DateTimeQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

/**
 * A question answered with a date and a time.
 */
public class DynamicDateTimeQuestion extends DynamicSingleValueQuestion {

    @Override
    public int getDataType() {
        return 9;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        return new DateTimeQuestionView();
    }
}
