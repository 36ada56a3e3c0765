/*
 * Shows the allowance requests of the currently selected employee for one teamwork diary request
 * in a vertical list, and lets the user add, open or delete them. Loading, preparing a new request
 * and deleting each run as a createAsyncJobManager job, and their results go to the list adapter
 * or to a dialog. The add button is visible only while the selected employee is locked by the
 * current user, and this is checked again after every reload. Row taps and delete taps arrive
 * through the adapter's click listener, which this fragment implements.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRRequestAllowanceUI;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkRequestAllowanceAdapter;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputRequestAllowanceDialog;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

public class HRTeamworkRequestAllowanceFragment extends HRTeamworkDiaryDetailFragment implements TeamworkRequestAllowanceAdapter.OnRequestAllowanceClickListener {

    private TeamworkRequestAllowanceAdapter adapter;
    private TextView addRequestAllowance;
    private RecyclerView requestAllowanceList;
    private static final String INPUT_REQUEST_ALLOWANCE_DIALOG_FRAGMENT_TAG = "inputRequestAllowanceDialogFragment";

    public HRTeamworkRequestAllowanceFragment() {
    }

    /**
     * Stores the diary request under the key "request"; the field request used throughout this
     * class is declared outside it.
     */
    public static HRTeamworkRequestAllowanceFragment newInstance(IHRRequestTMW_Diary request) {
        HRTeamworkRequestAllowanceFragment fragment = new HRTeamworkRequestAllowanceFragment();
        Bundle args = new Bundle();
        args.putParcelable("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateViewFromDatasets() {
        // Reloads only when an employee is selected, because the listing query needs that
        // employee's identifier.
        if (getSelectedEmployee()!=null) {
            refreshRequestsAllowance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teamwork_request_allowance, container, false);

        addRequestAllowance = view.findViewById(R.id.request_allowance_add);
        // Hidden unless an employee is selected and locked by the current user; the null check
        // comes first, so isLockedByMe is never called on null.
        addRequestAllowance.setVisibility((getSelectedEmployee()!=null && getSelectedEmployee().isLockedByMe()) ? View.VISIBLE : View.GONE);
        addRequestAllowance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null makes openDetailDialog create a new request instead of editing an
                // existing one.
                openDetailDialog(null);
            }
        });

        requestAllowanceList = view.findViewById(R.id.request_allowance_list);

        // Whether rows offer modification comes from the diary request and is fixed when the view
        // is created.
        adapter = new TeamworkRequestAllowanceAdapter(request.getAllowModify());
        adapter.setOnRequestAllowanceClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        requestAllowanceList.setLayoutManager(layoutManager);
        requestAllowanceList.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        requestAllowanceList.setAdapter(adapter);

        requestAllowanceList = view.findViewById(R.id.request_allowance_list);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getSelectedEmployee()!=null) {
            refreshRequestsAllowance();
        }
    }

    /**
     * Loads the employee's allowance requests in the background and replaces the adapter contents.
     * The add button's visibility is computed again because the lock may have changed since the
     * view was built.
     */
    private void refreshRequestsAllowance() {
        errorInfo err = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<IHRRequestAllowanceUI>>() {
            @Override
            public List<IHRRequestAllowanceUI> onExecuteInBackground(Bundle args, errorInfo err) {
                return HRRequestAllowanceTMW.list(request, getSelectedEmployee().getEmpIdent(), err);
            }

            @Override
            public void onJobExecuted(List<IHRRequestAllowanceUI> data) {
                addRequestAllowance.setVisibility(getSelectedEmployee().isLockedByMe() ? View.VISIBLE : View.GONE);

                // Clearing before adding makes each reload a full replacement rather than an
                // append.
                adapter.clearItems();
                adapter.addItems(data);
            }
        }, err).execute();
    }

    private void openDetailDialog(final IHRWorkflowRequestUI requestAllowance) {

        errorInfo err = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHRWorkflowRequestUI>() {
            @Override
            public IHRWorkflowRequestUI onExecuteInBackground(Bundle args, errorInfo err) {
                // For null, a new request is created for the selected employee and the logged-in
                // user. An existing request is passed through unchanged, so both paths reach
                // createDialog the same way.
                return requestAllowance==null ? HRRequestAllowanceTMW.factoryNew(request, getSelectedEmployee().getEmpIdent(), HRAppBasket.get().getLoggedUser().getUserId(), err) : requestAllowance;
            }

            @Override
            public void onJobExecuted(IHRWorkflowRequestUI data) {
                createDialog(data);
            }
        },err).execute();
    }

    private void createDialog(IHRWorkflowRequestUI requestAllowance) {
        // The dialog gets the diary request, the employee and the request to edit, and is shown on
        // the child fragment manager under a fixed tag.
        HRTeamworkInputRequestAllowanceDialog fragment = HRTeamworkInputRequestAllowanceDialog.newInstance(request);
        fragment.setEmployee(getSelectedEmployee());
        fragment.setRequestAllowance(requestAllowance);
        fragment.show(getChildFragmentManager(), INPUT_REQUEST_ALLOWANCE_DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void onClick(IHRRequestAllowanceUI requestAllowance) {
        openDetailDialog(requestAllowance);
    }

    /**
     * Asks for confirmation. On OK it cancels the request and then sends it, refreshing the list
     * on success or showing the error text in a short toast.
     */
    @Override
    public void onDeleteClick(final IHRRequestAllowanceUI requestAllowance) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete)
                .setMessage(R.string.hr_request_allowance_alert_delete_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final errorInfo err = new errorInfo();
                        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
                            @Override
                            public errorInfo onExecuteInBackground(Bundle args, errorInfo err) {
                                requestAllowance.doUserCancel(err);
                                // Sending is attempted only if the user cancel reported no error,
                                // so a failed cancel never reaches doSendAllowance. The errorInfo
                                // is returned as the job result and carries either failure to
                                // onJobExecuted.
                                if(err.isAllOk()) {
                                    HRRequestAllowanceTMW.doSendAllowance(requestAllowance, err);
                                }
                                return err;
                            }

                            @Override
                            public void onJobExecuted(errorInfo data) {
                                if(data.isAllOk()) {
                                    refreshRequestsAllowance();
                                } else {
                                    Toast.makeText(getContext(), data.toString(getContext()), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, err).execute();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog and changes nothing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
