package com.renvalor.zcontrolslib.material.layouts;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.renvalor.zcontrolslib.R;

/**
 * Button shown as the main action of a SectionView; the one- and two-argument constructors fall
 * back to the theme attribute mainActionButtonStyle for its default style.
 */
public class SectionMainActionButton extends MaterialButton {

    public SectionMainActionButton(Context context) {
        this(context, null);
    }

    public SectionMainActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mainActionButtonStyle);
    }

    /**
     * SectionView main action.
     * An extension of MaterialButton
     * @param context Context to get resources data
     * @param attrs Attrs defined in XML plus XML attrs of MaterialButton
     * @param defStyleAttr Base theme style
     */
    public SectionMainActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
