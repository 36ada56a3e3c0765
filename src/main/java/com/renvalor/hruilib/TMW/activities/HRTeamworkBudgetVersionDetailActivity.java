/*
 * Edits one budget version taken from the intent, with version details in the master pane and an
 * editable list of its entries in the detail pane. If the request allows changes, the toolbar
 * offers an input dialog and a save action. The dialog's data set reaches the list through
 * onUpdate. Saving runs in the background: for a new version it first fetches the next request
 * number and replaces the request, then writes the list's data sets in one database transaction.
 * After a successful commit it sends the request to the server, and on success it returns
 * RESULT_OK and finishes. Pressing back with unsaved changes asks for confirmation before
 * resetting and leaving.
 */
package com.renvalor.hruilib.TMW.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.dblib.DbContext;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkBudgetSendTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetVersionDetailFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetVersionDetailListFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetVersionInputFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

public class HRTeamworkBudgetVersionDetailActivity extends HRLoggedAppActivity implements HRTeamworkRequestsBudgetVersionInputFragment.OnUpdateTemplateListener {

    private static final String BUDGET_DETAIL_FRAGMENT_TAG          = "budgetDetailFragment";
    private static final String BUDGET_DETAIL_INPUT_FRAGMENT_TAG    = "budgetDetailInputFragment";
    private static final String BUDGET_DETAIL_LIST_FRAGMENT_TAG     = "budgetDetailListFragment";

    /**
     * Has the same string value as the budget detail screen's BUDGET_REQUEST_EXTRA_TAG.
     */
    public static final String BUDGET_VERSION_REQUEST_EXTRA_TAG = "budgetRequestTag";
    private HRTeamworkRequestsBudgetVersionDetailFragment budgetDetailFragment;
    private HRTeamworkRequestsBudgetVersionDetailListFragment budgetVersionDetailListFragment;

    /**
     * Null if the intent lacks the extra; in that case no menu is inflated.
     */
    private HRRequestTMW_Budget request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFixedHomeIndicator(HOME_INDICATOR_BACK);

