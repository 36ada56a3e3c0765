/*
 * Shows a numeric question as a text field paired with a Material slider, with both widgets
 * editing one integer or double answer. bindQuestion configures the hint, helper text, input type,
 * text filters and slider range from the question; bindNodeStateAnswer then loads the stored or
 * default value and attaches the change listeners. A user change from either widget goes through
 * updateAnswerValue, which clamps it to the question's range, stores it in the answer and writes
 * it back to both widgets so they stay in step. The listeners live in fields so a later bind or a
 * recycle can detach the same instances.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;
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
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class NumberSliderQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicNumericQuestion, QuestionAnswer> {

    private final Slider slider;
    private final TextInputLayout numericInputLayout;
    private final DecimalInputEditText numericInputEditText;
    // Held as fields so bindNodeStateAnswer and onHolderRecycled can detach exactly the instances
    // attached at the last bind.
    private DecimalInputEditText.OnDecimalValueChangedListener onDecimalValueChangedListener;
    private Slider.OnChangeListener sliderChangeListener;

    protected NumberSliderQuestionViewHolder(View itemView) {
        super(itemView);
        slider = itemView.findViewById(R.id.slider);
        numericInputLayout = itemView.findViewById(R.id.numeric_input_layout);
        numericInputEditText = itemView.findViewById(R.id.decimal_input_edit_text);
    }

    // Only the text field layout receives margin and input-layout styling; the slider gets
    // neither.
    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        return Collections.singletonList(numericInputLayout);
    }

    @Override
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes() {
        return Collections.singletonList(numericInputLayout);
    }

    // The layout is inflated with attachToRoot false because RecyclerView attaches item views
    // itself.
    public static NumberSliderQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_integer_slider, parent, false);
        return new NumberSliderQuestionViewHolder(view);
    }

    @Override
    protected void bindQuestion(DynamicNumericQuestion question) {
        numericInputLayout.setHint(question.getQuestionTitle());
        // Helper text appears only when the question asks for it and the description is non-empty;
        // a null or empty description keeps the helper line hidden even when the flag is set.
        if (question.isDisplayHelper()) {
            numericInputLayout.setHelperText(question.getQuestionDescription());
            numericInputLayout.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        } else {
            numericInputLayout.setHelperTextEnabled(false);
        }
        // Clears any error left by a previous question on this recycled holder, since
        // bindItemNodeValidity and bindItemNodeRequirement only ever set errors.
        numericInputLayout.setErrorEnabled(false);

        numericInputEditText.setInputType(getInputType(question));
        numericInputEditText.setFilters(buildFilters(question));
        numericInputEditText.setDecimalPoints(question.getDecimalPoints());
        // The step is cast to int for rounding, so a step of 2.0 gives 2 and a step of 0.5 gives
        // 0.
        numericInputEditText.setRoundValue((int) question.getStepValue());

        // The slider takes its range and step from the same question bounds as the text filters,
        // so both widgets accept the same interval.
        slider.setValueTo((float) question.getMaxValue());
        slider.setValueFrom((float) question.getMinValue());
        slider.setStepSize((float) question.getStepValue());
    }

    private boolean isInBounds(double value) {
        return value < getQuestion().getMinValue() && value > getQuestion().getMaxValue();
    }

    // Clamps first, then stores, then updates the widgets. With min 0 and max 10, an input of 12
    // becomes 10 and an input of -3 becomes 0, and that value goes to the answer and to both
    // widgets.
    private void updateAnswerValue(double value) {
        if (value < getQuestion().getMinValue()) {
            value = getQuestion().getMinValue();
        } else if (value > getQuestion().getMaxValue()) {
            value = getQuestion().getMaxValue();
        }

        // An integer answer stores the truncated value, so 3.7 is stored as 3 while both widgets
        // receive 3.7; an answer of any other type is left unchanged.
        if (getAnswer() instanceof IntegerQuestionAnswer) {
            ((IntegerQuestionAnswer) getAnswer()).setValue((int) value);
        } else if (getAnswer() instanceof DoubleQuestionAnswer) {
            ((DoubleQuestionAnswer) getAnswer()).setValue(value);
        }
        // This slider.setValue is programmatic, so the slider reports fromUser as false and
        // sliderChangeListener does not call this method again.
        numericInputEditText.setValue(value);
        slider.setValue((float) value);
    }

    // updateAnswerValue runs unconditionally afterwards, so the answer and both widgets end up
    // with the clamped value whatever the preceding check decides.
    private void initValue(double defaultValue) {
        if (isInBounds(defaultValue)) {
            numericInputEditText.setValue(defaultValue);
            slider.setValue((float) defaultValue);
        }
        updateAnswerValue(defaultValue);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, QuestionAnswer answer) {
        // N.B. Rimozione del listener dello slider per evitare di generare trigger successivi che potrebbero
        // compromettere il comportamento corretto dell'editor.
        numericInputEditText.setOnDecimalValueChangedListener(onDecimalValueChangedListener);
        slider.removeOnChangeListener(sliderChangeListener);

        // A stored answer is restored as is. A default answer is initialised to the question
        // minimum; when its default already equals that minimum only the widgets are set.
        if (!answer.isDefault()) {
            // The stored value is either a boxed Integer, which is widened to double, or is cast
            // directly to Double. Both then pass through initValue's clamping.
            if (answer.getValue() instanceof Integer) {
                initValue((double) (Integer) answer.getValue());
            } else {
                initValue((Double) answer.getValue());
            }
        } else {
            // Valore di default.
            if (answer instanceof IntegerQuestionAnswer) {
                if (((IntegerQuestionAnswer) answer).getDefaultValue() != getQuestion().getMinValue()) {
                    initValue(getQuestion().getMinValue());
                } else {
                    numericInputEditText.setValue(getQuestion().getMinValue());
                    slider.setValue((float) getQuestion().getMinValue());
                }
            } else if (answer instanceof DoubleQuestionAnswer) {
                if (((DoubleQuestionAnswer) answer).getDefaultValue() != getQuestion().getMinValue()) {
                    initValue(getQuestion().getMinValue());
                } else {
                    numericInputEditText.setValue(getQuestion().getMinValue());
                    slider.setValue((float) getQuestion().getMinValue());
                }
            }
        }

        // New listeners are created on every bind; they write through updateAnswerValue, which
        // uses getAnswer() rather than the answer parameter. Only edits flagged clientChanged
        // reach the answer.
        onDecimalValueChangedListener = (value, clientChanged) -> {
            if (clientChanged) {
                updateAnswerValue(value);
            }
        };
        // The check on fromUser keeps programmatic slider updates, including those made in
        // updateAnswerValue, from being written back into the answer.
        sliderChangeListener = (slider, value, fromUser) -> {
            if (fromUser) {
                updateAnswerValue((double) value);
            }
        };

        // The listeners are attached only after the value has been loaded, so loading cannot reach
        // them.
        numericInputEditText.setOnDecimalValueChangedListener(onDecimalValueChangedListener);
        slider.addOnChangeListener(sliderChangeListener);
    }

    @Override
    public void onHolderRecycled() {
        // Both listeners are detached and dropped so that no widget event on the idle holder
        // changes an answer; the next bindNodeStateAnswer installs fresh ones.
        super.onHolderRecycled();

        numericInputEditText.setOnDecimalValueChangedListener(null);
        slider.removeOnChangeListener(sliderChangeListener);
        onDecimalValueChangedListener = null;
        sliderChangeListener = null;
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String errorMessage) {
        // This only sets an error. A valid result leaves any earlier error shown until
        // bindQuestion disables errors again.
        if (!isValid) {
            TextInputLayoutHelper.setErrorStatus(numericInputLayout, errorMessage);
        }
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState) {
        if (nodeState.getNodeState().isRequired()) {
            // The required-field error appears only when the node is required and the answer holds
            // no value.
            if (!getAnswer().hasValue()) {
                TextInputLayoutHelper.setErrorStatus(numericInputLayout, R.string.required_field);
            }
        }
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState) {
        // The text field and the slider both follow the node's enabled flag.
        numericInputLayout.setEnabled(nodeState.getNodeState().isEnabled());
        slider.setEnabled(nodeState.getNodeState().isEnabled());
    }

    // Flags are OR-ed onto TYPE_CLASS_NUMBER: a signed decimal question gets the number class plus
    // SIGNED and DECIMAL, while a question with neither flag accepts plain digits only.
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
        // The array is sized to the filters that are actually used. With maxDigits 5 it holds the
        // digit filter at index 0 and the range filter at index 1; with maxDigits 0 it holds only
        // the range filter at index 0.
        InputFilter[] result = new InputFilter[question.getMaxDigits() > 0 ? 2 : 1];
        int index = 0;

        if (question.getMaxDigits() > 0) {
            result[index++] = new InputFilterMaxDigits(question.getMaxDigits());
        }

        result[index] = new InputFilterMinMax(question.getMinValue(), question.getMaxValue());

        return result;
    }
}
