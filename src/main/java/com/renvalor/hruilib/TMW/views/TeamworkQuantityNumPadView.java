package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.zcontrolslib.views.NumPadView;

import java.util.regex.Pattern;

/**
 * Numeric pad for quantities and hours in cents: accepts a number with at most the set number of
 * decimals, with a comma or a dot as separator (for example "3,75" with two decimals).
 */
public class TeamworkQuantityNumPadView extends NumPadView {

    private static final int DEFAULT_NUMBER_OF_DECIMALS = 2;

    private Pattern quantityPattern;

    public TeamworkQuantityNumPadView(Context context) {
        super(context);
        setNumberOfDecimals(DEFAULT_NUMBER_OF_DECIMALS);
    }

    public TeamworkQuantityNumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumberOfDecimals(DEFAULT_NUMBER_OF_DECIMALS);
    }

    public TeamworkQuantityNumPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumberOfDecimals(DEFAULT_NUMBER_OF_DECIMALS);
    }

    /**
     * With zero decimals only whole numbers are accepted. An empty text is always valid.
     */
    public void setNumberOfDecimals(int numberOfDecimals) {
        // With 2 decimals the pattern is ^$|^\d+([.,]\d{0,2})?$. "3", "3." and "3,75" pass; ",5",
        // "3.755" and "-1" fail. A negative count acts like zero.
        String decimals = numberOfDecimals > 0 ? "([.,]\\d{0," + numberOfDecimals + "})?" : "";
        quantityPattern = Pattern.compile("^$|^\\d+" + decimals + "$");
    }

    @Override
    protected boolean validate(CharSequence text) {
        // The whole text must match, so a trailing separator while typing is accepted.
        return quantityPattern.matcher(text).matches();
    }
}
