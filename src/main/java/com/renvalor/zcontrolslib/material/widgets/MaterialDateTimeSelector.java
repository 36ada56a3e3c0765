package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * E' un layout composto da 2 campi: data e ora
 * I campi, cliccati, aprono la finestra di dialogo del DatePicker o del TimePicker.
 */
@SuppressWarnings("unused")
public class MaterialDateTimeSelector extends ConstraintLayout implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * Delay in milliseconds between a tap and showing the date picker; the click only schedules
     * the picker, so an open can be dropped with removeCallbacks.
     */
    private static final int OPEN_PICKER_DELAY = 120;

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialDateTimeSelector;
    private static final String DATE_PICKER_TAG = "datePicker";
    private static final String TIME_PICKER_TAG = "timePicker";

    private final TextInputLayout dateLayout;
    private final TextInputLayout timeLayout;
    private EditText editTextDate;
    private EditText editTextTime;
    private int datePickerTheme; //restituito da obtainStyledAttributes()
    private CharSequence title;  //restituito da obtainStyledAttributes()
    private int dateFormat = 0; //restituito da obtainStyledAttributes()
    private int timeFormat = 0; //restituito da obtainStyledAttributes()

    private IHRDate minDate;
    private IHRDate maxDate;
    private IHRDateTime currentDateTime;
    private FragmentManager fragmentManager;
    private OnDateTimeChangedListener onDateTimeChangedListener;
    private List<DateTimeValidator> dateTimeValidators = new ArrayList<>();

    /**
     * Created on the constructing thread, so the delayed open runs on that thread's looper,
     * normally the main thread.
     */
    private Handler openDatePickerHandler = new Handler();
    private Runnable runOpenDatePicker = new Runnable() {
        @Override
        public void run() {
            // A new picker is built on every open, so changes to min, max, title, theme or the
            // current value made since the last open take effect.
            MaterialDatePicker<Long> picker = buildDatePicker();
            picker.clearOnPositiveButtonClickListeners();
            picker.addOnPositiveButtonClickListener(MaterialDateTimeSelector.this);
            // Dismiss listeners are cleared and none are added back, so closing without confirming
            // leaves the value and the listener untouched.
            picker.clearOnDismissListeners();
            picker.show(fragmentManager, DATE_PICKER_TAG);
        }
    };

    //===================================================
    //                  COSTRUTTORI
    //===================================================

    public MaterialDateTimeSelector(Context context) {
        this(context, null);
    }

    public MaterialDateTimeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialDateTimeSelectorStyle);
    }

    /**
     * The themed context is built before super(), so the view and everything it inflates take
     * their defaults from DEF_STYLE_RES.
     */
    public MaterialDateTimeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        //uso il temaAttrs e quelli già definiti come base
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // From here on context is the themed one from getContext(), not the caller's argument;
        // inflation and attribute reading both use it.
        context = getContext();

        //prendo il riferimento ad un FragmentActivity e salvo il riferimento a FragmentManager
        fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass())
                .getSupportFragmentManager();

        //disegno
        inflate(context, R.layout.layout_material_date_time_selector, this);

        //layout della data
        dateLayout = findViewById(R.id.date_layout);
        editTextDate = findViewById(R.id.date_text);
        editTextDate.setOnClickListener(new OnOpenDatePickerClickListener());

        //layout dell'ora
        timeLayout = findViewById(R.id.time_layout);
        editTextTime = findViewById(R.id.time_text);
        editTextTime.setOnClickListener(new OnOpenTimePickerClickListener());

        // Without XML attributes, title stays null, both formats stay 0 and datePickerTheme stays
        // 0, which buildDatePicker reads as "no custom theme".
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialDateTimeSelector, defStyleAttr,
                    DEF_STYLE_RES);

            if (a.hasValue(R.styleable.MaterialDateTimeSelector_pickerDateTimeTitle))
                title = a.getString(R.styleable.MaterialDateTimeSelector_pickerDateTimeTitle);

            dateFormat = a.getInt(R.styleable.MaterialDateTimeSelector_dateTimeDateFormat, 0);
            timeFormat = a.getInt(R.styleable.MaterialDateTimeSelector_dateTimeTimeFormat, 0);

            if (a.hasValue(R.styleable.MaterialDateTimeSelector_dateHint))
                dateLayout.setHint(a.getString(R.styleable.MaterialDateTimeSelector_dateHint));

            if (a.hasValue(R.styleable.MaterialDateTimeSelector_timeHint))
                timeLayout.setHint(a.getString(R.styleable.MaterialDateTimeSelector_timeHint));

            datePickerTheme = a.getResourceId(R.styleable.MaterialDateTimeSelector_datePickerTheme, 0);

            if (a.hasValue(R.styleable.MaterialDateTimeSelector_dateSelectorIcon)) {
                // The custom end icon mode must be set before the drawable, otherwise
                // TextInputLayout shows no custom icon.
                dateLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                dateLayout.setEndIconDrawable(a.getResourceId(R.styleable.MaterialDateTimeSelector_dateSelectorIcon, 0));
            }
            if (a.hasValue(R.styleable.MaterialDateTimeSelector_timeSelectorIcon)) {
                timeLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                timeLayout.setEndIconDrawable(a.getResourceId(R.styleable.MaterialDateTimeSelector_timeSelectorIcon, 0));
            }

            a.recycle();
        }

        //gestisco l'evento OnClick all'interno del pulsante
        dateLayout.setEndIconOnClickListener(new OnOpenDatePickerClickListener());
        timeLayout.setEndIconOnClickListener(new OnOpenTimePickerClickListener());

        //attacco il validatore di base
        this.addDateTimeValidator(new DefaultDateTimeValidator());
    }

    //===================================================
    //                     SETTER
    //===================================================

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        //abilito o disabilito i padri
        dateLayout.setEnabled(enabled);
        timeLayout.setEnabled(enabled);
    }

    public void setMinDate(IHRDate minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(IHRDate maxDate) {
        this.maxDate = maxDate;
    }

    public IHRDateTime getCurrentDateTime() {
        return this.currentDateTime;
    }

    /**
     * Both fields are rewritten from the stored value, and the date and time are formatted with
     * the current dateFormat and timeFormat. Null or a value where isZero() is true blanks both
     * fields. This method never notifies the listener; only picker confirmations do.
     */
    public void setCurrentDateTime(IHRDateTime dateTime) {
        //una data vuota o zero diventa null
        if (dateTime != null && !dateTime.isZero())
            this.currentDateTime = dateTime;
        else
            this.currentDateTime = null;

        //imposto le date
        if (currentDateTime != null) {
            //salvo la data
            if (this.currentDateTime.getDate() != null)
                this.editTextDate.setText(this.currentDateTime.getDate().toFormattedString(dateFormat));
            else
                this.editTextDate.setText(null);

            //salvo l'ora
            if (this.currentDateTime.getTime() != null)
                this.editTextTime.setText(this.currentDateTime.getTime().toFormattedString(timeFormat));
            else
                this.editTextTime.setText(null);
        }
        else { //Compilare in bianco la data e l'ora
            this.editTextDate.setText(null);
            this.editTextTime.setText(null);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Only affects text set afterwards; text already shown is not reformatted.
     */
    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener onDateTimeChangedListener) {
        this.onDateTimeChangedListener = onDateTimeChangedListener;
    }

    /**
     * Resets to just the default range validator, not to an empty list.
     */
    public void clearDateValidators() {
        dateTimeValidators.clear();
        this.addDateTimeValidator(new DefaultDateTimeValidator());
    }

    /**
     * Validators run in the order they were added, and the first false rejects the value.
     * Duplicates are kept and run again.
     */
    public void addDateTimeValidator(DateTimeValidator dateTimeValidator) {
        this.dateTimeValidators.add(dateTimeValidator);
    }

    //===================================================
    //                     GETTER
    //===================================================

    public TextInputLayout getDateLayout() {
        return this.dateLayout;
    }

    public TextInputLayout getTimeLayout() {
        return this.timeLayout;
    }

    //===================================================
    //                  METODI PRIVATI
    //===================================================

    private MaterialDatePicker<Long> buildDatePicker() {
        MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(buildCalendarConstraints()); //impostazioni extra (date min e max, openAt, validatore)

        //altre opzioni del builder
        if (datePickerTheme != 0)
            datePickerBuilder.setTheme(datePickerTheme);

        //la data selezionata
        if (currentDateTime != null && currentDateTime.getDate() != null)
            datePickerBuilder.setSelection(currentDateTime.getDate().toMillisUTC()); //inizializzo la data per DatePickerFragment()

        if (title != null)
            datePickerBuilder.setTitleText(title);

        return datePickerBuilder.build();
    }

    /**
     * Start and end are widened by one day, so the calendar window fully includes minDate and
     * maxDate. The per-day check in the validator below is what actually enforces the range.
     */
    private CalendarConstraints buildCalendarConstraints() {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();

        //imposto il range (-1..+1) come sistemazione per le date di MaterialDatePiker
        // perché se ho minDate 03/09/2021 10:47
        // lui setta minDate 2021/09/03 00:00:00.000
        // poi io faccio addDays(-1) e sistemo ed ho 2021/09/02 00:00:00.000
        if (minDate != null)
            builder.setStart(minDate.addDays(-1).toMillisUTC());

        // stessa cosa per la data massima
        // ho maxDate 31/12/2022 10:47:00.000
        // lui lo trasforma in 2022/12/31 00:00:00.000
        // e io faccio addDays(1) che diventa 2023/01/01 00:00:00.000
        if (maxDate != null)
            builder.setEnd(maxDate.addDays(1).toMillisUTC());

        // imposto la data init (che mi apre col fuoco) solo se ho min e max
        // altrimenti lo imposto tramite la setSelection.
        if (this.currentDateTime != null && this.minDate != null && this.maxDate != null) {
            // A null date falls back to today; a date outside the window leaves openAt unset, since
            // the constraints build would throw.
            IHRDate initDate = (currentDateTime.getDate() != null) ? this.currentDateTime.getDate() : HRDate.today();
            long openAtMillis = initDate.toMillisUTC();
            if (openAtMillis >= minDate.addDays(-1).toMillisUTC() && openAtMillis <= maxDate.addDays(1).toMillisUTC())
                builder.setOpenAt(openAtMillis);
        }

        builder.setValidator(new CalendarConstraints.DateValidator() {
            @Override
            public boolean isValid(long dateLong) {
                HRDate newDate = HRDate.buildFromMillisUTC(dateLong);

                boolean finalResult = true;
                for (DateTimeValidator dtv : dateTimeValidators) {
                    boolean result = dtv.isDateValid(newDate, currentDateTime);

                    if (!result) {
                        finalResult = false;
                        break;
                    }
                }

                return finalResult;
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
                dest.writeLong(maxDate != null ? maxDate.toMillisUTC() : Long.MAX_VALUE);
            }

            public static final Parcelable.Creator<CalendarConstraints.DateValidator> CREATOR = new Parcelable.Creator<CalendarConstraints.DateValidator>() {
                @Override
                public CalendarConstraints.DateValidator createFromParcel(Parcel source) {
                    return CompositeDateValidator.allOf(Arrays.asList(
                            DateValidatorPointForward.from(source.readLong()), DateValidatorPointBackward.before(source.readLong())));
                }

                @Override
                public CalendarConstraints.DateValidator[] newArray(int size) {
                    return new CalendarConstraints.DateValidator[size];
                }
            };
        });

        return builder.build();
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        //(i due date sono uguali ma il tipo è differente: una UTC e l'altra con il timezone integrato)
        HRDate newDate = HRDate.buildFromMillisUTC(selection);

        //Una data non è stata impostata
        if (this.currentDateTime == null)
            this.setCurrentDateTime(new HRDateTime(newDate));
        else
            this.setCurrentDateTime(new HRDateTime(newDate, this.currentDateTime.getTime())); //manteniamo il time vecchio e cambiamo la data

        //notifica il cambiamento
        if (onDateTimeChangedListener != null)
            onDateTimeChangedListener.onDateTimeChanged(this.currentDateTime);
    }

    /**
     * Mostra il calendar con tutte le date
     */
    private void openDatePicker() {
        openDatePickerHandler.postDelayed(runOpenDatePicker, OPEN_PICKER_DELAY);
    }

    /**
     * Mostra il selettore dell'ora
     */
    private void openTimePicker() {
        //prendo ora
        IHRTime currentTime = (this.currentDateTime == null) ? HRTime.midnight() : this.currentDateTime.getTime();

        //costruisco il picker
        final MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(ZPrefsContext.get().isSystem24HourFormat() ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setHour(currentTime.getHourOfDay())
                .setMinute(currentTime.getMinute())
                .build();

        //attacco listener e mostro
        picker.addOnPositiveButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //costruisco l'ora selezionata
                int hour = picker.getHour();
                int minute = picker.getMinute();
                // Seconds are always 0.
                HRTime newTime = new HRTime(hour, minute, 0);

                //controllo la validità usando i validatori delle date
                boolean finalResult = true;
                for (DateTimeValidator dtv : dateTimeValidators) {
                    boolean result = dtv.isTimeValid(newTime, currentDateTime);

                    if (!result) {
                        finalResult = false;
                        break;
                    }
                }

                //imposto il nuovo orario
                if (finalResult) {
                    // A time chosen before any date is set falls back to today as the date.
                    if (currentDateTime == null)
                        MaterialDateTimeSelector.this.setCurrentDateTime(new HRDateTime(HRDate.today(), newTime));
                    else
                        MaterialDateTimeSelector.this.setCurrentDateTime(currentDateTime.setTime(newTime));

                    //notifico il cambiamento
                    if (onDateTimeChangedListener != null)
                        onDateTimeChangedListener.onDateTimeChanged(currentDateTime);
                }
            }
        });
        picker.show(fragmentManager, TIME_PICKER_TAG);
    }

    /**
     * Removes only the click handlers that open the pickers; the fields stay enabled and their
     * text still shows.
     */
    public void disableSelection() {
        dateLayout.setEndIconOnClickListener(null);
        editTextDate.setOnClickListener(null);
        timeLayout.setEndIconOnClickListener(null);
        editTextTime.setOnClickListener(null);
    }

    //===================================================
    //                      LISTENER
    //===================================================

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(IHRDateTime newDateTime);
    }

    private class OnOpenDatePickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openDatePicker();
        }
    }

    private class OnOpenTimePickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openTimePicker();
        }
    }

    //===================================================
    //                       CLASSI
    //===================================================

    public interface DateTimeValidator {
        /**
         * currentDateTime is the value before the change and may be null. Return false to reject
         * newDate.
         */
        boolean isDateValid(IHRDate newDate, IHRDateTime currentDateTime);

        boolean isTimeValid(IHRTime newTime, IHRDateTime currentDateTime);
    }

    /**
     * Valido i range delle 2 date
     */
    private class DefaultDateTimeValidator implements DateTimeValidator {
        @Override
        public boolean isDateValid(IHRDate newDate, IHRDateTime currentDateTime) {
            boolean result = true;

            //controllo se è stata messa una minDate
            if (minDate != null)
                result = minDate.addDays(-1).before(newDate); //tolgo un giorno x includere anche il min

            //controllo se è stata messa una maxDate
            if (result && maxDate != null)
                result = maxDate.addDays(1).after(newDate); //aggiungo un giorno x includere anche il max

            return result;
        }

        @Override
        public boolean isTimeValid(IHRTime newTime, IHRDateTime currentDateTime) {
            return true;
        }
    }
}
