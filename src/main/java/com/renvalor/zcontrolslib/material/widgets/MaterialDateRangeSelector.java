/*
 * Shows two text fields for the start and end of a date range and, when either field or its end
 * icon is tapped, opens a Material date-range picker after a short delay. Bounds set through
 * setMinDate, setMaxDate or setAllowedDateRange, together with the registered DateRangeValidator
 * list, become CalendarConstraints each time a picker is built, so changes apply at the next
 * opening. Confirming the picker stores the chosen range, rewrites both fields with the configured
 * format and then notifies the listener. The isPickerDisplayed flag is set when an opening is
 * posted and cleared on dismiss, so repeated taps do not stack pickers.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Widget for pick a date range.
 */
public class MaterialDateRangeSelector extends ConstraintLayout implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {

    // region Fields

    /** Constant for default style */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialDateRangeSelector;

    /** Constant for picker tag */
    private static final String DATE_PICKER_TAG = "datePicker";
    /** Constant for delay before opening picker */
    private static final int OPEN_PICKER_DELAY = 120;

    /** Current fragment manager */
    private FragmentManager fragmentManager;

    /** Start date layout */
    private final TextInputLayout startLayout;
    /** Start date text */
    private EditText editTextStart;

    /** End date layout */
    private final TextInputLayout endLayout;
    /** End date text */
    private EditText editTextEnd;

    /** Title of the calendar */
    private CharSequence title;

    /** Format to visualize date */
    private int format = 0;

    /** Current date range */
    private IHRDateRange currentDateRange;

    /** MinDate for the range */
    private IHRDate minDate;
    /** MaxDate for the range */
    private IHRDate maxDate;

    /** List of validator */
    private List<DateRangeValidator> dateRangeValidators = new ArrayList<>();

