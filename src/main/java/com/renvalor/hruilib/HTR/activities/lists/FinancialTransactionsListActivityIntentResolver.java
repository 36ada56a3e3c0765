/*
 * Chooses which financial transactions list screen to open by testing the runtime class of the
 * manager, then delegates to that screen's own getIntent.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportHead;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportTravel;

public class FinancialTransactionsListActivityIntentResolver {

    /**
     * A manager that is neither ByReportHead nor ByReportTravel, including null, for which
     * instanceof is false, leaves intent null, so callers must check before starting it.
     */
    public static Intent getIntent(Context caller, IHTRReportFinancialTransactionMgr financialTransactionMgr){
        Intent intent = null;

        // The casts are needed because each target getIntent accepts only its concrete manager
        // class, not the shared interface.
        if (financialTransactionMgr instanceof HTRReportFinancialTransactionMgrByReportHead)
            intent = FinancialTransactionsCashAdvancesRefundListActivity.getIntent(caller, (HTRReportFinancialTransactionMgrByReportHead) financialTransactionMgr);
        else if (financialTransactionMgr instanceof HTRReportFinancialTransactionMgrByReportTravel)
            intent = FinancialTransactionsFinancialTransactionsListActivity.getIntent(caller, (HTRReportFinancialTransactionMgrByReportTravel) financialTransactionMgr);

            return intent;

    }
}
