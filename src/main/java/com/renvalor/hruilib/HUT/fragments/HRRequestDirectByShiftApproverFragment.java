/*
 * Approver screen for a direct request by shift that differs from the interval approver only in
 * its layout. It binds the status badge and the source and destination shift views and inherits
 * all loading and drawing.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.hruilib.R;

public class HRRequestDirectByShiftApproverFragment extends HRRequestDirectApproverFragment {


    public static HRRequestDirectByShiftApproverFragment newInstance() {
        // No isApproverMode entry is put in the empty bundle.
        Bundle args = new Bundle();

        HRRequestDirectByShiftApproverFragment fragment = new HRRequestDirectByShiftApproverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_layout_change_shift_direct_by_shift_approver, container, false);
        requestStatusView = view.findViewById(R.id.request_status_view);
        // Both shift views must be assigned here, since the inherited refreshView writes to them.
        viewSrcEvent = view.findViewById(R.id.src_shift_view);
        viewDstEvent = view.findViewById(R.id.dst_shift_view);
        return view;
    }
}
