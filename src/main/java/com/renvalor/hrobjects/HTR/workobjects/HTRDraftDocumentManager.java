/*
 * Document manager for draft documents and templates. It supplies the SQL filters that load a
 * draft's expenses, attachments, guest numbers, offers and accounting references, plus factories
 * for the draft data objects. Static factories rebuild a manager from a row uid or a loaded
 * document, or create a new one for the configured employee and date. User save and delete first
 * change local data and then queue the send-data web service. findCandidatesContainers checks the
 * draft's expenses against report travels to pick a container and record a linkable type code on
 * it.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseGuestNr;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseOffer;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dms.HRDmsEntryContainer;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.Arrays;
import java.util.List;

/**
 * Document manager for draft documents and templates; changes are sent to the server
 * through a queued web service call.
 */
public class HTRDraftDocumentManager extends HTRDocumentManager<HTRDraftDocument, HTRDraftDocumentAttach, HTRDraftExpense, HTRDraftExpenseGuestNr, HTRDraftExpenseOffer, HTRDraftExpenseAccountingReference>
{
    //--------------------------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------------------------
    int user_id;
    /**
     * Set only by factoryFromKey, for a non-template draft whose nickname resolves to a loadable
     * document; canCopyAsTemplate requires it to be null.
     */
    IHTRDocumentManagerBO source_template;

    HTRDraftDocumentManager(IHREmpInfo employee_info, int usr)
    {
        // The base attachments container is replaced by the draft variant, so new attachments are
        // created as draft attach rows.
        super(null, employee_info);
        user_id = usr;
        attachments = new DraftDmsContainer(this);
    }


    //--------------------------------------------------------------------------------------------
    public int getUserId()
    {
        return user_id;
    }

    public IHREmpIdent getEmpIdent()
    {
        return employee.getEmpIdent();
    }



    //--------------------------------------------------------------------------------------------
    @Override
    String getExpenseIterationQuery()
    {
        // Each iteration query has a single placeholder, bound at index 0 by its matching setter;
        // expenses and attachments are filtered by the draft document row uid.
        return HTRDraftExpense.getSelectStringSTATIC() + " where draft_doc_row_uid = ?";
    }

    @Override
    void setExpenseIterationQueryParameters(DbQuery query)
    {
        query.setParameter(document.getRowUID(), 0);
    }

    //--------------------------------------------------------------------------------------------
    @Override
    String getAttachmentsIterationQuery()
    {
        return HTRDraftDocumentAttach.getSelectStringSTATIC() + " where draft_doc_row_uid = ?";
    }

    @Override
    void setAttachmentsIterationQueryParameters(DbQuery query)
    {
        query.setParameter(document.getRowUID(), 0);
    }


    //--------------------------------------------------------------------------------------------
    @Override
    String getExpenseGuestNrIterationQuery()
    {
        // Guest numbers, offers and accounting references are filtered per expense, by that
        // expense's row uid.
        return HTRDraftExpenseGuestNr.getSelectStringSTATIC() + " where draft_expense_row_uid = ?";
    }

    @Override
    void setExpenseGuestNrIterationQueryParameters(DbQuery query, HTRDraftExpense expense)
    {
        query.setParameter(expense.getRowUID(), 0);
    }


    //--------------------------------------------------------------------------------------------
    @Override
    String getExpenseOfferIterationQuery()
    {
        return HTRDraftExpenseOffer.getSelectStringSTATIC() + " where draft_expense_row_uid = ?";
    }

    @Override
    void setExpenseOfferIterationQueryParameters(DbQuery query, HTRDraftExpense expense)
    {
        query.setParameter(expense.getRowUID(), 0);
    }


    //--------------------------------------------------------------------------------------------
    @Override
    String getAccountingReferenceIterationQuery()
    {
        // The filter column here is fk_draft_expense_row_uid, not draft_expense_row_uid as in the
        // guest and offer queries.
        return HTRDraftExpenseAccountingReference.getSelectStringSTATIC() + " where fk_draft_expense_row_uid = ?";
    }

