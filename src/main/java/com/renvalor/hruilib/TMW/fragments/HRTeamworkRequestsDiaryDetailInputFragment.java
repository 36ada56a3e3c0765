/*
 * Shows a teamwork diary request as an editable grid, with a column-totals grid, an input panel
 * for one cell and a notes panel, and switches between two layouts by viewType. viewType 0 works
 * on tupleDataSet through the tuple adapter, and viewType 1 works on employeeDataSet through the
 * employee adapter. onCreateView builds the views, and onViewCreated wires every grid and panel
 * listener and creates the totals adapter, which refreshGrid later relies on. Long-clicks run a
 * background permission check before showInputPanel, which also needs a modifiable request,
 * canModify and an employee lock held by this user. Panel and notes callbacks write into the
 * active dataset, redraw both grids and call the inherited triggerSelectionChanged.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestEntitiesNotesTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkDiaryDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryEmployeeDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryTotalByDateDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryTupleDataGridAdapter;
import com.renvalor.hruilib.TMW.dialogs.HRAddProcessToRequestDialogFragment;
import com.renvalor.hruilib.TMW.views.TMWSheetInputGridView;
import com.renvalor.hruilib.TMW.views.TMWSheetTotalGridView;
import com.renvalor.hruilib.TMW.views.TeamworkDiaryInputPanel;
import com.renvalor.hruilib.TMW.views.TeamworkInputPanel;
import com.renvalor.hruilib.TMW.views.TeamworkNotesPanel;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * request, config, viewType, canModify, the two datasets and isDataReloadingRequested are
 * inherited fields, as are the locking, deletion and task-registration calls. This class adds the
 * grid and panel wiring on top of them, and receives note saves from inputNote as its save
 * listener.
 */
public class HRTeamworkRequestsDiaryDetailInputFragment extends HRTeamworkDiaryDetailFragment implements TeamworkNotesPanel.OnSaveNotesListener, TeamworkNotesPanel.OnNotesChangeListener {

    private boolean isInputPanelAdjustable = false;
    /**
     * Request code for the process picker started in onAddProcess; onActivityResult only handles
     * results that carry this code.
     */
    private final static int PROCESS_PICKER = 39321;
    private TMWSheetInputGridView inputGridView;
    private TeamworkDiaryInputPanel inputPanel;
    private TeamworkDiaryTotalByDateDataGridAdapter adapterColumnsTotals;
    private TeamworkDiaryEmployeeDataGridAdapter adapterEmployee;
    private TeamworkDiaryTupleDataGridAdapter adapterTuple;
    private TMWSheetTotalGridView columnsTotalsGridView;
    private TeamworkNotesPanel inputNote;
    /**
     * Updated on every onItemChanged callback to the employee and tuple of the item just edited.
     */
    private HRRequestEmployeeDetailTMW currentEmployeeForNote;
    private HREntitiesTupleTMW currentTupleForNote;
    /**
     * Employee from the last header click. It is kept so the GRIDEMPLOYEE branch of
     * askToSaveDialog can lock or unlock it after the user answers, because that answer arrives
     * later than the click.
     */
    private HRRequestEmployeeDetailTMW employeeDetailTMW;

    /**
     * Keys passed to askToSaveDialog to pick the follow-up action after the unsaved-data question;
     * they are matched ignoring case.
     */
    private final static String GRIDEMPLOYEE = "gridEmployee";
    private final static String EMPLOYEE = "employeeSwitch";
    private final static String TUPLE = "tupleSwitch";
    private final static String FILTER = "filter";
    /**
     * Tag shared by both checkEdit variants for the dialog saying the employee can't be edited at
     * the chosen date.
     */
    private static final String CAN_NOT_MODIFY_EMPLOYEE_AT_DATE_FRAGMENT_TAG = "canNotModifyFragmentTag";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the data
     * travels in the bundle built by newInstance.
     */
    public HRTeamworkRequestsDiaryDetailInputFragment()
    {
        super();
    }

