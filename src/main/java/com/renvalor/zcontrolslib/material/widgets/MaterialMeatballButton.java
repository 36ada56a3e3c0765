/*
 * A MaterialButton with no behavior of its own; its one- and two-argument constructors chain to
 * the three-argument one with materialMeatballButtonStyle as the default style attribute.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.renvalor.zcontrolslib.R;

public class MaterialMeatballButton extends MaterialButton {

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialMeatballButton;

    public MaterialMeatballButton(Context context) {
        this(context, null);
    }

    public MaterialMeatballButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialMeatballButtonStyle);
    }

    public MaterialMeatballButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
