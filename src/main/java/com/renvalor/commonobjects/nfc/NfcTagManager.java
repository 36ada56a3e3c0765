/*
 * Reads NFC tags through reader mode, one at a time. onResume enables reader mode with this object
 * as callback and onPause disables it. Each discovered tag is posted to the handler's thread,
 * where a reader task is built and shown to the discovered-tag listener, which may cancel it, and
 * is then executed. The task reports back through onNfcTagReaderTaskCompleted, which forwards to
 * the reading listener. A busy flag is set on discovery and cleared on completion, on failure, or
 * when the task never starts, so tags arriving in between are only logged.
 */
package com.renvalor.commonobjects.nfc;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commonobjects.asynctask.NfcTagReaderTask;
import com.renvalor.commonobjects.asynctask.NfcTagReaderTaskConfigurator;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.types.byref.BooleanByRef;

public class NfcTagManager implements NfcAdapter.ReaderCallback, NfcTagReaderTask.OnNfcTagReaderTaskCompleted {

    private static final String TAG = NfcTagManager.class.getSimpleName();
    /**
     * Static and reset to null by every constructor, so creating a new manager clears the adapter
     * for all instances until initialize runs again.
     */
    private static NfcAdapter sNfcAdapter = null;

    private boolean mInternalTagReadingInProgress = false;
    private boolean mTagDiscoveringSuspended = false;


    private OnNfcTagManagerTagDiscovered mOnNfcTagManagerTagDiscovered;
    private OnNfcTagManagerTagReading mOnNfcTagManagerTagReading;
    /**
     * Built with no Looper argument, so it posts to the thread that constructed the manager; that
     * thread needs a Looper.
     */
    private Handler mHandler = new Handler();


    public interface OnNfcTagManagerTagDiscovered {
        void onNfcTagManagerTagDiscovered(Tag tag, NfcTagReaderTask nfcReadTask, BooleanByRef nfcTagDiscoveredCanceled);
    }

    public interface OnNfcTagManagerTagReading {
        void onNfcTagManagerTagReadingCompleted(INfcTag nfcTag, errorInfo error);
    }


    public NfcTagManager() {
        sNfcAdapter = null;
    }

    public void initialize(Context context) {
        // Reader mode exists from KitKat on; on older versions the adapter stays null and every
        // adapter call in this class is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            sNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        } else {
            sNfcAdapter = null;
        }
    }

    public boolean isInitialized() {
        return sNfcAdapter != null;
    }

    //-------------------------------------------------------------------
    // Manager Listener
    //-------------------------------------------------------------------
    public void setOnNfcTagManagerTagDiscovered(OnNfcTagManagerTagDiscovered action) {
        mOnNfcTagManagerTagDiscovered = action;
    }

    public void setOnNfcTagManagerTagReading(OnNfcTagManagerTagReading action) {
        mOnNfcTagManagerTagReading = action;
    }


    //-------------------------------------------------------------------
    // Tag reading management
    //-------------------------------------------------------------------
    public void onResume(Activity activity)
    {
        setupStart(activity, this);
    }

    public void onPause(Activity activity)
    {
        setupStop(activity);
    }


    private void setupStart(final Activity activity, final NfcAdapter.ReaderCallback readerCallback) {
        mInternalTagReadingInProgress = false;
        if (sNfcAdapter != null) {
            // Polls for all listed technologies plus barcode tags and skips the platform NDEF
            // check, so the task gets the raw tag; no extras bundle is passed.
            sNfcAdapter.enableReaderMode(activity,
                    readerCallback,
                    NfcAdapter.FLAG_READER_NFC_A |
                            NfcAdapter.FLAG_READER_NFC_B |
                            NfcAdapter.FLAG_READER_NFC_F |
                            NfcAdapter.FLAG_READER_NFC_V |
                            NfcAdapter.FLAG_READER_NFC_BARCODE |
                            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                    null);
        }
    }


    private void setupStop(final Activity activity) {
        mInternalTagReadingInProgress = false;
        if (sNfcAdapter != null) {
            sNfcAdapter.disableReaderMode(activity);
        }
    }

    /**
     * While true, discovered tags are dropped without logging, yet reader mode itself stays
     * enabled and keeps polling.
     */
    public void setTagDiscoveringSuspended(boolean tagDiscoveringSuspended) {
        mTagDiscoveringSuspended = tagDiscoveringSuspended;
    }

    public boolean getTagDiscoveringSuspended() {
        return mTagDiscoveringSuspended;
    }


    //-------------------------------------------------------------------
    // NfcAdapter.ReaderCallback
    //-------------------------------------------------------------------
    @Override
    public void onTagDiscovered(final Tag tag) {
        if (mInternalTagReadingInProgress) {
            Log.d(TAG, "******* NFC Tag Reading In Progress!!! ****");
        } else if (!mTagDiscoveringSuspended) {

            mInternalTagReadingInProgress = true;
            // The reading work moves off the callback thread onto the handler's thread, and the
            // flag is set before posting so a second tag arriving in the meantime is rejected.
            mHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                  NfcTagReaderTask task = null;

                                  try {
                                      task = NfcTagReaderTaskConfigurator.createWithResultCallback(tag, NfcTagManager.this);
                                      // The listener may set this to true to stop the task, and it
                                      // can also inspect or configure the task before execution.
                                      BooleanByRef nfcTagDiscoveredCanceled = new BooleanByRef(false);

                                      if (mOnNfcTagManagerTagDiscovered != null) {
                                          mOnNfcTagManagerTagDiscovered.onNfcTagManagerTagDiscovered(tag, task, nfcTagDiscoveredCanceled);
                                      }
                                      if ((task != null) && !nfcTagDiscoveredCanceled.getValue()) {
                                          task.execute();
                                      }
                                  } catch (Exception e) {
                                      mInternalTagReadingInProgress = false;
                                  }
                                  finally {
                                      // the task never started, so no completion callback will reset the flag
                                      if ((task == null) || (task.getStatus() == AsyncTask.Status.PENDING)) {
                                          mInternalTagReadingInProgress = false;
                                      }
                                  }
                              }
                          }
            );
        }
    }

    //-------------------------------------------------------------------
    // NfcTagReaderTask.OnNfcTagReaderTaskCompleted
    //-------------------------------------------------------------------
    @Override
    public void onNfcTagReaderTaskCompleted(INfcTag nfcTag, errorInfo error) {
        try {
            if (mOnNfcTagManagerTagReading != null) {
                mOnNfcTagManagerTagReading.onNfcTagManagerTagReadingCompleted(nfcTag, error);
            }
        } finally {
            // Cleared in finally so a listener that throws cannot leave the manager stuck
            // rejecting every later tag.
            mInternalTagReadingInProgress = false;
        }
    }
}
