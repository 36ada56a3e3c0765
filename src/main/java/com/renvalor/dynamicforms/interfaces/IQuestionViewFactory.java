/*
 * Creates a QuestionView for a given Context.
 */
package com.renvalor.dynamicforms.interfaces;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;

public interface IQuestionViewFactory {
    QuestionView makeQuestionView(Context context);
}
