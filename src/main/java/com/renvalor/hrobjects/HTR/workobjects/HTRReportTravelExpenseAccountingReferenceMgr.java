/*
 * Supplies accounting references for one travel expense, handing config, change permission, change
 * flagging and saving to the expense's owner and creating new references as local drafts.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpense;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseAccountingReference;

public class HTRReportTravelExpenseAccountingReferenceMgr extends HTRAccountingReferenceMgr {

  public HTRReportTravelExpenseAccountingReferenceMgr(HTRReportTravelExpense expense) {
    super(expense);
  }
  
  @Override
  public HTRReportTravelExpense getProvider() { return (HTRReportTravelExpense)owner; }
  @Override
  public HRModuleConfigHTR getConfig() { return getProvider().owner.config; }
  @Override
  public boolean allow_change_manager() { return getProvider().owner.allow_change_manager(); }
  @Override
  void MarkDataChanged() { getProvider().owner.MarkDataChanged(); }
  @Override
  boolean SavePendingObjects(errorInfo info) { return getProvider().owner.SavePendingObjects(info); }
  @Override
  HTRAccountingReferenceDao factoryAccountingReference(errorInfo info) {
    // A new reference is emptied, stored as a local draft, keyed to its parent expense, linked to
    // it and given a row number one below the previous value of last_row_nr. Info is not checked
    // between these steps.
    HTRReportTravelExpenseAccountingReference new_acc_ref = new HTRReportTravelExpenseAccountingReference(this);
      new_acc_ref.emptyValues();
      new_acc_ref.CreateLocalDraft(info);
      HTRReportTravelExpense expense = getProvider();
      new_acc_ref.SetKeyForParent(expense);
      new_acc_ref.setReferences(expense); 
      new_acc_ref.setFkReportExpenseTravelAccRefRowNr(--last_row_nr);
    return (HTRAccountingReferenceDao)new_acc_ref;
  }
}
