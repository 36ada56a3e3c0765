package com.renvalor.zcontrolslib.fonticon;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.File;

/**
 * Typeface holder. Used internally to create font icon drawables. Must be initialized sometime
 * before creating any drawable with the helper methods in {@link FontIconDrawable}.
 */
public class FontIconTypefaceHolder {

    /**
     * Shared by every drawable; one of setTypeface or init must run before getTypeface is first
     * called.
     */
    private static Typeface sTypeface;

    /**
     * Returns the Typeface object used to render the font icon drawables. If it has not
     * been initialized yet, throws {@link IllegalStateException}.
     *
     * @return the Typeface object.
     */
    public static Typeface getTypeface() {
        // Read once into a local so the null check and the returned value see the same reference.
        Typeface localTypeface = sTypeface;
        if (localTypeface == null)
            throw new IllegalStateException();
        return localTypeface;
    }

    /**
     * Sets the Typeface object used to render the font icon drawables.
     *
     * @param typeface a valid, not null Typeface object of the icon font.
     */
    public static void setTypeface(Typeface typeface) {
        // No null check here, so passing null makes the next getTypeface call throw.
        sTypeface = typeface;
    }

    /**
     * Initializes (creates) the Typeface object used to render the icons.
     *
     * @param assets   the application's {@link android.content.res.AssetManager}
     * @param fontPath the path of the font file, under the assets folder
     */
    public static void init(AssetManager assets, String fontPath) {
        // Replaces any typeface set earlier; fontPath is relative to the assets folder.
        sTypeface = Typeface.createFromAsset(assets, fontPath);
    }

    /**
     * Initializes (creates) the Typeface object used to render the icons.
     *
     * @param file the {@link java.io.File} object pointing to the .ttf file
     */
    public static void init(File file) {
        // Replaces any typeface set earlier.
        sTypeface = Typeface.createFromFile(file);
    }
}
