/*
 * Routes NFC intents that reach an activity to an asynchronous tag reader, and turns foreground
 * dispatch on and off for that activity. initialize stores the context and fetches the default
 * adapter into a static field, which the static onResume and onPause also use. Some instance must
 * therefore call initialize before them, or dispatch is silently skipped. The activity calls
 * onResume and onPause from its own lifecycle and passes each received intent to handleNfcInfo.
 * That method applies per-action checks and starts an NfcReaderTask with the listener and read
 * mode set beforehand.
 */
package com.renvalor.commonobjects.nfc;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.renvalor.commonobjects.asynctask.NfcReaderTask;

public class NfcManager {
    private static final String TAG = "NfcManager";

    private Context context;
    /**
     * Static, so every instance and the static lifecycle methods share whichever adapter the
     * latest initialize call fetched; it stays null on devices without NFC.
     */
    private static NfcAdapter nfcAdapter;

    private NfcInfoToRead infoToRead;
    private NfcReaderTask.OnNfcReaderTaskListener listener;

    public enum NfcInfoToRead {
        Content,
        UID
    }

    public void initialize(Context context){
        this.context = context;
        nfcAdapter = NfcAdapter.getDefaultAdapter(this.context);
    }

    public void setInfoToRead(NfcInfoToRead infoToRead){
        this.infoToRead = infoToRead;
    }

    public void setListener(NfcReaderTask.OnNfcReaderTaskListener listener){
        this.listener = listener;
    }

    /**
     * Returns without any callback when the NFC permission is missing; a new task is built on
     * every call, but it only runs when the listener is set and the action's checks pass.
     */
    public void handleNfcInfo(Intent intent) {
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.NFC) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        String action = intent.getAction();
        String type = intent.getType();

        NfcReaderTask nfcTask = new NfcReaderTask(listener, infoToRead);

        // NDEF intents are read only when their MIME type is exactly text/plain; any other type is
        // dropped with no callback.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            if (isValidMimeType(type)) {
                Tag tag=intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

                if (listener != null) {
                    nfcTask.execute(tag);
                }
            }
        } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            // gets the tag object if DISCOVERED intent
            Tag tag= intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            //checks the tag technologies(NDEF)
            String[] techs = tag.getTechList();
            //gets the fully qualified name of NDEF technology
            String searchedTech = Ndef.class.getName();

            // Stops at the first entry equal to the Ndef class name; a tag whose tech list lacks
            // NDEF is ignored.
            for (String tech:techs) {
                if (searchedTech.equals(tech)) {
                    if (listener != null) {
                        //all checks complete, reads tag contents accordingly
                        nfcTask.execute(tag);
                    }
                    break;
                }
            }
        } else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            // generic tag discovery, no technology check
            Tag tag=intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            if (listener != null) {
                nfcTask.execute(tag);
            }
        }
    }

    /**
     * Exact, case-sensitive comparison; a null type gives false, since equals is called on the
     * literal.
     */
    private boolean isValidMimeType(String type) {
        boolean valid = false;
        if ("text/plain".equals(type)) {
            return true;
        }
        return valid;
    }

    /**
     * Matches the same three actions that setupForegroundDispatch registers, so it can screen
     * intents before they reach handleNfcInfo.
     */
    public boolean isNfcIntent(Intent intent){
        String action = intent.getAction();

        return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) ||
               NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
               NfcAdapter.ACTION_TAG_DISCOVERED.equals(action);
    }

    //-------------------------------------------------------------------
    //--- Tag Reading Management ----------------------------------------
    //-------------------------------------------------------------------

    public static void onResume(Activity activity) {

                setupForegroundDispatch(activity);
    }

    public static void onPause(Activity activity) {

                stopForegroundDispatch(activity);
    }

    private static void setupForegroundDispatch(final Activity activity) {
        // SINGLE_TOP makes the tag intent go to the running activity instance instead of starting
        // a new one.
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        IntentFilter filterTech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter filterTag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter[] filters = new IntentFilter[] { filterTech, filterTag, filter};

        // Request code 0, mutable on Android 12+ so tag extras can be filled in; a later call with
        // the same intent reuses the existing PendingIntent.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, pendingFlags);

        if (nfcAdapter != null){
            // Null tech lists, together with the three action filters, ask for discovered tags to
            // be delivered to this activity while it is in the foreground.
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, filters,null);
        }
    }

    private static void stopForegroundDispatch(final Activity activity) {
        // Belongs in onPause, since foreground dispatch may only be active while the activity is
        // resumed.
        if (nfcAdapter != null){
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }
}
