/*
 * Fragment that shows the request's date range and main entity, two switches, and a filterable
 * list of either process tuples or employees, built in onCreateView and filled in onViewCreated.
 * The three flags come from the arguments or saved state in onCreate, so they are set before any
 * view exists. Tapping a list item writes the current tuple or employee into the shared datasets
 * and then goes through onSelectionMade, which may hold the report behind a yes/no dialog. Switch
 * flips change local state first and then notify the host through OnInputTypeChangedListener when
 * the host implements it. Public setters store their value and refresh the switches only once the
 * view exists.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkDiaryDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkEmployeesListAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkEntityTupleListAdapter;
import com.renvalor.hruilib.TMW.views.SwitchSelectionView;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

/**
 * Master pane of the teamwork diary hours: the request, the switch between the view by process
 * (0) and by employee (1), the switch between all and planned processes, and the list of the
 * processes or employees of the current view, whose selection drives the input grid.
 */
public class HRTeamworkRequestsDiaryDetailFilterFragment extends HRTeamworkDiaryDetailFragment {

    /**
     * Keys for the three flags, written both by newInstance and by onSaveInstanceState; the
     * request and view type use tags inherited from the base fragment.
     */
    private static final String ALLOW_VIEW_TYPE_SELECTION_TAG = "allowViewTypeSelection";
    private static final String ALLOW_RELATIONS_TAG = "allowRelations";
    private static final String VIEW_TYPE_CHANGE_ENABLED_TAG = "viewTypeChangeEnabled";
    /**
     * The list and filter treat 0 as the tuple view and every other value as the employee view; a
     * value of 2 also hides the view-type switch in updateSwitches.
     */
    private static final int VIEW_BY_TUPLE = 0;
    private static final int VIEW_BY_EMPLOYEE = 1;

    private TextInputEditText dateRangeView;
    private TextInputEditText mainEntityLabel;
    private TextInputLayout mainEntityLayout;
    private SwitchSelectionView viewTypeSwitch;
    private SwitchSelectionView relationsSwitch;
    private RecyclerView entityListView;
    private EditText filterText;
    private TextInputLayout iconFilterLayout;
    private TeamworkEntityTupleListAdapter adapterTuple;
    private TeamworkEmployeesListAdapter adapterEmployee;

    /**
     * The view switch is shown when allowViewTypeSelection is true, but it only acts when
     * viewTypeChangeEnabled is also true.
     */
    private boolean allowViewTypeSelection;
    private boolean allowRelations;
    private boolean viewTypeChangeEnabled;
    /**
     * Not written to the saved state, so it returns to false after the fragment is recreated until
     * setCanAskToSave is called again.
     */
    private boolean canAskToSave = false;
    /**
     * Stays null unless the context passed to onAttach implements the interface; in that case
     * view-type changes fall back to the inherited setViewType.
     */
    private OnInputTypeChangedListener onInputTypeChangedListener;

