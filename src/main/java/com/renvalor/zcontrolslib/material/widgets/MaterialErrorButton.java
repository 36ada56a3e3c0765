/*
 * A MaterialButton whose two-argument constructor, the one used when inflating from XML, passes
 * the materialErrorButtonStyle theme attribute, so the button's look comes from whatever style the
 * theme assigns to that attribute.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.renvalor.zcontrolslib.R;

public class MaterialErrorButton extends MaterialButton {

    public MaterialErrorButton(@NonNull Context context) {
        // No attribute set and no materialErrorButtonStyle are passed here, so the style comes
        // from MaterialButton's own constructor.
        super(context);
    }

    public MaterialErrorButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.materialErrorButtonStyle); //così faccio prendere al pulsante lo stile di default anche con MaterialButton
    }

    public MaterialErrorButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
