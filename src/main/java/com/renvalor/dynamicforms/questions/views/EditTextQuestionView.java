/*
 * Shows a single text answer in a Material text field and keeps textValue in step with it. The
 * configuration setters must run before onViewInflated, which applies input type, filters, enabled
 * state, the end icon and the padding focus listener. setValue and bindView push the stored text
 * into the field, and the watcher reports user edits back. When scanning is allowed, the end icon
 * starts a ZXing scan whose result comes back through onActivityResult into setValue. isValueValid
 * adds regex and pattern checks to the superclass result.
 */
package com.renvalor.dynamicforms.questions.views;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.questions.textpadding.PaddingTextRule;

import java.util.regex.Pattern;

public class EditTextQuestionView extends IntentQuestionView<String> {

    private int inputType;
    private InputFilter[] inputFilters;
    private Pattern pattern;
    private String regex;
    private boolean allowValueFromCode;
    /**
     * 0 means no limit: bindView turns the character counter on only for a positive value.
     */
    private int maxLength = 0;
    private boolean multiline;

    private EditText editText;
    private String textValue;
    private TextInputLayout inputLayout;
    private PaddingTextRule paddingRule;


    public void setPaddingRule(PaddingTextRule paddingRule) {
        this.paddingRule = paddingRule;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setFilters(InputFilter[] InputFilters) {
        this.inputFilters = InputFilters;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public void setAllowValueFromCode(boolean allowValueFromCode) {
        this.allowValueFromCode = allowValueFromCode;
    }

    public void setMaxLength(int maxLength) {
        // Integer.MAX_VALUE and values of 0 or less are ignored and keep the current limit; for
        // example setMaxLength(20) makes bindView show a counter out of 20, and a later
        // setMaxLength(-1) leaves it at 20.
        if (maxLength != Integer.MAX_VALUE && maxLength > 0) {
            this.maxLength = maxLength;
        }
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    @Override
    protected void onViewInflated(View view) {
        inputLayout = (TextInputLayout) view.findViewById(R.id.input_layout);

        if(allowValueFromCode) {

            inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            inputLayout.setEndIconDrawable(R.drawable.icon_qrcode_2);
            inputLayout.setEndIconOnClickListener(new OnCodeClickListener());
        }
        else
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);

        editText = (EditText) view.findViewById(R.id.input_edit_text);
        editText.setInputType(inputType);
        editText.setFilters(inputFilters);
        // The field's enabled and clickable states follow isEnabled as it stands at inflation.
        editText.setEnabled(isEnabled);
        editText.setSingleLine(!multiline);
        editText.setClickable(isEnabled);
        inputLayout.setEnabled(isEnabled);

        // The watcher is attached only for enabled questions, so a disabled field never reports
        // edits back as user changes.
        if (isEnabled)
        {
            editText.addTextChangedListener(watcher);
            if(paddingRule!=null){
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
                {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus)
                    {
                        // Padding is applied when focus leaves the field; setText fires the
                        // watcher, so the padded text becomes textValue and is notified as a user
                        // change.
                        if(hasFocus==false){
                            String content = editText.getText().toString();
                            editText.setText(paddingRule.padString(content));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void setViewDescription(String description) {
        inputLayout.setHelperText(description);
        // Helper text is shown only for a non-empty description, so a null or empty one hides the
        // helper row.
        inputLayout.setHelperTextEnabled(!TextUtils.isEmpty(description));
    }

    @Override
    public boolean hasValue() {
        return textValue != null && !textValue.isEmpty();
    }

    @Override
    public boolean isValueValid(errorInfo error) {
        boolean valid = super.isValueValid(error);

        // Pattern.matches compiles regex on every call; a null textValue is matched as an empty
        // string.
        String value = textValue != null ? textValue : "";
        // A failing regex and a failing pattern each add their own validation error, so one value
        // can produce two errors on top of any from the superclass.
        if (regex != null && !regex.isEmpty() && !Pattern.matches(regex, value)) {
            valid = false;

            errorItem err = new errorItem();
            err.setNativeErrorMessageId(R.string.value_does_not_match_regex);
            err.setErrorType(IErrorItem.errorType.Validation);
            error.addError(err);
        }

        if (pattern != null && !pattern.matcher(value).matches()) {
            valid = false;

            errorItem err = new errorItem();
            err.setNativeErrorMessageId(R.string.value_does_not_match_pattern);
            err.setErrorType(IErrorItem.errorType.Validation);
            error.addError(err);
        }

        return valid;
    }

    private class OnCodeClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            IntentIntegrator intentIntegrator = new IntentIntegrator(hostActivity);
            startActivityForResult(intentIntegrator.createScanIntent());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results for this view's request code are handled; a result with no contents leaves
        // the current value as it is.
        if (requestCode == REQUEST_CODE)
        {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if(result!=null)
                if(result.getContents()!=null)
                    setValue(result.getContents());
        }
    }



    @Override
    public void setErrorCondition(String error) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(error);
    }

    @Override
    public void clearErrorCondition() {
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.question_layout_short_text;
    }

    @Override
    public String getValue() {
        return textValue;
    }

    @Override
    public void setValue(String textValue) {
        this.textValue = textValue;
        // The change is notified with false, marking it as set from code, before bindView copies
        // it into the field.
        notifyValueChanged(textValue, false);

        bindView();
    }

    @Override
    public void resetValue() {
        // An empty string is stored rather than null because bindView writes only a non-null
        // textValue, so this still clears the visible text; hasValue treats it as no answer.
        setValue("");
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            textValue = editable.toString();
            // true marks this notification as a user edit, unlike the one in setValue.
            notifyValueChanged(textValue, true);
        }
    };

    @Override
    protected void bindView() {
        inputLayout.setHint(title);
        inputLayout.setEnabled(isEnabled);
        inputLayout.setCounterEnabled(maxLength > 0);
        inputLayout.setCounterMaxLength(maxLength);

        if (editText != null && textValue != null) {
            // The watcher is detached while setText runs so that writing the stored value does not
            // echo back through afterTextChanged as a user edit; it is reattached only when
            // enabled, matching onViewInflated.
            editText.removeTextChangedListener(watcher);
            editText.setText(textValue);
            if (isEnabled)
                editText.addTextChangedListener(watcher);
        }
    }
}
