package com.renvalor.commonobjects.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: a mutable copy for drawing, and PNG Base64 encoding for storage as text.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Returns a mutable ARGB_8888 copy of the source; the source itself is left as it is.
     */
    public static Bitmap convertToMutable(Context context, Bitmap src) {
        // The copy also converts other configs such as RGB_565 to four bytes a pixel.
        return src.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * The bitmap compressed as PNG and encoded as Base64 text.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT breaks lines every 76 characters. fromBase64 decodes with the same flags, which
        // accept them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes Base64 text written by toBase64; null when the bytes are not an image.
     */
    public static Bitmap fromBase64(String base64) {
        // Text that is not valid Base64 throws IllegalArgumentException rather than giving null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
