/*
 * Shows budget requests in a vertical RecyclerView, loaded in the background with an
 * HRRequestTMWFilter. onCreate makes sure a filter exists, and onViewCreated sets its range to the
 * current calendar year and does the first load. Callers change the filter through updateFilter,
 * which triggers a reload. Tapping a row opens HRTeamworkBudgetDetailActivity with that request.
 * The filter is kept across recreation through the memory bundle.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMWLister;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkBudgetDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkRequestsBudgetAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HRTeamworkRequestsBudgetListFragment extends HRFragment implements TeamworkRequestsBudgetAdapter.OnRequestClickListener{

    private static final String FILTER_BUDGET_TAG = "filterBudget";
    private TeamworkRequestsBudgetAdapter adapter;
    private HRRequestTMWFilter filter;
    private TextView labelMainEntityDescription;
    private TextView labelMainEntity;

    public static HRTeamworkRequestsBudgetListFragment newInstance() {
        return new HRTeamworkRequestsBudgetListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter is made in onCreate so it exists before onViewCreated sets its date range,
        // and a restored filter is not replaced.
        if (filter == null) {
            filter = new HRRequestTMWFilter();
        }
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(FILTER_BUDGET_TAG,filter);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        filter = (HRRequestTMWFilter) memoryBundle.get(FILTER_BUDGET_TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_teamwork_requests_budget_list, container,false);

        TextView budgetVersionNumber = v.findViewById(R.id.budget_version_number);
        labelMainEntity = v.findViewById(R.id.request_item_main_entity);
        labelMainEntityDescription = v.findViewById(R.id.request_item_main_entity_description);
        TextView labelGroup = v.findViewById(R.id.request_item_group);

        // The version column header is a fixed literal, not a string resource.
        budgetVersionNumber.setText("N\u00b0");
        labelMainEntityDescription.setText(R.string.teamwork_request_description);
        labelGroup.setText(R.string.teamwork_request_workgroup);

        // The adapter reports row taps back to this fragment through onRequestClick and
        // onNotesClick.
        adapter = new TeamworkRequestsBudgetAdapter(getContext());
        adapter.setOnRequestClickListener(this);
        RecyclerView requestsList = v.findViewById(R.id.teamwork_requests_budget_list);
        requestsList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        requestsList.setAdapter(adapter);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HRModuleConfigGTL_TMW config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        // The main entity column header comes from the TMWAPP module config.
        labelMainEntity.setText(config.getMainEntityDescription());
        // Each view creation resets the range to the current year, which replaces any range in a
        // restored filter.
        filter.setDateRange(getTodayRange());
        refreshRequestList();
    }

    /**
     * Reloads the list in the background with the filter as it is when the task runs. The results
     * replace the adapter contents completely; a failed load only shows its error.
     */
    public void refreshRequestList() {

        // A new errorInfo is made per refresh; the lister fills it on the background thread and
        // onPostExecute reads it.
        final errorInfo error = new errorInfo();
        AsyncObservableTask<Void,Void,List<HRRequestTMW_Budget>> asyncObservableTask = new AsyncObservableTask<Void, Void, List<HRRequestTMW_Budget>>() {
            @Override
            protected List<HRRequestTMW_Budget> doInBackground(Void... voids) {
                return HRRequestTMWLister.getAllRequestsBudget(filter,error);
            }

            @Override
            protected void onPostExecute(List<HRRequestTMW_Budget> hrRequestTMWS) {
                super.onPostExecute(hrRequestTMWS);
                // A failed load is shown to the user and keeps the rows already listed.
                if (!error.isAllOk()) {
                    Toast.makeText(getContext(), error.toStringUI(getContext()), Toast.LENGTH_LONG).show();
                    return;
                }
                // Clearing first makes the new results replace the old rows instead of being
                // appended to them.
                adapter.clearRequests();
                adapter.addRequests(hrRequestTMWS);
            }
        };

        registerAsyncTask(asyncObservableTask);
        asyncObservableTask.execute();
    }

    public void updateFilter(HRRequestTMWFilter filter) {
        // Keeps the caller's instance itself, so later changes the caller makes to it are seen by
        // the next refresh.
        this.filter = filter;
        refreshRequestList();
    }

    /**
     * Spans the whole current calendar year whatever today's month and day are: for year Y the
     * range is 1 January Y to 31 December Y.
     */
    public IHRDateRange getTodayRange() {
        HRDate refDate = HRDate.today();
        return new HRDateRange(new HRDate(refDate.getYear(), 1, 1), new HRDate(refDate.getYear(), 12, 31));
    }


    @Override
    public void onRequestClick(IHRRequestTMW_Budget budgetRequest) {
        Intent i = new Intent(getContext(), HRTeamworkBudgetDetailActivity.class);
        // The request goes into the intent under "budgetRequestTag", which the detail activity
        // must read with the same key.
        i.putExtra("budgetRequestTag", budgetRequest);
        startActivity(i);
    }

    /**
     * Taps on a row's notes are ignored here.
     */
    @Override
    public void onNotesClick(IHRRequestTMW_Budget budgetRequest) {

    }
}
