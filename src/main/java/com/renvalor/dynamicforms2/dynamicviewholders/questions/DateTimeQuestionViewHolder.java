/*
 * Binds a date and time question to a MaterialDateTimeSelector. The question bind sets the title,
 * the hint of the date layout and clears its error. The node bind shows the stored value and
 * installs a listener that stores each new value in the answer. Validity and requirement errors go
 * to the selector's date layout, while the enabled state applies to the whole selector.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateTimeQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateTimeQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateTimeSelector;

import java.util.Collections;
import java.util.List;

/**
 * Question holder for a date and time value, shown through a MaterialDateTimeSelector and bound
 * to a DateTimeQuestionAnswer.
 */
public class DateTimeQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicDateTimeQuestion, DateTimeQuestionAnswer>
{
    private final MaterialDateTimeSelector dateTimeSelector;

    protected DateTimeQuestionViewHolder(View itemView)
    {
        super(itemView);
        this.dateTimeSelector = itemView.findViewById(R.id.date_time_selector);
    }

    @NonNull
    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(this.dateTimeSelector);
    }

    public static DateTimeQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_date_time, parent, false);
        return new DateTimeQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(DynamicDateTimeQuestion question)
    {
        // the title names both the date field and the picker
        this.dateTimeSelector.setTitle(question.getQuestionTitle());
        // The hint is set on the date layout, the same layout where validity and requirement
        // errors appear.
        this.dateTimeSelector.getDateLayout().setHint(question.getQuestionTitle());
        // Clears any error left on the date layout from the previously bound item.
        this.dateTimeSelector.getDateLayout().setErrorEnabled(false);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final DateTimeQuestionAnswer answer)
    {
        // The listener is removed before the value is set, so showing the stored value does not
        // write it back to the answer.
        this.dateTimeSelector.setOnDateTimeChangedListener(null);

        // A default answer shows an empty selector, whatever value it holds.
        if (!answer.isDefault())
            this.dateTimeSelector.setCurrentDateTime(answer.getValue());
        else
            this.dateTimeSelector.setCurrentDateTime(null);

        this.dateTimeSelector.setOnDateTimeChangedListener(new MaterialDateTimeSelector.OnDateTimeChangedListener()
        {
            @Override
            public void onDateTimeChanged(IHRDateTime newDateTime)
            {
                // Writes to the answer captured at this bind, so a recycled holder only changes
                // the answer it was last bound to.
                answer.setValue(newDateTime);
            }
        });
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String validationError)
    {
        if (!isValid)
            TextInputLayoutHelper.setErrorStatus(this.dateTimeSelector.getDateLayout(), validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState)
    {
        if (nodeState.getNodeState().isRequired() && !this.getAnswer().hasValue())
            TextInputLayoutHelper.setErrorStatus(this.dateTimeSelector.getDateLayout(), R.string.required_field);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState)
    {
        this.dateTimeSelector.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
