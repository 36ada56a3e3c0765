/*
 * Handles one receipt document attached to a travel of a report, binding the generic
 * HTRDocumentManager to the travel-specific DAO classes and SQL filters. Expenses and attachments
 * load by the document row UID, while guest numbers, offers and accounting references load by each
 * expense's row UID. Permissions, change marks and saves are passed to the owning travel and its
 * report (owner.owner), so saving a document also saves the report's pending objects.
 * factoryFromKey rebuilds the chain from document to travel head, report head, person, report and
 * travel before it creates the manager. Template copying and candidate containers are not
 * supported.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpense;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseGuestNr;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseOffer;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.dms.HRDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HTRReportTravelDocumentManager extends HTRDocumentManager<HTRReportTravelDocument, HTRReportTravelDocumentAttach, HTRReportTravelExpense, HTRReportTravelExpenseGuestNr, HTRReportTravelExpenseOffer, HTRReportTravelExpenseAccountingReference>{

    /**
     * The travel holding this document; owner.owner is the report that most permission and save
     * calls go to.
     */
    HTRReportTravel owner;

    public HTRReportTravel getOwner() {
        return owner;
    }

    /**
     * The key pairs type 1 with the document row UID, so document must be set first.
     */
    public IHTRDocumentManagerIdent getKey() {
        return new HTRDocumentManagerIdent(getType(), document.getRowUID());
    }

    public int getType() {
        return 1;
    }

    HTRReportTravelDocumentManager(HTRReportTravel owner) {
        // Takes the travel's container and the employee info from the report's person info, then
        // replaces attachments with a container that accepts several files.
        super(owner.container, owner.owner.person_info.getEmpInfo());
        this.owner = owner;
        attachments = new ReportTravelDmsContainer(this);
    }

    /**
     * The DAO is linked back to the new manager before loading. The result is null whenever
     * loading reports an error, so callers must check it.
     */
    static HTRReportTravelDocumentManager factoryFromDao(HTRReportTravelDocument document, HTRReportTravel equityHead, errorInfo error_info) {
        HTRReportTravelDocumentManager result = new HTRReportTravelDocumentManager(equityHead);
        document.setOwner(result);
        result.document = document;
        result.doLoadData(error_info);
        return error_info.isAllOk() ? result : null;
    }

    /**
     * Each lookup runs only if the one before found its row without error. On any miss result
     * stays null, and error_info shows whether it was a failure or just a missing row.
     */
    static IHTRDocumentManagerBO factoryFromKey(String documentUID, errorInfo error_info) {
        HTRReportTravelDocumentManager result = null;

        // Created with no owner; factoryFromDao sets the owner later.
        HTRReportTravelDocument doc = new HTRReportTravelDocument(null);
        doc.emptyValues();
        doc.setRowUID(documentUID);
        boolean objectFound = doc.getByPrimaryKey(error_info);
        if (error_info.isAllOk() && objectFound) {
            HTRReportTravelHead eqHead = new HTRReportTravelHead();
            eqHead.emptyValues();
            eqHead.SetKeyFromProto(doc.getParentIdent());
            objectFound = eqHead.getByPrimaryKey(error_info);
            if (error_info.isAllOk() && objectFound) {
                HTRReportHead reportHead = new HTRReportHead();
                reportHead.emptyValues();
                reportHead.SetKeyFromProto(eqHead.getHTRReportIdent());
                objectFound = reportHead.getByPrimaryKey(error_info);
                if (error_info.isAllOk() && objectFound) {
                    HRPersonInfo personInfo = HRPersonInfo.createByEmployee(reportHead.getEmpIdent(), error_info);
                    if (error_info.isAllOk() && personInfo != null) {
                        HTRReportBO report = HTRReportBO.factoryFromDaoRaw(reportHead, false, personInfo, null, error_info);
                        if (error_info.isAllOk() && report != null) {
                            report.doLoadData(1, error_info);
                            if (error_info.isAllOk()) {
                                HTRReportTravel equity = new HTRReportTravel(eqHead, report);
                                equity.doLoadData(2,0,error_info);
                                if (error_info.isAllOk()) {
                                    // The rebuilt report lists only this one travel, not all of
                                    // its travels.
                                    report.travels = Collections.singletonList(equity);
                                    result = factoryFromDao(doc, equity, error_info);
                                    // The manager joins the travel's container only after a
                                    // successful load.
                                    if (error_info.isAllOk() && result != null)
                                        equity.container.list.add(result);
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    @Override
    String getExpenseIterationQuery() {
        // Every iteration query has one placeholder, bound at index 0 by the matching setter
        // below.
        return HTRReportTravelExpense.getSelectStringSTATIC() + " where doc_row_uid = ?";
    }

    @Override
    void setExpenseIterationQueryParameters(DbQuery query) {
        query.setParameter(document.getRowUID(), 0);
    }

    @Override
    String getAttachmentsIterationQuery() {
        return HTRReportTravelDocumentAttach.getSelectStringSTATIC() + " where doc_row_uid = ?";
    }

    @Override
    void setAttachmentsIterationQueryParameters(DbQuery query) {
        query.setParameter(document.getRowUID(), 0);
    }


    @Override
    String getExpenseGuestNrIterationQuery() {
        return HTRReportTravelExpenseGuestNr.getSelectStringSTATIC() + " where expense_row_uid = ?";
    }

    @Override
    void setExpenseGuestNrIterationQueryParameters(DbQuery dbQuery, HTRReportTravelExpense expenseDao) {
        dbQuery.setParameter(expenseDao.getRowUID(),0);
    }


    @Override
    String getExpenseOfferIterationQuery() {
        return HTRReportTravelExpenseOffer.getSelectStringSTATIC() + " where expense_row_uid = ?";
    }

    @Override
    void setExpenseOfferIterationQueryParameters(DbQuery dbQuery, HTRReportTravelExpense expenseDao) {
        dbQuery.setParameter(expenseDao.getRowUID(),0);
    }


    @Override
    String getAccountingReferenceIterationQuery() {
        return HTRReportTravelExpenseAccountingReference.getSelectStringSTATIC() + " where expense_row_uid = ?";
    }

    @Override
    void setAccountingReferenceIterationQueryParameters(DbQuery dbQuery, HTRReportTravelExpense expenseDao) {
        dbQuery.setParameter(expenseDao.getRowUID(),0);
    }

    @Override
    List<String> getBannedDeleteExpenseOrigins() {
        // The expense origins that may not be deleted come from a fixed HRvalues constant for
        // report travels.
        return Arrays.asList(HRvalues.HTR.EXPENSE_ORIGINS_BANNED_DELETED_REPORT_TRAVEL);
    }


    /**
     * Attachment container for this document; each link row it builds points at the manager's
     * current document.
     */
    protected class ReportTravelDmsContainer extends DmsContainer {
        public ReportTravelDmsContainer(HTRDocumentManager owner) {
            super(owner);
        }

        protected HRDmsEntryContainer.Entry factoryEntry(IZDms attachment, HTRReportTravelDocumentAttach proto) {
            return new HRDmsEntryContainer.Entry<>(attachment, proto);
        }

        @Override
        protected HTRReportTravelDocumentAttach factoryLinkDao() {
            errorInfo err_info = new errorInfo();
            HTRReportTravelDocumentAttach proto = new HTRReportTravelDocumentAttach();
            proto.emptyValues();
            proto.CreateLocalDraft(err_info);
            // The link is tied to the document by UID and by object reference, so owner.document
            // must already be set.
            proto.setDocRowUid(owner.document.getRowUID());
            proto.setReferences((HTRReportTravelDocument) owner.document);
            return proto;
        }

        @Override
        public boolean allowMultipleAttachments() {
            return true;
        }

    }

    @Override
    protected HTRReportTravelDocument factoryDocument() {
        return new HTRReportTravelDocument(this);
    }

    @Override
    protected HTRReportTravelExpense factoryExpense() {
        return new HTRReportTravelExpense(this);
    }

    @Override
    HTRReportTravelExpenseGuestNr factoryExpenseGuestNr(HTRExpenseGuestsMgr mgr) {
        return new HTRReportTravelExpenseGuestNr();
    }

    @Override
    HTRReportTravelExpenseOffer factoryExpenseOffer(HTRExpenseGuestsMgr mgr) {
        return new HTRReportTravelExpenseOffer(mgr);
    }

    @Override
    HTRReportTravelExpenseAccountingReference factoryAccountingReferences(HTRAccountingReferenceMgr mgr) {
        return new HTRReportTravelExpenseAccountingReference(mgr);
    }

    public boolean isRefundDocument() {
        // A document counts as a refund when any expense type has detection set; expenses with no
        // type are skipped, and an empty list gives false.
        for (HTRReportTravelExpense expense : expenses) {
            if ((expense.getExpenseType() != null)
                    && ((HRExpenseTypeHTR) expense.getExpenseType()).getHasDetection())
                return true;
        }
        return false;
    }

    @Override
    public boolean allow_change_manager() {
        // Both the base rule and the report's request permission must allow the change.
        return super.allow_change_manager() &&
                owner.owner.allow_change_request();
    }

    @Override
    public void MarkDataChanged() {
        // The change mark goes up one level to the travel after the manager's own marking.
        super.MarkDataChanged();
        owner.MarkDataChanged();
    }

    @Override
    public void doUserDeleteDraft(errorInfo err_info) {
        // The report draft is saved only after a successful delete, so the removal persists.
        doDeleteManager(err_info);
        if (err_info.isAllOk()) {
            owner.owner.doUserSaveDraft(err_info);
        }
    }

    @Override
    public boolean canDeleteManager() {
        // Deletion also needs the report to be in LocalDraft, ServerDraft or Rejected status.
        return super.canDeleteManager() &&
                (owner.owner.getRequestStatus() == IHRRequest.RequestStatus.LocalDraft ||
                        owner.owner.getRequestStatus() == IHRRequest.RequestStatus.ServerDraft ||
                        owner.owner.getRequestStatus() == IHRRequest.RequestStatus.Rejected);
    }

    /**
     * The date argument is not used; the currency is always the report's.
     */
    String getDomesticCurrencyId(IHRDate cambio) {
        return owner.owner.getCurrencyId();
    }

    IHRReasonHTR getReason() {
        return owner.getDefaultReason();
    }

    IHRContractualTreatmentHTR getContractualTreatment() {
        return owner.getHead().getContractualTreatment();
    }

    int getRefDistanceUnit() {
        return owner.owner.getRefDistanceUnit();
    }

    @Override
    public void doSaveManager(errorInfo err_info) {
        // After the base save, each expense is marked as updated and replaced, and the loop stops
        // at the first error. The report is then marked changed and its pending objects saved,
        // whatever the loop's outcome.
        super.doSaveManager(err_info);
        if (expenses != null) {
            for (HTRReportTravelExpense expense : expenses) {
                if (!err_info.isAllOk()) break;
                expense.setLocalStatusUpdate();
                expense.doReplace(err_info);
            }
        }
        owner.owner.MarkDataChanged();
        owner.owner.SavePendingObjects(err_info);
    }

    @Override
    public void doUserSaveDraft(errorInfo err_info) {
        // Same expense pass as doSaveManager, but without the base save.
        if (expenses != null) {
            for (HTRReportTravelExpense expense : expenses) {
                if (!err_info.isAllOk()) break;
                expense.setLocalStatusUpdate();
                expense.doReplace(err_info);
            }
        }
        owner.owner.MarkDataChanged();
        owner.owner.SavePendingObjects(err_info);
        // The report draft is saved again only when its head has a pending condition.
        if (err_info.isAllOk() && owner.owner.head.isPendingCondition()) {
            owner.owner.doUserSaveDraft(err_info);
        }
    }

    @Override
    public IHRCountry getReceiptExpectedCountry() {
        // The expected receipt country is the travel's destination country.
        return owner.getDestinationPoint().country;
    }

    @Override
    public IHTRDocumentManagerContainer findCandidatesContainers(List<IHTRReportTravel> reportList) {
        // This type has no candidate containers, template copying, source template or nickname.
        return null;
    }

    @Override
    public boolean canCopyAsTemplate() {
        return false;
    }

    @Override
    public IHTRDocumentManagerBO getSourceTemplate() {
        return null;
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public boolean maySaveLinkedObject() {
        // Saving a linked object follows the report's own draft-save rules.
        return owner.owner.mayUserSaveDraft();
    }

    @Override
    public boolean canSaveLinkedObject(Context parentActivity, errorInfo err_info) {
        return owner.owner.canUserSaveDraft(parentActivity, err_info);
    }

    @Override
    public void doSaveLinkedObject(errorInfo err_info) {
        // Pending objects are saved first and then the report draft; the second call runs without
        // checking the first one's result.
        owner.owner.SavePendingObjects(err_info);
        owner.owner.doUserSaveDraft(err_info);
    }
}
