/*
 * Binds a numeric question to a single text field whose text is parsed into an integer or double
 * answer. bindQuestion sets the hint, helper text, clear-text icon, input type and filters.
 * bindNodeStateAnswer writes the stored value into the field and then attaches a fresh text
 * watcher that parses every change into the answer. The watcher is kept in a field so the next
 * bind or a recycle can remove it before the field is rewritten or the holder is reused.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DoubleQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.inputfilters.InputFilterMaxDigits;
import com.renvalor.zcontrolslib.inputfilters.InputFilterMinMax;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class NumericQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicNumericQuestion, QuestionAnswer> {

    // This layout is the only target for margin and input-layout styling, and it is also where
    // errors and the enabled state are applied.
    private final TextInputLayout numericInputLayout;
    private final TextInputEditText numericInputEditText;
    private SimpleTextWatcher textWatcher;

    protected NumericQuestionViewHolder(View itemView) {
        super(itemView);
        numericInputLayout = itemView.findViewById(R.id.numeric_input_layout);
        numericInputEditText = itemView.findViewById(R.id.decimal_input_edit_text);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        return Collections.singletonList(numericInputLayout);
    }

    @Override
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes() {
        return Collections.singletonList(numericInputLayout);
    }

    public static NumericQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_numeric_input, parent, false);
        return new NumericQuestionViewHolder(view);
    }

    @Override
    protected void bindQuestion(DynamicNumericQuestion question) {
        numericInputLayout.setHint(question.getQuestionTitle());
        // Helper text appears only when requested and the description is non-empty.
        if (question.isDisplayHelper()) {
            numericInputLayout.setHelperText(question.getQuestionDescription());
            numericInputLayout.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        } else {
            numericInputLayout.setHelperTextEnabled(false);
        }
        // Clears any error from a previous question; the validity and requirement methods only set
        // errors.
        numericInputLayout.setErrorEnabled(false);
        // The clear icon empties the text, which the watcher then turns into a reset answer.
        numericInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);

        numericInputEditText.setInputType(getInputType(question));
        numericInputEditText.setFilters(buildFilters(question));
    }

    // A signed decimal question gets the number class plus SIGNED and DECIMAL; with neither flag,
    // only digits are accepted.
    private int getInputType(DynamicNumericQuestion question) {
        int inputType = InputType.TYPE_CLASS_NUMBER;

        if (question.isSigned()) {
            inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }

        if (question.isDecimal()) {
            inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }

        return inputType;
    }

    private InputFilter[] buildFilters(DynamicNumericQuestion question) {
        // With maxDigits 5 the array holds the digit filter at index 0 and the range filter at
        // index 1; with maxDigits 0 or less, only the range filter at index 0.
        InputFilter[] result = new InputFilter[question.getMaxDigits() > 0 ? 2 : 1];
        int index = 0;

        if (question.getMaxDigits() > 0) {
            result[index++] = new InputFilterMaxDigits(question.getMaxDigits());
        }

        result[index] = new InputFilterMinMax(question.getMinValue(), question.getMaxValue());

        return result;
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final QuestionAnswer answer) {
        // The old watcher captured the previous bind's answer, so it must be removed before
        // setText, or writing this answer's text would overwrite or reset that earlier answer.
        numericInputEditText.removeTextChangedListener(textWatcher);
        if (!answer.isDefault()) {
            // Answers of other types leave the text null, which clears the field in the same way
            // as a default answer.
            String text = null;
            if (answer instanceof DoubleQuestionAnswer) {
                // Double.toString renders 2 as "2.0", so a whole double value shows a trailing
                // ".0".
                text = Double.toString((Double) answer.getValue());
            } else if (answer instanceof IntegerQuestionAnswer) {
                text = Integer.toString((Integer) answer.getValue());
            }
            numericInputEditText.setText(text);
        } else {
            numericInputEditText.setText(null);
        }

        // The watcher captures this bind's answer and reparses the whole text after every edit.
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (answer instanceof DoubleQuestionAnswer) {
                    try {
                        // Empty or partial text such as "", "-" or "." throws
                        // NumberFormatException and resets the answer, so an empty field means no
                        // value and a required node is then flagged.
                        double value = Double.parseDouble(editable.toString());
                        ((DoubleQuestionAnswer) answer).setValue(value);
                    } catch (NumberFormatException e) {
                        answer.resetValue();
                        e.printStackTrace();
                    }
                } else if (answer instanceof IntegerQuestionAnswer) {
                    try {
                        // Integer.parseInt also rejects "1.5" and values outside the int range,
                        // such as "3000000000"; both reset the answer.
                        int value = Integer.parseInt(editable.toString());
                        ((IntegerQuestionAnswer) answer).setValue(value);
                    } catch (NumberFormatException e) {
                        answer.resetValue();
                        e.printStackTrace();
                    }
                }
            }
        };
        numericInputEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onHolderRecycled() {
        super.onHolderRecycled();

        // Removing and dropping the watcher stops a recycled holder from writing edits into the
        // answer it was last bound to.
        numericInputEditText.removeTextChangedListener(textWatcher);
        textWatcher = null;
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String errorMessage) {
        // Only sets an error; a valid result keeps any earlier error until bindQuestion runs
        // again.
        if (!isValid) {
            TextInputLayoutHelper.setErrorStatus(numericInputLayout, errorMessage);
        }
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState) {
        if (nodeState.getNodeState().isRequired()) {
            // The required-field error is set only for a required node whose answer has no value.
            if (!getAnswer().hasValue()) {
                TextInputLayoutHelper.setErrorStatus(numericInputLayout, R.string.required_field);
            }
        }
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState) {
        numericInputLayout.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
