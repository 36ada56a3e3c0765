/*
 * Reads one NFC tag off the main thread and returns either its identifier as uppercase hex or the
 * text of its first decodable NDEF text record. The result and the requested kind then go to a
 * listener on the main thread. The kind is fixed at construction, and any value other than UID or
 * Content falls back to the identifier.
 */
package com.renvalor.commonobjects.asynctask;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;
import android.util.Log;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Arrays;

public class NfcReaderTask extends AsyncTask<Tag, Void, String> {

	private static String TAG = "NfcReaderTask";
	private NfcManager.NfcInfoToRead typeInfo;
    private OnNfcReaderTaskListener  nfcReaderTaskListener;

    public  interface OnNfcReaderTaskListener {
        public void manageNfcResult(String tagRead, NfcManager.NfcInfoToRead tagReadType);
    }

	public NfcReaderTask(OnNfcReaderTaskListener nfcReaderTaskListener, NfcManager.NfcInfoToRead typeInfo) {
        this.nfcReaderTaskListener  = nfcReaderTaskListener;
		this.typeInfo = typeInfo;
	}


    @Override
    protected String doInBackground(Tag... params) {
        Tag tag = params[0];
    
        switch(typeInfo) {
            case UID:
                return getUID(tag);
            case Content:
                return getContent(tag);
        }

        return getUID(tag);
    }

    @Override
    protected void onPostExecute(String result) {
        // Without a listener the result is dropped and nothing is logged.
        if (nfcReaderTaskListener != null) {
            Logger.LogInformation("NFC", "tag read " +typeInfo.toString()+" "+ StringUtilities.quoteDouble(result));
            nfcReaderTaskListener.manageNfcResult(result, typeInfo);
        }
    }

  

    private String getContent(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            // NDEF is not supported by this Tag.
            return null;
        }

        // Uses the NDEF message cached when the tag was discovered, so no I/O with the tag happens
        // here.
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndefMessage == null) {
            // The tag holds no NDEF message.
            return null;
        }

        NdefRecord[] records = ndefMessage.getRecords();
        for (NdefRecord ndefRecord : records) {
            if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN
                    && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                try {
                    byte[] payload = ndefRecord.getPayload();
                    // The first payload byte is the text record's status byte: bit 7 selects
                    // UTF-16 over UTF-8, and the low six bits give the language code length, with
                    // the text after it. For status 0x02 the encoding is UTF-8 and the text starts
                    // at offset 3.
                    String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
                    int languageCodeLength = payload[0] & 63;
                    return new String(payload, languageCodeLength + 1,payload.length - languageCodeLength - 1, textEncoding);
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Unsupported Encoding", e);
                }
            }
        }
        // Also reached when no text record could be decoded.
        return null;
    }


    private String getUID(Tag tag) {
        String uid = "";

        if (tag != null) {
            byte[] tagId = tag.getId();
            if (tagId.length > 0) {
                // The width is two hex digits per byte so that leading zero bytes survive: ID
                // bytes 0x04 0x0A give %04X and "040A". A null tag or an empty ID yields an empty
                // string.
                uid = String.format("%0" + (tagId.length*2) + "X", new BigInteger(1,tagId));
            }
        }

        return uid;
    }
}
