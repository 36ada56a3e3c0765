/*
 * Shows balance figures for one main entity over a date range in two data grids, a detail grid and
 * a separate total-row grid. The sender name given to newInstance selects which adjustment
 * category is queried. onCreateView only styles and initialises the grids. onViewCreated then
 * creates the adapters and starts loadList, whose background task fetches balances and entity
 * tuples and whose onPostExecute fills both adapters. The total-row grid is fed with totals
 * computed by the detail adapter, so it is filled second.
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
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalRow;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailView;
import com.renvalor.hruilib.TMW.views.TMWBalanceDetailViewTotalRow;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class HRTeamworkRequestsBalanceDetailListFragment extends HRFragment {
    private static final String FILTER_BALANCE_DATE_RANGE_TAG = "filterBalance";
    private static final String ENTITY_BALANCE_TAG = "entityBalance";

    private static final String SENDER_TAG = "sender";

    /**
     * The sender belongs to this instance and is kept in the arguments, so it survives
     * recreation.
     */
    private String sender;
    private HREntity entity;
    private HRDateRange rangeDate;

    /**
     * Sender values recognised by loadList; each maps to one adjustment category.
     */
    private static final String INTEGRATION_TAG = "integrationTab";
    private static final String ARREARS_TAG = "arrearsTab";
    private static final String ADJUSTMENT_TAG = "adjustmentTab";

    /**
     * Detail grid view. Its adapter, gridAdapter, also computes the totals that the total-row grid
     * shows.
     */
    private TMWBalanceDetailView balanceDetailGridView;
    private TMWBalanceDetailViewTotalRow balanceDetailGridViewTotalRow;
    private TeamworkBalanceDataGridAdapter gridAdapter;
    private TeamworkBalanceDataGridAdapterTotalRow gridAdapterTotalRow;

    public HRTeamworkRequestsBalanceDetailListFragment() {
    }

    public static HRTeamworkRequestsBalanceDetailListFragment newInstance(HREntity entity, HRDateRange validDateRange, String fragmentName) {
        HRTeamworkRequestsBalanceDetailListFragment fragment = new HRTeamworkRequestsBalanceDetailListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ENTITY_BALANCE_TAG, entity);
        args.putParcelable(FILTER_BALANCE_DATE_RANGE_TAG, validDateRange);
        args.putString(SENDER_TAG, fragmentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            sender = getArguments().getString(SENDER_TAG);
        }
        // Saved state is used only if it actually holds the entity key. Otherwise the arguments
        // are read again, so a state bundle without these keys does not leave both fields null.
        if (savedInstanceState!=null && savedInstanceState.containsKey(ENTITY_BALANCE_TAG)) {
            entity = savedInstanceState.getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = savedInstanceState.getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        } else if (getArguments()!=null) {
            entity = getArguments().getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = getArguments().getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_balance_detail_list, container, false);

        final Resources resources = this.getContext().getResources();

        // One decorator, with a transparent background and a theme-colored border, is shared by
        // both grids so they look alike.
        DataGridDecorator dataGridDecorator = new DataGridDecorator();
        dataGridDecorator.setBackgroundColor(Color.TRANSPARENT);
        dataGridDecorator.setBorderWidth(resources.getDimension(R.dimen.sheet_cell_border_width));
        dataGridDecorator.setBorderColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorComponentStroke));

        // Both grid views are initialised with the same sizes and decorator before any adapter
        // exists; the adapters are attached later in onPostExecute.
        balanceDetailGridView=(TMWBalanceDetailView) view.findViewById(R.id.balance_detail_grid);
        balanceDetailGridView.init(200, 100,dataGridDecorator);
        balanceDetailGridViewTotalRow=(TMWBalanceDetailViewTotalRow) view.findViewById(R.id.balance_detail_grid_total_row);
        balanceDetailGridViewTotalRow.init(200, 100,dataGridDecorator);

        return view;
}

    @Override
    protected void onSaveMemoryData(MemoryBundle data) {
        super.onSaveMemoryData(data);
        // Entity and range are also kept in the MemoryBundle, and onRestoreMemoryData casts them
        // back to their types.
        data.put(ENTITY_BALANCE_TAG, entity);
        data.put(FILTER_BALANCE_DATE_RANGE_TAG, rangeDate);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle data) {
        super.onRestoreMemoryData(data);
        entity = (HREntity) data.get(ENTITY_BALANCE_TAG);
        rangeDate = (HRDateRange) data.get(FILTER_BALANCE_DATE_RANGE_TAG);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters are created here, before loadList, because onPostExecute dereferences them;
        // loadList must not complete before this point.
        this.gridAdapter = new TeamworkBalanceDataGridAdapter(this.getContext());
        this.gridAdapterTotalRow = new TeamworkBalanceDataGridAdapterTotalRow();
        loadList();
    }
    public void loadList() {
        AsyncObservableTask<Void, Void, DataHolder> task = new AsyncObservableTask<Void, Void, DataHolder>() {

            @Override
            protected DataHolder doInBackground(Void... params) {
                errorInfo err = new errorInfo();

                // Stays null when sender matches none of the three tab names, and that null is
                // passed to both listers.
                IHRBalanceTMW.AdjustmentType totalCategory = null;
                DataHolder balanceData = new DataHolder();

                // sender must be non-null, because a switch on a null String throws
                // NullPointerException. For example, "arrearsTab" selects Arrear.
                switch (sender) {
                    case INTEGRATION_TAG:
                        totalCategory = IHRBalanceTMW.AdjustmentType.Internal;
                        break;
                    case ARREARS_TAG:
                        totalCategory = IHRBalanceTMW.AdjustmentType.Arrear;
                        break;
                    case ADJUSTMENT_TAG:
                        totalCategory = IHRBalanceTMW.AdjustmentType.Adjustment;
                        break;
                    default: break;
                }

                // Both queries use the same entity, category, range and errorInfo.
                balanceData.balanceData = HRBalanceTMWLister.getBalanceByMainEntityAndType(entity, totalCategory, rangeDate, err);
                balanceData.tupleData = HRBalanceTMWLister.getEntitiesByType(entity,totalCategory,rangeDate,err);

                return balanceData;
            }

            @Override
            protected void onPostExecute(DataHolder result) {
                super.onPostExecute(result);

                // entity must be non-null here. The main entity type is set before the tuple and
                // balance data.
                gridAdapter.setMainEntityType(entity.getEntityType());
                gridAdapter.setTuple(result.tupleData);
                gridAdapter.setBalanceData(result.balanceData);
                balanceDetailGridView.setAdapter(gridAdapter);
                // Sets one fixed column and one fixed row, then recomputes rows and columns from
                // the new adapter.
                balanceDetailGridView.setFixedCol(1);
                balanceDetailGridView.setFixedRow(1);
                balanceDetailGridView.invalidateRowsColumns();

                balanceDetailGridView.invalidate();

                gridAdapterTotalRow.setTuple(result.tupleData);
                // Totals are read from gridAdapter after its balance data is set, so this block
                // must stay after the one above.
                gridAdapterTotalRow.setGenericTotalRow(gridAdapter.getTotalRow());
                gridAdapterTotalRow.setTotalRowByColumn(gridAdapter.getSumColumnTotalsGeneric());
                balanceDetailGridViewTotalRow.setAdapter(gridAdapterTotalRow);
                balanceDetailGridViewTotalRow.setFixedCol(1);
                balanceDetailGridViewTotalRow.setFixedRow(1);
                balanceDetailGridViewTotalRow.invalidateRowsColumns();

                balanceDetailGridView.invalidate();
            }
        };

        // Registered with the fragment's base class before it is executed.
        registerAsyncTask(task);
        task.execute();
    }

    /**
     * Carries both lister results from the background thread to onPostExecute. The empty lists are
     * only defaults that doInBackground overwrites.
     */
    private static class DataHolder {
        List<HREntitiesTupleTMW> tupleData;
        List<HRBalanceTMW> balanceData;

        public DataHolder() {
            tupleData = new ArrayList<>();
            balanceData = new ArrayList<>();
        }
    }
}
