/*
 * Shows the user-profile summary of one communication. The fragment's whole view is an
 * HRUserProfileSummaryView built in code rather than inflated from a layout. The communication
 * comes from setCommunication, is kept in a MemoryBundle across instance-state saving, and is
 * pushed into the view by refreshData on each resume.
 */
package com.renvalor.hruilib.HRC.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.userprofile.views.HRUserProfileSummaryView;

public class HRCommunicationSummaryFragment extends HRFragment {

    public static HRCommunicationSummaryFragment newInstance(){
        return new HRCommunicationSummaryFragment();
    }

    private HRUserProfileSummaryView summaryView;
    private IHRCommunicationBO communication;

    public void setCommunication(IHRCommunicationBO theCommunication){
        communication = theCommunication;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached, so the view
        // is only built with a real context.
        summaryView = new HRUserProfileSummaryView(requireContext());
        return summaryView;
    }

    private static final String communicationTag = "communicationTag";
    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle){
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(communicationTag, communication);
    }
    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle){
        super.onRestoreMemoryData(memoryBundle);
        communication = (IHRCommunicationBO)memoryBundle.get(communicationTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData(){
        // Each resume replaces the view's item, so changes made to the communication while the
        // fragment was paused are shown again.
        summaryView.setItem(communication.getUserProfileSummaryOrEmpty());
    }
}
