/*
 * Builds the launch intent for the financial transactions list screen tied to a report travel, and
 * gives that screen its title and list fragment. The
 * HTRReportFinancialTransactionMgrByReportTravel is placed in a MemoryBundle inside the
 * process-wide MemoryBundleMap. The intent carries only the integer key from addBundle, stored
 * under MANAGER_KEY_TAG, so the same manager object can be fetched again by that key.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportTravel;
import com.renvalor.hruilib.HTR.fragments.lists.FinancialTransactionsFinancialTransactionsListFragment;
import com.renvalor.hruilib.R;

public class FinancialTransactionsFinancialTransactionsListActivity extends AbsFinancialTransactionsListActivity<FinancialTransactionsFinancialTransactionsListFragment, HTRReportFinancialTransactionMgrByReportTravel> {

    @Override
    protected void onInvalidateTitle() {
        // Sets the title from a single string resource, with no dependence on the manager's
        // contents.
        setTitle(R.string.htr_financial_transactions_financial_transactions_list);
    }

    @Override
    protected FinancialTransactionsFinancialTransactionsListFragment createNewFragment() {
        // Returns a freshly created fragment on every call, built through that fragment's
        // newInstance factory.
        return FinancialTransactionsFinancialTransactionsListFragment.newInstance();
    }

    public static Intent getIntent(Context caller, HTRReportFinancialTransactionMgrByReportTravel financialTransactionMgr){
        Intent intent = new Intent(caller, FinancialTransactionsFinancialTransactionsListActivity.class);

        /* Salva il manager da passare all'activity */
        MemoryBundle data = new MemoryBundle();
        // The manager is stored under MANAGER_TAG so it can be looked up with the same tag once
        // the bundle is found by its key.
        data.put(MANAGER_TAG, financialTransactionMgr);

        /* Genera una chiave per poter conservare nell'intent il riferimento ai dati veri e propri */
        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        // The integer key, not the manager, is what the intent can carry, and it is the only link
        // between this intent and the stored bundle.
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

        return intent;
    }
}
