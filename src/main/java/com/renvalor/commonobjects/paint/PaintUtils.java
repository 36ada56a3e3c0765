package com.renvalor.commonobjects.paint;

import android.graphics.Color;

/**
 * Some utilities to work with color, paints, drawables and canvas
 */
public class PaintUtils
{
    /**
     * Tells whether a color is dark, based on its luminance
     * @param color
     * @return true if the luminance is below one half
     */
    public static boolean isDarkColor(int color)
    {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

         // Weighted luminance in the 0..1 range. Pure red gives 0.299 and counts as dark, pure
         // green gives 0.587 and counts as light. Alpha is ignored.
         double darkness = (0.299 * r + 0.587 *  g + 0.114 * b) / 255;

        return darkness < 0.5 ? true: false;

    }


    /**
     * Mix two colors by averaging each of their channels
     * @param c1
     * @param c2
     * @return the mixed color
     */
    public static int mixColors(int c1, int c2)
    {
        // Integer division truncates each channel. Mixing 0 and 255 gives 127, not 128.
        int a = (Color.alpha(c1) + Color.alpha(c2)) / 2;
        int r = (Color.red(c1) + Color.red(c2)) / 2;
        int g = (Color.green(c1) + Color.green(c2)) / 2;
        int b = (Color.blue(c1) + Color.blue(c2)) / 2;

        return Color.argb(a, r, g, b);
    }

    /**
     * the transparency alpha changes depending of the value of the "alpha" parameter. it must be in the [0.0F - 1.0F] range
     * @param color
     * @param alpha
     * @return the color with the adjusted alpha
     */
    public static int adjustAlpha(int color, float alpha)
    {
        // The existing alpha is scaled, not replaced. An alpha of 200 with factor 0.5 gives 100. A
        // factor outside 0..1 can produce a value beyond the 0..255 channel range.
        int alphaAdjusted = Math.round(Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaAdjusted, red, green, blue);
    }

}
