/*
 * Editor screen for a cash advance refund financial transaction, built on
 * AbsFinancialTransactionEditorActivity; it supplies the three-way title, creates the editor
 * fragment with the new-item flag and builds its launch intent.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hruilib.HTR.fragments.editors.FinancialTransactionCashAdvanceRefundEditorFragment;
import com.renvalor.hruilib.R;

public class FinancialTransactionCashAdvanceRefundEditorActivity extends AbsFinancialTransactionEditorActivity<FinancialTransactionCashAdvanceRefundEditorFragment>
{
    @Override
    protected void onInvalidateTitle()
    {
        // canChange is false while no editor fragment exists yet, so the "show" title is used
        // until the fragment is in place.
        setTitle(canChange() ? (isNewItem() ? getString(R.string.htr_financial_transactions_cash_advances_refund_new) :
            getString(R.string.htr_financial_transactions_cash_advances_refund_edit)) :
            getString(R.string.htr_financial_transactions_cash_advances_refund_show));
    }

    @Override
    protected FinancialTransactionCashAdvanceRefundEditorFragment createNewFragment()
    {
        return FinancialTransactionCashAdvanceRefundEditorFragment.newInstance(isNewItem());
    }

    /**
     * The transaction is kept in MemoryBundleMap under ITEM_TAG; the intent carries only the
     * returned int key and the isNewItem flag.
     */
    public static Intent getIntent(Context context, IHTRReportFinancialTransactionBO financialTransaction, boolean isNewItem)
    {
        Intent intent = new Intent(context, FinancialTransactionCashAdvanceRefundEditorActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, financialTransaction);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance()
                .addBundle(bundle));
        intent.putExtra(IS_NEW_ITEM_TAG, isNewItem);
        return intent;
    }
}
