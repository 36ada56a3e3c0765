/*
 * Manages the document managers attached to one travel of an expense report, on top of the generic
 * container it extends. Add, delete, attach and detach mark the travel changed and then have the
 * travel's owner save pending objects, so edits are written at once. Attaching copies another
 * manager into a new travel-bound one, deleting the source only for types 1 and 2. Detaching
 * copies a travel-bound manager into a standalone draft and always deletes the source on success.
 * Date boundaries, link text and list-view labels all come from the owning travel and its head.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRContractualTreatmentHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;

import java.util.List;

public class HTRReportTravelDocumentManagerContainer extends HTRDocumentManagerContainer<HTRReportTravelDocumentManager> {
  /**
   * Travel whose boundary, reason, head and config drive every check here; its owner field
   * supplies change permission and pending-object saves.
   */
  HTRReportTravel owner;
  /**
   * Selects what getLinkableText shows; it starts at 1, which yields an empty string.
   */
  int   linkableType;

  protected HTRReportTravelDocumentManagerContainer(HTRReportTravel owner) { 
    super();
    this.owner = owner;
    linkableType = 1;
  }

  @Override
   HTRReportTravelDocumentManager factoryDocumentManager() {
    return new HTRReportTravelDocumentManager(this.owner);
  }

  @Override
  public IHRDateRange getDocumentsBoundary() { return this.owner.getTravelBoundary().addMonths(6, 0); }
  @Override
   IHRDateRange getExpensesBoundary() { return this.owner.getTravelBoundary(); }

  @Override
  public boolean canAddDocumentManager() {
    return owner.owner.allow_change_request();
  }

  @Override
  public IHTRDocumentManagerBO doAddDocumentManager(String rowUID_to_link, errorInfo info) {
    IHTRDocumentManagerBO r = super.doAddDocumentManager(rowUID_to_link, info);
    // Only a non-null result counts as an add; then the travel is flagged and saved, so a failed
    // add writes nothing.
    if(r != null) {
      this.owner.MarkDataChanged();
      this.owner.owner.SavePendingObjects(info);
    }
    return r;
  }

  @Override
  public boolean doDeleteDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo info) { 
    boolean r = super.doDeleteDocumentManager(documentManager, info);
    // Unlike add, the travel is flagged and saved whatever the delete returned.
    this.owner.MarkDataChanged();
    this.owner.owner.SavePendingObjects(info);
    return r;
  }

  @Override
  public boolean canAttachDocumentManager(IHTRDocumentManagerBO documentManager) {
    // only manager types 1 to 4 can be attached; types 1 and 2 must also be deletable
    boolean r = super.canAttachDocumentManager(documentManager) && (((documentManager.getType() == 2) && documentManager.canDeleteManager()) ||
                 (documentManager.getType() == 3) ||
                 (documentManager.getType() == 4) ||
                 ((documentManager.getType() == 1) && documentManager.canDeleteManager()));

    // every expense type must allow the travel's reason and contractual treatment
    if(r) {
      // A null list from the config means the expense type has no restriction, and a non-null list
      // must contain the value: a type limited to reasons A and B rejects a travel whose default
      // reason is C. The first mismatch ends the scan.
      for(IHTRExpenseUI expense : documentManager.getExpenses()) {
        List<IHRReasonHTR> expenseReasons = this.owner.getConfig().getExpenseTypeReasons(expense.getExpenseType());
        if(expenseReasons != null && !expenseReasons.contains(this.owner.getDefaultReason()))
          { r = false; break; }
        List<IHRContractualTreatmentHTR> expenseTreatments = this.owner.getConfig().getExpenseTypeContractualTreatments(expense.getExpenseType());
        if(expenseTreatments != null && !expenseTreatments.contains(this.owner.getHead().getContractualTreatment()))
          {  r = false; break; }
      }
    }
    return r;
  }

  @Override
  public IHTRDocumentManagerBO doAttachDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo info) { 
    // A row UID is passed on for linking only when the source is a DAO document carrying a prepaid
    // expense; otherwise the new manager is added unlinked.
    String rowUID_to_link = null;
    if((documentManager.getDocument() instanceof HTRDocumentDao) && documentManager.hasPrepaidExpense())
      rowUID_to_link = ((HTRDocumentDao)documentManager.getDocument()).getRowUID();
    // doAddDocumentManager already flags the travel and saves once the new empty manager exists.
    HTRReportTravelDocumentManager draft = (HTRReportTravelDocumentManager)doAddDocumentManager(rowUID_to_link, info);
    if (info.isAllOk() && draft!=null) {
      draft.CopyDataFrom(documentManager, true, info);
      if (info.isAllOk()) { //for documentManager canDeleteManager() should be true
         // Types 1 and 2 are moved, so the source is deleted after its data is copied; types 3 and
         // 4 keep their source.
         if((documentManager.getType() == 2) || (documentManager.getType() == 1)) {
           documentManager.doDeleteManager(info);
           if(!info.isAllOk())
             return null;
         }
         // The copy is saved and its own pending objects written before the travel is flagged and
         // saved again; an error at any step yields null.
         draft.doSave(info);
         if(info.isAllOk()) {
           draft.SavePendingObjects(info);
           if(info.isAllOk()) {
             this.owner.MarkDataChanged();
             this.owner.owner.SavePendingObjects(info);
             return draft;
           }
         }
      }
    }
    return null;
  }

  @Override
  public boolean canDetachDocumentManager(IHTRDocumentManagerBO documentManager) {
    return super.canDetachDocumentManager(documentManager) && owner.owner.allow_change_request();
  }

  @Override
  public IHTRDocumentManagerBO doDetachDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo info) {
    // The cast expects a manager with a prepaid expense to hold a report travel document; its row
    // UID keeps the link in the draft.
    String rowUID_linked = documentManager.hasPrepaidExpense() ? ((HTRReportTravelDocument)documentManager.getDocument()).getRowUID() : null;
    // The standalone draft belongs to the employee of the travel's owner and the logged-in user,
    // and takes the source document's date.
    HTRDraftDocumentManager draft = new HTRDraftDocumentManager(this.owner.owner.getPersonInfo().getEmpInfo(), HRAppBasket.get().getLoggedUser().getUserId());
    draft.initNew(documentManager.getDocument().getDate(), rowUID_linked, info);
    if (info.isAllOk()) {
      draft.CopyDataFrom(documentManager, true, info);
      if (info.isAllOk()) {
        // The source is deleted from storage first and only then dropped from this list, so a
        // failed delete leaves the list unchanged.
        documentManager.doDeleteManager(info);
        if(info.isAllOk()) {
          this.list.remove(documentManager);
          this.owner.MarkDataChanged();
          this.owner.owner.SavePendingObjects(info);
          if(info.isAllOk()) return draft;
        }
      }
    }
    return null;
  }

  @Override
  public void replaceDocumentManager(IHTRDocumentManagerBO documentManager) {
    HTRReportTravelDocumentManager tmp = (HTRReportTravelDocumentManager)documentManager;
    // indexOf matches by equals, so the slot may hold another instance equal to the given one; it
    // is swapped for the given instance at the same position. A manager not in the list raises an
    // exception.
    int k = this.list.indexOf(tmp);
    if(k<0) IllegalConditionException.throwNew();
    this.list.remove(k);
    this.list.add(k, tmp);
  }

  @Override
  public IHTRDocumentManagerBO doAddDocumentManagerFromTemplate(IHTRDocumentManagerBO template, errorInfo info) {
    // The template's document is moved to the travel's start date and then goes through the usual
    // attach path.
    template.getDocument().doSetDate(this.owner.getTravelBoundary().getStartDate(), info);
    return this.doAttachDocumentManager(template, info);
  }

  @Override
  public  int getLinkableType() {
    return linkableType;
  }
  @Override
  public void setLinkableType(int new_value) {
    this.linkableType = new_value;
  }

  @Override
  public String getLinkableText() {
    // Case 2 shows the travel's default reason, 3 the head's contractual treatment and 4 both on
    // separate lines; any other value gives an empty string.
    switch(linkableType) {
    case 2: return owner.getDefaultReason().getDescription();
    case 3: return ((HRContractualTreatmentHTR)owner.getHead().getContractualTreatment()).getDescription();
    case 4: return owner.getDefaultReason().getDescription()+"\n"+((HRContractualTreatmentHTR)owner.getHead().getContractualTreatment()).getDescription();
    }
    return "";
  }

  @Override
  public String getItemViewTitle(Context context) {
    return this.owner.getSummary().getItemViewTitle(context);
  }
  @Override
  public String getItemViewSubtitle(Context context) {
    return this.owner.getSummary().getItemViewSubtitle(context);
  }
  @Override
  public String getItemViewDescription(Context context) { return null; }
  @Override
  public boolean hasItemViewDescription() { return false; }
  @Override
  public boolean hasItemViewSubtitle() { return true; }
}