        if (getIntent() != null) {
            request = getIntent().getParcelableExtra(BUDGET_VERSION_REQUEST_EXTRA_TAG);
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("teamworkBudget");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setTitle(R.string.teamwork_budget_requests_edit);
    }

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);

        // The add and save items appear only when a request is present and getAllowModify is true.
        if (request != null && request.getAllowModify()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_teamwork_budget_version_detail, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for this screen's two items and lets the superclass decide for any other
        // item.
        boolean handled = true;
        if (item.getItemId() == R.id.teamwork_budget_add_model) {
            HRTeamworkRequestsBudgetVersionInputFragment versionInputFragment = HRTeamworkRequestsBudgetVersionInputFragment.newInstance(request);
            versionInputFragment.setOnUpdateTemplateListener(this);
            // Relies on the list fragment that onCreateFragments created; the dialog is given the
            // list's current tuples before it opens.
            versionInputFragment.setCurrentTupleList(budgetVersionDetailListFragment.getTupleList());
            versionInputFragment.show(getSupportFragmentManager(), BUDGET_DETAIL_INPUT_FRAGMENT_TAG);
        } else if (item.getItemId() == R.id.teamwork_budget_save_model) {
            saveData();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected boolean isFixedLayout() {
        return true;
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        if (budgetDetailFragment == null) {
            budgetDetailFragment = HRTeamworkRequestsBudgetVersionDetailFragment.newInstance(request);
            displayMasterFragment(budgetDetailFragment, BUDGET_DETAIL_FRAGMENT_TAG);
        }
        if (budgetVersionDetailListFragment == null) {
            budgetVersionDetailListFragment = HRTeamworkRequestsBudgetVersionDetailListFragment.newInstance(request);
            displayDetailFragment(budgetVersionDetailListFragment, BUDGET_DETAIL_LIST_FRAGMENT_TAG);
        }
    }

    @Override
    protected float getFixedMasterDetailRatio() {
        return 0.2f;
    }

    @Override
    protected boolean getSaveAsLastUsed() {
        return false;
    }

    @Override
    public void onUpdate(TeamworkBudgetInputDataSet dataSet) {
        // Forwards the data set produced by the input dialog to the list fragment.
        budgetVersionDetailListFragment.onUpdate(dataSet);
    }

    @Override
    public void onBackPressed() {
        // With pending changes, the positive answer resets the data sets and then leaves. The
        // negative answer keeps the user on the screen.
        if (budgetVersionDetailListFragment.hasPendingModification()) {
            PositiveNegativeGenericMessageDialogFragment dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_budget_version_detail_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    resetData(true);
                }

                @Override
                public void onNegativeResponse() {
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "unsavedDataFragment");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a non-cancelable progress dialog while the list fragment resets its data sets off the
     * UI thread. With performBack true it calls the superclass's onBackPressed directly, so this
     * class's pending-change check does not run again.
     */
    private void resetData(final boolean performBack) {
        AsyncObservableTask<Void, Void, errorInfo> asyncTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            DelayedProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = new DelayedProgressDialog(HRTeamworkBudgetVersionDetailActivity.this);
                progressDialog.setMessage(getString(R.string.teamwork_budget_template_reset));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo result = new errorInfo();
                budgetVersionDetailListFragment.resetDataSets(result);
                return result;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);

                progressDialog.dismiss();
                if (performBack) {
                    HRTeamworkBudgetVersionDetailActivity.super.onBackPressed();
                }
            }
        };
        // Each task is registered with the base class before it is executed.
        registerAsyncTask(asyncTask);
        asyncTask.execute();
    }

    private void saveData() {
        AsyncObservableTask<Void, Void, errorInfo> asyncTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            DelayedProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = new DelayedProgressDialog(HRTeamworkBudgetVersionDetailActivity.this);
                progressDialog.setMessage(getString(R.string.teamwork_budget_request_sending));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo result = new errorInfo();
                // A new version first gets its request number and is then replaced. Each step
                // returns on its first error, and both steps run before the transaction begins.
                if (request.isNewVersion()) {
                    request.getNextBudgetRequestNumber(result);
                    if (!result.isAllOk()) {
                        return result;
                    }
                    request.doReplace(result);
                    if (!result.isAllOk()) {
                        return result;
                    }
                }
                // The transaction wraps only saveDataSets: if any step leaves an error in result,
                // the work is rolled back into the same result object.
                DbContext.get().beginTransaction(result);
                if (result.isAllOk()) {
                    budgetVersionDetailListFragment.saveDataSets(result);
                }
                if (result.isAllOk()) {
                    DbContext.get().commit(result);
                } else {
                    DbContext.get().rollBack(result);
                }
                return result;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);
                // The server send starts only after the local commit succeeded. The progress
                // dialog stays up during the send and is dismissed in the callback.
                if (errorInfo.isAllOk()) {
                    // Data has been saved correctly, now tries to send it to the server
                    GTL_TeamworkBudgetSendTask sendTask = new GTL_TeamworkBudgetSendTask();
                    sendTask.setRequest(request);
                    sendTask.setOnBudgetCallback(new GTL_TeamworkBudgetSendTask.OnSendBudgetCallback() {
                        @Override
                        public void onSendBudgetCallback(errorInfo result) {
                            progressDialog.dismiss();
                            // The pending flag is cleared whether or not the send succeeds,
                            // because the data was already committed locally.
                            budgetVersionDetailListFragment.resetHasPendingModification();
                            if (result.isAllOk()) {
                                //All have been done fine
                                Toast.makeText(getApplicationContext(), R.string.teamwork_budget_successfully_sent, Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                // RESULT_OK is what makes HRTeamworkBudgetDetailActivity refresh
                                // its version list.
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), result.toString(getApplicationContext()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    registerAsyncTask(sendTask);
                    // The request's range is passed as the send task's execution argument.
                    sendTask.execute(request.getRange());
                } else {
                    // On a local failure the dialog closes, the error is shown as a toast and the
                    // screen stays open for another try.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), errorInfo.toString(getApplicationContext()), Toast.LENGTH_SHORT).show();
                }
            }
        };
        registerAsyncTask(asyncTask);
        asyncTask.execute();
    }
}
