/*
 * Shows one text field that, when it or its end icon is tapped, opens a Material single-date
 * picker after a short delay and then displays the confirmed date in the configured format. Bounds
 * and the registered DateValidator list become CalendarConstraints each time a picker is built,
 * and the stored date, if any, is preselected. Confirmation goes through setCurrentDate before the
 * listener is notified. The isPickerDisplayed flag, set when an opening is posted and cleared on
 * dismiss, stops repeated taps from stacking pickers.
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text field is inflated into this inherited layout, and its hint, end icon and focus handling
 * come from the superclass.
 */
public class MaterialDateSelector extends FixTextInputLayoutUnClickableEndIcon implements MaterialPickerOnPositiveButtonClickListener<Long> {

    // region Fields

    /** Constant for default style */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialDateSelector;

    private static final String DATE_PICKER_TAG = "datePicker";
    /**
     * Delay in milliseconds passed to postDelayed before the picker is built and shown.
     */
    private static final int OPEN_PICKER_DELAY = 120;

    private FragmentManager fragmentManager;

    private EditText editText;

    private CharSequence title;

    private int format = 0;

    /**
     * Only assigned in setCurrentDate, so it is always either null or a non-zero date.
     */
    private IHRDate currentDate;

    private IHRDate minDate;
    private IHRDate maxDate;

    private List<DateValidator> dateValidators = new ArrayList<>();

