/*
 * Edits a time interval as two text fields, hours and minutes, inflated from a layout into this
 * ConstraintLayout. setCurrentInterval pushes a value into the fields through bindControl. User
 * typing flows the other way: the text watchers call bindInterval, which rebuilds currentInterval
 * and notifies the listener. When either field loses focus, both fields are rewritten from the
 * stored interval.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

public class MaterialIntervalText extends ConstraintLayout {

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialSpinner;
    private final TextInputLayout hoursLayout;
    private final TextInputLayout minutesLayout;
    /**
     * Hold the watchers last attached by addListeners, so removeListeners can detach exactly those
     * instances; each addListeners call creates new ones.
     */
    TextWatcher hoursTextWatcher;
    TextWatcher minutesTextWatcher;
    private EditText editTextHours;
    private EditText editTextMinutes;
    private OnIntervalChangedListener onIntervalChangedListener;
    private IHRInterval currentInterval;

    public MaterialIntervalText(Context context) {
        this(context, null);
    }

    public MaterialIntervalText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialSpinnerStyle);
    }

    public MaterialIntervalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        inflate(getContext(), R.layout.layout_material_interval_text, this);
        hoursLayout = findViewById(R.id.hours_layout);
        editTextHours = findViewById(R.id.hours_text);
        minutesLayout = findViewById(R.id.minutes_layout);
        editTextMinutes = findViewById(R.id.minutes_text);
        addListeners();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to both input layouts, since a ViewGroup's setEnabled does not reach
        // its children.
        super.setEnabled(enabled);
        hoursLayout.setEnabled(enabled);
        minutesLayout.setEnabled(enabled);
    }

    public void setCurrentInterval(IHRInterval currentInterval) {
        this.currentInterval = currentInterval;
        bindControl();
    }

    private void bindControl() {
        // Without detaching, setText would run bindInterval, replace currentInterval with a
        // reparsed copy and fire the listener for a change that did not come from the user.
        removeListeners();

        if (currentInterval != null) {
            // Zero-padded to at least two digits, e.g. 7 hours shows as "07".
            editTextHours.setText(String.format("%1$02d", currentInterval.toHours()));
            // The minutes field shows the remainder of toMinutes() by 60 without sign: 135 gives
            // 15, and -135 gives -15 before Math.abs turns it into 15.
            editTextMinutes.setText(String.format("%1$02d", Math.abs(currentInterval.toMinutes() % 60)));
        } else {
            editTextHours.setText(null);
            editTextMinutes.setText(null);
        }

        addListeners();
    }

    /**
     * Parses both fields into a new HRInterval and reports it. An empty field counts as 0, so
     * clearing the hours while minutes read "30" yields HRInterval(0, 30). Text that is not a
     * plain long makes Long.parseLong throw.
     */
    private void bindInterval() {
        String hoursText = editTextHours.getText().toString();
        String minutesText = editTextMinutes.getText().toString();

        if (hoursText.equals(""))
            hoursText = "0";

        if (minutesText.equals(""))
            minutesText = "0";

        currentInterval = new HRInterval(Long.parseLong(hoursText), Long.parseLong(minutesText));

        if (onIntervalChangedListener != null) {
            onIntervalChangedListener.onIntervalChanged(currentInterval);
        }
    }

    public IHRInterval getCurrentInterval() {
        return this.currentInterval;
    }

    public void setOnIntervalChangedListener(OnIntervalChangedListener onIntervalChangedListener) {
        this.onIntervalChangedListener = onIntervalChangedListener;
    }

    private void addListeners() {
        hoursTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every hours edit, so the listener sees each intermediate value, e.g. 1
                // and then 12 while "12" is typed.
                bindInterval();

                // move to the minutes field once two hour digits have been typed
                if (s.length() == 2 && editTextHours.hasFocus() && before != count)
                    editTextMinutes.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editTextHours.addTextChangedListener(hoursTextWatcher);

        // Leaving the hours field rewrites both fields from currentInterval, so a typed "5" is
        // shown as "05".
        editTextHours.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    bindControl();
            }
        });

        minutesTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Minutes are reported from afterTextChanged on every edit and, unlike hours,
                // never move focus.
                bindInterval();
            }
        };
        editTextMinutes.addTextChangedListener(minutesTextWatcher);

        editTextMinutes.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    bindControl();
            }
        });
    }

    private void removeListeners() {
        editTextHours.removeTextChangedListener(hoursTextWatcher);
        editTextMinutes.removeTextChangedListener(minutesTextWatcher);
    }

    public TextInputLayout getHoursLayout() {
        return this.hoursLayout;
    }

    public TextInputLayout getMinutesLayout() {
        return this.minutesLayout;
    }

    /**
     * Receives each interval built from user input; values set through setCurrentInterval are not
     * reported.
     */
    public interface OnIntervalChangedListener {
        void onIntervalChanged(IHRInterval interval);
    }
}
