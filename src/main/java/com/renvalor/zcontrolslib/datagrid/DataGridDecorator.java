/*
 * Holds optional style settings for grid drawing and copies the ones that fit a given drawing kind
 * onto a Paint. Colors, width, size and alignment stay null until set, and the typeface starts as
 * Typeface.DEFAULT, which is treated as unset. initProperties reports whether it changed the paint
 * at all.
 */
package com.renvalor.zcontrolslib.datagrid;

import android.graphics.Paint;
import android.graphics.Typeface;

public class DataGridDecorator {

    private Typeface textTypeface = Typeface.DEFAULT;
    /**
     * Boxed so that null means not set; initProperties skips null values.
     */
    private Integer backgroundColor, borderColor, textColor, textSize;
    private Float borderWidth;
    private Paint.Align textAlignment;

    public DataGridDecorator() {

    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Integer borderColor) {
        this.borderColor = borderColor;
    }

    public Float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Takes a primitive, as does setTextSize, so once a value is set these setters cannot put it
     * back to null.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {

        this.textSize = textSize;
    }

    public Paint.Align getTextAlign() {
        return textAlignment;
    }

    public void setTextAlign(Paint.Align textAlignment) {
        this.textAlignment = textAlignment;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    /**
     * Each rule applies only to its own type: RECT uses the background color, LINE the border
     * color and width, and TEXT the text color, alignment, size and typeface. Each applied rule
     * also sets the style, STROKE for LINE and FILL otherwise. For example, with only a border
     * width of 2 set, RECT returns false and leaves the paint untouched, while LINE sets STROKE
     * and width 2 and returns true.
     */
    public boolean initProperties(Paint paint, DecoratorType type) {
        boolean activated = false;

        if (getBackgroundColor() != null && type == DecoratorType.RECT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getBackgroundColor());
            activated = true;
        }

        if (getBorderColor() != null && type == DecoratorType.LINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getBorderColor());
            activated = true;
        }

        if (getBorderWidth() != null && type == DecoratorType.LINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getBorderWidth());
            activated = true;
        }

        if (getTextColor() != null && type == DecoratorType.TEXT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getTextColor());
            activated = true;
        }

        if (getTextAlign() != null && type == DecoratorType.TEXT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(getTextAlign());
            activated = true;
        }

        if (getTextSize() != null && type == DecoratorType.TEXT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(getTextSize());
            activated = true;
        }

        // When the typeface is Typeface.DEFAULT it is skipped, and the paint keeps whatever
        // typeface it already had.
        if (getTextTypeface() != null && !getTextTypeface().equals(Typeface.DEFAULT) && type == DecoratorType.TEXT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(getTextTypeface());
            activated = true;
        }

        return activated;
    }


    public enum DecoratorType {
        LINE, RECT, TEXT
    }
}
