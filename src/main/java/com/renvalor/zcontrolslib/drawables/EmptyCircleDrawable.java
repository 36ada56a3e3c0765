/*
 * Draws a disc, then a ring over it, both centred in the bounds, with alpha and colour filter set
 * on both paints alike.
 */
package com.renvalor.zcontrolslib.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A circle drawn as a ring of the given colour and stroke width, filled with another colour
 * (transparent unless given), as large as its bounds allow.
 */
public class EmptyCircleDrawable extends Drawable {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept to shrink the radius, since a stroke straddles the circle's edge and half of it would
     * otherwise spill outside the bounds.
     */
    private final int strokeWidth;

    public EmptyCircleDrawable(int strokeColor, int strokeWidth) {
        this(strokeColor, Color.TRANSPARENT, strokeWidth);
    }

    public EmptyCircleDrawable(int strokeColor, int fillColor, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // the ring lies inside the bounds
        float radius = (Math.min(bounds.width(), bounds.height()) - strokeWidth) / 2f;
        // Example: bounds of 40 by 30 with stroke 4 give radius (30 - 4) / 2 = 13, so the ring's
        // outer edge is at 15, half the smaller side; a stroke as wide as the smaller side gives
        // radius 0 and nothing is drawn.
        if (radius <= 0) {
            return;
        }
        // Fill first, so the ring is painted on top of the fill's edge.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, fillPaint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the fill may be transparent and the area outside the circle is never
        // painted.
        return PixelFormat.TRANSLUCENT;
    }
}
