package com.renvalor.dynamicforms.questions;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;

import com.renvalor.dynamicforms.questions.views.EditTextQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

/**
 * A text question answered with a phone number ("Phone"); a text of another shape is not valid.
 */
public class DynamicPhoneQuestion extends DynamicTextQuestion {

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        // The base view keeps its length limit, regex and padding settings; the phone pattern is
        // added on top of them.
        EditTextQuestionView view = (EditTextQuestionView) super.makeQuestionView(context);
        view.setPattern(Patterns.PHONE);
        return view;
    }
}
