package com.renvalor.dynamicforms.questions;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.questions.views.QuestionView;

/**
 * A question whose views each hold one value of the question's data type, stored in the answer
 * as is.
 */
abstract class DynamicSingleValueQuestion extends DynamicQuestion {

    /** The value a view holds, as stored in the answer. */
    protected Object toAnswerValue(Object viewValue) {
        // Paired with toViewValue: a subclass overrides both so that they convert between the same
        // two forms.
        return viewValue;
    }

    /** The value a view takes from the answer or from a value rule. */
    protected Object toViewValue(Object answerValue) {
        return answerValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setQuestionFromAnswer(DynamicQuestionAnswer answer, int indexOfAnswer) {
        // The answer is read as getDataType(), so toViewValue receives a value of that type.
        getQuestionViewAt(indexOfAnswer).setValue(toViewValue(AnswerValues.get(answer, indexOfAnswer, getDataType())));
    }

    @Override
    protected void setAnswerFromQuestion(DynamicQuestionAnswer answer, int indexOfAnswer) {
        AnswerValues.put(answer, indexOfAnswer, getDataType(), toAnswerValue(getQuestionViewAt(indexOfAnswer).getValue()));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDependencyValidValueChanged(Object value) {
        // Dependency values go through the same conversion as answer values.
        for (QuestionView questionView : questionViews)
            questionView.setValue(toViewValue(value));
    }

    @Override
    protected boolean willDrawTitle() {
        return false;
    }
}
