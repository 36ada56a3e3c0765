/*
 * Lists the arrears of the currently selected employee and lets the user add, edit and delete
 * them. Loading runs as a background job through HRArrearsTMWLister, and the results replace the
 * adapter's contents. Adding and editing open an input activity for a result, and every result
 * reloads the list. Deleting asks for confirmation, removes the entry locally, sends the change
 * for the request's date range, then reloads. The request and the employee selection come from the
 * base class and the datasets shared by the host.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRArrearsTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRArrearsTMWLister;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_ArrearsSendTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkArrearsAdapter;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputArrearsDialog;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

public class HRTeamworkArrearsFragment extends HRTeamworkDiaryDetailFragment implements TeamworkArrearsAdapter.OnArrearsClickListener {
    private RecyclerView arrearsList;
    private TeamworkArrearsAdapter adapter;
    private TextView addArrears;

    /**
     * onActivityResult does not compare against this code, so any returning activity triggers a
     * reload.
     */
    public static final int INPUT_ARREARS_REQUEST_CODE = 1243;

    /**
     * Only the request is stored, so the base onCreate reads the missing view type and modify flag
     * from arguments as 0 and false.
     */
    public static HRTeamworkArrearsFragment newInstance(IHRRequestTMW_Diary requestTMW) {
        HRTeamworkArrearsFragment f = new HRTeamworkArrearsFragment();

        Bundle args = new Bundle();
        args.putParcelable(REQUEST_TAG, requestTMW);
        f.setArguments(args);

        return f;
    }

    /**
     * Reloads only when an employee is selected; with no selection the current list is left
     * untouched.
     */
    @Override
    public void updateViewFromDatasets() {
        if(getSelectedEmployee() != null) {
            refreshArrears();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retValue = inflater.inflate(R.layout.fragment_teamwork_arrears, container, false);

        addArrears = (TextView) retValue.findViewById(R.id.arrears_add);
        // The add button shows only for a selected employee that isLockedByMe reports true for;
        // the null check comes first so isLockedByMe is never called on null.
        addArrears.setVisibility(getSelectedEmployee() != null && getSelectedEmployee().isLockedByMe() ? View.VISIBLE : View.GONE);
        addArrears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null makes openDetailDialog start the input activity with no existing
                // arrears, i.e. for a new entry.
                openDetailDialog(null);
            }
        });

        arrearsList = (RecyclerView) retValue.findViewById(R.id.arrears_list);

        // Relies on request having been set in the base onCreate, which runs before onCreateView.
        adapter = new TeamworkArrearsAdapter(request.getAllowModify());
        adapter.setOnArrearsClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        arrearsList.setLayoutManager(manager);
        arrearsList.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        arrearsList.setAdapter(adapter);

        arrearsList = (RecyclerView) retValue.findViewById(R.id.arrears_list);

        return retValue;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load is started here, after onCreateView has created addArrears and the
        // adapter that onJobExecuted writes to.
        if(getSelectedEmployee() != null) {
            refreshArrears();
        }
    }

    private void refreshArrears() {
        errorInfo error = new errorInfo();
        SimpleAsyncJob<List<HRArrearsTMW>> job = new SimpleAsyncJob<List<HRArrearsTMW>>() {
            @Override
            public List<HRArrearsTMW> onExecuteInBackground(Bundle parameters, errorInfo error) {
                // Re-reads the selection when the background work runs, so it lists for whichever
                // employee is selected at that moment.
                return HRArrearsTMWLister.list(request, getSelectedEmployee().getEmpIdent(), error);
            }

            @Override
            public void onJobExecuted(List<HRArrearsTMW> arrearsTMWS) {
                // Button visibility is recomputed on every load because the lock state may differ
                // from when the view was built; clear then add replaces the list rather than
                // appending.
                addArrears.setVisibility(getSelectedEmployee().isLockedByMe() ? View.VISIBLE : View.GONE);
                adapter.clearItems();
                adapter.addItems(arrearsTMWS);
            }
        };

        // The error holder goes to the base class's job manager along with the job.
        createAsyncJobManager(job, error).execute();
    }

    private void openDetailDialog(IHRArrearsTMW arrears) {
        // The existing entry is cast to the concrete HRArrearsTMW that the intent helper takes; an
        // arrears of another implementation would throw ClassCastException.
        startActivityForResult(HRTeamworkInputArrearsDialog.getIntent(getContext(), getSelectedEmployee(), (arrears != null ? (HRArrearsTMW)arrears : null), request), INPUT_ARREARS_REQUEST_CODE);
    }

    @Override
    public void onClick(IHRArrearsTMW arrears) {
        openDetailDialog(arrears);
    }

    @Override
    public void onDeleteClick(final IHRArrearsTMW arrears) {
        // The deletion waits for a yes/no confirmation; a negative answer does nothing.
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.delete, R.string.teamwork_arrears_delete_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                errorInfo error = new errorInfo();
                // doRemove reports through error, and the change is sent only when that error is
                // all OK; otherwise just a toast is shown.
                arrears.doRemove(error);

                if(error.isAllOk()) {
                    GTL_ArrearsSendTask arrearsSend = new GTL_ArrearsSendTask();
                    arrearsSend.RegisterCallback(new GTL_ArrearsSendTask.SendArrearsCallback() {
                        @Override
                        public void onSendArrears(errorInfo error) {
                            // After a successful send a toast is shown and the list reloads from
                            // the server.
                            Toast.makeText(getContext(), R.string.teamwork_arrears_error_deleted, Toast.LENGTH_LONG).show();
                            refreshArrears();
                        }

                        @Override
                        public void onErrorSendArrears(errorInfo error) {
                            // On a send failure the error text is shown in a dialog and the list
                            // is not reloaded.
                            GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(getString(R.string.error), error.toStringUI(getContext()));
                            dialog.show(getChildFragmentManager(), "showErrorFragment");
                        }
                    });

                    registerAsyncTask(arrearsSend);
                    // The removal is sent for the request's date range.
                    arrearsSend.execute(request.getRange());
                } else {
                    Toast.makeText(getContext(), R.string.teamwork_arrears_error_deleting, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNegativeResponse() {

            }
        });
        dialog.show(this.getChildFragmentManager(), "unsavedDataFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for any request or result code, including a cancelled dialog, as long as an
        // employee is selected.
        updateViewFromDatasets();
    }
}
