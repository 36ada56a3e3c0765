/*
 * Pulls the payload of the first NDEF well-known text record from the tag's cached message,
 * without connecting to the tag; callers must set the tag first, and any exception is recorded in
 * the error info with a null result.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commoninterfaces.nfc.INfcTagContentReader;

import java.util.Arrays;

public class NdefTagContentReader implements INfcTagContentReader {
    private static final String TAG = "NdefTagContentReader";

    private NdefTag mTag = null;

    @Override
    public void setNfcTag(INfcTag nfcTag) {
        mTag = (NdefTag)nfcTag;
    }

    @Override
    public byte[] readTagContent(IErrorInfo err) {
        byte[] content = null;

        err.addInfo("--- readTagContent ---");
        try {
            content = getContent(err);
        } catch (Exception e) {
            err.addError(e);
        }

        return content;
    }


    private byte[] getContent(IErrorInfo err) {
        err.addInfo("--- getContent ---");

        byte[] content = null;
        Ndef ndef = mTag.getNfcTechNdef();
        NdefMessage ndefMsg = ndef.getCachedNdefMessage();
        // Only the first text record counts; if none matches, content stays null and no error is
        // recorded.
        for (NdefRecord rec : ndefMsg.getRecords()) {
            if (rec.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(rec.getType(), NdefRecord.RTD_TEXT)) {
                content = rec.getPayload();
                break;
            }
        }

        return content;
    }

}
