/*
 * Abstract base for editor activities whose edited item is a financial-transaction report object,
 * each shown through an editor fragment from the matching family.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hruilib.HTR.fragments.editors.AbsFinancialTransactionEditorFragment;

public abstract class AbsFinancialTransactionEditorActivity<Fragment extends AbsFinancialTransactionEditorFragment>
        extends HTREditorActivity<Fragment, IHTRReportFinancialTransactionBO>
{

}
