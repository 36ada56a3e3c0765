/*
 * Shows a planned travel with one main action. That action saves the draft when saving is allowed;
 * otherwise, it sends the request after a yes/no confirmation. Saving takes priority over sending
 * in the icon, the description and the selection handler, so all three always refer to the same
 * action. While started, the activity listens for the end of DMS document downloads and tells the
 * fragment when the travel's attached document is among the downloaded ids.
 */
package com.renvalor.hruilib.HTR.activities.summaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.HTR.fragments.summaries.PlannedTravelSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;

public class PlannedTravelSummaryActivity extends AbsTravelSummaryActivity<PlannedTravelSummaryFragment, IHTRTravelBO> {

    private static final String SEND_REQUEST_QUESTION_DIALOG = "sendRequest";

    /**
     * Created in onCreate, registered in onStart and unregistered in onStop before super.onStop,
     * so downloads are only tracked while the screen is started.
     */
    protected BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        endDmsDocumentsDownloadBroadcastReceiver = new EndDmsDocumentsDownloadBroadcastReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).registerReceiver(endDmsDocumentsDownloadBroadcastReceiver,
                new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
        super.onStop();
    }

    @Override
    protected PlannedTravelSummaryFragment createNewFragment() {
        return PlannedTravelSummaryFragment.newInstance();
    }

    @Override
    protected boolean shouldShowMainAction() {
        // The main action is shown only when the fragment exists and allows saving or sending.
        return getFragment() != null && (getFragment().canUserSaveDraft() || getFragment().canUserSendRequest());
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        // Checks saving before sending, in the same order as getMainActionDescription and
        // onMainActionSelected.
        if(getFragment() != null) {
            if (getFragment().canUserSaveDraft()) {
                return context.getDrawable(R.drawable.icon_save);
            } else if (getFragment().canUserSendRequest()) {
                return context.getDrawable(R.drawable.icon_send);
            } else return null;
        }
        else
            return null;
    }

    @Override
    protected String getMainActionDescription(Context context)
    {
        if(getFragment() != null) {
            if (getFragment().canUserSaveDraft()) {
                return context.getString(R.string.save_report_draft);
            } else if (getFragment().canUserSendRequest()) {
                return context.getString(R.string.send_report_request);
            } else return null;
        }
        else
            return null;
    }

    @Override
    protected boolean getMainActionEnabled() {
        return getFragment().canUserSaveDraft() || getFragment().canUserSendRequest();
    }

    @Override
    protected void onMainActionSelected(boolean fromList)
    {
        if(getFragment() != null) {
            // Saving happens at once; sending first needs confirmation.
            if (getFragment().canUserSaveDraft()) {
                getFragment().userSaveDraft();
            } else if (getFragment().canUserSendRequest()) {
                // A yes/no dialog; only the positive answer sends the request, and the negative
                // answer leaves the travel unchanged.
                PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_travel_request_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);

                dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        getFragment().userSendRequest();
                    }

                    @Override
                    public void onNegativeResponse() {

                    }
                });

                // Shown under a fixed tag in the support fragment manager.
                dialog.show(getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
            }
        }
    }


    /**
     * The travel goes through the shared MemoryBundleMap by key, and isNewItem is sent as a plain
     * extra.
     */
    public static Intent getIntent(Context context, IHTRTravelBO item, boolean isNewItem)
    {
        Intent intent = new Intent(context, PlannedTravelSummaryActivity.class);

        MemoryBundle bundle = new MemoryBundle();
        bundle.put("item", item);

        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(bundle));

        intent.putExtra("isNewItem", isNewItem);

        return intent;
    }

    private class EndDmsDocumentsDownloadBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int[] downloadedDocumentsIds = intent.getIntArrayExtra("downloadedDocumentsIds");

            // Stops early if the broadcast has no ids, or if there is no fragment, item or
            // attached DMS document to compare against.
            if(downloadedDocumentsIds == null || downloadedDocumentsIds.length <= 0 || getFragment() == null || getFragment().getItem() == null || getFragment().getItem().getSummary().getDmsDocument() == null)
                return;

            // Compares each downloaded id with the travel's DMS document id and notifies the
            // fragment at most once. For example, with ids {4, 9, 12} and a document id of 9, the
            // fragment is notified at 9 and the loop stops.
            for(int downloadedDocumentsId: downloadedDocumentsIds)
            {
                if(downloadedDocumentsId == getFragment().getItem().getSummary().getDmsDocument().getId()) {
                    getFragment().notifyAttachmentDownloaded();
                    break;
                }

            }

        }
    }
}
