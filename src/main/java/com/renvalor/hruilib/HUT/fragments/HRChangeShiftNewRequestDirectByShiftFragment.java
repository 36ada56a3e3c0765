/*
 * Lets the user change a shift directly by picking a destination shift from a three-column grid.
 * The shifts are loaded in the background for the origin shift and handed to the adapter. Tapping
 * one stores it and sets it as the request's destination shift. Saving only checks that a shift
 * was chosen; otherwise it shows a toast asking the user to select one.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hruilib.HUT.adapters.ChangeShiftDirectFilterAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

public class HRChangeShiftNewRequestDirectByShiftFragment extends HRChangeShiftNewRequestDirectFragment {
    private IHRDate destinationDateFilter;
    private RecyclerView rvShift;
    private IHRDayShift destinationShift;
    private ChangeShiftDirectFilterAdapter changeShiftFilterAdapter;

    /**
     * Runs on the background thread through loadAvailableShifts; the list is built from
     * originShift.
     */
    private List<IHRDayShift> getDstShiftsList(IHRDate filterDate){
        return HRShiftHUT.list(originShift, true, new errorInfo());
    }

    /**
     * The list reaches the adapter only in onJobExecuted, so the adapter must be created before
     * this is called.
     */
    private void loadAvailableShifts() {
        errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<List<IHRDayShift>>() {
            @Override
            public List<IHRDayShift> onExecuteInBackground(Bundle args, errorInfo error) {
                return getDstShiftsList(destinationDateFilter);
            }

            @Override
            public void onJobExecuted(List<IHRDayShift> ris) {
                changeShiftFilterAdapter.setShifts(ris);
            }
        }, errInfo).execute();
    }

    public static HRChangeShiftNewRequestDirectByShiftFragment newInstance() {
        return new HRChangeShiftNewRequestDirectByShiftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hut_fragment_change_shift_direct_by_shift, container, false);
        rvShift = (RecyclerView) view.findViewById(R.id.shift_filter_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three columns in a vertical staggered grid.
        int spanCount = 3;
        //orientation = vertical
        StaggeredGridLayoutManager sLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        rvShift.setLayoutManager(sLayoutManager);
        changeShiftFilterAdapter = new ChangeShiftDirectFilterAdapter();
        rvShift.setAdapter(changeShiftFilterAdapter);
        // Called after the adapter is attached, so the finished job has an adapter to fill.
        loadAvailableShifts();
        changeShiftFilterAdapter.setOnShiftFilterChangedListener(new ChangeShiftDirectFilterAdapter.OnShiftFilterChangedListener() {
            @Override
            public void onShiftFilterChanged(IHRDayShift newShift) {
                destinationShift = newShift;
                requestPlanningHUT.setDstShift(destinationShift);
            }
        });

        // The destination-shift listener writes into requestPlanningHUT, which is only set once
        // this asynchronous build completes.
        buildRequest();
    }

    /**
     * Only checks that a shift was picked; the error object is not filled here.
     */
    @Override
    boolean validateItem(errorInfo error) {
        return destinationShift != null;
    }

    /**
     * Also forgets the picked shift, so a shift chosen for the previous origin cannot be saved
     * with the new one.
     */
    public void setOriginShift(HRPlanningEvent_Shift originShift) {
        super.setOriginShift(originShift);
        destinationDateFilter = originShift.getRefDate();
        destinationShift = null;
    }

    /**
     * When no shift is picked, the user gets a toast instead of a save.
     */
    public void saveRequest() {

        errorInfo error = new errorInfo();
        if (validateItem(error)) {
            if (!error.isAllOk()) {
                return;
            }
            saveRequestAsync();
        } else {
            Toast.makeText(requireContext(), R.string.planner_select_a_shift, Toast.LENGTH_LONG).show();
        }
    }
}
