/*
 * Reads an NFC tag in the background through a pluggable content reader. Then, on the main thread,
 * it turns the raw content into a string with an optional decoder and reports the tag and any
 * errors to a callback. The tag wrapper, reader, decoder and callback must be set before execute.
 * Errors from every step collect in one errorInfo, and once it holds an error the later steps are
 * skipped.
 */
package com.renvalor.commonobjects.asynctask;

import android.nfc.Tag;
import android.os.AsyncTask;

import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commoninterfaces.nfc.INfcTagContentReader;
import com.renvalor.commoninterfaces.nfc.INfcTagContentStringDecoder;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.nfc.NfcTag;

public class NfcTagReaderTask extends AsyncTask<Void, Void, INfcTag> {

    public interface OnNfcTagReaderTaskCompleted {
        void onNfcTagReaderTaskCompleted(INfcTag tagResult, errorInfo tagErrorInfo);
    }

    private static String TAG = "NfcTagReaderTask";

    private final Tag mTag;
    private INfcTag mNfcTag;
    private INfcTagContentReader mReader;
    private INfcTagContentStringDecoder mStringDecoder;
    private OnNfcTagReaderTaskCompleted mONfcTagReaderTaskCompleted;
    private errorInfo mErrorInfo = new errorInfo();

    public NfcTagReaderTask(Tag tag) {
        mTag = tag;
    }

    public void setNfcTag(INfcTag nfcTag) {
        mNfcTag = nfcTag;
    }

    public INfcTag getNfcTag() {
        return mNfcTag;
    }

    public void setReader(INfcTagContentReader reader) {
        mReader = reader;
    }

    public INfcTagContentReader getReader() {
        return mReader;
    }

    public void setStringDecoder(INfcTagContentStringDecoder stringEncoder) {
        mStringDecoder = stringEncoder;
    }

    public INfcTagContentStringDecoder getStringEncoder() {
        return mStringDecoder;
    }

    public void setOnNfcTagReaderResult(OnNfcTagReaderTaskCompleted onNfcTagReaderTaskCompleted) {
        mONfcTagReaderTaskCompleted = onNfcTagReaderTaskCompleted;
    }

    @Override
    protected INfcTag doInBackground(Void... params) {
        try {
            // Without a preset wrapper, a generic NfcTag is built from the raw tag.
            if (mNfcTag == null) {
                mNfcTag = new NfcTag(mTag);
            }

            // With no reader, the tag is returned without content.
            if (mReader != null) {
                mReader.setNfcTag(mNfcTag);

                mReader.readTagContent(mErrorInfo);

                if (mErrorInfo.isAllOk()) {
                    mNfcTag.setTagContent(mReader.readTagContent(mErrorInfo));
                }
            }
        } catch (Exception e) {
            // Any exception ends the read and is recorded instead of failing the task.
            mErrorInfo.addError(e);
        }

        return mNfcTag;
    }

    @Override
    protected void onPostExecute(INfcTag nfcTag)
    {
        try {
            if (mStringDecoder != null && mErrorInfo.isAllOk()) {
                mNfcTag.setTagContentString(mStringDecoder.decode(nfcTag.getTagContent(), mErrorInfo));
            }
        } catch (Exception e) {
            mErrorInfo.addError(e);
        } finally {
            // Runs in finally so the callback still hears about the tag when decoding throws. It
            // receives the task's mNfcTag, and any errors are in the errorInfo.
            if (mONfcTagReaderTaskCompleted != null) {
                mONfcTagReaderTaskCompleted.onNfcTagReaderTaskCompleted(mNfcTag, mErrorInfo);
            }
        }
    }
}
