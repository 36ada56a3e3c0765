/*
 * A deprecated text input layout that wraps a decimal number field, uses the layout hint as its
 * title and exposes the field's numeric value through delegating getters and setters. Construction
 * inflates the field, reads the title attribute and subscribes to the field's value changes. It
 * forwards to OnValueChangedListener only those changes the field marks as made by the user.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;

/**
 * @deprecated
 *
 * <strong>NumberInputAndTitleView</strong> is a number input view with a title
 */
@Deprecated
public class NumberInputAndTitleView extends TextInputLayout {
    public interface OnValueChangedListener {
        public void onValueChanged(double value);
    }

    private DecimalInputEditText textInput;

    private OnValueChangedListener onValueChangedListener;

    public void setTitle(String title) {
        this.setHint(title);
    }

    public void setTitle(int titleId) {
        this.setHint(getContext().getString(titleId));
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public NumberInputAndTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public NumberInputAndTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public NumberInputAndTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates layout_number_input into this layout and keeps its decimal field. With no attrs, as
     * from the code constructor, no title is read, and a missing title attribute gives a null
     * hint.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_number_input, this);
        this.textInput = findViewById(R.id.tv_text_input);

        if (attrs != null) {

            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            String title = a.getString(R.styleable.FormsCustomView_title);
            this.setHint(title);
            a.recycle();
        }

        // Only changes flagged as coming from the user reach the listener, and none reach it while
        // no listener is set.
        this.textInput
                .setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
                    @Override
                    public void onDecimalValueChanged(double value, boolean changedFromUser) {
                        if (changedFromUser) {
                            if (onValueChangedListener != null) {
                                onValueChangedListener.onValueChanged(value);
                            }
                        }
                    }
                });

    }

    public void setDecimalPoints(int decimalPoints) {
        this.textInput.setDecimalPoints(decimalPoints);
    }

    public void setAsText(int text) {
        this.textInput.setValue(text);
    }

    public void setAsText(double text) {
        this.textInput.setValue(text);
    }

    /**
     * Disables this whole layout through setEnabled(false), not only the inner field.
     */
    public void disableEdit() {
        this.setEnabled(false);
    }

    public void reset() {
        this.textInput.setValue(0.0);
    }

    public void setValue(double value) {
        this.textInput.setValue(value);
    }

    public double getValue() {
        return this.textInput.getValue();
    }

    /**
     * true requests focus for the inner field, and false clears focus from that field.
     */
    public void acquireFocus(boolean acquire) {
        if (acquire) {
            this.textInput.requestFocus();
        } else {
            this.textInput.clearFocus();
        }
    }
}
