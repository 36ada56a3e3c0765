/*
 * Presents an integer question through a numeric up-and-down widget bound to an integer answer.
 * bindQuestion copies the question's range and step into the widget as ints. bindNodeStateAnswer
 * sets the enabled state, shows the stored value and attaches a listener that writes each changed
 * number into the answer of this bind.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.material.widgets.MaterialNumericUpAndDown;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class NumberUpDownQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicNumericQuestion, IntegerQuestionAnswer> {

    private final MaterialNumericUpAndDown numericUpAndDown;

    protected NumberUpDownQuestionViewHolder(View itemView) {
        super(itemView);
        numericUpAndDown = itemView.findViewById(R.id.numeric_up_down);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        return Collections.singletonList(numericUpAndDown);
    }

    @Override
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes() {
        return Collections.singletonList(numericUpAndDown.getNumberLayout());
    }

    public static NumberUpDownQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_integer_up_down, parent, false);
        return new NumberUpDownQuestionViewHolder(view);
    }

    @Override
    protected void bindQuestion(DynamicNumericQuestion question) {
        // The bounds and step are truncated to int, so a max of 9.9 becomes 9 and a step of 0.5
        // becomes 0.
        numericUpAndDown.setMaxNumber((int) question.getMaxValue());
        numericUpAndDown.setMinNumber((int) question.getMinValue());
        numericUpAndDown.setStepValue((int) question.getStepValue());
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final IntegerQuestionAnswer answer) {
        numericUpAndDown.setEnabled(nodeState.getNodeState().isEnabled());

        // Clearing the listener first means that any notification raised by setCurrentNumber, and
        // the previous bind's listener tied to the previous answer, cannot write into an answer.
        numericUpAndDown.setOnNumberChangedListener(null);
        if (!answer.isDefault()) {
            numericUpAndDown.setCurrentNumber(answer.getValue());
        } else {
            // A default answer shows 0, not the question minimum, and the answer itself is left
            // untouched until the user changes the number.
            numericUpAndDown.setCurrentNumber(0);
        }

        numericUpAndDown.setOnNumberChangedListener(new MaterialNumericUpAndDown.OnNumberChangedListener() {
            @Override
            public void onNumberChanged(int number) {
                answer.setValue(number);
            }
        });
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState) {
        // Repeats the enabled call made in bindNodeStateAnswer, so a change in the enabled state
        // applies without rebinding the answer.
        numericUpAndDown.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
