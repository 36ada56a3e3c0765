/*
 * Drives the quantity-entry screen of a teamwork diary request. It shows a main grid of quantities
 * per date, a totals grid that scrolls horizontally with it, and hidden side panels for entering
 * quantities and notes. Grid clicks and long clicks go through request, permission and
 * employee-lock checks before the input panel opens. Some of these checks run as background tasks.
 * Edits in the panel update the totals, and tuples picked in the add-process screen are merged
 * into the shared dataset. The configured quantity mode decides which adapter renders the
 * quantitiesDataset, and grids, adapters and panels all read that one dataset. onCreateView binds
 * the views and onViewCreated wires the listeners and creates the totals adapter, which every
 * later grid refresh needs.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesByEmployeeGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesByQuantityGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesTotalByDateDataGridAdapter;
import com.renvalor.hruilib.TMW.dialogs.HRAddProcessToRequestDialogFragment;
import com.renvalor.hruilib.TMW.views.TMWSheetQuantitiesInputGridView;
import com.renvalor.hruilib.TMW.views.TMWSheetTotalGridView;
import com.renvalor.hruilib.TMW.views.TeamworkInputPanel;
import com.renvalor.hruilib.TMW.views.TeamworkNotesPanel;
import com.renvalor.hruilib.TMW.views.TeamworkQuantitiesInputPanel;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses state held by the base class (request, config, canModify, quantitiesDataset,
 * isDataReloadingRequested) and its lock, delete and selection helpers. The notes panel reports
 * saves to this class through onSaveNotes, and onNotesChanged copies the panel's unsaved-edit
 * state into the dataset.
 */
public class HRTeamworkRequestsDiaryDetailInputQuantitiesFragment extends HRTeamworkDiaryDetailFragment implements TeamworkNotesPanel.OnSaveNotesListener, TeamworkNotesPanel.OnNotesChangeListener {
    /**
     * Main quantities grid; refreshGrid attaches the adapter that matches the configured quantity
     * mode.
     */
    private TMWSheetQuantitiesInputGridView inputGridView;
    /**
     * Totals grid whose horizontal scroll follows the main grid, so each total stays under its
     * column.
     */
    private TMWSheetTotalGridView columnsTotalsGridView;

    private TeamworkNotesPanel inputNote;
    private TeamworkQuantitiesInputPanel inputPanel;
    /**
     * Only the adapter for the configured mode is built, lazily in refreshGrid, and it is then
     * reused with the same dataset.
     */
    private TeamworkQuantitiesByQuantityGridAdapter adapterByQuantity;
    private TeamworkQuantitiesByEmployeeGridAdapter adapterByEmployee;
    /**
     * Created in onViewCreated; refreshGrid and the item-changed handler both use it, so it must
     * exist before the first grid refresh.
     */
    private TeamworkQuantitiesTotalByDateDataGridAdapter adapterColumnsTotals;

    /**
     * Last employee clicked in the grid, stored before any lock change or save question.
     */
    private HRRequestEmployeeDetailTMW employeeDetailTMW;
    private HREntitiesTupleTMW currentTupleForNote;
    private HRRequestEmployeeDetailTMW currentEmployeeForNote;


    private static final String EMPLOYEE = "employeeSwitch";
    private static final String TUPLE = "tupleSwitch";
    private static final String GRIDEMPLOYEE = "gridEmployee";
    private boolean isInputPanelAdjustable = false;
    /**
     * Dialog tag shared by both checkEdit overloads when editing is refused.
     */
    private static final String CAN_NOT_MODIFY_EMPLOYEE_QUANTITY_AT_DATE_FRAGMENT_TAG = "canNotModifyFragmentTag";
    private static final String FILTER = "filter";


    /**
     * Request code passed to startActivityForResult for the process picker; onActivityResult acts
     * only on this code.
     */
    private static final int PROCESS_PICKER = 0x00009999;

    /**
     * Stores the request, view type and modify permission in the fragment arguments under the keys
     * request, viewType and canModify, so they survive when Android re-creates the fragment.
     */
    public static HRTeamworkRequestsDiaryDetailInputQuantitiesFragment newInstance(IHRRequestTMW_Diary request, int viewType, boolean canModify) {
        HRTeamworkRequestsDiaryDetailInputQuantitiesFragment fragment = new HRTeamworkRequestsDiaryDetailInputQuantitiesFragment();
        Bundle args = new Bundle();
        args.putParcelable("request", request);
        args.putInt("viewType", viewType);
        args.putBoolean("canModify", canModify);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_teamwork_request_quantities_detail_input, container, false);