    /**
     * Packs everything into the arguments so the values survive the system recreating the
     * fragment.
     */
    public static HRTeamworkRequestsDiaryDetailFilterFragment newInstance(IHRRequestTMW_Diary request, int viewType, boolean allowViewTypeSelection,
                                                                          boolean allowRelations, boolean viewTypeChangeEnabled) {
        HRTeamworkRequestsDiaryDetailFilterFragment fragment = new HRTeamworkRequestsDiaryDetailFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(REQUEST_TAG, request);
        bundle.putInt(VIEW_TYPE_TAG, viewType);
        bundle.putBoolean(ALLOW_VIEW_TYPE_SELECTION_TAG, allowViewTypeSelection);
        bundle.putBoolean(ALLOW_RELATIONS_TAG, allowRelations);
        bundle.putBoolean(VIEW_TYPE_CHANGE_ENABLED_TAG, viewTypeChangeEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error; switch flips
        // then notify nobody.
        if (context instanceof OnInputTypeChangedListener) {
            onInputTypeChangedListener = (OnInputTypeChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so flags changed at runtime by the setters survive
        // recreation; with neither bundle all three stay false.
        Bundle source = savedInstanceState != null ? savedInstanceState : getArguments();
        if (source != null) {
            allowViewTypeSelection = source.getBoolean(ALLOW_VIEW_TYPE_SELECTION_TAG);
            allowRelations = source.getBoolean(ALLOW_RELATIONS_TAG);
            viewTypeChangeEnabled = source.getBoolean(VIEW_TYPE_CHANGE_ENABLED_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with the saved-state branch of onCreate.
        super.onSaveInstanceState(outState);
        outState.putBoolean(ALLOW_VIEW_TYPE_SELECTION_TAG, allowViewTypeSelection);
        outState.putBoolean(ALLOW_RELATIONS_TAG, allowRelations);
        outState.putBoolean(VIEW_TYPE_CHANGE_ENABLED_TAG, viewTypeChangeEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_request_diary_detail_filter, container, false);

        dateRangeView = view.findViewById(R.id.date_range_text);
        mainEntityLabel = view.findViewById(R.id.main_entity_description_label);
        mainEntityLayout = view.findViewById(R.id.main_entity_layout);

        viewTypeSwitch = view.findViewById(R.id.view_type_switch);
        viewTypeSwitch.setTitle(getString(R.string.teamwork_view_type));
        viewTypeSwitch.displayActionIcon(false);
        // Both sides call the same toggle, because changeViewType flips the current value
        // regardless of which side was picked.
        viewTypeSwitch.setOnSwitchSelectionListener(new SwitchSelectionView.OnSwitchSelectionListener() {
            @Override
            public void onLeftSwitch(int sourceViewId) {
                changeViewType();
            }

            @Override
            public void onRightSwitch(int sourceViewId) {
                changeViewType();
            }

            @Override
            public void onActionViewClick(int sourceViewId) {
            }
        });

        relationsSwitch = view.findViewById(R.id.all_relations_switch);
        relationsSwitch.setTitle(getString(R.string.teamwork_relations));
        relationsSwitch.displayActionIcon(false);
        // As with the view switch, either side simply inverts allRelations.
        relationsSwitch.setOnSwitchSelectionListener(new SwitchSelectionView.OnSwitchSelectionListener() {
            @Override
            public void onLeftSwitch(int sourceViewId) {
                changeAllRelations();
            }

            @Override
            public void onRightSwitch(int sourceViewId) {
                changeAllRelations();
            }

            @Override
            public void onActionViewClick(int sourceViewId) {
            }
        });

        entityListView = view.findViewById(R.id.entities_list);
        // The adapter is attached later by updateViewFromDatasets, which swaps it on each view
        // change.
        entityListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        filterText = view.findViewById(R.id.item_filter);
        iconFilterLayout = view.findViewById(R.id.item_filter_layout);
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the list of the current view is filtered.
                if (viewType == VIEW_BY_TUPLE) {
                    adapterTuple.filter(s);
                } else {
                    adapterEmployee.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iconFilterLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text passes through the watcher above, so the list of the current
                // view is filtered with an empty sequence.
                filterText.setText("");
            }
        });

        adapterTuple = new TeamworkEntityTupleListAdapter(getContext());
        // The tuple adapter is given the entity type of the request.
        adapterTuple.setMainEntityType(request.getEntityTypeId());
        adapterTuple.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HREntitiesTupleTMW>() {
            @Override
            public void onItemClick(HREntitiesTupleTMW item) {
                // The dataset is updated before the highlight and the report, so listeners reached
                // from onSelectionMade read the new current tuple; false marks a tuple-list
                // selection.
                tupleDataSet.setCurrentTuple(item);
                adapterTuple.setSelectedItem(item);
                onSelectionMade(false);
            }

            @Override
            public void onItemLongClick(HREntitiesTupleTMW item) {
            }
        });

        adapterEmployee = new TeamworkEmployeesListAdapter(getContext());
        adapterEmployee.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRRequestEmployeeDetailTMW>() {
            @Override
            public void onItemClick(HRRequestEmployeeDetailTMW item) {
                // Same order as for tuples; true marks the selection as coming from the employee
                // list.
                employeeDataSet.setCurrentEmployee(item);
                adapterEmployee.setSelectedItem(item);
                onSelectionMade(true);
            }

            @Override
            public void onItemLongClick(HRRequestEmployeeDetailTMW item) {
                // Only employees react to a long press; the tuple adapter's long press does
                // nothing.
                tryDeleteEmployee(item);
            }
        });
        adapterEmployee.setOnLockStatusClickedListener(new TeamworkEmployeesListAdapter.OnLockStatusClickedListener() {
            @Override
            public void onLockStatusClicked(HRRequestEmployeeDetailTMW item) {
                // Locks a free employee, unlocks one held by this user; another user's lock stays.
                if (!item.isLocked()) {
                    tryEmployeeLock(item, IHRLockedStatus.Action.Lock, false, false);
                } else if (!item.isLockedByAnotherUser()) {
                    tryEmployeeLock(item, IHRLockedStatus.Action.Unlock, false, false);
                }
            }
        });
        adapterEmployee.setOnNotesClickListener(new TeamworkEmployeesListAdapter.OnNotesClickListener() {
            @Override
            public void onNotesClick(HRRequestEmployeeDetailTMW item) {
                // The notes of the tapped employee's request detail are opened with the flag set
                // to false.
                triggerOpenNotesListener(item.getRequestDetail().getNotes(), false);
            }
        });
        adapterEmployee.setOnChangeReadableListener(new TeamworkEmployeesListAdapter.OnChangeReadableListener() {
            @Override
            public void onChangeReadable(boolean alreadyRead) {
                // Applies to the current employee, not necessarily the row tapped; the flag is
                // inverted, so alreadyRead true sets the detail to unread. The change is then
                // flagged and reported as an employee-list selection.
                if (employeeDataSet.hasCurrentEmployee()) {
                    employeeDataSet.getCurrentEmployee().getRequestDetail().setIsRead(!alreadyRead);
                    employeeDataSet.marksCurrentEmployeeAsChanged();
                    triggerSelectionChanged(true);
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filled here rather than in onCreateView because the views are now created and bound.
        dateRangeView.setText(request.getRange().toString(getContext(), R.string.request_date_range_format));
        // Reads the configuration of the "TMWAPP" module; the hint becomes the main-entity label
        // configured for the request's company.
        HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        mainEntityLayout.setHint(tmwConfig.getMainEntityDescription(request.getCompanyId()));
        mainEntityLabel.setText(request.getEntityDescription());

        // Switches are set before the list so the list uses the same viewType the switch displays.
        updateSwitches();
        updateViewFromDatasets();
    }

    /**
     * Reports the new selection, first asking whether to save when the input panel holds data
     * still to be validated.
     */
    private void onSelectionMade(final boolean fromEmployeeList) {
        // Runs before canAskToSave is read, so the flag is tested only after this call returns.
        triggerCheckForValidation();
        if (canAskToSave) {
            // Both buttons make the same call, so the dialog only delays the selection report
            // until an answer is given.
            PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(
                    R.string.teamwork_unsaved_data_warning, R.string.teamwork_unsaved_local_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    triggerSelectionChanged(fromEmployeeList);
                }

                @Override
                public void onNegativeResponse() {
                    triggerSelectionChanged(fromEmployeeList);
                }
            });
            // This cast requires the hosting context to be an HRTeamworkDiaryDetailActivity.
            dialog.show(((HRTeamworkDiaryDetailActivity) getContext()).getSupportFragmentManager(), "unsavedDataFragment");
        } else {
            triggerSelectionChanged(fromEmployeeList);
        }
    }

    private void changeViewType() {
        // Same condition as the switch's enabled state in updateSwitches.
        if (!viewTypeChangeEnabled || !allowViewTypeSelection) {
            return;
        }
        // Toggle: 0 becomes 1, and any other value, including 2, becomes 0.
        int newViewType = viewType == VIEW_BY_TUPLE ? VIEW_BY_EMPLOYEE : VIEW_BY_TUPLE;
        // The local switch and list are updated first; then either the host is told the new type
        // or the inherited setViewType receives it.
        switchViewType(newViewType);
        if (onInputTypeChangedListener != null) {
            onInputTypeChangedListener.onInputTypeChanged(newViewType);
        } else {
            setViewType(newViewType);
        }
    }

    private void changeAllRelations() {
        if (!allowRelations) {
            return;
        }
        // Only the switch text is refreshed here; reloading the list is left to the host's
        // listener.
        allRelations = !allRelations;
        updateSwitches();
        if (onInputTypeChangedListener != null) {
            onInputTypeChangedListener.onAllRelationsFlagChanged(allRelations);
        }
    }

    /**
     * Shows the given view in the switch and in the list, without telling the listener.
     */
    public void switchViewType(int viewType) {
        // The value is stored even when there is no view yet; onViewCreated applies it later.
        this.viewType = viewType;
        if (getView() != null) {
            updateSwitches();
            updateViewFromDatasets();
        }
    }

    public void setViewTypeChangeEnabled(boolean viewTypeChangeEnabled) {
        // Affects only the enabled state of the view switch, not its visibility.
        this.viewTypeChangeEnabled = viewTypeChangeEnabled;
        if (getView() != null) {
            updateSwitches();
        }
    }

    public void setAllowRelationsEnabled(boolean allowRelations) {
        // Hides or shows the relations switch once the view exists.
        this.allowRelations = allowRelations;
        if (getView() != null) {
            updateSwitches();
        }
    }

    public void setCanAskToSave(boolean canAskToSave) {
        this.canAskToSave = canAskToSave;
    }

    private void updateSwitches() {
        // The switch is set by its displayed label, so the strings must match the switch's own
        // items.
        viewTypeSwitch.setItemSelected(getString(viewType == VIEW_BY_TUPLE ? R.string.teamwork_view_by_process : R.string.teamwork_view_by_employee));
        viewTypeSwitch.setEnabled(viewTypeChangeEnabled && allowViewTypeSelection);
        // Visibility depends on allowViewTypeSelection alone, while enabling above also needs
        // viewTypeChangeEnabled.
        viewTypeSwitch.setVisibility(allowViewTypeSelection && viewType != 2 ? View.VISIBLE : View.GONE);
        relationsSwitch.setItemSelected(getString(allRelations ? R.string.teamwork_filter_entity_all_selected : R.string.teamwork_relations_planned));
        relationsSwitch.setVisibility(allowRelations ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateViewFromDatasets() {
        // Called by the base fragment and the setters, possibly before the views and adapters
        // exist.
        if (getView() == null) {
            return;
        }
        if (viewType == VIEW_BY_TUPLE) {
            entityListView.setAdapter(adapterTuple);
            filterText.setHint(R.string.teamwork_tuple_filter_hint);
            // The list is rebuilt from scratch each time, so the items are never appended twice.
            adapterTuple.clearItems();
            if (tupleDataSet != null && tupleDataSet.getTuples() != null) {
                // For tuples the selection is set before the items are added; for employees it is
                // set after, and only when a current employee exists.
                adapterTuple.setSelectedItem(tupleDataSet.getCurrentTuple());
                adapterTuple.addItems(tupleDataSet.getTuples());
                scrollTo(adapterTuple.getSelectedItemPosition());
            }
        } else {
            entityListView.setAdapter(adapterEmployee);
            filterText.setHint(R.string.select_employees);
            adapterEmployee.clearItems();
            if (employeeDataSet != null && employeeDataSet.getEmployees() != null) {
                adapterEmployee.addItems(employeeDataSet.getEmployees());
                if (employeeDataSet.hasCurrentEmployee()) {
                    adapterEmployee.setSelectedItem(employeeDataSet.getCurrentEmployee());
                }
                // With no current employee the adapter's position is expected to be negative, and
                // scrollTo then does nothing.
                scrollTo(adapterEmployee.getSelectedItemPosition());
            }
        }
    }

    private void scrollTo(int position) {
        // A negative position means nothing is selected, so no scroll happens.
        if (position >= 0) {
            entityListView.smoothScrollToPosition(position);
        }
    }

    /**
     * After employees are added, the last one becomes the current employee.
     */
    @Override
    public void onEmployeeAdded() {
        // The last element is taken as the newly added employee: with three employees the one at
        // index 2 becomes current.
        if (employeeDataSet != null && employeeDataSet.getEmployees() != null && !employeeDataSet.getEmployees().isEmpty()) {
            List<HRRequestEmployeeDetailTMW> employees = employeeDataSet.getEmployees();
            employeeDataSet.setCurrentEmployee(employees.get(employees.size() - 1));
            updateViewFromDatasets();
            // Reported as an employee-list selection, without the unsaved-data dialog of
            // onSelectionMade.
            triggerSelectionChanged(true);
        }
    }

    public interface OnInputTypeChangedListener {
        /**
         * Receives the new view type chosen by changeViewType, 0 or 1.
         */
        void onInputTypeChanged(int inputMode);

        void onAllRelationsFlagChanged(boolean flag);
    }
}
