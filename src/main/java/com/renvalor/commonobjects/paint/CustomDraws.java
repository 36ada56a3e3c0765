package com.renvalor.commonobjects.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Contains custom draws
 */
public class CustomDraws
{

    /**
     * Draws a filled rectangle with a separate radius for each corner
     * @param c the canvas
     * @param outRect the rectangle to be drawn
     * @param topRightRadius radius of the top right corner
     * @param bottomRightRadius radius of the bottom right corner
     * @param bottomLeftRadius radius of the bottom left corner
     * @param topLeftRadius radius of the top left corner
     * @param paint the paint
     */
    public static void drawRoundedRectangle(Canvas c, RectF outRect, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, float topLeftRadius, Paint paint)
    {
        // Each corner arc is traced inside a square box twice its radius wide, anchored to that
        // corner of outRect. A radius of 10 on a 100x50 rect gives a top right box from (80,0) to
        // (100,20). Radii larger than half a side make boxes overlap and the outline cross itself.
        Path path = new Path();
        RectF topLeft = new RectF();
        RectF topRight = new RectF();
        RectF bottomLeft = new RectF();
        RectF bottomRight = new RectF();
        //set up top right rounded corner frame
        topRight.set(outRect.right - topRightRadius*2, outRect.top, outRect.right, outRect.top + topRightRadius*2);

        //setup bottom right rouded corner
        bottomRight.set(outRect.right - bottomRightRadius*2, outRect.bottom - bottomRightRadius*2, outRect.right, outRect.bottom);

        //setup bottom left rounded corner
        bottomLeft.set(outRect.left, outRect.bottom - bottomLeftRadius*2, outRect.left + bottomLeftRadius*2, outRect.bottom);

        //setup top left rounded corner
        topLeft.set(outRect.left, outRect.top, outRect.left + topLeftRadius*2, outRect.top + topLeftRadius*2);



        // The outline runs clockwise from the end of the top left arc. Each lineTo stops where the
        // next arc starts, so arcTo joins without a visible step. A radius of 0 gives an empty box
        // and a square corner.
        path.reset();
        path.moveTo(outRect.left + topLeftRadius, outRect.top); // Line 1
        path.lineTo(outRect.right - topRightRadius, outRect.top); // Line 1

        // Android measures angles clockwise from the positive x axis with y pointing down, so -90
        // is the top of the box. Each 90 degree sweep moves one quarter turn to the next side.
        path.arcTo(topRight, -90, 90); // Corner 2
        path.lineTo(outRect.right, outRect.bottom - bottomRightRadius); // Line 3
        path.arcTo(bottomRight, 0, 90); // Corner 4

        path.lineTo(outRect.left + bottomLeftRadius, outRect.bottom); // Line 5
        path.arcTo(bottomLeft, 90, 90); // Corner 6

        path.lineTo(outRect.left, outRect.top + topLeftRadius); // Line 7
        path.arcTo(topLeft, 180, 90); // Corner 8

        path.close();

        // This changes the caller's paint, which stays in FILL style after the call.
        paint.setStyle(Paint.Style.FILL);

        c.drawPath(path, paint);
    }

}
