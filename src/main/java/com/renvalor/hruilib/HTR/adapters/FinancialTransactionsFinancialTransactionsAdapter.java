/*
 * Supplies the two string resources AbsFinancialTransactionsAdapter asks subclasses for, choosing
 * the financial transaction texts for the no-date and delete-action slots.
 */
package com.renvalor.hruilib.HTR.adapters;

import androidx.annotation.StringRes;

import com.renvalor.hruilib.R;

public class FinancialTransactionsFinancialTransactionsAdapter extends AbsFinancialTransactionsAdapter {

    @Override
    protected @StringRes int getNoDateText() { return R.string.htr_financial_transactions_financial_transactions; }

    @Override
    protected @StringRes int getDeleteActionText() { return R.string.htr_financial_transactions_financial_transaction_delete_action; }
}
