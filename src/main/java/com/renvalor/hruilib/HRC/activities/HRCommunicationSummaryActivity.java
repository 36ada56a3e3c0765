/*
 * Shows the summary of one communication in a single fragment and can hand over to the request
 * summary screen. onCreate titles the screen from the inherited communication and opens the
 * fragment, and refreshData passes the current communication to it. After the send task ends, a
 * listener on the communication reload opens HRCRequestSummaryActivity for its single request.
 * buildIntent passes the communication through MemoryBundleMap, with only the int key in the
 * intent.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hruilib.HRC.fragments.HRCommunicationSummaryFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRCommunicationSummaryActivity extends HRCAbsCommunicationActivity {
    private static final String SUMMARY_FRAGMENT_TAG = "summaryFragment";

    private HRCommunicationSummaryFragment summaryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(communication != null){
            setTitle(communication.getActivityCaption(this));
            summaryFragment = HRCommunicationSummaryFragment.newInstance();
            summaryFragment.setCommunication(communication);
        }

        if(summaryFragment != null) {
            openFragment(summaryFragment, SUMMARY_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // The listener is set after the superclass has handled the task end. It opens the request
        // summary only when the reloaded communication is non-null and has a request. It does not
        // clear itself.
        onCommunicationReloaded = reloadedCommunication -> {
            if(reloadedCommunication != null && reloadedCommunication.hasRequest()){
                startActivity(HRCRequestSummaryActivity.buildIntent(getApplicationContext(), reloadedCommunication.getSingleRequest()));
            }
        };
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        if(tag.equals(SUMMARY_FRAGMENT_TAG)) {
            // Keeps a reference to the summary fragment handed back under its tag, so that
            // refreshData can reach it.
            summaryFragment = (HRCommunicationSummaryFragment) fragment;
        }
    }

    /**
     * Builds an intent to open the current activity
     * @param requestedBy the context as caller.
     * @param communicationReference the communication to show.
     * @return an intent to open the current activity.
     */
    public static Intent buildIntent(Context requestedBy, IHRCommunicationBO communicationReference){
        MemoryBundle communicationRoot = new MemoryBundle();
        // The communication object stays in memory under "communicationTag"; the intent carries
        // only the int key from addBundle.
        communicationRoot.put("communicationTag", communicationReference);
        int communicationKey = MemoryBundleMap.getInstance().addBundle(communicationRoot);
        Intent requestIntent = new Intent(requestedBy, HRCommunicationSummaryActivity.class);
        requestIntent.putExtra("communicationKey", communicationKey);
        return requestIntent;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if(summaryFragment != null){
            // The communication is set again before refreshing, so the fragment shows the object
            // the superclass holds now.
            summaryFragment.setCommunication(communication);
            summaryFragment.refreshData();
        }
    }
}
