package com.renvalor.dynamicforms.questions;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;

import com.renvalor.dynamicforms.questions.views.EditTextQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

/**
 * A text question answered with an e-mail address ("Email"); a text of another shape is not valid.
 */
public class DynamicEmailQuestion extends DynamicTextQuestion {

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        // The base view already has the length limit, regex, barcode and padding settings; the
        // e-mail pattern is added on top of them.
        EditTextQuestionView view = (EditTextQuestionView) super.makeQuestionView(context);
        view.setPattern(Patterns.EMAIL_ADDRESS);
        return view;
    }
}