        Resources res = getContext().getResources();
        // A single decorator styles both grids: transparent background, border width from a
        // dimension and border colour from the theme's stroke attribute. This keeps the cell
        // borders of the two grids identical.
        DataGridDecorator dataGridDecorator = new DataGridDecorator();
        dataGridDecorator.setBackgroundColor(Color.TRANSPARENT);
        dataGridDecorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
        dataGridDecorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));

        inputGridView = (TMWSheetQuantitiesInputGridView) root.findViewById(R.id.main_data_grid);
        // Both grids get the same init values and FIT_CONTENT drawing, so their columns line up.
        inputGridView.init(150, 150, dataGridDecorator);
        inputGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_CONTENT);
        columnsTotalsGridView = (TMWSheetTotalGridView) root.findViewById(R.id.columns_total_data_grid);
        columnsTotalsGridView.init(150, 150, dataGridDecorator);
        columnsTotalsGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_CONTENT);

        // Horizontal scrolling of the main grid is mirrored on the totals grid.
        inputGridView.attachGridWithHorizontalScroll(columnsTotalsGridView, false, false);

        inputNote = (TeamworkNotesPanel) root.findViewById(R.id.note_panel);
        // Both panels start hidden; they appear only through showInputNotesPanel, showInputPanel
        // or a successful lock that asked for the panel.
        inputNote.setVisibility(View.GONE);
        inputNote.setOnSaveNotesListener(this);

        inputPanel = (TeamworkQuantitiesInputPanel) root.findViewById(R.id.input_panel);
        inputPanel.setVisibility(View.GONE);


        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the grid the same quantity mode that refreshGrid and the selection handlers switch
        // on.
        inputGridView.setQuantityMode(config.getQuantityMode());
        // Long-click routing works as follows. An employee cell tries a delete, and an empty cell
        // in by-quantity layout opens the panel directly. An empty cell on an employee row first
        // runs the background workflow check, and an existing item is checked through its own
        // canUpdate.
        inputGridView.setOnCellLongClickListener(new TMWSheetQuantitiesInputGridView.OnCellLongClickAdapter() {
            @Override
            public void onEmployeeLongClick(HRRequestEmployeeDetailTMW employeeDetail) {
                super.onEmployeeLongClick(employeeDetail);
                tryDeleteEmployee(employeeDetail);
            }

            @Override
            public void onEmptyCellLongClick(HRCompanyProductionQuantity quantity, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellLongClick(quantity, date, slotAvailable);

                // No workflow check here; showInputPanel still applies the request, canModify and
                // mode rules.
                showInputPanel(slotAvailable);

            }


            @Override
            public void onEmptyCellLongClick(HRRequestEmployeeDetailTMW employeeDetail, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellLongClick(employeeDetail, date, slotAvailable);

                // Checks the user's rights over this employee at the tapped date before the panel
                // may open.
                checkEdit(employeeDetail.getEmpIdent(), date, slotAvailable);


            }

            @Override
            public void onQuantityItemLongClick(HRProductionQuantityItemData2 qItem) {
                super.onQuantityItemLongClick(qItem);
                // An existing item is always reported as sitting in an available slot.
                checkEdit(qItem, true);

            }
        });
        inputGridView.setOnCellClickListener(new TMWSheetQuantitiesInputGridView.OnCellClickAdapter() {
            @Override
            public void onEmployeeClick(HRRequestEmployeeDetailTMW employeeDetail) {
                super.onEmployeeClick(employeeDetail);
                employeeDetailTMW = employeeDetail;

                // Unsaved adjustable input in an open panel wins: the save question is raised and
                // the lock is not touched on this click.
                if (inputPanel.getVisibility() == View.VISIBLE && inputPanel.isSomethingAdjustable()) {

                    askToSaveDialog(GRIDEMPLOYEE);

                } else {


                    // A click toggles the lock. An unlocked employee gets locked and one locked by
                    // this user gets unlocked, both with false flags, unlike the lock asked for in
                    // showInputPanel. An employee locked by another user is left alone with no
                    // message.
                    if (request.getAllowModify()) {
                        if (canModify) {
                            if (!employeeDetail.isLocked()) {
                                tryEmployeeLock(employeeDetail, IHRLockedStatus.Action.Lock, false, false);
                            } else if (!employeeDetail.isLockedByAnotherUser()) {
                                tryEmployeeLock(employeeDetail, IHRLockedStatus.Action.Unlock, false, false);
                            }
                        } else {
                            GenericMessageDialogFragment fragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_diary_locked, R.string.teamwork_entity_locked);
                            fragment.show(getChildFragmentManager(), ("warningCannotModifyFragment"));
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.teamwork_cannot_modify_request, Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        inputGridView.setOnCurrentSelectionChangedListener(new TMWSheetQuantitiesInputGridView.OnCurrentSelectionChangedListener() {
            @Override
            public void onCurrentSelectionChanged(HRCompanyProductionQuantity selectedQuantity, HRRequestEmployeeDetailTMW selectedEmployeeDetail, IHRDate selectedDate) {

                // An open panel validates its input and drops its ask-to-save flag before the
                // dataset selection moves, so validation still sees the previous selection.
                if (inputPanel.getVisibility() == View.VISIBLE) {
                    inputPanel.tryToValidate();
                    inputPanel.setAskToSave(false);
                }

                // Only the selection used by the active mode is moved. In any other mode the
                // dataset is untouched, but the panel is still refreshed.
                switch (config.getQuantityMode()) {
                    case ByQuantity:
                        quantitiesDataset.setCurrentQuantity(selectedQuantity);
                        break;

                    case ByQuantityEmp:
                        quantitiesDataset.setCurrentEmployee(selectedEmployeeDetail);
                        break;
                }

                inputPanel.refresh();
                triggerSelectionChanged();
            }
        });


        inputPanel.setOnCloseRequestedListener(new TeamworkInputPanel.OnCloseRequestedListener() {
            @Override
            public void onCloseRequested() {
                // Closing only hides the panel, then scrolls the grid back to the selected date.
                inputPanel.setVisibility(View.GONE);
                inputGridView.scrollToSelectedDate(true, false);
            }
        });
        inputPanel.setOnSelectionChangedListener(new TeamworkQuantitiesInputPanel.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(HRCompanyProductionQuantity forcedQuantity, HRRequestEmployeeDetailTMW forcedEmployeeDetail, IHRDate forcedDate, boolean changedData) {

                // The reload flag is raised only while this handler runs with changed data, so
                // refreshGrid and triggerSelectionChanged see it set. It is always cleared at the
                // end.
                isDataReloadingRequested = changedData;
                if (changedData) {
                    // Changed data needs a full grid rebuild; otherwise only the adapter's
                    // highlighted selection is refreshed and the grid redrawn.
                    refreshGrid();
                } else {
                    switch (config.getQuantityMode()) {
                        case ByQuantity:
                            adapterByQuantity.updateSelectedFromDataSet();
                            break;

                        case ByQuantityEmp:
                            adapterByEmployee.updateSelectedFromDataSet();
                            break;
                    }
                    inputGridView.invalidate();
                }

                inputGridView.scrollToSelectedDate(true, true);
                triggerSelectionChanged();
                isDataReloadingRequested = false;
            }
        });
        inputPanel.setOnItemChangedListener(new TeamworkQuantitiesInputPanel.OnItemChangedListener() {
            @Override
            public void onItemChanged(HRProductionQuantityItemData2 qItem, HRCompanyProductionQuantity forcedQuantity, HRRequestEmployeeDetailTMW forcedEmployeeDetail, IHRDate forcedDate) {
                // One edited item can change column totals, so the totals are recomputed, the main
                // grid's rows and columns re-measured, and both grids redrawn.
                adapterColumnsTotals.updateTotals();


                inputGridView.invalidateRowsColumns();
                inputGridView.invalidate();
                columnsTotalsGridView.invalidate();
            }
        });
        inputPanel.setOnAddProcessListener(new TeamworkQuantitiesInputPanel.OnAddProcessListener() {
            @Override
            public void onAddProcess(boolean forcedQuantity, boolean forcedEmployee) {

                // Keys of the tuples already in the dataset are passed into the picker intent; the
                // chosen tuples come back in onActivityResult under PROCESS_PICKER.
                ArrayList<Integer> tuples = quantitiesDataset.getTuplesKey();
                Intent intent = HRAddProcessToRequestDialogFragment.getIntentForQuantities(getContext(), request, forcedQuantity, forcedEmployee, tuples);
                startActivityForResult(intent, PROCESS_PICKER);

            }
        });


        // Shares the company config so totals follow the same settings as the main grid.
        adapterColumnsTotals = new TeamworkQuantitiesTotalByDateDataGridAdapter(getContext());
        adapterColumnsTotals.setCompanyConfig(config);
        inputNote.setOnCloseRequestedListener(new TeamworkInputPanel.OnCloseRequestedListener() {
            @Override
            public void onCloseRequested() {
                // Unsaved note edits raise a yes/no question. Yes hides the panel and clears the
                // editing flag without storing the text, and no leaves the panel open. The scroll
                // after this block runs at once in every case, without waiting for the answer.
                if ((isEditingNotes()) && inputNote.hasPendingModifications()) {
                    PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_unsaved_notes_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);

                    fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                        @Override
                        public void onPositiveResponse() {
                            inputNote.setVisibility(View.GONE);
                            setDataSetEditingNotesStatus(false);
                        }

                        @Override
                        public void onNegativeResponse() {
                        }
                    });
                    fragment.show(getChildFragmentManager(), "unsavedDataFragment");
                } else {
                    inputNote.setVisibility(View.GONE);
                }
                inputGridView.scrollToSelectedDate(true, false);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the process picker is handled; other request codes fall through
        // after the base-class call.
        switch (requestCode) {
            case PROCESS_PICKER:

                if (resultCode == Activity.RESULT_OK) {

                    Bundle extras = data.getExtras();
                    if (extras != null) {

                        ArrayList<HREntitiesTupleTMW> tuple = extras.getParcelableArrayList("selectedTuple");

                        if (tuple != null) {
                            for (HREntitiesTupleTMW t : tuple) {

                                // contains uses the tuple type's equals, so a tuple already
                                // present is not added a second time.
                                if (!quantitiesDataset.getTuples().contains(t)) {
                                    quantitiesDataset.addTuple(t);
                                }
                            }

                        }

                        //Eliminate all the empty tuple
                        List<HREntitiesTupleTMW> tupleList = new ArrayList<HREntitiesTupleTMW>();
                        // Each kept tuple also gets buildTupleKey, so keys are current before
                        // setTuples. Example: dataset holds [A (empty), B] and the picker returns
                        // [B, C]. C is added, A is dropped, and the result is [B, C] with B as the
                        // current tuple.
                        for (HREntitiesTupleTMW tu : quantitiesDataset.getTuples()) {
                            if (!tu.isEmpty()) {
                                tu.buildTupleKey();
                                tupleList.add(tu);
                            }
                        }

                        // The dataset's items are cleared before the filtered list replaces the
                        // old tuple list.
                        quantitiesDataset.clearItems(true);
                        quantitiesDataset.setTuples(tupleList);

                        // The first returned tuple becomes current; with no returned tuples no
                        // current tuple is set here.
                        if (tuple != null && tuple.size() > 0) {
                            quantitiesDataset.setCurrentTuple(tuple.get(0));
                        }
                        inputPanel.triggerSelectionChanged(true);
                        inputPanel.refresh();



                        // Marks the coming selection update as a data reload, because the tuple
                        // list has changed.
                        isDataReloadingRequested = true;
                        triggerSelectionChanged();
                    }
                }
                break;
        }
    }


    /**
     * Decides in a background task whether an existing quantity item may be edited, then opens the
     * panel or shows the refusal dialog.
     */
    private void checkEdit(final HRProductionQuantityItemData2 item, final boolean slotAvailable) {
        AsyncObservableTask<HRProductionQuantityItemData2, Void, Boolean> task = new AsyncObservableTask<HRProductionQuantityItemData2, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(HRProductionQuantityItemData2... params) {

                // If the company does not use employee-managed workflow groups for quantities,
                // every item is editable. Otherwise the item's canUpdate against this request
                // decides, and a null item counts as not editable.
                if (HRfunctions.allowEmployeeManagedWFGroupsForQuantitiesGTL_TMW(request.getCompanyId())) {
                    if (params != null && params[0] != null) {
                        return params[0].canUpdate(request);
                    }

                } else {
                    return true;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // True opens the panel with the slot flag given by the caller; false shows the
                // cannot-edit dialog.
                if (aBoolean) {
                    showInputPanel(slotAvailable);


                } else {
                    GenericMessageDialogFragment fragment = GenericMessageDialogFragment.newInstance(R.string.cannot_edit_employee_teamwork_at_selected_date_alert_title, R.string.cannot_edit_employee_teamwork_at_selected_date_alert_message);
                    fragment.show(getChildFragmentManager(), (CAN_NOT_MODIFY_EMPLOYEE_QUANTITY_AT_DATE_FRAGMENT_TAG));
                }
            }
        };
        registerAsyncTask(task);
        task.execute(item);
    }

    /**
     * Background variant for an empty cell on an employee row: rights are checked for the employee
     * at the tapped date instead of for an item.
     */
    private void checkEdit(final IHREmpIdent handledEmployeeIdent, final IHRDate refDate, final boolean slotAvailable) {




        AsyncObservableTask<IHREmpIdent, Void, Boolean> task = new AsyncObservableTask<IHREmpIdent, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(IHREmpIdent... params) {



                if(HRfunctions.allowEmployeeManagedWFGroupsForQuantitiesGTL_TMW(request.getCompanyId())){
                    errorInfo error = new errorInfo();
                    if(params!=null && params[0]!=null) {

                        // The logged-in user must be allowed to manage this employee in the
                        // teamwork workflow at the reference date. Any error recorded in the
                        // shared errorInfo counts as a refusal.
                        boolean canManageEmployee = HREmployeeWorkflowGroups.check(params[0], refDate, HRAppBasket.get().getLoggedUser().getUserId(), IHRRequest.WorkflowModule.WF_Teamwork, error);

                        if (error.isAllOk() && canManageEmployee) {
                            // Only after that check passes does the request's own workflow-group
                            // check, with the same error object, give the final answer.
                            return HREntity.checkWfGroups(request, refDate, HRAppBasket.get().getLoggedUser().getUserId(), error);
                        }
                    }
                }else{
                    return true;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (aBoolean) {
                    showInputPanel(slotAvailable);
                } else {
                    GenericMessageDialogFragment fragment = GenericMessageDialogFragment.newInstance(R.string.cannot_edit_employee_teamwork_at_selected_date_alert_title, R.string.cannot_edit_employee_teamwork_at_selected_date_alert_message);
                    fragment.show(getChildFragmentManager(), (CAN_NOT_MODIFY_EMPLOYEE_QUANTITY_AT_DATE_FRAGMENT_TAG));
                }
            }
        };
        registerAsyncTask(task);
        task.execute(handledEmployeeIdent);
    }

    /**
     * Gates in order: the request must allow changes (else a toast), then canModify (else the
     * locked-diary dialog), then the quantity mode. In by-employee mode the current employee must
     * be locked by this user. An unlocked employee prompts a lock question, one locked by another
     * user gives a toast, and no current employee does nothing.
     */
    private void showInputPanel(final boolean slotAvailable) {

        if (request.getAllowModify()) {
            if (canModify) {
                if (config.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
                    final HRRequestEmployeeDetailTMW finalCurrentEmployee = quantitiesDataset.getCurrentEmployee();
                    if (finalCurrentEmployee != null) {
                        if (finalCurrentEmployee.isLockedByAnotherUser()) {
                            Toast.makeText(getContext(), R.string.teamwork_employee_locked, Toast.LENGTH_SHORT).show();
                        } else if (!finalCurrentEmployee.isLocked()) {
                            PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_employee_not_locked, R.string.teamwork_lock_employee_question);
                            fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                                @Override
                                public void onPositiveResponse() {

                                    if (ConnectivityManager.get().isServerAvailable()) {
                                        // A yes answer locks only while the server is reachable,
                                        // asking for the panel to open once the lock succeeds.
                                        // Offline, the answer has no effect.
                                        tryEmployeeLock(finalCurrentEmployee, IHRLockedStatus.Action.Lock, true, slotAvailable);
                                    }

                                }

                                @Override
                                public void onNegativeResponse() {
                                }
                            });
                            fragment.show(getChildFragmentManager(), "acquireEmployeeLockQuestionFragment");
                        } else {
                            // Width is recomputed on every opening from the grid's current
                            // measures, then the grid scrolls to keep the selected date visible.
                            ViewGroup.LayoutParams layoutParams = inputPanel.getLayoutParams();
                            layoutParams.width = getInputPanelWidth();
                            inputPanel.setLayoutParams(layoutParams);
                            inputPanel.setVisibility(View.VISIBLE);
                            inputPanel.setFocus();
                            inputGridView.scrollToSelectedDate(true, true);

                        }
                    }
                } else if (config.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantity) {
                    // By-quantity layout has no employee lock, so the panel opens directly.
                    ViewGroup.LayoutParams layoutParams = inputPanel.getLayoutParams();
                    layoutParams.width = getInputPanelWidth();
                    inputPanel.setLayoutParams(layoutParams);
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.setFocus();
                    inputGridView.scrollToSelectedDate(true, true);
                }
            } else {
                GenericMessageDialogFragment fragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_diary_locked, R.string.teamwork_entity_locked);
                fragment.show(getChildFragmentManager(), ("warningCannotModifyFragment"));
            }
        } else {
            Toast.makeText(getContext(), R.string.teamwork_cannot_modify_request, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sizes and shows the notes panel. viewType 0 edits the current employee's notes and 1 the
     * current tuple's, as onSaveNotes handles them.
     */
    public void showInputNotesPanel(int viewType, String currentNote, boolean allowModify) {
        ViewGroup.LayoutParams layoutParams = inputNote.getLayoutParams();
        layoutParams.width = getInputPanelWidth();
        inputNote.setLayoutParams(layoutParams);
        inputNote.setVisibility(View.VISIBLE);
        inputNote.setDefaultParameter(currentNote, allowModify);
        inputNote.setViewType(viewType);


    }

    @Override
    protected void onEmployeeLockSucceed(boolean showPanel, boolean slotAvailable) {
        super.onEmployeeLockSucceed(showPanel, slotAvailable);

        // The grid and selection refresh after every successful lock, so the new lock state shows.
        refreshGrid();
        triggerSelectionChanged();

        // The panel opens only when the lock was asked for with showPanel and the dataset has a
        // current quantity.
        if (showPanel && quantitiesDataset.hasCurrentQuantity()) {

            ViewGroup.LayoutParams layoutParams = inputPanel.getLayoutParams();
            layoutParams.width = getInputPanelWidth();
            inputPanel.setLayoutParams(layoutParams);
            inputPanel.setVisibility(View.VISIBLE);
            inputPanel.setFocus();
            inputGridView.scrollToSelectedDate(true, true);
        }
    }

    @Override
    protected void onEmployeeDeleteSucceed() {
        super.onEmployeeDeleteSucceed();

        // moveToPreviousEmployee runs only when moving forward fails, so the next employee is
        // preferred.
        if (!getCurrentDataset().moveToNextEmployee() && !getCurrentDataset().moveToPreviousEmployee()) {
            //last employee of the current tuple was deleted
            inputPanel.setVisibility(View.GONE);
            getCurrentDataset().setCurrentEmployee(null);
        }

        refreshGrid();
        triggerSelectionChanged();
    }

    @Override
    public void updateViewFromDatasets() {
        // inputPanel is null until onCreateView has run, hence the check.
        if (inputPanel != null)
            inputPanel.refresh();

        refreshGrid();
    }


    private void refreshGrid() {
        // Nothing happens until config is available; the mode then picks the adapter and refresh
        // routine.
        if (config != null) {
            switch (config.getQuantityMode()) {
                case ByQuantity:
                    // The adapter is built once, only with a context, and bound to the dataset at
                    // creation.
                    if (adapterByQuantity == null && getContext() != null) {
                        adapterByQuantity = new TeamworkQuantitiesByQuantityGridAdapter(getContext());
                        adapterByQuantity.setDataSet(quantitiesDataset);
                    }
                    refreshGridByQuantity();
                    break;

                case ByQuantityEmp:
                    if (adapterByEmployee == null && getContext() != null) {
                        adapterByEmployee = new TeamworkQuantitiesByEmployeeGridAdapter(getContext());
                        adapterByEmployee.setDataSet(quantitiesDataset);
                    }
                    refreshGridByEmployee();
                    break;
            }
            // The input panel gets the config and request on every refresh, after the grid has
            // been updated.
            inputPanel.setConfig(config);
            inputPanel.setRequest(request);
        }
    }

    private void refreshGridByEmployee() {
        // Skipped while the fragment is not attached to its host.
        if (this.isAdded()) {
            adapterByEmployee.updateSelectedFromDataSet();
            inputGridView.setAdapter(adapterByEmployee);
            // The first row and first column of the main grid stay fixed while scrolling; the
            // totals grid fixes only its first column.
            inputGridView.setFixedRow(1);
            inputGridView.setFixedCol(1);
            inputGridView.invalidateRowsColumns();
            inputGridView.invalidate();

            adapterColumnsTotals.setDataSet(quantitiesDataset);
            columnsTotalsGridView.setAdapter(adapterColumnsTotals);
            columnsTotalsGridView.setFixedCol(1);
            columnsTotalsGridView.invalidateRowsColumns();
            columnsTotalsGridView.invalidate();
            // Scrolls to the selected date once both grids are rebuilt, then hands the dataset to
            // the input panel.
            inputGridView.scrollToSelectedDate(false, true);
            inputPanel.setDataSet(quantitiesDataset);
        }

    }

    /**
     * Same steps as refreshGridByEmployee, using the by-quantity adapter.
     */
    private void refreshGridByQuantity() {
        if (this.isAdded()) {
            adapterByQuantity.updateSelectedFromDataSet();
            inputGridView.setAdapter(adapterByQuantity);
            inputGridView.setFixedRow(1);
            inputGridView.setFixedCol(1);
            inputGridView.invalidateRowsColumns();
            inputGridView.invalidate();

            adapterColumnsTotals.setDataSet(quantitiesDataset);
            columnsTotalsGridView.setAdapter(adapterColumnsTotals);
            columnsTotalsGridView.setFixedCol(1);
            columnsTotalsGridView.invalidateRowsColumns();
            columnsTotalsGridView.invalidate();
            inputGridView.scrollToSelectedDate(false, true);
            inputPanel.setDataSet(quantitiesDataset);
        }

    }

    /**
     * The editing-notes state lives on the dataset, not on the fragment, so anything holding the
     * same dataset sees it.
     */
    private void setDataSetEditingNotesStatus(boolean editingStatus) {
        quantitiesDataset.setEditingNotes(editingStatus);
    }

    private boolean isEditingNotes() {
        return quantitiesDataset.getEditingNotes();
    }

    @Override
    public void onSaveNotes(String notes, int viewType) {
        // viewType 0 stores the text on the current employee's request detail and marks that
        // employee changed; a current employee is assumed to exist.
        if (viewType == 0) {
            quantitiesDataset.getCurrentEmployee().getRequestDetail().setNotes(notes);
            quantitiesDataset.marksCurrentEmployeeAsChanged();
            triggerSelectionChanged();
        } else if (viewType == 1) {
            if (quantitiesDataset.getSelectedItem() != null) {
                if (AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled()) {
                    errorInfo error = new errorInfo();
                    request.setEntitiesNotesTMW(quantitiesDataset.getCurrentTuple(), notes, error);

                }
            }
        }
        // The editing status is cleared and the views refreshed for every view type, even when
        // nothing was stored.
        setDataSetEditingNotesStatus(false);
        updateViewFromDatasets();
    }

    @Override
    public void onNotesChanged() {
        // Keeps the dataset flag equal to the panel's pending state, which the notes close handler
        // checks before hiding.
        setDataSetEditingNotesStatus(inputNote.hasPendingModifications());
    }

    private int getInputPanelWidth() {
        int elevationPadding = (int) getContext().getResources().getDimension(R.dimen.teamwork_input_panel_elevation_padding);
        int computedWidth = inputGridView.getInputPanelWidth(2) + elevationPadding;
        int minWidth = (int) getContext().getResources().getDimension(R.dimen.teamwork_input_panel_min_size) + elevationPadding;
        // Math.min makes the dimension-based width a ceiling. Example: padding 8, dimension 250
        // and grid width 300 give min(258, 308) = 258, while a grid width of 200 gives 208.
        return Math.min(minWidth, computedWidth);
    }

    public void forceValidationOnSave() {
        // Validation runs only when the panel is shown.
        if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.tryToValidate();
        }
    }

    public void callsetAskToSave(boolean askToSave) {
        inputPanel.setAskToSave(askToSave);
    }

    public boolean panelHasToBeValidated() {
        // True only for a visible panel with adjustable content; a hidden or absent panel never
        // needs validation.
        if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE) {
            return inputPanel.isSomethingAdjustable();
        }
        return false;
    }

    public void callAskToSaveDialog(String tag) {
        // Uses the same condition as panelHasToBeValidated before passing the tag to
        // askToSaveDialog.
        if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE) {
            if (inputPanel.isSomethingAdjustable()) {
                askToSaveDialog(tag);
            }
        }
    }



    public void askToSaveDialog(String tag) {
    }
}
