/*
 * Models one travel inside an expense report, together with its route points, route segments,
 * route refunds, accounting references, advances, financial transactions and attached documents.
 * Each kind of child has a list field and a manager; the constructor builds every manager around
 * this travel. Employee identity, configuration, currency and save notifications come from the
 * owning report. doLoadData fills the lists level by level from the database, and CalculateSummary
 * turns them into a cached Summary of totals that MarkDataChanged discards. Deletion, refund
 * generation, validation and error collection each walk the same children in a fixed order, and
 * most steps stop once the shared errorInfo holds an error.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelSummaryUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HREmployeeHistory;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRPaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelHeadSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;
import com.renvalor.hrobjects.HTR.HTRTravelHelper;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRwsHTRSendCalculationRefundExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendCalculationRefundExpenseParser;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCalculationRefundExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendCalculationRefundExpenseResponse;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The provider interfaces let the managers and other callers reach the child lists through
 * getRoutesList, getReportFinancialTransactionsList, getAccountingReferencesList, getAdvancesList
 * and getReportTravelRouteRefundsList, and add to them through the matching add methods.
 */
public class HTRReportTravel implements IHTRReportTravel
        , IHTRRoutePointContainerProvider
        , IHTRAccountingReferenceContainerProvider
        , IHTRReportFinancialTransactionContainerProvider
        , IHTRAdvanceContainerProvider
        , IHTRReportTravelRouteRefundContainerProvider {

    /**
     * Parent report that supplies config, company_config, the history date, currency, distance
     * unit and change permissions, and receives MarkDataChanged and SavePendingObjects.
     */
    HTRReportBO owner;

    // MANAGERS
    HTRReportTravelDocumentManagerContainer container;
    /**
     * Every manager in this block is created in the constructor with this travel as its argument,
     * so all of them exist before any data is loaded.
     */
    HTRReportFinancialTransactionMgrByReportTravel financial_transaction_mgr;
    HTRRoutePointMgrReport route_point_mgr;
    HTRReportTravelRouteRefundMgr route_refund_mgr;
    HTRReportTravelAccountingReferenceMgr accounting_reference_mgr;
    HTRReportTravelAdvanceMgr advance_mgr;
    /**
     * Holds only rows that are not deleted. It is filled and sorted at load level 5 and grows
     * through addReportFinancialTransactionItem. CalculateSummary adds rows of type "PC" to the
     * advances total.
     */
    List<HTRReportTravelFinancialTransaction> financialTransactions;
    /**
     * Holds only route refunds that are not deleted. It is filled at load level 5 and replaced as
     * a whole when doGenerateRouteRefunds finishes without error.
     */
    List<HTRReportTravelRouteRefund> routeRefundsByHead;
    /**
     * Holds the route segments loaded at level 2, skipping deleted ones. doGenerateRouteRefunds
     * sorts this list in place by order number and creates one refund for each entry.
     */
    List<HTRRoutePointDaoContainer> routes;
    /**
     * Holds the accounting references loaded at level 3 that are not deleted, plus any added
     * through addAccountingReferenceItem.
     */
    List<HTRReportTravelAccountingReference> accountingReferences;
    /**
     * Holds the advances loaded at level 5 that are not deleted. CalculateSummary adds their
     * domestic amounts to the advances total.
     */
    List<HTRReportTravelAdvance> advances;

    // HEADER
    HTRReportTravelHead head;

    // ERROR OBJECT
    HTRReportTravelHeadSE error_head;

    // FLAGS
    boolean need_save = false;

    // support object for other classes
    IHTRDocumentManagerBO documentSource;

    public HTRReportTravelHead getHead() {
        return head;
    }

    // dati da owner
    @Override
    public IHREmpIdent getEmpIdent() {
        return owner.getEmpIdent();
    }

    @Override
    public HRModuleConfigHTR getConfig() {
        return owner.config;
    }

    // data della storia del dipendente per aree di competenza
    public IHRDate getHistoryDate() {
        return owner.getHistoryDate();
    }

    /**
     * When the route points yield a date-time range, its start and end dates are returned with the
     * times dropped. For example, a range from 3 May 08:00 to 5 May 19:30 becomes the dates 3 May
     * to 5 May. With no range from the points, the owner's boundary for a new travel is returned.
     */
    public IHRDateRange getTravelBoundary() {
        IHRDateTimeRange calculated_range = CalculateRange();
        return calculated_range != null ?
                new HRDateRange(calculated_range.getStartInstant().getDate(), calculated_range.getEndInstant().getDate())
                :
                owner.getNewTravelBoundary();
    }

    /**
     * Chooses the default date for a new child item in this order: the start date of the
     * route-point range, then the date of the pending document source, then the later of the
     * report month's first day and the boundary start. With no point range the boundary comes from
     * the owner. For a March report whose boundary starts on 10 March the result is 10 March; if
     * the boundary starts on 25 February the result is 1 March.
     */
    IHRDate getNewItemDate() {
        IHRDateTimeRange calculated_range = CalculateRange();
        IHRDate item_date;
        if (calculated_range != null) {
            item_date = calculated_range.getStartInstant().getDate();
        } else {
            if (this.documentSource != null)
                item_date = this.documentSource.getDocument().getDate();
            else
                item_date = HRDate.getMax(owner.head.getYearMonth().getFirstDayOfMonth(), getTravelBoundary().getStartDate());
        }
        return item_date;
    }

    // Constructor
    HTRReportTravel(HTRReportTravelHead head, HTRReportBO owner) {
        this.head = head;
        this.owner = owner;
        this.container = new HTRReportTravelDocumentManagerContainer(this);
        this.financial_transaction_mgr = new HTRReportFinancialTransactionMgrByReportTravel(this);
        this.route_point_mgr = new HTRRoutePointMgrReport(this);
        this.route_refund_mgr=new HTRReportTravelRouteRefundMgr(this);
        this.accounting_reference_mgr=new HTRReportTravelAccountingReferenceMgr(this);
        this.advance_mgr=new HTRReportTravelAdvanceMgr(this);
        financialTransactions  = new ArrayList<>();
        routeRefundsByHead  = new ArrayList<>();
        routes=new ArrayList<>();
        accountingReferences=new ArrayList<>();
        advances=new ArrayList<>();
    }

    /**
     * Stores a document manager that getNewItemDate uses as a date fallback when the route points
     * give no range. The value stays set until it is replaced.
     */
    public void setDocumentSource(IHTRDocumentManagerBO save_for_doNew) {
        this.documentSource = save_for_doNew;
    }

    // default reason
    @Override
    public HRReasonHTR getDefaultReason() {
        return route_point_mgr.getDefaultReason();
    }

    // default customer office
    public HRCustomerOffice getDefaultCustomerOffice() {
        if (route_point_mgr != null)
            return route_point_mgr.getDefaultCustomerOffice();
        else
            return null;
    }

    // delete
    void doDelete(errorInfo error) {

        // delete points
        route_point_mgr.doDelete(error);
        // None of the other children are touched unless deleting the route points reported no
        // error.
        if (error.isAllOk()) {

            // delete attachments
            if (this.container != null
                    && this.container.getDocumentManagers() != null
                    && this.container.getDocumentManagers().size() > 0) {
                // Iterating over a copy lets doDeleteManager change the container's own list while
                // the loop is still running.
                for (IHTRDocumentManagerBO item : new ArrayList<>(this.container.getDocumentManagers())) {
                    if (error.isAllOk()) {
                        item.doDeleteManager(error);
                    } else {
                        break;
                    }
                }
                if (error.isAllOk()) {
                    // The container is emptied only after every manager has been deleted without
                    // error. After a partial failure the list keeps all its entries.
                    this.container.getDocumentManagers().clear();
                }
            }

            if (error.isAllOk()) {

                // delete transactions
                List<IHTRReportFinancialTransactionBO> transactions_list = new ArrayList<>(financial_transaction_mgr.getFinancialTransactions());
                for (IHTRReportFinancialTransactionBO item : transactions_list) {
                    if (error.isAllOk()) {
                        financial_transaction_mgr.doDeleteFinancialTransaction(item, error);
                    } else {
                        break;
                    }
                }
                if (!error.isAllOk())
                    return;

                //doDelete per IHTRReportTravelRouteRefundMgr
                List<IHTRReportTravelRouteRefundBO> refundListCopy = new ArrayList<>(route_refund_mgr.getRouteRefunds());
                for (IHTRReportTravelRouteRefundBO refundBO : refundListCopy) {
                    if (error.isAllOk()) {
                        route_refund_mgr.doDeleteRouteRefund(refundBO, error);
                    } else {
                        break;
                    }
                }
                if (!error.isAllOk())
                    return;

                // delete accounting references
                List<IHTRAccountingReferenceBO> accRefList = new ArrayList<>(accounting_reference_mgr.getAccountingReferences());
                for (IHTRAccountingReferenceBO item : accRefList) {
                    if (error.isAllOk()) {
                        accounting_reference_mgr.doDeleteAccountingReference(item, error);
                    } else {
                        break;
                    }
                }
                if (!error.isAllOk())
                    return;

                // delete advances
                List<IHTRAdvanceBO> refundList = new ArrayList<>(advance_mgr.getAdvances());
                for (IHTRAdvanceBO item : refundList) {
                    if (error.isAllOk()) {
                        advance_mgr.doDeleteAdvance(item, error);
                    } else {
                        break;
                    }
                }

                // travel
                if (this.head.canLocalDelete()) {
                    this.head.doDelete(error);
                    if (error.isAllOk()) {
                    }
                } else {
                    // Once the delete status is stored through doReplace, the owner is flagged as
                    // changed and its pending objects are saved. If neither canLocalDelete nor
                    // canDelete holds, the head stays as it is and no error is added.
                    if (this.head.canDelete()) {
                        head.setLocalStatusDelete();
                        head.doReplace(error);
                        if (error.isAllOk()) {
                            this.owner.MarkDataChanged();
                            this.owner.SavePendingObjects(error);
                        }
                    }
                }
            }
        }
    }

    // travel date range by points
    IHRDateTimeRange CalculateRange() {
        // Returns the travel's date-time span as computed by the route point manager. Callers
        // treat a null result as "no range from the points" and fall back to dates from the owner.
        return route_point_mgr.CalculateRange();
    }

    // summary
    Summary summary;

    /**
     * Does nothing while a Summary is cached. The total is company invoices plus employee invoices
     * plus route refunds minus advances. For example, invoices of 200 charged to the company and
     * 50 to the employee, refunds of 30 and advances of 100 give 200 + 50 + 30 - 100 = 180.
     */
    protected void CalculateSummary() {

        // calculate only if needed
        if (this.summary == null) {

            // calculate date range
            IHRDateTimeRange date_range = CalculateRange();

            // if not calculated, use default
            if (date_range == null)
                date_range = new HRDateTimeRange(owner.head.getStartDate().toDateTime(), owner.head.getEndDate().toDateTime());

            double invoices_total_amount_company = 0;
            double invoices_total_amount_employee = 0;

            // Each document's domestic amount goes to the company or the employee total according
            // to its payment type's charge mode. Documents with no payment type, or with any other
            // charge mode, are left out of both totals and so out of total_amount as well.
            for (IHTRDocumentManagerUI item : this.container.getDocumentManagers()) {
                double amount = item.getDocument().AmountBlock().getAmountDomesticValue();
                HRPaymentTypeHTR ptype = (HRPaymentTypeHTR) item.getDocument().getPaymentType();
                if (ptype != null) {
                    switch (ptype.getChargeMode()) {
                        case PaymentChargeCompany:
                            invoices_total_amount_company += amount;
                            break;
                        case PaymentChargeEmployee:
                            invoices_total_amount_employee += amount;
                            break;
                        default:
                            break;
                    }
                }
            }

            // totale rimborsi tratte
            double total_refund_amount = 0;
            int total_refund_value = 0;
            List<HTRReportTravelRouteRefund> refundList=new ArrayList<>();
            refundList.addAll(this.routeRefundsByHead);
            // Refund amounts are summed as doubles. Mileage values are summed as an int, giving
            // the distance total shown in the summary.
            for (HTRReportTravelRouteRefund item : refundList) {
                total_refund_amount += item.getRefundAmount();
                total_refund_value += item.getMileageValue();
            }

            // totale anticipi
            double total_advances_amount = 0;
            for (HTRReportTravelAdvance item : advances) {
                total_advances_amount += item.getDomesticAmount();
            }

            // Financial transactions whose type id equals "PC" count as advances in addition to
            // the advances list. Transactions of any other type do not enter the summary.
            for (HTRReportTravelFinancialTransaction item : financialTransactions) {
                if(StringUtilities.Equal(item.getFinTransTypeId(), "PC"))
                    total_advances_amount += item.getDomesticAmount();
            }

            // totale trasferte
            double total_amount = invoices_total_amount_company + invoices_total_amount_employee + total_refund_amount - total_advances_amount;

            // create attachments list, for whatever need
            List<IZDms> attachments = new ArrayList<>();
            // Collects the attachments of every document manager into one flat list for the
            // Summary.
            for (IHTRDocumentManagerBO item : this.container.getDocumentManagers()) {
                attachments.addAll(item.getAttachments().getDocuments());
            }

            // summary creation
            this.summary = new Summary(
                    // attachments
                    attachments,

                    // travel number
                    Math.max(getTravelNumber(), 0),

                    // range
                    date_range,

                    // destination
                    getDestinationPoint(),

                    // total amount
                    total_amount,

                    // expense company
                    invoices_total_amount_company,

                    // employee company
                    invoices_total_amount_employee,

                    // advances
                    total_advances_amount,

                    // rides amount
                    total_refund_amount,

                    // rides value
                    total_refund_value,

                    // currency
                    getCurrency(),

                    // distance unit
                    getDistanceUnit()
            );
        }
    }

    // notify change
    public void MarkDataChanged() {

        // notify to parents
        owner.MarkDataChanged();

        // notify to the head that has to be updated
        if (head.setLocalStatusTouched()) {
            need_save = true;
        }

        // reset summary
        this.summary = null;
    }

    // reference date time
    @Override
    public IHRDateTime getReferenceDateTime() {
        // Recomputes the summary if no summary is cached. The result is the start of the
        // route-point range, or the report head's start date when the points give no range.
        return getSummary().getDateTimeRange().getStartInstant();
    }

    // whether this travel can be deleted
    @Override
    public boolean canDeleteThis() {
        // Whether the travel may be deleted, and the deletion itself, are decided by the owner's
        // travel manager, not by doDelete directly.
        return owner.travels_mgr.canDeleteTravel(this);
    }

    // delete this travel
    @Override
    public void doDeleteThis(errorInfo error) {
        owner.travels_mgr.doDeleteTravel(this, error);
    }

    // returns additional data
    @Override
    public IHTRTravelAdditionalDataBO getAdditionalData() {
        // The head record itself serves as the travel's additional data.
        return this.head;
    }

    // returns document manager container
    @Override
    public HTRReportTravelDocumentManagerContainer getDocumentManagerContainer() {
        return this.container;
    }

    // travel number
    @Override
    public int getTravelNumber() {
        return this.head.getReportTravelNr();
    }

    // destination address
    @Override
    public HTRRoutePoint getDestinationPoint() {
        return this.route_point_mgr.getDestinationPoint();
    }

    // currency
    @Override
    public IHRCurrency getCurrency() {
        return this.owner.getRefCurrency();
    }

    /**
     * setLocalStatusUpdate runs after the setLocalStatusTouched call inside MarkDataChanged, so
     * the update status is the one set last. need_save is forced to true before the owner saves
     * its pending objects.
     */
    @Override
    public void doSave(errorInfo error) {
        // notify to the head that has to be updated
        this.MarkDataChanged();
        head.setLocalStatusUpdate();
        this.need_save = true;
        owner.SavePendingObjects(error);
    }

    @Override
    public int getDistanceUnit() {
        return owner.getRefDistanceUnit();
    }

    @Override
    public IHTRRoutePointMgr getRoutePointMgr() {
        return this.route_point_mgr;
    }

    @Override
    public boolean hasAccountingReference() {
        // The no-argument form also requires the default reason to allow accounting references.
        return hasAccountingReference(true);
    }

    @Override
    public IHTRAccountingReferenceMgr getAccountingReference() {
        return accounting_reference_mgr;
    }

    @Override
    public boolean canChange() {
        return owner.allow_change_request();
    }

    @Override
    public Summary getSummary() {
        // Builds the summary only when none is cached, so repeated calls between changes return
        // the same object.
        CalculateSummary();
        return summary;
    }

    @Override
    public boolean hasFinancialTransactions() {
        // Financial transactions are offered only if the company config exists, enables them, and
        // the manager lists at least one transaction type.
        return owner.company_config != null
                && owner.company_config.getHasFinancialTransaction()
                && financial_transaction_mgr.listTransactionTypes().size() > 0;
    }

    @Override
    public IHTRReportFinancialTransactionMgr getFinancialTransactionMgr() {
        return financial_transaction_mgr;
    }

    @Override
    public boolean hasAdvances() {
        // Advances need an HTR employee history for the owner's history date with either advance
        // flag set, together with the company's financial-transaction flag. A missing config,
        // company config or history gives false.
        if (owner.config != null && owner.company_config != null) {
            HREmployeeHistoryHTR hh = owner.config.getEmployeeHistoryHTR(owner.getEmpIdent(), owner.getHistoryDate());
            if (hh != null) {
                if ((hh.getHasAdvances() || hh.getHasAdvancesExpense())
                        && owner.company_config.getHasFinancialTransaction())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IHTRAdvanceMgr getAdvanceMgr() {
        return advance_mgr;
    }

    @Override
    public boolean hasExpenses() {
        // Depends only on the default reason from the route point manager. With no default reason
        // the result is false.
        if (getDefaultReason() != null && getDefaultReason().getHasExpense()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasRouteRefunds() {
        // Route refunds need the company's mileage-refund flag and a default reason that allows
        // mileage refund expenses.
        return owner.company_config != null
                && owner.company_config.getHasMileageRefund()
                && getDefaultReason()!=null
                && getDefaultReason().getHasMileageRefundsExpense();
    }

    @Override
    public IHTRReportTravelRouteRefundMgr getRouteRefundMgr() {
        return this.route_refund_mgr;
    }

    @Override
    public IHTRReportTravelMgr getReportTravelMgr() {
        return owner.getTravelMgr();
    }

    @Override
    public IHTRReportBO getReport() {
        return owner;
    }

    /**
     * Returns the branch entity from the employee history at the owner's history date, or an empty
     * string when there is no owner, no config or no history.
     */
    public String getBranchOffice() {
        HREmployeeHistory empHistory = null;
        if (owner != null && owner.config != null)
            empHistory = owner.config.getEmployeeHistory(getEmpIdent(), owner.getHistoryDate());
        return empHistory != null ? empHistory.getEntityByType(IHREntity.EntityType.Branch) : "";

    }

    @Override
    public boolean canGenerateRouteRefunds() {
        // Allowed only when the owner accepts changes, route refunds are enabled, and an HTR
        // employee history exists with date-range expense auto-fill switched off. A missing
        // history gives false.
        HREmployeeHistoryHTR hh = null;
        if (owner != null && owner.config != null)
            hh = owner.config.getEmployeeHistoryHTR(getEmpIdent(), owner.getHistoryDate());

        boolean canCalculate = (hh != null && !hh.getEnableDateRangeExpenseAutoFill());
        return owner.allow_change_request() && hasRouteRefunds() && canCalculate;
    }

    /**
     * The employee's lowest-distance setting picks the mode. Without it, refunds are rebuilt
     * locally from the route segments inside one database transaction. With it, the calculation is
     * left to the server, or deferred with a validation message.
     */
    @Override
    public boolean doGenerateRouteRefunds(errorInfo error) {
        boolean ok = false;
        HREmployeeHistoryHTR hh = null;
        if (owner != null && owner.config != null)
            hh = owner.config.getEmployeeHistoryHTR(getEmpIdent(), owner.getHistoryDate());
        if (!hh.getAutoFillRefundWithLowestDistance()) {
            List<HTRReportTravelRouteRefund> newRefundList = new ArrayList<>();
            // The transaction covers both the removal of the old refunds and the saving of the new
            // ones, so either all of the changes are committed or all are rolled back.
            DbSelector.get().beginTransaction(error);

            if (error.isAllOk()) {
                List<IHTRReportTravelRouteRefundBO> oldRefundList = new ArrayList<>(route_refund_mgr.getRouteRefunds());
                for (IHTRReportTravelRouteRefundBO oldRefund : oldRefundList) {
                    if (error.isAllOk()) {
                        route_refund_mgr.doDeleteRouteRefund(oldRefund, error);
                    } else {
                        break;
                    }
                }
                if (!error.isAllOk()) {
                    DbSelector.get().rollBack(error);
                    return ok;
                }
            } else {
                // If the transaction could not be started, the method returns false at once and no
                // rollback is attempted.
                return ok;
            }

            // Sorts the routes field itself, not a copy, so getRoutesList also returns segments in
            // order-number order afterwards. The first and last positions below depend on this
            // order.
            Collections.sort(routes, new Comparator<HTRRoutePointDaoContainer>() {
                @Override
                public int compare(HTRRoutePointDaoContainer o1, HTRRoutePointDaoContainer o2) {
                    return o1.getOrderNr() - o2.getOrderNr();
                }
            });
            for (int i = 0; i < routes.size(); i++) {
                if (error.isAllOk()) {
                    HTRRoutePointDaoContainer pointHelper = routes.get(i);
                    // Each refund is created through the manager and then filled from its route
                    // segment with copyDataFrom, before the addresses are overridden.
                    HTRReportTravelRouteRefund refund = (HTRReportTravelRouteRefund) route_refund_mgr.doAddRouteRefund(error);
                    if (error.isAllOk() && refund != null) {
                        refund.copyDataFrom(pointHelper);

                        String address = "";
                        // For the first segment, the departure address comes from the head's
                        // departure location: the home address, the branch office address, or an
                        // empty string for any other location. The arrival address is the arrival
                        // customer's office, when there is one. With a single segment only this
                        // branch runs, so no arrival lock is set.
                        if (i == 0) { // First route
                            if (refund.hasDepartAddress()) {
                                if (head.getDepartLocation() == HrHtrEnums.HTRLocation.LocationHome) {
                                    address = hh.getHomeAddressValue();
                                } else if (head.getDepartLocation() == HrHtrEnums.HTRLocation.LocationBranchOffice) {
                                    address = hh.getBranchOfficeAddress();
                                }
                                refund.setDepartAddress(address);
                            }
                            if (refund.hasArrivalAddress() && pointHelper.getArrivalCustomer(error) != null) {
                                refund.setArrivalAddress(pointHelper.getArrivalCustomer(error).getOfficeAddress());
                            }
                            // Departure data are locked only when a company config exists and asks
                            // to lock departure and arrival locations for refunds.
                            refund.setLockDepartData(this.owner.company_config != null &&
                                    this.owner.company_config.getLockDepartureArrivalLocationRefund());
                        } else if (i == routes.size() - 1) { // Last route
                            if (refund.hasDepartAddress() && pointHelper.getDepartCustomer(error) != null) {
                                refund.setDepartAddress(pointHelper.getDepartCustomer(error).getOfficeAddress());
                            }
                            if (refund.hasArrivalAddress()) {
                                if (head.getArrivalLocation() == HrHtrEnums.HTRLocation.LocationHome) {
                                    address = hh.getHomeAddressValue();
                                } else if (head.getArrivalLocation() == HrHtrEnums.HTRLocation.LocationBranchOffice) {
                                    address = hh.getBranchOfficeAddress();
                                }
                                refund.setArrivalAddress(address);
                            }
                            refund.setLockArrivalData(this.owner.company_config != null &&
                                    this.owner.company_config.getLockDepartureArrivalLocationRefund());
                        } else {// Intermediate routes
                            // Faccio sempre l'override degli indirizzi
                            if (refund.hasDepartAddress() && pointHelper.getDepartCustomer(error) != null) {
                                refund.setDepartAddress(pointHelper.getDepartCustomer(error).getOfficeAddress());
                            }
                            if (refund.hasArrivalAddress() && pointHelper.getArrivalCustomer(error) != null) {
                                refund.setArrivalAddress(pointHelper.getArrivalCustomer(error).getOfficeAddress());
                            }
                        }

                        // Each refund goes through the steps load, distance calculation, refund
                        // type, save. Any failure breaks out of the whole loop, and the rollback
                        // below then undoes the deletes and any refunds already saved.
                        refund.doLoadData(error);
                        if (error.isAllOk()) {
                            refund.calculate_distance(error);
                            if (error.isAllOk()) {
                                refund.calculate_refund_type(error);
                                if (error.isAllOk()) {
                                    refund.doSave(error);
                                    if (error.isAllOk()) {
                                        newRefundList.add(refund);
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The in-memory list is replaced by the new refunds only after a successful commit
            // path. In this local branch ok is never set, so the method returns false and the
            // outcome is carried by error.
            if (error.isAllOk()) {
                DbSelector.get().commit(error);
                //Carico la lista aggiornata
                routeRefundsByHead.clear();
                routeRefundsByHead.addAll(newRefundList);


            } else {
                DbSelector.get().rollBack(error);
            }
        } else {
            // Caso in cui è abilitata l'opzione globale per calcolare il rimborso totale della tratta più corta possibile
            if (!head.isPendingCondition()) {
                ok = onlineGenerateRefund(error);
            } else {
                head.setHasAutomaticRefund(true);
                doSave(error);

                errorItem eitem = new errorItem();
                eitem.setErrorType(IErrorItem.errorType.Validation);
                eitem.setNativeErrorMessageId(R.string.htr_generate_route_refund_error);
                error.addError(eitem);
            }
        }
        return ok;
    }

    /**
     * Sends the travel's ident to the refund-calculation web service as the protobuf parameter
     * "pOPERATIONS", then parses the response into a new "HR" sync context. ok becomes true once
     * the server is reachable, before the call, so failures of the call itself show up only in
     * error. When the server is offline, the travel is flagged for automatic refund, saved, and a
     * validation message is added.
     */
    private boolean onlineGenerateRefund(errorInfo error) {
        boolean ok = false;
        ConnectivityManager cnmgr = ConnectivityManager.get();
        if (cnmgr.isServerAvailable()) {
            ok = true;
            HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter par =
                    HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.newBuilder()
                            .setIdent(head.getHTRReportTravelIdent())
                            .build();
            HRwsHTRSendCalculationRefundExpenseClient client =
                    new HRwsHTRSendCalculationRefundExpenseClient();
            client.addParameterInjector(new ParameterInjectorProtobuf("pOPERATIONS", par));

            client.execute(error);
            if (error.isAllOk()) {
                HRwsHTRSendCalculationRefundExpenseParser parser = new HRwsHTRSendCalculationRefundExpenseParser();
                // Exceptions from creating the context or parsing the response are recorded in
                // error, not propagated to the caller.
                try {
                    DbSyncContext ctx = new DbSyncContext();
                    ctx.create("HR", error);
                    parser.parseResponse((HRwsHTRSendCalculationRefundExpenseResponse) client.getResponseObject(), ctx, null, error);
                } catch (Exception e) {
                    error.addError(e);
                }
            }
        } else {
            head.setHasAutomaticRefund(true);
            doSave(error);

            errorItem eitem = new errorItem();
            eitem.setErrorType(IErrorItem.errorType.Validation);
            eitem.setNativeErrorMessageId(R.string.htr_generate_route_refund_offline);
            error.addError(eitem);
        }
        return ok;
    }

    @Override
    public boolean canAttachCreditCardTransaction(IHTRCreditCardTrans ccTrans) {
        // Attaching requires that the owner accepts changes, financial transactions are enabled,
        // and the manager accepts this particular card transaction.
        return this.owner.allow_change_request() && this.hasFinancialTransactions() && this.financial_transaction_mgr.canAttachCreditCardTransaction(ccTrans);
    }

    @Override
    public void doAttachCreditCardTransaction(IHTRCreditCardTrans ccTrans, errorInfo error) {
        // Attaches the card transaction as a financial transaction, saves it, and marks the card
        // as linked to this travel, all in one database transaction.
        DbSelector.get().beginTransaction(error);
        IHTRReportFinancialTransactionBO ftObj = null;
        if (error.isAllOk()) {
            ftObj = this.financial_transaction_mgr.doAttachFinancialTransaction(ccTrans, error);
            if (error.isAllOk() && ftObj != null) {
                ftObj.doSave(error);
                if (error.isAllOk()) {
                    ((HTRCreditCardTrans) ccTrans).setLinked(this);
                }

            }
        }
        if (error.isAllOk()) {
            DbSelector.get().commit(error);
        } else {
            DbSelector.get().rollBack(error);
            // After a rollback, the object created by the attach is removed from the in-memory
            // list so that the list matches the database again.
            if (ftObj != null) {
                this.financialTransactions.remove((HTRReportTravelFinancialTransaction) ftObj);
            }
        }
    }

    @Override
    public void doDetachCreditCardTransaction(IHTRCreditCardTrans ccTrans, errorInfo error) {
        // Detaching is not supported for travels: canDetachCreditCardTransaction returns false and
        // this method calls IllegalConditionException.throwNew.
        IllegalConditionException.throwNew();
    }

    @Override
    public String getLinkedObjectDescription(Context context) {
        // linked credit card transaction has to inform the user
        // as long as he is editing which travel he is linked too,
        // so it has to update itself when the user changes the travel description
        return this.getSummary().getItemViewTitle(context);
    }

    @Override
    public boolean maySaveLinkedObject() {
        // Saving a linked object means saving the whole report as a draft through the owner.
        return this.owner.mayUserSaveDraft();
    }

    @Override
    public boolean canSaveLinkedObject(Context ctx, errorInfo error) {
        return this.owner.canUserSaveDraft(ctx, error);
    }

    @Override
    public void doSaveLinkedObject(errorInfo error) {
        this.owner.doUserSaveDraft(error);
    }

    /**
     * ok becomes false if the route points or the head fail. Because of the ||, the head is not
     * validated when the route points already failed. In the later loops, ok && item.validate
     * skips validate once ok is false, so after the first failure no further items add errors.
     */
    @Override
    public boolean validate(Context context, errorInfo error) {
        boolean ok = true;

        if (!route_point_mgr.validate(context, error) || !head.validate(context, error)) {
            ok = false;
        }

        if (this.hasAccountingReference()) {

            // The accounting references must pass validate and then validateIsEmpty. Neither check
            // runs if an earlier check already failed.
            if (ok && accounting_reference_mgr.validate(context, error)) {
                if (accounting_reference_mgr.validateIsEmpty(error))
                    ok = true;
                else
                    ok = false;
            } else {
                ok = false;
            }
        }
        if (this.hasFinancialTransactions()) {
            for (IHTRReportFinancialTransactionBO item : financial_transaction_mgr.getFinancialTransactions()) {
                if (ok && item.validate(context, error)) {
                    ok = true;
                } else {
                    ok = false;
                }
            }
        }
        if (this.hasAdvances()) {
            for (IHTRAdvanceBO item : advance_mgr.getAdvances()) {
                if (ok && item.validate(context, error)) {
                    ok = true;
                } else {
                    ok = false;
                }
            }
        }
        if (this.hasRouteRefunds()) {
            for (IHTRReportTravelRouteRefundBO item : route_refund_mgr.getRouteRefunds()) {
                if (ok && item.validate(context, error)) {
                    ok = true;
                } else {
                    ok = false;
                }
            }
        }
        return ok;
    }

    @Override
    public boolean hasNotes() {
        // Notes are available only when the company config exists and enables notes on expense
        // reports.
        return owner != null && owner.company_config != null && owner.company_config.getHasNotesExpenseReport();
    }

    @Override
    public String getNotes() {
        return head.getNotes();
    }

    @Override
    public void setNotes(String notes) {
        // Stores the notes on the head and marks the travel changed, which also clears the cached
        // summary.
        head.setNotes(notes);
        MarkDataChanged();
    }

    // load procedure
    void initNew(errorInfo error) {

        // automatic treatment
        head.loadContractualTreatment(error);
        if (error.isAllOk()) {

            // custom refundRoute data
            head.loadCustomItemRoute(error);
            if (error.isAllOk()) {

                // route points
                route_point_mgr.initNew(error);
                if (error.isAllOk()) {
                }
            }
        }

        // need save object
        need_save = true;
    }

    /**
     * Runs every level numbered above max_level and no higher than next_level. For example,
     * max_level 2 and next_level 5 load levels 3, 4 and 5. Levels 1 to 4 return as soon as error
     * is set. The summary is built at the end only when no error occurred, even if no level ran.
     */
    void doLoadData(int next_level, int max_level, errorInfo error) {

        // level 1 : head
        if (max_level < 1 && next_level >= 1) {

            // load head error entity
            HTRReportTravelHeadSE sejob = new HTRReportTravelHeadSE();
            sejob.setPrimaryKeyFromSourceDao(head);
            boolean present_head_se = sejob.getByPrimaryKey(error);

            // sub error consistency
            if (error.isAllOk()) {

                // keep error object
                if (present_head_se)
                    error_head = sejob;

                // automatic treatment
                head.loadContractualTreatment(error);
                if (error.isAllOk()) {

                    // custom refundRoute data
                    head.loadCustomItemRoute(error);
                }
            }
            if (!error.isAllOk())
                return;
        }

        // level 2 : route points
        if (max_level < 2 && next_level >= 2) {

            // get first one, no key
            HTRReportTravelRoute item_current = new HTRReportTravelRoute();
            item_current.emptyValues();
            item_current.SetKeyForParent(head);

            // iterate
            item_current = (HTRReportTravelRoute) item_current.iterateOnNew(error);
            while (error.isAllOk() && item_current != null) {

                // load data
                item_current.doLoadData(error);
                if (error.isAllOk()) {

                    // segment
                    if (this.routes == null)
                        this.routes = new ArrayList<>();

                    // do not keep deleted segments
                    if (!item_current.isDeleted()) {
                        this.routes.add(item_current);
                    }
                }

                // next
                if (error.isAllOk())
                    item_current = (HTRReportTravelRoute) item_current.iterateOnNew(error);
            }

            // route points load data
            if (error.isAllOk()) {

                // load data
                route_point_mgr.doLoadData(error);

                // address behaviour
                route_point_mgr.depart_point.setAddressBehaviour(head.locationToAddressBehaviour(head.getDepartLocation()));
                route_point_mgr.arrival_point.setAddressBehaviour(head.locationToAddressBehaviour(head.getArrivalLocation()));
            }
            if (!error.isAllOk())
                return;
        }

        // level 3 : accounting reference
        if (max_level < 3 && next_level >= 3) {

            // get first one, no key
            HTRReportTravelAccountingReference item_current = new HTRReportTravelAccountingReference(accounting_reference_mgr);
            item_current.emptyValues();
            item_current.SetKeyForParent(head);

            // iterate
            item_current = (HTRReportTravelAccountingReference) item_current.iterateOnNew(error);
            while (error.isAllOk() && item_current != null) {

                // load data
                item_current.doLoadData(error);
                if (error.isAllOk()) {

                    // accounting reference
                    if (this.accountingReferences == null)
                        this.accountingReferences = new ArrayList<HTRReportTravelAccountingReference>();
                    // do not save deleted documents
                    if (!item_current.isDeleted()) {
                        this.accountingReferences.add(item_current);
                    }

                    // accounting reference
                    this.accounting_reference_mgr.updateAccountingReferenceRowNr(item_current);
                }

                // next
                if (error.isAllOk())
                    item_current = (HTRReportTravelAccountingReference) item_current.iterateOnNew(error);
            }
            if (!error.isAllOk())
                return;
        }

        // level 4 : attachments
        if (max_level < 4 && next_level >= 4) {

            // container iterator
            DbIteratorContainer dbic = new DbIteratorContainer();

            // get first one, no key
            HTRReportTravelDocument item_current = new HTRReportTravelDocument(null);
            item_current.emptyValues();
            // Documents are keyed by the travel ident taken from the head's proto, not by
            // SetKeyForParent as the other children are.
            item_current.SetReportTravelIdentFromProto(head.getHTRReportTravelIdent());

            // iterate
            item_current = item_current.iterateOnTravelHead(dbic, error);
            while (error.isAllOk() && item_current != null) {

                // mgr
                HTRReportTravelDocumentManager mgr = HTRReportTravelDocumentManager.factoryFromDao(item_current, HTRReportTravel.this, error);
                if (error.isAllOk()) {

                    // mgr
                    if (container == null)
                        container = new HTRReportTravelDocumentManagerContainer(HTRReportTravel.this);

                    // do not save deleted documents
                    if (!item_current.isDeleted())
                        container.list.add(mgr);
                }

                // next
                if (error.isAllOk())
                    item_current = item_current.iterateOnTravelHead(dbic, error);
            }

            // sort documents
            if (error.isAllOk()) {
                // Documents are sorted with HTRDocumentManagerComparator after all rows are read,
                // so the container's order does not depend on database order.
                Collections.sort(container.list, new HTRDocumentManagerComparator());
            }
            if (!error.isAllOk())
                return;
        }

        // level 5 : financial transaction
        if (max_level < 5 && next_level >= 5) {

            // container iterator
            DbIteratorContainer dbic = new DbIteratorContainer();

            // get first one, no key
            HTRReportTravelFinancialTransaction item_current = new HTRReportTravelFinancialTransaction(financial_transaction_mgr);
            item_current.emptyValues();
            item_current.SetKeyForParent(head);

            // iterate
            item_current = item_current.iterateOnTravelHead(dbic, error);
            while (error.isAllOk() && item_current != null) {

                // load data
                item_current.doLoadData(error);
                if (error.isAllOk()) {

                    // financial transactions
                    if (this.financialTransactions == null)
                        this.financialTransactions = new ArrayList<HTRReportTravelFinancialTransaction>();
                    // do not save deleted documents
                    if (!item_current.isDeleted()) {
                        this.financialTransactions.add(item_current);
                    }

                    // financial transactions
                    this.financial_transaction_mgr.updateFinancialTransactionRowNr(item_current);
                }

                // next
                if (error.isAllOk())
                    item_current = item_current.iterateOnTravelHead(dbic, error);
            }

            // sort financial transactions
            if (error.isAllOk()) {
                // Level 5 also loads route refunds and then advances. Each later part starts only
                // if the previous one ended without error, and each list is sorted with its own
                // comparator.
                Collections.sort(financialTransactions, new HTRReportFinancialTransactionComparator());

                // get first one, no key
                HTRReportTravelRouteRefund item_current_for_refund = new HTRReportTravelRouteRefund(route_refund_mgr);
                item_current_for_refund.emptyValues();
                item_current_for_refund.SetKeyForParent(head);

                // iterate
                item_current_for_refund = (HTRReportTravelRouteRefund) item_current_for_refund.iterateOnNew(error);
                while (error.isAllOk() && item_current_for_refund != null) {

                    // load data
                    item_current_for_refund.doLoadData(error);
                    if (error.isAllOk()) {

                        // route refunds
                        if (this.routeRefundsByHead == null)
                            this.routeRefundsByHead = new ArrayList<HTRReportTravelRouteRefund>();
                        // do not save deleted refunds
                        if (!item_current_for_refund.isDeleted()) {
                            this.routeRefundsByHead.add(item_current_for_refund);
                        }

                        // route refunds
                        this.route_refund_mgr.updateRouteRefundsRowNr(item_current_for_refund);
                    }

                    // next
                    if (error.isAllOk())
                        item_current_for_refund = (HTRReportTravelRouteRefund) item_current_for_refund.iterateOnNew(error);
                }

                // sort route refunds
                if (error.isAllOk()) {
                    // The advances loop below begins only after the refunds are loaded and sorted
                    // without error.
                    Collections.sort(routeRefundsByHead, new HTRReportTravelRouteRefundComparator());

                    // advances
                    HTRReportTravelAdvance item_current_for_advances = new HTRReportTravelAdvance(advance_mgr);
                    item_current_for_advances.emptyValues();
                    item_current_for_advances.SetKeyForParent(head);

                    // iterate
                    item_current_for_advances = (HTRReportTravelAdvance) item_current_for_advances.iterateOnNew(error);
                    while (error.isAllOk() && item_current_for_advances != null) {

                        // load data
                        item_current_for_advances.doLoadData(error);
                        if (error.isAllOk()) {

                            // advances
                            if (this.advances == null)
                                this.advances = new ArrayList<HTRReportTravelAdvance>();
                            // do not save deleted advances
                            if (!item_current_for_advances.isDeleted()) {
                                this.advances.add(item_current_for_advances);
                            }

                            // advances
                            this.advance_mgr.updateAdvancesRowNr(item_current_for_advances);
                        }

                        // next
                        if (error.isAllOk())
                            item_current_for_advances = (HTRReportTravelAdvance) item_current_for_advances.iterateOnNew(error);
                    }


                    if (error.isAllOk()) {
                        Collections.sort(advances, new HTRAdvanceDaoComparator());
                    }
                }

            }
        }

        // calculate summary
        if (error.isAllOk()) {
            // Totals are computed once all requested levels are loaded, so the first getSummary
            // after a load finds them ready.
            CalculateSummary();
        }
    }


    @Override
    public List<HTRRoutePointDaoContainer> getRoutesList() {
        // Returns the live list, in the order left by loading or by the last refund generation.
        return routes;
    }

    @Override
    public void updateRoutePointContainerProvider(IHTRRoutePointUI pointUI) {
        // Replaces the default reason and the default customer office that the route point manager
        // offers, using the values held by the given point.
        this.route_point_mgr.default_reason= pointUI.getReason();
        this.route_point_mgr.default_customer= pointUI.getCustomerOffice();

    }

    /**
     * Reads as (h && inReason) ? check of the reason : h. The employee-history flag alone decides
     * when inReason is false. For example, flag true and inReason false gives true; flag true and
     * inReason true also needs a default reason with accounting references; flag false gives
     * false.
     */
    @Override
    public boolean hasAccountingReference(boolean inReason) {
        HREmployeeHistoryHTR hhtr = null;
        if (owner != null && owner.config != null)
            hhtr = owner.config.getEmployeeHistoryHTR(getEmpIdent(), owner.getHistoryDate());
        boolean h = (hhtr != null && hhtr.getHasAccRefExpense());
        return h && inReason ? getDefaultReason() != null &&
                getDefaultReason().getHasAccountingReferences() == true : h;
    }


    @Override
    public boolean hasAccountingReferencePercentage() {
        return this.owner.company_config.getHasPercentageAccRefExpense();
    }

    @Override
    public List<? extends IHTRAccountingReferenceBO> getAccountingReferencesList() {
        return this.accountingReferences;
    }

    @Override
    public void addAccountingReferenceItem(IHTRAccountingReferenceBO item) {
        // The cast accepts only HTRReportTravelAccountingReference instances; any other
        // implementation throws ClassCastException. The other add methods below cast in the same
        // way to their concrete types.
        this.accountingReferences.add((HTRReportTravelAccountingReference) item);
    }

    @Override
    public List<? extends IHTRReportFinancialTransactionBO> getReportFinancialTransactionsList() {
        return this.financialTransactions;
    }

    @Override
    public void addReportFinancialTransactionItem(IHTRReportFinancialTransactionBO item) {
        this.financialTransactions.add((HTRReportTravelFinancialTransaction) item);
    }

    @Override
    public List<? extends IHTRAdvanceBO> getAdvancesList() {
        return this.advances;
    }

    @Override
    public void addAdvanceItem(IHTRAdvanceBO item) {
        this.advances.add((HTRReportTravelAdvance) item);
    }

    @Override
    public String getCurrencyId() {
        return owner.getCurrencyId();
    }

    @Override
    public List<? extends IHTRReportTravelRouteRefundBO> getReportTravelRouteRefundsList() {
        return this.routeRefundsByHead;
    }

    @Override
    public void addReportTravelRouteRefundItem(IHTRReportTravelRouteRefundBO item) {
        this.routeRefundsByHead.add((HTRReportTravelRouteRefund) item);
    }

    @Override
    public boolean hasOwnErrors() {
        // Only the head's error entity loaded at level 1 counts here. Children are checked by
        // hasUnderlyingErrors.
        return this.error_head != null && this.error_head.hasErrors();
    }

    /**
     * Checks the children in this order: documents, financial transactions, departure and arrival
     * points, intermediate points, refunds, accounting references, advances. It returns true at
     * the first child that has its own or underlying errors.
     */
    @Override
    public boolean hasUnderlyingErrors() {

        // attachments
        for (IHTRDocumentManagerBO item : this.container.getDocumentManagers()) {
            if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
        }
        // financial transactions
        for (HTRReportTravelFinancialTransaction item : this.financialTransactions) {
            if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
        }
        if (route_point_mgr.depart_point.hasOwnErrors() || route_point_mgr.depart_point.hasUnderlyingErrors()
                || route_point_mgr.arrival_point.hasOwnErrors() || route_point_mgr.arrival_point.hasUnderlyingErrors())
            return true;

        if (route_point_mgr.intermediate_points != null) {
            for (HTRRoutePointIntermediate item : route_point_mgr.intermediate_points) {
                if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
            }
        }

        for (HTRReportTravelRouteRefund item : this.routeRefundsByHead) {
            if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
        }

        for (HTRReportTravelAccountingReference item : this.accountingReferences) {
            if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
        }

        for (HTRReportTravelAdvance item : this.advances) {
            if (item.hasOwnErrors() || item.hasUnderlyingErrors()) return true;
        }

        return false;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return error_head;
    }

    /**
     * Gathers the head error first, then the children in the same order as hasUnderlyingErrors.
     * Departure and arrival points are asked for their errors only when they report having some; a
     * child returning null adds nothing.
     */
    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {

        // errors
        List<IHRDbBidirectionalSE> errors = new ArrayList<>();

        // head
        if (this.error_head != null)
            errors.add(error_head);

        // attachments
        for (IHTRDocumentManagerBO item : this.container.getDocumentManagers()) {
            if (item.getAllErrors() != null)
                errors.addAll(item.getAllErrors());
        }

        // financial transactions
        for (HTRReportTravelFinancialTransaction item : this.financialTransactions) {
            if (item.getAllErrors() != null)
                errors.addAll(item.getAllErrors());
        }

        // route points
        if (route_point_mgr.depart_point.hasOwnErrors() || route_point_mgr.depart_point.hasUnderlyingErrors())
            if (route_point_mgr.depart_point.getAllErrors() != null)
                errors.addAll(route_point_mgr.depart_point.getAllErrors());
        if (route_point_mgr.arrival_point.hasOwnErrors() || route_point_mgr.arrival_point.hasUnderlyingErrors())
            if (route_point_mgr.arrival_point.getAllErrors() != null)
                errors.addAll(route_point_mgr.arrival_point.getAllErrors());
        if (route_point_mgr.intermediate_points != null) {
            for (HTRRoutePointIntermediate item : route_point_mgr.intermediate_points) {
                if (item.getAllErrors() != null)
                    errors.addAll(item.getAllErrors());
            }
        }

        for (HTRReportTravelRouteRefund item : this.routeRefundsByHead) {
            if (item.getAllErrors() != null)
                errors.addAll(item.getAllErrors());
        }

        for (HTRReportTravelAccountingReference item : this.accountingReferences) {
            if (item.getAllErrors() != null)
                errors.addAll(item.getAllErrors());
        }

        for (HTRReportTravelAdvance item : this.advances) {
            if (item.getAllErrors() != null)
                errors.addAll(item.getAllErrors());
        }

        return errors;
    }

    @Override
    public boolean canDetachCreditCardTransaction() {
        return false;
    }

    @Override
    public String getEntitiesManagerSection() {
        return "HTR_EXPENSE_REPORT";
    }

    // summary object, implementing ui interface
    class Summary implements IHTRReportTravelSummaryUI {
        public Summary(List<IZDms> list,
                       int _travel_nr,
                       IHRDateTimeRange _range,
                       IHTRRoutePointUI _destination,

                       double _total_amount,
                       double _expense_amount_company,
                       double _expense_amount_employee,
                       double _advances_amount,

                       double _mileage_amount,
                       int _mileage_value,
                       IHRCurrency _currency,
                       int _mileage_distance_unit) {
            this.attachments = list;

            this.travel_nr = _travel_nr;
            this.range = _range;
            this.destination = _destination;

            this.total_amount = _total_amount;
            this.expense_amount_company = _expense_amount_company;
            this.expense_amount_employee = _expense_amount_employee;
            this.advances_amount = _advances_amount;

            this.mileage_amount = _mileage_amount;
            this.mileage_value = _mileage_value;
            this.currency = _currency;
            this.mileage_distance_unit = _mileage_distance_unit;
        }

        List<IZDms> attachments;

        @Override
        public List<IZDms> getAllContainedAttachments() {
            return attachments;
        }

        protected int travel_nr;

        @Override
        public int getTravelNumber() {
            return travel_nr;
        }

        protected IHRDateTimeRange range;

        @Override
        public IHRDateTimeRange getDateTimeRange() {
            return range;
        }

        /**
         * Converts the date-time range to whole dates, dropping the times, for the short formatted
         * date range.
         */
        public IHRDateRange getDateRange() {
            return new HRDateRange(
                    range.getStartInstant().getDate(),
                    range.getEndInstant().getDate());
        }

        @Override
        public String getFormattedDateRange(Context context) {
            return HRModuleConfigHTR.getFormattedDateRangeShort(context, getDateRange());
        }

        protected IHTRRoutePointUI destination;

        @Override
        public IHTRRoutePointUI getDestinationPoint() {
            return destination;
        }


        protected double total_amount;

        @Override
        public double getTotalAmount() {
            return total_amount;
        }

        protected double expense_amount_company;
        protected double expense_amount_employee;

        @Override
        public double getExpenseAmount() {
            // The expense amount combines invoices charged to the company and to the employee,
            // without refunds or advances.
            return expense_amount_company + expense_amount_employee;
        }

        protected double advances_amount;

        @Override
        public double getAdvancesAmount() {
            // Advances are returned negated, because they reduce the total. An advances total of
            // 100 is reported as -100.
            return -advances_amount;
        }

        protected double mileage_amount;

        @Override
        public double getMileageAmount() {
            return mileage_amount;
        }

        protected int mileage_value;

        @Override
        public int getMileageValue() {
            return mileage_value;
        }

        protected int mileage_distance_unit;

        @Override
        public int getMileageDistanceUnit() {
            return mileage_distance_unit;
        }

        protected IHRCurrency currency;

        @Override
        public IHRCurrency getCurrency() {
            return currency;
        }

        @Override
        public String getItemViewTitle(Context context) {
            // The string resource is chosen by whether HTRTravelHelper shows the travel number.
            // Both variants receive the formatted number and the destination's POI title as
            // arguments.
            return context.getString(
                    // string ID
                    HTRTravelHelper.withTravelNumber(getTravelNumber())
                            // travel number shown
                            ? R.string.htr_travel_short_description_with_travel_number

                            // travel number hidden
                            : R.string.htr_travel_short_description_without_travel_number,

                    // travel nr
                    HTRTravelHelper.getFormattedTravelNumber(context, getTravelNumber()),

                    // destination
                    getDestinationPoint().getPOITitle(context)
            );
        }

        @Override
        public String getItemViewSubtitle(Context context) {
            return getFormattedDateRange(context);
        }
    }
}
