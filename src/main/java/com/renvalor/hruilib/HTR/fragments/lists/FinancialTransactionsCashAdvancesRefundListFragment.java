/*
 * Shows the refunds of cash advances by binding AbsFinancialTransactionsListFragment to
 * HTRReportFinancialTransactionMgrByReportHead. Here the fragment supplies just two hooks: the
 * adapter that draws the rows and the string resource for the add button.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;

import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportHead;
import com.renvalor.hruilib.HTR.adapters.AbsFinancialTransactionsAdapter;
import com.renvalor.hruilib.HTR.adapters.FinancialTransactionsCashAdvancesRefundAdapter;
import com.renvalor.hruilib.R;

/**
 * Questa fragment rappresenta la lista delle restituzioni degli anticipi di cassa.
 */
public class FinancialTransactionsCashAdvancesRefundListFragment extends AbsFinancialTransactionsListFragment<HTRReportFinancialTransactionMgrByReportHead> {

    /**
     * Used to create a new instance of this fragment
     */
    public static FinancialTransactionsCashAdvancesRefundListFragment newInstance() {
        // No argument is stored; the Bundle is left empty.
        Bundle args = new Bundle();
        FinancialTransactionsCashAdvancesRefundListFragment fragment = new FinancialTransactionsCashAdvancesRefundListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AbsFinancialTransactionsAdapter newAdapter() {
        // A new adapter instance is created on every call.
        return new FinancialTransactionsCashAdvancesRefundAdapter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getAddFinancialTransactionButtonText() {
        // Returns a string resource id, not the text itself.
        return R.string.htr_financial_transactions_cash_advance_refund_add_action;
    }
}
