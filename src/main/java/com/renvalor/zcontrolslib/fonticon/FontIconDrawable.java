/*
 * Paints a text glyph in the shared icon typeface, centred horizontally by the paint's alignment
 * and vertically by measuring the glyph's own bounds. Bounds and intrinsic size form a square of
 * the current size, which setSize keeps equal to the text size; inflate builds one from an XML
 * resource.
 */
package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A drawable showing an icon character of the icon font of {@link FontIconTypefaceHolder},
 * centred in a square of the given size.
 */
public class FontIconDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final String text;
    /**
     * Side of the square in pixels, used as both text size and bounds.
     */
    private int size;

    public FontIconDrawable(@NonNull String text, int size, int color) {
        this.text = text;
        this.size = size;
        paint.setTypeface(FontIconTypefaceHolder.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        paint.setColor(color);
        // Default bounds, so the drawable works with setCompoundDrawables without a separate
        // setBounds call.
        setBounds(0, 0, size, size);
    }

    /**
     * Builds the drawable from an XML resource whose root element sets android:text (the glyph),
     * android:textSize and android:textColor.
     */
    public static FontIconDrawable inflate(Context context, @XmlRes int xmlResId) {
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            int type;
            // Advances to the root element, whose attributes are then read from the parser.
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            // Attribute ids in ascending order, as obtainStyledAttributes requires.
            TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
                    new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
            // The inner finally recycles the typed array even if building the drawable throws.
            try {
                String text = a.getString(2);
                // Index 2 is android:text, 0 textSize, 1 textColor; a missing text gives an empty
                // glyph, a missing size 0 and a missing colour opaque black.
                return new FontIconDrawable(text == null ? "" : text, a.getDimensionPixelSize(0, 0), a.getColor(1, 0xFF000000));
            } finally {
                a.recycle();
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse and read errors are rethrown as a missing resource naming the resource id.
            throw new Resources.NotFoundException("Font icon " + xmlResId + ": " + e.getMessage());
        } finally {
            // Closes the parser on every path, including the return.
            parser.close();
        }
    }

    public String getText() {
        return text;
    }

    public void setSize(int size) {
        this.size = size;
        paint.setTextSize(size);
        // Resets the origin to 0,0 as well as the size.
        setBounds(0, 0, size, size);
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Example: bounds 0 to 48 and glyph bounds from -30 to -6 around the baseline (centre -18)
        // put the baseline at 24 + 18 = 42, so the glyph spans 12 to 36.
        float y = bounds.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(text, bounds.exactCenterX(), y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because only the glyph's pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
