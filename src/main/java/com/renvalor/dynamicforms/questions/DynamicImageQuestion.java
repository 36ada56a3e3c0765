/*
 * Declares a single-value question with a fixed data type code, edited in an image view; values
 * pass between answer and view unchanged, as the parent's conversions leave them.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.ImageQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

/**
 * A question answered with a picture (image bytes).
 */
public class DynamicImageQuestion extends DynamicSingleValueQuestion {

    @Override
    public int getDataType() {
        return 19;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        return new ImageQuestionView();
    }
}