    @Override
    void setAccountingReferenceIterationQueryParameters(DbQuery query, HTRDraftExpense expense)
    {
        query.setParameter(expense.getRowUID(), 0);
    }


    //--------------------------------------------------------------------------------------------
    @Override
    List<String> getBannedDeleteExpenseOrigins()
    {
        // Expense origins listed in this constant are the ones the base manager must not let be
        // deleted from a draft.
        return Arrays.asList(HRvalues.HTR.EXPENSE_ORIGINS_BANNED_DELETED_DRAFT);
    }

    //--------------------------------------------------------------------------------------------
    // Factory methods
    //--------------------------------------------------------------------------------------------
    @Override
    protected HTRDraftDocument factoryDocument()
    {
        return new HTRDraftDocument(this);
    }

    @Override
    protected HTRDraftExpense factoryExpense()
    {
        return new HTRDraftExpense(this);
    }

    @Override
    HTRDraftExpenseGuestNr factoryExpenseGuestNr(HTRExpenseGuestsMgr mgr)
    {
        // The guest-number factory ignores mgr, unlike the offer factory, which passes it on.
        return new HTRDraftExpenseGuestNr();
    }

    @Override
    HTRDraftExpenseOffer factoryExpenseOffer(HTRExpenseGuestsMgr mgr)
    {
        return new HTRDraftExpenseOffer(mgr);
    }

