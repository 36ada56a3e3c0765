/*
 * Editor screen for a general financial transaction, built on
 * AbsFinancialTransactionEditorActivity; it supplies the three-way title, creates the editor
 * fragment with the new-item flag and builds the intent that passes the transaction by memory key.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hruilib.HTR.fragments.editors.FinancialTransactionFinancialTransactionEditorFragment;
import com.renvalor.hruilib.R;

public class FinancialTransactionFinancialTransactionEditorActivity extends AbsFinancialTransactionEditorActivity<FinancialTransactionFinancialTransactionEditorFragment>
{
    @Override
    protected void onInvalidateTitle()
    {
        // canChange is false while no editor fragment exists yet, so the "show" title is used
        // until the fragment is attached.
        setTitle(canChange() ? (isNewItem() ? getString(R.string.htr_financial_transactions_financial_transaction_new) :
            getString(R.string.htr_financial_transactions_financial_transaction_edit)) :
            getString(R.string.htr_financial_transactions_financial_transaction_show));
    }

    @Override
    protected FinancialTransactionFinancialTransactionEditorFragment createNewFragment()
    {
        return FinancialTransactionFinancialTransactionEditorFragment.newInstance(isNewItem());
    }

    /**
     * The transaction is kept in MemoryBundleMap under ITEM_TAG; the intent carries only the
     * returned int key and the isNewItem flag.
     */
    public static Intent getIntent(Context context, IHTRReportFinancialTransactionBO financialTransaction, boolean isNewItem)
    {
        Intent intent = new Intent(context, FinancialTransactionFinancialTransactionEditorActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, financialTransaction);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance()
                .addBundle(bundle));
        intent.putExtra(IS_NEW_ITEM_TAG, isNewItem);
        return intent;
    }
}
