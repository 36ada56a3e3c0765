/*
 * Builds the filter panel for the team budget request list, with three read-only fields for date
 * range, request status and main entity. Tapping a field or its end icon goes through
 * onFilterClick, which opens a picker dialog for that field. Each pick changes the shared
 * HRRequestTMWFilter in place, updates the field text and passes the same filter object to the
 * OnFilterChangeListener. loadFilterLists fills mainEntities in the background for the entity
 * dialog. The filter is saved to and restored from the memory bundle, and onViewCreated creates
 * one only if none was restored.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.FilterableRequestStatus;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkRequestDatePickerDialog;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class HRTeamworkRequestsBudgetFilterFragment extends HRFragment {

    /**
     * Memory-bundle key under which onSaveMemoryData stores the filter and onRestoreMemoryData
     * reads it back.
     */
    private static final String FILTER_TAG = "filter";
    private static final String TMW_REQUEST_DATE_PICKER_DIALOG = "teamworkRequestDatePicker";
    private static final String TMW_REQUEST_STATUS_DIALOG = "teamworkRequestStatusDialog";
    private static final String TMW_REQUEST_ENTITIES_DIALOG = "entitiesDialog";

    private TextInputLayout filterDateRangeLayout;
    private TextInputLayout filterRequestStatusLayout;
    private TextInputLayout filterMainEntityLayout;
    private TextInputEditText filterDateRange;
    private TextInputEditText filterRequestStatus;
    private TextInputEditText filterMainEntity;

    private HRRequestTMWFilter filter;

    private OnFilterChangeListener listener;

    private HRModuleConfigGTL_TMW tmwConfig;

    /**
     * Stays null until the background load in loadFilterLists completes, and is handed as-is to
     * the entity dialog.
     */
    private List<IHREntity> mainEntities;

    public static HRTeamworkRequestsBudgetFilterFragment newInstance() {
        return new HRTeamworkRequestsBudgetFilterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_teamwork_requests_budget_filter, container,false);
        filterDateRangeLayout = layout.findViewById(R.id.filter_date_layout);
        filterRequestStatusLayout = layout.findViewById(R.id.filter_request_status_layout);
        filterMainEntityLayout = layout.findViewById(R.id.main_entity_filter_layout);

        filterDateRange = layout.findViewById(R.id.date_filter);
        filterRequestStatus = layout.findViewById(R.id.request_status_filter);
        filterMainEntity = layout.findViewById(R.id.main_entity_filter);

        // The TMWAPP module config is cast to the TMW type and kept for the entity hint and the
        // entity dialog title.
        tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();

        filterDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterDateRange.getId());
            }
        });
        // Without a key listener the keyboard cannot edit the field, so its text changes only
        // through the dialogs; the same is done for the status and entity fields.
        filterDateRange.setKeyListener(null);

        // The end icon opens the same dialog as a tap on the field, so both paths share one
        // handler keyed by the field id.
        filterDateRangeLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterDateRange.getId());
            }
        });

        filterRequestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterRequestStatus.getId());
            }
        });

        filterRequestStatusLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterRequestStatus.getId());
            }
        });

        filterRequestStatus.setKeyListener(null);

        // The entity field label comes from the module config rather than a fixed string resource.
        filterMainEntityLayout.setHint(tmwConfig.getMainEntityDescription());

        filterMainEntity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterMainEntity.getId());
            }
        });

        filterMainEntity.setKeyListener(null);

        filterMainEntityLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v,filterMainEntity.getId());
            }
        });

        return layout;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A filter restored by onRestoreMemoryData is kept, and a new one is made only when there
        // is none.
        if (filter == null) {
            filter = new HRRequestTMWFilter();
        }
        // The date range is set to the current year from HRDate.toYearRange on every view
        // creation, which replaces any restored range.
        filter.setDateRange(HRDate.today().toYearRange());
        filterDateRange.setText(filter.getDateRange().toString(getContext(),R.string.request_date_range_format));
        // Starts the entity fetch so the list is ready before the user opens the entity dialog.
        loadFilterLists();
    }


    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(FILTER_TAG,filter);

    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // Replaces the current filter with the saved one, which onViewCreated then reuses instead
        // of building a new one.
        filter = (HRRequestTMWFilter) memoryBundle.get(FILTER_TAG);

    }



    /**
     * Chooses which dialog to open by comparing the id passed in with the three filter field ids;
     * the view argument is not read.
     */
    private void onFilterClick(View view, int idClickedView) {
        if (idClickedView == R.id.date_filter) {
            HRTeamworkRequestDatePickerDialog datePickerDialog = HRTeamworkRequestDatePickerDialog.newInstance(true);

            // Seeds the picker with the current filter range, which may be null after the user
            // cleared it.
            datePickerDialog.setSelectedDateRange(filter.getDateRange());

            datePickerDialog.setOnDateSelectedListener(new HRTeamworkRequestDatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onSaveDialog(IHRDateRange selectedDateRange) {
                    // The filter is updated and the listener notified only when no range was set
                    // or the new range differs, so picking the same range again does nothing.
                    if (filter.getDateRange() == null || !selectedDateRange.isSameRange(filter.getDateRange())){
                        filter.setDateRange(selectedDateRange);
                        filterDateRange.setText(selectedDateRange.toString(getContext(),R.string.request_date_range_format));
                        listener.onFilterChanged(filter);
                    }
                }

                @Override
                public void onClearFilter() {
                    // Clearing sets the range to null and notifies the listener.
                    filter.setDateRange(null);
                    listener.onFilterChanged(filter);
                }
            });
            // This dialog uses the activity's fragment manager, while the status and entity
            // dialogs use this fragment's child manager.
            datePickerDialog.show(getActivity().getSupportFragmentManager(), TMW_REQUEST_DATE_PICKER_DIALOG);
        } else if(idClickedView == R.id.request_status_filter){
            FilterableItemSearchDialogFragment filterSearchDialog = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.teamwork_filter_select_status));
            // The "all" entry sets the status to null and puts the hint text back in the field.
            filterSearchDialog.setAllowNoSelection(true, getContext().getString(R.string.teamwork_filter_status_all_selected), new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                @Override
                public void onNoSelection() {
                    filter.setRequestStatus(null);
                    filterRequestStatus.setText(R.string.teamwork_requests_filter_status_hint);
                    listener.onFilterChanged(filter);
                }
            });
            // Four statuses are offered, in the order Approved, Pending, Rejected, ServerDraft.
            List<IFilterableItem> items = new ArrayList<>();
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Approved));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Pending));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Rejected));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.ServerDraft));

            filterSearchDialog.setFilterableItems(items);
            filterSearchDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem) {
                    // The cast holds because only FilterableRequestStatus items were put in the
                    // list.
                    FilterableRequestStatus selectedStatus = (FilterableRequestStatus) selectedItem;
                    filter.setRequestStatus(selectedStatus.getStatus());
                    filterRequestStatus.setText(selectedStatus.getDescription());
                    listener.onFilterChanged(filter);

                }

                @Override
                public void onDialogDismissed() {

                }
            });
            filterSearchDialog.show(getChildFragmentManager(), TMW_REQUEST_STATUS_DIALOG);
        } else if (idClickedView == R.id.main_entity_filter) {
            // Any exception while building or showing the entity dialog is caught, and the tap
            // then has no effect.
            try {
                FilterableItemSearchDialogFragment filterEntitiesDialog = FilterableItemSearchDialogFragment.newInstance(tmwConfig.getMainEntityDescription());
                filterEntitiesDialog.setAllowNoSelection(true,getContext().getString(R.string.teamwork_filter_entity_all_selected), new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                    @Override
                    public void onNoSelection() {
                        filter.setMainEntity(null);
                        // Choosing "all" clears both the filter entity and the field text.
                        filterMainEntity.setText(null);
                        listener.onFilterChanged(filter);
                    }
                });

                // Gets whatever list is cached at tap time, which is still null if the background
                // load has not finished.
                filterEntitiesDialog.setFilterableItems(mainEntities);
                filterEntitiesDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem selectedItem) {
                        // The cast holds because the items come from mainEntities, which is typed
                        // as IHREntity.
                        IHREntity entity = (IHREntity) selectedItem;
                        filter.setMainEntity(entity);
                        filterMainEntity.setText(entity.getEntityDescription());
                        listener.onFilterChanged(filter);
                    }

                    @Override
                    public void onDialogDismissed() {

                    }
                });
                filterEntitiesDialog.show(getChildFragmentManager(), TMW_REQUEST_ENTITIES_DIALOG);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Fetches all TMW main entities off the main thread and stores them in mainEntities on the
     * main thread when done. The errorInfo passed to the fetch is not read afterwards. The task is
     * registered with the base fragment before it runs.
     */
    public void loadFilterLists() {
        AsyncObservableTask<Void, Void, FilterLists> filterListsAsyncObservableTask = new AsyncObservableTask<Void, Void, FilterLists>() {
            @Override
            protected FilterLists doInBackground(Void... voids) {
                FilterLists lists = new FilterLists();
                lists.entities = HREntity.getAllMainEntitiesTMW(new errorInfo());
                return lists;
            }

            @Override
            protected void onPostExecute(FilterLists filterLists) {
                super.onPostExecute(filterLists);
                mainEntities = filterLists.entities;
            }
        };

        registerAsyncTask(filterListsAsyncObservableTask);
        filterListsAsyncObservableTask.execute();
    }

    /**
     * Must be set before the user can pick anything, because every pick calls the listener
     * directly.
     */
    public void setOnFilterChangeListener(OnFilterChangeListener listener){
        this.listener = listener;
    }

    /**
     * The listener receives this fragment's own filter instance, not a copy, so later picks keep
     * changing the object it holds.
     */
    public interface OnFilterChangeListener{
        void onFilterChanged(HRRequestTMWFilter newFilter);
    }

    /**
     * Carries the background results to onPostExecute; it holds only the entity list.
     */
    private static class FilterLists {
        List<IHREntity> entities;
    }

}
