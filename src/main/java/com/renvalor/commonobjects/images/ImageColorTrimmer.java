/*
 * Crops a bitmap to the smallest rectangle holding every pixel that differs from one color, using
 * four scans in a fixed order: leftmost column, top row, rightmost column, bottom row. Each later
 * scan starts from the bounds already found, which is valid because everything outside them
 * matched.
 */
package com.renvalor.commonobjects.images;

import android.graphics.Bitmap;

/**
 * Trims the borders of a given color from a bitmap
 */
public class ImageColorTrimmer {

    /**
     * The color to trim
     */
    private int colorToTrim;

    /**
     * Create a trimmer for transparent pixels
     *
     * @return the created trimmer
     */
    public static ImageColorTrimmer createTrimmer() {

        // A pixel matches only if its ARGB int is exactly 0, so transparent pixels with nonzero
        // color channels are kept.
        return createTrimmer(0);
    }

    /**
     * Create a trimmer for a specific color
     *
     * @param colorToTrim the color
     * @return the created trimmer
     */
    public static ImageColorTrimmer createTrimmer(int colorToTrim) {
        ImageColorTrimmer result = new ImageColorTrimmer();
        result.colorToTrim = colorToTrim;
        return result;
    }

    private ImageColorTrimmer() {
    }

    /**
     * Trim the image
     *
     * @param imageToTrim the image to trim
     * @return the trimmed image or null
     */
    public Bitmap trimColor(Bitmap imageToTrim) {

        int height = imageToTrim.getHeight();
        int width = imageToTrim.getWidth();
        boolean needTrim = false;
        int startx, endx, starty, endy;

        // Sentinels only; once the first scan finds a differing pixel, every later scan is sure to
        // hit it, so all four bounds get real values.
        starty = startx = Integer.MAX_VALUE;
        endx = endy = Integer.MIN_VALUE;

        for (int x = 0; x < width; x++) {

            boolean foundBreakingPixel = false;

            for (int y = 0; y < height; y++) {
                // An exact int comparison, so any difference in alpha or a color channel counts as
                // content.
                if (imageToTrim.getPixel(x, y) != colorToTrim) {
                    startx = x;
                    needTrim = true;
                    foundBreakingPixel = true;
                    break;
                }
            }
            if (foundBreakingPixel)
                break;
        }
        if (!needTrim) {
            // Null means the whole image is the trim color.
            return null;
        }

        for (int y = 0; y < height; y++) {
            boolean foundBreakingPixel = false;
            // Starting at startx is enough because every column left of it matched from top to
            // bottom.
            for (int x = startx; x < width; x++) {
                if (imageToTrim.getPixel(x, y) != colorToTrim) {
                    starty = y;
                    foundBreakingPixel = true;
                    break;
                }
            }
            if (foundBreakingPixel)
                break;
        }

        for (int x = width - 1; x >= startx; x--) {
            boolean foundBreakingPixel = false;
            for (int y = starty; y < height; y++) {
                if (imageToTrim.getPixel(x, y) != colorToTrim) {
                    endx = x;
                    foundBreakingPixel = true;
                    break;
                }
            }
            if (foundBreakingPixel)
                break;
        }

        for (int y = height - 1; y >= starty; y--) {
            boolean foundBreakingPixel = false;
            // Columns right of endx matched in all rows from starty down, so only startx to endx
            // need checking.
            for (int x = startx; x <= endx; x++) {
                if (imageToTrim.getPixel(x, y) != colorToTrim) {
                    endy = y;
                    foundBreakingPixel = true;
                    break;
                }
            }
            if (foundBreakingPixel)
                break;
        }

        // Bounds are inclusive, hence the +1; differing pixels at (1,1) and (3,2) give a crop at
        // (1,1) of width 3 and height 2.
        return Bitmap.createBitmap(imageToTrim, startx, starty, endx - startx + 1, endy - starty + 1);

    }

}
