/*
 * Builds the filter panel for the teamwork balance list. It has a from month, a to month, a main
 * entity and a workflow group, and each sits in a read-only text field that opens a picker dialog
 * when the field or its end icon is tapped. onCreateView seeds both dates from the current year's
 * range. onViewCreated then replaces the filter with one holding that range, reports it to the
 * registered listener and starts a background load of the entity and group lists. Every picker
 * callback edits the shared HRRequestTMWFilter and the matching field, then hands this fragment's
 * filter object to the listener.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkRequestDatePickerDialog;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.util.List;

public class HRTeamworkRequestsBalanceFilterFragment extends HRFragment {

    public static HRTeamworkRequestsBalanceFilterFragment newInstance(){
        return new HRTeamworkRequestsBalanceFilterFragment();
    }

    //Filter
    private IHRDateRange defaultRange;
    //Constants
    private static final String TMW_REQUEST_ENTITIES_DIALOG = "entitiesDialog";
    private static final String TMW_REQUEST_WF_GROUPS_DIALOG = "workflowGroupsDialog";
    /**
     * One tag for both the from and the to date pickers, which are shown on the activity's support
     * fragment manager rather than the child manager.
     */
    private static final String TMW_REQUEST_DATE_PICKER_DIALOG = "teamworkRequestDatePicker";
    /**
     * Key under which onSaveMemoryData stores the filter and onRestoreMemoryData reads it back
     * from the memory bundle.
     */
    private static final String FILTER_TAG = "filter";

    //UI
    private TextInputEditText filterDateFrom;
    private TextInputLayout filterDateFromLayout;
    private TextInputEditText filterDateTo;
    private TextInputLayout filterDateToLayout;
    private TextInputEditText filterMainEntity;
    private TextInputLayout filterMainEntityLayout;
    private TextInputEditText filterGroups;
    private TextInputLayout filterGroupLayout;
    /**
     * Receives the filter after each change; onViewCreated notifies it only when it has been set
     * by then.
     */
    private OnFilterChangeListener listener;

    //Data
    private HRRequestTMWFilter filter;
    /**
     * Month bounds currently shown in the from and to fields. Each date picker builds the filter
     * range from one newly picked bound and the other stored bound, and clearing a field sets its
     * bound to null.
     */
    private IHRDate startDate = null;
    private IHRDate endDate = null;
    /**
     * Lists offered by the entity and group dialogs; they stay null until loadFilterLists finishes
     * its background work, and a dialog opened before then is given null.
     */
    private List<IHREntity> mainEntities;
    private List<IHRWorkflowGroupInfo> groups;
    /**
     * Supplies the main entity label used as the field hint and as the entity dialog title.
     */
    private HRModuleConfigGTL_TMW tmwConfig;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_balance_filter, container, false);
        filterDateFrom = (TextInputEditText) view.findViewById(R.id.tmw_balance_date_filter_from);
        filterDateTo = (TextInputEditText) view.findViewById(R.id.tmw_balance_date_filter_to);
        filterMainEntity = (TextInputEditText) view.findViewById(R.id.tmw_balance_main_entity_filter);
        filterGroups = (TextInputEditText) view.findViewById(R.id.tmw_balance_workgroup_filter);
        filterDateFromLayout = (TextInputLayout) view.findViewById(R.id.tmw_balance_date_filter_from_layout);
        filterDateToLayout = (TextInputLayout) view.findViewById(R.id.tmx_balance_date_filter_to_layout);
        filterGroupLayout = (TextInputLayout) view.findViewById(R.id.tmw_balance_workgroup_filter_layout);
        filterMainEntityLayout = (TextInputLayout) view.findViewById(R.id.tmw_balance_main_entity_filter_layout);

        // The default range comes from today's date through toYearRange; both the initial field
        // texts and the filter built in onViewCreated use it.
        this.defaultRange = HRDate.today().toYearRange();

        this.startDate = defaultRange.getStartDate();
        this.endDate = defaultRange.getEndDate();
        // Looks up the TMWAPP module and casts its config, so that module's config must be an
        // HRModuleConfigGTL_TMW or the cast throws.
        this.tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        // Fields show only month and year, matching the month-based picker.
        filterDateFrom.setText(startDate.toMonthYearString());
        filterDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterDateFrom.getId());
            }
        });
        // Removing the key listener stops typing into the field while clicks still reach
        // onFilterClick, so the value changes only through the dialog.
        filterDateFrom.setKeyListener(null);
        // The end icon opens the same picker as tapping the field itself.
        filterDateFromLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterDateFrom.getId());
            }
        });
        filterDateTo.setText(endDate.toMonthYearString());
        filterDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterDateTo.getId());
            }
        });
        filterDateTo.setKeyListener(null);
        filterDateToLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterDateTo.getId());
            }
        });
        filterMainEntity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterMainEntity.getId());
            }
        });
        filterMainEntity.setKeyListener(null);
        // The hint uses the configured main entity label, the same text later used as the entity
        // dialog title.
        filterMainEntityLayout.setHint(tmwConfig.getMainEntityDescription());
        filterMainEntityLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterMainEntity.getId());
            }
        });
        filterGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterGroups.getId());
            }
        });
        filterGroups.setOnKeyListener(null);
        filterGroupLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterGroups.getId());
            }
        });
        filterGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterGroups.getId());
            }
        });


        // This instance is short-lived: onViewCreated replaces it with a new filter that also
        // carries the default range.
        this.filter = new HRRequestTMWFilter();



        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh filter with the default year range is reported right away, so the listener
        // starts from the same range the two date fields display.
        this.filter = new HRRequestTMWFilter();
        this.filter.setDateRange(defaultRange);
        if (this.listener!=null)
            this.listener.onFilterChanged(this.filter);

        // Runs after the listener call, so the first filter is reported before the entity and
        // group lists are available.
        loadFilterLists();
    }
    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(FILTER_TAG, this.filter);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        // The cast requires the stored value to be the HRRequestTMWFilter put there by
        // onSaveMemoryData.
        this.filter = (HRRequestTMWFilter) savedInstanceState.get(FILTER_TAG);
    }

    /**
     * Dispatches on the view id passed by the click handlers; each branch opens one dialog whose
     * callbacks write into this.filter, update the field text and then notify the listener.
     */
    private void onFilterClick(View view, int id) {
        if (id == R.id.tmw_balance_date_filter_from) {

            // Preselects the whole current filter range; the callback keeps only the picked
            // range's start date and pairs it with the stored end date.
            final HRTeamworkRequestDatePickerDialog dialog = HRTeamworkRequestDatePickerDialog.newInstance();
            dialog.setRequestDuration(IHRRequestGTL.RequestDuration.MonthReq);
            dialog.setSelectedDateRange(this.filter.getDateRange());
            dialog.setOnDateSelectedListener(new HRTeamworkRequestDatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onSaveDialog(IHRDateRange range) {
                    // Nothing happens when the picked range equals the current filter range.
                    // Example: with the to field cleared (endDate null), picking a from month
                    // shows that month but sets the filter range to null, and a range exists again
                    // only after a to month is picked.
                    if (HRTeamworkRequestsBalanceFilterFragment.this.filter.getDateRange()==null ||
                            !range.isSameRange(HRTeamworkRequestsBalanceFilterFragment.this.filter.getDateRange())) {
                        HRTeamworkRequestsBalanceFilterFragment.this.startDate = range.getStartDate();
                        HRTeamworkRequestsBalanceFilterFragment.this.filter.setDateRange((HRTeamworkRequestsBalanceFilterFragment.this.endDate!=null) ? new HRDateRange(HRTeamworkRequestsBalanceFilterFragment.this.startDate, HRTeamworkRequestsBalanceFilterFragment.this.endDate) : null);
                        HRTeamworkRequestsBalanceFilterFragment.this.filterDateFrom.setText(HRTeamworkRequestsBalanceFilterFragment.this.startDate.toMonthYearString());
                        listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);

                    }
                }
                @Override
                public void onClearFilter() {
                    // Clearing the from month drops the whole filter range, not just its start, so
                    // the to field can still show a month while the filter holds no dates.
                    HRTeamworkRequestsBalanceFilterFragment.this.filter.setDateRange(null);
                    HRTeamworkRequestsBalanceFilterFragment.this.filterDateFrom.setText(null);
                    HRTeamworkRequestsBalanceFilterFragment.this.startDate = null;
                    listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                }
            });

            dialog.show(getActivity().getSupportFragmentManager(), TMW_REQUEST_DATE_PICKER_DIALOG);
        }
        if (id == R.id.tmw_balance_date_filter_to) {
            // Mirrors the from picker but keeps the picked range's end date and pairs it with the
            // stored start date; it asks the dialog for the MonthReq_OLD duration instead of
            // MonthReq.
            final HRTeamworkRequestDatePickerDialog dialog = HRTeamworkRequestDatePickerDialog.newInstance();
            dialog.setRequestDuration(IHRRequestGTL.RequestDuration.MonthReq_OLD);
            dialog.setSelectedDateRange(this.filter.getDateRange());
            dialog.setOnDateSelectedListener(new HRTeamworkRequestDatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onSaveDialog(IHRDateRange range) {
                    if (HRTeamworkRequestsBalanceFilterFragment.this.filter.getDateRange()==null ||
                            !range.isSameRange(HRTeamworkRequestsBalanceFilterFragment.this.filter.getDateRange())) {
                        HRTeamworkRequestsBalanceFilterFragment.this.endDate = range.getEndDate();
                        HRTeamworkRequestsBalanceFilterFragment.this.filter.setDateRange((HRTeamworkRequestsBalanceFilterFragment.this.startDate!=null) ? new HRDateRange(HRTeamworkRequestsBalanceFilterFragment.this.startDate, HRTeamworkRequestsBalanceFilterFragment.this.endDate) : null);
                        HRTeamworkRequestsBalanceFilterFragment.this.filterDateTo.setText(HRTeamworkRequestsBalanceFilterFragment.this.endDate.toMonthYearString());
                        listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);

                    }
                }
                @Override
                public void onClearFilter() {
                    // Clearing the to month likewise removes the whole range and leaves startDate
                    // and the from field as they were.
                    HRTeamworkRequestsBalanceFilterFragment.this.filter.setDateRange(null);
                    HRTeamworkRequestsBalanceFilterFragment.this.filterDateTo.setText(null);
                    HRTeamworkRequestsBalanceFilterFragment.this.endDate = null;
                    listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                }
            });

            dialog.show(getActivity().getSupportFragmentManager(), TMW_REQUEST_DATE_PICKER_DIALOG);
        }
        if (id == R.id.tmw_balance_main_entity_filter) {
            // Any exception while building or showing the dialog is caught and dropped, so the tap
            // leaves the filter unchanged and shows nothing.
            try{
                FilterableItemSearchDialogFragment dialog = FilterableItemSearchDialogFragment.newInstance(this.tmwConfig.getMainEntityDescription());
                // The no-selection entry sets the main entity to null, which is how the user
                // returns to all entities.
                dialog.setAllowNoSelection(true,
                        getContext().getString(R.string.teamwork_filter_entity_all_selected),
                        new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                            @Override
                            public void onNoSelection() {
                                HRTeamworkRequestsBalanceFilterFragment.this.filter.setMainEntity(null);
                                HRTeamworkRequestsBalanceFilterFragment.this.filterMainEntity.setText(null);
                                listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                            }
                        });
                dialog.setFilterableItems(mainEntities);
                dialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem itemSelected) {
                        // The selected item is cast to IHREntity, so the list passed to the dialog
                        // must hold only entities.
                        HRTeamworkRequestsBalanceFilterFragment.this.filter.setMainEntity((IHREntity) itemSelected);
                        HRTeamworkRequestsBalanceFilterFragment.this.filterMainEntity.setText(((IHREntity) itemSelected).getEntityDescription());

                        listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                    }
                    @Override
                    public void onDialogDismissed() {


                    }
                });
                // Shown on the child fragment manager, unlike the two date pickers.
                dialog.show(getChildFragmentManager(), TMW_REQUEST_ENTITIES_DIALOG);

            }
            catch (Exception e){

            }


        }
        if (id == R.id.tmw_balance_workgroup_filter) {
            try{
                FilterableItemSearchDialogFragment dialog = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.teamwork_request_workgroup));
                // The no-selection entry clears the group ident so that no workgroup restriction
                // remains.
                dialog.setAllowNoSelection(true,
                        getContext().getString(R.string.teamwork_filter_workgroups_all_selected),
                        new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                            @Override
                            public void onNoSelection() {
                                HRTeamworkRequestsBalanceFilterFragment.this.filter.setWorkGroupIdent(null);
                                HRTeamworkRequestsBalanceFilterFragment.this.filterGroups.setText(null);
                                listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                            }
                        });
                dialog.setFilterableItems(groups);
                dialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem itemSelected) {
                        // Only the group's ident goes into the filter; its description is what the
                        // field displays.
                        HRTeamworkRequestsBalanceFilterFragment.this.filter.setWorkGroupIdent(((IHRWorkflowGroupInfo)itemSelected).getIdent());
                        HRTeamworkRequestsBalanceFilterFragment.this.filterGroups.setText(((IHRWorkflowGroupInfo)itemSelected).getDescription());
                        listener.onFilterChanged(HRTeamworkRequestsBalanceFilterFragment.this.filter);
                    }

                    @Override
                    public void onDialogDismissed() {


                    }
                });
                dialog.show(getChildFragmentManager(), TMW_REQUEST_WF_GROUPS_DIALOG);

            }
            catch (Exception e){

            }


        }
    }

    /**
     * Fetches main entities and Teamwork workflow groups in one background task and stores both on
     * the main thread in onPostExecute. Errors are passed to fresh errorInfo objects that are
     * never read afterwards.
     */
    private void loadFilterLists(){

        AsyncObservableTask<Void, Void, FilterLists>  downloadListTask = new  AsyncObservableTask<Void, Void, FilterLists>() {
            @Override
            protected FilterLists doInBackground(Void... param) {
                FilterLists results = new FilterLists();
                results.entities = HREntity.getAllMainEntitiesTMW(new errorInfo());
                results.workflowGroups = HREntitiesWorkflowGroups.getWorkFlowGroupInfos(IHRRequest.WorkflowModule.WF_Teamwork, new errorInfo());


                return results;
            }

            @Override
            protected void onPostExecute(FilterLists result) {
                super.onPostExecute(result);
                mainEntities = result.entities;
                groups = result.workflowGroups;

            }
        };
        // The task is registered with the base fragment before execute is called.
        registerAsyncTask(downloadListTask);
        downloadListTask.execute();


    }
    /**
     * Must be called before the view is created for onViewCreated to report the initial filter.
     */
    public void setOnFilterChangeListener (OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Carries both lists out of doInBackground as a single task result.
     */
    private static class FilterLists {
        List<IHREntity> entities;
        List<IHRWorkflowGroupInfo> workflowGroups;

    }

    /**
     * Receives this fragment's own filter object, not a copy, so later edits made here also change
     * a filter the receiver keeps.
     */
    public interface OnFilterChangeListener{
        void onFilterChanged(HRRequestTMWFilter filter);

    }
}
