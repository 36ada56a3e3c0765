/*
 * Shows an integer answer as text between plus and minus buttons that move it by the question's
 * step. A button is disabled when the next step would leave the question's range. bindQuestion
 * fixes the step. bindNodeStateAnswer renders the value, computes both buttons' enabled flags and
 * installs click handlers that change the answer and then call rebindNodeState.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

public class NumberUpDownStepperQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicNumericQuestion, IntegerQuestionAnswer> {

    private final TextView numberView;
    private final Button plusButton;
    private final Button minusButton;

    /**
     * Set in bindQuestion and read by the click handlers at click time, so the handlers always use
     * the step from the latest bindQuestion.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int stepValue;

    protected NumberUpDownStepperQuestionViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.number_view);
        plusButton = itemView.findViewById(R.id.edit_plus);
        minusButton = itemView.findViewById(R.id.edit_minus);
    }

    public static NumberUpDownStepperQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_integer_up_down_stepper, parent, false);
        return new NumberUpDownStepperQuestionViewHolder(view);
    }

    @Override
    protected void bindQuestion(DynamicNumericQuestion question) {
        stepValue = (int) question.getStepValue();
        // The step is floored at 1, so a step of 0 or 0.5, which casts to 0, still moves the value
        // by 1.
        stepValue = Math.max(1, stepValue);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final IntegerQuestionAnswer answer) {
        numberView.setText(String.valueOf(answer.getValue()));

        // With value 8, step 2 and max 10, the check is 10 <= 10, so plus stays enabled. After a
        // click the value is 10, and 12 <= 10 fails, so plus is disabled. A disabled node disables
        // both buttons whatever the value.
        plusButton.setEnabled(nodeState.getNodeState().isEnabled() && (answer.getValue() + stepValue <= ((DynamicNumericQuestion) nodeState.getDynamicObject()).getMaxValue()));
        plusButton.setOnClickListener(view -> {
            // The text and button states are computed only in bindNodeStateAnswer, so each handler
            // changes the answer and then calls rebindNodeState to refresh them.
            answer.setValue(answer.getValue() + stepValue);
            rebindNodeState();
        });

        minusButton.setEnabled(nodeState.getNodeState().isEnabled() && (answer.getValue() - stepValue >= ((DynamicNumericQuestion) nodeState.getDynamicObject()).getMinValue()));
        minusButton.setOnClickListener(view -> {
            answer.setValue(answer.getValue() - stepValue);
            rebindNodeState();
        });
    }

    /**
     * The enabled state is already folded into the button checks in bindNodeStateAnswer.
     */
    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState) {
        // Nulla di speciale da fare qui.
    }
}
