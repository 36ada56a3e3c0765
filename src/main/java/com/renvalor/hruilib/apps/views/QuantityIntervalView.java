/*
 * Hour-block input built in code as a vertical layout: a header with a title and an optional
 * switch, a start/end button row, a quantity button and a reason spinner. inputType decides
 * whether the interval row or the quantity button is shown. Each button opens a 24-hour
 * TimePickerDialog, and the picked value is rounded, stored through its setter and then reported
 * to OnQuantityIntervalChanged. refresh re-renders texts, visibility and enabled states from the
 * fields, and every setter that changes what is shown calls it. The inputs are usable only when
 * both the switch-driven enabled flag and forcedEnabled are true.
 */
package com.renvalor.hruilib.apps.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of a block of hours, either as a quantity (input type 0) or as a start-end interval
 * (input type 1), with the reason it is booked on. An optional switch turns the block on and off.
 */
public class QuantityIntervalView extends LinearLayout {

    public interface OnQuantityIntervalChanged {
        void onStampPairChanged(IHRStampPair pair);

        void onQuantityChanged(IHRInterval quantityDuration);

        void onViewEnabledChanged(boolean enabled);
    }

    public interface OnReasonSelectedChanged {
        void onReasonSelectedChanged(IHREmployeeReason reason, boolean addOnNew);
    }

    /**
     * refresh compares against these two values only, so any other input type hides both the
     * interval row and the quantity button.
     */
    private static final int INPUT_TYPE_QUANTITY = 0;
    private static final int INPUT_TYPE_INTERVAL = 1;

    private final TextView titleView;
    private final SwitchCompat enableSwitch;
    private final View intervalRow;
    private final Button startButton;
    private final Button endButton;
    private final Button quantityButton;
    private final Spinner reasonSpinner;

    private int inputType = INPUT_TYPE_QUANTITY;
    private int roundingMinutes;
    /**
     * Stored and returned only; nothing in this view reads it.
     */
    private IHRReason.TimesheetUsage timesheetUsage;
    /**
     * Null shows "--:--" on both interval buttons.
     */
    private IHRStampPair stampPairInterval;
    private IHRInterval timeQuantity;
    /**
     * Holds the reasons in the same order as the spinner's adapter, so a spinner position indexes
     * this list directly.
     */
    private final List<IHREmployeeReason> reasons = new ArrayList<>();
    private IHREmployeeReason selectedReason;
    /**
     * Follows setEnabled and therefore the switch.
     */
    private boolean inputEnabled = true;
    /**
     * Set from outside and overrides inputEnabled; it alone decides whether the switch itself can
     * be used.
     */
    private boolean forcedEnabled = true;

    private OnQuantityIntervalChanged onQuantityIntervalChanged;
    private OnReasonSelectedChanged onReasonSelectedChanged;

    public QuantityIntervalView(Context context) {
        this(context, null);
    }

    public QuantityIntervalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        // Weight 1 with width 0 lets the title take the free space and pushes the switch to the
        // end.
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        enableSwitch = new SwitchCompat(context);
        enableSwitch.setVisibility(GONE);
        header.addView(enableSwitch);
        addView(header);

