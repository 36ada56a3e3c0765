/*
 * Shows the teamwork balance entities returned by HRBalanceTMWLister for the current
 * HRRequestTMWFilter in a vertical RecyclerView, and opens a detail activity when one is tapped.
 * The list loads once when the view is created, using whatever filter is set then, and again each
 * time updateFilter replaces the filter. A tap is accepted only when the filter holds a date range
 * that passes the checks in onBalanceClick; otherwise an error dialog is shown.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HRBalanceTMWLister;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkBalanceDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkRequestsBalanceAdapter;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HRTeamworkRequestsBalanceListFragment extends HRFragment implements TeamworkRequestsBalanceAdapter.OnBalanceClickListener
       {

    /**
     * Serves both as the memory-bundle key for the filter and as the intent extra key for the
     * tapped entity.
     */
    private static final String ENTITY_BALANCE_TAG = "entityBalance";
    /**
     * Intent extra key for the filter's date range passed to the detail activity.
     */
    private static final String FILTER_BALANCE_DATE_RANGE_TAG = "dateRangeBalance";
    private static final String ERROR_DATE_DIALOG = "errorDateDialog";
           //UI
    private TeamworkRequestsBalanceAdapter adapter;

    //Data

    private HRRequestTMWFilter filter;

    public static HRTeamworkRequestsBalanceListFragment newInstance() {
        return new HRTeamworkRequestsBalanceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // Keeps a filter already set, for example through updateFilter before onCreate, and
           // otherwise starts with an empty one.
           if (filter==null){
               filter = new HRRequestTMWFilter();

           }



    }
       @Override
       protected void onSaveMemoryData(MemoryBundle outState) {
           super.onSaveMemoryData(outState);
           outState.put(ENTITY_BALANCE_TAG,filter);
       }

      @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_teamwork_requests_balance_list, container, false);
        TextView mainEntity = (TextView) view.findViewById(R.id.request_item_main_entity);
        TextView mainEntityDescription = (TextView) view.findViewById(R.id.request_item_main_entity_description);
        TextView group = (TextView) view.findViewById(R.id.request_item_group);
        RecyclerView rv_requests = (RecyclerView) view.findViewById(R.id.teamwork_requests_balance_list);
        TextView mainEntityDate = (TextView) view.findViewById(R.id.request_item_main_entity_date);
        // Header labels: the main entity column title comes from the TMWAPP module config and the
        // rest from string resources.
        HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        mainEntity.setText(tmwConfig.getMainEntityDescription());
        mainEntityDescription.setText(R.string.teamwork_request_description);
        mainEntityDate.setText(R.string.teamwork_request_main_entity_validity);
        group.setText(R.string.teamwork_request_workgroup);
        group.setAllCaps(false);

        this.adapter = new TeamworkRequestsBalanceAdapter(getContext());
        rv_requests.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        rv_requests.setAdapter(adapter);
          adapter.setOnBalanceClickListener(this);
          adapter.notifyDataSetChanged();


          // The first load runs here with whatever filter is current.
          refreshRequestList();
        return view;
    }

    /**
     * Each call starts a new background task; when a task finishes, the adapter is cleared and
     * refilled with its result, so the last task to finish decides what is shown.
     */
    public void refreshRequestList(){
        AsyncObservableTask<Void, Void, List<IHREntity>>  downloadListTask = new  AsyncObservableTask<Void, Void, List<IHREntity>>() {
            @Override
            protected List<IHREntity> doInBackground(Void... param) {
                List<IHREntity> results = null;
                errorInfo err = new errorInfo();

                // Reads this.filter when the task runs, not when it was started.
                results = HRBalanceTMWLister.getAllBalanceEntity(filter,err);


                return results;
            }

            @Override
            protected void onPostExecute(List<IHREntity> result) {
                super.onPostExecute(result);

                adapter.clearRequests();
                adapter.addEntities(result);
            }
        };
        registerAsyncTask(downloadListTask);
        downloadListTask.execute();

    }

/**
 * Replaces the filter object itself and reloads; the list keeps a reference to the caller's filter
 * rather than a copy.
 */
public void updateFilter(HRRequestTMWFilter filter){
        this.filter = filter;
        refreshRequestList();

}

           @Override
           public void onBalanceClick(IHREntity selectedBalance) {
               // Needs a non-null range, isConsistent() returning 0, and an end no later than one
               // year after the start. Example: a start in month 3 of year Y passes with an end in
               // month 3 of year Y+1 but fails with an end in month 4 of year Y+1.
               boolean result = filter!=null && filter.getDateRange()!=null && filter.getDateRange().isConsistent() == 0 && !filter.getDateRange().getEndDate().after(filter.getDateRange().getStartDate().addYears(1));

               if (result) {
                   // The range is cast to HRDateRange before being put into the intent as an
                   // extra.
                   HRDateRange range = (HRDateRange) filter.getDateRange();
                   Intent activityIntent = new Intent(getContext(), HRTeamworkBalanceDetailActivity.class);
                   activityIntent.putExtra(ENTITY_BALANCE_TAG,selectedBalance);
                   activityIntent.putExtra(FILTER_BALANCE_DATE_RANGE_TAG,range);
                   startActivity(activityIntent);
               }
               else {
                   GenericMessageDialogFragment dialogError = GenericMessageDialogFragment.newInstance(R.string.error,R.string.teamwork_balance_error_data);
                   // The error dialog uses getFragmentManager, not the child fragment manager.
                   dialogError.show(getFragmentManager(), ERROR_DATE_DIALOG);
               }

           }
       }
