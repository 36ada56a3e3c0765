package com.renvalor.hruilib.images;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with the zxing encoder.
 */
public class QRCodeGenerator {

    /**
     * Encodes the text in UTF-8 with a low error correction and a one module margin, which keeps
     * long payloads readable at small sizes.
     *
     * @return the QR code, or null when the text cannot be encoded
     */
    public static Bitmap generateV2(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // zxing otherwise encodes as ISO-8859-1, and characters outside it would be lost.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level L restores about 7% of damaged modules and needs the fewest modules for a given
        // text.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        // The margin counts modules. The standard quiet zone is 4, so a tight crop needs a plain
        // border around it.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
