/*
 * Shows the requests and documents of one communication in a single fragment. onCreate uses the
 * communication field inherited from HRCAbsCommunicationActivity after super.onCreate, titles the
 * screen and opens the fragment. refreshData pushes the current communication into that fragment
 * again. buildIntent stores the communication in a MemoryBundle and passes only the int key in the
 * intent.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hruilib.HRC.fragments.HRCRequestsDocumentsFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRCommunicationRequestsDocumentsActivity extends HRCAbsCommunicationActivity {

    private static final String REQUESTS_DOC_FRAGMENT_TAG = "requestsDocFragment";

    private HRCRequestsDocumentsFragment requestsDocumentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no communication, no fragment is built. The field may then still be filled by
        // onFragmentRetrieved after recreation.
        if(communication != null){
            setTitle(communication.getActivityCaption(this));
            requestsDocumentsFragment = HRCRequestsDocumentsFragment.newInstance();
            requestsDocumentsFragment.setCommunication(communication);
        }

        if(requestsDocumentsFragment != null) {
            openFragment(requestsDocumentsFragment, REQUESTS_DOC_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Keeps a reference to the fragment handed back under its tag, so that refreshData can
        // reach it.
        if(tag.equals(REQUESTS_DOC_FRAGMENT_TAG)) {
            requestsDocumentsFragment = (HRCRequestsDocumentsFragment) fragment;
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
        Intent requestIntent = new Intent(requestedBy, HRCommunicationRequestsDocumentsActivity.class);
        requestIntent.putExtra("communicationKey", communicationKey);
        return requestIntent;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if(requestsDocumentsFragment != null){
            // The communication is set again before refreshing, since the superclass may have
            // replaced the object.
            requestsDocumentsFragment.setCommunication(communication);
            requestsDocumentsFragment.refreshData();
        }
    }
}
