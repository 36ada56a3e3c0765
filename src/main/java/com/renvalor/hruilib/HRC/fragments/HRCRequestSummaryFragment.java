/*
 * Shows one communication request as a user-profile summary view above a request banner, both
 * inflated from one layout. The request comes in through setRequest and is kept across
 * instance-state saving by writing it into a MemoryBundle and reading it back under one key. On
 * each resume, refreshData pushes it into both views. refreshData reads the views created in
 * onCreateView and the stored request, so the view must exist and a request must be set or
 * restored first.
 */
package com.renvalor.hruilib.HRC.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hruilib.HRC.views.RequestBannerView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.userprofile.views.HRUserProfileSummaryView;

public class HRCRequestSummaryFragment extends HRFragment {

    public static HRCRequestSummaryFragment newInstance(){
        return new HRCRequestSummaryFragment();
    }

    private RequestBannerView bannerView;
    private HRUserProfileSummaryView summaryView;

    private IHRCommunicationRequestBO request;
    public void setRequest(IHRCommunicationRequestBO theRequest){
        request = theRequest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hrc_request_summary_fragment, container, false);
        summaryView = (HRUserProfileSummaryView)view.findViewById(R.id.summary_view);
        bannerView = (RequestBannerView)view.findViewById(R.id.banner);
        return view;
    }

    /**
     * Key shared by onSaveMemoryData and onRestoreMemoryData; both must use the same string for
     * the request to be found again.
     */
    private static final String communicationRequestTag = "communicationRequestTag";
    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle){
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(communicationRequestTag, request);
    }
    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle){
        super.onRestoreMemoryData(memoryBundle);
        // The cast matches the type that onSaveMemoryData stores under this key.
        request = (IHRCommunicationRequestBO)memoryBundle.get(communicationRequestTag);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData() {
        // The summary view gets only the request's summary, while the banner receives the whole
        // request.
        summaryView.setItem(request.getSummary());
        bannerView.setRequest(request);
    }

}
