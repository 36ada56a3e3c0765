/*
 * Abstract base for communication summary screens. It turns on up navigation and the bottom action
 * buttons, and listens for local broadcasts about a background send queue between onStart and
 * onStop. An END_DEQUEUE broadcast carrying an errorInfo extra goes to onSendTaskEndDequeue or
 * onSendTaskDequeueError, and a NOTIFY_DEQUEUE broadcast goes to onNotifyDequeueBroadcastReceiver;
 * subclasses override these hooks. It also defines the intent and memory-bundle keys that the
 * summary and form screens share, plus helpers for an error dialog and a menu refresh.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.hruilib.userprofile.activities.HRUserProfileActivity;

public abstract class HRCAbsSummaryActivity extends HRSingleFrameActivity {

    /**
     * Keys shared with HRCDynamicFormActivity and subclasses. The *_KEY names are intent extras
     * holding an int memory-bundle key, and the *_TAG names are entries inside that MemoryBundle.
     */
    public static final String COMMUNICATION_KEY = "communicationKey";
    public static final String COMMUNICATION_TAG = "communicationTag";
    public static final String COMMUNICATION_REQUEST_KEY = "communicationRequestKey";
    public static final String COMMUNICATION_REQUEST_TAG = "communicationRequestTag";

    protected EndDequeueBroadcastReceiver endDequeueBroadcastReceiver;
    protected NotifyDequeueBroadcastReceiver notifyDequeueBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        // The receivers are created once per activity instance in onCreate, before onStart first
        // registers them.
        endDequeueBroadcastReceiver = new EndDequeueBroadcastReceiver();
        notifyDequeueBroadcastReceiver = new NotifyDequeueBroadcastReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so broadcasts reach this screen only
        // while it is started; ones sent while it is stopped are not delivered to it.
        LocalBroadcastManager.getInstance(HRCAbsSummaryActivity.this).registerReceiver(endDequeueBroadcastReceiver, new IntentFilter("com.renvalor.hruilib.END_DEQUEUE"));
        LocalBroadcastManager.getInstance(HRCAbsSummaryActivity.this).registerReceiver(notifyDequeueBroadcastReceiver, new IntentFilter("com.renvalor.hruilib.NOTIFY_DEQUEUE"));
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop mirrors the registration in onStart, so each receiver
        // is registered once per start.
        LocalBroadcastManager.getInstance(HRCAbsSummaryActivity.this).unregisterReceiver(endDequeueBroadcastReceiver);
        LocalBroadcastManager.getInstance(HRCAbsSummaryActivity.this).unregisterReceiver(notifyDequeueBroadcastReceiver);
        super.onStop();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back does not return to the previous screen. CLEAR_TASK with this new intent clears the
        // task and opens the user profile as its root, and super.onBackPressed is not called.
        Intent intent = new Intent(HRCAbsSummaryActivity.this, HRUserProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void onSendTaskEndDequeue() {}
    protected void onSendTaskDequeueError(errorInfo errorInfo) {}
    /**
     * By default a long toast appears only for a non-error notification with a non-empty message;
     * the task name is not used here.
     */
    protected void onNotifyDequeueBroadcastReceiver(String taskName, boolean isError, String message) {
        if (!isError && !StringUtilities.isEmpty(message)) {
            Toast.makeText(HRCAbsSummaryActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds the dialog without showing it; callers call show(). The OK button only dismisses it.
     */
    protected AlertDialog createAlertDialog(errorInfo errorInfo) {
        return new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(errorInfo.toStringUI(this))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {}
                })
                .create();
    }
    /**
     * The default refresh only rebuilds the action buttons; subclasses override it to update other
     * content.
     */
    protected void refreshData() {
        invalidateButtonsActionsMenu();
    }

    private class EndDequeueBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without an errorInfo extra is ignored, so neither hook runs.
            errorInfo errorInfoTask = intent.getParcelableExtra("errorInfo");
            if (errorInfoTask != null) {
                if (errorInfoTask.isAllOk()) {
                    onSendTaskEndDequeue();
                } else {
                    onSendTaskDequeueError(errorInfoTask);
                }
            }
        }
    }

    private class NotifyDequeueBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String notifyMessage = intent.getStringExtra("notifyMsg");
            String notifyTaskName = intent.getStringExtra("notifyTaskName");
            // A missing error flag defaults to false, so such a notification counts as a success
            // and may produce a toast.
            boolean notifyTaskError = intent.getBooleanExtra("notifyTaskError", false);
            onNotifyDequeueBroadcastReceiver(notifyTaskName, notifyTaskError, notifyMessage);
        }
    }
}
