/*
 * Shows a single allowance request inside a dialog and lets the user save and send it or close it.
 * The request parcel travels in the fragment arguments, while the employee and the workflow
 * request are passed through setters and kept in the MemoryBundle. The toolbar's save item
 * validates the form and then runs validate, create and send steps on a background job. The result
 * then goes to the host's OnSaveRequestAllowanceListener. Closing with unsaved changes first asks
 * for confirmation.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.HRW.views.HRWRequestView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;

public class HRTeamworkInputRequestAllowanceDialog extends HRDialogFragment {

    /**
     * Bundle keys: REQUEST_TAG is used in the arguments and the saved instance state, and the
     * other two are used only in the MemoryBundle.
     */
    private static final String REQUEST_TAG = "request";
    private static final String EMPLOYEE_TAG = "employee";
    private static final String REQUEST_ALLOWANCE_TAG = "requestAllowance";
    /**
     * Restored first from saved state and otherwise from the arguments, so it survives recreation
     * through the Bundle.
     */
    private IHRRequestTMW_Diary request;
    private Toolbar toolbar;
    private HRWRequestView requestView;
    private TextView errorView;
    private TextView employeeInfo;


    /**
     * Drives the whole form, the visibility of the save item and the error banner; onViewCreated
     * dereferences it, so it must be set or restored before the view is created.
     */
    private IHRWorkflowRequestUI requestAllowance;
    /**
     * Stays null unless the host Activity implements OnSaveRequestAllowanceListener.
     */
    private OnSaveRequestAllowanceListener listener;
    /**
     * Only its subject's friendly full name is used, to fill the employee header.
     */
    private HRRequestEmployeeDetailTMW employee;

    /**
     * Only the diary request goes into the arguments; callers must still call setEmployee and
     * setRequestAllowance before the dialog is shown.
     */
    public static HRTeamworkInputRequestAllowanceDialog newInstance(IHRRequestTMW_Diary request) {
        HRTeamworkInputRequestAllowanceDialog fragment = new HRTeamworkInputRequestAllowanceDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(HRTeamworkInputRequestAllowanceDialog.REQUEST_TAG, request);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setEmployee(HRRequestEmployeeDetailTMW employee) {
        this.employee = employee;
    }

    public void setRequestAllowance(IHRWorkflowRequestUI requestAllowance) {
        this.requestAllowance = requestAllowance;
    }

    /**
     * Keeps the two setter-supplied objects in the MemoryBundle instead of the Bundle, so they
     * come back through onRestoreMemoryData after recreation.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(EMPLOYEE_TAG, this.employee);
        outState.put(REQUEST_ALLOWANCE_TAG, this.requestAllowance);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle previousState) {
        super.onRestoreMemoryData(previousState);
        this.employee = (HRRequestEmployeeDetailTMW) previousState.get(EMPLOYEE_TAG);
        this.requestAllowance = (IHRWorkflowRequestUI) previousState.get(REQUEST_ALLOWANCE_TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSaveRequestAllowanceListener)
            this.listener = (OnSaveRequestAllowanceListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so a request saved by onSaveInstanceState wins over the
        // original arguments.
        if (savedInstanceState != null) {
            this.request = savedInstanceState.getParcelable(HRTeamworkInputRequestAllowanceDialog.REQUEST_TAG);
        } else if (this.getArguments() != null) {
            this.request = this.getArguments().getParcelable(HRTeamworkInputRequestAllowanceDialog.REQUEST_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(HRTeamworkInputRequestAllowanceDialog.REQUEST_TAG, this.request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.dialog_teamwork_diary_detail_request_allowance,
                        container, false);

        // These views are held as fields because onViewCreated, the menu handler and the save job
        // use them later.
        this.requestView = inflatedView.findViewById(R.id.parent_request_view);
        this.errorView = inflatedView.findViewById(R.id.error_description);
        this.employeeInfo = inflatedView.findViewById(R.id.requests_allowance_employee);
        this.toolbar = inflatedView.findViewById(R.id.request_allowance_toolbar);
        this.toolbar.setTitle(R.string.request_allowance);
        // Both the save and the close menu items come from this menu, and onViewCreated wires up
        // their handling.
        this.toolbar.inflateMenu(R.menu.menu_teamwork_request_allowance);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.requestView.setRequest(this.requestAllowance);
        // For a read-only request (canChange false) the save item is hidden, so the user can only
        // close the dialog.
        this.toolbar.getMenu().findItem(R.id.teamwork_request_allowance_save).setVisible(this.requestAllowance.canChange());
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.teamwork_request_allowance_save) {
                    // Moving focus onto the request view first lets a field that is still being
                    // edited give up focus before validation and change detection run.
                    requestView.requestFocus();
                    // A save with no changes does nothing, and no message is shown.
                    if (requestView.validateRequiredFields(getView()) && requestView.hasChanges()) {
                        saveAndSendAsync();
                    }
                } else if (item.getItemId() == R.id.teamwork_request_allowance_close) {
                    // With no changes the dialog closes directly, and the listener is not told;
                    // onCloseRequestAllowance is called only after the user confirms that unsaved
                    // data may be discarded.
                    if(requestView.hasChanges()){
                        PositiveNegativeGenericMessageDialogFragment dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning,
                                R.string.teamwork_request_allowance_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
                        dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                listener.onCloseRequestAllowance();
                                if (getDialog() != null)
                                    getDialog().dismiss();
                            }

                            // Choosing no leaves the dialog open with its edits intact.
                            @Override
                            public void onNegativeResponse() {

                            }
                        });
                        dialogFragment.show(getChildFragmentManager() , "unsavedDataFragment");
                    }else {
                        if (getDialog() != null)
                            getDialog().dismiss();
                    }
                }
                return false;
            }
        });

        // The banner is shown only when the request already carries an error, and its text comes
        // from getErrorSE filled into a new errorInfo.
        this.errorView.setVisibility(this.requestAllowance.hasRequestError() ? View.VISIBLE : View.GONE);
        this.errorView.setText(this.requestAllowance.hasRequestError() ? this.requestAllowance.getErrorSE(new errorInfo()).getInfos() : "");

        this.employeeInfo.setText(this.employee.getSbjInfo().getFriendlyFullName(this.requireContext()));
    }

    /**
     * Sizes the window to half the screen width on every resume, for example 960 px on a 1920
     * px-wide display, with height wrapping the content. From API 30 (R) the width comes from the
     * display's real metrics; below that it comes from the resource metrics.
     */
    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = this.requireContext().getDisplay();
            if(display != null)
                display.getRealMetrics(displayMetrics);
        } else {
            displayMetrics = this.requireContext().getResources().getDisplayMetrics();
        }
        int dialogWidth = (int) (displayMetrics.widthPixels * 0.5);
        WindowManager.LayoutParams layoutParams = this.getDialog().getWindow().getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    /**
     * Runs the save off the main thread. Each step is tried only if the one before it succeeded:
     * validateReason runs only when validateRequest passes, and the request is sent only if
     * creating it left currentResult all OK. One errorInfo collects the failures from every step.
     */
    private void saveAndSendAsync() {
        SimpleAsyncJob<errorInfo> job = new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle parameters, errorInfo currentResult) {
                if (requestAllowance.validateRequest(currentResult) && requestAllowance.validateReason(currentResult)) {
                    requestAllowance.createRequest(currentResult);
                    if (currentResult.isAllOk()) {
                        HRRequestAllowanceTMW.doSendAllowance(requestAllowance,currentResult);
                    }
                }
                return currentResult;
            }

            @Override
            public void onJobExecuted(errorInfo info) {
                // On success the host is notified before the dialog is dismissed. On failure the
                // dialog stays open and every collected error is shown in a child message dialog.
                if (info.isAllOk()) {
                    listener.onSaveRequestAllowance();
                    Toast.makeText(getContext(),R.string.teamwork_request_allowance_saved,Toast.LENGTH_LONG).show();
                    HRTeamworkInputRequestAllowanceDialog.this.getDialog().dismiss();
                } else {
                    GenericMessageDialogFragment errorMessageFragment = GenericMessageDialogFragment.newInstance(getContext().getString(R.string.error), info.toString(getContext()));
                    errorMessageFragment.show(getChildFragmentManager(), "errorDialog");
                }
            }
        };

        // The starting result handed to the job manager, which arrives in onExecuteInBackground as
        // currentResult.
        errorInfo errInfo = new errorInfo();
        AsyncJobManager.create(this, new Bundle(), job, errInfo).execute();


    }


    /**
     * The host Activity implements this interface; onAttach picks it up by checking the Context.
     */
    public interface OnSaveRequestAllowanceListener {
        void onSaveRequestAllowance();

        void onCloseRequestAllowance();
    }
}
