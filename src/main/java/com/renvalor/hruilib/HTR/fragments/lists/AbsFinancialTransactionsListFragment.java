/*
 * Abstract base for a financial-transaction list screen. onCreateView inflates the layout, puts
 * the subclass's adapter from newAdapter() into a vertical RecyclerView and looks up the add
 * button. initViews then routes delete, tap and add actions to the inherited deleteItem,
 * openDetail and addNewItem. bindData fills the adapter from getItems() and shows the button only
 * when the manager allows adding. Subclasses supply the adapter and the button text, and
 * onCreateView must run before initViews and bindData because both use the fields it sets.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hruilib.HTR.adapters.AbsFinancialTransactionsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

public abstract class AbsFinancialTransactionsListFragment<T extends IHTRReportFinancialTransactionMgr> extends HTRListFragment<T, IHTRReportFinancialTransactionBO> {

    /**
     * Set in onCreateView from newAdapter(); initViews calls setters on it without a null check,
     * so it needs the view to exist first.
     */
    private AbsFinancialTransactionsAdapter adapter;
    private Button addFinancialTransactionButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.htr_fragment_financial_transactions_list, container, false);

        RecyclerView financialTransactionsList = v.findViewById(R.id.travel_financial_transactions_list);
        financialTransactionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = newAdapter();
        financialTransactionsList.setAdapter(adapter);

        addFinancialTransactionButton = v.findViewById(R.id.add_financial_transaction_button);

        return v;
    }

    /**
     * Called on every onCreateView, so a recreated view gets a fresh adapter; it must not return
     * null, because initViews uses it unchecked.
     */
    protected abstract AbsFinancialTransactionsAdapter newAdapter();

    @Override
    protected void initViews(final T manager) {
        adapter.setOnFinancialTransactionItemActionListener(new AbsFinancialTransactionsAdapter.OnFinancialTransactionItemActionListener() {
            @Override
            public void onDeleteFinancialTransaction(IHTRReportFinancialTransactionBO item) {
                deleteItem(item);
            }
        });

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRReportFinancialTransactionBO>() {
            @Override
            public void onItemClick(IHTRReportFinancialTransactionBO item) {
                // A row whose transaction reports canChange() false ignores taps, so read-only
                // entries never open the detail screen.
                if (item.getReportFinancialTransaction().canChange()) {
                    openDetail(item);
                }
            }

            // Long clicks are accepted and do nothing.
            public void onItemLongClick(IHTRReportFinancialTransactionBO item) {
            }
        });
        addFinancialTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });

        // The returned int goes to Button.setText(int), so it is taken as a string resource id.
        addFinancialTransactionButton.setText(getAddFinancialTransactionButtonText());
    }

    protected abstract int getAddFinancialTransactionButtonText();

    @Override
    protected void bindData(T mgr) {
        if (adapter != null) {
            adapter.setItems(getItems());
        }
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
        int visibility = mgr.canAddFinancialTransaction() ? View.VISIBLE : View.GONE;
        addFinancialTransactionButton.setVisibility(visibility);
    }

    /**
     * Takes the items straight from the manager; err_out is never written, so no error is reported
     * from here.
     */
    protected List<? extends IHTRReportFinancialTransactionBO> getItemsFromManager(T mgr, errorInfo err_out) {
        return mgr.getFinancialTransactions();
    }
}
