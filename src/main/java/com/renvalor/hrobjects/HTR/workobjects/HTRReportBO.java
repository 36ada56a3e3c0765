/*
 * Wraps one expense report head row with its workflow row, employee info, attached document,
 * travels and financial transactions, and serves them to the UI through IHTRReportBO. Instances
 * come only from the static factories: factoryFromDaoRaw builds the shell and checks
 * configuration, factoryFromDao and factoryFromKey then load the document and call doLoadData, and
 * factoryNew creates a local draft. doLoadData fills the object in depth levels, and a cached
 * Summary is rebuilt from the loaded travels or from the head totals. Edits set need_save through
 * MarkDataChanged, SavePendingObjects writes the head and each travel's pending rows, and the do*
 * actions queue web service calls.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportSummaryUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportHeadSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrobjects.HTR.HTRReportWorkflowSE;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.ws.HRwsHTRAdvanceRequestsExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * a HTRReport - BO object, that represents an expense report.
 */
public class HTRReportBO
    implements IHTRReportFinancialTransactionContainerProvider, IHTRReportTravelContainerProvider,
IHTRReportBO
{
    /**
     * The report head row. Factories, saving, deleting and every status check read it, and equals
     * and hashCode use only its report ident.
     */
    HTRReportHead head;
    /**
     * Fixed at construction. When true, has_detail_data becomes false, every user action is
     * refused, and only the approver checks can pass.
     */
    boolean is_approver;
    /**
     * Expense module configuration read from the application model in the constructor;
     * factoryFromDaoRaw refuses to build a report when it is null.
     */
    HRModuleConfigHTRExpense config;
    /**
     * Settings for the employee's company, null when config is null or has no entry for that
     * company; factoryFromDaoRaw refuses to build without it, yet several checks below still test
     * it for null.
     */
    HRCompanyConfigHTR company_config;
    /**
     * Currency object from config.getCurrencyWithDefault for getCurrencyId(), set in
     * factoryFromDaoRaw and copied into each Summary.
     */
    IHRCurrency ref_currency;
    /**
     * Distance unit parsed from the head's mileage unit enum by ProtobufConverters, also copied
     * into each Summary.
     */
    int ref_distance_unit;
    /**
     * Employee data used for the view title and for the contract range that clips every new travel
     * boundary.
     */
    IHRPersonInfo person_info;
    /**
     * Loaded in factoryFromDao with the logged user's id; the factoryFromDaoRaw and factoryNew
     * paths leave it null.
     */
    IZDms dms_doc; // Document associated to this report

    /**
     * The logged user's workflow row for this report. It is null when none was passed and the read
     * in factoryFromDaoRaw failed; the approver checks test for that, and doAdvanceRequest throws
     * without it.
     */
    HTRReportWorkflow workflow;

    /**
     * Only non-deleted travels, sorted by HTRReportTravelComparator once loaded. It is filled at
     * load depth 2 and by addTravelItem, and stays empty when no detail data is loaded.
     */
    List<HTRReportTravel> travels;

    /**
     * Only non-deleted transactions, sorted by HTRReportFinancialTransactionComparator once
     * loaded; filled at depth 2 and by addReportFinancialTransactionItem.
     */
    List<HTRReportTravelFinancialTransaction> financialTransactions;

    /**
     * Manager built with this report as its parent. doLoadData passes it every travel it reads,
     * deleted or not, through updateTravelNr.
     */
    HTRReportTravelMgr travels_mgr;

    /**
     * Transaction manager built with this report as parent; it also owns every transaction row
     * created while loading.
     */
    HTRReportFinancialTransactionMgrByReportHead financial_transaction_mgr;

    /**
     * Cached totals, where null means stale. CalculateSummary builds it only when it is null, and
     * MarkDataChanged and doLoadData drop it.
     */
    Summary summary;

    // -- DeepLoad management element
    // the max depth that we can load, deeper when detail data are available
    private int getMaxLoadDataDepth()
    {
        // Depth 2 already reads travels and transactions; a higher value only matters because it
        // is passed on to each travel's doLoadData. Example: for an approver has_detail_data is
        // false, so a request for 5 from doCompleteLoadData is clamped to 3.
        if (this.has_detail_data)
        {
            return 5;
        }
        else
        {
            return 3;
        }

    }
    // actual depth loaded.
    int load_data_depth;
    // if its saved, it store possible error
    HTRReportHeadSE error_head;

    /**
     * Workflow error record, read at depth 1 only when a workflow is set. Together with error_head
     * it feeds hasOwnErrors, getOwnError and getAllErrors.
     */
    HTRReportWorkflowSE error_workflow;

    // -- save engine
    boolean need_save = false;

    // -- if this object has detail data..
    boolean has_detail_data;

    /**
     * Package-private constructor that creates empty lists and managers pointing back to this
     * report. It leaves person_info, workflow, currency, distance unit and has_detail_data to
     * factoryFromDaoRaw. load_data_depth starts at 0, so the first doLoadData call runs every
     * level up to its target.
     */
    HTRReportBO(HTRReportHead head, boolean is_approver)
    {
        this.head = head;
        this.is_approver = is_approver;
        // The cast expects the module registered as "EXPENSE" to carry an
        // HRModuleConfigHTRExpense; a null module config leaves config null for the factories to
        // reject.
        this.config = (HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        // The company comes from the head's employee company id, not from the head's own company
        // id.
        this.company_config = (this.config != null) ? this.config.getCompanyConfig(head.getEmpCompanyId()) : null;
        this.travels = new ArrayList<HTRReportTravel>();
        this.financialTransactions = new ArrayList<HTRReportTravelFinancialTransaction>();
        // Both managers are created after the lists exist and receive this report as their parent.
        this.travels_mgr = new HTRReportTravelMgr(this);
        this.financial_transaction_mgr = new HTRReportFinancialTransactionMgrByReportHead(this);
        this.load_data_depth = 0;
    }

    /**
     * Rebuilds a head from the wrapped protobuf key and reads it by primary key. It returns null
     * when the row is missing or any step reports an error, so callers check both the result and
     * error. Person info and workflow are passed as null, so factoryFromDaoRaw reads both.
     */
    protected static HTRReportBO factoryFromKey(IHTRReportIdentWrapper key, boolean is_approver, int load_data_depth, errorInfo error)
    {
        HTRReportHead head;
        HTRReportBO inst;
        boolean found;

        head = new HTRReportHead();
        head.SetKeyFromProto(key.getProto());
        // When found is false and no error was raised, the report does not exist and null is
        // returned without adding an error.
        found = head.getByPrimaryKey(error);
        if (error.isAllOk() && found)
        {
            inst = HTRReportBO.factoryFromDao(head, is_approver, load_data_depth, null, null, error);
            if (error.isAllOk() && inst != null)
            {
                return inst;
            }
        }
        return null;
    }

    /**
     * Builds a report around an already read head without loading documents, error records or
     * children, so load_data_depth stays 0. A given person_info or workflow is used as is;
     * otherwise each is read here.
     */
    protected static HTRReportBO factoryFromDaoRaw(HTRReportHead head, boolean is_approver, IHRPersonInfo person_info, HTRReportWorkflow workflow, errorInfo error)
    {
        HTRReportBO inst;

        inst = new HTRReportBO(head, is_approver);
        // config is checked first because the constructor derives company_config from it, so a
        // null config always leaves company_config null as well.
        if (inst.config == null)
        {
            error.addError(new errorItem().setNativeErrorMessage("HTRReportBO factory UNEXPECTED CONDITION: config object is null."));
            return null;
        }
        else if (inst.company_config == null)
        {
            error.addError(new errorItem().setNativeErrorMessage("HTRReportBO factory UNEXPECTED CONDITION: company_config object is null."));
            return null;
        }

        if (person_info != null)
        {
            inst.person_info = person_info;
        }
        else
        {
            // Reads the employee by the head's employee ident. An error or a null result stops the
            // build, and the null case adds its own message.
            inst.person_info = HRPersonInfo.createByEmployee(head.getEmpIdent(), error);
            if (error.isAllOk() == false)
            {
                return null;
            }
            if (inst.person_info == null)
            {
                error.addError(new errorItem().setNativeErrorMessage("unable to found given employee " + head.getEmpIdent().toString() + "."));
                return null;
            }
        }

        if (workflow != null)
        {
            inst.workflow = workflow;
        }
        else
        {
            // The row is keyed by the report ident plus the logged user's id.
            workflow = new HTRReportWorkflow();
            workflow.emptyValues();
            workflow.setReportIdent(head.getHTRReportIdent());
            workflow.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            // The found flag is not used, so the workflow object is kept whenever the read adds no
            // error. After an error inst.workflow stays null, the error stays in error and inst is
            // still returned, so callers must check error.
            workflow.getByPrimaryKey(error);
            if (error.isAllOk())
            {
                inst.workflow = workflow;
            }
        }

        // getCurrencyId falls back to "EUR" when the head has no currency, so the lookup always
        // gets a non-empty id.
        inst.ref_currency = inst.config.getCurrencyWithDefault(inst.getCurrencyId());
        inst.ref_distance_unit = ProtobufConverters.parse(head.getMileageMeasurementUnit());
        // Detail data is kept only for reports seen by their employee and only in LocalDraft,
        // ServerDraft or ServerLocked status. In every other case the summary totals come from the
        // head columns and no travels are listed.
        inst.has_detail_data = (inst.is_approver == false) && (inst.head.getStatus() == IHRRequest.RequestStatus.LocalDraft ||
                                                               inst.head.getStatus() == IHRRequest.RequestStatus.ServerDraft ||
                                                               inst.head.getStatus() == IHRRequest.RequestStatus.ServerLocked);

        return inst;
    }

    /**
     * Creates a new local draft report for the employee configured for the given month. It returns
     * null when the configuration, the employee or the company settings are missing, or on any
     * error; only the error paths add an entry to error.
     */
    protected static HTRReportBO factoryNew(IHRYearMonth ref_month, errorInfo error)
    {
        HTRReportHead head;
        HTRReportBO inst;
        HRModuleConfigHTRExpense config;
        HRCompanyConfigHTR company_config;

        // The module configuration is read directly here because no report instance exists yet.
        config = (HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        if (config == null)
        {
            return null;
        }

        HREmployee emp_info;
        IHRDate ref_date = ref_month.getLastDayOfMonth(); // new item added at the end of the month
        emp_info = config.getNewObjectEmployee(ref_date); // get employee at the end of the month
        if (emp_info == null)
        {
            return null;
        }
        IHREmpIdent emp_ident = emp_info.getEmpIdent();
        // That employee's company id selects the company settings, the currency and the distance
        // unit.
        company_config = config.getCompanyConfig(emp_ident.getCompanyId());
        if (company_config == null)
        {
            return null;
        }
        // The domestic currency is looked up on the first day of the month, while the employee is
        // picked on the last day.
        String currency_id = config.getDomesticCurrencyIdWithDefault(emp_ident.getCompanyId(), ref_month.getFirstDayOfMonth());
        HrHtrEnums.HTRDistanceUnit unit_id = company_config.getMileageMeasurementUnit();

        // the report is created as local draft before the remaining fields are filled
        head = new HTRReportHead();
        // Company and year are set before CreateLocalDraft; employee, month, currency and unit are
        // filled only after it succeeds.
        head.emptyValues();
        head.setCompanyId(emp_ident.getCompanyId());
        head.setYear(ref_month.getYear());
        head.CreateLocalDraft(error);
        if (error.isAllOk())
        {
            head.setEmpCompanyId(emp_ident.getCompanyId());
            head.setEmployeeId(emp_ident.getEmpId());
            head.setMonth(ref_month.getMonth());
            head.setCurrencyId(currency_id);
            head.setMileageMeasurementUnit(unit_id);
            // The report is built as the employee's, not as an approver's, with null person info
            // and workflow so both are read. has_detail_data is computed here from the new head's
            // status.
            inst = HTRReportBO.factoryFromDaoRaw(head, false, null, null, error);
            if (error.isAllOk() && inst != null)
            {
                // need_save makes the next SavePendingObjects write the head. Setting the depth to
                // the maximum makes any later doLoadData return at once, because its clamped
                // target can never exceed it.
                inst.need_save = true;
                inst.load_data_depth = inst.getMaxLoadDataDepth();

                // Employee history is taken at getHistoryDate, the first day of the report month.
                HREmployeeHistoryHTR emp_history_obj = config.getEmployeeHistoryHTR(emp_ident, inst.getHistoryDate());
                if (emp_history_obj != null && emp_history_obj.getEnableDateRangeExpenseAutoFill())
                {
                    IHTRReportTravel new_travel;
                    IHTRRoutePointMgr route_mgr;
                    IHTRReportTravelMgr travel_mgr = inst.getTravelMgr();
                    // When auto-fill is enabled but no travel can be added, the whole factory
                    // fails with a message instead of returning an empty report.
                    if (travel_mgr.canAddTravel() == false)
                    {
                        error.addError(new errorItem().setNativeErrorMessageId(R.string.htr_factory_cannot_auto_add_travel));
                        return null;
                    }
                    new_travel = travel_mgr.doAddTravel(error);
                    if (error.isAllOk() == false)
                    {
                        return null;
                    }
                    if (new_travel != null)
                    {
                        // The auto-filled travel spans the whole month, departing on the first day
                        // and arriving on the last, with one intermediate point that copies the
                        // departure's country and city.
                        route_mgr = new_travel.getRoutePointMgr();
                        // set auto-fill date range
                        route_mgr.getDepartPoint().setDate(inst.head.getYearMonth().getFirstDayOfMonth());
                        route_mgr.getArrivalPoint().setDate(inst.head.getYearMonth().getLastDayOfMonth());
                        IHTRRoutePointUI intermediate_point = route_mgr.doAddIntermediatePoint(error);

                        intermediate_point.setAddressBehaviour(4);
                        intermediate_point.setCountryId( route_mgr.getDepartPoint().getCountryId() );
                        intermediate_point.setCityId( route_mgr.getDepartPoint().getCityId() );

                        // The route points are saved through the route manager; a failure makes
                        // the factory return null.
                        route_mgr.doSave(error);
                        if (error.isAllOk() == false)
                        {
                            return null;
                        }

                    }
                }

                return inst;
            }
        }
        return null;
    }

    /**
     * Full load path: raw build, then the DMS document for the head's DMS id and the logged user's
     * id, then doLoadData to the requested depth. Any error along the way returns null, even after
     * an instance was built.
     */
    protected static HTRReportBO factoryFromDao(HTRReportHead dao, boolean is_approver, int load_data_depth, IHRPersonInfo person_info, HTRReportWorkflow workflow, errorInfo error)
    {
        HTRReportBO inst;

        inst = factoryFromDaoRaw(dao, is_approver, person_info, workflow, error);
        if (inst != null && error.isAllOk())
        {
            inst.dms_doc = ZDms.load(dao.getDmsId(), HRAppBasket.get().getLoggedUser().getUserId(), false, error);
            if (error.isAllOk())
            {
                // The depth asked for is clamped inside doLoadData by getMaxLoadDataDepth.
                inst.doLoadData(load_data_depth, error);
            }
        }
        if (error.isAllOk() == false)
        {
            return null;
        }
        return inst;
    }

    /**
     * Loads in cumulative levels: each block runs only when the current depth is below it and the
     * target reaches it. Level 1 reads the head and workflow error records, and level 2 reads
     * travels and transactions. A call whose clamped target is not above the current depth does
     * nothing.
     */
    void doLoadData(int load_data_depth, errorInfo error)
    {

        // normalize load depth based on is approver and based on report status
        load_data_depth = Math.min(load_data_depth, this.getMaxLoadDataDepth());

        // load pending data only the first time
        if (this.load_data_depth >= load_data_depth)
        {
            return;
        }

        // Example: a report without detail data at depth 0 asked for 5 is clamped to 3, both
        // blocks run, the summary is rebuilt and the depth becomes 3; a later call asking for 2
        // returns at the check above.
        if (this.load_data_depth < 1 && load_data_depth >= 1)
        {
            HTRReportHeadSE head_error = new HTRReportHeadSE();
            // The error record shares the head's primary key, and a missing record leaves
            // error_head null instead of failing.
            head_error.setPrimaryKeyFromSourceDao(this.head);
            boolean found_error = head_error.getByPrimaryKey(error);
            if (error.isAllOk() == false)
            {
                return;
            }
            if (found_error)
            {
                this.error_head = head_error;
            }
            // Without a workflow no workflow error record is looked up, so error_workflow stays
            // null.
            if (this.workflow != null)
            {
                HTRReportWorkflowSE workflow_error = new HTRReportWorkflowSE();
                workflow_error.setPrimaryKeyFromSourceDao(this.workflow);
                found_error = workflow_error.getByPrimaryKey(error);
                if (error.isAllOk() == false)
                {
                    return;
                }
                if (found_error)
                {
                    this.error_workflow = workflow_error;
                }
            }
        }
        // load travel detail
        if (this.load_data_depth < 2 && load_data_depth >= 2)
        {
            // A blank row keyed to this head serves as the starting point; iterateOnNew returns a
            // new row for each stored travel and null when none remain.
            HTRReportTravelHead new_travel_head = new HTRReportTravelHead(this);
            new_travel_head.emptyValues();
            new_travel_head.SetKeyForParent(head);
            while (true)
            {
                new_travel_head = (HTRReportTravelHead)new_travel_head.iterateOnNew(error);
                if (new_travel_head == null || error.isAllOk() == false)
                {
                    break;
                }
                HTRReportTravel new_travel = new HTRReportTravel(new_travel_head, this);
                // Each travel receives both the target and the current depth, so it can load only
                // the levels it lacks.
                new_travel.doLoadData(load_data_depth, this.load_data_depth, error);
                if (error.isAllOk() == false)
                {
                    break;
                }
                // deleted travels are not listed, but still counted for the travel number
                if (this.travels == null)
                {
                    this.travels = new ArrayList<HTRReportTravel>();
                }
                if (!new_travel_head.isDeleted()) this.travels.add(new_travel);
                this.travels_mgr.updateTravelNr(new_travel);
            }
            if (error.isAllOk() == false)
            {
                return;
            }

            // Sorting after the loop makes the list order come from the comparator rather than
            // from the database iterator.
            Collections.sort(this.travels, new HTRReportTravelComparator());

            // read financialTransactions
            DbIteratorContainer iteratorContainer = new DbIteratorContainer();
            // Transactions are created with financial_transaction_mgr as owner and keyed to this
            // report's head.
            HTRReportTravelFinancialTransaction new_financial_transaction = new HTRReportTravelFinancialTransaction(this.financial_transaction_mgr);
            new_financial_transaction.emptyValues();
            new_financial_transaction.SetKeyForParent(this.head);
            while (true)
            {
                new_financial_transaction = new_financial_transaction.iterateOnTravelHead(iteratorContainer, error);

                if (new_financial_transaction == null || error.isAllOk() == false)
                {
                    break;
                }
                // Each transaction loads its own data before it is listed; a failure ends the loop
                // and the method returns below.
                new_financial_transaction.doLoadData(error);
                if (error.isAllOk() == false)
                {
                    break;
                }
                // deleted transactions are not listed, but still counted for the row number
                if (financialTransactions == null)
                {
                    financialTransactions = new ArrayList<HTRReportTravelFinancialTransaction>();
                }
                if (!new_financial_transaction.isDeleted())
                {
                    financialTransactions.add(new_financial_transaction);
                }
                // Every row read, deleted or not, goes to updateFinancialTransactionRowNr, just as
                // travels go to updateTravelNr.
                this.financial_transaction_mgr.updateFinancialTransactionRowNr(new_financial_transaction);
            }
            if (error.isAllOk() == false)
            {
                return;
            }

            Collections.sort(financialTransactions, new HTRReportFinancialTransactionComparator());

        }

        // everything is good, set a new depth
        if (error.isAllOk())
        {
            // This runs after the travels and transactions are in the lists. Any summary cached
            // before this load is dropped first, so it is rebuilt from the loaded data.
            this.summary = null;
            this.CalculateSummary();
            // The new depth is stored only when every step succeeded, so after a failed load the
            // old depth remains and a later call runs the blocks again.
            this.load_data_depth = load_data_depth;
        }
    }

    // ----- Action design --------------------------------------------------------------
	private void doAdvanceRequest(final short action, final String approver_notes, errorInfo error)
	{
        // Writes an action code and optional notes to the workflow row, then prepares and queues
        // the advance-requests web service call. Null notes keep whatever local notes the workflow
        // already has. The head is marked as queued only when PrepareCall raised no error.
        if (this.workflow == null)
        {
            // Reaching here without a workflow throws IllegalConditionException instead of adding
            // an entry to error.
            IllegalConditionException.throwNew();
        }
		this.workflow.forceServiceChecked();
		this.workflow.setLocalAction(action);
		if (approver_notes != null)
		{
			this.workflow.setLocalNotes(approver_notes);
		}
		this.workflow.setLocalStatusUpdate();
		// The workflow row is written first, and the call is prepared only when that write
		// succeeded.
		this.workflow.doReplace(error);
		if (error.isAllOk())
		{
			HRwsHTRAdvanceRequestsExpenseClient manager;

			manager = new HRwsHTRAdvanceRequestsExpenseClient();
			manager.PrepareCall(null, error);
			if (error.isAllOk())
			{
				manager.QueueWebserviceTask(error);
				this.head.forceServiceQueued();
			}
		}
	}

	/**
	 * Deletes every travel through the travel manager, then every financial transaction through
	 * the transaction manager, stopping at the first error. Transactions are not touched when any
	 * travel delete failed.
	 */
	private void doInternalDelete(errorInfo error)
    {
        // to avoid that the delete on the list affected the for each, i create an iterable copy
        List<IHTRReportTravel> list = new ArrayList<>(this.travels_mgr.getTravels());
        for (IHTRReportTravel travel_bo : list)
        {
            if (error.isAllOk() == false)
            {
                break;
            }
            this.travels_mgr.doDeleteTravel(travel_bo, error);
        }
        if (error.isAllOk())
        {
            // The transaction list is copied the same way as the travel list before rows are
            // deleted.
            List<IHTRReportFinancialTransactionBO> list_financial = new ArrayList<>(this.financial_transaction_mgr.getFinancialTransactions());
            for (IHTRReportFinancialTransactionBO financial_transaction_bo : list_financial)
            {
                if (error.isAllOk() == false)
                {
                    return;
                }
                this.financial_transaction_mgr.doDeleteFinancialTransaction(financial_transaction_bo, error);
            }
        }
    }

    // ----- Info design ---------------------------------------------------------------
    public IHREmpIdent getEmpIdent()
    {
        // Taken from the head, so it matches the employee used for history and configuration
        // lookups.
        return this.head.getEmpIdent();
    }

    /**
     * Returns the start date of the summary date range.
     */
    @Override
    public IHRDate getReferenceDate()
    {
        // Goes through getSummary and may therefore run CalculateSummary; without travel ranges
        // this is the head's stored start date.
        IHRDateRange date_range = this.getSummary().getDateRange();
        return date_range.getStartDate();
    }

    public IHRDate getHistoryDate()
    {
        // Employee history lookups and the new travel boundary both use this first day of the
        // report month.
        return this.head.getYearMonth().getFirstDayOfMonth();
    }

    /**
     * get the date where a new item is added: the start of the travels range if any,
     * else the later of the first day of the month and the new travel boundary start.
     */
    IHRDate getNewItemDate()
    {
        // if exists some item, the "CalculateRange" return the travel minimum and maximum covered date, so is adequate for all item
        IHRDateRange travelRange = CalculateRange();
        // A non-null range exists only with detail data and at least one dated travel.
        if (travelRange != null)
        {
            return travelRange.getStartDate();
        }

        // otherwise, let's calculate based on the range for new item
        IHRDateRange newTravelBoundary = getNewTravelBoundary();
        // The later of the two dates wins: when the boundary starts before the month, the month's
        // first day is used; when the contract starts inside the month, the boundary's start is
        // used.
        return HRDate.getMax( this.head.getYearMonth().getFirstDayOfMonth(), newTravelBoundary.getStartDate());
    }

    /**
     * return the minimal date range for new item to be added on this BO
     */
    public IHRDateRange getNewTravelBoundary()
    {
        return getNewTravelBoundary(null);
    }

    /**
     * return the minimal date range for new item to be added on this BO,
     * depending on the configuration, the employee contract and the given route point, if any.
     */
    public IHRDateRange getNewTravelBoundary(IHTRRoutePointUI after_point)
    {
        IHRDateRange new_travel_boundary;
        IHRDateRange month_boundary = this.head.getYearMonth().getMonthRange();

        // The range is chosen from three switches: whether the company allows previous months,
        // whether the employee history allows month overlap, and whether the overlap is at month
        // end. after_point, when given, changes the result only in the branches that test
        // isDeparture and isArrival; missing history uses the configuration range or the month.
        HREmployeeHistoryHTR emp_obj_history = config.getEmployeeHistoryHTR(this.getEmpIdent(), this.getHistoryDate());
        // This branch applies when the company allows expenses from previous months.
        if (company_config.getHasPreviousMonthsTravelExpense())
        {
            if (emp_obj_history != null)
            {
                if (emp_obj_history.getAllowMonthOverlap())
                {
                    IHRDate min_contract_date = getPersonInfo().getEmpInfo().getValidRange().getStartDate();
                    // The start is the earlier of the contract start and the first of the month,
                    // so items may reach back to the contract start.
                    IHRDate start_date_boundary = HRDate.getMin(min_contract_date, this.head.getYearMonth().getFirstDayOfMonth());
                    if (emp_obj_history.getMonthOverlapOnEnd())
                    {
                        // With overlap at month end the range stops at the month's last day.
                        new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                    }
                    else
                    {
                        // Without overlap at month end the range runs to the contract end, except
                        // after a departure point, where it stops at the month's last day.
                        IHRDate max_contract_date = getPersonInfo().getEmpInfo().getValidRange().getEndDate();
                        if (after_point != null)
                        {
                            if (after_point.isDeparture())
                            {
                                new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                            }
                            else if (after_point.isArrival())
                            {
                                new_travel_boundary = new HRDateRange(start_date_boundary, max_contract_date);
                            }
                            else
                            {
                                // intermediate, let's calculate later the interception with date limit
                                new_travel_boundary = new HRDateRange(start_date_boundary, max_contract_date);
                            }
                        }
                        else
                        {
                            // let's calculate later the interception with date limit
                            new_travel_boundary = new HRDateRange(start_date_boundary, max_contract_date);
                        }
                    }
                }
                else
                {
                    if (emp_obj_history.getMonthOverlapOnEnd())
                    {
                        // Without overlap but with the end flag set, the start comes from the
                        // configuration download range and the end is the month's last day.
                        IHRDate start_date_boundary = HRModuleConfigHTRExpense.getConfigurationDownloadRange().getStartDate();
                        new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                    }
                    else
                    {
                        // Without either flag the range starts at the earlier of contract start
                        // and month start and ends at month end.
                        IHRDate min_contract_date = getPersonInfo().getEmpInfo().getValidRange().getStartDate();
                        IHRDate start_date_boundary = HRDate.getMin(min_contract_date, this.head.getYearMonth().getFirstDayOfMonth());
                        new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                    }
                }
            }
            else
            {
                // in a generic behavior, without restriction we are free (based on configuration)
                IHRDate start_date_boundary = HRModuleConfigHTRExpense.getConfigurationDownloadRange().getStartDate();
                // Without history the range runs from the configuration download start to the
                // month's last day.
                new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
            }
        }
        else
        {
            // if the report must be exclusively referenced to the given month
            if (emp_obj_history != null)
            {
                if (emp_obj_history.getAllowMonthOverlap())
                {
                    if (emp_obj_history.getMonthOverlapOnEnd())
                    {
                        // the minimal item date is the contract start date
                        IHRDate min_contract_date = getPersonInfo().getEmpInfo().getValidRange().getStartDate();
                        // In this branch, after an arrival point the range is exactly the month;
                        // in every other case it runs from the contract start to the month's last
                        // day.
                        IHRDate start_date_boundary = min_contract_date;

                        if (after_point != null)
                        {
                            if (after_point.isDeparture())
                            {
                                new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                            }
                            else if (after_point.isArrival())
                            {
                                // The month range itself, with no contract start extension.
                                new_travel_boundary = this.head.getYearMonth().getMonthRange();
                            }
                            else
                            {
                                new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                            }
                        }
                        else
                        {
                            new_travel_boundary = new HRDateRange(start_date_boundary, this.head.getYearMonth().getLastDayOfMonth());
                        }
                    }
                    else
                    {
                        // the minimal item date is the first day of the month.
                        IHRDate min_contract_date = this.head.getYearMonth().getFirstDayOfMonth();
                        // Without overlap at month end the range runs from the month start to the
                        // contract end, except after a departure point, where it is the month.
                        IHRDate end_contract_date = getPersonInfo().getEmpInfo().getValidRange().getEndDate();

                        if (after_point != null)
                        {
                            if (after_point.isDeparture())
                            {
                                new_travel_boundary = this.head.getYearMonth().getMonthRange();
                            }
                            else if (after_point.isArrival())
                            {
                                new_travel_boundary = new HRDateRange(min_contract_date, end_contract_date);
                            }
                            else
                            {
                                // intermediate, let's calculate later the interception with date limit
                                new_travel_boundary = new HRDateRange(min_contract_date, end_contract_date);
                            }
                        }
                        else
                        {
                            // let's calculate later the interception with date limit
                            new_travel_boundary = new HRDateRange(min_contract_date, end_contract_date);
                        }
                    }
                }
                else
                {
                    // Without overlap, the end flag chooses between an open range from the month's
                    // last day up to HRvalues' maximum date and the month itself.
                    if (emp_obj_history.getMonthOverlapOnEnd())
                    {
                        // an item can be created only from the end of the month on
                        new_travel_boundary = new HRDateRange(this.head.getYearMonth().getLastDayOfMonth(), HRvalues.DateTime.getMaxDate());
                    }
                    else
                    {
                        // an item can be created only within the month
                        new_travel_boundary = this.head.getYearMonth().getMonthRange();
                    }
                }
            }
            else
            {
                // Without employee history and without previous-month permission, only the month
                // is allowed.
                new_travel_boundary = this.head.getYearMonth().getMonthRange();
            }
        }

        // Every branch ends here: the chosen range is intersected with the contract's valid range,
        // and a one-day range built from HRDate.zero() is passed as the third argument of
        // intersecate. Example: the month range intersected with a contract that starts mid-month
        // runs from that start to month end.
        IHRDate zero_date = HRDate.zero();
        // adjust "new_travel_boundary" based on the effective contract of the employee
        IHRDateRange new_travel_boundary2 = HRDateRange.intersecate(new_travel_boundary, getPersonInfo().getEmpInfo().getValidRange(), zero_date.toOneDayRange());

        return new_travel_boundary2;
    }

    /**
     * Returns the range covered by the contained travels, or the boundary for new travels if there are none.
     */
    public IHRDateRange getAllTravelsBoundary()
    {
        // The travel span when detail data holds dated travels; otherwise the new travel boundary.
        // Without detail data the fallback is taken for every call.
        IHRDateRange range1 = CalculateRange();

        if (range1 == null)
        {
            // if the report contains no items, we are free to edit by the new element range (configuration dependent)
            range1 = getNewTravelBoundary();
        }

        return range1;

    }

    /**
     * Returns the head currency, or "EUR" when it is empty.
     */
    public String getCurrencyId()
    {
        // The head's own currency wins whenever it is not empty.
        String local_currency = this.head.getCurrencyId();
        if ( StringUtilities.isEmpty(local_currency) )
        {
            return "EUR";
        }
        return local_currency;
    }

    // ----- Calculate design --------------------------------------------------------------
    IHRDateRange CalculateRange()
    {
        IHRDateTimeRange travel_dt_range;
        IHRDateRange travel_range, range1 = null;

        // Without detail data the travels are not loaded, so null is returned and callers fall
        // back to the head dates or the new travel boundary.
        if (this.has_detail_data)
        {
            for (HTRReportTravel travel : this.travels)
            {
                travel_dt_range = travel.CalculateRange();
                // Each travel's date-time range is cut to its dates; travels whose CalculateRange
                // returns null are skipped.
                travel_range = travel_dt_range != null ? new HRDateRange(travel_dt_range.getStartInstant().getDate(), travel_dt_range.getEndInstant().getDate()) : null;
                if (travel_range != null)
                {
                    if (range1 == null)
                    {
                        range1 = travel_range;
                    }
                    else
                    {
                        // The first non-null range is taken as is, and each later one is folded
                        // into range1 through HRDateRange.boundary.
                        range1 = HRDateRange.boundary(travel_range, range1);
                    }
                }
            }
        }
        return range1;
    }

    /**
     * Rebuilds the cached Summary only when summary is null; otherwise it does nothing and callers
     * keep the cached values. In detail mode the totals come from the loaded travel summaries and
     * transactions, otherwise from the head columns. allowance is only filled from the head, so it
     * stays 0 in detail mode.
     */
    protected void CalculateSummary()
    {
        IHRDateRange calc_date_range;
        double total = 0.0, expense = 0.0, mileage = 0.0, advances = 0.0, allowance = 0.0, refund = 0.0;
        double expense_company = 0.0, expense_employee = 0.0;
        int tot_dist = 0;

        if (this.summary == null)
        {
            calc_date_range = CalculateRange();
            if (calc_date_range == null)
            {
                // Without travel ranges the head's stored start and end dates are used;
                // SavePendingObjects writes the travel span into them.
                calc_date_range = new HRDateRange(this.head.getStartDate(), this.head.getEndDate());
            }

            // In detail mode only listed travels count, so deleted ones are excluded; otherwise
            // the stored travel count of the head is used.
            int travels_count = (this.has_detail_data) ? this.travels.size() : this.head.getTravelCount();

            if (this.has_detail_data)
            {
                for (HTRReportTravel travel : this.travels)
                {
                    // it contains sub summary of company expense and employee expence
                    expense_company += travel.getSummary().expense_amount_company;
                    expense_employee += travel.getSummary().expense_amount_employee;
                    advances += travel.getSummary().advances_amount;
                    mileage += travel.getSummary().mileage_amount;
                    // Distances are integers and are summed into tot_dist in the travels' unit.
                    tot_dist += travel.getSummary().mileage_value;
                }
                // filter the financial transactions of type RA and subtract it from the travels advances_amount
                for (HTRReportTravelFinancialTransaction financial_transaction : this.financialTransactions)
                {
                    // Only transactions with type id "RA" change the totals, each reducing
                    // advances by its domestic amount.
                    if (StringUtilities.Equal(financial_transaction.getFinTransTypeId(), "RA"))
                    {
                        advances = advances - financial_transaction.getDomesticAmount();
                    }
                }
                // Worked example: company expense 100, employee expense 50, mileage 30, travel
                // advances 40 and one "RA" transaction of 10 give advances 30, expense 150, refund
                // 50+30-30 = 50 and total 100+50 = 150.
                expense = expense_company + expense_employee;
                refund = expense_employee + mileage - advances;
                total = expense_company + refund;
             }
             else
             {
                total = this.head.getTotalAmount();
                expense = this.head.getExpenseAmount();
                mileage = this.head.getMileageAmount();
                advances = this.head.getAdvancesAmount();
                allowance = this.head.getAllowanceAmount();
                refund = this.head.getRefundAmount();
                tot_dist = this.head.getMileageValue();
            }
            // Negative report numbers are shown as 0; currency and distance unit are the report's
            // own.
            this.summary = new Summary(this.has_detail_data, Math.max(getReportNumber(),0), this.head.getYearMonth(), calc_date_range,
                                       travels_count, total,
                                       expense, mileage, advances,
                                       allowance, refund,
                                       this.getRefCurrency(), tot_dist, this.getRefDistanceUnit(), this.dms_doc);
        }
    }

    // ----- Save engine ---------------------------------------------------------------
    public void MarkDataChanged()
    {
        // need_save becomes true only when setLocalStatusTouched returns true, but the summary is
        // dropped in every case, so the next getSummary recomputes it.
        if (this.head.setLocalStatusTouched())
        {
            this.need_save = true;
        }

        // recalculate next time
        this.summary = null;
    }

    /**
     * Saves the pending changes of the head, the travels, their documents and accounting references.
     * Returns true if anything was saved.
     */
    public boolean SavePendingObjects(errorInfo error)
    {
        // Writes in this order: head date range, head row, then per travel its head, its document
        // managers and its accounting references. An error does not stop the loop, and the result
        // is true as soon as any counted write succeeded.
        boolean anything_saved = false;

        // store the date range covered by the travels
        IHRDateRange range1 = CalculateRange();
        // The head's dates follow the travel span on every save, even when need_save is false;
        // this write is not counted in anything_saved.
        if (range1 != null)
        {
            this.head.setStartDate(range1.getStartDate());
            this.head.setEndDate(range1.getEndDate());
            this.head.doReplace(error);
        }

        if (this.need_save)
        {
            // The modification time is stamped just before the write, and need_save is cleared
            // only when the write succeeded.
            this.head.setLastModify(HRDateTime.now());
            this.head.doReplace(error);
            if (error.isAllOk())
            {
                this.need_save = false;
                anything_saved = true;
            }
        }

        // save the children
        for (HTRReportTravel travel : this.travels)
        {
            if (travel.need_save)
            {
                // Route point addresses are copied onto the travel head and its local status is
                // touched before the write.
                travel.head.setAddressLocation(travel.getRoutePointMgr());
                travel.head.setLocalStatusTouched();
                travel.head.doReplace(error);

                if (error.isAllOk())
                {
                    travel.need_save = false;
                    anything_saved = true;
                }
            }

            // Every document manager of the travel is asked to save, whether or not the travel
            // itself needed saving.
            for (HTRReportTravelDocumentManager docs_cont : travel.container.list)
            {
                if (docs_cont.SavePendingObjects(error))
                {
                    anything_saved = true;
                }
            }

            // Accounting references are handled only when hasAccountingReference(true) holds for
            // the travel.
            if (travel.hasAccountingReference(true))
            {
                // a travel not yet on the server without accounting references gets a new one
                if (travel.accounting_reference_mgr.getAccountingReferences().size()== 0 && !travel.getHead().isServerPersistent())
                {
                    travel.accounting_reference_mgr.initNew(error);
                }

                for (HTRReportTravelAccountingReference accounting_ref : travel.accountingReferences)
                {
                    if (accounting_ref.need_save)
                    {
                        accounting_ref.doReplace(error);
                        if (error.isAllOk() == false)
                        {
                            // A failed write leaves need_save set on that reference, and the loop
                            // moves on to the next one.
                            continue;
                        }
                        accounting_ref.need_save = false;
                        anything_saved = true;
                    }
                }
            }

        }

        return anything_saved;
    }

    // ----- Approvator/User constraints ---------------------------------------------------------------
    public HRModuleConfigHTR getConfig()
    {
        return config;
    }

    public HRCompanyConfigHTR getCompanyConfig()
    {
        return company_config;
    }

    public HTRReportHead getHead()
    {
        return head;
    }

    @Override
    public boolean isApprover()
    {
        return is_approver;
    }

    @Override
    public boolean allow_change_request()
    {
        // Approvers are refused first, before any head check.
        if (is_approver)
        {
            // side of approvator, if the report is not given to me, i can read it, but not change anything
            return false;
        }

        // the report must be editable
        if (this.head == null || !this.head.canUpdate())
        {
            return false;
        }

        // must be request with a status in line with the rules
        return (this.head.getStatus() == IHRRequest.RequestStatus.LocalDraft ||
                this.head.getStatus() == IHRRequest.RequestStatus.ServerDraft);
    }

    // ----- User constraints  ---------------------------------------------------------------
    @Override
    public boolean validate_save_draft(Context context, errorInfo error)
    {
        // Validates every travel through the manager, then every transaction when the company uses
        // them. The single me_ok flag is shared, so a failing travel also skips transaction
        // validation; messages go to error.
        boolean me_ok = true;

        for (IHTRReportTravel item : this.travels_mgr.getTravels())
        {
            if (me_ok && item.validate(context, error))
            {
                // i can pass some error if i want.
            }
            else
            {
                // after the first failure the remaining items are not validated
                me_ok = false;
            }
        }
        // Transactions are validated only when hasFinancialTransactions holds, that is when the
        // company flag is set and transaction types exist.
        if(hasFinancialTransactions())
        {
            for (IHTRReportFinancialTransactionBO item : this.financial_transaction_mgr.getFinancialTransactions())
            {
                if (me_ok && item.validate(context, error))
                {
                    // i can pass some error if i want.
                }
                else
                {
                    // after the first failure the remaining items are not validated
                    me_ok = false;
                }
            }
        }

        return me_ok;
    }

    @Override
    public boolean validate_on_approve(Context context, errorInfo error)
    {
        boolean me_ok = true;

        // hasMandatoryApproverNotesOnApprove returns false, so this check passes in every case and
        // adds no error.
        if (this.hasMandatoryApproverNotesOnApprove())
        {
            // prepare validation for this row, belonging to this field
            if (StringUtilities.isEmpty(getApproverNotes()))
            {
                errorItem error_item = new errorItem();
                error_item.setTag(5002);  // field identifier, else validation is not displayed...
                error_item.setErrorType(IErrorItem.errorType.Validation);
                error_item.setNativeErrorMessageId(R.string.htr_approver_notes_is_mandaty_on_approve_error);
                error.addError(error_item);
                me_ok = false;
            }
        }

        return me_ok;
    }

    @Override
    public boolean validate_on_reject(Context context, errorInfo error)
    {
        boolean me_ok = true;

        // Notes become mandatory on reject when the company flag is set; without company settings
        // they are optional.
        if (this.hasMandatoryApproverNotesOnReject())
        {
            // prepare validation for this row, belonging to this field
            if (StringUtilities.isEmpty(getApproverNotes()))
            {
                errorItem error_item = new errorItem();
                error_item.setTag(5002);  // field identifier, else validation is not displayed...
                error_item.setErrorType(IErrorItem.errorType.Validation);
                error_item.setNativeErrorMessageId(R.string.htr_approver_notes_is_mandaty_on_reject_error);
                error.addError(error_item);
                me_ok = false;
            }
        }

        return me_ok;
    }

    boolean hasMandatoryApproverNotesOnApprove()
    {
        // no mandatory approver notes on approve
        return false;
    }

    boolean hasMandatoryApproverNotesOnReject()
    {
        // Without company settings reject notes are not mandatory.
        return (this.company_config != null) ? this.company_config.getHasMandatoryRejectNotesExpense() : false;
    }

    /**
     * A head that was never serialized needs nothing. When a local delete is allowed, children are
     * removed first and then the head row. Otherwise, when a delete is allowed, children are
     * removed and the head is rewritten with a delete status. When neither is allowed it throws.
     */
    public void doDelete(errorInfo error)
    {
        // if not yet saved, basically i can forget about it
        if (this.head.isSerialized())
        {
            // canLocalDelete is tried before canDelete, so a head allowing both is removed
            // outright.
            if (this.head.canLocalDelete())
            {
                // delete pending element before to delete myself.
                doInternalDelete(error);
                if (error.isAllOk())
                {
                    this.head.doDelete(error);
                }
            }
            else if (this.head.canDelete())
            {
                // delete pending element before to update myself.
                doInternalDelete(error);
                if (error.isAllOk())
                {
                    // MarkDataChanged also drops the cached summary before the head takes its
                    // delete status and is rewritten.
                    this.MarkDataChanged();
                    this.head.setLocalStatusDelete();
                    this.head.doReplace(error);
                }
            }
            else
            {
                IllegalConditionException.throwNew();
            }
        }
    }

    // ----- Actions-State design --------------------------------------------------------------
    @Override
    public boolean mayUserDelete()
    {
        // Approvers may never delete. Local drafts may be deleted when the head allows a local
        // delete; server drafts only when never rejected, deletable on the head, and permitted by
        // the company settings.
        boolean may_update = false;

        if (isApprover())
        {
            return may_update;
        }

        if (this.head.canLocalDelete() && this.head.getStatus() == IHRRequest.RequestStatus.LocalDraft)
        {
            // can delete anyway
            may_update = true;
        }
        else if (this.head.canDelete() && this.head.getStatus() == IHRRequest.RequestStatus.ServerDraft && this.head.getWasRejected() == false)
        {
            HRCompanyConfigHTR company_config = this.company_config;
            if (company_config == null)
            {
                may_update = false;
            }
            else if (company_config.getCanDeleteExpenseReport())
            {
                may_update = true;
            }
        }
        return may_update;
    }

    @Override
    public boolean mayUserSaveDraft()
    {
        // The travels list must be non-empty, so a draft without listed travels cannot be saved,
        // and isPendingCondition must be true.
        return (isApprover() == false &&
               this.head.canUpdate() &&
               this.head.isPendingCondition() &&
               (this.head.getStatus() == IHRRequest.RequestStatus.LocalDraft ||
                this.head.getStatus() == IHRRequest.RequestStatus.ServerDraft) &&
               this.getTravels().isEmpty() == false);
    }

    @Override
    public boolean isStatusVisible()
    {
        return true;
    }

    @Override
    public boolean isItemTheSame(IHTRReportBO item)
    {
        // Returns false for every argument, this same instance included; isContentTheSame below
        // does the same.
        return false;
    }

    @Override
    public boolean isContentTheSame(IHTRReportBO item)
    {
        return false;
    }

    @Override
    public boolean mayUserSendRequest()
    {
        // Sending requires isPendingCondition to be false, while mayUserSaveDraft requires it to
        // be true, and only a ServerDraft can be sent.
        return (
                isApprover() == false &&
                this.head.isPendingCondition() == false &&
                this.head.getStatus() == IHRRequest.RequestStatus.ServerDraft);
    }

    @Override
    public boolean mayUserCancelRequest()
    {
        // Cancel, reset and copy are never offered, and their do methods below are empty.
        return false;
    }

    @Override
    public boolean mayUserResetRequest()
    {
        return false;
    }

    @Override
    public boolean mayUserCopyRequest()
    {
        return false;
    }

    /**
     * No validation is needed to send the request.
     */
    @Override
    public boolean validate_send_request(Context context, errorInfo error)
    {
        // will allow always
        return true;
    }

    /**
     * The user can delete the report only if every travel can be deleted.
     */
    @Override
    public boolean canUserDelete(Context context, errorInfo error)
    {
        // When mayUserDelete refuses, the travels are not checked; otherwise the first travel the
        // manager cannot delete stops the loop with false.
        boolean result = mayUserDelete();

        if (result)
        {
            for (HTRReportTravel travel_obj : travels)
            {
                result = travels_mgr.canDeleteTravel(travel_obj);
                if (result == false)
                {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean canUserSaveDraft(Context context, errorInfo error)
    {
        // Because of the short-circuit, validation and its messages only run when the action is
        // allowed; the other can* methods follow the same pattern.
        return mayUserSaveDraft() && validate_save_draft(context, error);
    }

    @Override
    public boolean canUserSendRequest(Context context, errorInfo error)
    {
        return mayUserSendRequest() && validate_send_request(context, error);
    }

    /**
     * Same as mayUserCancelRequest(), no further validation.
     */
    @Override
    public boolean canUserCancelRequest(Context context, errorInfo error)
    {
        return mayUserCancelRequest();
    }

    /**
     * Same as mayUserResetRequest(), no further validation.
     */
    @Override
    public boolean canUserResetRequest(Context context, errorInfo error)
    {
        return mayUserResetRequest();
    }

    /**
     * Same as mayUserCopyRequest(), no further validation.
     */
    @Override
    public boolean canUserCopyRequest(Context context, errorInfo error)
    {
        return mayUserCopyRequest();
    }

    @Override
    public boolean mayApproverApprove()
    {
        // Needs an approver with a workflow row that is updatable and allows approving, on a head
        // in Pending status.
        return (
                isApprover() &&
                this.workflow != null &&
                this.workflow.canUpdate() &&
                this.head.getStatus() == IHRRequest.RequestStatus.Pending &&
                this.workflow.getAllowApprove());
    }

    @Override
    public boolean canApproverApprove(Context context, errorInfo error)
    {
        return mayApproverApprove() && validate_on_approve(context, error);
    }

    @Override
    public boolean mayApproverReject()
    {
        return (
                isApprover() &&
                this.workflow != null &&
                this.workflow.canUpdate() &&
                this.head.getStatus() == IHRRequest.RequestStatus.Pending &&
                this.workflow.getAllowReject());
    }

    @Override
    public boolean canApproverReject(Context context, errorInfo error)
    {
        return mayApproverReject() && validate_on_reject(context, error);
    }

    @Override
    public boolean canApproverChangeApproverNotes()
    {
        // Notes can be edited whenever either decision is possible.
        return (mayApproverApprove() || mayApproverReject());
    }

    @Override
    public void doUserDelete(errorInfo error)
    {
        // The send-data call is prepared and queued only when doDelete raised no error, and the
        // head is then marked as queued.
        doDelete(error);
        if (error.isAllOk())
        {
            HRwsHTRSendDataExpenseClient manager;

            manager = new HRwsHTRSendDataExpenseClient();
            manager.PrepareCall(null, error);
            if (error.isAllOk())
            {
                manager.QueueWebserviceTask(error);
                this.head.forceServiceQueued();
            }
        }
    }

    @Override
    public void doUserSaveDraft(errorInfo error)
    {
        // Does not call SavePendingObjects itself; it only prepares and queues the send-data call
        // and marks the head as queued.
        HRwsHTRSendDataExpenseClient manager;

        manager = new HRwsHTRSendDataExpenseClient();
        manager.PrepareCall(null, error);
        if (error.isAllOk())
        {
            manager.QueueWebserviceTask(error);
            this.head.forceServiceQueued();
        }
    }

    @Override
    public void doUserSendRequest(errorInfo error)
    {
        // Action code 5 with no notes, so any notes already on the workflow are kept.
        doAdvanceRequest((short) 5, null, error);
    }

    @Override
    public void doUserCancelRequest(errorInfo error)
    {
        // Not implemented
    }

    @Override
    public void doUserResetRequest(errorInfo error)
    {
        // Not implemented
    }

    @Override
    public void doUserCopyRequest(errorInfo error)
    {
        // Not implemented
    }

    @Override
    public void doApproverApprove(errorInfo error)
    {
        // Approve and reject pass code 1 or 2 together with the current approver notes from the
        // workflow.
        doAdvanceRequest((short) 1, getApproverNotes(), error);
    }

    @Override
    public void doApproverReject(errorInfo error)
    {
        doAdvanceRequest((short) 2, getApproverNotes(), error);
    }

    // ----- Visual design --------------------------------------------------------------
    @Override
    public IHRPersonInfo getPersonInfo()
    {
        return this.person_info;
    }

    @Override
    public String getPersonInfoViewTitle(Context context)
    {
        // The title comes from the person's simplified filterable item.
        return this.getPersonInfo().getSimplifiedFilterableItem().getItemViewTitle(context);
    }

    @Override
    public IHRDateTime getLastModifyInstant()
    {
        return this.head.getLastModify();
    }

    @Override
    public IHRRequest.RequestStatus getRequestStatus()
    {
        // A server draft flagged as rejected is shown as Rejected, while the stored status stays
        // ServerDraft.
        if (this.head.getStatus() == IHRRequest.RequestStatus.ServerDraft && this.head.getWasRejected())
        {
            return IHRRequest.RequestStatus.Rejected;
        }

        return this.head.getStatus();
    }

    @Override
    public String getRequestStatusDescription(Context context)
    {
        // The head's own description wins; otherwise the text comes from the status returned by
        // getRequestStatus.
        return (StringUtilities.isEmpty(this.head.getStatusDescription())) ? getRequestStatus().toString(context) : this.head.getStatusDescription();
    }

    @Override
    public Summary getSummary()
    {
        // Recomputes only when the cache was dropped; otherwise the cached Summary is returned.
        CalculateSummary();
        return summary;
    }

	/**
	 * @return the ref_currency, the object that wrap informations about the currency identifier
	 */
    @Override
    public IHRCurrency getRefCurrency()
    {
        return this.ref_currency;
    }

    /**
     * return the ref_distance_unit, the id of the distance unit of the report.
     */
    @Override
    public int getRefDistanceUnit()
    {
        return this.ref_distance_unit;
    }

    /**
     * Returns if this report has/requires approver notes.
     */
    @Override
    public boolean hasApproverNotes()
    {
        // Notes are shown when company settings are missing or when either notes flag is set.
        return (this.company_config == null) || this.company_config.getHasApprovalNotesExpense() || this.company_config.getHasMandatoryRejectNotesExpense();
    }

    @Override
    public String getApproverNotes()
    {
        // The notes live in the workflow's local notes, which doAdvanceRequest sends on approve
        // and reject.
        return this.workflow.getLocalNotes();
    }

    @Override
    public void setApproverNotes(String notes)
    {
        this.workflow.setLocalNotes(notes);
    }

    @Override
    public boolean showPersonInfo()
    {
        return this.is_approver;
    }

    @Override
    public IHTRReportIdentWrapper getKey()
    {
        // A new wrapper is created on every call around the head's report ident.
        return new HTRReportIdentWrapper(head.getHTRReportIdent());
    }

    @Override
    public void doCompleteLoadData(errorInfo error)
    {
        // Loads to the highest depth allowed for this report, 5 with detail data and 3 without.
        doLoadData(getMaxLoadDataDepth(), error);
    }

    @Override
    public int getReportNumber()
    {
        return head.getReportNr();
    }

    @Override
    public IHTRReportTravelMgr getTravelMgr()
    {
        return travels_mgr;
    }

    @Override
    public boolean hasFinancialTransactions()
    {
        // Needs company settings with the transaction flag set and at least one transaction type
        // from the manager.
        return company_config != null && company_config.getHasFinancialTransaction() &&
                financial_transaction_mgr.listTransactionTypes().size() > 0;
    }

    @Override
    public IHTRReportFinancialTransactionMgr getFinancialTransactionMgr()
    {
        return financial_transaction_mgr;
    }

    @Override
    public List<? extends IHTRReportFinancialTransactionBO> getReportFinancialTransactionsList()
    {
        return financialTransactions;
    }

    @Override
    public void addReportFinancialTransactionItem(IHTRReportFinancialTransactionBO item)
    {
        // The cast accepts only HTRReportTravelFinancialTransaction instances; any other
        // implementation throws ClassCastException.
        financialTransactions.add((HTRReportTravelFinancialTransaction)item);
    }

    @Override
    public List<? extends IHTRReportTravel> getTravels()
    {
        // Returns the list itself, not a copy, so callers see later loads and additions.
        return travels;
    }

    @Override
    public void addTravelItem(IHTRReportTravel travel)
    {
        // Same cast rule: only HTRReportTravel instances can be added.
        travels.add((HTRReportTravel)travel);
    }

    @Override
    public String getItemIdentity()
    {
        // The identity string is the decimal hash code of the key's protobuf message.
        return String.valueOf(getKey().getProto().hashCode());
    }

    @Override
    public boolean hasOwnErrors()
    {
        // Own errors come only from the two error records read at depth 1; before that both are
        // null and this returns false.
        return ((error_head != null && error_head.hasErrors()) ||
                (error_workflow != null && error_workflow.hasErrors()));
    }

    @Override
    public boolean hasUnderlyingErrors()
    {
        // Walks travels, then transactions, and stops at the first item with own or underlying
        // errors; before depth 2 both lists are empty and the result is false.
        for (IHTRReportTravel travelBo : travels)
        {
            if (travelBo.hasOwnErrors() || travelBo.hasUnderlyingErrors())
            {
                return true;
            }
        }

        for (HTRReportTravelFinancialTransaction ftBo : financialTransactions)
        {
            if (ftBo.hasOwnErrors() || ftBo.hasUnderlyingErrors())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError()
    {
        // Each call returns a new view that reads error_head and error_workflow when it is used,
        // so it reflects records loaded later.
        return new IHRDbBidirectionalSE()
                {

                    @Override
                    public String getInfos()
                    {
                        List<String> infos = new ArrayList<>();

                        if ((HTRReportBO.this.error_head != null) &&
                            !StringUtilities.isEmpty(HTRReportBO.this.error_head.getInfos()))
                        {
                            infos.add(HTRReportBO.this.error_head.getInfos());
                        }

                        if ((HTRReportBO.this.error_workflow != null) &&
                            !StringUtilities.isEmpty(HTRReportBO.this.error_workflow.getInfos()))
                        {
                            infos.add(HTRReportBO.this.error_workflow.getInfos());
                        }

                        // The non-empty infos of both records are joined with line breaks; with
                        // neither present the list is empty.
                        return StringUtilities.join("\n", infos);
                    }

                    @Override
                    public boolean hasWarnings()
                    {
                        return (HTRReportBO.this.error_head != null &&
                                HTRReportBO.this.error_head.hasWarnings()) ||
                               (HTRReportBO.this.error_workflow != null &&
                                HTRReportBO.this.error_workflow.hasWarnings());
                    }

                    @Override
                    public boolean hasErrors()
                    {
                        return (HTRReportBO.this.error_head != null &&
                                HTRReportBO.this.error_head.hasErrors()) ||
                               (HTRReportBO.this.error_workflow != null &&
                                HTRReportBO.this.error_workflow.hasErrors());
                    }

                    @Override
                    public errorInfo buildErrorInfo()
                    {
                        // Merges both records' error info into a new errorInfo; absent records add
                        // nothing.
                        errorInfo errorInfo = new errorInfo();
                        if(HTRReportBO.this.error_head != null)
                        {
                            errorInfo.add(HTRReportBO.this.error_head.buildErrorInfo());
                        }
                        if(HTRReportBO.this.error_workflow != null)
                        {
                            errorInfo.add(HTRReportBO.this.error_workflow.buildErrorInfo());
                        }
                        return errorInfo;
                    }

                };
    }

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors()
    {
        // Flat list: head record, workflow record, then every travel's and transaction's errors,
        // skipping children that return null.
        List<IHRDbBidirectionalSE> errors = new ArrayList<>();

        if (error_head != null)
        {
            errors.add(error_head);
        }

        if (error_workflow != null)
        {
            errors.add(error_workflow);
        }

        for (IHTRReportTravel travelBo : travels)
        {
            if (travelBo.getAllErrors() != null)
            {
                errors.addAll(travelBo.getAllErrors());
            }
        }
        for (HTRReportTravelFinancialTransaction ftBo : financialTransactions)
        {
            if (ftBo.getAllErrors() != null)
            {
                errors.addAll(ftBo.getAllErrors());
            }
        }
        return errors;
    }

    @Override
    public int hashCode()
    {
        // hashCode and equals both use only the report ident, so two instances of the same report
        // are equal whatever their loaded depth.
        return head.getHTRReportIdent().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HTRReportBO)
        {
            HTRReportHead objHead = ((HTRReportBO)obj).head;
            // A null head in the other instance yields false instead of an exception.
            return (objHead != null && objHead.getHTRReportIdent().equals(this.head.getHTRReportIdent()));
        }
        return false;
    }

    /**
     * Snapshot built by CalculateSummary; its fields are not updated afterwards, so new values
     * appear only through getSummary after the cache is dropped.
     */
    class Summary implements IHTRReportSummaryUI
    {
        /**
         * Copy of the report's detail flag at build time, returned by hasFullDetailData.
         */
        boolean has_detail_data;

        int report_number;
        IHRYearMonth ref_month;
        IHRDateRange date_range;
        int travels_count;

        double total_amount;
        double expense_amount;
        double mileage_amount;
        double advances_amount;
        double allowance_amount;
        double refund_amount;
        IHRCurrency ref_currency;
        int mileage_value;
        int distance_unit;
        IZDms dms_doc;

        public Summary(boolean has_detail_data, int report_number, IHRYearMonth ref_month, IHRDateRange date_range,
                       int travels_count,
                       double total_amount, double expense_amount, double mileage_amount, double advances_amount,
                       double allowance_amount, double refund_amount,
                       IHRCurrency ref_currency,  int mileage_value, int distance_unit, IZDms dms_doc)
        {
            this.has_detail_data = has_detail_data;

            this.report_number = report_number;
            this.ref_month = ref_month;
            this.date_range = date_range;
            this.travels_count = travels_count;
            this.total_amount = total_amount;
            this.expense_amount = expense_amount;
            this.mileage_amount = mileage_amount;
            this.advances_amount = advances_amount; // stored as is, negated by getAdvancesAmount
            this.allowance_amount = allowance_amount;
            this.refund_amount = refund_amount;
            this.ref_currency = ref_currency;
            this.mileage_value = mileage_value;
            this.distance_unit = distance_unit;

            this.dms_doc = dms_doc;
        }

        @Override
        public boolean hasFullDetailData()
        {
            return has_detail_data;
        }

        @Override
        public int getReportNumber()
        {
            return report_number;
        }

        @Override
        public IHRYearMonth getReferenceMonth()
        {
            return ref_month;
        }

        /**
         * @return the date range of this report
         */
        @Override
        public IHRDateRange getDateRange()
        {
            return date_range;
        }

        @Override
        public String getFormattedDateRange(Context context)
        {
            // Formatting is delegated to HRModuleConfigHTR's short date range format.
            return HRModuleConfigHTR.getFormattedDateRangeShort(context, date_range);
        }

        @Override
        public int getTravelsCount()
        {
            return this.travels_count;
        }

         /**
         * Return the total amount.
         * @return total_amount
         */
        @Override
        public double getTotalAmount()
        {
            return total_amount;
        }

        /**
         * Return the expenses amount including the amount divided for employee and company.
         * @return expense_amount
         */
        @Override
        public double getExpenseAmount()
        {
            return expense_amount;
        }

        /**
         * Return the mileage amount.
         * @return mileage_amount
         */
        @Override
        public double getMileageAmount()
        {
            return mileage_amount;
        }

        /**
         * Return the advances amount, negated.
         * @return advances_amount
         */
        @Override
        public double getAdvancesAmount()
        {
            // Example: stored advances of 30 are returned as -30.
            return -1 * advances_amount;
        }

        /**
         * Return the allowance amount.
         * @return allowance_amount
         */
        @Override
        public double getAllowanceAmount()
        {
            return allowance_amount;
        }

        /**
         * Return the refund amount.
         * @return refund_amount
         */
        @Override
        public double getRefundAmount()
        {
            return refund_amount;
        }

        @Override
        public IHRCurrency getCurrency()
        {
            return ref_currency;
        }

        @Override
        public int getMileageValue()
        {
            return mileage_value;
        }

        @Override
        public int getDistanceUnit()
        {
            return distance_unit;
        }

        @Override
        public IZDms getDmsDocument()
        {
            return dms_doc;
        }

    }
}
