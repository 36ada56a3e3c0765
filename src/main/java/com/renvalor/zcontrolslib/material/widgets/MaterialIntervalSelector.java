/*
 * A text input field for a time interval. Tapping either the text or the end icon opens a 24-hour
 * MaterialTimePicker. The picked hour and minute become an HRInterval, which goes through the
 * registered validators in order. Only if every validator accepts it is the interval stored, shown
 * as text and passed to the change listener. Because of the default validator added in the
 * constructor and re-added on clear, the list always holds at least one entry. Construction needs
 * a FragmentActivity host, whose fragment manager is kept for showing the picker.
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

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * E' un layout composto da 1 campo: interval
 * I campi, cliccati, aprono la finestra di dialogo del TimePicker.
 */
public class MaterialIntervalSelector extends TextInputLayout {
    /**
     * Fallback style for obtainStyledAttributes, used when neither the XML attributes nor the
     * theme attribute supply a value.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialIntervalSelector;
    /**
     * Every open adds the picker dialog under this same fragment tag.
     */
    private static final String TIME_PICKER_TAG = "timePicker";

    private EditText editText;
    /**
     * Null means no interval; setCurrentInterval keeps the text field in step with this value.
     */
    private IHRInterval currentInterval;
    private CharSequence title;
    private int pickerDialogTheme;

    /**
     * Resolved once in the constructor from the host activity and reused by every openPicker call.
     */
    private FragmentManager fragmentManager;
    private OnIntervalChangedListener onIntervalChangedListener;
    /**
     * Checked in insertion order, and the first rejection stops the check.
     */
    private List<IntervalValidator> intervalValidators = new ArrayList<>();

    //===================================================
    //                  COSTRUTTORI
    //===================================================

    public MaterialIntervalSelector(@NonNull Context context) {
        this(context, null);
    }

    public MaterialIntervalSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The theme attribute materialIntervalSelectorStyle lets the theme supply this widget's
        // default style.
        this(context, attrs, R.attr.materialIntervalSelectorStyle);
    }

    public MaterialIntervalSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = getContext();

        //prendo il riferimento ad un FragmentActivity e salvo il riferimento a FragmentManager
        fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass())
                .getSupportFragmentManager();

        //disegna l'xml
        inflate(context, R.layout.layout_material_date_selector, this);
        // The edit text comes from the inflated layout, so the inflate call must run before this
        // lookup.
        editText = (EditText) findViewById(R.id.date_text);
        editText.setOnClickListener(new OnOpenPickerClickListener());

        // With both listeners set, a tap on the field or on the end icon opens the same picker.
        setEndIconOnClickListener(new OnOpenPickerClickListener());

        // The title starts as the hint the superclass read from the attributes and is replaced
        // only if pickerIntervalTitle is present.
        title = getHint();

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialIntervalSelector, defStyleAttr,
                    DEF_STYLE_RES);

            if (a.hasValue(R.styleable.MaterialIntervalSelector_pickerIntervalTitle))
                title = a.getString(R.styleable.MaterialIntervalSelector_pickerIntervalTitle);

            // Becomes 0 when the attribute is absent.
            pickerDialogTheme = a.getResourceId(R.styleable.MaterialIntervalSelector_pickerIntervalThemeOverlay, 0);
            
            // The TypedArray is released here, so every read from it must come before this call.
            a.recycle();
        }

        this.addIntervalValidator(new DefaultIntervalValidator());
    }

    //===================================================
    //                     SETTER
    //===================================================

    public IHRInterval getCurrentInterval() {
        return this.currentInterval;
    }

    public void setCurrentInterval(IHRInterval interval) {
        // A null interval clears the text instead of calling toShortString.
        this.currentInterval = interval;

        if (this.currentInterval != null)
            editText.setText(this.currentInterval.toShortString());
        else
            editText.setText(null);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // openPicker takes the dialog title from getHint, so this call also sets the picker's
        // title.
        setHint(title);
    }

    public void setOnIntervalChangedListener(OnIntervalChangedListener onIntervalChangedListener) {
        this.onIntervalChangedListener = onIntervalChangedListener;
    }

    public void clearIntervalValidators() {
        // The default validator is added back after clearing so the check loop never runs over an
        // empty list.
        intervalValidators.clear();
        this.addIntervalValidator(new DefaultIntervalValidator());
    }

    public void addIntervalValidator(IntervalValidator intervalValidator) {
        this.intervalValidators.add(intervalValidator);
    }

    //===================================================
    //                     LISTENER
    //===================================================

    public interface OnIntervalChangedListener {
        void onIntervalChanged(IHRInterval newInterval);
    }

    //===================================================
    //                  METODI PRIVATI
    //===================================================

    /**
     * Mostra il selettore dell'intervallo
     */
    private void openPicker() {
        //costruisco il picker
        final MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setTitleText(getHint())
                .build();

        //attacco listener e mostro
        picker.addOnPositiveButtonClickListener(new OnClickListener() { //listener del pulsante OK
            @Override
            public void onClick(View view) {
                //costruisco l'interval selezionato
                int hour = picker.getHour();
                int minute = picker.getMinute();
                // For example, 1 hour and 30 minutes on the clock gives HRInterval(1, 30).
                HRInterval newInterval = new HRInterval(hour, minute);

                //controllo la validità usando i validatori degli intervals
                boolean finalResult = true;
                // With validators [default, custom] where custom returns false, finalResult
                // becomes false, the interval is dropped and no listener is called.
                for (IntervalValidator iv : intervalValidators) {
                    boolean result = iv.isIntervalValid(newInterval);

                    if (!result) {
                        finalResult = false;
                        break;
                    }
                }

                //imposto il nuovo orario
                if (finalResult) {
                    // The text and field are updated before the listener fires, so a listener
                    // calling getCurrentInterval sees the new value.
                    setCurrentInterval(newInterval);

                    //notifico il cambiamento
                    if (onIntervalChangedListener != null)
                        onIntervalChangedListener.onIntervalChanged(newInterval);
                }
            }
        });
        picker.show(fragmentManager, TIME_PICKER_TAG);
    }

    //===================================================
    //                       CLASSI
    //===================================================

    private class OnOpenPickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openPicker();
        }
    }

    /**
     * Validatore di base: accetta ogni intervallo
     */
    private class DefaultIntervalValidator implements IntervalValidator {
        @Override
        public boolean isIntervalValid(IHRInterval newInterval) {
            // Accepts any interval, so only added validators can reject one.
            boolean result = true;

            return result;
        }
    }

    /**
     * Return false to reject a picked interval; a rejected pick is dropped without changing the
     * field.
     */
    public interface IntervalValidator {
        boolean isIntervalValid(IHRInterval newInterval);
    }

}
