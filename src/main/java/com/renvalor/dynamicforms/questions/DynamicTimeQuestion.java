/*
 * Declares a single-value question with a fixed data type code, edited in a time view; unlike its
 * parent's default, it has its title drawn.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.TimeQuestionView;

/**
 * A question answered with a time of day.
 */
public class DynamicTimeQuestion extends DynamicSingleValueQuestion {

    @Override
    public int getDataType() {
        return 11;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        return new TimeQuestionView();
    }

    @Override
    protected boolean willDrawTitle() {
        return true;
    }
}
