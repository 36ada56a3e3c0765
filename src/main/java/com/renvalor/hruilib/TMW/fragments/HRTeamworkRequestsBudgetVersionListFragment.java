/*
 * Loads and shows, in a data grid, budget requests and their detail rows for the request handed to
 * the fragment. The request is kept across recreation through the arguments bundle and saved
 * state. Once the view exists, loadListData builds a filter in the background from the request's
 * main entity and date range. It then chains into refreshRequestList, which fetches the matching
 * requests and their detail rows and hands both lists to the grid adapter. The two tasks share the
 * filter, requests and requestsDetailData fields, and updateFilter lets callers swap the filter
 * and reload.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.hrobjects.GTL.HRBudgetTMW;
import com.renvalor.hrobjects.GTL.HRBudgetTMWLister;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMWLister;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkBudgetVersionDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetVersionDataGridAdapter;
import com.renvalor.hruilib.TMW.views.TMWBudgetVersionGridView;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class HRTeamworkRequestsBudgetVersionListFragment extends HRFragment {

    private TeamworkBudgetVersionDataGridAdapter adapter;

    /**
     * Detail rows of every listed request, appended in request order; rebuilt on the background
     * thread in each refresh and read in onPostExecute.
     */
    private List<HRRequestBudgetDetailTMW> requestsDetailData;
    /**
     * Requests returned by the lister for the current filter, assigned on the background thread.
     */
    private List<HRRequestTMW_Budget> requests;
    /**
     * Shared by both tasks; onViewCreated creates an empty one when null so the filter task can
     * read its request status.
     */
    private HRRequestTMWFilter filter;
    private TMWBudgetVersionGridView budgetVersionGridView;
    /**
     * Seeds the filter with its company, entity type, entity value and date range.
     */
    private HRRequestTMW_Budget request;

    private static final String REQUEST_BUDGET = "requestBudget";

    /**
     * Cleared by the first request of the first refresh, so the budget refill below runs at most
     * once per fragment instance; it is not put in saved state, so a recreated fragment starts
     * with it true again.
     */
    private boolean oneTimeTask = true;

    /**
     * Stores the request in the arguments bundle, which onCreate reads back.
     */
    public static HRTeamworkRequestsBudgetVersionListFragment newInstance(HRRequestTMW_Budget request) {

        HRTeamworkRequestsBudgetVersionListFragment fragment = new HRTeamworkRequestsBudgetVersionListFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_BUDGET, request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments; if neither is present, request stays null.
        if (savedInstanceState != null) {

            request = savedInstanceState.getParcelable(REQUEST_BUDGET);
        } else if (getArguments() != null) {

            request = getArguments().getParcelable(REQUEST_BUDGET);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putParcelable(REQUEST_BUDGET, request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teamwork_request_budget_versions, container, false);

        Resources resources = getContext().getResources();
        DataGridDecorator gridDecorator = new DataGridDecorator();
        // A color int of 0 is fully transparent in Android's ARGB form.
        gridDecorator.setBackgroundColor(0);
        gridDecorator.setBorderWidth(resources.getDimension(R.dimen.sheet_cell_border_width));
        gridDecorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));

        budgetVersionGridView = view.findViewById(R.id.budget_versions_grid);
        budgetVersionGridView.init(100, 100, gridDecorator);
        budgetVersionGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_COLUMNS);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A filter already set on this instance, for example through updateFilter, is kept when
        // the view is recreated.
        if (this.filter == null)
            this.filter = new HRRequestTMWFilter();

        budgetVersionGridView.setOnCellClickListener(new TMWBudgetVersionGridView.OnRequestClickListener() {

            @Override
            public void onRequestClick(HRRequestTMW_Budget request) {

                Intent intent = new Intent(getContext(), HRTeamworkBudgetVersionDetailActivity.class);
                intent.putExtra("budgetRequestTag", request);
                // Started from the host activity, so the result for this request code goes to that
                // activity's onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, 39305);
            }
        });

        // The adapter stays detached until a refresh succeeds and hands it the data.
        this.adapter = new TeamworkBudgetVersionDataGridAdapter();

        this.loadListData();
    }

    private void loadListData() {

        // Yields a new filter, or null when the main entity lookup reports an error.
        AsyncObservableTask<Void, Void, HRRequestTMWFilter> loadFilterTask = new AsyncObservableTask<Void, Void, HRRequestTMWFilter>() {

            @Override
            protected HRRequestTMWFilter doInBackground(Void... voids) {

                errorInfo error = new errorInfo();
                HRRequestTMWFilter requestFilter = new HRRequestTMWFilter();

                HREntity requestEntity = new HREntity();
                requestEntity.setCompanyId(request.getCompanyId());
                requestEntity.setEntityType(request.getEntityTypeId());
                requestEntity.setEntityValue(request.getEntityValue());
                // The company, type and value set above are the keys of the lookup; success is
                // read from error right after.
                requestEntity.getByPrimaryKey(error);

                if (error.isAllOk()) {
                    requestFilter.setDateRange(request.getRange());
                    requestFilter.setMainEntity(requestEntity);
                } else {

                    requestFilter = null;
                }

                return requestFilter;
            }

            @Override
            protected void onPostExecute(HRRequestTMWFilter result) {

                super.onPostExecute(result);

                // The result is null when the main entity lookup failed, and then the current
                // filter is kept and no refresh is started.
                if (result == null) return;
                // Carries over the request status from the current filter, since the new one holds
                // only entity and range.
                result.setRequestStatus(filter.getRequestStatus());
                filter = result;
                refreshRequestList();
            }
        };

        this.registerAsyncTask(loadFilterTask);
        loadFilterTask.execute();
    }

    public void refreshRequestList() {

        AsyncObservableTask<Void, Void, errorInfo> task = new AsyncObservableTask<Void, Void, errorInfo>() {

            // Created on the UI thread in onPreExecute and dismissed in onPostExecute, whatever
            // the outcome.
            DelayedProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

                progressDialog = new DelayedProgressDialog(getContext());
                progressDialog.setMessage(getString(R.string.teamwork_budget_request_loading));
                // The user cannot dismiss the dialog while the load runs.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected errorInfo doInBackground(Void... voids) {

                errorInfo error = new errorInfo();

                requests = HRRequestTMWLister.getAllRequestsBudgetWithVersion(filter, error);

                requestsDetailData = new ArrayList<>();
                for (HRRequestTMW_Budget request : requests) {

                    // True only for the first request of the first refresh.
                    if (oneTimeTask) {

                        oneTimeTask = false;

                        // When a refill is needed, the stored detail rows of the request are
                        // deleted and rebuilt from each budget's working table, with the row
                        // indices chained. For example, the first budget starts at 0, and if its
                        // fill leaves its row index at 12, the next budget starts at 12.
                        if (HRBudgetTMWLister.needToRefillBudgetByRequest(request, error)) {
                            HRRequestBudgetDetailTMW requestDetail = new HRRequestBudgetDetailTMW();
                            requestDetail.setReqNumber(request.getReqNumber());
                            requestDetail.deleteByRequest(error);

                            int lastRowIndex = 0;
                            HRBudgetTMWLister.BudgetInputDataHolder budgetTMWLister = HRBudgetTMWLister.getBudgetByRequest(request, error);
                            for (HRBudgetTMW budgetTMW : budgetTMWLister.getData()){

                                // Stops at the first failure; the error check after the refill
                                // then ends the request loop as well.
                                if (!error.isAllOk()) break;

                                budgetTMW.setRowIndex(lastRowIndex);
                                budgetTMW.fillWorkingTable(error);
                                lastRowIndex = budgetTMW.getRowIndex();
                            }
                        }
                    }
                    // Each step checks error and breaks, so one failure stops all later requests
                    // and the error is returned to onPostExecute.
                    if (!error.isAllOk()) break;
                    List<HRRequestBudgetDetailTMW> requestDetails = HRRequestBudgetDetailTMW.getDetailFromRequest(request, error);

                    // Adding at the current size appends, so rows keep the order of the requests.
                    requestsDetailData.addAll(requestsDetailData.size(), requestDetails);

                    if (!error.isAllOk()) break;

                    // Clears the dirty flag of the monthly, weekly and daily budgets of the
                    // request in that order, each step running only if the one before it
                    // succeeded.
                    HRBudgetTMW_Monthly budgetMonthly = new HRBudgetTMW_Monthly();
                    budgetMonthly.setReqNumber(request.getReqNumber());
                    budgetMonthly.updateDirtyElementFlagByRequest(false, error);

                    if (!error.isAllOk()) break;

                    HRBudgetTMW_Weekly budgetWeekly = new HRBudgetTMW_Weekly();
                    budgetWeekly.setReqNumber(request.getReqNumber());
                    budgetWeekly.updateDirtyElementFlagByRequest(false, error);

                    if (!error.isAllOk()) break;

                    HRBudgetTMW_Daily budgetDaily = new HRBudgetTMW_Daily();
                    budgetDaily.setReqNumber(request.getReqNumber());
                    budgetDaily.updateDirtyElementFlagByRequest(false, error);
                }

                return error;
            }

            @Override
            protected void onPostExecute(errorInfo error) {

                super.onPostExecute(error);

                // Dismissed before the error check, so the dialog also closes when the load fails.
                progressDialog.dismiss();

                // On failure the grid keeps whatever it showed before.
                if (error.isAllOk()) {

                    adapter.setRequestsBudget(requests);
                    adapter.setRequestsBudgetData(requestsDetailData);
                    // The adapter is set again on each refresh, and the grid recomputes its rows
                    // and columns before it redraws.
                    budgetVersionGridView.setAdapter(adapter);
                    budgetVersionGridView.invalidateRowsColumns();
                    budgetVersionGridView.invalidate();
                }
            }
        };

        registerAsyncTask(task);
        task.execute();
    }

    /**
     * Replaces the current filter and reloads at once. Any filter built by loadListData that is
     * still pending replaces this one when it completes, keeping its request status.
     */
    public void updateFilter(HRRequestTMWFilter filter) {

        this.filter = filter;
        // Starts a new refresh even while an earlier one runs; each refresh reassigns requests and
        // requestsDetailData.
        refreshRequestList();
    }
}
