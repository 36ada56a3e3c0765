/*
 * Approver screen for a direct request by interval. It reuses all loading and drawing from
 * HRRequestDirectApproverFragment and only swaps in its own layout, binding the status badge and
 * the source and destination shift views.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.hruilib.R;

public class HRRequestDirectByIntervalApproverFragment extends HRRequestDirectApproverFragment {

    /**
     * The argument bundle is left empty, so unlike the other factories no isApproverMode entry is
     * stored.
     */
    public static HRRequestDirectByIntervalApproverFragment newInstance() {
        Bundle args = new Bundle();

        HRRequestDirectByIntervalApproverFragment fragment = new HRRequestDirectByIntervalApproverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_layout_change_shift_direct_by_interval_approver, container, false);
        requestStatusView = view.findViewById(R.id.request_status_view);
        // viewSrcEvent and viewDstEvent must be assigned here, since the inherited refreshView
        // writes to both.
        viewSrcEvent = view.findViewById(R.id.src_shift_view);
        viewDstEvent = view.findViewById(R.id.dst_shift_view);
        return view;
    }
}