    @Override
    HTRDraftExpenseAccountingReference factoryAccountingReferences(HTRAccountingReferenceMgr mgr)
    {
        return new HTRDraftExpenseAccountingReference(mgr);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // static factory
    /////////////////////////////////////////////////////////////////////////////////////
    static HTRDraftDocumentManager factoryFromKey(String doc_uid, errorInfo error)
    {
        // The document is created without an owner; factoryFromDao sets the owner once a manager
        // exists.
        HTRDraftDocument doc = new HTRDraftDocument(null);
        doc.emptyValues();
        // Returns null if the row is not found or the lookup set an error.
        if (!doc.getByRowUid(doc_uid, error) || !error.isAllOk())
            return null;


        HTRDraftDocumentManager manager = factoryFromDao(doc, error);
        if (!error.isAllOk() || manager == null)
            return null;

        // For a non-template draft, the nickname is used as the row uid of its source template,
        // which is loaded by the same factory. The template is kept only when it loads without
        // error.
        if (!manager.document.getIsTemplate() && !StringUtilities.isEmpty(manager.document.getNickname()))
        {
            HTRDraftDocumentManager source_template = factoryFromKey(manager.document.getNickname(), error);
            if (source_template != null && error.isAllOk())
                manager.source_template = source_template;
        }

        return manager;
    }

    /**
     * Static factory : from an "existent" dao we can reconstruct a document or template
     */
    static HTRDraftDocumentManager factoryFromDao(HTRDraftDocument document, errorInfo error)
    {
        // No employee for the document's user, company and reference date means no manager and a
        // null result.
        HREmployee employee = HREmployee.findByUserCompanyDate(document.getUserId(), document.getCompanyId(), document.getRefDate(), error);
        if (employee != null)
        {
            HTRDraftDocumentManager manager = new HTRDraftDocumentManager(employee.getEmpInfo(), document.getUserId());
            // The owner link and the document field are set before doLoadData, which loads the
            // document's child collections through the iteration queries above.
            document.setOwner(manager); // always
            manager.document = document;
            manager.doLoadData(error); // make the "loading" their collections
            if (error.isAllOk())
                return manager;
        }
        return null;
    }

    protected static HTRDraftDocumentManager factoryNew(errorInfo info)
    {
        HRUser logged_user = HRAppBasket.get().getLoggedUser();
        // Reads the expense module configuration. A null configuration or no employee for the
        // configured date returns null without writing to info.
        HRModuleConfigHTRExpense config = (HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        if (config == null)
            return null;

        IHRDate date = config.getNewDocumentManagerDate();
        HREmployee employee = config.getNewObjectEmployee(date);
        if (employee == null)
            return null;

        // The user id comes from the logged-in user, while the employee comes from the
        // configuration.
        HTRDraftDocumentManager manager = new HTRDraftDocumentManager(employee.getEmpInfo(), logged_user.getUserId());
        manager.initNew(date, null, info);
        if (info.isAllOk())
            return manager;
        else
            return null;
    }



    /////////////////////////////////////////////////////////////////////////////////////
    // Override of HTRDocumentManager methods
    /////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean allow_change_manager()
    {
        return super.allow_change_manager();
    }



    //-----------------------------------------------------------------------------------
    // Policies reading data from the configuration
    //-----------------------------------------------------------------------------------
    @Override
    String getDomesticCurrencyId(IHRDate reference_date)
    {
        // Domestic currency is looked up for the employee's company at the given reference date.
        return config.getDomesticCurrencyId(employee.getEmpIdent().getCompanyId(), reference_date);
    }

    @Override
    int getRefDistanceUnit()
    {
        return ProtobufConverters.parse(company_config.getMileageMeasurementUnit());
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // draft management
    /////////////////////////////////////////////////////////////////////////////////////
    protected void doSendDraft(errorInfo error)
    {
        HRwsHTRSendDataExpenseClient send_draft = new HRwsHTRSendDataExpenseClient();
        // The task is queued only if the call was prepared without error, and only then is the
        // document marked as service-queued.
        send_draft.PrepareCall(null, error);
        if (error.isAllOk())
        {
            send_draft.QueueWebserviceTask(error);
            document.forceServiceQueued();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // interface implementation
    /////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getType()
    {
        // 3 for templates, 2 for drafts
        return document.getIsTemplate() ? 3 : 2;
    }

    @Override
    public IHTRDocumentManagerIdent getKey()
    {
        // The type is 2 or 3, so the key carries the row uid, matching the ident's parcel branch
        // for those types.
        return new HTRDocumentManagerIdent(getType(), document.getRowUID());
    }

    @Override
    public String getNickname()
    {
        return document.getIsTemplate() ? document.getNickname() : ""; // returning the empty vs NULL to avoid "null" values
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // draft management
    /////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void doUserSaveDraft(errorInfo error)
    {
        // for drafts (documents) we support "make pending" and then send
        SavePendingObjects(error);
        if (error.isAllOk() && document.isPendingCondition()) // the pending save makes an update happening ONLY if we have something to save
        {
            doSendDraft(error);
        }
    }

    @Override
    public void doUserDeleteDraft(errorInfo error)
    {
        // The delete request is sent only when the local delete succeeded.
        doDeleteManager(error);
        if (error.isAllOk())
        {
            doSendDraft(error); // send the delete request
        }
    }

    //-----------------------------------------------------------------------------------
    // Templates
    //-----------------------------------------------------------------------------------
    @Override
    public boolean canCopyAsTemplate()
    {
        // Only a manager not built from a source template can be copied as one, and only when
        // changes are allowed.
        return source_template == null && allow_change_manager();
    }

    @Override
    public IHTRDocumentManagerBO getSourceTemplate()
    {
        return source_template;
    }

    //-----------------------------------------------------------------------------------
    // linking
    //-----------------------------------------------------------------------------------
    @Override
    public IHTRDocumentManagerContainer findCandidatesContainers(List<IHTRReportTravel> travels_list)
    {
        // Every travel is checked, and each match overwrites container, so the last matching
        // travel is returned; null if none match.
        IHTRDocumentManagerContainer container = null;
        for (IHTRReportTravel travel : travels_list)
        {
            // A travel that can attach the whole manager gets type 5 and skips the per-expense
            // reason and treatment checks.
            if (travel.getDocumentManagerContainer().canAttachDocumentManager(this))
            {
                container = travel.getDocumentManagerContainer();
                container.setLinkableType(5);
                continue;
            }

            for (IHTRExpenseUI expense_ui : getExpenses())
            {
                // Expenses outside the travel's date-time range are skipped. Any expense inside it
                // makes the travel a candidate, even if no type code is then set for it.
                if (!travel.getSummary().getDateTimeRange().containsDate(expense_ui.getDate()))
                    continue;

                container = travel.getDocumentManagerContainer();

                // The cast requires the travel to be an HTRReportTravel, the implementation that
                // exposes getConfig.
                HTRReportTravel report = (HTRReportTravel) travel;
                List<IHRReasonHTR> allowed_reasons = report.getConfig().getExpenseTypeReasons(expense_ui.getExpenseType());
                List<IHRContractualTreatmentHTR> allowed_contractual_treatment = report.getConfig().getExpenseTypeContractualTreatments(expense_ui.getExpenseType());
                // 4: reason and contractual treatment not consistent, 2: reason only, 3: contractual treatment only
                if (allowed_reasons != null && !allowed_reasons.contains(report.getDefaultReason()) && allowed_contractual_treatment != null && !allowed_contractual_treatment.contains(report.getHead().getAdditionalData().getContractualTreatment()))
                {
                    container.setLinkableType(4);
                    continue;
                }

                // A null allowed list means no restriction. For example, if the report's default
                // reason is missing from the allowed reasons but its contractual treatment is
                // allowed, the check above fails and type 2 is set here. When both are allowed,
                // setLinkableType is not called for that expense.
                if (allowed_reasons != null && !allowed_reasons.contains(report.getDefaultReason()))
                {
                    container.setLinkableType(2);
                    continue;
                }

                if (allowed_contractual_treatment != null && !allowed_contractual_treatment.contains(report.getHead().getAdditionalData().getContractualTreatment()))
                {
                    container.setLinkableType(3);
                }
            }
        }
        return container;
    }


    //-----------------------------------------------------------------------------------
    // saving objects
    //-----------------------------------------------------------------------------------

    @Override
    public boolean maySaveLinkedObject()
    {
        // For drafts, saving a linked object means the user draft save.
        return mayUserSaveDraft();
    }

    @Override
    public boolean canSaveLinkedObject(Context context, errorInfo error)
    {
        return canUserSaveDraft(context, error);
    }

    @Override
    public void doSaveLinkedObject(errorInfo error)
    {
        doUserSaveDraft(error);
    }

    //-----------------------------------------------------------------------------------
    // Policies methods from HTRDocumentManager
    //-----------------------------------------------------------------------------------
    @Override
    IHRContractualTreatmentHTR getContractualTreatment()
    {
        // Drafts carry no contractual treatment or reason of their own at manager level.
        return null;
    }

    @Override
    IHRReasonHTR getReason()
    {
        return null;
    }

    @Override
    public boolean isRefundDocument()
    {
        // Drafts are never refund documents, so the container's detach check on refunds does not
        // block them.
        return false;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // submodule DmsContainer overrides
    /////////////////////////////////////////////////////////////////////////////////////
    protected class DraftDmsContainer extends DmsContainer
    {
        public DraftDmsContainer(HTRDocumentManager owner)
        {
            super(owner);
        }

        @Override
        protected HRDmsEntryContainer.Entry factoryEntry(IZDms dms, HTRDraftDocumentAttach dao)
        {
            return new HRDmsEntryContainer.Entry<HTRDraftDocumentAttach>(dms, dao);
        }

        @Override
        protected HTRDraftDocumentAttach factoryLinkDao()
        {
            errorInfo error = new errorInfo();

            // The new attach row is created as a local draft, then tied to the owning draft
            // document by its row uid and by reference.
            HTRDraftDocumentAttach dao = new HTRDraftDocumentAttach();
            dao.emptyValues();
            dao.CreateLocalDraft(error); // a nuovo di zecca

            dao.setDraftDocRowUid(owner.document.getRowUID()); // yes, -because- this is a document of a draft
            dao.setReferences((HTRDraftDocument) owner.document);

            return dao;
        }

        @Override
        public boolean allowMultipleAttachments()
        {
            return true;
        }
    }
}
