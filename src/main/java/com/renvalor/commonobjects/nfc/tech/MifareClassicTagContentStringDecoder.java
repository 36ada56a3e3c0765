/*
 * Turns raw MIFARE Classic content into text by hex-encoding it with StringUtilities; any
 * exception is logged and recorded in the error info, and the result is then null.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.util.Log;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.nfc.INfcTagContentStringDecoder;
import com.renvalor.commonobjects.string.StringUtilities;

public class MifareClassicTagContentStringDecoder implements INfcTagContentStringDecoder {
    private static final String TAG = "MifareClassicTagContentStringDecoder";

    @Override
    public String decode(byte[] tagContent, IErrorInfo err) {
        String stringDecoded = null;

        try {
            stringDecoded = StringUtilities.byteArrayToHexString(tagContent);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            err.addError(e);
        }

        return stringDecoded;
    }
}
