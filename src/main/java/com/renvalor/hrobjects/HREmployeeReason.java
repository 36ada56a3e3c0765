/*
 * An employee-specific reason record that adds typed accessors over stored codes (timesheet usage,
 * workflow usage, overtime check type, anomaly level), loaders for several web service JSON and
 * protobuf payloads, list-item display text, a per-module behaviour code and two static database
 * operations. approver_mode chooses between the approver and user descriptions everywhere a
 * description is shown. Each loader writes only the fields found in its own payload, so the other
 * fields keep whatever emptyValues or earlier calls left in them. list reads an employee's rows
 * for one timesheet usage, and customSyncTablesTMW deletes Allowance rows of TMW-managed employees
 * that the current sync did not stamp.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRUserManagedEmployeesGTL;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.dao.HREmployeeReasonDAO;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class HREmployeeReason extends HREmployeeReasonDAO implements
        IHREmployeeReason
{
//============================================================================
    //JSON fields
    public static final String JSON_allow_daily_interval = "ok_interval";
    /**
     * Keys are grouped by payload, which is why several share a string: "mandatory_cause" is used
     * by the change-shift, missing-stamp and overtime payloads, and "type" by both GTL timesheet
     * usage and the justification type.
     */
    public static final String JSON_allow_half_day = "ok_half_day";
    public static final String JSON_allow_long_interval = "ok_long_interval";
    public static final String JSON_allow_post_not = "ok_post_not";
    public static final String JSON_allow_pre_not = "ok_pre_not";
    public static final String JSON_allow_recurring_interval = "ok_recurring_interval";
    public static final String JSON_allow_whole_day = "ok_whole_day";
    public static final String JSON_check_daily_unique = "check_unique";
    public static final String JSON_check_hours_overlaps = "check_overlap";
    public static final String JSON_company_id_HRW = "company_id";
    public static final String JSON_description_GTL = "descr";
    public static final String JSON_description_HRW = "description";
    public static final String JSON_employee_id_HRW = "employee_id";
    public static final String JSON_enabled = "enabled";
    public static final String JSON_is_cause_fiscal_code = "cf_causes";
    public static final String JSON_listed_causes = "listed_causes";
    public static final String JSON_mandatory_cause_reject = "mandatory_cause_reject";
    public static final String JSON_mandatory_cause_send = "mandatory_cause_send";
    public static final String JSON_mandatory_cause_send_changeshift = "mandatory_cause";
    public static final String JSON_mandatory_cause_send_missingstamp = "mandatory_cause";
    public static final String JSON_mandatory_cause_send_overtime = "mandatory_cause";
    public static final String JSON_missingstamp_allow_future = "allow_future";
    public static final String JSON_notes = "notes";
    public static final String JSON_overtime_check_type = "control_mode";
    public static final String JSON_overtime_has_wizard = "wizard_mode";
    public static final String JSON_overtime_selection_items = "partial_selection";
    public static final String JSON_reason_id_GTL = "code";
    public static final String JSON_reason_id_HRW = "reason_id";
    public static final String JSON_reason_type_id = "reason_type_id";
    public static final String JSON_source_description = "source_desc";
    public static final String JSON_target_description = "target_desc";
    public static final String JSON_target_reason_type_id_HRW = "target_reason_type_id";
    public static final String JSON_timesheet_usage_GTL = "type";
    public static final String JSON_timesheet_usage_HRW = "timesheet_usage";
    public static final String JSON_view_order = "order_by";
    public static final String JSON_workflow_process_id = "process_id";
    public static final String JSON_workflow_usage_justifications_OLD = "data_type";
    public static final String JSON_workflow_usage_justifications_type = "type";
    public static final String JSON_workflow_usage_justifications_type_ms = "typems";

    //--------------------------------------------------------------------------

    //standard constructor
    public HREmployeeReason() {}

    //--------------------------------------------------------------------------

    //extended constructor
    public HREmployeeReason(boolean bApproverMode)
    {
        //defaults
        this();

        //remember args
        approver_mode = bApproverMode;
    }

    //--------------------------------------------------------------------------

    @Override
    protected DbDao factoryNew()
    { return new HREmployeeReason(); }

    //--------------------------------------------------------------------------

    @Override
    public void emptyValues()
    {
    	// The DAO fields are cleared first, then the enum-backed values are written through their
    	// setters, so after a reset they hold the codes of NONE and Unspecified and the fiscal
    	// code handling mode is 0.
    	super.emptyValues();
    	setTimesheetUsage(IHRReason.TimesheetUsage.NONE);
    	setWorkflowUsage(IHRReason.WorkflowUsage.Unspecified);
    	setOvertimeCheckType(IHRReason.OvertimeCheckType.Unspecified);
    	setEventFiscalCodeHandlingMode(0);
    }

    //============================================================================

    @Override
    @Deprecated
    public void setDescUser(String s)
    { super.setDescUser(s); }

    //--------------------------------------------------------------------------

    @Override
    @Deprecated
    public void setDescApprover(String s)
    { super.setDescApprover(s); }

    //--------------------------------------------------------------------------

    public void setDescriptions(String sUser, String sApprover)
    {
		// A null argument leaves that description as it was, so loaders pass null to change only
		// the user description; non-null values are capitalized before being stored.
		if (sUser != null)
			desc_user = StringUtilities.capitalize(sUser);

		if (sApprover != null)
			desc_approver = StringUtilities.capitalize(sApprover);
    }

    //--------------------------------------------------------------------------

    protected boolean approver_mode = false;

    /**
     * The one special reason id literal is shown with a localized resource string instead of a
     * stored description; every other id goes through getDescription(), which in approver mode
     * uses the approver description unless it is empty and otherwise falls back to the user
     * description.
     */
    @Override
    public String getDescription(Context context)
    {
        //special cases
        if (StringUtilities.Equal(hr_reason_id, "~~~~MS~~~~"))
            return context.getResources().getString(R.string.employee_reason_missing_stamp);
        else
            return getDescription();
    }

    //--------------------------------------------------------------------------

    @Override
    public String getDescription()
    {
        //return depending on which user description we have to display
        if (approver_mode && !StringUtilities.isEmpty(getDescApprover()))
            return getDescApprover();
        else
            return getDescUser();
    }

    //--------------------------------------------------------------------------

    public IHRReason.TimesheetUsage getTimesheetUsage()
    { return IHRReason.TimesheetUsage.fromHRCode(this.timesheet_usage_value); }

    /**
     * The usage is stored as its HR code via setTimesheetUsageValue, and getTimesheetUsage
     * converts it back with fromHRCode.
     */
    public void setTimesheetUsage(IHRReason.TimesheetUsage timesheet_usage)
    { setTimesheetUsageValue(timesheet_usage.getHRcode()); }

    //--------------------------------------------------------------------------

    @Override
    public IHRReason.WorkflowUsage getWorkflowUsage()
    { return IHRReason.WorkflowUsage.fromAppCode(this.workflow_usage_value); }

    /**
     * Workflow usage is stored as the app code, not the HR code, so reading back must use
     * fromAppCode as getWorkflowUsage does.
     */
    public void setWorkflowUsage(IHRReason.WorkflowUsage workflow_usage)
    { setWorkflowUsageValue(workflow_usage.getAppCode()); }

    //--------------------------------------------------------------------------

    public IHRReason.OvertimeCheckType getOvertimeCheckType()
    { return IHRReason.OvertimeCheckType.fromAppCode(this.overtime_check_type_value); }

    /**
     * Also stored as the app code; HRW payloads are first converted with fromHRcodeHRW before
     * reaching this setter.
     */
    public void setOvertimeCheckType(IHRReason.OvertimeCheckType overtime_check_type)
    { setOvertimeCheckTypeValue(overtime_check_type.getAppCode()); }

    //--------------------------------------------------------------------------

    @Override
    public int getCancelActivReqStatus()
    { return super.getCancelActivReqStatus(); }

    /**
     * Both getters, like getEventFiscalCodeHandlingMode, only delegate to the DAO.
     */
    @Override
    public int getCancelActivUserType()
    { return super.getCancelActivUserType(); }

    //--------------------------------------------------------------------------

    @Override
    public int getEventFiscalCodeHandlingMode()
    { return super.getEventFiscalCodeHandlingMode(); }

    //============================================================================

    public void setAnomalyType(ErrorLevel eLevel)
    {
        //exception: this field behaves as (is_anomaly + anomaly_type) at the same time
        this.anomaly_type_value = eLevel.getCode();
    }

    /**
     * The stored code is decoded on every call; setAnomalyType stores eLevel.getCode().
     */
    public ErrorLevel getAnomalyType()
    {
        //exception: this field behaves as (is_anomaly + anomaly_type) at the same time
        return ErrorLevel.fromCode(this.anomaly_type_value);
    }

    /**
     * NONE means the reason cannot be used for anomalies, and any other level both enables it and
     * gives its severity.
     */
    public boolean isValidForAnomalies()
    {
        //exception: this field behaves as (is_anomaly + anomaly_type) at the same time
        return (getAnomalyType() != ErrorLevel.NONE);
    }

    //============================================================================

    public boolean isValidForOvertimes()
    {
        //we check this only on the is_overtime flag, which records if this reason is allowed in the
        // overtime hierarchy
        return this.is_overtime;
    }

    //============================================================================

    //protobuf management
    public void setKeyFromProto(HrCommonData.EmployeeReasonIdent data)
    {
        // The key is the employee ident plus the reason id, each trimmed.
        setEmployeeFromProto(data.getEmployee());
        this.hr_reason_id = data.getReasonId().trim();
    }

    public void setEmployeeFromProto(HrEmployee.HREmployeeIdent emp)
    {
        // The employee id goes to emp_id, the column used by list and the sync delete.
        company_id = emp.getCompanyId().trim();
        emp_id = emp.getEmployeeId().trim();
    }

    //============================================================================
    //per-WS initializers

    public void fromWebServiceValues__GTL_GetAttendanceData(JSONObjectExt json)
            throws JSONException
    {
        //custom description
        setDescriptions(json.getString(JSON_description_GTL), null);
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__GTL_GetReasonList_Timesheet(JSONObjectExt json)
            throws JSONException
    {
        //importanti elementi del reason
        setDescriptions(json.getString(JSON_description_GTL), null);
        // In the GTL payload the timesheet usage is an HR code string under the "type" key.
        setTimesheetUsage(IHRReason.TimesheetUsage.fromHRCode(json.getString(JSON_timesheet_usage_GTL)));
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__HRW_GetReasons_Justification(JSONObjectExt json, int version)
            throws JSONException
    {
		//importanti elementi del reason
		setDescriptions(json.getString(JSON_description_HRW), null);
		// Every key below read with getString, getBoolean or getInt is read unconditionally; only
		// is_cause_fiscal_code (optBoolean, default false) and listed_causes (guarded by has)
		// tolerate an absent key.
		setTimesheetUsage(IHRReason.TimesheetUsage.fromHRCode(json.getString(JSON_timesheet_usage_HRW)));

        //workflow "Justification" usage
        calculateWorkflowUsageByDownloadFields(
                json.getString(JSON_workflow_usage_justifications_type),
                json.getString(JSON_workflow_usage_justifications_type_ms));

        //informazioni complete
        reason_type_id = json.getString(JSON_reason_type_id);
        notes = json.getString(JSON_notes);
        // The allow_* flags are copied as they arrive; nothing here checks how they combine.
        allow_pre_not = json.getBoolean(JSON_allow_pre_not);
        allow_post_not = json.getBoolean(JSON_allow_post_not);
        allow_whole_day = json.getBoolean(JSON_allow_whole_day);
        allow_half_day = json.getBoolean(JSON_allow_half_day);
        allow_daily_interval = json.getBoolean(JSON_allow_daily_interval);
        allow_recurring_interval = json.getBoolean(JSON_allow_recurring_interval);
        allow_long_interval = json.getBoolean(JSON_allow_long_interval);

        //validazioni
        check_hours_overlaps = json.getBoolean(JSON_check_hours_overlaps);
        check_daily_unique = json.getBoolean(JSON_check_daily_unique);

        //mandatory cause check
        mandatory_cause_send = json.getBoolean(JSON_mandatory_cause_send);
        mandatory_cause_reject = json.getBoolean(JSON_mandatory_cause_reject);
        // An absent key gives false.
        is_cause_fiscal_code = json.optBoolean(JSON_is_cause_fiscal_code, false);

        //saranno prese in ordine
        view_order = json.getInt(JSON_view_order);

        //possibilita' di lista di causali
        if (json.has(JSON_listed_causes)) //version-proof
        	listed_causes = json.getBoolean(JSON_listed_causes);

        //--------------------------------------------
        //version-driven mechanism
        if (version >= 1)
        {
            // Only payloads of version 1 or higher carry a process id, and an empty one is
            // replaced by "DEFAULT"; for version 0 the field keeps its previous value.
            workflow_process_id = json.getString(JSON_workflow_process_id);
            if (StringUtilities.isEmpty(workflow_process_id))
                workflow_process_id = "DEFAULT";
        }
        //--------------------------------------------
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__HRW_GetReasons_MissingStamp(JSONObjectExt json)
            throws JSONException
    {
        // The usage switches to MissingStamp only when enabled is true; otherwise it keeps its
        // previous value, while the flags below are read either way.
        if (json.getBoolean(JSON_enabled))
            setWorkflowUsage(IHRReason.WorkflowUsage.MissingStamp);

        //importanti elementi del reason
        missingstamp_allow_future = json.getBoolean(JSON_missingstamp_allow_future);
        allow_pre_not = json.getBoolean(JSON_allow_pre_not);
        allow_post_not = json.getBoolean(JSON_allow_post_not);

        //mandatory cause check
        mandatory_cause_send = json.getBoolean(JSON_mandatory_cause_send_missingstamp);

        //possibilita' di lista di causali
        if (json.has(JSON_listed_causes)) //proofing
        	listed_causes = json.getBoolean(JSON_listed_causes);
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__HRW_GetReasons_ChangeShift(JSONObjectExt json, int version)
            throws JSONException
    {
        //importanti elementi del reason
        setDescriptions(json.getString(JSON_description_HRW), null);
        // Unlike the missing-stamp loader, ChangeShift is set unconditionally.
        setWorkflowUsage(IHRReason.WorkflowUsage.ChangeShift);

        //mandatory cause check
        mandatory_cause_send = json.getBoolean(JSON_mandatory_cause_send_changeshift);

        //possibilita' di lista di causali
        if (json.has(JSON_listed_causes)) //version-proof
        	listed_causes = json.getBoolean(JSON_listed_causes);

        //--------------------------------------------
        //version-driven mechanism
        if (version >= 1)
        {
            // The same version rule as in the justification loader applies here.
            workflow_process_id = json.getString(JSON_workflow_process_id);
            if (StringUtilities.isEmpty(workflow_process_id))
                workflow_process_id = "DEFAULT";
        }
        //--------------------------------------------
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__HRW_GetReasons_Overtime(JSONObjectExt json)
            throws JSONException
    {
        //importanti elementi del reason
        setWorkflowUsage(IHRReason.WorkflowUsage.Overtime);
        // This loader sets no description, whereas the Overtime_Source loader uses source_desc as
        // the user description.
        overtime_has_wizard = json.getBoolean(JSON_overtime_has_wizard);
        setOvertimeCheckType(IHRReason.OvertimeCheckType.fromHRcodeHRW(json.getString(JSON_overtime_check_type)));
        overtime_selection_items = json.getInt(JSON_overtime_selection_items);

        //possibilita' di lista di causali
        if (json.has(JSON_listed_causes)) //proofing
            listed_causes = json.getBoolean(JSON_listed_causes);
    }

    //--------------------------------------------------------------------------

    public void fromWebServiceValues__HRW_GetReasons_Overtime_Source(JSONObjectExt json)
            throws JSONException
    {
		//importanti elementi del reason
		setWorkflowUsage(IHRReason.WorkflowUsage.Overtime);
		// The source description becomes the user description, and this loader also sets
		// is_overtime, which isValidForOvertimes reads.
		setDescriptions(json.getString(JSON_source_description), null);

		//mandatory cause check
		mandatory_cause_send = json.getBoolean(JSON_mandatory_cause_send_overtime);

        //--------------------------------------------
        //version-driven mechanism
        if (HRfunctions.allowOvertimeProcessIdHandledHRW())
        {
			// Here the process id is gated by the global HRfunctions check instead of a payload
			// version, with the same "DEFAULT" for empty values.
			workflow_process_id = json.getString(JSON_workflow_process_id);
			if (StringUtilities.isEmpty(workflow_process_id))
				workflow_process_id = "DEFAULT";
        }
        //--------------------------------------------

		//specializzo il reason ricevuto
		is_overtime = true;
    }

    //============================================================================

    public void fromProto__GTL_GetReasonList_TMW(HrGtlData.TMWReason data)
    {
        // Protobuf strings are trimmed before storing, as in the key setters.
        setDescriptions(data.getDescription().trim(), null);
        reason_type_id = data.getType().trim();
        setTimesheetUsage(IHRReason.TimesheetUsage.fromHRCode(data.getTimesheetUsage().trim()));
    }

    //============================================================================

    public IHREmpIdent getHREmpIdent()
    {
        // A new ident object is built on each call; setHREmpIdent copies both ids as given,
        // without trimming.
        return new HREmpIdent(this.company_id, this.emp_id);
    }
    public void setHREmpIdent(IHREmpIdent ident)
    {
        this.company_id = ident.getCompanyId();
        this.emp_id = ident.getEmpId();
    }

    //============================================================================
    @Override
    public String getFilterTarget()
    {
        // The filter text joins the reason id and the displayed description, so in approver mode
        // it matches the approver text.
        List<String> lst = new ArrayList<String>();
        lst.add(getHrReasonId());
        lst.add(getDescription());
        return StringUtilities.join4filter(lst);
    }
    /**
     * The three ids are concatenated with no separator.
     */
    @Override
    public String getItemIdentityValue()
    { return this.company_id + this.emp_id + this.hr_reason_id; }
    /**
     * The title uses the context-aware description, so the special reason id shows its resource
     * text, and the short title is the same string.
     */
    @Override
    public String getItemViewTitle(Context context)
    { return getDescription(context); }
    @Override
    public String getItemViewShortTitle(Context context)
    { return getItemViewTitle(context); }
    /**
     * Subtitle and description are always null, matching the false returned by their has* methods.
     */
    @Override
    public String getItemViewSubtitle(Context context)
    { return null; }
    @Override
    public boolean hasItemViewSubtitle()
    { return false; }
    @Override
    public String getItemViewDescription(Context context)
    { return null; }
    @Override
    public boolean hasItemViewDescription()
    { return false; }

    //============================================================================

    @Override
    public int getBehaviourTandA(IModule module)
    {
        // Only module codes AP400 and AP401 derive a value from timesheet usage: Ordinary gives 1,
        // Overtime 2, Unproductive 3, and Allowance or NONE 0. Every other module gives 0; for
        // example, an Overtime reason yields 2 in AP401 but 0 in any other module.
        int nValue = 0;
        String moduleCode = module.getModuleCode();

		switch (moduleCode)
		{
			case "AP400":
			case "AP401":

                // A usage constant without a case here leaves nValue at 0.
                switch (getTimesheetUsage())
				{
					case Ordinary:
                        nValue = 1;
                        break;

					case Overtime:
						nValue = 2;
						break;

					case Unproductive:
						nValue = 3;
						break;

					case Allowance:
					case NONE:
						//reset
						nValue = 0;
						break;
				}

				break;

			default:
                //reset
                nValue = 0;
                break;

    	}

    	return nValue;
    }

    //============================================================================
    //special calculators

    protected void calculateWorkflowUsageByDownloadFields(String type, String typeMs)
    {
        //typeMs takes precedence over type
        IHRReason.WorkflowUsage workflowValue = IHRReason.WorkflowUsage.Justification_Interval; //default

        // A typeMs of "S" overrides type entirely; otherwise "Q" maps to Quantity, "R" to Duration
        // and any other value to Interval. For example, type "Q" with typeMs "S" gives
        // Justification_MissingStamp.
        if (StringUtilities.Equal(typeMs, "S")) //"Missing Stamp" subtype
        {
            workflowValue = IHRReason.WorkflowUsage.Justification_MissingStamp;
        }
        else //"normal" subtype
        {
            if (StringUtilities.Equal(type, "Q"))
                workflowValue = IHRReason.WorkflowUsage.Justification_Quantity;
            else if (StringUtilities.Equal(type, "R"))
                workflowValue = IHRReason.WorkflowUsage.Justification_Duration;
            else
                workflowValue = IHRReason.WorkflowUsage.Justification_Interval;
        }

        //remember
        setWorkflowUsage(workflowValue);
    }

    //============================================================================
    //per-logic selectors

    public static List<IHREmployeeReason> list(IHREmpIdent empIdent,
                                                 IHRReason.TimesheetUsage tsUsage,
                                                 errorInfo err)
    {
        List<IHREmployeeReason> lstReturn = new ArrayList<IHREmployeeReason>();

        DbIteratorContainer iteratorSource = new DbIteratorContainer();
        // Rows are matched on company, employee and the HR code of the timesheet usage, ordered by
        // user description.
        iteratorSource.setQryString("select * from " + HREmployeeReason.getTableNameSTATIC() +
                                    "\nwhere company_id = ? and emp_id = ? and timesheet_usage_value = ?" +
                                    "\norder by desc_user");

        DbQuery query = iteratorSource.getStmtIterate();

        // Parameter positions here start at 0, unlike the 1-based bind positions in
        // customSyncTablesTMW.
        query.setParameter(empIdent.getCompanyId(), 0);
        query.setParameter(empIdent.getEmpId(), 1);
        query.setParameter(tsUsage.getHRcode(), 2);

        // Failures are reported through err, and the loop below runs only while err is all ok.
        query.open(err);

        // This row only seeds the iteration: each iterateOnNew result is the receiver of the next
        // call, and null ends the loop.
        HREmployeeReason row = new HREmployeeReason();
        while (err.isAllOk())
        {
            row = (HREmployeeReason) row.iterateOnNew(iteratorSource, err);

            if (row == null)
                break;

            lstReturn.add(row);
        }

        // Any error discards the rows already read and returns null, while no matching rows
        // returns an empty list, so callers must tell these apart.
        if (!err.isAllOk())
            return null;

        return lstReturn;
    }

    //============================================================================
    //TMW custom sync

    public static int customSyncTablesTMW(int nUserID,
                                          HRTargetsHRW tgtListHRW,
                                          IHRDateRange validRange,
                                          DbSyncContext sc,
                                          errorInfo err)
    {
        DbStatement query = DbSelector.get().createStatement();

        StringBuilder sql = new StringBuilder();

    	//----------- sql construction
        sql.append(" delete from ").append(HREmployeeReason.getTableNameSTATIC());
        // Candidates for deletion are rows with the bound usage code (Allowance), whose employee
        // is managed by the given user with is_TMW = 1, and whose sync_stamp is older than the
        // current sync level, meaning the current sync did not touch them.
        sql.append("\nwhere timesheet_usage_value = ?");
        sql.append("\nand exists (");
        sql.append("\n     select 1 from ").append(HRUserManagedEmployeesGTL.getTableNameSTATIC()).append(" x ");
        sql.append("\n     where x.user_id = ? and x.company_id = ").append(HREmployeeReason.getTableNameSTATIC()).append(".company_id");
        sql.append("\n     and x.emp_id = ").append(HREmployeeReason.getTableNameSTATIC()).append(".emp_id");
        sql.append("\n     and x.is_TMW = 1");
        sql.append("\n)");

        sql.append("\nand sync_stamp < ?");

        //OR of target employees
        if (tgtListHRW != null
                && tgtListHRW.getEmpIdentList() != null
                && tgtListHRW.getEmpIdentList().getEmpIdents() != null
                && tgtListHRW.getEmpIdentList().getEmpIdents().size() > 0)
        {
            sql.append("\nand (");
            // One "(company_id = ? and emp_id = ?)" group is added per target, joined by "or"; two
            // targets therefore add two groups and four placeholders.
            sql.append(StringUtilities.join(" or ", Collections.nCopies(tgtListHRW.getEmpIdentList().getEmpIdents().size(), "(company_id = ? and emp_id = ?)")));
            sql.append("\n)");
        }

        query.setSqlString(sql.toString());

    	//----------- parameters binding
        int nParamNr = 1;

        //binding timesheet usage
        query.bind(IHRReason.TimesheetUsage.Allowance.getHRcode(), nParamNr++, err);

    	//binding user id
        query.bind(nUserID, nParamNr++, err);

        //binding sync level
        query.bind(sc.getSyncLevel(err), nParamNr++, err);

        //employees (if any)
        if (tgtListHRW != null
                && tgtListHRW.getEmpIdentList() != null
                && tgtListHRW.getEmpIdentList().getEmpIdents() != null
                && tgtListHRW.getEmpIdentList().getEmpIdents().size() > 0)
        {
            // This condition repeats the one used to build the SQL, so the bound values match the
            // placeholders: usage, user id and sync level first, then a company and employee pair
            // for each target in list order.
            for (IHREmpIdent eID : tgtListHRW.getEmpIdentList().getEmpIdents())
            {
                query.bind(eID.getCompanyId(), nParamNr++, err);
                query.bind(eID.getEmpId(), nParamNr++, err);
            }
        }

        // The value from executeUpdateDelete is returned as is, with failures reported through
        // err.
        return query.executeUpdateDelete(err);
    }

    //============================================================================
}
