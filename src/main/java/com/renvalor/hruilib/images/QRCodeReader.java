/*
 * Reads QR codes from a bitmap. Its pixels are copied into an int array, wrapped as a luminance
 * source with a hybrid binarizer, and decoded with hints that allow only QR codes and spend more
 * effort searching.
 */
package com.renvalor.hruilib.images;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code of an image with the zxing decoder.
 */
public class QRCodeReader {

    /**
     * @return the text of the QR code, or null when the image holds none
     */
    public static String decodeQRCode(Bitmap bitmap) {
        // A missing bitmap gives null, the same answer as an image without a code.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel. The stride passed below equals the width, so the rows sit back
        // to back.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            // The decoder found no code in the image.
            return null;
        }
    }
}
