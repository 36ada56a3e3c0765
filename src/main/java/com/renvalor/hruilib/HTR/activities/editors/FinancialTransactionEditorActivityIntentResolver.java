/*
 * Chooses which editor activity opens a report financial transaction. The public entry inspects
 * the concrete type of the transaction manager and turns it into one of two type codes; the second
 * overload maps that code to the matching activity's own getIntent. Either method returns null
 * when no mapping applies, so callers must check before starting an activity.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportHead;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgrByReportTravel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FinancialTransactionEditorActivityIntentResolver
{
    /**
     * With SOURCE retention the annotation exists only for lint checks on callers of the int
     * overload; nothing is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FINANCIAL_TRANSACTION_FINANCIAL_TRANSACTION_TYPE, CASH_ADVANCE_REFUND_FINANCIAL_TRANSACTION_TYPE})
    private @interface FinancialTransactionType
    {
    }

    public static final int FINANCIAL_TRANSACTION_FINANCIAL_TRANSACTION_TYPE = 1;
    public static final int CASH_ADVANCE_REFUND_FINANCIAL_TRANSACTION_TYPE   = 2;

    @Nullable
    public static Intent getIntent(@NonNull Context context, IHTRReportFinancialTransactionBO financialTransaction, boolean isNewItem, IHTRReportFinancialTransactionMgr financialTransactionMgr)
    {
        // A manager by report head opens the cash advance refund editor, a manager by report
        // travel opens the general financial transaction editor, and any other manager, including
        // null, yields null.
        if (financialTransactionMgr instanceof HTRReportFinancialTransactionMgrByReportHead)
        {
            return getIntent(context, financialTransaction, isNewItem, CASH_ADVANCE_REFUND_FINANCIAL_TRANSACTION_TYPE);
        } else if (financialTransactionMgr instanceof HTRReportFinancialTransactionMgrByReportTravel)
        {
            return getIntent(context, financialTransaction, isNewItem, FINANCIAL_TRANSACTION_FINANCIAL_TRANSACTION_TYPE);
        }
        return null;
    }

    public static Intent getIntent(Context context, IHTRReportFinancialTransactionBO financialTransaction, boolean isNewItem, @FinancialTransactionType int financialTransactionType)
    {
        // A value outside the two constants falls through the switch and ends in the null return
        // below.
        switch (financialTransactionType)
        {
            case FINANCIAL_TRANSACTION_FINANCIAL_TRANSACTION_TYPE:
            {
                return FinancialTransactionFinancialTransactionEditorActivity.getIntent(context, financialTransaction, isNewItem);
            }
            case CASH_ADVANCE_REFUND_FINANCIAL_TRANSACTION_TYPE:
            {
                return FinancialTransactionCashAdvanceRefundEditorActivity.getIntent(context, financialTransaction, isNewItem);
            }
        }
        return null;
    }
}
