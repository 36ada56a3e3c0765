/*
 * Shows a budget request's version detail as a grid of entity tuples, opens an input dialog when a
 * tuple is tapped and asks for confirmation before removing one on long press. The request comes
 * from the newInstance arguments or from saved state, and onViewCreated builds the adapter and the
 * in-memory collections before loadRequestList reads the data in the background and binds it to
 * the grid. Edits come back through onUpdate, which stores the dataset by tuple identifier, raises
 * the pending flag and reloads. Deletions change only deletedTuples and the adapter until the host
 * calls saveDataSets, and resetDataSets rebuilds working detail rows for edited tuples from stored
 * budget data. The collections are created in onViewCreated, so the public methods that use them
 * need the view to exist first.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.GTL.HRBudgetTMW;
import com.renvalor.hrobjects.GTL.HRBudgetTMWLister;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetVersionDetailDataGridAdapter;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet;
import com.renvalor.hruilib.TMW.views.TMWBudgetVersionDetailGridView;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HRTeamworkRequestsBudgetVersionDetailListFragment extends HRFragment implements TMWBudgetVersionDetailGridView.OnVersionDetailListener, HRTeamworkRequestsBudgetVersionInputFragment.OnUpdateTemplateListener {

    /**
     * One key serves the arguments bundle, the saved instance state and the memory bundle, so all
     * three carry the request the same way.
     */
    private static final String REQUEST_BUDGET = "requestBudget";
    private HRRequestTMW_Budget request;

    private static final String BUDGET_DETAIL_INPUT_FRAGMENT_TAG = "budgetDetailInputFragment";

    private TMWBudgetVersionDetailGridView budgetVersionGridView;
    private TeamworkBudgetVersionDetailDataGridAdapter adapter;

    /**
     * Datasets edited in the input dialog, keyed by the main tuple's unique identifier, so a later
     * edit of the same tuple replaces the earlier one.
     */
    private SparseArray<TeamworkBudgetInputDataSet> dataSetByTuple;
    /**
     * Tuples removed by long press whose budget rows stay in storage until saveDataSets deletes
     * them.
     */
    private List<HREntitiesTupleTMW> deletedTuples;
    /**
     * Maps a deleted tuple's identifier to its adapter position at deletion time; saveDataSets
     * checks only the keys.
     */
    private Map<Integer, Integer> tuplesIndexByIdentifier;

    /**
     * Set only by onUpdate and cleared only by resetHasPendingModification; long-press deletions
     * leave it unchanged.
     */
    private boolean hasPendingModification = false;

    public static HRTeamworkRequestsBudgetVersionDetailListFragment newInstance(HRRequestTMW_Budget data) {
        HRTeamworkRequestsBudgetVersionDetailListFragment fragment = new HRTeamworkRequestsBudgetVersionDetailListFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_BUDGET, data);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved state wins over the arguments when it holds the request; otherwise a
        // recreated fragment takes the one it was first created with.
        if (savedInstanceState != null && savedInstanceState.containsKey(REQUEST_BUDGET)) {
            request = savedInstanceState.getParcelable(REQUEST_BUDGET);
        }
        else if (getArguments() != null) {
            request = getArguments().getParcelable(REQUEST_BUDGET);
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle param) {
        super.onSaveMemoryData(param);

        param.put(REQUEST_BUDGET, request);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle param) {
        super.onRestoreMemoryData(param);

        request = (HRRequestTMW_Budget) param.get(REQUEST_BUDGET);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_request_budget_version_detail, container, false);

        Resources r = getContext().getResources();

        DataGridDecorator decorator = new DataGridDecorator();
        decorator.setBackgroundColor(Color.TRANSPARENT);
        decorator.setBorderWidth(r.getDimension(R.dimen.sheet_cell_border_width));
        decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));

        budgetVersionGridView = (TMWBudgetVersionDetailGridView) view.findViewById(R.id.budget_versions_grid);
        budgetVersionGridView.setOnVersionDetailListener(this);
        budgetVersionGridView.init(100, 100, decorator);
        budgetVersionGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_COLUMNS);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These are rebuilt with every new view, so edits and deletions not yet saved are dropped
        // when the view is recreated.
        adapter = new TeamworkBudgetVersionDetailDataGridAdapter();
        dataSetByTuple = new SparseArray<>();
        deletedTuples = new ArrayList<>();
        tuplesIndexByIdentifier = new TreeMap<>();

        loadRequestList();
    }

    public void loadRequestList() {
        AsyncObservableTask<Void, Void, DataHolder> task = new AsyncObservableTask<Void, Void, DataHolder>() {
            @Override
            protected DataHolder doInBackground(Void... params) {
                // One errorInfo collects errors from all three reads, and the holder reaches
                // onPostExecute whatever it records.
                errorInfo error = new errorInfo();

                DataHolder ret = new DataHolder();

                // The tuples read from the request are passed to diff together with deletedTuples,
                // so pending deletions are part of what the grid's tuple list is built from.
                ret.tuples = HREntitiesTupleTMW.diff(HRRequestBudgetDetailTMW.getAllEntitiesTupleTMW(request, error), deletedTuples);
                ret.columnTotals = HRRequestBudgetDetailTMW.getDetailFromRequest(request, error);
                ret.budgetData = HRRequestBudgetDetailTMW.getDetailByTupleFromRequest(request, error);

                return ret;
            }

            @Override
            protected void onPostExecute(DataHolder dataHolder) {
                super.onPostExecute(dataHolder);
                // The adapter is refilled and set again, and both rows/columns and drawing are
                // invalidated, so the grid follows a changed tuple count as well as changed
                // values.
                adapter.setMainEntityType(request.getEntityTypeId());
                adapter.setTuples(dataHolder.tuples);
                adapter.setRequestBudgetData(dataHolder.budgetData, request);
                adapter.setColumnTotals(dataHolder.columnTotals);

                budgetVersionGridView.setAdapter(adapter);
                budgetVersionGridView.invalidateRowsColumns();
                budgetVersionGridView.invalidate();
            }
        };
        registerAsyncTask(task);

        task.execute();
    }

    @Override
    public void onUpdate(TeamworkBudgetInputDataSet dataset) {
        // The dataset is stored before the reload, so the next tap on the same tuple hands the
        // edited dataset back to the dialog.
        hasPendingModification = true;
        addDataSetToMap(dataset);
        loadRequestList();
    }

    /**
     * Returns null until onViewCreated has created the adapter.
     */
    public List<HREntitiesTupleTMW> getTupleList() {
        if (adapter != null) {
            return adapter.getTupleList();
        }
        return null;
    }

    public void addDataSetToMap(TeamworkBudgetInputDataSet dataset) {
        dataSetByTuple.put(dataset.getMainTuple().getUniqueIdentifier(), dataset);
    }

    /**
     * Returns null for a tuple not edited since the view was created; each fetch also clears the
     * dataset's own pending-modification state.
     */
    public TeamworkBudgetInputDataSet getDataSetByTuple(HREntitiesTupleTMW tuple) {
        if (dataSetByTuple.get(tuple.getUniqueIdentifier()) != null) {
            TeamworkBudgetInputDataSet dataset = dataSetByTuple.get(tuple.getUniqueIdentifier());
            dataset.resetPendingModification();
            return dataset;
        }
        return null;
    }

    public void saveDataSets(errorInfo error) {
        // The SparseArray is walked by index, and get(keyAt(i)) yields the value stored at that
        // position.
        for (int i=0; i < dataSetByTuple.size(); ++i) {
            TeamworkBudgetInputDataSet dataset = dataSetByTuple.get(dataSetByTuple.keyAt(i));
            if (dataset != null) {

                // Se l'elemento è tra gli eliminati, ma è tornato (quindi è stato modificato), lo inserisco ritorno tra gli esistenti.
                if (tuplesIndexByIdentifier.containsKey(dataset.getMainTuple().getUniqueIdentifier())) {
                    // The stored value is a position in the adapter's list, not in deletedTuples,
                    // so the deleted tuple is removed as an object instead.
                    deletedTuples.remove(dataset.getMainTuple());
                    tuplesIndexByIdentifier.remove(dataset.getMainTuple().getUniqueIdentifier());
                    // Runs only for a tuple that was both edited and long-press deleted, after it
                    // has been taken out of the deletion lists so the loop below does not delete
                    // its rows.
                    dataset.marksDataSetToDelete();
                }

                // Errors add up in the caller's errorInfo and the loop goes on to the next
                // dataset.
                dataset.saveData(error);
            }
        }

        // Se c'è stata qualche eliminazione...
        for (HREntitiesTupleTMW delTuple: deletedTuples) {
            // Each tuple still pending deletion loses its monthly, weekly and daily rows for this
            // request number, with no error check between the three calls.
            new HRBudgetTMW_Monthly().deleteByRequestNumberAndTuple(request.getReqNumber(), delTuple, error);
            new HRBudgetTMW_Weekly().deleteByRequestNumberAndTuple(request.getReqNumber(), delTuple, error);
            new HRBudgetTMW_Daily().deleteByRequestNumberAndTuple(request.getReqNumber(), delTuple, error);
        }
        // Clearing both collections keeps a second save from repeating the same deletions.
        deletedTuples.clear();
        tuplesIndexByIdentifier.clear();
    }

    /**
     * For each edited dataset, reads its stored budget, deletes the tuple's working detail rows
     * and inserts them again with new row numbers; neither dataSetByTuple nor the pending flag is
     * cleared.
     */
    public void resetDataSets(errorInfo error) {
        HRRequestBudgetDetailTMW reqBudgetDetail = new HRRequestBudgetDetailTMW();

        for (int i=0; i < dataSetByTuple.size(); ++i) {
            TeamworkBudgetInputDataSet dataset = dataSetByTuple.get(dataSetByTuple.keyAt(i));
            if (dataset != null) {
                HRBudgetTMWLister.BudgetInputDataHolder data = HRBudgetTMWLister.getBudgetByRequestTuple(request, dataset.getMainTuple(), error);
                // Resetto (cancello) non solo i dati di budget, ma anche i dettagli.

                reqBudgetDetail.setReqNumber(request.getReqNumber());
                reqBudgetDetail.deleteDetailByTuple(dataset.getMainTuple(), error);

                // Ri-effettuate l'insert dei dettagli
                int indexRow = reqBudgetDetail.getNextRowNumber(error);
                // An error here ends the whole reset, leaving earlier datasets already rebuilt and
                // later ones untouched.
                if (!error.isAllOk())
                    return;

                for (HRBudgetTMW element: data.getData()) {
                    // Rows are numbered on from getNextRowNumber: if it returns 5, the first
                    // element starts at 5 and each later one starts where fillWorkingTable left
                    // the previous one.
                    element.setRowIndex(indexRow);

                    // Checked before each fill, so a failure stops the remaining elements of this
                    // tuple.
                    if (!error.isAllOk()) {
                        break;
                    }

                    element.fillWorkingTable(error);
                    indexRow = element.getRowIndex();
                }
            }
        }
    }

    public boolean hasPendingModification() {
        return hasPendingModification;
    }

    public void resetHasPendingModification() {
        hasPendingModification = false;
    }

    @Override
    public void onClick(final HREntitiesTupleTMW tuple) {
        // A new dialog is built on each tap with this fragment as listener, so its result comes
        // back through onUpdate.
        HRTeamworkRequestsBudgetVersionInputFragment fragment = HRTeamworkRequestsBudgetVersionInputFragment.newInstance(request);
        fragment.setOnUpdateTemplateListener(this);
        fragment.setDataSet(getDataSetByTuple(tuple));
        fragment.setSelectedTuple(tuple);
        fragment.show(getChildFragmentManager(), BUDGET_DETAIL_INPUT_FRAGMENT_TAG);
    }

    @Override
    public void onLongClick(final HREntitiesTupleTMW tuple) {
        // The deletion happens only after the user confirms; a negative answer does nothing.
        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_budget_version_detail_template_delete, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                deletedTuples.add(tuple);
                // The position is recorded before removeTuple, while the tuple is still in the
                // adapter.
                tuplesIndexByIdentifier.put(tuple.getUniqueIdentifier(), adapter.getIndexOfTuple(tuple));
                adapter.removeTuple(tuple);
                // Totals are recalculated without a background reload, so the grid reflects the
                // removal at once.
                adapter.recalculateTotals();

                budgetVersionGridView.setAdapter(adapter);
                budgetVersionGridView.invalidateRowsColumns();
                budgetVersionGridView.invalidate();
            }

            @Override
            public void onNegativeResponse() {

            }
        });
        fragment.show(getChildFragmentManager(), "askToDeleteFragment");
    }

    /**
     * Carries the three lists read in doInBackground to onPostExecute on the UI thread.
     */
    public static class DataHolder {
        List<HREntitiesTupleTMW> tuples;
        List<HRRequestBudgetDetailTMW> budgetData;
        List<HRRequestBudgetDetailTMW> columnTotals;
    }
}
