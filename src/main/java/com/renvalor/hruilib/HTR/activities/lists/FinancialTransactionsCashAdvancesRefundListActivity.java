/*
 * Builds the launch intent for the cash advances refund list screen and supplies that screen's
 * title and list fragment. The HTRReportFinancialTransactionMgrByReportHead given by the caller is
 * not put into the intent itself. It is stored in the shared MemoryBundleMap, and only the integer
 * key returned for it travels in the intent under MANAGER_KEY_TAG.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportHead;
import com.renvalor.hruilib.HTR.fragments.lists.FinancialTransactionsCashAdvancesRefundListFragment;
import com.renvalor.hruilib.R;

public class FinancialTransactionsCashAdvancesRefundListActivity extends AbsFinancialTransactionsListActivity<FinancialTransactionsCashAdvancesRefundListFragment, HTRReportFinancialTransactionMgrByReportHead> {

    @Override
    protected void onInvalidateTitle() {
        // The title comes from a fixed string resource, so every call sets the same text.
        setTitle(R.string.htr_financial_transactions_cash_advances_refund_list);
    }

    @Override
    protected FinancialTransactionsCashAdvancesRefundListFragment createNewFragment() {
        // A new fragment instance is built from the fragment's own factory on each call.
        return FinancialTransactionsCashAdvancesRefundListFragment.newInstance();
    }

    public static Intent getIntent(Context caller, HTRReportFinancialTransactionMgrByReportHead financialTransactionMgr){
        Intent intent = new Intent(caller, FinancialTransactionsCashAdvancesRefundListActivity.class);

        /* Salva il manager da passare all'activity */
        MemoryBundle data = new MemoryBundle();
        // The manager is stored in an in-memory bundle rather than in the intent extras, so the
        // object itself need not be serializable.
        data.put(MANAGER_TAG, financialTransactionMgr);

        /* Genera una chiave per poter conservare nell'intent il riferimento ai dati veri e propri */
        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        // addBundle returns the key under which the bundle was stored, and the opened screen needs
        // this exact key to find the manager again.
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

        return intent;
    }
}
