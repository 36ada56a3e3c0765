/*
 * Keeps a user's Green Pass record and its image in memory and stores both, encrypted with
 * PrivateDataCryptoMgr, in a private SharedPreferences file under per-user keys. readData loads
 * them in the background, first moving over any values found in an older encrypted preferences
 * store. writeData and resetData save or clear the data in the background through AsyncJobManager.
 * Every operation reports through a ReadCallback or WriteCallback. migrateGreenPassData fills in a
 * missing payload and acquisition time by decoding the stored image, then rewrites the record, or
 * wipes it if decoding fails.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.renvalor.commonobjects.cryptography.EncryptedSharedPreferencesUtil;
import com.renvalor.commonobjects.cryptography.PrivateDataCryptoMgr;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.paint.BitmapUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Executors;

public class GreenPassDataManager
{
    /**
     * Name of the private preferences file; the three keys below go through getUserKey, so each
     * user's values sit under distinct keys in the same file.
     */
    private static final String GREEN_PASS_DATA_FILE_NAME         = "gpdata";
    private static final String GREEN_PASS_DATA_KEY               = "data";
    private static final String GREEN_PASS_IMAGE_KEY              = "image";
    /**
     * Flag key: when false, readData ignores the stored record and image; when the key is missing,
     * readData first runs the migration.
     */
    private static final String GREEN_PASS_STORED_KEY             = "managed";

    private Context context;

    /**
     * Activity handed to AsyncJobManager by writeData and resetData; setContext resolves it again
     * from each new context, overriding an earlier setHostActivity.
     */
    private ComponentActivity hostActivity;


    private SharedPreferences sp;

    /**
     * In-memory copies, filled by readData or the setters, saved by writeData and cleared by
     * resetData.
     */
    private GreenPassData greenPassData;

    private Bitmap greenPassImage;

    public interface ReadCallback
    {
        void onDataRead(boolean dataPresent);
        void onDataReadError();
    }

    public interface WriteCallback
    {
        void onDataWritten();
        void onDataWriteError();
    }

    /**
     * Lets callers implement only onDataRead, with read errors ignored.
     */
    public abstract static class SimpleReadCallback implements ReadCallback
    {
        @Override
        public void onDataReadError()
        {
            // Intentionally empty
        }
    }

    private static class EmptyWriteCallback implements WriteCallback
    {
        @Override
        public void onDataWritten()
        {
            // Intentionally empty
        }

        @Override
        public void onDataWriteError()
        {
            // Intentionally empty
        }
    }

    public GreenPassDataManager(Context context)
    {
        setContext(context);
    }

    public void setContext(Context context)
    {
        this.context = context;

        hostActivity = HostActivityResolver.getActivity(context);
        // MODE_PRIVATE restricts the file to this app; every read and write in this class goes
        // through this instance.
        sp = context.getSharedPreferences(GREEN_PASS_DATA_FILE_NAME, Context.MODE_PRIVATE);
    }


    public void setHostActivity(ComponentActivity context)
    {
        hostActivity = context;
    }

    /**
     * Returns the Green Pass data.
     */
    public GreenPassData getGreenPassData()
    {
        return this.greenPassData;
    }

    /**
     * Sets the Green Pass data.
     */
    public void setGreenPassData(GreenPassData greenPassData)
    {
        this.greenPassData = greenPassData;
    }


    public Bitmap getGreenPassImage()
    {
        return this.greenPassImage;
    }

    public void setGreenPassImage(Bitmap image)
    {
        this.greenPassImage = image;
    }


    /**
     * Allows to delete stored data.
     */
    public void resetData(WriteCallback mainCallback)
    {
        errorInfo err = new errorInfo();

        // Note: the 'stored' data key is set to false so that it's no longer readable by this manager.
        // This is an async method, so based on results we must handle the response.
        AsyncJobManager.create(hostActivity, new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo errorInfo)
            {
                String keyAppDataStored         = ZPrefsContext.get().getUserKey(GREEN_PASS_STORED_KEY);
                // clear empties the whole gpdata file, including other users' keys; writing the
                // flag as false keeps the next readData from running the migration again.
                sp.edit().clear().putBoolean(keyAppDataStored, false).apply();

                return true;
            }

            @Override
            public void onJobExecuted(Boolean aBoolean)
            {
                // The in-memory copies are dropped only here, after the background step, so
                // hasData stays true until this callback runs.
                if (aBoolean)
                {
                    greenPassImage  = null;
                    greenPassData   = null;

                    mainCallback.onDataWritten();
                }
                else
                {
                    mainCallback.onDataWriteError();
                }
            }
        }, err).execute();
    }


    /**
     * Allows to read both the data and the image, and post the appropriate callback.
     */
    public void readData(ReadCallback mainCallback)
    {
        // doInBackground reads and decodes off the main thread; onPostExecute then delivers the
        // callback on the main thread.
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>()
        {
            @Override
            protected Boolean doInBackground(Void... voids)
            {
                // Fetch the stored value first.
                String keyAppDataStored         = ZPrefsContext.get().getUserKey(GREEN_PASS_STORED_KEY);
                String keyAppDataData           = ZPrefsContext.get().getUserKey(GREEN_PASS_DATA_KEY);
                String keyAppDataImage          = ZPrefsContext.get().getUserKey(GREEN_PASS_IMAGE_KEY);

                // Data migration from the encrypted shared preferences.
                if (!sp.contains(keyAppDataStored))
                {
                    // The missing flag means this user has never been handled here. Committing it
                    // as false before reading the old store means later reads skip migration even
                    // if the copy below fails.
                    Logger.LogInformation("LOG_TAG_UI", "GreenPassDataManager" + " migration procedure from encrypted shared preferences");
                    sp.edit().putBoolean(keyAppDataStored, false).commit();

                    String prevDate = null;
                    String prevImage = null;

                    try
                    {
                        // A security, IO or null-pointer failure leaves both old values null, so
                        // nothing is copied and the flag stays false.
                        SharedPreferences prevSp = EncryptedSharedPreferencesUtil.getSharedPreferencesInstance(context, "greenpass");

                        prevDate = prevSp.getString(keyAppDataData, null);
                        prevImage = prevSp.getString(keyAppDataImage, null);
                    }
                    catch (GeneralSecurityException | IOException | NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                    // Save re-encrypted.
                    SharedPreferences.Editor editor = sp.edit();
                    // Becomes true if either old value was non-empty; with only an old image, for
                    // example, just the image is copied and the flag is set true.
                    boolean stored = false;

                    if (!StringUtilities.isEmpty(prevDate))
                    {
                        editor.putString(keyAppDataData, PrivateDataCryptoMgr.encrypt(prevDate, ""));

                        stored = true;
                    }
                    if (!StringUtilities.isEmpty(prevImage))
                    {
                        editor.putString(keyAppDataImage, PrivateDataCryptoMgr.encrypt(prevImage, ""));

                        stored = true;
                    }

                    // Update also stored.
                    editor.putBoolean(keyAppDataStored, stored).commit();
                }

                // Values are decrypted unconditionally, but they are used below only when the flag
                // is true and the decrypted text is non-empty.
                boolean dataStored              = sp.getBoolean(keyAppDataStored, false);
                String greenPassContent         = PrivateDataCryptoMgr.decrypt(sp.getString(keyAppDataData, ""), "");
                String greenPassImageContent    = PrivateDataCryptoMgr.decrypt(sp.getString(keyAppDataImage, ""), "");

                // Reset.
                greenPassData   = null;
                greenPassImage  = null;

                // Both fields were cleared just above, so a false flag or empty content leaves
                // hasData and hasImage false instead of keeping earlier values.
                if (dataStored)
                {
                    if (!StringUtilities.isEmpty(greenPassContent))
                    {
                        // fromJSONString returns null on malformed JSON, which also leaves hasData
                        // false.
                        greenPassData = GreenPassData.fromJSONString(greenPassContent);
                    }

                    if (!StringUtilities.isEmpty(greenPassImageContent))
                    {
                        greenPassImage = BitmapUtils.fromBase64(greenPassImageContent);
                    }
                }

                // Returns true whether or not anything was found; whether a record is present
                // reaches the caller through hasData.
                return true;
            }


            @Override
            protected void onPostExecute(Boolean aBoolean)
            {
                super.onPostExecute(aBoolean);

                if (aBoolean)
                {
                    // dataPresent reflects only the record, not the image.
                    mainCallback.onDataRead(hasData());
                }
                else
                {
                    mainCallback.onDataReadError();
                }

            }
        };

        // Each call runs on a newly created single-thread executor rather than AsyncTask's default
        // serial one.
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
    }


    /**
     * Adds to the existing data procedure a migration step
     */
    public void migrateGreenPassData(WriteCallback mainCallback)
    {
        // Migrating data is required if data is present, but either the payload or the acquisition timestamp is not available.
        if (greenPassData != null && greenPassImage != null)
        {
            // Runs only when both the record and the image are in memory and the payload is empty
            // or the timestamp is missing; otherwise the method returns without invoking
            // mainCallback.
            if (StringUtilities.isEmpty(greenPassData.getPayload()) || greenPassData.getAcquisitionTimestamp() == null)
            {
                // Resolve the image itself.
                GreenPassHelper gpHlp = new GreenPassHelper(context);

                gpHlp.resolveBitmapContent(greenPassImage, new GreenPassHelper.OnBitmapContentResolvedListener()
                {
                    @Override
                    public void onBitmapContentResolved(String result)
                    {
                        // Empty callback not a failure
                        greenPassData.setAcquisitionTimestamp(HRDateTime.now());
                        // Setting the payload and the current time makes wasMigrated true before
                        // writeData saves the record.
                        greenPassData.setPayload(result);

                        // Overwrite data.
                        writeData(mainCallback);
                    }


                    // resetData reports through the same callback, so a migration that could not
                    // decode the image ends in onDataWritten once the wipe finishes.
                    @Override
                    public void onBitmapContentError(errorInfo e)
                    {
                        // Failure on retrieving the relevant content: wipe data.
                        resetData(mainCallback);
                    }
                });
            }
        }
    }


    /**
     * Allows to write both the data and the image, and post the appropriate callback.
     * This is an async operation.
     */
    public void writeData(WriteCallback mainCallback)
    {
        errorInfo err = new errorInfo();

        // This is an async method, the values are going to be written in background.
        AsyncJobManager.create(hostActivity, new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo errorInfo)
            {
                // Write user-specific green pass data.
                String keyAppDataStored         = ZPrefsContext.get().getUserKey(GREEN_PASS_STORED_KEY);
                String keyAppDataData           = ZPrefsContext.get().getUserKey(GREEN_PASS_DATA_KEY);
                String keyAppDataImage          = ZPrefsContext.get().getUserKey(GREEN_PASS_IMAGE_KEY);

                // Both in-memory values must be set before the call; writing the flag as true
                // makes the next readData load them.
                sp.edit().putBoolean(keyAppDataStored, true)
                        .putString(keyAppDataData, PrivateDataCryptoMgr.encrypt(greenPassData.toJSONString(), ""))
                        .putString(keyAppDataImage, PrivateDataCryptoMgr.encrypt(BitmapUtils.toBase64(greenPassImage), ""))
                        .apply();

                return true;
            }

            @Override
            public void onJobExecuted(Boolean aBoolean)
            {
                // apply has already updated the in-memory preferences, so a readData started after
                // this callback sees the new values even before the disk write completes.
                if (aBoolean)
                {
                    mainCallback.onDataWritten();
                }
                else
                {
                    mainCallback.onDataWriteError();
                }
            }


            // Failures reported by the job runner also surface as a write error.
            @Override
            public void onJobError(errorInfo errorInfo)
            {
                mainCallback.onDataWriteError();
            }
        }, err).execute();
    }


    /**
     * Checks only the in-memory record, as set by readData, the setters or resetData.
     */
    public boolean hasData()
    {
        return this.greenPassData != null;
    }

    public boolean hasImage()
    {
        return this.greenPassImage != null;
    }
}
