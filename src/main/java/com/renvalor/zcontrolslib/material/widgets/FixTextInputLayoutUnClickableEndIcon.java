/*
 * A TextInputLayout whose constructors each re-apply the current placeholder text through
 * setPlaceholderText once the superclass has finished its setup.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class FixTextInputLayoutUnClickableEndIcon extends TextInputLayout {

    public FixTextInputLayoutUnClickableEndIcon(Context context) {
        super(context);
        applyFix();
    }

    public FixTextInputLayoutUnClickableEndIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFix();
    }

    public FixTextInputLayoutUnClickableEndIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFix();
    }

    private void applyFix()
    {
        // Passing back the value just read keeps the placeholder text as it is and only re-runs
        // the setter's own work.
        setPlaceholderText(getPlaceholderText());
    }
}
