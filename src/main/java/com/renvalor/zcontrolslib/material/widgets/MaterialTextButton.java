/*
 * MaterialButton subclass whose only added behaviour is its styling defaults.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.renvalor.zcontrolslib.R;

public class MaterialTextButton extends MaterialButton {
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialTextButton;

    public MaterialTextButton(@NonNull Context context) {
        this(context, null);
    }

    public MaterialTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the theme attribute materialTextButtonStyle as the default style, so a theme can
        // style these buttons without attributes on each view.
        this(context, attrs, R.attr.materialTextButtonStyle);
    }

    public MaterialTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