    /**
     * Stores the diary, view type and modify flag in the argument bundle under the keys request,
     * viewType and canModify. putParcelable accepting the diary means the diary type is
     * Parcelable.
     */
    public static HRTeamworkRequestsDiaryDetailInputFragment newInstance(IHRRequestTMW_Diary diary, int viewType, boolean canModify) {
        HRTeamworkRequestsDiaryDetailInputFragment fragment = new HRTeamworkRequestsDiaryDetailInputFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("request", diary);
        arguments.putInt("viewType", viewType);
        arguments.putBoolean("canModify", canModify);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The panel only exists after onCreateView, so before that the view type is only stored;
     * onCreateView passes it to the panel when it builds the panel.
     */
    @Override
    public void setViewType(int viewType)
    {
        super.setViewType(viewType);
        if (inputPanel != null)
            inputPanel.setViewType(viewType);
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_teamwork_request_diary_detail_input,
                container, false);

        // Settings
        Resources resources = getContext().getResources();
        // A single decorator is shared by both grids, so their borders and backgrounds match cell
        // for cell.
        DataGridDecorator dataGridDecorator = new DataGridDecorator();
        dataGridDecorator.setBackgroundColor(Color.TRANSPARENT);
        dataGridDecorator.setBorderWidth(resources.getDimension(R.dimen.sheet_cell_border_width));
        dataGridDecorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));

        // INPUT GRID
        inputGridView = view.findViewById(R.id.main_data_grid);
        inputGridView.init(150, 150, dataGridDecorator);
        inputGridView.setConfig(config);
        inputGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_CONTENT);

        // INPUT COLUMNS TOTALS GRID
        columnsTotalsGridView = (TMWSheetTotalGridView) view.findViewById(R.id.columns_total_data_grid);
        columnsTotalsGridView.init(150, 150, dataGridDecorator);
        columnsTotalsGridView.setConfig(config);
        columnsTotalsGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_CONTENT);

        // Ties the totals grid to the input grid's horizontal scrolling, so each date total stays
        // under its own column.
        inputGridView.attachGridWithHorizontalScroll(columnsTotalsGridView, false, false);

        inputNote = (TeamworkNotesPanel) view.findViewById(R.id.note_panel);
        // Starts hidden and only becomes visible through showInputNotesPanel.
        inputNote.setVisibility(View.GONE);
        inputNote.setOnSaveNotesListener(this);

        // INPUT PANEL
        inputPanel = (TeamworkDiaryInputPanel) view.findViewById(R.id.input_panel);
        // Starts hidden; only showInputPanel and onEmployeeLockSucceed make it visible, once a
        // lock is held.
        inputPanel.setVisibility(View.GONE);
        inputPanel.setViewType(viewType);
        inputPanel.setOnAddItemToRequestListener(onAddItemToRequestListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reads request, so the request must already be set before the view is created.
        inputGridView.setMainEntityType(request.getEntityTypeId());

        // ONCELLCLICK
        inputGridView.setOnCellClickListener(new TMWSheetInputGridView.OnCellClickAdapter());

        // ONCELLLONGCLICK
        inputGridView.setOnCellLongClickListener(new TMWSheetInputGridView.OnCellLongClickAdapter() {
            @Override
            public void onEmployeeLongClick(HRRequestEmployeeDetailTMW employee) {
                super.onEmployeeLongClick(employee);
                // A long press on an employee header asks the inherited code to delete that
                // employee; onEmployeeDeleteSucceed below then moves the selection.
                tryDeleteEmployee(employee);
            }

            @Override
            public void onEmptyCellLongClick(HREntitiesTupleTMW tuple, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellLongClick(tuple, date, slotAvailable);
                IHREmpIdent employeeID = null;


                if (viewType == 0 &&
                        tupleDataSet != null && tupleDataSet.getCurrentEmployee() != null) {
                    employeeID = tupleDataSet.getCurrentEmployee().getEmpIdent();
                }
                else if (viewType == 1 &&
                        employeeDataSet != null && employeeDataSet.getCurrentEmployee() != null) {
                    employeeID = employeeDataSet.getCurrentEmployee().getEmpIdent();
                }
                if (employeeID != null) {
                    checkEdit(employeeID, date, slotAvailable);
                }
            }


            @Override
            public void onEmptyCellLongClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellLongClick(employee, date, slotAvailable);
                checkEdit(employee.getEmpIdent(), date, slotAvailable);
            }

            @Override
            public void onTimesheetItemLongClick(HRTimesheetItemData item) {
                super.onTimesheetItemLongClick(item);
                checkEdit(item, true);
            }
        });

        // ONCELLCLICK
        inputGridView.setOnCellClickListener(new TMWSheetInputGridView.OnCellClickAdapter() {
            // With the panel open and holding adjustable values, the user is asked first and the
            // lock toggle is deferred to the dialog. Otherwise clicking toggles the lock: unlocked
            // means lock, and locked by this user means unlock. A lock held by another user is
            // left alone. If canModify is false a warning dialog appears, and an unmodifiable
            // request only shows a toast.
            @Override
            public void onEmployeeClick(HRRequestEmployeeDetailTMW employee) {
                super.onEmployeeClick(employee);
                employeeDetailTMW = employee;
                if (inputPanel.getVisibility() == View.VISIBLE &&
                        inputPanel.isSomethingAdjustable()) {
                    askToSaveDialog(GRIDEMPLOYEE);
                } else {
                    if (request.getAllowModify()) {
                        if(canModify)
                            if (!employee.isLocked())
                            {
                                tryEmployeeLock(employee, IHRLockedStatus.Action.Lock, false, false);
                            }

                            else
                            {
                                if (!employee.isLockedByAnotherUser())
                                    tryEmployeeLock(employee, IHRLockedStatus.Action.Unlock, false, false);
                            }


                        else {
                            GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(
                                    R.string.teamwork_diary_locked,
                                    R.string.teamwork_entity_locked);
                            dialog.show(getChildFragmentManager(), "warningCannotModifyFragment");
                        }
                    }
                    else
                        Toast.makeText(getContext(), R.string.teamwork_cannot_modify_request, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEmptyCellClick(HREntitiesTupleTMW tuple, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellClick(tuple, date, slotAvailable);
                if (inputPanel != null)
                {
                    inputPanel.setSlotAvailability(slotAvailable);
                }
            }

            @Override
            public void onEmptyCellClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean slotAvailable) {
                super.onEmptyCellClick(employee, date, slotAvailable);
                if (inputPanel != null)
                {
                    inputPanel.setSlotAvailability(slotAvailable);
                }
            }
        });

        // ONCURRENTSELECTIONCHANGED
        inputGridView.setOnCurrentSelectionChangedListener(new TMWSheetInputGridView.OnCurrentSelectionChangedListener() {
            @Override
            public void onCurrentSelectionChanged(HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW employee, IHRDate date) {
                if (viewType == 0) {
                    tupleDataSet.setCurrentEmployee(employee);
                } else if (viewType == 1) {
                    employeeDataSet.setCurrentTuple(tuple);
                }

                inputPanel.refresh(false);

                if ((inputPanel.getVisibility() == View.VISIBLE)) {
                    inputPanel.tryToValidate();
                    inputPanel.setAskToSave(false);
                }
                triggerSelectionChanged();
            }
        });

        // ONCLOSEREQUESTED
        inputPanel.setOnCloseRequestedListener(new TeamworkInputPanel.OnCloseRequestedListener() {
            @Override
            public void onCloseRequested() {
                inputPanel.setVisibility(View.GONE);
                inputGridView.scrollToSelectedDate(true, false);
            }
        });

        // ONSELECTIONCHANGED
        inputPanel.setOnSelectionChangedListener(new TeamworkDiaryInputPanel.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW employee, IHRDate date, boolean isDataReloadingRequested) {

                HRTeamworkRequestsDiaryDetailInputFragment.this.isDataReloadingRequested = isDataReloadingRequested;

                if (isDataReloadingRequested) {
                    refreshGrid();
                } else {
                    if (viewType == 0) {
                        adapterTuple.updateSelectedFromDataSet();
                    } else if (viewType == 1) {
                        adapterEmployee.updateSelectedFromDataSet();
                    }
                    inputGridView.invalidate();
                }

                inputGridView.scrollToSelectedDate(true, true);

                if (viewType == 0) {
                    tupleDataSet.setCurrentEmployee(employee);
                } else if (viewType == 1) {
                    employeeDataSet.setCurrentTuple(tuple);
                }

                triggerSelectionChanged();

                HRTeamworkRequestsDiaryDetailInputFragment.this.isDataReloadingRequested = false;
            }
        });

        // ONITEMCHANGED
        inputPanel.setOnItemChangedListener(new TeamworkDiaryInputPanel.OnItemChangedListener() {
            @Override
            public void onItemChanged(HRTimesheetItemData item, HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW employee, IHRDate date) {
                // Update columns totals
                adapterColumnsTotals.updateTotals();

                // Update timesheet grid
                inputGridView.invalidateRowsColumns();
                inputGridView.invalidate();

                // Update totals grid
                columnsTotalsGridView.invalidate();
                columnsTotalsGridView.invalidateRowsColumns();

                currentEmployeeForNote = employee;
                currentTupleForNote = tuple;
            }
        });

        // ONADDPROCESS
        inputPanel.setOnAddProcessListener(new TeamworkDiaryInputPanel.OnAddProcessListener() {
            @Override
            public void onAddProcess(boolean haveFilteredTuples, boolean haveNoFilteredTuples) {
                ArrayList<Integer> employeeBasket = new ArrayList<>();

                if (viewType == 0) {
                    employeeBasket = tupleDataSet.getTuplesKey();
                } else if (viewType == 1) {
                    employeeBasket = employeeDataSet.getTuplesKey();
                }

                Intent intent = HRAddProcessToRequestDialogFragment.getIntentForHours(getContext(), request, haveFilteredTuples, haveNoFilteredTuples, employeeBasket);
                startActivityForResult(intent, PROCESS_PICKER);
            }
        });

        // Created only here, after the views exist. refreshGridByEmployee and refreshGridByTuple
        // both dereference it, so neither may run before this point.
        adapterColumnsTotals = new TeamworkDiaryTotalByDateDataGridAdapter(getContext());
        adapterColumnsTotals.setCompanyConfig(config);

        // OnNoteClickListener
        inputPanel.setOnNoteClickListener(new TeamworkDiaryInputPanel.OnNoteClickListener() {
            @Override
            public void onClick(int viewType) {
                boolean enabled = false;
                String notes = null;
                switch (viewType) {
                    case 0:
                        HRRequestEmployeeDetailTMW employeeForNote = null;
                        if (HRTeamworkRequestsDiaryDetailInputFragment.this.viewType == 1) {
                            employeeForNote = employeeDataSet.getCurrentEmployee();
                        } else if (HRTeamworkRequestsDiaryDetailInputFragment.this.viewType == 0) {
                            employeeForNote = tupleDataSet.getCurrentEmployee();
                        }

                        if (employeeForNote != null) {
                            enabled = (request.getAllowModify()
                                    && canModify);
                            notes = employeeForNote.getRequestDetail().getNotes();
                        }
                        showInputNotesPanel(viewType, notes, enabled);
                        break;
                    case 1:
                        HRTimesheetItemData item = null;
                        HREntitiesTupleTMW tuple = null;
                        if (HRTeamworkRequestsDiaryDetailInputFragment.this.viewType == 1) {
                            item = employeeDataSet.getSelectedItem();
                            tuple = employeeDataSet.getCurrentTuple();
                        } else if (HRTeamworkRequestsDiaryDetailInputFragment.this.viewType == 0) {
                            item = tupleDataSet.getSelectedItem();
                            tuple = tupleDataSet.getCurrentTuple();
                        }

                        // Cell notes are editable only if the request is modifiable, canModify is
                        // set and the company allows work notes. A selected item must also allow
                        // note changes in the teamwork workflow.
                        enabled = (request.getAllowModify()
                                && canModify && config.getAllowWorkNotes());
                        if (item != null) {
                            enabled = (enabled && item.canChangeNotes(IHRRequest.WorkflowModule.WF_Teamwork));
                            notes = item.getNotes();
                        }

                        // With the gtlNewRequestEntitiesNotesTmw feature on, notes come from the
                        // request's per-tuple entity notes instead of the item. A server-side
                        // disable turns editing off even when every other check passed.
                        if (tuple != null && AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
                        {
                            errorInfo err = new errorInfo();
                            HRRequestEntitiesNotesTMW entitiesNotes = request.getEntitiesNotesTMW(tuple, err);
                            if (err.isAllOk())
                                notes = entitiesNotes.getNotes();
                            enabled = enabled && !entitiesNotes.getServerDisabled();
                        }

                        // Cell notes are never shown when the company disallows work notes; the
                        // panel simply stays as it was.
                        if (config.getAllowWorkNotes()) {
                            showInputNotesPanel(viewType, notes, enabled);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // OnChangeIsReadListener
        inputPanel.setOnChangeIsReadListener(new TeamworkDiaryInputPanel.OnChangeIsReadListener() {
            @Override
            public void onChangeIsRead(boolean isVisible)
            {
                // The stored read flag is the inverse of isVisible. For example, isVisible true
                // shows the unread message and stores isRead false on the current employee's
                // request detail, which is then marked changed. updateViewFromDatasets at the end
                // redraws the panel and grid with the new flag.
                String info = getString(isVisible ? R.string.teamwork_diary_unread : R.string.teamwork_diary_read);
                boolean isVisibleOnEmployee = !isVisible;
                Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();

                if (viewType == 0)
                {

                    tupleDataSet.getCurrentEmployee().getRequestDetail().setIsRead(isVisibleOnEmployee);
                    tupleDataSet.marksCurrentEmployeeAsChanged();
                }
                if (viewType == 1)
                {
                    employeeDataSet.getCurrentEmployee().getRequestDetail().setIsRead(isVisibleOnEmployee);
                    employeeDataSet.marksCurrentEmployeeAsChanged();
                    triggerSelectionChanged();
                }

                updateViewFromDatasets();
            }
        });

        // Closing with unsaved note edits asks first. Yes discards them by hiding the panel and
        // clearing the dataset's editing flag, while No keeps the panel open. The grid scroll runs
        // at once, without waiting for the answer.
        inputNote.setOnCloseRequestedListener(new TeamworkInputPanel.OnCloseRequestedListener() {
            @Override
            public void onCloseRequested()
            {
                if (isEditingNotes() && inputNote.hasPendingModifications())
                {
                    PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning,
                            R.string.teamwork_unsaved_notes_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
                    dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                        @Override
                        public void onPositiveResponse() {
                            inputNote.setVisibility(View.GONE);
                            setDataSetEditingNotesStatus(false);
                        }

                        @Override
                        public void onNegativeResponse()
                        { //No action
                        }
                    });

                    dialog.show(getChildFragmentManager(), "unsavedDataFragment");
                }
                else
                {
                    inputNote.setVisibility(View.GONE);
                }

                inputGridView.scrollToSelectedDate(true, false);
            }
        });
    }

    /**
     * The permission check runs on a background task registered with the inherited task list
     * before it starts. When the company uses employee-managed workflow groups for hours, the item
     * must accept updates for this request, and a null item counts as refused. Otherwise every
     * edit is allowed. The result opens the panel or shows the cannot-edit dialog on the UI
     * thread.
     */
    private void checkEdit(HRTimesheetItemData item, boolean slotAvailable) {
        AsyncObservableTask<HRTimesheetItemData, Void, Boolean> task = new AsyncObservableTask<HRTimesheetItemData, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(HRTimesheetItemData... params) {
                boolean res = HRfunctions.allowEmployeeManagedWFGroupsForHoursGTL_TMW(request.getCompanyId());
                if (res) {
                    res = false;
                    if (params != null && params[0] != null) {
                        res = params[0].canUpdate(request);
                    }
                } else {
                    res = true;
                }
                return res;
            }

            @Override
            protected void onPostExecute(Boolean isValidOnOpen) {
                super.onPostExecute(isValidOnOpen);
                if (isValidOnOpen) {
                    showInputPanel(slotAvailable);
                } else {
                    GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(R.string.cannot_edit_employee_teamwork_at_selected_date_alert_title, R.string.cannot_edit_employee_teamwork_at_selected_date_alert_message);
                    dialog.show(getChildFragmentManager(), CAN_NOT_MODIFY_EMPLOYEE_AT_DATE_FRAGMENT_TAG);
                }
            }
        };
        registerAsyncTask(task);
        task.execute(item);
    }

    /**
     * When workflow groups are in force, the employee must belong to the logged user's teamwork
     * groups at dateRef, and the request must then pass the entity group check. The same error
     * object is shared, so a failed first lookup skips the second and leaves the result false.
     * Without workflow groups every edit is allowed.
     */
    private void checkEdit(IHREmpIdent employeeID, IHRDate dateRef, boolean slotAvailable) {
        AsyncObservableTask<IHREmpIdent, Void, Boolean> task = new AsyncObservableTask<IHREmpIdent, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(IHREmpIdent... params) {
                boolean isValidOnOpen = HRfunctions.allowEmployeeManagedWFGroupsForHoursGTL_TMW(request.getCompanyId());
                if (isValidOnOpen) {
                    errorInfo err = new errorInfo();
                    isValidOnOpen = false;
                    if (params != null && params[0] != null) {
                        boolean isInWorkflowGroups = HREmployeeWorkflowGroups.check(params[0], dateRef, HRAppBasket.get().getLoggedUser().getUserId(),
                                IHRRequest.WorkflowModule.WF_Teamwork, err);
                        if (err.isAllOk() && isInWorkflowGroups) {
                            isValidOnOpen = HREntity.checkWfGroups(request, dateRef, HRAppBasket.get().getLoggedUser().getUserId(), err);
                        }
                    }
                } else {
                    isValidOnOpen = true;
                }
                return isValidOnOpen;
            }

            @Override
            protected void onPostExecute(Boolean isValidOnOpen) {
                super.onPostExecute(isValidOnOpen);
                if (isValidOnOpen) {
                    showInputPanel(slotAvailable);
                } else {
                    GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(R.string.cannot_edit_employee_teamwork_at_selected_date_alert_title, R.string.cannot_edit_employee_teamwork_at_selected_date_alert_message);
                    dialog.show(getChildFragmentManager(), CAN_NOT_MODIFY_EMPLOYEE_AT_DATE_FRAGMENT_TAG);
                }
            }
        };
        registerAsyncTask(task);
        task.execute(employeeID);
    }

    /**
     * Opens the panel only when the request is modifiable, canModify is set and the current
     * employee is locked by this user. A lock held by another user only shows a toast. An unlocked
     * employee triggers a question; a yes requests the lock with showPanel true, so
     * onEmployeeLockSucceed opens the panel. With no current employee, or with the server
     * unreachable after a yes, nothing happens.
     */
    private void showInputPanel(boolean slotAvailable)
    {
        if (request.getAllowModify())
        {
            if(canModify) {
                HRRequestEmployeeDetailTMW currentEmployee = null;
                if (viewType == 1) {
                    currentEmployee = employeeDataSet.getCurrentEmployee();
                } else if (viewType == 0) {
                    currentEmployee = tupleDataSet.getCurrentEmployee();
                }
                if (currentEmployee != null) {
                    if (currentEmployee.isLockedByAnotherUser()) {
                        Toast.makeText(getContext(), R.string.teamwork_employee_locked, Toast.LENGTH_SHORT).show();
                    } else if (!currentEmployee.isLocked()) {
                        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_employee_not_locked, R.string.teamwork_lock_employee_question);
                        final HRRequestEmployeeDetailTMW finalCurrentEmployee = currentEmployee;
                        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                if (ConnectivityManager.get().isServerAvailable()) {
                                    tryEmployeeLock(finalCurrentEmployee, IHRLockedStatus.Action.Lock, true, slotAvailable);
                                }
                            }

                            @Override
                            public void onNegativeResponse() {

                            }
                        });
                        fragment.show(getChildFragmentManager(), "acquireEmployeeLockQuestionFragment");
                    } else {
                        // The width is recomputed on each open, because the grid's column widths
                        // can change between openings.
                        ViewGroup.LayoutParams layoutParams = inputPanel.getLayoutParams();

                        layoutParams.width = getInputPanelWidth();
                        inputPanel.setLayoutParams(layoutParams);
                        inputPanel.setVisibility(View.VISIBLE);
                        inputPanel.setFocus();
                        inputPanel.setSlotAvailability(slotAvailable);

                        inputGridView.scrollToSelectedDate(true, true);
                    }
                }
            }
            else
            {
                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(
                        R.string.teamwork_diary_locked,
                        R.string.teamwork_entity_locked);
                dialog.show(getChildFragmentManager(), "warningCannotModifyFragment");
            }
        }else
        {
            Toast.makeText(getContext(), R.string.teamwork_cannot_modify_request, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The notes panel is made 60 pixels narrower than the input panel width. Its view type selects
     * the employee or cell notes mode that onSaveNotes later receives.
     */
    public void showInputNotesPanel(int viewType, String notes, boolean enabled) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputNote.getLayoutParams();
        layoutParams.width = getInputPanelWidth() - 60;
        inputNote.setVisibility(View.VISIBLE);
        inputNote.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        inputNote.setDefaultParameter(notes, enabled);
        inputNote.setViewType(viewType);
        inputNote.setBackgroundResource(R.drawable.layout_bg);
        inputNote.setLayoutParams(layoutParams);
    }

    @Override
    protected void onEmployeeLockSucceed(boolean showPanel, boolean slotAvailable) {
        super.onEmployeeLockSucceed(showPanel, slotAvailable);

        // Refresh grid and update employee selection
        refreshGrid();
        triggerSelectionChanged();

        if (showPanel) {
            ViewGroup.LayoutParams layoutParams = inputPanel.getLayoutParams();

            layoutParams.width = getInputPanelWidth();
            inputPanel.setLayoutParams(layoutParams);
            inputPanel.setVisibility(View.VISIBLE);
            inputPanel.setFocus();
            inputPanel.setSlotAvailability(slotAvailable);

            inputGridView.scrollToSelectedDate(true, true);
        }
    }



    @Override
    protected void onEmployeeDeleteSucceed() {
        super.onEmployeeDeleteSucceed();

        if (!getCurrentDataset().moveToNextEmployee()) {
            if (!getCurrentDataset().moveToPreviousEmployee()) {
                inputPanel.setVisibility(View.GONE);
                getCurrentDataset().setCurrentEmployee(null);
            }
        }

        // Refresh grid and update employee selection
        refreshGrid();
        triggerSelectionChanged();
    }

    @Override
    public void updateViewFromDatasets() {
        if (inputPanel != null) {
            inputPanel.refresh();
        }
        refreshGrid();
    }

    /**
     * Nothing is built until config is loaded. Each adapter is created once, on first use with a
     * context, and bound to its dataset; later calls only rebind it to the grid.
     */
    private void refreshGrid() {
        if (config != null) {
            if (viewType == 0) {
                if (adapterTuple == null && getContext() != null) {
                    adapterTuple = new TeamworkDiaryTupleDataGridAdapter(getContext());
                    adapterTuple.setInputType(config.getInputType());
                    adapterTuple.setDataSet(tupleDataSet);
                }
                // refreshGridByTuple runs even if the adapter could not be created for lack of a
                // context. Its isAdded check is then what keeps it from using the adapter.
                refreshGridByTuple();
            } else if (viewType == 1) {
                if (adapterEmployee == null && getContext() != null) {
                    adapterEmployee = new TeamworkDiaryEmployeeDataGridAdapter(getContext());
                    adapterEmployee.setInputType(config.getInputType());
                    adapterEmployee.setDataSet(employeeDataSet);
                }
                refreshGridByEmployee();
            }
            // The panel receives config and request on every refresh, so it follows any replaced
            // request object.
            inputPanel.setConfig(config);
            inputPanel.setRequest(request);
        }
    }

    /**
     * Skipped while the fragment is detached. Otherwise it rebinds the employee adapter with one
     * fixed header row and one fixed header column, and switches the totals adapter to the
     * employee display over the same dataset. It then scrolls to the selected date and points the
     * panel at employeeDataSet.
     */
    private void refreshGridByEmployee() {
        if (isAdded()) {
            adapterEmployee.updateSelectedFromDataSet();
            inputGridView.setAdapter(adapterEmployee);
            inputGridView.setFixedRow(1);
            inputGridView.setFixedCol(1);
            inputGridView.invalidateRowsColumns();
            inputGridView.invalidate();
            adapterColumnsTotals.setDisplayType(TeamworkDiaryTotalByDateDataGridAdapter.DISPLAY_TYPE_EMPLOYEE);
            adapterColumnsTotals.setDataSet(employeeDataSet);
            columnsTotalsGridView.setAdapter(adapterColumnsTotals);
            columnsTotalsGridView.setFixedCol(1);
            columnsTotalsGridView.invalidate();
            columnsTotalsGridView.invalidateRowsColumns();
            inputGridView.scrollToSelectedDate(false, true);
            inputPanel.setDataSet(employeeDataSet);
        }
    }

    /**
     * Same steps as the employee layout, but over tupleDataSet with the per-process totals
     * display.
     */
    private void refreshGridByTuple() {
        if (isAdded()) {
            adapterTuple.updateSelectedFromDataSet();
            inputGridView.setAdapter(adapterTuple);
            inputGridView.setFixedRow(1);
            inputGridView.setFixedCol(1);
            inputGridView.invalidate();
            inputGridView.invalidateRowsColumns();
            adapterColumnsTotals.setDisplayType(TeamworkDiaryTotalByDateDataGridAdapter.DISPLAY_TYPE_PROCESS);
            adapterColumnsTotals.setDataSet(tupleDataSet);
            columnsTotalsGridView.setAdapter(adapterColumnsTotals);
            columnsTotalsGridView.setFixedCol(1);
            columnsTotalsGridView.invalidate();
            columnsTotalsGridView.invalidateRowsColumns();
            inputGridView.scrollToSelectedDate(false, true);
            inputPanel.setDataSet(tupleDataSet);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retrieve the coming request data
        if (requestCode == PROCESS_PICKER &&
            resultCode == android.app.Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ArrayList<HREntitiesTupleTMW> tuples = extras.getParcelableArrayList("selectedTuple");
                if (tuples != null)
                {
                    for (HREntitiesTupleTMW tuple : tuples)
                    {
                        if (viewType == 1)
                        {
                            if (!employeeDataSet.getTuples().contains(tuple)) {
                                employeeDataSet.addTuple(tuple);
                            }
                        }
                        else if (viewType == 0)
                        {
                            if (!tupleDataSet.getTuples().contains(tuple)) {
                                tupleDataSet.addTuple(tuple);
                            }
                        }
                    }
                }
                // Clear empty entities tuple from dataset
                List<HREntitiesTupleTMW> notEmptyTuples = new ArrayList<>();
                // Whatever the layout, tupleDataSet is rebuilt: tuples with no content are
                // dropped, the rest rebuild their keys, and the items are cleared before the list
                // is set back.
                for (HREntitiesTupleTMW tuple : tupleDataSet.getTuples())
                {
                    if (!tuple.isEmpty()) {
                        tuple.buildTupleKey();
                        notEmptyTuples.add(tuple);
                    }
                }
                tupleDataSet.clearItems(true);
                tupleDataSet.setTuples(notEmptyTuples);

                // The first returned tuple becomes current in tupleDataSet. The reload flag is
                // raised before triggerSelectionChanged so the selection change rebuilds the data.
                if (tuples != null && tuples.size() > 0) {
                    tupleDataSet.setCurrentTuple(tuples.get(0));
                }
                inputPanel.triggerSelectionChanged(false);
                inputPanel.refresh();
                isDataReloadingRequested = true;
                triggerSelectionChanged();
            }
        }
    }

    /**
     * Reads the notes-editing flag from the active dataset; view types other than 0 and 1 report
     * false.
     */
    private boolean isEditingNotes() {
        if (viewType == 1) {
            return employeeDataSet.getEditingNotes();
        } else if (viewType == 0) {
            return tupleDataSet.getEditingNotes();
        }
        return false;
    }

    /**
     * Writes the notes-editing flag to the active dataset, which is what isEditingNotes later
     * reads; other view types are ignored.
     */
    private void setDataSetEditingNotesStatus(boolean isEditing) {
        if (viewType == 1) {
            employeeDataSet.setEditingNotes(isEditing);
        } else if (viewType == 0) {
            tupleDataSet.setEditingNotes(isEditing);
        }
    }

    @Override
    public void onSaveNotes(String notes, int viewType) {

        if (viewType == 0) {
            if (this.viewType == 0)
            {
                tupleDataSet.getCurrentEmployee().getRequestDetail().setNotes(notes);
                tupleDataSet.marksCurrentEmployeeAsChanged();
            }
            if(this.viewType == 1)
            {
                employeeDataSet.getCurrentEmployee().getRequestDetail().setNotes(notes);
                employeeDataSet.marksCurrentEmployeeAsChanged();
                triggerSelectionChanged();
            }

        } else if (viewType == 1) {
            // In mode 1 with the gtlNewRequestEntitiesNotesTmw feature on, the text goes to the
            // request's entity notes for the current tuple, and any error is dropped. The selected
            // item's own notes are then left untouched. Without the feature the item's notes are
            // overwritten. In both cases the selected item is marked changed.
            if (this.viewType == 0)
            {
                if (AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
                {
                    if (tupleDataSet.getCurrentTuple() != null) {
                        request.setEntitiesNotesTMW(tupleDataSet.getCurrentTuple(), notes, new errorInfo());
                    }
                }

                if (tupleDataSet.getSelectedItem() != null) {
                    if (!AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
                        tupleDataSet.getSelectedItem().setNotes(notes);

                    tupleDataSet.marksCurrentItemAsChanged();
                    triggerSelectionChanged();
                }
            }
            if (this.viewType == 1)
            {
                if (AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
                {
                    if (employeeDataSet.getCurrentTuple() != null) {
                        request.setEntitiesNotesTMW(employeeDataSet.getCurrentTuple(), notes, new errorInfo());
                    }
                }

                if (employeeDataSet.getSelectedItem() != null) {
                    if (!AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled())
                    {
                        employeeDataSet.getSelectedItem().setNotes(notes);
                    }
                    employeeDataSet.marksCurrentItemAsChanged();
                }

            }
        }

        // The editing flag is cleared after every save, so closing the panel afterwards doesn't
        // ask about discarding.
        setDataSetEditingNotesStatus(false);

        updateViewFromDatasets();
    }

    @Override
    public void onNotesChanged() {
        setDataSetEditingNotesStatus(inputNote.hasPendingModifications());
    }

    /**
     * The result is the smaller of the grid-based width and the minimum-size resource, each plus
     * the elevation padding. With padding 8, grid width 400 and minimum 300 it returns min(308,
     * 408) = 308, so the minimum resource also caps the width.
     */
    private int getInputPanelWidth() {
        int elevationOffset = (int) getContext().getResources().getDimension(R.dimen.teamwork_input_panel_elevation_padding);
        int contentWidth = inputGridView.getInputPanelWidth(2) + elevationOffset;
        int minPanelWidth = (int) getContext().getResources().getDimension(R.dimen.teamwork_input_panel_min_size) + elevationOffset;
        return Math.min(minPanelWidth, contentWidth);
    }

    /**
     * Validates only while the panel is shown, so a hidden panel never blocks a save.
     */
    public void forceValidationOnSave() {
        if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE)
            inputPanel.tryToValidate();
    }
    /**
     * Calls the panel without a null check, so it must only be called after onCreateView.
     */
    public void callsetAskToSave(boolean ask)
    {
        inputPanel.setAskToSave(ask);
    }

    /**
     * Prompts only when the panel is open with adjustable values. Otherwise it does nothing, and
     * the follow-up for the button is not run here.
     */
    public void callAskToSaveDialog(String button)
    {
        if(inputPanel != null && inputPanel.getVisibility() == View.VISIBLE && inputPanel.isSomethingAdjustable())
        {
            askToSaveDialog(button);
        }
    }

    /**
     * Both answers run the same follow-up for the button; they differ only in the panel's
     * askToSave flag. TUPLE reloads data on selection only in layout 0, and EMPLOYEE only in
     * layout 1. GRIDEMPLOYEE toggles the lock of the employee stored by the last header click, and
     * FILTER re-runs the selection change. Any other key only sets the flag.
     */
    public void askToSaveDialog(final String button)
    {
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning,
                R.string.teamwork_unsaved_local_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                inputPanel.setAskToSave(true);
                if (button.equalsIgnoreCase(TUPLE))
                {
                    inputPanel.triggerSelectionChanged(viewType == 0);
                    inputPanel.refresh();
                } else if (button.equalsIgnoreCase(EMPLOYEE))
                {
                    inputPanel.triggerSelectionChanged(viewType == 1);
                    inputPanel.refresh();
                } else if (button.equalsIgnoreCase(GRIDEMPLOYEE))
                {
                    if (!employeeDetailTMW.isLocked())
                    {
                        tryEmployeeLock(employeeDetailTMW, IHRLockedStatus.Action.Lock, false, false);
                    }
                    else
                    {
                        if (!employeeDetailTMW.isLockedByAnotherUser())
                            tryEmployeeLock(employeeDetailTMW, IHRLockedStatus.Action.Unlock, false, false);
                    }
                }
                else if (button.equalsIgnoreCase(FILTER))
                {
                        triggerSelectionChanged();
                }
            }

            @Override
            public void onNegativeResponse()
            {
                inputPanel.setAskToSave(false);
                if (button.equalsIgnoreCase(TUPLE))
                {
                    inputPanel.triggerSelectionChanged(viewType == 0 ? true : false);
                    inputPanel.refresh();
                } else if (button.equalsIgnoreCase(EMPLOYEE))
                {
                    inputPanel.triggerSelectionChanged(viewType == 1 ? true : false);
                    inputPanel.refresh();
                } else if (button.equalsIgnoreCase(GRIDEMPLOYEE))
                {
                    if (!employeeDetailTMW.isLocked())
                    {
                        tryEmployeeLock(employeeDetailTMW, IHRLockedStatus.Action.Lock, false, false);
                    }
                    else
                    {
                        if (!employeeDetailTMW.isLockedByAnotherUser())
                            tryEmployeeLock(employeeDetailTMW, IHRLockedStatus.Action.Unlock, false, false);
                    }
                }
                else if (button.equalsIgnoreCase(FILTER))
                {
                    triggerSelectionChanged();
                }
            }
        });
        // Shown through the host activity's fragment manager, so the host must be
        // HRTeamworkDiaryDetailActivity or the cast throws.
        dialog.show(((HRTeamworkDiaryDetailActivity) getContext()).getSupportFragmentManager(), "unsavedDataFragment");
    }

    /**
     * Same condition that callAskToSaveDialog uses before prompting: the panel exists, is visible
     * and holds adjustable values.
     */
    public boolean panelHasToBeValidated()
    {
        return inputPanel != null && inputPanel.getVisibility() == View.VISIBLE && inputPanel.isSomethingAdjustable();
    }

}
