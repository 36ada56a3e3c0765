/*
 * Direct request screen for an interval. It inflates its own layout, binds the destination
 * interval view as viewDstEvent, and returns 2 from getBehaviour, which HRRequestDirectFragment
 * passes to doGetByEvent when it loads the request; everything else is inherited.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.hruilib.R;

public class HRRequestDirectByIntervalFragment extends HRRequestDirectFragment{

    public HRRequestDirectByIntervalFragment() {
        super();
        // Required empty public constructor
    }

    @NonNull
    public static HRRequestDirectByIntervalFragment newInstance() {
        return newInstance(false);
    }

    @NonNull
    public static HRRequestDirectByIntervalFragment newInstance(boolean isApproverMode) {
        HRRequestDirectByIntervalFragment fragment = new HRRequestDirectByIntervalFragment();
        Bundle args = new Bundle();
        args.putBoolean("isApproverMode", isApproverMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_layout_change_shift_direct_by_interval_request, container, false);
        // Only viewDstEvent is bound, because it is the only view the parent's refreshView writes
        // to.
        viewDstEvent = view.findViewById(R.id.dst_interval_view);
        return view;
    }

    @Override
    int getBehaviour() {
        // Passed unchanged as the behaviour argument of HRRequest_Planning_Direct.doGetByEvent;
        // the by-shift variant returns 1.
        return 2;
    }
}
