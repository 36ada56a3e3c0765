/*
 * Draws a GradientDrawable as the background of a ConstraintLayout, with a fill color, a solid or
 * dashed border and rounded corners. The constructor reads six style values into fields once. Each
 * setter then overwrites one field and calls redraw, which pushes all six to the single shared
 * drawable. The drawable must exist before redraw runs, so init creates it before the first call.
 */
package com.renvalor.zcontrolslib.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

/**
 * A ConstraintLayout which can have its border and fill customized.
 *
 * @attr R.attr.borderedConstraintLayoutStyle
 * */
public class BorderedConstraintLayout extends ConstraintLayout {

    /**
     * Fallback style given both to the themed context for super and to obtainStyledAttributes in
     * init.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_BorderedConstraintLayout;
    private int borderCornerRadius;
    private int borderWidth;
    private int borderColor;
    private int fillColor;
    private GradientDrawable drawable;
    private float borderDashWidth;
    private float borderDashGap;

    public BorderedConstraintLayout(Context context) {
        this(context, null);
    }

    public BorderedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.borderedConstraintLayoutStyle);
    }

    public BorderedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createAndroidThemedContext(
                context,
                attrs,
                defStyleAttr,
                DEF_STYLE_RES)
        , attrs, defStyleAttr);
        // Attributes are read with the caller's context, not the themed one passed to super.
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With null attrs, as from the one-argument constructor, the XML defaults below never
        // apply. Every field keeps its zero value, so the border width is 0 and both colors are 0,
        // which is fully transparent.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.BorderedConstraintLayout,
                    defStyleAttr,
                    DEF_STYLE_RES
            );

            borderCornerRadius = a.getDimensionPixelSize(R.styleable.BorderedConstraintLayout_borderCornerRadius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.BorderedConstraintLayout_borderWidth, 1);
            // Dash sizes are read as whole pixels but kept as floats for setStroke.
            borderDashWidth = a.getDimensionPixelSize(R.styleable.BorderedConstraintLayout_borderDashWidth, 0);
            borderDashGap = a.getDimensionPixelSize(R.styleable.BorderedConstraintLayout_borderDashGap, 0);
            borderColor = a.getColor(R.styleable.BorderedConstraintLayout_borderColor, Color.BLACK);
            fillColor = a.getColor(R.styleable.BorderedConstraintLayout_fillColor, Color.TRANSPARENT);

            a.recycle();
        }

        // The drawable is assigned before redraw, because redraw reads it without a null check.
        setBackground(drawable = new GradientDrawable());

        redraw();
    }

    private void redraw() {
        drawable.setColor(fillColor);
        // A dash needs both a positive width and a positive gap. For example, a width of 4 with a
        // gap of 0 falls back to a solid stroke.
        if(borderDashWidth > 0 && borderDashGap > 0) {
            drawable.setStroke(borderWidth, borderColor, borderDashWidth, borderDashGap);
        } else {
            drawable.setStroke(borderWidth, borderColor);
        }
        drawable.setCornerRadius(borderCornerRadius);
    }

    /**
     * Each setter takes pixel sizes or color ints and applies the change at once through redraw.
     */
    public void setBorderCornerRadius(int borderCornerRadius) {
        this.borderCornerRadius = borderCornerRadius;
        redraw();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        redraw();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        redraw();
    }

    public void setBorderDashWidth(float borderDashWidth) {
        this.borderDashWidth = borderDashWidth;
        redraw();
    }

    public void setBorderDashGap(float borderDashGap) {
        this.borderDashGap = borderDashGap;
        redraw();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        redraw();
    }
}
