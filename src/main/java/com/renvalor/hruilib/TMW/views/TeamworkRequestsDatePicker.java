package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hruilib.TMW.adapters.TeamworkRangeSelectionAdapter;

import java.util.List;

/**
 * Year, month and request-window wheels for picking the date range of a teamwork request. The
 * choices come from a {@link TeamworkRangeSelectionAdapter}: monthly requests hide the window
 * wheel, and year-only picking hides both month and window.
 */
public class TeamworkRequestsDatePicker extends LinearLayout {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private TeamworkRangeSelectionAdapter adapter;
    private boolean forceYearOnly;

    public TeamworkRequestsDatePicker(Context context) {
        super(context);
        init(context);
    }

    public TeamworkRequestsDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamworkRequestsDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);

        // The window choices depend on year and month, so they are refreshed whenever either
        // changes.
        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays();
            }
        };
        yearPicker.setOnValueChangedListener(refreshDays);
        monthPicker.setOnValueChangedListener(refreshDays);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // The wheels stop at both ends instead of wrapping.
        picker.setWrapSelectorWheel(false);
        // Keeps the inner text field from taking focus, so values are picked only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives the three wheels equal shares.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setForceYearOnly(boolean forceYearOnly) {
        this.forceYearOnly = forceYearOnly;
        updateVisibility();
    }

    /**
     * Fills the wheels from the adapter, starting on the current year and month when they are
     * among the choices.
     */
    public void setAdapter(TeamworkRangeSelectionAdapter adapter) {
        this.adapter = adapter;
        setValues(yearPicker, adapter.getYears());
        setValues(monthPicker, adapter.getMonths());

        String currentYear = String.valueOf(HRDate.today().getYear());
        // Years are compared as text. When the current year is not listed, the wheel keeps its
        // position.
        int yearIndex = adapter.getYears().indexOf(currentYear);
        if (yearIndex >= 0) {
            yearPicker.setValue(yearIndex);
        }
        int month = HRDate.today().getMonth();
        // The wheel index is the month minus one: March goes to index 2, set only when the list
        // has at least 3 entries.
        if (month - 1 < adapter.getMonths().size()) {
            monthPicker.setValue(month - 1);
        }
        // setValue does not fire the change listener, so the window wheel is refreshed here.
        refreshDays();
        updateVisibility();
    }

    /**
     * The range of the chosen year when picking years only, else the chosen request window (the
     * whole month for monthly requests). Null before an adapter is set.
     */
    public IHRDateRange getSelectedDateRange() {
        if (adapter == null) {
            return null;
        }
        if (isYearOnly()) {
            return adapter.getRange(yearPicker.getValue());
        }
        // Wheel indexes are passed, with the month shifted to start at 1. The window index is
        // passed even when that wheel is hidden for monthly requests.
        return adapter.getRange(yearPicker.getValue(), monthPicker.getValue() + 1, dayPicker.getValue());
    }

    private boolean isYearOnly() {
        // Without an adapter, or with an unknown duration, only the year wheel is shown.
        return forceYearOnly || adapter == null || adapter.getRequestDuration() == IHRRequestGTL.RequestDuration.Unknown;
    }

    private boolean isMonthly() {
        return adapter != null && (adapter.getRequestDuration() == IHRRequestGTL.RequestDuration.MonthReq
                || adapter.getRequestDuration() == IHRRequestGTL.RequestDuration.MonthReq_OLD);
    }

    private void refreshDays() {
        // With no years or months, the window wheel keeps its previous values.
        if (adapter == null || adapter.getYears().isEmpty() || adapter.getMonths().isEmpty()) {
            return;
        }
        // Months are numbered from 1, the wheel from 0.
        adapter.refreshDayValues(yearPicker.getValue(), monthPicker.getValue() + 1);
        setValues(dayPicker, adapter.getDays());
    }

    private void updateVisibility() {
        boolean yearOnly = isYearOnly();
        monthPicker.setVisibility(yearOnly ? GONE : VISIBLE);
        dayPicker.setVisibility(yearOnly || isMonthly() ? GONE : VISIBLE);
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // The displayed values are cleared first, because the new maximum may be smaller than
        // the old array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list gives a single blank entry, so the wheel shows nothing rather than a
        // number.
        if (values == null || values.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            return;
        }
        // Lowering the maximum moves a selection beyond it to the new last entry.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
    }
}
