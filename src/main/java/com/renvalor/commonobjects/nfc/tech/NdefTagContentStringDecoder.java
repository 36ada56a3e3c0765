/*
 * Decodes an NDEF text record payload laid out as a status byte, a language code, then the text
 * itself.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.util.Log;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.nfc.INfcTagContentStringDecoder;

import java.io.UnsupportedEncodingException;

public class NdefTagContentStringDecoder implements INfcTagContentStringDecoder {
    private static final String TAG = "NdefTagContentStringDecoder";

    @Override
    public String decode(byte[] tagContent, IErrorInfo err) {
        String stringDecoded = null;

        try {
            if (tagContent == null || tagContent.length == 0) {
                err.addError(new IllegalArgumentException("Empty NDEF text record"));
                return null;
            }

            // Bit 7 of the status byte selects UTF-16 when set, otherwise UTF-8.
            String textEncoding = ((tagContent[0] & 0x80) == 0) ? "UTF-8" : "UTF-16";
            // the lower 6 bits of the status byte hold the language code length
            int languageCodeLength = tagContent[0] & 0x3F;

            // Rejects a language length running past the payload; a length that exactly fills it
            // decodes to an empty string.
            if (languageCodeLength + 1 > tagContent.length) {
                err.addError(new IllegalArgumentException("Invalid NDEF text record language code length"));
                return null;
            }

            // Example: payload 0x02 'e' 'n' 'H' 'i' has language length 2, so decoding starts at
            // offset 3, takes 2 bytes and yields Hi.
            stringDecoded = new String(tagContent,
                    languageCodeLength + 1,
                    tagContent.length - languageCodeLength - 1,
                    textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
            err.addError(e);
        }

        return stringDecoded;
    }

}