    /** Manage delay before open picker */
    private Handler openPickerHandler = new Handler();
    /** Runnable for open picker with delay */
    private Runnable runOpenPicker = new Runnable() {
        @Override
        public void run() {
            // A fresh picker is built on every run, so bounds, validators, title and theme are
            // read when the picker opens, not when the selector was created.
            MaterialDatePicker<Pair<Long, Long>> datePicker = buildDatePicker();
            // Clearing before adding leaves this selector as the only positive-button listener and
            // a single dismiss listener on the picker.
            datePicker.clearOnPositiveButtonClickListeners();
            datePicker.addOnPositiveButtonClickListener(MaterialDateRangeSelector.this);
            datePicker.clearOnDismissListeners();
            datePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the flag lets a later tap open a new picker; until this runs,
                    // openPicker ignores every tap.
                    isPickerDisplayed = false;
                }
            });
            // The dialog is shown through the fragment manager resolved in the constructor, under
            // the fixed DATE_PICKER_TAG.
            datePicker.show(fragmentManager, DATE_PICKER_TAG);
        }
    };

    /** Current picker style */
    private int pickerTheme;
    /** TRUE-> current picker is displayed */
    private boolean isPickerDisplayed;

    /** Listener for change date range */
    private OnDateRangeChangedListener onDateRangeChangedListener;

    // endregion

    // region Constructors

    public MaterialDateRangeSelector(@NonNull Context context) {
        this(context, null);
    }

    public MaterialDateRangeSelector(@NonNull Context context, AttributeSet attrs) {
        // Uses the materialDateRangeSelectorStyle theme attribute as the default style source.
        this(context, attrs, R.attr.materialDateRangeSelectorStyle);
    }

    public MaterialDateRangeSelector(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped by ThemeEnforcementUtils with the attributes, style attribute and
        // DEF_STYLE_RES before it reaches the superclass.
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        // Rebinding the parameter to getContext() makes the inflation and attribute reading below
        // use the themed context rather than the one passed in.
        context = getContext();

        // The host activity's fragment manager is looked up once here and reused for every picker
        // this view shows.
        this.fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager();

        inflate(context, R.layout.layout_material_date_range_selector, this);

        startLayout = findViewById(R.id.date_start_layout);
        editTextStart = findViewById(R.id.date_start_text);
        // Tapping the text or the end icon of either field first moves focus to that field's
        // layout, then opens the same range picker.
        editTextStart.setOnClickListener(new OnOpenPickerClickListener().setFocusReceiverView(startLayout));
        startLayout.setEndIconOnClickListener(new OnOpenPickerClickListener().setFocusReceiverView(startLayout));

        endLayout = findViewById(R.id.date_end_layout);
        editTextEnd = findViewById(R.id.date_end_text);
        editTextEnd.setOnClickListener(new OnOpenPickerClickListener().setFocusReceiverView(endLayout));
        endLayout.setEndIconOnClickListener(new OnOpenPickerClickListener().setFocusReceiverView(endLayout));

        if (attrs != null) {
            // Retrieve the information that was set in XML
            TypedArray themedAttrs =
                    context.obtainStyledAttributes(
                            attrs, R.styleable.MaterialDateRangeSelector, defStyleAttr, DEF_STYLE_RES);

            // Without this attribute the title stays null and buildDatePicker sets no title text.
            if (themedAttrs.hasValue(R.styleable.MaterialDateRangeSelector_pickerDateRangeTitle)) {
                title = themedAttrs.getString(R.styleable.MaterialDateRangeSelector_pickerDateRangeTitle);
            }

            // The format code defaults to 0 and is passed unchanged to toFormattedString when the
            // fields are filled.
            format = themedAttrs.getInt(R.styleable.MaterialDateRangeSelector_dateRangeFormat, 0);

            if (themedAttrs.hasValue(R.styleable.MaterialDateRangeSelector_startDateHint)) {
                startLayout.setHint(themedAttrs.getString(R.styleable.MaterialDateRangeSelector_startDateHint));
            }
            if (themedAttrs.hasValue(R.styleable.MaterialDateRangeSelector_endDateHint)) {
                endLayout.setHint(themedAttrs.getString(R.styleable.MaterialDateRangeSelector_endDateHint));
            }

            // A value of 0 means no theme override; buildDatePicker only calls setTheme for a
            // non-zero id.
            this.pickerTheme = themedAttrs.getResourceId(R.styleable.MaterialDateRangeSelector_pickerTheme, 0);

            // The TypedArray must be recycled once every attribute has been read; nothing reads
            // from it afterwards.
            themedAttrs.recycle();
        }

        // Add default validator
        addDateRangeValidator(new DefaultDateRangeValidator());
    }

    // endregion

    // region Getters and Setters

    @Override
    public void setEnabled(boolean enabled) {
        // Propagates the state to both input layouts so the fields and their end icons follow the
        // selector.
        super.setEnabled(enabled);
        startLayout.setEnabled(enabled);
        endLayout.setEnabled(enabled);
    }

    /**
     * A null range leaves the bounds untouched; otherwise both bounds are replaced, and a null
     * endpoint clears that bound.
     */
    public void setAllowedDateRange(IHRDateRange dateRange) {
        if (dateRange != null) {
            setMinDate(dateRange.getStartDate());
            setMaxDate(dateRange.getEndDate());
        }
    }

    public void setMinDate(IHRDate minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(IHRDate maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Accepts a null range or null endpoints, showing empty text for each missing date; it never
     * calls the change listener, which only onPositiveButtonClick does.
     */
    public void setCurrentDateRange(IHRDateRange dateRange) {
        currentDateRange = dateRange;
        if (currentDateRange != null) {
            if (currentDateRange.getStartDate() != null)
                editTextStart.setText(currentDateRange.getStartDate().toFormattedString(format));
            else
                editTextStart.setText(null);

            if (currentDateRange.getEndDate() != null)
                editTextEnd.setText(currentDateRange.getEndDate().toFormattedString(format));
            else
                editTextEnd.setText(null);
        } else {
            editTextStart.setText(null);
            editTextEnd.setText(null);
        }
    }

    public IHRDateRange getCurrentDateRange() {
        return currentDateRange;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setOnDateRangeChangedListener(OnDateRangeChangedListener onDateRangeChangedListener) {
        this.onDateRangeChangedListener = onDateRangeChangedListener;
    }

    /**
     * Re-adds a DefaultDateRangeValidator after clearing, so minDate and maxDate still restrict
     * the picker when custom validators are removed.
     */
    public void clearDateValidators() {
        dateRangeValidators.clear();
        addDateRangeValidator(new DefaultDateRangeValidator());
    }

    /**
     * Validators are checked in insertion order, and the first rejection disables a day.
     */
    public void addDateRangeValidator(DateRangeValidator dateRangeValidator) {
        dateRangeValidators.add(dateRangeValidator);
    }

    public TextInputLayout getStartLayout() {
        return startLayout;
    }

    public TextInputLayout getEndLayout() {
        return endLayout;
    }

    // endregion

    // region Private Methods

    /**
     * Build date picker based on current date
     *
     * @return the built date picker
     */
    private MaterialDatePicker<Pair<Long, Long>> buildDatePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

        // Set calendar constraints
        builder.setCalendarConstraints(buildCalendarConstraints());

        if (pickerTheme != 0) {
            builder.setTheme(pickerTheme);
        }

        // The current range is built but not applied as the picker selection
        if (currentDateRange != null && currentDateRange.getStartDate() != null
                && currentDateRange.getEndDate() != null) {
            new Pair<>(currentDateRange.getStartDate().toMillisUTC(), currentDateRange.getEndDate().toMillisUTC());
        }

        if (title != null) {
            builder.setTitleText(title);
        }

        return builder.build();
    }

    /**
     * Build calendar constraints based on current date range
     *
     * @return the constraints bounded to current criteria
     */
    private CalendarConstraints buildCalendarConstraints() {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        if (minDate != null) {
            // The calendar bounds are widened by one day on each side: a minDate on day 10 sets
            // the start at day 9 in UTC millis; which days can actually be picked is decided by
            // the validator.
            constraintsBuilder.setStart(minDate.addDays(-1).toMillisUTC());
        }
        if (maxDate != null) {
            constraintsBuilder.setEnd(maxDate.addDays(1).toMillisUTC());
        }

        // The calendar is positioned only when both bounds are set and the date to open lies
        // within them; it opens at the current start, or today when the range has no start.
        if (currentDateRange != null && minDate != null && maxDate != null) {
            IHRDate dateToOpen = currentDateRange.getStartDate() != null ? currentDateRange.getStartDate() : HRDate.today();
            long openAtMillis = dateToOpen.toMillisUTC();
            // The open date is checked against the same widened bounds used for setStart and
            // setEnd.
            if (openAtMillis >= minDate.addDays(-1).toMillisUTC() && openAtMillis <= maxDate.addDays(1).toMillisUTC()) {
                constraintsBuilder.setOpenAt(openAtMillis);
            }
        }

        // Custom validator
        CalendarConstraints.DateValidator dateValidator = new CalendarConstraints.DateValidator() {
            @Override
            public boolean isValid(long date) {

                // The picker passes each day as UTC milliseconds, converted back to a date before
                // the validators see it.
                IHRDate dateToValidate = HRDate.buildFromMillisUTC(date);
                // Every validator must accept the day, asked as a one-day range; the first rejection
                // disables it.
                for (DateRangeValidator validator : dateRangeValidators) {
                    if (!validator.isDateRangeValid(new HRDateRange(dateToValidate, dateToValidate)))
                        return false;
                }
                return true;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the contents flag is 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The validators cannot be parcelled, only the allowed bounds: a picker read back
                // from a parcel (the app ended in the background) checks these alone.
                dest.writeLong(minDate != null ? minDate.toMillisUTC() : Long.MIN_VALUE);
                // Writes the minimum first and the maximum second, the order createFromParcel
                // reads them back; a missing bound is written as the extreme long value so that
                // side accepts every day.
                dest.writeLong(maxDate != null ? maxDate.toMillisUTC() : Long.MAX_VALUE);
            }

            public static final Parcelable.Creator<CalendarConstraints.DateValidator> CREATOR = new Parcelable.Creator<CalendarConstraints.DateValidator>() {
                @Override
                public CalendarConstraints.DateValidator createFromParcel(Parcel source) {
                    // Rebuilds a validator that requires both conditions: days from the first long
                    // onward and days up to the second long.
                    return CompositeDateValidator.allOf(Arrays.asList(
                            DateValidatorPointForward.from(source.readLong()), DateValidatorPointBackward.before(source.readLong())));
                }

                @Override
                public CalendarConstraints.DateValidator[] newArray(int size) {
                    return new CalendarConstraints.DateValidator[size];
                }
            };
        };

        // The custom validator replaces the builder's default one, so both the registered
        // validators and the bounds are enforced through it.
        constraintsBuilder.setValidator(dateValidator);

        return constraintsBuilder.build();
    }

    // endregion

    // region Listeners

    /** Handle the action when ok button is clicked */
    @Override
    public void onPositiveButtonClick(Pair<Long, Long> selection) {

        // Build range and set as current value
        HRDate dateStart = HRDate.buildFromMillisUTC(selection.first);
        HRDate dateEnd = HRDate.buildFromMillisUTC(selection.second);

        // The range is stored and both fields are rewritten before the listener runs, so the
        // listener receives the same object getCurrentDateRange returns.
        setCurrentDateRange(new HRDateRange(dateStart, dateEnd));

        // Notify listener
        if (onDateRangeChangedListener != null) {
            onDateRangeChangedListener.onDateRangeChanged(currentDateRange);
        }
    }

    /**
     * Each instance remembers the view that should take focus before the picker opens; a null view
     * skips the focus request.
     */
    private class OnOpenPickerClickListener implements View.OnClickListener {
        private View focusReceiverView;

        public OnOpenPickerClickListener setFocusReceiverView(View focusReceiverView) {
            this.focusReceiverView = focusReceiverView;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (focusReceiverView != null) {
                focusReceiverView.requestFocus();
            }
            // Manage only if picker is not displayed
            openPicker();
        }
    }

    /**
     * Open picker, posting a runnable
     */
    private void openPicker() {
        // The flag is set as soon as the opening is posted, so taps during the OPEN_PICKER_DELAY
        // window post nothing more.
        if (!isPickerDisplayed) {
            openPickerHandler.postDelayed(runOpenPicker, OPEN_PICKER_DELAY);
            isPickerDisplayed = true;
        }
    }

    // endregion

    // region Inner classes

    public interface OnDateRangeChangedListener {
        /**
         * Called only after the user confirms a range in the picker, with the newly stored range.
         */
        void onDateRangeChanged(IHRDateRange dateRange);
    }

    /**
     * Interface for define rules for valid dates
     */
    public interface DateRangeValidator {
        /**
         * Calendar days reach this method as one-day ranges whose start and end are the same date.
         */
        boolean isDateRangeValid(IHRDateRange dateRange);
    }

    /**
     * Default validator based on max and min
     */
    private class DefaultDateRangeValidator implements DateRangeValidator {
        @Override
        public boolean isDateRangeValid(IHRDateRange dateRange) {
            boolean isValid = true;
            if (minDate != null)
                isValid = minDate.addDays(-1).before(dateRange.getStartDate());
            if (isValid && maxDate != null)
                isValid = maxDate.addDays(1).after(dateRange.getEndDate());
            return isValid;
        }
    }

    // endregion
}
