/*
 * Abstract base for the detail tabs of a teamwork diary request. In onAttach it takes whichever
 * shared datasets and listeners the host context implements, and in onCreate it restores the
 * request, view type and modify flag from saved state or arguments and looks up the company
 * config. The viewType value chooses the dataset that getCurrentDataset returns, and the
 * selection, deletion and notification helpers read from that one. It also runs the employee
 * lock/unlock task and the employee delete confirmation, ending in overridable hooks whose
 * defaults ask the host to refresh. Each trigger helper forwards to the host only when the
 * matching listener was found, so a host may implement any subset.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEmployeesSendTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.ITeamworkDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputByEmployeeDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputByTupleDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkStampsDataSet;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public abstract class HRTeamworkDiaryDetailFragment extends HRFragment {
    //DATASETS ========================================================================================
    protected TeamworkInputByEmployeeDataSet employeeDataSet;
    /**
     * These dataset references, with employeeDataSet above, are filled only in onAttach from a
     * host implementing DataSetHolder; otherwise they stay null and getSelectedEmployee returns
     * null.
     */
    protected TeamworkInputByTupleDataSet tupleDataSet;
    protected TeamworkStampsDataSet stampsDataSet;
    protected TeamworkInputQuantitiesDataSet quantitiesDataset;

    //REQUEST==========================================================================================
    protected HRRequestTMW_Diary request;
    /**
     * Saved and restored together with the request under CAN_MODIFY_TAG.
     */
    protected boolean canModify;
    /**
     * Looked up in onCreate by the request's company id; stays null when no request was found.
     */
    protected HRCompanyConfigTMW config;
    // 0 = process view, 1 = team view, 2 = quantity view
    protected int viewType = 1;
    /**
     * Starts false; this class only reads it through isAllRelations.
     */
    protected boolean allRelations = false;
    /**
     * Never assigned in this class, so it reads false unless a subclass sets it.
     */
    protected boolean isDataReloadingRequested;

    //LISTENER
    protected OnSelectionChangedListener onSelectionChangedListener;
    /**
     * Each listener is set in onAttach only if the host implements its interface; every trigger
     * checks for null first.
     */
    protected OnRefreshRequestedListener onRefreshRequestedListener;
    protected OnAddItemToRequestListener onAddItemToRequestListener;
    protected OnOpenNoteListener onOpenNoteListener;
    protected OnInputPanelValidationListener onInputPanelValidationListener;

    //TAGS=============================================================================================
    protected static final String REQUEST_TAG = "request";
    protected static final String CAN_MODIFY_TAG = "canModify";
    protected static final String VIEW_TYPE_TAG = "viewType";

    //=================================================================================================
    public void setViewType(int viewType) {
        this.viewType = viewType;
        // Also written into the arguments so a later onCreate without saved state picks up the new
        // view; getArguments must be non-null here or this throws.
        getArguments().putInt(VIEW_TYPE_TAG, viewType);
    }

    public int getCurrentViewType() {
        return viewType;
    }

    public boolean isAllRelations() {
        return allRelations;
    }

    public boolean isDataReloadingRequested() {
        return isDataReloadingRequested;

    }

    //=================================================================================================
    public interface DataSetHolder {
        TeamworkInputByEmployeeDataSet getEmployeeDataset();
        TeamworkInputByTupleDataSet getTupleDataset();
        TeamworkStampsDataSet getStampDataSet();
        TeamworkInputQuantitiesDataSet getQuantitiesDataSet();
    }

    public interface OnSelectionChangedListener {
        /**
         * Reports the selection from the dataset of the current view type; fromEmployeeList tells
         * the host whether the change came from the employee list.
         */
        void onSelectionChanged(HRTeamworkDiaryDetailFragment sender,
                                HREntitiesTupleTMW currentTuple,
                                HRRequestEmployeeDetailTMW currentEmployee,
                                HRCompanyProductionQuantity currentQuantity,
                                boolean fromEmployeeList);
    }

    public interface OnRefreshRequestedListener {
        void onRefreshRequested(HRTeamworkDiaryDetailFragment sender);
        /**
         * Not called from this class.
         */
        void onUpdateViewsRequested(HRTeamworkDiaryDetailFragment sender);
    }

    public interface OnAddItemToRequestListener {
        void onAddProcess(HREntitiesTupleTMW process);
        void onAddEmployees(List<HRRequestEmployeeDetailTMW> employees);
    }

    public interface OnOpenNoteListener {
        void onOpenNote(String note, boolean hasQuantities);
    }

    public interface OnInputPanelValidationListener {
        void onInputPanelValidationListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each interface is checked on its own, so a host that implements only some of them leaves
        // the other fields null.
        if(context instanceof OnSelectionChangedListener) {
            onSelectionChangedListener = (OnSelectionChangedListener) context;
        }

        if(context instanceof DataSetHolder) {
            DataSetHolder datasetHolder = (DataSetHolder) context;
            employeeDataSet = datasetHolder.getEmployeeDataset();
            tupleDataSet = datasetHolder.getTupleDataset();
            stampsDataSet = datasetHolder.getStampDataSet();
            quantitiesDataset = datasetHolder.getQuantitiesDataSet();
        }

        if(context instanceof OnRefreshRequestedListener) {
            onRefreshRequestedListener = (OnRefreshRequestedListener) context;
        }

        if(context instanceof OnAddItemToRequestListener) {
            onAddItemToRequestListener = (OnAddItemToRequestListener) context;
        }

        if(context instanceof OnOpenNoteListener) {
            onOpenNoteListener = (OnOpenNoteListener) context;
        }

        if(context instanceof OnInputPanelValidationListener) {
            onInputPanelValidationListener = (OnInputPanelValidationListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments so values changed after creation survive
        // recreation; with neither, request stays null and viewType keeps its default of 1.
        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(REQUEST_TAG);
            viewType = savedInstanceState.getInt(VIEW_TYPE_TAG);
            canModify = savedInstanceState.getBoolean(CAN_MODIFY_TAG);
        } else if(getArguments() != null) {
            request = getArguments().getParcelable(REQUEST_TAG);
            // getInt returns 0 for a missing key, so arguments without VIEW_TYPE_TAG select view
            // 0, not the field default 1.
            viewType = getArguments().getInt(VIEW_TYPE_TAG);
            canModify = getArguments().getBoolean(CAN_MODIFY_TAG);
        }

        if(request != null) {
            // The cast requires the TMWAPP module to hold an HRModuleConfigGTL_TMW config; any
            // other type throws ClassCastException.
            HRModuleConfigGTL_TMW moduleConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
            config = moduleConfig.getCompanyConfigTMW(request.getCompanyId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are what onCreate's saved-state branch reads back.
        outState.putParcelable(REQUEST_TAG, request);
        outState.putInt(VIEW_TYPE_TAG, viewType);
        outState.putBoolean(CAN_MODIFY_TAG, canModify);
    }

    protected void triggerSelectionChanged() {
        // Defaults fromEmployeeList to false.
        triggerSelectionChanged(false);
    }

    protected void triggerSelectionChanged(boolean fromEmployeeList) {
        if(onSelectionChangedListener != null) {
            // The tuple, employee and quantity all come from getCurrentDataset; for example
            // viewType 2 reports the quantities dataset's selection.
            onSelectionChangedListener.onSelectionChanged(
                    this,
                    getCurrentDataset().getCurrentTuple(),
                    getCurrentDataset().getCurrentEmployee(),
                    getCurrentDataset().getCurrentQuantity(),
                    fromEmployeeList);
        }
    }

    /**
     * Returns null when no dataset was supplied or no employee is current, so callers must check.
     */
    public IHREmpIdent getSelectedEmpIdent() {
        if (employeeDataSet != null && employeeDataSet.hasCurrentEmployee()) {
            return employeeDataSet.getCurrentEmployee().getEmpIdent();
        } else {
            return null;
        }
    }

    public HRRequestEmployeeDetailTMW getSelectedEmployee() {
        if (employeeDataSet != null && employeeDataSet.hasCurrentEmployee()) {
            return employeeDataSet.getCurrentEmployee();
        } else {
            return null;
        }
    }

    /**
     * Subclasses redraw themselves from the shared datasets here.
     */
    public abstract void updateViewFromDatasets();

    //=================================================================================================
    protected void tryEmployeeLock(final HRRequestEmployeeDetailTMW employeeDetail, final IHRLockedStatus.Action action, final boolean openEdit, final boolean slotAvailable) {
        // The single employee is wrapped in a list and then in HRTargetsHRW, which is what the
        // lock task executes on, scoped to the request's date range.
        HREmpIdentList list = new HREmpIdentList();
        list.addEmpIdent(employeeDetail.getEmpIdent());
        GTL_LockEmployeesSendTask task = new GTL_LockEmployeesSendTask();
        task.setAction(action);
        task.setDates(request.getRange());
        task.setIgnoreCache(true);
        task.setForceInDemoMode(true);
        // A wait message is set only for Lock and Unlock; any other action runs without one.
        if (action == IHRLockedStatus.Action.Lock) {
            task.setShowWait(getContext(), R.string.teamwork_trying_acquiring_lock_on_employee);
        } else if (action == IHRLockedStatus.Action.Unlock) {
            task.setShowWait(getContext(), R.string.teamwork_trying_unlock_on_employee);
        }
        task.RegisterCallback(new GTL_LockEmployeesSendTask.LockEmployeesSendTaskCallback() {
            @Override
            public void onLockEmployeesSendTaskListener(errorInfo exceptionInfo) {
                // Success goes to onEmployeeLockSucceed; on failure a dialog is shown and
                // onEmployeeLockFailed runs only from its positive button.
                if (exceptionInfo.isAllOk()) {
                    onEmployeeLockSucceed(openEdit, slotAvailable);
                } else {
                    GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(
                            R.string.teamwork_impossible_acquiring_lock,
                            R.string.teamwork_impossible_acquiring_lock_description);
                    dialogFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            onEmployeeLockFailed();
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), "impossibleAcquiringLockFragment");
                }
            }

            @Override
            public Context getContext() {
                // Returns the fragment's current context, which is null once the fragment is
                // detached.
                return HRTeamworkDiaryDetailFragment.this.getContext();
            }
        });
        // Registered with the base fragment before execute is called.
        registerAsyncTask(task);
        task.execute(new HRTargetsHRW(list));
    }

    protected void tryDeleteEmployee(HRRequestEmployeeDetailTMW employee) {
        // Three outcomes: locked by another user shows a refusal, locked otherwise asks for
        // confirmation, and an unlocked employee gets no response at all.
        if (employee.isLockedByAnotherUser()) {
            GenericMessageDialogFragment.newInstance(0, R.string.cannot_delete_employees)
                    .show(getChildFragmentManager(), "cannotDeleteEmployeeDialog");
        } else if (employee.isLocked()) {
            int questionFormat = R.string.delete_employees_question;

            // The quantity view (2) uses its own question text.
            if (viewType == 2) {
                questionFormat = R.string.delete_employees_question_quantity;
            }
            PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.delete, questionFormat, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    // The blocking check depends on the view: views 0 and 1 refuse when productive
                    // hours exist, view 2 refuses when quantities exist, and any other viewType
                    // does nothing.
                    switch (viewType) {
                        case 0:
                        case 1:
                            if (getCurrentDataset().currentEmployeeHasProductiveHours()) {
                                GenericMessageDialogFragment.newInstance(0, R.string.cannot_delete_employees_has_productive_hour)
                                        .show(getChildFragmentManager(), "cannotDeleteEmployeeDialog");
                            } else {
                                // The deletion happens in the current dataset only, and the
                                // success hook then asks the host to refresh.
                                getCurrentDataset().deleteCurrentEmployee();
                                onEmployeeDeleteSucceed();
                            }
                            break;
                        case 2:
                            if (getCurrentDataset().currentEmployeeHasQuantities()) {
                                GenericMessageDialogFragment.newInstance(0, R.string.cannot_delete_employees_has_quantity)
                                        .show(getChildFragmentManager(), "cannotDeleteEmployeeDialog");
                            } else {
                                getCurrentDataset().deleteCurrentEmployee();
                                onEmployeeDeleteSucceed();
                            }
                            break;
                    }
                }

                @Override
                public void onNegativeResponse() {

                }
            });
            dialog.show(getChildFragmentManager(), "deleteEmployeeFragment");
        }
    }

    /**
     * The default ignores both flags and only asks the host to refresh; subclasses override it to
     * use them.
     */
    protected void onEmployeeLockSucceed(boolean openEdit, boolean slotAvailable) {
        if (onRefreshRequestedListener != null) {
            onRefreshRequestedListener.onRefreshRequested(this);
        }
    }

    protected void onEmployeeDeleteSucceed() {
        if (onRefreshRequestedListener != null) {
            onRefreshRequestedListener.onRefreshRequested(this);
        }
    }

    protected void onEmployeeDeleteFailed() {

    }

    protected void onEmployeeLockFailed() {

    }

    protected ITeamworkDataSet getCurrentDataset() {
        switch (viewType) {
            case 0:
                return tupleDataSet;
            // default sits before case 1 so any value other than 0 or 2 falls through to the
            // employee dataset; for example viewType 5 returns employeeDataSet.
            default:
            case 1:
                return employeeDataSet;
            case 2:
                return quantitiesDataset;
        }
    }

    protected void onEmployeeAdded() {
        //Do nothing...
    }

    protected void triggerOpenNotesListener(String notes, boolean hasQuantity) {
        // Without a host listener the note request is dropped.
        if (onOpenNoteListener != null) {
            onOpenNoteListener.onOpenNote(notes, hasQuantity);
        }
    }

    protected void triggerCheckForValidation() {
        // Without a host listener the validation request is dropped.
        if (onInputPanelValidationListener != null) {
            onInputPanelValidationListener.onInputPanelValidationListener();
        }
    }

}
