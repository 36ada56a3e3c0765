/*
 * Direct request screen for a single shift. It inflates its own layout, binds its shift view as
 * viewDstEvent, and returns 1 from getBehaviour, which HRRequestDirectFragment passes to
 * doGetByEvent when it loads the request.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvalor.hruilib.R;

public class HRRequestDirectByShiftFragment extends HRRequestDirectFragment{

    public HRRequestDirectByShiftFragment() {
        super();
        // Required empty public constructor
    }

    @NonNull
    public static HRRequestDirectByShiftFragment newInstance() {
        return newInstance(false);
    }

    @NonNull
    public static HRRequestDirectByShiftFragment newInstance(boolean isApproverMode) {
        HRRequestDirectByShiftFragment fragment = new HRRequestDirectByShiftFragment();
        Bundle args = new Bundle();
        args.putBoolean("isApproverMode", isApproverMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_layout_change_shift_direct_by_shift_request, container, false);
        // The single shift view becomes viewDstEvent, the only view the parent's refreshView
        // writes to.
        viewDstEvent = view.findViewById(R.id.shift_view);
        return view;
    }

    @Override
    int getBehaviour() {
        // Passed unchanged as the behaviour argument of doGetByEvent; the by-interval variant
        // returns 2.
        return 1;
    }
}
