/*
 * Declares a single-value question with data type code 15 whose answer view is a new
 * VideoQuestionView on each call, without using the context.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.VideoQuestionView;

/**
 * A question answered with a video (its bytes).
 */
public class DynamicVideoQuestion extends DynamicSingleValueQuestion {

    @Override
    public int getDataType() {
        return 15;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        return new VideoQuestionView();
    }
}
