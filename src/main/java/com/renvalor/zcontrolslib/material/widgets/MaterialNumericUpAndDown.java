/*
 * Holds an integer between a minimum and a maximum, edited either by typing or with plus and minus
 * buttons that move it by stepValue. Every path ends in bindNumber, which enables each button only
 * if one more step stays in range, clamps currentNumber and optionally rewrites the text. Button
 * clicks set ignoreTextChange while they rewrite the text, so the watcher skips their own write,
 * and then notify the listener themselves. Typed text is parsed and reported by the watcher.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.zcontrolslib.R;

public class MaterialNumericUpAndDown extends LinearLayout {

    private int minNumber;
    private int maxNumber;
    private int stepValue = 1;

    private int currentNumber;

    private TextInputLayout numberLayout;
    private Button plusButton;
    private Button minusButton;
    private EditText editNumberText;

    private OnNumberChangedListener onNumberChangedListener;

    private boolean ignoreTextChange;

    public MaterialNumericUpAndDown(Context context) {
        this(context, null);
    }

    public MaterialNumericUpAndDown(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialNumericUpAndDownStyle);
    }

    public MaterialNumericUpAndDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_numeric_up_and_down, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialNumericUpAndDown);
        minNumber = typedArray.getInteger(R.styleable.MaterialNumericUpAndDown_minNumber, 0);
        // The defaults give a range of 0 to Integer.MAX_VALUE. A maximum below the minimum is
        // raised to it, e.g. min 5 and max 3 become 5 to 5.
        maxNumber = typedArray.getInteger(R.styleable.MaterialNumericUpAndDown_maxNumber, Integer.MAX_VALUE);

        if (maxNumber < minNumber)
            maxNumber = minNumber;

        // The default value is clamped into range by the first bindNumber call.
        currentNumber = typedArray.getInteger(R.styleable.MaterialNumericUpAndDown_defaultValue, minNumber);

        typedArray.recycle();

        numberLayout = findViewById(R.id.number_layout);
        plusButton = findViewById(R.id.plus_button);
        minusButton = findViewById(R.id.minus_button);
        editNumberText = findViewById(R.id.number_edit_text);

        // Runs before the text watcher is attached, so the initial text reaches no listener.
        bindNumber(true);

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step may overshoot: with max 10, value 9 and step 5, the value becomes 14
                // and bindNumber clamps it to 10.
                if (currentNumber < maxNumber) {
                    currentNumber += stepValue;
                    ignoreTextChange = true;
                    bindNumber(true);
                    ignoreTextChange = false;

                    triggerNumberChanged();
                }
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentNumber > minNumber) {
                    currentNumber -= stepValue;
                    ignoreTextChange = true;
                    bindNumber(true);
                    ignoreTextChange = false;

                    triggerNumberChanged();
                }
            }
        });

        editNumberText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set only while a button click rewrites the text.
                if (ignoreTextChange) {
                    return;
                }
                try {
                    int number = Integer.parseInt(s.toString());

                    // input above the maximum is clamped and written back to the field; input
                    // below the minimum counts as the minimum but stays in the field, as more
                    // digits can still bring it in range
                    if (number > maxNumber) {
                        // Assigns the raw value and lets bindNumber clamp it and write the maximum
                        // back. That write re-enters this watcher, which takes the else branch and
                        // reports it: with max 10, a typed "25" shows "10" and reports 10.
                        currentNumber = number;
                        bindNumber(true);
                    } else {
                        currentNumber = Math.max(number, minNumber);
                        triggerNumberChanged();
                        // false keeps the user's text in the field, such as a below-minimum "3".
                        bindNumber(false);
                    }
                } catch (Exception ex) {
                    // Reached for empty or non-numeric text; the value stays as it was and no
                    // listener is told.
                    ex.printStackTrace();
                }
            }
        });
    }

    public void setOnNumberChangedListener(OnNumberChangedListener onNumberChangedListener) {
        this.onNumberChangedListener = onNumberChangedListener;
    }

    public TextInputLayout getNumberLayout() {
        return numberLayout;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /**
     * The text rewrite is not guarded by ignoreTextChange, so the watcher parses it and reports
     * the clamped value to the listener.
     */
    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
        bindNumber(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        plusButton.setEnabled(enabled);
        minusButton.setEnabled(enabled);
        numberLayout.setEnabled(enabled);
    }

    public void setMinNumber(int minNumber) {
        // The minimum never exceeds the current maximum, and setMaxNumber never drops below the
        // minimum, so min stays at most max.
        this.minNumber = Math.min(minNumber, maxNumber);
        bindNumber(true);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = Math.max(maxNumber, this.minNumber);
        bindNumber(true);
    }

    public void setStepValue(int stepValue) {
        // Button states follow the new step only on the next bindNumber call.
        this.stepValue = stepValue;
    }

    // region private methods
    private void triggerNumberChanged() {
        if (onNumberChangedListener != null) {
            onNumberChangedListener.onNumberChanged(currentNumber);
        }
    }

    private void bindNumber(boolean refreshNumber) {
        // Buttons are judged before clamping: at value 15 with max 10 and step 1, plus is disabled
        // and minus enabled, and then the value drops to 10.
        minusButton.setEnabled(currentNumber - stepValue >= minNumber);
        plusButton.setEnabled(currentNumber + stepValue <= maxNumber);

        currentNumber = Math.min(currentNumber, maxNumber);
        currentNumber = Math.max(currentNumber, minNumber);

        if (refreshNumber) {
            editNumberText.setText(String.valueOf(currentNumber));
        }
    }
    // endregion

    public interface OnNumberChangedListener {

        void onNumberChanged(int newNumber);
    }
}
