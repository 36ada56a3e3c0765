/*
 * Editor for a general financial transaction: it reuses AbsFinancialTransactionEditorFragment as
 * it is and supplies only the insert and edit button captions; the base class chooses between
 * them.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.os.Bundle;

import com.renvalor.hruilib.R;

public class FinancialTransactionFinancialTransactionEditorFragment extends AbsFinancialTransactionEditorFragment {
    /**
     * Stores the new-or-edit flag under isNewItem in the arguments bundle, the same key the other
     * editors use.
     */
    public static FinancialTransactionFinancialTransactionEditorFragment newInstance(boolean newItem) {

        Bundle args = new Bundle();
        args.putBoolean("isNewItem", newItem);

        FinancialTransactionFinancialTransactionEditorFragment fragment = new FinancialTransactionFinancialTransactionEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getInsertFinancialTransactionButtonText() {
        return R.string.htr_financial_transactions_financial_transaction_insert_action;
    }

    @Override
    protected int getEditFinancialTransactionButtonText() {
        return R.string.htr_financial_transactions_financial_transaction_edit_action;
    }
}
