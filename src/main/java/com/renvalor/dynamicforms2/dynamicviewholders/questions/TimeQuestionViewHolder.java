/*
 * Renders a DynamicTimeQuestion through a MaterialTimeSelector and keeps its TimeQuestionAnswer in
 * step with the chosen time. bindQuestion sets the hint and helper text and clears any previous
 * error. bindNodeStateAnswer detaches the change listener, shows the stored time or none, and then
 * attaches a listener that writes each new time into the answer. The validity and requirement
 * callbacks mark errors on the selector through TextInputLayoutHelper, and the enabled state
 * follows the node.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TimeQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTimeQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;

import java.util.Collections;
import java.util.List;

public class TimeQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicTimeQuestion, TimeQuestionAnswer>
{
    private final MaterialTimeSelector timeSelector;

    protected TimeQuestionViewHolder(View itemView)
    {
        super(itemView);
        this.timeSelector = itemView.findViewById(R.id.time_selector);
    }

    @NonNull
    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(this.timeSelector);
    }

    /**
     * Inflates with attachToRoot false, so the parent provides layout params without gaining a
     * child.
     */
    public static TimeQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        LayoutInflater viewInflater = LayoutInflater.from(context);

        View itemView = viewInflater.inflate(R.layout.forms_layout_question_time, parent, false);

        return new TimeQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(final DynamicTimeQuestion question)
    {
        this.timeSelector.setHint(question.getQuestionTitle());

        // A null or empty description keeps the helper line hidden even when isDisplayHelper is
        // true.
        if (question.isDisplayHelper())
        {
            this.timeSelector.setHelperText(question.getQuestionDescription());
            this.timeSelector.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        }
        else
            this.timeSelector.setHelperTextEnabled(false);

        // Clears any error from an earlier binding, since the validity and requirement callbacks
        // only set errors.
        this.timeSelector.setErrorEnabled(false);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final TimeQuestionAnswer answer)
    {
        // The listener is cleared first, so any change notice raised by setCurrentTime below
        // cannot reach a listener holding the previous answer.
        this.timeSelector.setOnTimeChangedListener(null);

        if (!answer.isDefault())
            this.timeSelector.setCurrentTime(answer.getValue());
        else
            this.timeSelector.setCurrentTime(null);

        // The new listener captures this binding's answer and stores each time the user picks.
        this.timeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged(IHRTime hrTime)
            {
                answer.setValue(hrTime);
            }
        });
    }

    /**
     * An error is set only when the node is invalid; clearing waits for the next bindQuestion.
     */
    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String validationError)
    {
        if (!isValid)
            TextInputLayoutHelper.setErrorStatus(this.timeSelector, validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState)
    {
        // Shows the required-field error only while a required node has no answer value.
        if (nodeState.getNodeState().isRequired() && !this.getAnswer().hasValue())
            TextInputLayoutHelper.setErrorStatus(this.timeSelector, R.string.required_field);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState)
    {
        this.timeSelector.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
