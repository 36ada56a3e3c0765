/*
 * Supplies the two string resources AbsFinancialTransactionsAdapter asks subclasses for, choosing
 * the cash advances refund texts for both slots.
 */
package com.renvalor.hruilib.HTR.adapters;

import androidx.annotation.StringRes;

import com.renvalor.hruilib.R;

public class FinancialTransactionsCashAdvancesRefundAdapter extends AbsFinancialTransactionsAdapter {

    @Override
    protected @StringRes int getNoDateText() { return R.string.htr_financial_transactions_cash_advances_refund; }

    @Override
    protected @StringRes int getDeleteActionText() { return R.string.htr_financial_transactions_cash_advances_refund_delete_action; }
}
