/*
 * Shows attendance totalizers for a date range in a recycler list and loads them in a background
 * job. The range comes from saved state, else from the arguments, else the current month, and one
 * key serves arguments, saved state and job parameters. refresh runs from onViewCreated and
 * whenever setTotalizersRange is called while the fragment is added. publishMessage and
 * restoreMessage use the list view set in onCreateView, so they need the view to exist.
 */
package com.renvalor.hruilib.HRW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRW.HRTotalizerFilter;
import com.renvalor.hrobjects.HRW.HRTotalizerLister;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hruilib.HRW.adapters.UserTotalizersAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HRWUserTotalizerFragment extends HRFragment {

    private static final String RANGE_TAG = "dateRange";

    private HRSupportedEmptyRecyclerView totalizersListView;
    private UserTotalizersAdapter adapter;

    private IHRDateRange totalizersRange;

    /**
     * Puts the range into the arguments so onCreate finds it when there is no saved state.
     */
    public static HRWUserTotalizerFragment newInstance(IHRDateRange range) {
        Bundle args = new Bundle();
        args.putParcelable(RANGE_TAG, range);

        HRWUserTotalizerFragment fragment = new HRWUserTotalizerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also writes the range into any existing arguments, so a recreation without saved state uses
     * it instead of the range from newInstance. It refreshes only while the fragment is added;
     * otherwise the new range loads at the next onViewCreated.
     */
    public void setTotalizersRange(IHRDateRange range) {
        totalizersRange = range;
        if (getArguments() != null) {
            getArguments().putParcelable(RANGE_TAG, range);
        }

        if (isAdded()) {
            refresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state comes first because it holds the range current at the last save, which may
        // differ from the one first passed in.
        if (savedInstanceState != null) {
            totalizersRange = savedInstanceState.getParcelable(RANGE_TAG);
        } else if (getArguments() != null) {
            totalizersRange = getArguments().getParcelable(RANGE_TAG);
        } else {
            totalizersRange = HRDate.today().toMonthRange();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RANGE_TAG, totalizersRange);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.hrw_fragment_user_totalizers, container, false);

        totalizersListView = fragmentView.findViewById(R.id.totalizer_list);
        // A new adapter is made on each view creation, and the job reads the adapter field when it
        // finishes, so results go to the current view's adapter.
        totalizersListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        totalizersListView.addItemDecoration(new InsetDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new UserTotalizersAdapter();
        totalizersListView.setAdapter(adapter);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    public void publishMessage(String message) {
        totalizersListView.setEmptyViewMessage(message);
    }

    public void restoreMessage() {
        totalizersListView.restoreEmptyViewMessage();
    }

    public void refresh() {
        Bundle params = new Bundle();
        // The range is placed in the job parameters when refresh is called, so the background work
        // uses that range even if the field changes before it runs.
        params.putParcelable(RANGE_TAG, totalizersRange);

        errorInfo error = new errorInfo();

        SimpleAsyncJob<List<HRWorkFlowAttendanceTotalizer>> totalizersJob = new SimpleAsyncJob<List<HRWorkFlowAttendanceTotalizer>>() {
            @Override
            public List<HRWorkFlowAttendanceTotalizer> onExecuteInBackground(Bundle parameters, errorInfo error) {
                IHRDateRange totalizerRange = parameters.getParcelable(RANGE_TAG);
                // A null range gives an empty list without calling the lister; lister errors go
                // into the error handed to the job.
                return totalizerRange != null ? HRTotalizerLister.list(HRTotalizerFilter.getDefault(), totalizerRange, false, error) : new ArrayList<>();
            }

            @Override
            public void onJobExecuted(List<HRWorkFlowAttendanceTotalizer> result) {
                // Runs after the background work and replaces all adapter items with the result.
                adapter.setItems(result);
            }
        };

        createAsyncJobManager(params, totalizersJob, error).execute();
    }
}
