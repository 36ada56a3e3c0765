/*
 * Deprecated number input whose getAsDouble returns the inherited getValue result unchanged. All
 * other behavior comes from NumberInputAndTitleView.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class CurrencyInputAndTitleView extends NumberInputAndTitleView {

    public CurrencyInputAndTitleView(Context context) {
        super(context);
    }

    public CurrencyInputAndTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CurrencyInputAndTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public Double getAsDouble() {
        return getValue();
    }

}