    private Handler openPickerHandler = new Handler();
    /**
     * Builds a new picker on each run so the latest bounds, validators, title and selection are
     * used; the listener clearing leaves only this selector and one dismiss listener attached.
     */
    private Runnable runOpenPicker = new Runnable() {
        @Override
        public void run() {
            MaterialDatePicker<Long> datePicker = buildDatePicker();
            datePicker.clearOnPositiveButtonClickListeners();
            datePicker.addOnPositiveButtonClickListener(MaterialDateSelector.this);
            datePicker.clearOnDismissListeners();
            datePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Until this runs after any dismissal, openPicker ignores taps.
                    isPickerDisplayed = false;
                }
            });
            datePicker.show(fragmentManager, DATE_PICKER_TAG);
        }
    };

    private boolean isPickerDisplayed;

    private OnDateChangedListener onDateChangedListener;

    // endregion

    // region Constructors

    public MaterialDateSelector(@NonNull Context context) {
        this(context, null);
    }

    public MaterialDateSelector(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialDateSelectorStyle);
    }

    public MaterialDateSelector(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The context goes to the superclass unwrapped; the rebinding below still makes later code
        // use getContext().
        super(context, attrs, defStyleAttr);

        context = getContext();

        // The host activity's fragment manager is looked up once and reused for every picker.
        this.fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager();

        inflate(context, R.layout.layout_material_date_selector, this);

        editText = findViewById(R.id.date_text);
        editText.setOnClickListener(new OnOpenPickerClickListener());
        // Both the text field and the end icon open the picker through separate listener
        // instances.
        setEndIconOnClickListener(new OnOpenPickerClickListener());

        // The picker title defaults to the hint already applied, so it matches the field label
        // unless pickerDateTitle overrides it.
        this.title = getHint();


        if (attrs != null) {
            // Retrieve the information that was set in XML
            TypedArray themedAttrs =
                    context.obtainStyledAttributes(
                            attrs, R.styleable.MaterialDateSelector, defStyleAttr, DEF_STYLE_RES);

            if (themedAttrs.hasValue(R.styleable.MaterialDateSelector_pickerDateTitle)) {
                this.title = themedAttrs.getString(R.styleable.MaterialDateSelector_pickerDateTitle);
            }

            // The format code defaults to 0 and is handed to toFormattedString whenever the field
            // is filled.
            this.format = themedAttrs.getInt(R.styleable.MaterialDateSelector_dateFormat, 0);

            themedAttrs.recycle();
        }

        // Add default validator
        addDateValidator(new DefaultDateValidator());
    }

    // endregion

    // region Setters

    public void setAllowedDateRange(IHRDateRange dateRange) {
        // A null range leaves the bounds untouched; a null endpoint clears that bound.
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

    public IHRDate getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(IHRDate currentDate) {
        // Null and zero dates are both stored as null, and the field is cleared for them.
        if (currentDate == null || currentDate.isZero())
            this.currentDate = null;
        else
            this.currentDate = currentDate;

        if (this.currentDate == null || this.currentDate.isZero())
            editText.setText(null);
        else
            editText.setText(this.currentDate.toFormattedString(format));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // Updates the hint as well, keeping the field label and the picker title the same.
        setHint(title);
    }

    public void setTitle(int title) {
        // Resolves the string resource, stores it as the title and applies it as the hint in one
        // expression.
        this.setHint(this.title = getContext().getString(title));
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public void clearDateValidators() {
        dateValidators.clear();
        // The default bounds validator is put back so minDate and maxDate keep applying after
        // custom validators are removed.
        addDateValidator(new DefaultDateValidator());
    }

    public void addDateValidator(DateValidator dateValidator) {
        dateValidators.add(dateValidator);
    }

    // endregion

    // region Private Methods

    private MaterialDatePicker<Long> buildDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();

        // Set calendar constraints
        builder.setCalendarConstraints(buildCalendarConstraints());

        Long savedSelection = null;
        if (currentDate != null && !currentDate.isZero()) {
            savedSelection = currentDate.toMillisUTC();
        }

        // A selection is set only when a non-zero current date exists; otherwise the picker opens
        // with nothing selected.
        if (savedSelection != null)
            builder.setSelection(currentDate.toMillisUTC());

        if (title != null)
            builder.setTitleText(title);

        return builder.build();
    }

    private CalendarConstraints buildCalendarConstraints() {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        if (minDate != null) {
            // The bounds are widened by one day on each side, and the setOpenAt calls here are
            // provisional: any later setOpenAt replaces them.
            constraintsBuilder.setStart(minDate.addDays(-1).toMillisUTC());
            constraintsBuilder.setOpenAt(minDate.toMillisUTC());
        }
        if (maxDate != null) {
            constraintsBuilder.setEnd(maxDate.addDays(1).toMillisUTC());
            constraintsBuilder.setOpenAt(maxDate.toMillisUTC());
        }

        // Opens at the current date when it lies within the bounds, inclusive through isSameDate;
        // otherwise at today if today lies within them. If neither does, the last provisional open
        // date stays: maxDate when set, else minDate.
        if(currentDate!=null && (minDate==null || minDate.before(currentDate) || minDate.isSameDate(currentDate)) && (maxDate==null || maxDate.after(currentDate) || maxDate.isSameDate(currentDate))) {
            constraintsBuilder.setOpenAt(currentDate.toMillisUTC());
        }
        else {
            IHRDate today = new HRDate();
            if ((minDate == null || minDate.before(today) || minDate.isSameDate(today)) && (maxDate == null || maxDate.after(today) || maxDate.isSameDate(today))) {
                constraintsBuilder.setOpenAt(today.toMillisUTC());
            }
        }

        // Custom validator
        CalendarConstraints.DateValidator dateValidator = new CalendarConstraints.DateValidator() {

            @Override
            public boolean isValid(long date) {

                IHRDate dateToValidate = HRDate.buildFromMillisUTC(date);
                // Every registered validator must accept the day; the first rejection disables it.
                for (DateValidator validator : dateValidators) {
                    if(!validator.isDateValid(dateToValidate))
                        return false;
                }
                return true;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The validators cannot be parcelled, only the allowed bounds: a picker read back
                // from a parcel (the app ended in the background) checks these alone.
                dest.writeLong(minDate != null ? minDate.toMillisUTC() : Long.MIN_VALUE);
                // Minimum then maximum, matching the read order in createFromParcel; a missing
                // bound becomes the extreme long so that side accepts every day.
                dest.writeLong(maxDate != null ? maxDate.toMillisUTC() : Long.MAX_VALUE);
            }

            public static final Parcelable.Creator<CalendarConstraints.DateValidator> CREATOR = new Parcelable.Creator<CalendarConstraints.DateValidator>() {
                @Override
                public CalendarConstraints.DateValidator createFromParcel(Parcel source) {
                    // Rebuilds a validator that requires days from the first long onward and up to
                    // the second long.
                    return CompositeDateValidator.allOf(Arrays.asList(
                            DateValidatorPointForward.from(source.readLong()), DateValidatorPointBackward.before(source.readLong())));
                }

                @Override
                public CalendarConstraints.DateValidator[] newArray(int size) {
                    return new CalendarConstraints.DateValidator[size];
                }
            };
        };

        constraintsBuilder.setValidator(dateValidator);

        return constraintsBuilder.build();
    }

    // endregion

    // region Listeners

    @Override
    public void onPositiveButtonClick(Long selection) {

        // Going through setCurrentDate applies the zero-date check and rewrites the field before
        // the listener runs.
        setCurrentDate(HRDate.buildFromMillisUTC(selection));

        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(currentDate);
        }
    }

    private class OnOpenPickerClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            // Focus moves to the selector itself before the picker is opened.
            requestFocus();
            openPicker();
        }
    }

    private void openPicker() {
        // The flag is set when the opening is posted, so taps during the delay post nothing more.
        if(!isPickerDisplayed) {
            openPickerHandler.postDelayed(runOpenPicker, OPEN_PICKER_DELAY);
            isPickerDisplayed = true;
        }
    }

    // endregion

    // region Inner classes

    public interface OnDateChangedListener {
        /**
         * Called only after the user confirms a date, with the stored value that getCurrentDate
         * also returns.
         */
        void onDateChanged(IHRDate currentDate);
    }

    public interface DateValidator {
        boolean isDateValid(IHRDate date);
    }

    private class DefaultDateValidator implements DateValidator {
        @Override
        public boolean isDateValid(IHRDate date) {
            boolean isValid = true;
            // Compares against minDate minus one day and maxDate plus one day: with maxDate on day
            // 20 the date must come before day 21; the max check runs only if the min check
            // passed.
            if (minDate != null)
                isValid = minDate.addDays(-1).before(date);
            if (isValid && maxDate != null)
                isValid = maxDate.addDays(1).after(date);
            return isValid;
        }
    }

    // endregion
}
