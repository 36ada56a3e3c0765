package com.renvalor.commonobjects.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class RoundedBitmapDrawableUtils
{

    public static RoundedBitmapDrawable getRoundedSquareBitmapDrawable(Context context, Bitmap src, int radius)
    {
        // A border or color of -1 means no border is drawn. Opaque white is also -1 as an int, so
        // it can never be used as a border color here.
        return getRoundedSquareBitmapDrawable(context, src, radius, -1, -1);

    }

    public static RoundedBitmapDrawable getRoundedSquareBitmapDrawable(Context context, Bitmap src, int radius, int border, int color)
    {
        int w = src.getWidth();
        int h = src.getHeight();

        if(border != -1 && color != -1)

        {
            // The border is painted directly into src, so a mutable caller's bitmap is changed.
            // As in the circle variant, an immutable src is replaced by a mutable copy first.
            if(!src.isMutable())
                src = BitmapUtils.convertToMutable(context, src);

            Canvas canvas = new Canvas(src);
            canvas.drawBitmap(src, 0, 0, null);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setAntiAlias(true);
            paint.setColor(color);
            // The stroke keeps its full width, but the rect is inset by only a third of it. Part
            // of the stroke therefore falls outside the bitmap or under the rounded clipping.
            border = border/3;

            RectF rect = new RectF(border, border, w - border, h - border);

            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), src);
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setAntiAlias(true);

        return roundedBitmapDrawable;

    }

    /**
     * Make a bitmap circle
     * @param context
     * @param src
     * @return the circular drawable
     */
    public static RoundedBitmapDrawable getCircleBitmapDrawable(Context context, Bitmap src)
    {
        return getCircleBitmapDrawable(context, src, -1, -1);
    }

    /**
     * Make a bitmap circle with a border
     * @param context
     * @param src
     * @param border
     * @param color
     * @return the circular drawable
     */
    public static RoundedBitmapDrawable getCircleBitmapDrawable(
            Context context, Bitmap src, int border, int color)
    {

        if(border != -1 && color != -1)
        {
            // A Canvas needs a mutable bitmap, so an immutable source is replaced by a mutable
            // copy before drawing.
            if(!src.isMutable())
                src = BitmapUtils.convertToMutable(context, src);

            Canvas canvas = new Canvas(src);
            canvas.drawBitmap(src, 0, 0, null);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setAntiAlias(true);
            paint.setColor(color);
            // The circle is inset by half the stroke minus 1 dp. This pushes the stroke slightly
            // past the circular clip so that no gap shows at the edge. A border of 20 at density 2
            // gives an inset of 8.
            int borderHalf = (border/2) - convertDpToPixel(1, context);
            int radius = canvas.getWidth() / 2 - borderHalf;

            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,
                    radius, paint);

        }
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), src);
        roundedBitmapDrawable.setCircular(true);
        roundedBitmapDrawable.setAntiAlias(true);

        return roundedBitmapDrawable;
    }

    public static int convertDpToPixel(float dp, Context context)
    {
        // The dp value is scaled by the exact density ratio, and only the result is truncated.
        return (int) (dp * context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

}
