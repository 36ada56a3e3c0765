/*
 * Binds a date question to a MaterialDateSelector. The question bind sets the hint, the helper
 * text and the minimum and maximum dates, and clears errors. The node bind shows the stored date
 * and installs a listener that stores each new date in the answer. Validity and requirement errors
 * are shown on the selector through TextInputLayoutHelper, and the node's enabled state maps
 * straight onto it.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;

import java.util.Collections;
import java.util.List;

/**
 * Question holder for a date value, shown through a MaterialDateSelector and bound to a
 * DateQuestionAnswer; the selectable range follows the question's limits.
 */
public class DateQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicDateQuestion, DateQuestionAnswer>
{
    private final MaterialDateSelector dateSelector;

    protected DateQuestionViewHolder(View itemView)
    {
        super(itemView);
        this.dateSelector = itemView.findViewById(R.id.date_selector);
    }

    @NonNull
    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(this.dateSelector);
    }

    public static DateQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_date, parent, false);
        return new DateQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(DynamicDateQuestion question)
    {
        this.dateSelector.setHint(question.getQuestionTitle());

        if (question.isDisplayHelper())
        {
            this.dateSelector.setHelperText(question.getQuestionDescription());
            // Helper text is on only when the question asks for it and the description is not
            // empty; the else branch switches it off so a recycled holder shows none.
            this.dateSelector.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        }
        else
            this.dateSelector.setHelperTextEnabled(false);

        // "today" limits are taken when the question is bound
        this.dateSelector.setMinDate(question.isMinDateIsToday() ? HRDate.today() : question.getMinDate());
        this.dateSelector.setMaxDate(question.isMaxDateIsToday() ? HRDate.today() : question.getMaxDate());

        // Clears any error from the previously bound item; later validity and requirement binds
        // may set a new one.
        this.dateSelector.setErrorEnabled(false);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final DateQuestionAnswer answer)
    {
        // The listener is removed before the date is set, so showing the stored date is not
        // written back to the answer as a change.
        this.dateSelector.setOnDateChangedListener(null);

        // A default answer shows an empty selector, whatever value it holds.
        if (!answer.isDefault())
            this.dateSelector.setCurrentDate(answer.getValue());
        else
            this.dateSelector.setCurrentDate(null);

        this.dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(IHRDate currentDate)
            {
                // Writes to the answer captured at this bind, so a recycled holder only updates
                // the answer it was last bound to.
                answer.setValue(currentDate);
            }
        });
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String validationError)
    {
        // A valid state leaves an existing error in place; only the next question bind turns
        // errors off.
        if (!isValid)
            TextInputLayoutHelper.setErrorStatus(this.dateSelector, validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState)
    {
        // Marked as required only when the node is required and the answer holds no value.
        if (nodeState.getNodeState().isRequired() && !this.getAnswer().hasValue())
            TextInputLayoutHelper.setErrorStatus(this.dateSelector, R.string.required_field);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState)
    {
        this.dateSelector.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
