/*
 * Shows a day's expense report entries in one list and the entries marked deleted in a second
 * list, whose section appears only when there are any, plus an alert shown when the report can no
 * longer be changed. onCreateView only looks up the views. initViews then wires layout managers,
 * dividers, adapters and tap handling for the current day, and bindData fills both adapters from
 * the day's expense report item manager. bindData uses the adapters that initViews creates, so
 * initViews must have run on a live view first. Taps are forwarded, with the day's date, to the
 * inherited onItemSelectedListener.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hruilib.HR1.adapters.HR1ExpenseReportItemsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

public class HR1ExpensesReportFragment extends HR1DayDetailsTabFragment {
    /**
     * Adapter for the live entries; it is created in initViews and refilled on each bindData, so
     * it is null until initViews has run.
     */
    private HR1ExpenseReportItemsAdapter expensesReportListAdapter;

    private RecyclerView expensesReportDeletedItemsList; //  N.B. Deve essere RecyclerView non supportata e non RecyclerViewEmpty
    /**
     * Second adapter of the same type, for deleted entries; it gets no click listener, so tapping
     * a deleted entry does nothing.
     */
    private HR1ExpenseReportItemsAdapter expensesReportDeletedItemsListAdapter;
    private SectionView expensesReportDeletedItemsSection;

    private HRSupportedEmptyRecyclerView expensesReportItemsList;
    private DefaultEmptyView emptyListView;
    private TextView emptyViewAcquired;

    private TextView expenseReportAlertText;

    public HR1ExpensesReportFragment() {
    }

    /**
     * The arguments bundle is empty, so no per-instance data is passed here; the day comes from
     * the inherited getCurrentDayBo.
     */
    public static HR1ExpensesReportFragment newInstance() {
        Bundle args = new Bundle();

        HR1ExpensesReportFragment fragment = new HR1ExpensesReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hr1_fragment_expenses_report, container, false);

        expenseReportAlertText = view.findViewById(R.id.expenses_report_alert_text);
        expensesReportItemsList = view.findViewById(R.id.expenses_report_items_list);
        emptyListView = view.findViewById(R.id.empty_view);
        expensesReportDeletedItemsList = view.findViewById(R.id.expenses_report_deleted_items_list);
        expensesReportDeletedItemsSection = view.findViewById(R.id.expenses_report_deleted_items_section);
        emptyViewAcquired = view.findViewById(R.id.empty_view_acquired);

        return view;
    }

    @Override
    protected void initViews() {
        // Returning here skips creating both adapters, which bindData would then find null.
        if (getView() == null) return;

        // Final so the listeners below can capture it; they keep acting on this day object.
        final IHR1DayBO dayBO = getCurrentDayBo();

        expensesReportItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        expensesReportItemsList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));

        expensesReportListAdapter = new HR1ExpenseReportItemsAdapter(getContext(), true);
        expensesReportItemsList.setAdapter(expensesReportListAdapter);
        expensesReportListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1ExpenseReportItemBO>() {

            @Override
            public void onItemClick(IHR1ExpenseReportItemBO item) {
                // A tap opens the entry only when the entry's owning day still allows changes to
                // its expense report; otherwise it is ignored.
                if (onItemSelectedListener != null && item.getOwner().canChangeExpenseReport()) {
                    onItemSelectedListener.onExpenseReportItemSelected(dayBO.getDate(), item);
                }
            }

            @Override
            public void onItemLongClick(IHR1ExpenseReportItemBO item) {
            }
        });

        expensesReportItemsList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                // Tapping the empty placeholder requests a new entry, but only if the manager
                // allows adding at the moment of the tap.
                if (onItemSelectedListener != null && dayBO.getExpenseReportItemMgr().canAddExpenseReportItem()) {
                    onItemSelectedListener.onNewExpenseReportItemRequested(dayBO.getDate());
                }
            }
        });

        // The placeholder is chosen once, at setup: the clickable empty view for an editable
        // report, the acquired view otherwise. bindData does not revisit this choice.
        expensesReportItemsList.setEmptyView(dayBO.canChangeExpenseReport() ? emptyListView : emptyViewAcquired);


        expensesReportDeletedItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        expensesReportDeletedItemsList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        expensesReportDeletedItemsListAdapter = new HR1ExpenseReportItemsAdapter(getContext(), true);
        expensesReportDeletedItemsList.setAdapter(expensesReportDeletedItemsListAdapter);

        // The alert is the inverse of editability: an editable report hides it (GONE) and a locked
        // one shows it.
        expenseReportAlertText.setVisibility(dayBO.canChangeExpenseReport() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean canAddItem() {
        IHR1DayBO dayBO = getCurrentDayBo();
        return dayBO.getExpenseReportItemMgr().canAddExpenseReportItem();
    }

    @Override
    public void bindData() {
        IHR1DayBO dayBO = getCurrentDayBo();

        expensesReportListAdapter.setItems(dayBO.getExpenseReportItemMgr().getExpenseReportItems());
        expensesReportListAdapter.notifyDataSetChanged();
        // The section hides when there are no deleted entries, e.g. size 0 gives GONE and size 2
        // gives VISIBLE; the adapter below is filled either way.
        expensesReportDeletedItemsSection.setVisibility(dayBO.getExpenseReportItemMgr().getExpenseReportDeletedItems().size() > 0 ? View.VISIBLE : View.GONE);
        expensesReportDeletedItemsListAdapter.setItems(dayBO.getExpenseReportItemMgr().getExpenseReportDeletedItems());
        expensesReportDeletedItemsListAdapter.notifyDataSetChanged();

        // Disables the main list whenever the manager reports that no entry can be added.
        expensesReportItemsList.setEnabled(dayBO.getExpenseReportItemMgr().canAddExpenseReportItem());
    }

    @Override
    public String getType() {
        // Fixed tag for this tab; HR1TimecardFragment returns "timecardType" instead.
        return "expensesReportType";
    }
}
