/*
 * Shows a collapsible filter panel for a workflow timeline. setFilterData binds the sub-filters of
 * an HRTimelineFilter to three chip lists, two switches and two multi-selectors. Every user change
 * is written straight back into that shared filter object and then reported through the listener's
 * onFilterChanged. What is visible depends on filterStatus, the approver flag and the module
 * configuration: showFilters opens or closes the whole panel, and the status, source, grouping and
 * approver sections appear only when filterStatus is OPEN_EXPANDED. The click and selection
 * handlers use filter without a null check, so they assume setFilterData has already run.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hrobjects.HRWorkflowGroupItemsTimelineFilter;
import com.renvalor.hrobjects.HRWorkflowTodoTimelineFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.views.ChipsFilterView;
import com.renvalor.hruilib.hrbase.tutorials.TutorialStep;
import com.renvalor.zcontrolslib.material.widgets.MaterialMultiSelectorChips;

import java.util.ArrayList;
import java.util.List;

public class HRWTimelineFilterView extends ConstraintLayout {
    /**
     * Panel states held in filterStatus. setFilterData shows the panel for any value other than
     * CLOSED. The secondary sections need OPEN_EXPANDED.
     */
    public static final int FILTER_STATUS_CLOSED = 0;
    public static final int FILTER_STATUS_OPEN_COLLAPSED = 1;
    public static final int FILTER_STATUS_OPEN_EXPANDED = 2;


    /**
     * Carries the superclass state, the children's state array and the panel status.
     */
    static class SavedState extends BaseSavedState {
        SparseArray childrenStates;
        private int filterStatus;

        public SavedState(Parcelable superState, int filterStatus) {
            super(superState);
            this.filterStatus = filterStatus;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Fields are written in this order: super state, children, status; anything reading
            // the parcel must follow the same order.
            super.writeToParcel(out, flags);
            out.writeSparseArray(childrenStates);
            out.writeInt(filterStatus);
        }

        public int getFilterStatus() {
            return filterStatus;
        }
    }

    private ChipsFilterView workflowObjectRV;
    private ChipsFilterView statusListRV;
    private ChipsFilterView sourcesRV;
    private CompoundButton todoSwitchFilter, groupItemsFilter;
    private View statusDelimiter;
    private View sourceDelimiter;
    private View groupItemsDelimiter;
    private View myCompetenceDelimiter;
    /**
     * May stay null; every callback checks it before notifying.
     */
    private OnTimelineFilterActionListener listener;
    private View groupDelimiter, employeeDelimiter;
    private TextView groupsLabel, employeesLabel;
    private MaterialMultiSelectorChips groupsSelector, employeesSelector;
    private ImageView addGroup, addEmployees;
    private HRModuleConfigHRW appConfig;
    private boolean isApproverTimeline;

    /**
     * Changing this has no visible effect by itself. The show* helpers read it, so showFilters or
     * setFilterData must run afterwards to apply it.
     */
    private int filterStatus;

    public HRWTimelineFilterView(Context context) {
        super(context);
        init();
    }

    public HRWTimelineFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HRWTimelineFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isApprover() {
        return isApproverTimeline;
    }

    /**
     * Loads the module configuration for the approver or the non-approver timeline from the app
     * model. The cast assumes that module's config is an HRModuleConfigHRW.
     */
    public void setIsApprover(boolean approver) {
        this.isApproverTimeline = approver;
        if (approver) {
            appConfig = (HRModuleConfigHRW)
                    AppConfiguration.getModel().getModule("AP110").getModuleConfig();
        }
        else {
            appConfig = (HRModuleConfigHRW)
                    AppConfiguration.getModel().getModule("AP100").getModuleConfig();
        }
    }

    private HRTimelineFilter filter;

    /**
     * Only stores the value; call showFilters or setFilterData afterwards to update the visible
     * sections.
     */
    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    public int getFilterStatus() {
        return filterStatus;
    }

    /**
     * Runs from every constructor. The layout is inflated into this view, so every findViewById
     * below looks up one of its children.
     */
    private void init() {
        inflate(getContext(),
                R.layout.hrw_layout_timeline_filter,
                this);

        // Gives full width and content height by default.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                                            LayoutParams.WRAP_CONTENT));

        workflowObjectRV = findViewById(R.id.filter_workflow_object);

        myCompetenceDelimiter = findViewById(R.id.mycompetence_delimiter);
        todoSwitchFilter = findViewById(R.id.filter_mycompetence_switch);

        groupItemsDelimiter = findViewById(R.id.collapse_items_delimiter);
        groupItemsFilter = findViewById(R.id.filter_collapse_items_switch);

        sourceDelimiter = findViewById(R.id.source_delimiter);
        sourcesRV = findViewById(R.id.filter_source);

        statusDelimiter = findViewById(R.id.status_delimiter);
        statusListRV = findViewById(R.id.filter_request_status);

        groupDelimiter = findViewById(R.id.group_delimiter);
        groupsLabel = findViewById(R.id.label_groups);
        groupsSelector = findViewById(R.id.groups_selector);
        addGroup = findViewById(R.id.add_groups);

        employeeDelimiter = findViewById(R.id.employees_delimiter);
        employeesLabel = findViewById(R.id.label_employees);
        employeesSelector = findViewById(R.id.employees_selector);
        addEmployees = findViewById(R.id.add_employees);
    }

    /**
     * Wires the change callbacks of the chip lists and selectors. timeAttendanceApprover is
     * captured here and only decides the add buttons' visibility after each group or employee
     * selection change.
     */
    public void setupFilterViews(final boolean timeAttendanceApprover) {
        sourcesRV.setOnFilterItemChangedListener(new ChipsFilterView.OnFilterItemChangedListener() {
            @Override
            public void onFilterItemChanged(IChipFilterItemProvider.ChipFilterItem filterItem) {
                if (listener != null)
                    listener.onFilterChanged();
            }
        });
        statusListRV.setOnFilterItemChangedListener(new ChipsFilterView.OnFilterItemChangedListener() {
            @Override
            public void onFilterItemChanged(IChipFilterItemProvider.ChipFilterItem filterItem) {
                if (listener != null)
                    listener.onFilterChanged();
            }
        });
        workflowObjectRV.setOnFilterItemChangedListener(new ChipsFilterView.OnFilterItemChangedListener() {
            @Override
            public void onFilterItemChanged(IChipFilterItemProvider.ChipFilterItem filterItem) {
                // key 4: request workflow object
                if (filterItem.getKey() == 4) {
                    // Enabling or disabling the requests chip shows or hides the status and source
                    // chips, but only while the panel is expanded.
                    showExtraRequestFilters(filterItem.getEnabled());
                }
                if (listener != null)
                    listener.onFilterChanged();
            }
        });
        addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the multi-selection search screen over every group in the filter. The
                // result comes back through groupsSelector's selection listener below.
                groupsSelector.startSelection(filter.getHRWorkFlowGroupTimelineFilter().getGroupInfoList().getList(),
                        SearchGenericFilterableItemsActivity.getIntentForMultiSelection(v.getContext(),
                            groupsSelector));
            }
        });
        groupsSelector.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<IFilterableItem> selectedItems) {
                // Everything is cleared first and then only the selected items are re-enabled, so
                // deselected groups end up disabled. For example, going from {A, B} to {A}
                // disables both and then re-enables A. Items are looked up by the hashCode of the
                // group ident.
                filter.getHRWorkFlowGroupTimelineFilter().setAllEnabled(false);
                for (IFilterableItem itm : selectedItems) {
                    IHRWorkflowGroupInfo hrgr = (IHRWorkflowGroupInfo)itm;
                    filter.getHRWorkFlowGroupTimelineFilter().getItemByKey(hrgr.getIdent().hashCode()).setEnabled(true);
                }
                if (listener != null)
                    listener.onFilterChanged();

                // Re-checks the add button, which hides once every group is enabled.
                showAddGroupButton(timeAttendanceApprover);
            }
        });

        addEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                employeesSelector.startSelection(filter.getHRPersonInfoTimelineFilter().getAllSimplifiedPersonItems(),
                        SearchGenericFilterableItemsActivity.getIntentForMultiSelection(v.getContext(),
                                employeesSelector));
            }
        });
        employeesSelector.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<IFilterableItem> selectedItems) {
                filter.getHRPersonInfoTimelineFilter().setAllEnabled(false);
                for (IFilterableItem itm : selectedItems) {
                    // Simplified items are mapped back to person info. Items that resolve to null
                    // are skipped and so stay disabled.
                    IHRPersonInfo eip = HRPersonInfo.resolvePersonInfoFromSimplifiedObject(itm);
                    if (eip != null) {
                    filter
                        .getHRPersonInfoTimelineFilter()
                            .getItemByKey(eip.getEmpInfo().getEmpIdent().hashCode())
                            .setEnabled(true);
                    }
                }
                if (listener != null)
                    listener.onFilterChanged();

                showAddEmployeesButton(timeAttendanceApprover);
            }
        });
    }

    /**
     * Attached in setFilterData only after setChecked, so the first bind does not report a change.
     * On later setFilterData calls, this listener is already attached: if the checked state
     * differs, it writes the same value back and calls onFilterChanged.
     */
    private CompoundButton.OnCheckedChangeListener todoFilterCheckChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    filter.getHRWorkflowTodoTimelineFilter()
                            .getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY)
                            .setEnabled(isChecked);
                    if (listener != null)
                        listener.onFilterChanged();
                }
            };

    private CompoundButton.OnCheckedChangeListener groupItemsFilterCheckChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    filter
                        .getHRWorkflowGroupItemsTimelineFilter()
                            .getItemByKey(HRWorkflowGroupItemsTimelineFilter.GROUP_ITEMS_FILTER_KEY)
                                .setEnabled(isChecked);
                    if (listener != null)
                        listener.onFilterChanged();
                }
            };

    /**
     * Replaces the shared filter and pushes its current state into every control. The group and
     * person sub-filters may be null and are checked; the other sub-filters are used directly.
     */
    public void setFilterData(HRTimelineFilter pFilter) {
        filter = pFilter;
        workflowObjectRV.setFilterItems(pFilter.getHRWorkFlowObjectTimelineFilter().getList());
        sourcesRV.setFilterItems(pFilter.getHRReqSourceTimelineFilter().getList());
        statusListRV.setFilterItems(pFilter.getHRReqStatusTimelineFilter().getList());

        todoSwitchFilter.setChecked(pFilter.getHRWorkflowTodoTimelineFilter()
                .getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY).getEnabled());
        todoSwitchFilter.setOnCheckedChangeListener(todoFilterCheckChangeListener);

        groupItemsFilter.setChecked(pFilter.getHRWorkflowGroupItemsTimelineFilter()
                .getItemByKey(HRWorkflowGroupItemsTimelineFilter.GROUP_ITEMS_FILTER_KEY).getEnabled());
        groupItemsFilter.setOnCheckedChangeListener(groupItemsFilterCheckChangeListener);

        if (pFilter.getHRWorkFlowGroupTimelineFilter() != null) {
            groupsSelector
                    .setSelectedItems(pFilter.getHRWorkFlowGroupTimelineFilter().getEnabledGroupItems());
        }
        if (pFilter.getHRPersonInfoTimelineFilter() != null) {
            employeesSelector
                    .setSelectedItems(pFilter.getHRPersonInfoTimelineFilter().getEnabledSimplifiedPersonItems());
        }

        // Shows the panel in both OPEN_COLLAPSED and OPEN_EXPANDED.
        showFilters(filterStatus != FILTER_STATUS_CLOSED ? true : false);
    }

    /**
     * Notifies the listener of opening or closing on every call, even when the panel is already in
     * that state.
     */
    public void showFilters(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
            workflowObjectRV.setVisibility(VISIBLE);
            boolean showTodo = true;
            if (isApproverTimeline)
                showTodo = appConfig != null && (appConfig.approverViewAllRequests()
                        || appConfig.approverViewTimecards());
            showMyCompetencesFilter(showTodo);
            boolean showGroups = appConfig != null && (appConfig.allowTimelineAnomaliesMergingSelection());
            showGroupItemsFilter(showGroups);
            // The status and source chips follow whether the requests chip is currently enabled.
            showExtraRequestFilters(workflowObjectRV.isItemEnabled(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY));
            showExtraApproverFilters(isApproverTimeline);
            if (listener != null)
                listener.onFilterViewOpened();
        } else {
            setVisibility(GONE);
            workflowObjectRV.setVisibility(GONE);
            showMyCompetencesFilter(false);
            showGroupItemsFilter(false);
            showExtraRequestFilters(false);
            showExtraApproverFilters(false);
            if (listener != null)
                listener.onFilterViewClosed();
        }
    }

    private void showMyCompetencesFilter(boolean show) {
        todoSwitchFilter.setVisibility((show) ? VISIBLE : GONE);
        myCompetenceDelimiter.setVisibility((show) ? VISIBLE : GONE);
    }

    private void showGroupItemsFilter(boolean show) {
        // For example, show = true with OPEN_COLLAPSED becomes false, so the switch stays hidden
        // until the panel is expanded.
        show &= filterStatus == FILTER_STATUS_OPEN_EXPANDED;
        groupItemsFilter.setVisibility((show) ? VISIBLE : GONE);
        groupItemsDelimiter.setVisibility((show) ? VISIBLE : GONE);
    }


    private void showExtraRequestFilters(boolean show) {
        show &= filterStatus == FILTER_STATUS_OPEN_EXPANDED;
        statusListRV.setVisibility((show) ? VISIBLE : GONE);
        statusDelimiter.setVisibility((show) ? VISIBLE : GONE);
        sourcesRV.setVisibility((show) ? VISIBLE : GONE);
        sourceDelimiter.setVisibility((show) ? VISIBLE : GONE);
    }

    private void showAddGroupButton(boolean timeAttendanceApprover) {
        if (filter != null) {
            // Needs at least two items and at least one item not yet enabled. Count 3 with 2
            // enabled shows the button; count 1, or 3 of 3 enabled, hides it.
            boolean shouldShow =
                    timeAttendanceApprover
                            && filter.getHRWorkFlowGroupTimelineFilter() != null
                            && filter.getHRWorkFlowGroupTimelineFilter().getCount() > 1
                            && filter.getHRWorkFlowGroupTimelineFilter().getEnabledItems().size()
                            < filter.getHRWorkFlowGroupTimelineFilter().getCount();
            addGroup.setVisibility(shouldShow ? VISIBLE : GONE);
        }
    }

    private void showAddEmployeesButton(boolean timeAttendanceApprover) {
        if (filter != null) {
            boolean shouldShow =
                    timeAttendanceApprover
                            && filter.getHRPersonInfoTimelineFilter() != null
                            && filter.getHRPersonInfoTimelineFilter().getCount() > 1
                            && filter.getHRPersonInfoTimelineFilter().getEnabledItems().size()
                            < filter.getHRPersonInfoTimelineFilter().getCount();
            addEmployees.setVisibility(shouldShow ? VISIBLE : GONE);
        }
    }
    
    private void showExtraApproverFilters(boolean show) {
        show &= filterStatus == FILTER_STATUS_OPEN_EXPANDED;
        groupsLabel.setVisibility(show ? VISIBLE : GONE);
        groupDelimiter.setVisibility(show ? VISIBLE : GONE);
        groupsSelector.setVisibility(show ? VISIBLE : GONE);
        employeeDelimiter.setVisibility(show ? VISIBLE : GONE);
        employeesLabel.setVisibility(show ? VISIBLE : GONE);
        employeesSelector.setVisibility(show ? VISIBLE : GONE);

        // The approver-section flag is passed as timeAttendanceApprover, so the add buttons are
        // hidden whenever the approver sections are hidden.
        showAddGroupButton(show);
        showAddEmployeesButton(show);
    }

    public void setListener(OnTimelineFilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the workflow chips so their displayed counts are recomputed.
     */
    public void updateItemsCounter() {
        workflowObjectRV.notifyChanged();
    }

    /**
     * Only this view's own state is saved, not its children's. The switches and selectors
     * therefore get their state from setFilterData rather than from automatic restoration.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Receives panel open and close events from showFilters and change events from every filter
     * control.
     */
    public interface OnTimelineFilterActionListener {
        /**
         * Called after the timeline filter view is closed
         */
        void onFilterViewClosed();

        /**
         * Called after showFilters(true) has laid out the open panel.
         */
        void onFilterViewOpened();

        /**
         * Called after a timeline filter item changed
         */
        void onFilterChanged();
    }

    public List<TutorialStep> getFilterTutorialSteps() {
        List<TutorialStep> ret = new ArrayList<TutorialStep>();
        if (todoSwitchFilter.getVisibility() == View.VISIBLE)
            ret.add(new TutorialStep.Builder()
                        .setHighlightedView(todoSwitchFilter)
                        .setText("to do filters")
                        .build());
        return ret;
    }
}
