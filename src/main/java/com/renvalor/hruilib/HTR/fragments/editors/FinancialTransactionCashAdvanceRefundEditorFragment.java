/*
 * Cash advance refund editor: it reuses AbsFinancialTransactionEditorFragment as it is and
 * supplies only the insert and edit button captions; the base class chooses between them.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.os.Bundle;

import com.renvalor.hruilib.R;

public class FinancialTransactionCashAdvanceRefundEditorFragment extends AbsFinancialTransactionEditorFragment {
    /**
     * Stores the new-or-edit flag under isNewItem in the arguments bundle, the same key the other
     * editors use.
     */
    public static FinancialTransactionCashAdvanceRefundEditorFragment newInstance(boolean newItem) {

        Bundle args = new Bundle();
        args.putBoolean("isNewItem", newItem);

        FinancialTransactionCashAdvanceRefundEditorFragment fragment = new FinancialTransactionCashAdvanceRefundEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getInsertFinancialTransactionButtonText() {
        return R.string.htr_financial_transactions_cash_advances_refund_insert_action;
    }

    @Override
    protected int getEditFinancialTransactionButtonText() {
        return R.string.htr_financial_transactions_cash_advances_refund_edit_action;
    }
}
