/*
 * Shows how one entity's consumption and budget balances compare over a date range, using four
 * linked data grids: a main offset grid, a row-totals grid, a column-totals grid and a corner
 * grid. The entity and range come in through newInstance arguments and are read back in onCreate
 * or through the memory-bundle hooks. Once the view exists, loadList fetches balances and entity
 * tuples on a background task and fills the main adapter first. The three totals adapters are fed
 * from values the main adapter computed, so they must be filled after it.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HRBalanceTMWLister;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterOffset;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalColumn;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalRow;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalRowXColumn;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewOffset;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewTotalColumn;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewTotalRow;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewTotalRowxColumn;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class HRTeamworkRequestsBalanceOffsetListFragment extends HRFragment {

    /**
     * These keys are shared by the arguments bundle, the saved-state bundle and the memory bundle,
     * so renaming one breaks restoring from the others.
     */
    private static final String ENTITY_BALANCE_TAG = "entityBalance";
    private static final String FILTER_BALANCE_DATE_RANGE_TAG = "filterBalance";

    /**
     * The offset grid is the scroll master; the total grids follow its scrolling through the
     * attachments made in onCreateView.
     */
    private TMWBalanceDetailViewOffset balanceDetailGridViewHours;
    private TMWBalanceDetailViewTotalRow balanceDetailGridViewTotalRow;
    private TMWBalanceDetailViewTotalColumn balanceDetailGridViewTotalColumn;
    private TMWBalanceDetailViewTotalRowxColumn balanceDetailGridViewTotalRowXColumn;

    /**
     * These adapters are replaced on every loadList call, and the running task fills whichever
     * instances the fields hold when onPostExecute runs.
     */
    private TeamworkBalanceDataGridAdapterOffset gridHoursAdapter;
    private TeamworkBalanceDataGridAdapterTotalRow gridTotalRowAdapter;
    private TeamworkBalanceDataGridAdapterTotalColumn gridTotalColumnAdapter;
    private TeamworkBalanceDataGridAdapterTotalRowXColumn gridTotalRowXColumnAdapter;

    /**
     * Entity and range are the inputs to every lister query. Entity must be non-null by
     * onPostExecute, because its entity type is read there.
     */
    private HREntity entity;
    private HRDateRange rangeDate;

    /**
     * Putting both values in the arguments bundle lets a fragment recreated by the system get them
     * back in onCreate.
     */
    public static HRTeamworkRequestsBalanceOffsetListFragment newInstance(HREntity entity, HRDateRange rangeDate) {
        HRTeamworkRequestsBalanceOffsetListFragment fragment = new HRTeamworkRequestsBalanceOffsetListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ENTITY_BALANCE_TAG, entity);
        bundle.putParcelable(FILTER_BALANCE_DATE_RANGE_TAG, rangeDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments when it holds the entity; otherwise a restored
        // fragment takes the entity and range it was first created with.
        if (savedInstanceState != null && savedInstanceState.containsKey(ENTITY_BALANCE_TAG)) {
            entity = savedInstanceState.getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = savedInstanceState.getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        } else if (getArguments() != null) {
            entity = getArguments().getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = getArguments().getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View result = inflater.inflate(R.layout.fragment_teamwork_balance_detail_offset, container, false);
        Resources res = getContext().getResources();
        // One decorator is shared by all four grids so they have the same transparent background,
        // border width and theme stroke color.
        DataGridDecorator dataDecorator= new DataGridDecorator();
        dataDecorator.setBackgroundColor(Color.TRANSPARENT);
        dataDecorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
        dataDecorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));



        balanceDetailGridViewHours = (TMWBalanceDetailViewOffset)result.findViewById(R.id.balance_detail_cons_bdg_offset);
        balanceDetailGridViewHours.init(200,100, dataDecorator);

        balanceDetailGridViewTotalRow = (TMWBalanceDetailViewTotalRow) result.findViewById(R.id.balance_detail_row_total);
        balanceDetailGridViewTotalRow.init(200,100, dataDecorator);

        balanceDetailGridViewTotalColumn = (TMWBalanceDetailViewTotalColumn) result.findViewById(R.id.balance_detail_column_total);
        // The two column-total grids pass 60 as the second init value, where the offset and
        // row-total grids pass 100.
        balanceDetailGridViewTotalColumn.init(200,60, dataDecorator);

        balanceDetailGridViewTotalRowXColumn = (TMWBalanceDetailViewTotalRowxColumn) result.findViewById(R.id.balance_detail_row_column_total);
        balanceDetailGridViewTotalRowXColumn.init(200, 60, dataDecorator);

        // Horizontal scrolling of the offset grid is mirrored by the column-total grid and
        // vertical scrolling by the row-total grid. The column-total grid then passes its vertical
        // scrolling on to the corner grid.
        balanceDetailGridViewHours.attachGridWithHorizontalScroll(balanceDetailGridViewTotalColumn, false, false);
        balanceDetailGridViewHours.attachGridWithVerticalScroll(balanceDetailGridViewTotalRow, false, false);

        balanceDetailGridViewTotalColumn.attachGridWithVerticalScroll(balanceDetailGridViewTotalRowXColumn, false, false);




        return result;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle data) {
        // Entity and range are stored under the same keys used for the arguments.
        super.onSaveMemoryData(data);
        data.put(ENTITY_BALANCE_TAG, entity);
        data.put(FILTER_BALANCE_DATE_RANGE_TAG, rangeDate);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle data) {
        super.onRestoreMemoryData(data);
        // The casts assume these keys hold an HREntity and an HRDateRange. Anything else stored
        // there throws ClassCastException.
        entity = (HREntity)data.get(ENTITY_BALANCE_TAG);
        rangeDate = (HRDateRange)data.get(FILTER_BALANCE_DATE_RANGE_TAG);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        gridHoursAdapter = new TeamworkBalanceDataGridAdapterOffset(getContext());
        gridTotalRowAdapter = new TeamworkBalanceDataGridAdapterTotalRow();
        gridTotalColumnAdapter = new TeamworkBalanceDataGridAdapterTotalColumn(getContext());
        gridTotalRowXColumnAdapter= new TeamworkBalanceDataGridAdapterTotalRowXColumn();
        // Loading starts only after the views exist, because onPostExecute writes straight into
        // the grid view fields set in onCreateView.
        loadList();

    }

    public void loadList() {

        // A detached fragment has no context for the adapter constructors and no grids to fill, so
        // the call does nothing.
        if(!isAdded())
            return;
        // Fresh adapters on each call keep a reload from mixing in values computed for earlier
        // data.
        gridHoursAdapter = new TeamworkBalanceDataGridAdapterOffset(getContext());
        gridTotalRowAdapter = new TeamworkBalanceDataGridAdapterTotalRow();
        gridTotalColumnAdapter = new TeamworkBalanceDataGridAdapterTotalColumn(getContext());
        gridTotalRowXColumnAdapter = new TeamworkBalanceDataGridAdapterTotalRowXColumn();

        AsyncObservableTask<Void, Void, DataHolder> readTask = new AsyncObservableTask<Void, Void, DataHolder>() {
            @Override
            protected DataHolder doInBackground(Void... voids) {
                // The four queries share one errorInfo instance.
                errorInfo error = new errorInfo();
                DataHolder dataHolder = new DataHolder();
                // Consumption and budget are each queried twice with the same entity and range:
                // once for the balance rows and once for the entity tuples that label them.
                dataHolder.consList = HRBalanceTMWLister.getBalanceByMainEntityAndType(entity, IHRBalanceTMW.AdjustmentType.Cons, rangeDate, error);
                dataHolder.tupleCons = HRBalanceTMWLister.getEntitiesByType(entity, IHRBalanceTMW.AdjustmentType.Cons, rangeDate, error);
                dataHolder.budgetList = HRBalanceTMWLister.getBalanceByMainEntityAndType(entity, IHRBalanceTMW.AdjustmentType.Budget, rangeDate, error);
                dataHolder.tupleBudget = HRBalanceTMWLister.getEntitiesByType(entity, IHRBalanceTMW.AdjustmentType.Budget, rangeDate, error);
                return dataHolder;
            }

            @Override
            protected void onPostExecute(DataHolder data){
                super.onPostExecute(data);
                // The main adapter must be complete before any totals adapter reads from it.
                // setTupleByOffset takes no arguments, so it comes after both tuple setters, and
                // setOffsetData is given both balance lists.
                gridHoursAdapter.setMainEntityType(entity.getEntityType());
                gridHoursAdapter.setConsData(data.consList);
                gridHoursAdapter.setBudgetData(data.budgetList);
                gridHoursAdapter.setTupleByCons(data.tupleCons);
                gridHoursAdapter.setTupleByBudget((data.tupleBudget));
                gridHoursAdapter.setTupleByOffset();
                gridHoursAdapter.setOffsetData(data.consList,data.budgetList);
                balanceDetailGridViewHours.setAdapter(gridHoursAdapter);
                // One fixed row and one fixed column keep the header cells in place while the body
                // scrolls.
                balanceDetailGridViewHours.setFixedCol(1);
                balanceDetailGridViewHours.setFixedRow(1);
                // Rows and columns are recomputed after the adapter and fixed counts are set, then
                // the grid is redrawn.
                balanceDetailGridViewHours.invalidateRowsColumns();
                balanceDetailGridViewHours.invalidate();

                // The row-total grid takes the raw tuples from the query but the offset tuples,
                // row totals, row count and per-column sums from the main adapter.
                gridTotalRowAdapter.setTupleCons(data.tupleCons);
                gridTotalRowAdapter.setTupleBudget(data.tupleBudget);
                gridTotalRowAdapter.setTupleOffset(gridHoursAdapter.getTupleByOffset());
                gridTotalRowAdapter.setConTotalRow(gridHoursAdapter.getConsRowTotal());
                gridTotalRowAdapter.setBudgetTotalRow(gridHoursAdapter.getBudgetRowTotal());
                gridTotalRowAdapter.setOffsetTotalRow(gridHoursAdapter.getOffsetRowTotal());
                gridTotalRowAdapter.setTotalRowNumber(gridHoursAdapter.getRowCount());
                gridTotalRowAdapter.setTotalRowCons(gridHoursAdapter.getRowCons());
                gridTotalRowAdapter.setTotalRowBudget(gridHoursAdapter.getRowBudget());
                gridTotalRowAdapter.setTotalBudgetRowByColumn(gridHoursAdapter.getSumColumnBudget());
                gridTotalRowAdapter.setTotalConsRowByColumn(gridHoursAdapter.getSumColumnCons());
                balanceDetailGridViewTotalRow.setAdapter(gridTotalRowAdapter);
                // Only a fixed row is set here; this grid follows the offset grid vertically
                // rather than having its own header column.
                balanceDetailGridViewTotalRow.setFixedRow(1);
                balanceDetailGridViewTotalRow.invalidateRowsColumns();
                balanceDetailGridViewTotalRow.invalidate();

                // getColumnMaxText(0) passes the main grid's first-column text so the column-total
                // grid can match its width.
                gridTotalColumnAdapter.setOffsetColumnTotal(gridHoursAdapter.getOffsetColumnTotal());
                gridTotalColumnAdapter.setPercentageOffsetColumnTotal(gridHoursAdapter.getPercentageOffsetColumnTotal());
                gridTotalColumnAdapter.setMaxTextByTuple(gridHoursAdapter.getColumnMaxText(0));
                balanceDetailGridViewTotalColumn.setAdapter(gridTotalColumnAdapter);
                balanceDetailGridViewTotalColumn.setFixedCol(1);
                balanceDetailGridViewTotalColumn.invalidateRowsColumns();
                balanceDetailGridViewTotalColumn.invalidate();
                // The column-total and corner grids are scrolled to the same row so they stay
                // aligned.
                balanceDetailGridViewTotalColumn.scrollToRow(4, false);

                // The corner grid reads its sum from the column-totals adapter, so it must be
                // filled after that adapter has its data.
                gridTotalRowXColumnAdapter.setTotalRowByColumns(gridTotalColumnAdapter.getSumRowColumn());
                gridTotalRowXColumnAdapter.setTotalBudgetRowByColumn(gridHoursAdapter.getSumColumnBudget());
                balanceDetailGridViewTotalRowXColumn.setAdapter(gridTotalRowXColumnAdapter);
                balanceDetailGridViewTotalRowXColumn.invalidate();
                balanceDetailGridViewTotalRowXColumn.scrollToRow(4, false);

            }
        };
        // The task is registered with the fragment before it is started.
        registerAsyncTask(readTask);
        readTask.execute();
    }

    /**
     * Carries the four query results from the background thread to onPostExecute. The fields start
     * as empty lists but are overwritten by whatever the lister calls return.
     */
    private static class DataHolder {

        List<HRBalanceTMW> consList = new ArrayList<HRBalanceTMW>();
        List<HREntitiesTupleTMW> tupleCons = new ArrayList<HREntitiesTupleTMW>();
        List<HRBalanceTMW> budgetList = new ArrayList<HRBalanceTMW>();
        List<HREntitiesTupleTMW> tupleBudget = new ArrayList<HREntitiesTupleTMW>();

    }

}
