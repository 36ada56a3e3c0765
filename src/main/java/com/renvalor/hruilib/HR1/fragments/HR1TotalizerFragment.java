/*
 * Lists a user's totalizers for a date range and type filter: an async job calls HR1Lister and
 * hands the result to the list adapter. The range and filter live in fields. onCreate restores
 * them, onSaveInstanceState saves them and updateParameters mirrors them into the arguments, so a
 * recreated fragment reloads the same query. refresh copies them into a parameter Bundle, which is
 * what the job reads. publishMessage and restoreMessage change and reset the text of the list's
 * empty view.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HR1.workobjects.HR1Lister;
import com.renvalor.hrobjects.HR1.workobjects.HR1Total;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HR1.adapters.HR1UserTotalizerAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HR1TotalizerFragment extends HRFragment {

    private HRSupportedEmptyRecyclerView totalizersListView;
    private HR1UserTotalizerAdapter adapter;

    private static final String RANGE_TAG = "dateRange";
    private static final String TYPE_FILTER_TAG = "typeFilter";

    private IHRDateRange totalizersRange;

    private String typeFilter;

    /**
     * Both values go into the arguments, which onCreate reads when there is no saved state.
     */
    public static HR1TotalizerFragment newInstance(IHRDateRange totalizersRange, String typeFilter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RANGE_TAG, totalizersRange);
        bundle.putString(TYPE_FILTER_TAG, typeFilter);
        HR1TotalizerFragment fragment = new HR1TotalizerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also writes the values into the arguments, so a later recreation without saved state picks
     * up the new query. It reloads straight away only while the fragment is added.
     */
    public void updateParameters(IHRDateRange dateRange, String typeFilter) {
        this.totalizersRange = dateRange;
        this.typeFilter = typeFilter;
        if (getArguments() != null) {
            getArguments().putParcelable(RANGE_TAG, dateRange);
            getArguments().putString(TYPE_FILTER_TAG, typeFilter);
        }
        if (isAdded()) {
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order of sources: saved state first, then arguments, then a default of today's month
        // range with the "timecardType" filter, which is the same tag HR1TimecardFragment.getType
        // returns.
        if (savedInstanceState != null) {
            totalizersRange = savedInstanceState.getParcelable(RANGE_TAG);
            typeFilter = savedInstanceState.getString(TYPE_FILTER_TAG);
        } else if (getArguments() != null) {
            totalizersRange = getArguments().getParcelable(RANGE_TAG);
            typeFilter = getArguments().getString(TYPE_FILTER_TAG);
        } else {
            totalizersRange = HRDate.today().toMonthRange();
            typeFilter = "timecardType";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RANGE_TAG, totalizersRange);
        outState.putString(TYPE_FILTER_TAG, typeFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hrw_fragment_user_totalizers, container, false);
        totalizersListView = view.findViewById(R.id.totalizer_list);
        totalizersListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        totalizersListView.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        // The adapter is created together with the view; onJobExecuted delivers each refresh
        // result to it.
        adapter = new HR1UserTotalizerAdapter(getContext());
        totalizersListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void publishMessage(String message) {
        // Replaces the empty view's text; restoreMessage puts the default text back.
        totalizersListView.setEmptyViewMessage(message);
    }

    public void restoreMessage() {
        totalizersListView.restoreEmptyViewMessage();
    }

    public void refresh() {
        // Values are copied into a Bundle when the job is launched, so a later updateParameters
        // does not change what an already-started job loads.
        Bundle params = new Bundle();
        params.putParcelable(RANGE_TAG, totalizersRange);
        params.putString(TYPE_FILTER_TAG, typeFilter);

        errorInfo currentErrorInfo = new errorInfo();

        createAsyncJobManager(
                params,
                new SimpleAsyncJob<List<HR1Total>>() {

                    @Override
                    public List<HR1Total> onExecuteInBackground(Bundle parameters, errorInfo error) {
                        IHRDateRange rangeToLoad = parameters.getParcelable(RANGE_TAG);
                        String typeFilter = parameters.getString(TYPE_FILTER_TAG);
                        // A null range yields an empty list without a query. Otherwise the
                        // logged-in user's id, the range and the filter go to HR1Lister together
                        // with the job's error holder.
                        List<HR1Total> result = rangeToLoad != null ? HR1Lister.doListTotalizers(HRAppBasket.get().getLoggedUser().getUserId(), rangeToLoad, typeFilter, false, error) : new ArrayList<HR1Total>();
                        return result;
                    }

                    @Override
                    public void onJobExecuted(List<HR1Total> result) {
                        // Each result replaces the adapter's whole totalizer list.
                        adapter.setTotalizers(result);
                    }
                },
                currentErrorInfo).execute();
    }
}