        LinearLayout interval = new LinearLayout(context);
        startButton = new Button(context);
        endButton = new Button(context);
        interval.addView(startButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        interval.addView(endButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        intervalRow = interval;
        addView(interval);

        quantityButton = new Button(context);
        addView(quantityButton);

        reasonSpinner = new Spinner(context);
        addView(reasonSpinner);

        // Turning the switch off disables the inputs but not the switch, since refresh ties the
        // switch only to forcedEnabled, so the user can turn the block back on.
        enableSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                setEnabled(isChecked);
                if (onQuantityIntervalChanged != null)
                    onQuantityIntervalChanged.onViewEnabledChanged(isChecked);
            }
        });
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no interval yet, the dialog opens at 00:00.
                pickTime(stampPairInterval == null ? 0 : stampPairInterval.getStartTime().getHour(),
                        stampPairInterval == null ? 0 : stampPairInterval.getStartTime().getMinute(), true);
            }
        });
        endButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(stampPairInterval == null ? 0 : stampPairInterval.getEndTime().getHour(),
                        stampPairInterval == null ? 0 : stampPairInterval.getEndTime().getMinute(), false);
            }
        });
        quantityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is edited as a time of day; for example, 90 minutes opens the
                // dialog at 1 and 30.
                long minutes = timeQuantity == null ? 0 : timeQuantity.toMinutes();
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        IHRInterval quantity = new HRInterval(hourOfDay, minute);
                        // With 15 rounding minutes, a pick of 1:37 (97 minutes) becomes 1:30,
                        // since 90 is 7 minutes away and 105 is 8.
                        if (roundingMinutes > 0)
                            quantity = quantity.nearestToMinute(roundingMinutes);
                        // The value is stored before the listener runs, so getTimeQuantity already
                        // returns it inside the callback.
                        setTimeQuantity(quantity);
                        if (onQuantityIntervalChanged != null)
                            onQuantityIntervalChanged.onQuantityChanged(timeQuantity);
                    }
                }, (int) (minutes / 60), (int) (minutes % 60), true).show();
            }
        });
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                IHREmployeeReason reason = reasons.get(position);
                // Compared by reference: since setSelectedReason stores the reason before moving
                // the spinner, the callback that move causes finds them equal and does not notify,
                // and addOnNew is always false from here.
                if (reason != selectedReason) {
                    selectedReason = reason;
                    if (onReasonSelectedChanged != null)
                        onReasonSelectedChanged.onReasonSelectedChanged(reason, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first render shows the quantity button, with the interval row hidden, because
        // inputType starts at 0.
        refresh();
    }

    /**
     * The picked time replaces only its own end and keeps the other; with no pair yet, both ends
     * take it. For example, picking 08:00 as start gives 08:00-08:00, and then 12:00 as end gives
     * 08:00-12:00. Nothing checks that the end is after the start.
     */
    private void pickTime(int hour, int minute, final boolean start) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                IHRTime time = new HRTime(hourOfDay, minuteOfHour, 0);
                if (roundingMinutes > 0)
                    time = time.nearestToMinute(roundingMinutes);
                IHRSpecializedTime picked = new HRSpecializedTime(time);
                IHRSpecializedTime startTime = start ? picked : (stampPairInterval == null ? picked : stampPairInterval.getStartTime());
                IHRSpecializedTime endTime = start ? (stampPairInterval == null ? picked : stampPairInterval.getEndTime()) : picked;
                setStampPairInterval(new HRStampPair(startTime, endTime));
                if (onQuantityIntervalChanged != null)
                    onQuantityIntervalChanged.onStampPairChanged(stampPairInterval);
            }
        }, hour, minute, true).show();
    }

    private void refresh() {
        boolean enabled = inputEnabled && forcedEnabled;
        intervalRow.setVisibility(inputType == INPUT_TYPE_INTERVAL ? VISIBLE : GONE);
        quantityButton.setVisibility(inputType == INPUT_TYPE_QUANTITY ? VISIBLE : GONE);
        startButton.setText(stampPairInterval == null ? "--:--" : stampPairInterval.getStartTime().toShortString());
        endButton.setText(stampPairInterval == null ? "--:--" : stampPairInterval.getEndTime().toShortString());
        quantityButton.setText(timeQuantity == null ? "--:--" : timeQuantity.toShortString());
        startButton.setEnabled(enabled);
        endButton.setEnabled(enabled);
        quantityButton.setEnabled(enabled);
        reasonSpinner.setEnabled(enabled);
        // The switch does not depend on inputEnabled, so it stays usable while the block is
        // switched off.
        enableSwitch.setEnabled(forcedEnabled);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        refresh();
    }

    public void setTimesheetUsage(IHRReason.TimesheetUsage timesheetUsage) {
        this.timesheetUsage = timesheetUsage;
    }

    public IHRReason.TimesheetUsage getTimesheetUsage() {
        return timesheetUsage;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Picked times and quantities are rounded to the nearest multiple of these minutes; 0 keeps
     * them as picked.
     */
    public void setRoundingMinutes(int roundingMinutes) {
        this.roundingMinutes = roundingMinutes;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also called by the switch listener; called from outside, it changes the inputs without
        // moving the switch.
        super.setEnabled(enabled);
        inputEnabled = enabled;
        refresh();
    }

    /**
     * False makes the whole view read-only, its switch included, whatever its enabled state.
     */
    public void setForcedEnabled(boolean forcedEnabled) {
        this.forcedEnabled = forcedEnabled;
        refresh();
    }

    public void setShowSwitch(boolean showSwitch) {
        enableSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
    }

    /**
     * Sets the switch without telling the listener.
     */
    public void setSwitchChecked(boolean checked) {
        // Only the listener call is suppressed: setChecked still triggers onCheckedChanged, which
        // still enables or disables the inputs, and setting the switch to its current state
        // triggers nothing.
        OnQuantityIntervalChanged listener = onQuantityIntervalChanged;
        onQuantityIntervalChanged = null;
        enableSwitch.setChecked(checked);
        onQuantityIntervalChanged = listener;
    }

    public void setStampPairInterval(IHRStampPair stampPairInterval) {
        // Setters store and render only; the listener hears only values picked in the dialogs.
        this.stampPairInterval = stampPairInterval;
        refresh();
    }

    public IHRStampPair getStampPairInterval() {
        return stampPairInterval;
    }

    public void setTimeQuantity(IHRInterval timeQuantity) {
        this.timeQuantity = timeQuantity;
        refresh();
    }

    public IHRInterval getTimeQuantity() {
        return timeQuantity;
    }

    /**
     * Fills the reason choice; the selected reason stays when it is among them.
     */
    public void setReasons(List<IHREmployeeReason> reasons, boolean saveTimesheet) {
        this.reasons.clear();
        if (reasons != null)
            this.reasons.addAll(reasons);
        List<String> descriptions = new ArrayList<>();
        for (IHREmployeeReason reason : this.reasons)
            descriptions.add(reason.getDescription(getContext()));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, descriptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(adapter);
        // contains uses equals; a selected reason with no equal in the new list becomes null, and
        // indexOf then finds no position, so the spinner stays where the new adapter put it.
        if (!this.reasons.contains(selectedReason))
            selectedReason = null;
        setSelectedReason(selectedReason);
    }

    /**
     * Selects the reason without telling the listener.
     */
    public void setSelectedReason(IHREmployeeReason reason) {
        selectedReason = reason;
        // When the reason is not in the list, it is still stored as selected but the spinner
        // selection is left unchanged; the false argument avoids animating the change.
        int position = reasons.indexOf(reason);
        if (position >= 0)
            reasonSpinner.setSelection(position, false);
    }

    public IHREmployeeReason getSelectedReason() {
        return selectedReason;
    }

    /**
     * Shakes the interval to show that it was refused.
     */
    public void animateErrorInterval() {
        // Only the interval row shakes, so this has a visible effect only in interval input type.
        intervalRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
    }

    public void setOnQuantityIntervalChanged(OnQuantityIntervalChanged onQuantityIntervalChanged) {
        this.onQuantityIntervalChanged = onQuantityIntervalChanged;
    }

    public void setOnReasonSelectedChanged(OnReasonSelectedChanged onReasonSelectedChanged) {
        this.onReasonSelectedChanged = onReasonSelectedChanged;
    }
}
