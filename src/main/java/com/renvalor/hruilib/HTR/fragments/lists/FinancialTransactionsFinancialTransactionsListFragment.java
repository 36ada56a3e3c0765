/*
 * Shows the financial transactions of a travel by binding AbsFinancialTransactionsListFragment to
 * HTRReportFinancialTransactionMgrByReportTravel. Here the fragment supplies just two hooks: the
 * adapter that draws the rows and the string resource for the add button.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;

import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportTravel;
import com.renvalor.hruilib.HTR.adapters.AbsFinancialTransactionsAdapter;
import com.renvalor.hruilib.HTR.adapters.FinancialTransactionsFinancialTransactionsAdapter;
import com.renvalor.hruilib.R;

/**
 * Questa fragment rappresenta la lista delle transazioni finanziarie di un viaggio.
 */
public class FinancialTransactionsFinancialTransactionsListFragment extends AbsFinancialTransactionsListFragment<HTRReportFinancialTransactionMgrByReportTravel> {

    /**
     * Used to create a new instance of this fragment
     */
    public static FinancialTransactionsFinancialTransactionsListFragment newInstance() {
        // No argument is stored; the Bundle is left empty.
        Bundle args = new Bundle();
        FinancialTransactionsFinancialTransactionsListFragment fragment = new FinancialTransactionsFinancialTransactionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AbsFinancialTransactionsAdapter newAdapter() {
        // A new adapter instance is created on every call.
        return new FinancialTransactionsFinancialTransactionsAdapter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getAddFinancialTransactionButtonText() {
        // Returns a string resource id, not the text itself.
        return R.string.htr_financial_transactions_financial_transaction_add_action;
    }
}
