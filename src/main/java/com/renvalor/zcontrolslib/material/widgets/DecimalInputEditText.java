/*
 * An EditText for a single decimal number that keeps the parsed value in currentValue and formats
 * it with a DecimalFormat whose pattern, separators and grouping come from attributes or setters.
 * While the field has focus, a text watcher parses each edit into currentValue after rounding it.
 * On focus loss the watcher is removed, the listener is told of any change and the formatted value
 * replaces the text; the Done key leads to the same path. setValue is the programmatic route, and
 * mustRaiseChange records a change since the last notification.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class DecimalInputEditText extends TextInputEditText {

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_DecimalInputEditText;

    /**
     * Starts with the default locale's pattern and symbols; applyFormatPattern replaces the
     * pattern while the separator setters edit the symbols.
     */
    private DecimalFormat numberFormat = new DecimalFormat();
    private boolean raiseValueChangedOnTextChange;
    /**
     * Set when currentValue changes and cleared by raiseValueChanged, so the listener gets at most
     * one call per change.
     */
    private boolean mustRaiseChange=false;
    private OnDecimalValueChangedListener onDecimalValueChangedListener;

    private int decimalPoints;
    /**
     * Step that values are rounded to; 0 or less disables rounding.
     */
    private int roundValue;

    private double currentValue;
    private TextWatcher watcher;

    public DecimalInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        // The default style arguments are 0 here, so values come from the XML attributes, any
        // style they reference and the theme.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.DecimalInputEditText, 0, 0);
        try {

            if (a.hasValue(R.styleable.DecimalInputEditText_groupDivider))
            {
                // Only the first character of the attribute string is used, and an explicit
                // divider turns grouping on.
                setGroupDivider(a.getString(R.styleable.DecimalInputEditText_groupDivider).charAt(0));
                setGroupDividerEnabled(true);
            }
            else
            {
                // Without an explicit divider, grouping with the locale's separator is on unless
                // useDefaultGroupDivider is false.
                setGroupDividerEnabled(a.getBoolean(R.styleable.DecimalInputEditText_useDefaultGroupDivider, true));
            }

            if (a.hasValue(R.styleable.DecimalInputEditText_decimalDivider)) {
                setDecimalDivider(a.getString(R.styleable.DecimalInputEditText_decimalDivider).charAt(0));
            }

            decimalPoints = a.getInt(R.styleable.DecimalInputEditText_decimalPoints, 0);
            roundValue = a.getInt(R.styleable.DecimalInputEditText_roundValue, 0);
            // Must follow the read of decimalPoints, which the pattern is built from.
            applyFormatPattern();

        } finally {
            a.recycle();
        }

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //clear edittext
                    setText("");
                    // The watcher is attached after the text is cleared, so the emptied field is
                    // not parsed to 0 and currentValue keeps its value until the user types.
                    enableTextWatcher(true);
                }else {
                    // Removing the watcher first keeps the formatted text set below from being
                    // parsed back into currentValue.
                    enableTextWatcher(false);

                    // Reports a change made while typing as user input, then shows currentValue in
                    // formatted form.
                    raiseValueChanged(true);

                    setText(numberFormat.format(currentValue));
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done drops focus, which runs the focus-loss path above; returning false leaves
                // the action unhandled for further processing.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    clearFocus();
                return false;
            }
        });
    }

    public DecimalInputEditText(Context context) {
        this(context, null);
    }

    public DecimalInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.decimalInputEditTextStyle);
    }

    public void setGroupDivider(char groupDivider)
    {
        DecimalFormatSymbols symbols = numberFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(groupDivider);
        numberFormat.setDecimalFormatSymbols(symbols);
    }

    public void setGroupDividerEnabled(boolean groupDividerEnabled)
    {
        numberFormat.setGroupingUsed(groupDividerEnabled);
    }

    public void setDecimalDivider(char decimalDivider)
    {
        DecimalFormatSymbols symbols = numberFormat.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalDivider);
        numberFormat.setDecimalFormatSymbols(symbols);
    }

    public int getDecimalPoints()
    {
        return decimalPoints;
    }

    public void setDecimalPoints(int decimalPoints)
    {
        this.decimalPoints = decimalPoints;
        applyFormatPattern();
        // setValue reformats the text with the new pattern; rounding does not use decimalPoints,
        // so the value is unchanged and no listener call results.
        setValue(getValue());
    }

    public int getRoundValue() {
        return roundValue;
    }

    public void setRoundValue(int roundValue) {
        this.roundValue = roundValue;
        // Applies the new step to the current value; the listener fires if the rounded value
        // differs.
        setValue(getValue());
    }

    public void setOnDecimalValueChangedListener(OnDecimalValueChangedListener onDecimalValueChangedListener)
    {
        this.onDecimalValueChangedListener = onDecimalValueChangedListener;
    }

    private void raiseValueChanged(boolean fromUserInput)
    {
        // The flag is cleared even with no listener, so a listener set later is not told of
        // earlier changes.
        if (mustRaiseChange && onDecimalValueChangedListener != null)
            onDecimalValueChangedListener.onDecimalValueChanged(currentValue, fromUserInput);
        mustRaiseChange=false;
    }

    /**
     * Builds "#,##0" plus a dot and one 0 per decimal place: 2 gives "#,##0.00" and 0 gives
     * "#,##0", so the text always shows exactly that many decimals.
     */
    private void applyFormatPattern()
    {
        StringBuilder patternBuilder=new StringBuilder();
        patternBuilder.append("#");

        patternBuilder.append(",");
        patternBuilder.append("##0");

        if (decimalPoints > 0)
            patternBuilder.append(".");

        for (int i = 0; i < decimalPoints; i++)
        {
            patternBuilder.append('0');
        }

        // applyPattern sets grouping from the comma in the pattern, so the earlier grouping choice
        // is saved and restored around it.
        boolean groupingUsed = numberFormat.isGroupingUsed();
        numberFormat.applyPattern(patternBuilder.toString());
        numberFormat.setGroupingUsed(groupingUsed);
    }

    private void enableTextWatcher(boolean val)
    {
        if (val)
        {
            // One watcher instance is reused, so removeTextChangedListener receives the same
            // object that was added.
            if (watcher == null)
                watcher = new DecimalTextWatcher();

            addTextChangedListener(watcher);
        }
        else
        {
            removeTextChangedListener(watcher);
        }
    }

    public double getValue()
    {
        return currentValue;
    }

    public void setValue(double value)
    {
        // Rounds first, so setValue(17) with roundValue 5 stores 15 and shows its formatted text.
        double newValue = roundValue(value);
        if (currentValue != newValue)
            mustRaiseChange=true;

        currentValue = newValue;
        setText(numberFormat.format(newValue));

        // Programmatic changes report fromUserInput as false.
        raiseValueChanged(false);
    }

    /**
     * Returns this so the call can be chained.
     */
    public DecimalInputEditText setRaiseValueChangedOnTextChange(boolean raiseValueChangedOnTextChange) {
        this.raiseValueChangedOnTextChange = raiseValueChangedOnTextChange;
        return this;
    }

    public void clearText()
    {
        // currentValue is left as is unless the watcher is attached, in which case the empty text
        // parses to 0.
        setText("");
    }

    private double roundValue(double value)
    {
        if (roundValue > 0) {
            // Rounds to the nearest multiple of roundValue, halves going up for non-negative
            // values: 17 with step 5 has remainder 2, below 2.5, giving 15, while 18 has remainder
            // 3 and gives 20.
            double mod = value % roundValue;
            value -= mod;
            if (mod >= (double)roundValue / 2)
                value = value + (double) roundValue;
        }
        return value;
    }


    private class DecimalTextWatcher extends SimpleTextWatcher
    {
        @Override
        public void afterTextChanged(Editable s) {
            Number number;
            // A typed '.' is turned into the configured decimal separator, so with ',' as
            // separator "3.5" parses as 3.5.
            String tempText = s.toString().replace(".", String.valueOf(numberFormat.getDecimalFormatSymbols().getDecimalSeparator()));

            try {
                number = numberFormat.parse(tempText);
            } catch (NumberFormatException | ParseException e)
            {
                // Unparsable or empty text counts as 0; DecimalFormat.parse also accepts a
                // readable prefix, so trailing characters it cannot read are ignored.
                number = 0;
            }

            double oldValue = currentValue;
            currentValue = roundValue(number.doubleValue());

            if (oldValue != currentValue)
                mustRaiseChange=true;

            // By default the listener waits for focus loss; when this flag is set it is called
            // after each edit that changes the rounded value.
            if (raiseValueChangedOnTextChange)
                raiseValueChanged(true);
        }
    }

    public interface OnDecimalValueChangedListener
    {
        public void onDecimalValueChanged(double value, boolean fromUserInput);
    }
}
