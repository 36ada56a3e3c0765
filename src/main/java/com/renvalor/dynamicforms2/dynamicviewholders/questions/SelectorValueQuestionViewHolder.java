/*
 * Shows a selector question as a radio group with one button per row. bindQuestionValues rebuilds
 * the buttons. bindNodeStateAnswer checks the button that matches the answer's key and installs a
 * listener that writes the picked row's description, the row and its key into the answer. The
 * enabled state is kept in a field, so buttons built later take it too. Errors are shown on the
 * title view.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSelectorQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.valueslist.ValuesSelectorRowsValuesList;

import java.util.Collections;
import java.util.List;

/**
 * This viewholder holds the {@link DynamicValuesSelectorQuestion} behaviour when a single value is
 * chosen among radio buttons, one for each extracted row.
 */
public class SelectorValueQuestionViewHolder extends MultiValuesQuestionViewHolder<DynamicValuesSelectorQuestion>
{
    private final TextView titleView;
    private final RadioGroup radioGroup;
    /**
     * Last state given by bindItemNodeEnabledStatus; new buttons read it, so a rebuild of the
     * group keeps the state.
     */
    private boolean itemsEnabled = true;

    protected SelectorValueQuestionViewHolder(@NonNull View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_title);
        radioGroup = itemView.findViewById(R.id.radio_selector_group);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(radioGroup);
    }

    public static SelectorValueQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_value_selector, parent, false);
        return new SelectorValueQuestionViewHolder(root);
    }

    @Override
    protected void bindQuestionAttributes(DynamicValuesSelectorQuestion question)
    {
        titleView.setText(question.getQuestionTitle());
        titleView.setError(null);
    }

    @Override
    protected void bindQuestionValues(DynamicValuesSelectorQuestion question, List<DynamicItemValueDefinition> valueDefinitions,
                                      DynamicRowValuesList<DynamicValuesSelectorQuestion> valuesList)
    {
        // The listener is removed before the buttons are cleared, so rebuilding cannot reach a
        // listener tied to the previous item's answer.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.removeAllViews();
        for (int i = 0; i < valuesList.size(); i++)
        {
            Object description = valuesList.get(i).get(question.getDescriptionField());
            RadioButton button = new RadioButton(getContext());
            // ids are the row positions, offset so that none is View.NO_ID
            button.setId(i + 1);
            // A null description gives a button with no text.
            button.setText(description != null ? description.toString() : null);
            button.setEnabled(itemsEnabled);
            radioGroup.addView(button);
        }
    }

    @Override
    protected void bindNodeStateAnswer(MultiValuesQuestionTreeNode node, final QuestionAnswer answer,
                                       final DynamicRowValuesList<DynamicValuesSelectorQuestion> valuesList)
    {
        radioGroup.setOnCheckedChangeListener(null);
        // Example: a key that matches the row at index 2 checks the button with id 3; a default
        // answer or an unknown key gives -1 and clears the check.
        int index = answer.isDefault() ? -1 : valuesList.getIndexOfKey(answer.getValue());
        if (index >= 0)
            radioGroup.check(index + 1);
        else
            radioGroup.clearCheck();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // RadioGroup passes -1 when nothing is checked, so only positive ids are treated
                // as a pick; id 3 maps back to row index 2.
                if (checkedId > 0)
                {
                    DynamicRowValues row = valuesList.get(checkedId - 1);
                    Object description = row.get(getQuestion().getDescriptionField());
                    // The raw field value is stored as the description and is not converted to
                    // text here, so it may be null.
                    answer.setAnswerDescription(description);
                    answer.setAnswerAttribute(row);
                    answer.setAnswerValue(row.getKey());
                }
            }
        });
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSelectorQuestion> convertToTypedList(List<DynamicRowValues> list)
    {
        // The list is tied to the current question, so the question must be bound before this is
        // called.
        ValuesSelectorRowsValuesList valuesList = new ValuesSelectorRowsValuesList(getQuestion());
        valuesList.addAll(list);
        return valuesList;
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSelectorQuestion> createEmptyList()
    {
        return new ValuesSelectorRowsValuesList(getQuestion());
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode node, boolean valid, String validationMessage)
    {
        // A valid state leaves an existing error in place; only the next question bind clears it.
        if (!valid)
            titleView.setError(validationMessage);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode node)
    {
        // Marked as required only when the node is required and the answer holds no value.
        if (node.getNodeState().isRequired() && !getAnswer().hasValue())
            titleView.setError(getContext().getString(R.string.required_field));
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Stored before the buttons are updated, so buttons created by a later bindQuestionValues
        // get the same state.
        itemsEnabled = node.getNodeState().isEnabled();
        for (int i = 0; i < radioGroup.getChildCount(); i++)
            radioGroup.getChildAt(i).setEnabled(itemsEnabled);
    }
}
