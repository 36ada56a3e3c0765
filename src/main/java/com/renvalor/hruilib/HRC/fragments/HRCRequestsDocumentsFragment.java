/*
 * Lists the requests of one communication in a vertical RecyclerView, under a title that is shown
 * only when the communication has a request. The communication is handed in through
 * setCommunication and saved to and restored from a MemoryBundle under a fixed key. On every
 * resume, refreshData updates the title and gives the communication to the adapter. Tapping a row
 * opens the request's summary screen through an intent built for that request. The layout manager
 * is attached in onCreateView and the adapter in onViewCreated, and both run before onResume in
 * the fragment lifecycle.
 */
package com.renvalor.hruilib.HRC.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hruilib.HRC.activities.HRCRequestSummaryActivity;
import com.renvalor.hruilib.HRC.adapters.HRCRequestsDocumentsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRCRequestsDocumentsFragment extends HRFragment {

    private IHRCommunicationBO communication;
    public void setCommunication(IHRCommunicationBO theCommunication){
        communication = theCommunication;
    }

    public static HRCRequestsDocumentsFragment newInstance(){
        return new HRCRequestsDocumentsFragment();
    }

    private HRCRequestsDocumentsAdapter adapter;
    private TextView title;
    private RecyclerView rvRequests;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hrc_requests_doc, container, false);
        title=(TextView) view.findViewById(R.id.doc_requests_title);
        rvRequests = view.findViewById(R.id.rv_requests);
        // Vertical and not reversed; a RecyclerView lays out no rows until it has a layout
        // manager.
        rvRequests.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built once the view hierarchy exists, and its click listener starts
        // HRCRequestSummaryActivity with the tapped request.
        adapter = new HRCRequestsDocumentsAdapter(getContext());
        adapter.setOnRequestClickListener(new HRCRequestsDocumentsAdapter.OnRequestClickListener(){
            @Override
            public void onRequestClick(IHRCommunicationRequestBO request) {
                startActivity(HRCRequestSummaryActivity.buildIntent(getContext(), request));
            }
        });
        rvRequests.setAdapter(adapter);
    }

    /**
     * Pairs the put in onSaveMemoryData with the get in onRestoreMemoryData.
     */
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
        // GONE rather than INVISIBLE, so the title takes no space when hasRequest() is false.
        title.setVisibility(communication.hasRequest()? View.VISIBLE : View.GONE);
        // The check lets refreshData run without an adapter when it is called before onViewCreated
        // has created one.
        if (adapter != null)
            adapter.setCommunication(communication);
    }
}
