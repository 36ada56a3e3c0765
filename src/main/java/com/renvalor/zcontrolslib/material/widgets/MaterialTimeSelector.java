/*
 * Time input field: clicking the text field or the end icon opens a MaterialTimePicker preset to
 * the current time. A confirmed pick becomes the new time only if every registered validator
 * accepts it. An accepted time is stored, written to the field in the chosen format and reported
 * to the time listener. The fragment manager that shows the picker is resolved from the host once,
 * at construction. A default min/max validator is always first in the list, even after
 * clearTimeValidators.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class MaterialTimeSelector extends FixTextInputLayoutUnClickableEndIcon {
    public interface OnTimeChangedListener {
        void onTimeChanged(IHRTime newTime);
    }

    public interface TimeValidator {
        boolean isTimeValid(IHRTime time);
    }

    private class DefaultTimeValidator implements TimeValidator {
        @Override
        public boolean isTimeValid(IHRTime time) {
            // Each bound is widened by one minute so that, if before and after are strict, a time
            // equal to the bound passes. For example, with minTime 08:30, the time 08:30 is after
            // 08:29 and is accepted, while 08:29 is not. A null bound leaves that side open.
            boolean isMinTimeValid = (minTime != null ? minTime.addMinutes(-1).before(time) : true);

            return (isMinTimeValid  && (maxTime != null ? maxTime.addMinutes(1).after(time) : true));
        }
    }

    private class OnOpenPickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            openPicker();
        }
    }

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialTimeSelector;
    private static final String TIME_PICKER_TAG = "timePicker";

    private EditText editText;
    private IHRTime minTime;
    private IHRTime maxTime;
    private IHRTime currentTime;
    /**
     * Format code passed to toFormattedString; it stays 0 unless the timeFormat attribute or
     * setFormat changes it.
     */
    private int format;
    private CharSequence title;
    private OnTimeChangedListener onTimeChangedListener;
    private FragmentManager fragmentManager;
    private List<TimeValidator> timeValidators;

    public MaterialTimeSelector(@NonNull Context context) {
        this(context, null);
    }

    public MaterialTimeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.materialTimeSelectorStyle);
    }

    public MaterialTimeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created before anything else so that addTimeValidator, called below, can use it.
        timeValidators = new ArrayList<>();
        this.format = 0;

        context = getContext();
        // Resolved once, and every picker is shown through this manager, so the view must be
        // created in a context whose host activity supplies a support fragment manager.
        fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager();

        inflate(context, R.layout.layout_material_date_selector, this);

        editText = (EditText) findViewById(R.id.date_text);
        editText.setOnClickListener(new OnOpenPickerClickListener());
        setEndIconOnClickListener(new OnOpenPickerClickListener());

        // Starts as the layout's hint and is replaced by pickerTimeTitle if that attribute is
        // given; the picker itself takes its title from the current hint.
        title = getHint();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialTimeSelector, defStyleAttr, DEF_STYLE_RES);

            if (a.hasValue(R.styleable.MaterialTimeSelector_pickerTimeTitle)) {
                this.title = a.getString(R.styleable.MaterialTimeSelector_pickerTimeTitle);
            }

            this.format = a.getInt(R.styleable.MaterialTimeSelector_timeFormat, 0);

            a.recycle();
        }

        addTimeValidator(new DefaultTimeValidator());
    }

    public void setMinTime(IHRTime minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(IHRTime maxTime) {
        this.maxTime = maxTime;
    }

    public IHRTime getCurrentTime() {
        return currentTime;
    }

    /**
     * Sets and displays the time without running validators or calling the listener; null clears
     * the text.
     */
    public void setCurrentTime(IHRTime currentDate) {
        this.currentTime = currentDate;

        if (currentDate != null) {
            editText.setText(currentDate.toFormattedString(this.format));
        }
        else {
            editText.setText(null);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        this.setHint(title);
    }

    /**
     * Takes effect from the next setCurrentTime; text already shown keeps its old format.
     */
    public void setFormat(int format) {
        this.format = format;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * The default validator is added back so the min and max limits are still enforced after
     * clearing.
     */
    public void clearTimeValidators() {
        timeValidators.clear();
        addTimeValidator(new DefaultTimeValidator());
    }

    public void addTimeValidator(TimeValidator dateValidator) {
        timeValidators.add(dateValidator);
    }

    private void openPicker() {
        IHRTime initialTime = currentTime;
        // With no current time, the picker opens at HRTime.zero().
        if (initialTime == null) {
            initialTime = HRTime.zero();
        }
        // The 12- or 24-hour clock follows the system preference from ZPrefsContext, independent
        // of the display format.
        final MaterialTimePicker picker = new MaterialTimePicker.Builder()
            .setTimeFormat((ZPrefsContext.get().isSystem24HourFormat() ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H))
            .setHour(initialTime.getHourOfDay())
            .setMinute(initialTime.getMinute())
            .setTitleText(getHint())
            .build();

        picker.addOnPositiveButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = picker.getHour();
                int minute = picker.getMinute();
                // Seconds are always 0, because only hour and minute are read from the picker.
                HRTime selectedTime = new HRTime(hour, minute, 0);

                boolean isValid = true;

                // Validators run in insertion order and stop at the first rejection; a rejected
                // pick is dropped silently, leaving the current time unchanged and the listener
                // uncalled.
                for (TimeValidator timeValidator : timeValidators) {
                    if (timeValidator.isTimeValid(selectedTime) == false) {
                        isValid = false;
                        break;
                    }
                }
                if (isValid) {
                    setCurrentTime(selectedTime);

                    if (onTimeChangedListener != null) {
                        onTimeChangedListener.onTimeChanged(selectedTime);
                    }
                }
            }
        });
        picker.show(fragmentManager, TIME_PICKER_TAG);
    }
}
