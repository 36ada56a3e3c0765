/*
 * Shows a combo question as a drop-down of a no-selection entry followed by one description per
 * row. bindQuestionValues builds these entries. bindNodeStateAnswer shows the row whose key
 * matches the answer and installs a click listener. Picking a row stores its key, description and
 * the row itself in the answer, and picking the first entry resets the answer. Descriptions come
 * from the question's description field. The list hooks wrap rows in a ValuesComboRowsValuesList
 * tied to the bound question. Errors are shown on the text input layout.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesComboQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.valueslist.ValuesComboRowsValuesList;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This viewholder holds the {@link DynamicValuesComboQuestion} as a drop down list of the extracted
 * rows; the first entry, the question's no selection description, clears the answer.
 */
public class ComboValueQuestionViewHolder extends MultiValuesQuestionViewHolder<DynamicValuesComboQuestion>
{
    private final TextInputLayout comboInputLayout;
    private final AutoCompleteTextView comboValuesView;
    private DynamicRowValuesList<DynamicValuesComboQuestion> rows;

    protected ComboValueQuestionViewHolder(@NonNull View itemView)
    {
        super(itemView);
        comboInputLayout = itemView.findViewById(R.id.combo_input_layout);
        comboValuesView = itemView.findViewById(R.id.combo_values_view);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(comboInputLayout);
    }

    public static ComboValueQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_value_combo, parent, false);
        return new ComboValueQuestionViewHolder(root);
    }

    @Override
    protected void bindQuestionAttributes(DynamicValuesComboQuestion question)
    {
        comboInputLayout.setHint(question.getQuestionTitle());
        if (question.isDisplayHelper())
        {
            comboInputLayout.setHelperText(question.getQuestionDescription());
            // Helper text is on only when the question asks for it and the description is not
            // empty; otherwise it is switched off, so a recycled holder shows none.
            comboInputLayout.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        }
        else
            comboInputLayout.setHelperTextEnabled(false);
        // Turns off any error from the previously bound item; validity and requirement binds may
        // turn it back on.
        comboInputLayout.setErrorEnabled(false);
    }

    @Override
    protected void bindQuestionValues(DynamicValuesComboQuestion question, List<DynamicItemValueDefinition> valueDefinitions,
                                      DynamicRowValuesList<DynamicValuesComboQuestion> valuesList)
    {
        rows = valuesList;
        List<String> descriptions = new ArrayList<>();
        // The no-selection entry takes adapter position 0, so row i sits at position i + 1; a null
        // no-selection text becomes an empty entry.
        descriptions.add(question.getNoSelectionDescription() != null ? question.getNoSelectionDescription() : "");
        for (DynamicRowValues row : valuesList)
            descriptions.add(getRowDescription(row));
        // Example: rows described "A" and "B" with the no-selection text "None" give the entries
        // "None", "A", "B".
        comboValuesView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, descriptions));
    }

    @Override
    protected void bindNodeStateAnswer(MultiValuesQuestionTreeNode node, final QuestionAnswer answer,
                                       final DynamicRowValuesList<DynamicValuesComboQuestion> valuesList)
    {
        // The listener is removed first, so showing the stored value cannot be taken as a pick.
        comboValuesView.setOnItemClickListener(null);

        // A default answer shows nothing, and so does a key with no matching row, since both leave
        // selectedRow null.
        DynamicRowValues selectedRow = answer.isDefault() ? null : valuesList.getItemByKey(answer.getValue());
        // The false argument keeps the text view from filtering its suggestions on the text being
        // shown.
        comboValuesView.setText(selectedRow != null ? getRowDescription(selectedRow) : null, false);

        comboValuesView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position 0 is the no selection entry
                if (position == 0)
                {
                    answer.resetValue();
                    comboValuesView.setText(null, false);
                }
                else
                {
                    // Subtracting one skips the no-selection entry; for example, position 2 maps
                    // to row index 1.
                    DynamicRowValues row = valuesList.get(position - 1);
                    answer.setAnswerDescription(getRowDescription(row));
                    answer.setAnswerAttribute(row);
                    answer.setAnswerValue(row.getKey());
                }
            }
        });
    }

    private String getRowDescription(DynamicRowValues row)
    {
        // A missing or null field gives an empty description rather than the text "null".
        Object description = row.get(getQuestion().getDescriptionField());
        return description != null ? description.toString() : "";
    }

    @Override
    public DynamicRowValuesList<DynamicValuesComboQuestion> convertToTypedList(List<DynamicRowValues> list)
    {
        // The list is tied to the current question, so the question must be bound before this is
        // called.
        ValuesComboRowsValuesList valuesList = new ValuesComboRowsValuesList(getQuestion());
        valuesList.addAll(list);
        return valuesList;
    }

    @Override
    public DynamicRowValuesList<DynamicValuesComboQuestion> createEmptyList()
    {
        return new ValuesComboRowsValuesList(getQuestion());
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode node, boolean valid, String validationMessage)
    {
        // Only an invalid state sets an error; a valid one leaves the layout as it is until
        // bindQuestionAttributes turns errors off.
        if (!valid)
            TextInputLayoutHelper.setErrorStatus(comboInputLayout, validationMessage);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode node)
    {
        // Marked as required only when the node is required and the answer holds no value.
        if (node.getNodeState().isRequired() && !getAnswer().hasValue())
            TextInputLayoutHelper.setErrorStatus(comboInputLayout, R.string.required_field);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        comboInputLayout.setEnabled(node.getNodeState().isEnabled());
    }
}
