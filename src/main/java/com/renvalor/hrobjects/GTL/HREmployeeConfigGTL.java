/*
 * Maps one per-employee configuration row of the employees_config_gtl table, keyed by company id
 * plus employee id, to and from the database and a web-service JSON payload. The positional
 * binders fill the placeholders of the constant SQL strings at the bottom of the class, and
 * getDbValues reads a result row back in the select strings' column order, so any column change
 * must be made in the strings, the binders and getDbValues together. Enumerated settings are
 * stored as codes and rebuilt through each enum's code factory on read. Two JSON import methods
 * each overwrite only their own subset of fields. Two accessors lazily load and cache the default
 * ordinary and overtime reason rows from the stored key and reason ids.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL.RequestDuration;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent.HoursMode;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrobjects.GTL.attendance_checks.HRConsistencyCheck;
import com.renvalor.hrobjects.GTL.attendance_checks.JustificationConsistencyCheck;
import com.renvalor.hrobjects.HREmployeeReason;

import org.json.JSONException;

/**
 * Persistent configuration record for one employee; the company id and employee id together form
 * the primary key used by every key-based query.
 */
public class HREmployeeConfigGTL extends DbSyncableDao
{
    /**
     * Keys looked up in the web-service JSON by the fromWebServiceValues methods; they must match
     * the payload's field names exactly. The value under this first key is a flag string, and only
     * "S" (any case) lets the overtime hours mode be read at all.
     */
    public static final String JSON__OrdinaryOvertimeHoursMode       = "flordstr";
    public static final String JSON_allow_SAD                        = "flsad";
    public static final String JSON_alert_level_daily_duration_max   = "flmassday";
    public static final String JSON_attendance_alert_level_draft_greater = "flctrlins2";
    public static final String JSON_attendance_alert_level_draft_lower = "flctrlins";
    public static final String JSON_attendance_alert_level_send_greater = "flctrlsend2";
    public static final String JSON_attendance_alert_level_send_lower = "flctrlsend";
    public static final String JSON_attendance_check_type            = "flctrlpres";
    public static final String JSON_check_hours_overlaps             = "flchkoradlal";
    public static final String JSON_daily_duration_max               = "nrmassday";
    public static final String JSON_has_attachments                  = "flattachment";
    public static final String JSON_has_copy                         = "flabilcopy";
    public static final String JSON_has_daily_notes                  = "fllinkimg";
    public static final String JSON_has_item_notes                   = "flnoteass";
    public static final String JSON_has_preload                      = "flcmpauto";
    public static final String JSON_has_quantities                   = "flcmpqta";
    public static final String JSON_hours_rounding_block             = "flinputminqta";
    public static final String JSON_hours_view_format                = "gestore";
    
    /**
     * The two __IntervalQuantity keys carry an integer code: 1 means interval mode, 2 quantity
     * mode, anything else or a missing key means no mode.
     */
    public static final String JSON_ordinary_hours_mode__IntervalQuantity = "flhourdettord";
    public static final String JSON_ordinary_reason_id               = "voceord";
    public static final String JSON_overtime_hours_mode__IntervalQuantity = "flhourdettstr";
    public static final String JSON_overtime_reason_id               = "vocestr";
    public static final String JSON_timesheet_request_duration       = "fltpts";
    
	/**
	 * Always 32, the number of columns in the select, insert and replace strings and of positions
	 * bound by bindAllColumns.
	 */
	public int getFieldCount(){ return getFieldCountSTATIC(); }
	@Override
	public String getTableName(){ return getTableNameSTATIC(); }
	@Override
	public String getSelectString(){ return getSelectStringSTATIC(); }
	
	// GETTERS AND SETTERS
	
	public String getCompanyId(){ return company_id; }
	/**
	 * The cached reason DAOs keep the company and employee ids they were built with; changing the
	 * key here does not rebuild them.
	 */
	public void setCompanyId(String company_id){ this.company_id = company_id; }
	
	public String getEmpId(){ return emp_id; }
	public void setEmpId(String emp_id){ this.emp_id = emp_id; }
	
    /**
     * Persisted through its HR code; emptyValues resets it to Unknown, and the JSON import falls
     * back to Unknown when the key is absent.
     */
    public IHRRequestGTL.RequestDuration getTimesheetDuration(){ return timesheet_request_duration; }
	public void setTimesheetDuration(IHRRequestGTL.RequestDuration timesheet_request_duration){ this.timesheet_request_duration = timesheet_request_duration; }
	
    /**
     * canDoubleEvents is true only when both this and the overtime hours mode differ from NONE.
     */
    public IHRTimesheetEvent.HoursMode getOrdinaryHoursMode(){ return ordinary_hours_mode; }
	public void setOrdinaryHoursMode(IHRTimesheetEvent.HoursMode ordinary_hours_mode){ this.ordinary_hours_mode = ordinary_hours_mode; }
	
    public IHRTimesheetEvent.HoursMode getOvertimeHoursMode(){ return overtime_hours_mode; }
	public void setOvertimeHoursMode(IHRTimesheetEvent.HoursMode overtime_hours_mode){ this.overtime_hours_mode = overtime_hours_mode; }
	
    public boolean getHasReasons(){ return has_reasons; }
	public void setHasReasons(boolean has_reasons){ this.has_reasons = has_reasons; }
	
	public boolean getHasQuantities(){ return has_quantities; }
	public void setHasQuantities(boolean has_quantities){ this.has_quantities = has_quantities; }
	
    public boolean getHasItemNotes(){ return has_item_notes; }
	public void setHasItemNotes(boolean has_item_notes){ this.has_item_notes = has_item_notes; }
	
	public boolean getHasDailyNotes(){ return has_daily_notes; }
	public void setHasDailyNotes(boolean has_daily_notes){ this.has_daily_notes = has_daily_notes; }
	
    public boolean getHasAttachments(){ return has_attachments; }
	public void setHasAttachments(boolean has_attachments){ this.has_attachments = has_attachments; }
	
    public boolean getHasPreload(){ return has_preload; }
	public void setHasPreload(boolean has_preload){ this.has_preload = has_preload; }
	
	public boolean getAllowSAD(){ return allow_SAD; }
	public void setAllowSAD(boolean allow_SAD){ this.allow_SAD = allow_SAD; }
	
	/**
	 * After a JSON import this is one of 15, 30, 60 or 1; emptyValues sets 0.
	 */
	public int getHoursRoundingBlock(){ return hours_rounding_block; }
	public void setHoursRoundingBlock(int hours_rounding_block){ this.hours_rounding_block = hours_rounding_block; }
	
	/**
	 * The two view formats are filled from the same JSON key, this one only by
	 * fromWebServiceValues_GTL and the TSH one only by fromWebServiceValues_TSH.
	 */
	public IHRInterval.Format getHoursViewFormatGTL(){ return hours_view_format_GTL; }
	public void setHoursViewFormatGTL(IHRInterval.Format hours_view_format_GTL){ this.hours_view_format_GTL = hours_view_format_GTL; }

	public IHRInterval.Format getHoursViewFormatTSH(){ return hours_view_format_TSH; }
    public void setHoursViewFormatTSH(IHRInterval.Format hours_view_format_TSH){ this.hours_view_format_TSH = hours_view_format_TSH; }

    /**
     * Still stored in and read from its own column, but neither JSON import assigns it; its value
     * comes from the database or from emptyValues.
     */
    @Deprecated
    public IHRTimesheet.EntityViewFormat getEntityViewFormatTSH(){ return entity_view_format_TSH; }
    @Deprecated
    public void setEntityViewFormatTSH(IHRTimesheet.EntityViewFormat entity_view_format_TSH){ this.entity_view_format_TSH = entity_view_format_TSH; }
    
    /**
     * Reason id used together with the employee key to load the cached ordinary reason; it is
     * trimmed when read from the database but stored exactly as given by the JSON import.
     */
    public String getOrdinaryReasonId(){ return ordinary_reason_id; }
	public void setOrdinaryReasonId(String ordinary_reason_id){ this.ordinary_reason_id = ordinary_reason_id; }

	public String getOvertimeReasonId(){ return overtime_reason_id; }
	public void setOvertimeReasonId(String overtime_reason_id){ this.overtime_reason_id = overtime_reason_id; }
	
    public boolean getShowAttendanceStamps(){ return show_attendance_stamps; }
    public void setShowAttendanceStamps(boolean show_attendance_stamps){ this.show_attendance_stamps = show_attendance_stamps; }
	
	public boolean getShowAttendanceJustifications(){ return show_attendance_justifications; }
	public void setShowAttendanceJustifications(boolean show_attendance_justifications){ this.show_attendance_justifications = show_attendance_justifications; }
	
	public boolean getShowAttendanceAnomalies(){ return show_attendance_anomalies; }
    public void setShowAttendanceAnomalies(boolean show_attendance_anomalies){ this.show_attendance_anomalies = show_attendance_anomalies; }
	
    public boolean getShowAttendanceRequests(){ return show_attendance_requests; }
    public void setShowAttendanceRequests(boolean show_attendance_requests){ this.show_attendance_requests = show_attendance_requests; }
	
	public boolean getCheckHoursOverlaps(){ return check_hours_overlaps; }
	public void setCheckHoursOverlaps(boolean check_hours_overlaps){ this.check_hours_overlaps = check_hours_overlaps; }
	
	/**
	 * Persisted through ErrorLevel.getCode and rebuilt with ErrorLevel.fromCode.
	 */
	public ErrorLevel getCheckAlertDailyDurationMax(){ return alert_level_daily_duration_max; }
	public void setCheckAlertDailyDurationMax(ErrorLevel alert_level_daily_duration_max){ this.alert_level_daily_duration_max = alert_level_daily_duration_max; }
	
	/**
	 * From JSON this is built from a decimal number of hours; emptyValues sets a zero-length
	 * interval so the binders always have a value to bind.
	 */
	public IHRInterval getDailyDurationMax(){ return daily_duration_max; }
	public void setDailyDurationMax(IHRInterval daily_duration_max){ this.daily_duration_max = daily_duration_max; }
	
	/**
	 * Defaults to Justifications both in emptyValues and when the JSON key is missing.
	 */
	public IHRTimesheet.AttendanceCheckType getAttendanceCheckType(){ return attendance_check_type; }
	public void setAttendanceCheckType(IHRTimesheet.AttendanceCheckType attendance_check_type){ this.attendance_check_type = attendance_check_type; }

	/**
	 * The four attendance alert levels, draft and send each with a lower and a greater variant,
	 * are parsed from JSON strings with ErrorLevelParserHR and stored as ErrorLevel codes.
	 */
	public ErrorLevel getAttendanceAlertLevelDraftLower(){ return attendance_alert_level_draft_lower; }
	public void setAttendanceAlertLevelDraftLower(ErrorLevel attendance_alert_level_draft_lower){ this.attendance_alert_level_draft_lower = attendance_alert_level_draft_lower; }
	
	public ErrorLevel getAttendanceAlertLevelDraftGreater(){ return attendance_alert_level_draft_greater; }
	public void setAttendanceAlertLevelDraftGreater(ErrorLevel attendance_alert_level_draft_greater){ this.attendance_alert_level_draft_greater = attendance_alert_level_draft_greater; }
	
	public ErrorLevel getAttendanceAlertLevelSendLower(){ return attendance_alert_level_send_lower; }
	public void setAttendanceAlertLevelSendLower(ErrorLevel attendance_alert_level_send_lower){ this.attendance_alert_level_send_lower = attendance_alert_level_send_lower; }
	
	public ErrorLevel getAttendanceAlertLevelSendGreater(){ return attendance_alert_level_send_greater; }
	public void setAttendanceAlertLevelSendGreater(ErrorLevel attendance_alert_level_send_greater){ this.attendance_alert_level_send_greater = attendance_alert_level_send_greater; }
	
    /**
     * Lazily built caches for the default reasons; null until the first call to the matching
     * getDefault...ReasonDAO, and emptyValues does not clear them.
     */
    private HREmployeeReason ordinary_reason_dao;
    private HREmployeeReason overtime_reason_dao;

	/**
	 * On the first call builds an HREmployeeReason from company_id, emp_id and ordinary_reason_id
	 * and loads it by primary key, reporting load problems through o_cmd_error; every later call
	 * returns that same cached object, even if the ids changed since or the first load failed.
	 */
	public HREmployeeReason getDefaultOrdinaryReasonDAO(errorInfo o_cmd_error)
	{
	    if(ordinary_reason_dao == null)
	    {
	        ordinary_reason_dao = new HREmployeeReason();
	        ordinary_reason_dao.setCompanyId(company_id);
	        ordinary_reason_dao.setEmpId(emp_id);
	        ordinary_reason_dao.setHrReasonId(ordinary_reason_id);
	        // The load result is not checked, so whatever state getByPrimaryKey leaves in the
	        // object is what gets cached and returned.
	        ordinary_reason_dao.getByPrimaryKey(o_cmd_error);
	    }
	    
	    return ordinary_reason_dao;
	}
	
    /**
     * Same lazy load-and-cache as the ordinary variant, keyed by overtime_reason_id instead; a
     * failed first load is likewise cached and not retried.
     */
    public HREmployeeReason getDefaultOvertimeReasonDAO(errorInfo o_cmd_error)
    {
        if(overtime_reason_dao == null)
        {
            overtime_reason_dao = new HREmployeeReason();
            overtime_reason_dao.setCompanyId(company_id);
            overtime_reason_dao.setEmpId(emp_id);
            overtime_reason_dao.setHrReasonId(overtime_reason_id);
            overtime_reason_dao.getByPrimaryKey(o_cmd_error);
        }
        
        return overtime_reason_dao;
	}
	
	// POSITIONAL STATEMENT BINDERS
    @Override
	protected boolean bindAllColumns(DbStatement o_statement, errorInfo o_cmd_error)
    {
        // Binds all 32 columns at 1-based positions 0x01 to 0x20 in the exact column order of
        // getInsertString and getReplaceString. Each enum field must be non-null here because its
        // code is read directly; emptyValues or getDbValues provide values for all of them.
        // daily_duration_max is bound as an interval object rather than a code.
        o_statement
            .bind(company_id, 0x01, o_cmd_error)
            .bind(emp_id, 0x02, o_cmd_error)
            .bind(timesheet_request_duration.getHRcode(), 0x03, o_cmd_error)
            
            .bind(ordinary_hours_mode.getAppCode(), 0x04, o_cmd_error)
            .bind(overtime_hours_mode.getAppCode(), 0x05, o_cmd_error)
            .bind(has_reasons, 0x06, o_cmd_error)
            .bind(has_quantities, 0x07, o_cmd_error)
            .bind(has_item_notes, 0x08, o_cmd_error)
            .bind(has_daily_notes, 0x09, o_cmd_error)
            .bind(has_attachments, 0x0a, o_cmd_error)
            .bind(has_copy, 0x0b, o_cmd_error)
            .bind(has_preload, 0x0c, o_cmd_error)
            .bind(allow_SAD, 0x0d, o_cmd_error)
            
            .bind(hours_rounding_block, 0x0e, o_cmd_error)
            .bind(hours_view_format_GTL.getCode(), 0x0f, o_cmd_error)
            .bind(hours_view_format_TSH.getCode(), 0x10, o_cmd_error)
            .bind(entity_view_format_TSH.getHRcode(), 0x11, o_cmd_error)
            .bind(ordinary_reason_id, 0x12, o_cmd_error)
            .bind(overtime_reason_id, 0x13, o_cmd_error)
            .bind(show_attendance_stamps, 0x14, o_cmd_error)
            .bind(show_attendance_justifications, 0x15, o_cmd_error)
            .bind(show_attendance_anomalies, 0x16, o_cmd_error)
            .bind(show_attendance_requests, 0x17, o_cmd_error)
            .bind(check_hours_overlaps, 0x18, o_cmd_error)
            .bind(alert_level_daily_duration_max.getCode(), 0x19, o_cmd_error)
            .bind(daily_duration_max,0x1a, o_cmd_error)
            .bind(attendance_check_type.getHRcode(), 0x1b, o_cmd_error)
            
            .bind(attendance_alert_level_draft_lower.getCode(), 0x1c, o_cmd_error)
            .bind(attendance_alert_level_draft_greater.getCode(), 0x1d, o_cmd_error)
            .bind(attendance_alert_level_send_lower.getCode(), 0x1e, o_cmd_error)
            .bind(attendance_alert_level_send_greater.getCode(), 0x1f, o_cmd_error)
            
            .bind(sync_stamp,0x20, o_cmd_error);
        
		// Always true; individual bind problems are reported only through o_cmd_error.
		return true;
    }
    
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement o_statement, errorInfo o_cmd_error)
	{
        // Binds the key for the key-only where clauses, company id at position 1 and employee id
        // at position 2, the order used by the delete and existence strings.
        o_statement
            .bind(company_id, 0x01, o_cmd_error)
            .bind(emp_id, 0x02, o_cmd_error)
            ;
        
        return true;
	}
    
	@Override
	protected boolean bindForFullUpdate(DbStatement o_statement, errorInfo o_cmd_error)
	{
		// Positions 0x01 to 0x1e (1 to 30) fill the 30 assignments of getUpdateString in order,
		// ending with sync_stamp; positions 0x1f and 0x20 (31 and 32) fill its where clause with
		// the key. The key columns appear only in the where clause, so an update can never change
		// a row's key.
		o_statement
		    .bind(timesheet_request_duration.getHRcode(), 0x01, o_cmd_error)
		    
		    .bind(ordinary_hours_mode.getAppCode(), 0x02, o_cmd_error)
		    .bind(overtime_hours_mode.getAppCode(), 0x03, o_cmd_error)
		    .bind(has_reasons, 0x04, o_cmd_error)
		    .bind(has_quantities, 0x05, o_cmd_error)
		    .bind(has_item_notes, 0x06, o_cmd_error)
		    .bind(has_daily_notes, 0x07, o_cmd_error)
		    .bind(has_attachments, 0x08, o_cmd_error)
		    .bind(has_copy, 0x09, o_cmd_error)
		    .bind(has_preload, 0x0a, o_cmd_error)
		    .bind(allow_SAD, 0x0b, o_cmd_error)
            
            .bind(hours_rounding_block, 0x0c, o_cmd_error)
            .bind(hours_view_format_GTL.getCode(), 0x0d, o_cmd_error)
            .bind(hours_view_format_TSH.getCode(), 0x0e, o_cmd_error)
            .bind(entity_view_format_TSH.getHRcode(), 0x0f, o_cmd_error)
            .bind(ordinary_reason_id, 0x10, o_cmd_error)
            .bind(overtime_reason_id, 0x11, o_cmd_error)
            .bind(show_attendance_stamps, 0x12, o_cmd_error)
            .bind(show_attendance_justifications, 0x13, o_cmd_error)
            .bind(show_attendance_anomalies, 0x14, o_cmd_error)
            .bind(show_attendance_requests, 0x15, o_cmd_error)
            .bind(check_hours_overlaps, 0x16, o_cmd_error)
            .bind(alert_level_daily_duration_max.getCode(), 0x17, o_cmd_error)
            .bind(daily_duration_max,0x18, o_cmd_error)
            .bind(attendance_check_type.getHRcode(), 0x19, o_cmd_error)
		    
            .bind(attendance_alert_level_draft_lower.getCode(), 0x1a, o_cmd_error)
            .bind(attendance_alert_level_draft_greater.getCode(), 0x1b, o_cmd_error)
            .bind(attendance_alert_level_send_lower.getCode(), 0x1c, o_cmd_error)
            .bind(attendance_alert_level_send_greater.getCode(), 0x1d, o_cmd_error)
            
		    .bind(sync_stamp,0x1e, o_cmd_error)
		    
		    .bind(company_id, 0x1f, o_cmd_error)
		    .bind(emp_id, 0x20, o_cmd_error)
		    ;
		
		return true;
	}

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery o_query, errorInfo o_cmd_error)
    {
        // Query parameters are 0-based, unlike the 1-based statement positions in the bind methods
        // above.
        o_query.setParameter(company_id, 0);
        o_query.setParameter(emp_id, 1);
        
        return true;
    }
	
    @Override
    protected boolean bindFullIterator(DbBaseQuery o_query, errorInfo o_cmd_error)
    {
        // Binds only the company id, matching the single placeholder of getFullIteratorString, so
        // iteration covers every employee of one company.
        o_query.setParameter(company_id, 0);
        
        return true;
    }
	    
    @Override
    protected void getDbValues(DbBaseQuery o_query)
    {
        // Columns are read by 0-based index in select order (company_id at 0 through sync_stamp at
        // 31); the second argument is the current field or the enum's code type, matching the kind
        // of value read. The key strings are trimmed of surrounding whitespace.
        company_id = o_query.getValue(0, company_id).trim();
        
        emp_id = o_query.getValue(1, emp_id).trim();
        
        // Enum columns are read as their stored code and turned back into constants by the enum's
        // own factory, the inverse of the getHRcode, getAppCode and getCode calls in the binders.
        timesheet_request_duration = IHRRequestGTL.RequestDuration.fromHRcode(o_query.getValue(2, IHRRequestGTL.RequestDuration.getHRcodeTYPE()));
        
        ordinary_hours_mode = IHRTimesheetEvent.HoursMode.fromAppCode(o_query.getValue(3, IHRTimesheetEvent.HoursMode.getAppCodeTYPE()));
        overtime_hours_mode = IHRTimesheetEvent.HoursMode.fromAppCode(o_query.getValue(4, IHRTimesheetEvent.HoursMode.getAppCodeTYPE()));
        has_reasons = o_query.getValue(5, has_reasons);
        has_quantities = o_query.getValue(6, has_quantities);
        has_item_notes = o_query.getValue(7, has_item_notes);
        has_daily_notes = o_query.getValue(8, has_daily_notes);
        has_attachments = o_query.getValue(9, has_attachments);
        has_copy = o_query.getValue(10, has_copy);
        has_preload = o_query.getValue(11, has_preload);
        allow_SAD = o_query.getValue(12, allow_SAD);
        
        hours_rounding_block = o_query.getValue(13, hours_rounding_block);
        hours_view_format_GTL = IHRInterval.Format.fromCode(o_query.getValue(14, IHRInterval.Format.getCodeTYPE()));
        hours_view_format_TSH = IHRInterval.Format.fromCode(o_query.getValue(15, IHRInterval.Format.getCodeTYPE()));
        entity_view_format_TSH = IHRTimesheet.EntityViewFormat.fromHRCode(o_query.getValue(16, IHRTimesheet.EntityViewFormat.getHRcodeTYPE()));
        // The reason ids are trimmed here as well, so the cached reason lookups use the trimmed
        // values.
        ordinary_reason_id = o_query.getValue(17, ordinary_reason_id).trim();
        overtime_reason_id = o_query.getValue(18, overtime_reason_id).trim();
        show_attendance_stamps = o_query.getValue(19, show_attendance_stamps);
        show_attendance_justifications = o_query.getValue(20, show_attendance_justifications);
        show_attendance_anomalies = o_query.getValue(21, show_attendance_anomalies);
        show_attendance_requests = o_query.getValue(22, show_attendance_requests);
        check_hours_overlaps = o_query.getValue(23, check_hours_overlaps);
        alert_level_daily_duration_max = ErrorLevel.fromCode(o_query.getValue(24, ErrorLevel.getCodeTYPE()));
        daily_duration_max = o_query.getValue(25, daily_duration_max);
        attendance_check_type = IHRTimesheet.AttendanceCheckType.fromHRCode(o_query.getValue(26, IHRTimesheet.AttendanceCheckType.getHRcodeTYPE()));
        
        attendance_alert_level_draft_lower = ErrorLevel.fromCode(o_query.getValue(27, ErrorLevel.getCodeTYPE()));
        attendance_alert_level_draft_greater = ErrorLevel.fromCode(o_query.getValue(28, ErrorLevel.getCodeTYPE()));
        attendance_alert_level_send_lower = ErrorLevel.fromCode(o_query.getValue(29, ErrorLevel.getCodeTYPE()));
        attendance_alert_level_send_greater = ErrorLevel.fromCode(o_query.getValue(30, ErrorLevel.getCodeTYPE()));
        
        // sync_stamp is the last column, index 31, matching getFieldCountSTATIC's 32.
        sync_stamp = o_query.getValue(31, sync_stamp);
    }

    @Override
	public DbDao factoryNew()
	{
		// Returns a new, independent instance of this same class.
		return new HREmployeeConfigGTL();
	}

	/**
	 * Copies only the key from any IHREmpIdent; every other field and the cached reason DAOs are
	 * left as they were.
	 */
	public void setHREmpIdent(IHREmpIdent emp)
	{
		company_id = emp.getCompanyId();
		emp_id = emp.getEmpId();
	}

    @Override
    public void emptyValues()
    {
        company_id = "";
        emp_id = "";
        timesheet_request_duration = RequestDuration.Unknown;
        
        ordinary_hours_mode = HoursMode.NONE;
        overtime_hours_mode = HoursMode.NONE;
        has_reasons = false;
        has_quantities = false;
        has_item_notes = false;
        has_daily_notes = false;
        has_attachments = false;
        has_copy = false;
        has_preload = false;
        allow_SAD = false;
        
        hours_rounding_block = 0;
        hours_view_format_GTL = IHRInterval.Format.HoursMins;
        hours_view_format_TSH = IHRInterval.Format.HoursMins;
        entity_view_format_TSH = IHRTimesheet.EntityViewFormat.CodeDesc;
        ordinary_reason_id = "";
        overtime_reason_id = "";
        show_attendance_stamps = false;
        show_attendance_justifications = false;
        show_attendance_anomalies = false;
        show_attendance_requests = false;
        check_hours_overlaps = false;
        
        alert_level_daily_duration_max = ErrorLevel.NONE;
        // A zero-length interval rather than null, so the getter and the binders always see an
        // interval.
        daily_duration_max = new HRInterval(0L);
        attendance_check_type = IHRTimesheet.AttendanceCheckType.Justifications;
        
        attendance_alert_level_draft_lower = ErrorLevel.NONE;
        attendance_alert_level_draft_greater = ErrorLevel.NONE;
        
        attendance_alert_level_send_lower = ErrorLevel.NONE;
        attendance_alert_level_send_greater = ErrorLevel.NONE;
    }
	    
	/**
	 * Fills the fields carried by the JSON payload for this view; has_reasons, the show_attendance
	 * flags, allow_SAD, the GTL view format and entity_view_format_TSH are not assigned.
	 * Code-valued keys use getIntStr with a default, while the plain getBoolean, getString and
	 * getDouble lookups have none; the method declares JSONException, and a failure part-way
	 * leaves the fields already assigned overwritten.
	 */
	public void fromWebServiceValues_TSH(JSONObjectExt o_json_obj) throws JSONException
    {
        // A missing duration key falls back to Unknown's own HR code, so the result is Unknown.
        timesheet_request_duration = IHRRequestGTL.RequestDuration.fromHRcode(o_json_obj.getIntStr(JSON_timesheet_request_duration, IHRRequestGTL.RequestDuration.Unknown.getHRcode()));
        has_quantities = o_json_obj.getBoolean(JSON_has_quantities);
        has_item_notes = o_json_obj.getBoolean(JSON_has_item_notes);
        has_daily_notes = o_json_obj.getBoolean(JSON_has_daily_notes);
        has_attachments = o_json_obj.getBoolean(JSON_has_attachments);
        // Always false after this import, whatever the payload holds.
        has_copy = false;
        has_preload = o_json_obj.getBoolean(JSON_has_preload);
        
        ordinary_reason_id = o_json_obj.getString(JSON_ordinary_reason_id);
        overtime_reason_id = o_json_obj.getString(JSON_overtime_reason_id);
        
        check_hours_overlaps = o_json_obj.getBoolean(JSON_check_hours_overlaps);
        // Alert levels arrive as strings and are mapped to ErrorLevel by the HR parser, not by
        // ErrorLevel.fromCode as on database reads.
        alert_level_daily_duration_max = ErrorLevelParserHR.parseHREmployeeConfigGTL(o_json_obj.getString(JSON_alert_level_daily_duration_max));
        // The payload gives the maximum daily duration as a decimal number of hours, converted
        // here into an interval.
        daily_duration_max = HRInterval.buildFromWebService_Hours(o_json_obj.getDouble(JSON_daily_duration_max));
        // A missing check-type key falls back to the Justifications code, matching the emptyValues
        // default.
        attendance_check_type = IHRTimesheet.AttendanceCheckType.fromHRCode(o_json_obj.getIntStr(JSON_attendance_check_type, IHRTimesheet.AttendanceCheckType.Justifications.getHRcode()));
        
        attendance_alert_level_draft_lower = ErrorLevelParserHR.parseHREmployeeConfigGTL(o_json_obj.getString(JSON_attendance_alert_level_draft_lower));
        attendance_alert_level_draft_greater = ErrorLevelParserHR.parseHREmployeeConfigGTL(o_json_obj.getString(JSON_attendance_alert_level_draft_greater));
        
        attendance_alert_level_send_lower = ErrorLevelParserHR.parseHREmployeeConfigGTL(o_json_obj.getString(JSON_attendance_alert_level_send_lower));
        attendance_alert_level_send_greater = ErrorLevelParserHR.parseHREmployeeConfigGTL(o_json_obj.getString(JSON_attendance_alert_level_send_greater));
        
        // Integer code to ordinary hours mode: for example 2 gives QUANTITY_MODE, while a missing
        // key reads as 0 and gives NONE.
        switch(o_json_obj.getIntStr(JSON_ordinary_hours_mode__IntervalQuantity, 0))
        {
            case 1:
                ordinary_hours_mode = HoursMode.INTERVAL_MODE;
                break;
            case 2:
                ordinary_hours_mode = HoursMode.QUANTITY_MODE;
                break;
            default:
                ordinary_hours_mode = HoursMode.NONE;
                break;
        }
        
        // Overtime mode is read only when the flag string upper-cases to "S", so "s" also
        // qualifies; with any other flag, for example "N" together with code 1, the result is NONE
        // and the mode key is not consulted.
        if(!o_json_obj.getString(JSON__OrdinaryOvertimeHoursMode).toUpperCase().equals("S"))
            overtime_hours_mode = HoursMode.NONE;
        else switch(o_json_obj.getIntStr(JSON_overtime_hours_mode__IntervalQuantity, 0))
        {
        case 1:
            overtime_hours_mode = HoursMode.INTERVAL_MODE;
            break;
        case 2:
            overtime_hours_mode = HoursMode.QUANTITY_MODE;
            break;
        default:
            overtime_hours_mode = HoursMode.NONE;
            break;
        }
            
        // Rounding code to block size: 1 gives 15, 2 gives 30, 3 gives 60, and any other value,
        // including a missing key read as 0, gives 1.
        switch(o_json_obj.getIntStr(JSON_hours_rounding_block, 0))
        {
            case 1:
                hours_rounding_block = 15;
                break;
            case 2:
                hours_rounding_block = 30;
                break;
            case 3:
                hours_rounding_block = 60;
                break;
            default:
                hours_rounding_block = 1;
                break;
        }
        
        // Only the exact string "C" selects HoursCents; any other value, including lower-case "c"
        // or an empty string, selects HoursMins.
        switch(o_json_obj.getString(JSON_hours_view_format))
        {
        case "C":
            hours_view_format_TSH = IHRInterval.Format.HoursCents;
            break;        
        default:
            hours_view_format_TSH = IHRInterval.Format.HoursMins;
            break;        
        }
    }

    /**
     * Fills only hours_view_format_GTL and allow_SAD, leaving every field set by
     * fromWebServiceValues_TSH unchanged, so the two imports can be applied to the same object in
     * either order.
     */
    public void fromWebServiceValues_GTL(JSONObjectExt o_json_obj) throws JSONException
	{
        // Same "C" rule as the TSH import: the exact string "C" gives HoursCents, everything else
        // HoursMins.
        switch(o_json_obj.getString(JSON_hours_view_format))
	    {
	    case "C":
	        hours_view_format_GTL = IHRInterval.Format.HoursCents;
	        break;
        default:
            hours_view_format_GTL = IHRInterval.Format.HoursMins;
            break;        
	    }
	    
	    // A missing key gives false without attempting the lookup, so this is the only field in
	    // the imports that tolerates an absent key; when present its boolean value is used as is.
	    allow_SAD = (o_json_obj.has(JSON_allow_SAD) && o_json_obj.getBoolean(JSON_allow_SAD));
	}

    /**
     * Returns a new JustificationConsistencyCheck on every call, whatever attendance_check_type
     * holds.
     */
    public HRConsistencyCheck getAttendanceConsistencyCheck()
    {
        // atm: only justifications
        return new JustificationConsistencyCheck();
    }
	    
	/**
	 * True only when both modes are set: for example ordinary INTERVAL_MODE with overtime
	 * QUANTITY_MODE gives true, while ordinary INTERVAL_MODE with overtime NONE gives false. After
	 * a TSH import, overtime can differ from NONE only when the overtime flag was "S".
	 */
	public boolean canDoubleEvents()
	{
		return (ordinary_hours_mode != HoursMode.NONE && overtime_hours_mode != HoursMode.NONE);
	}
	

	
	/**
	 * Primary key pair; the key-based binders, the reason lookups and setHREmpIdent all read or
	 * write these two fields.
	 */
	protected String company_id;
	protected String emp_id;
	protected IHRRequestGTL.RequestDuration timesheet_request_duration;
	protected IHRTimesheetEvent.HoursMode ordinary_hours_mode;
	protected IHRTimesheetEvent.HoursMode overtime_hours_mode;

	protected boolean has_reasons;
	protected boolean has_quantities;
	protected boolean has_item_notes;
	protected boolean has_daily_notes;
    protected boolean has_attachments;
    protected boolean has_copy;
    protected boolean has_preload;
    protected boolean allow_SAD;
    
	/**
	 * Block size set by the JSON import from a code, or read from the database as stored.
	 */
	protected int hours_rounding_block;
	protected IHRInterval.Format hours_view_format_GTL;
	protected IHRInterval.Format hours_view_format_TSH;
	protected IHRTimesheet.EntityViewFormat entity_view_format_TSH;
	protected String ordinary_reason_id;
	protected String overtime_reason_id;
	protected boolean show_attendance_stamps;
    protected boolean show_attendance_justifications;
    protected boolean show_attendance_anomalies;
    protected boolean show_attendance_requests;
    protected boolean check_hours_overlaps;
	protected ErrorLevel alert_level_daily_duration_max;
	protected IHRInterval daily_duration_max;
	protected IHRTimesheet.AttendanceCheckType attendance_check_type;
	protected ErrorLevel attendance_alert_level_draft_lower;
	protected ErrorLevel attendance_alert_level_draft_greater;
	protected ErrorLevel attendance_alert_level_send_lower;
	protected ErrorLevel attendance_alert_level_send_greater;
    
	/**
	 * Must equal the number of columns in the select strings and the highest position bound in
	 * bindAllColumns; change them together.
	 */
	public static final int getFieldCountSTATIC(){ return 32; }
	/**
	 * The column order here fixes the indexes used by getDbValues; the string has no where clause,
	 * and callers append their own condition.
	 */
	public static final String getSelectStringSTATIC(){ return "select company_id, emp_id, timesheet_request_duration, ordinary_hours_mode, overtime_hours_mode, has_reasons, has_quantities, has_item_notes, has_daily_notes, has_attachments, has_copy, has_preload, allow_SAD, hours_rounding_block, hours_view_format_GTL, hours_view_format_TSH, entity_view_format_TSH, ordinary_reason_id, overtime_reason_id, show_attendance_stamps, show_attendance_justifications, show_attendance_anomalies, show_attendance_requests, check_hours_overlaps, alert_level_daily_duration_max, daily_duration_max, attendance_check_type, attendance_alert_level_draft_lower, attendance_alert_level_draft_greater, attendance_alert_level_send_lower, attendance_alert_level_send_greater, sync_stamp from employees_config_gtl "; }
	public static final String getTableNameSTATIC(){ return "employees_config_gtl"; }

    // PER-TABLE CONSTANT QUERIES
	@Override
	protected String getDeleteString(){ return "delete from employees_config_gtl where company_id = ? AND  emp_id = ? "; }
    /**
     * Existence check on the key; it uses the same company-then-employee placeholder order as
     * bindStatementByPrimaryKey.
     */
    @Override
    protected String getExistenceQueryString(){ return "select exists(select 1 from employees_config_gtl where company_id = ? AND  emp_id = ?  limit 1)"; }
    /**
     * Same column list as the select string, limited to one company; its single placeholder is
     * filled by bindFullIterator.
     */
    @Override
    protected String getFullIteratorString(){ return "select company_id, emp_id, timesheet_request_duration, ordinary_hours_mode, overtime_hours_mode, has_reasons, has_quantities, has_item_notes, has_daily_notes, has_attachments, has_copy, has_preload, allow_SAD, hours_rounding_block, hours_view_format_GTL, hours_view_format_TSH, entity_view_format_TSH, ordinary_reason_id, overtime_reason_id, show_attendance_stamps, show_attendance_justifications, show_attendance_anomalies, show_attendance_requests, check_hours_overlaps, alert_level_daily_duration_max, daily_duration_max, attendance_check_type, attendance_alert_level_draft_lower, attendance_alert_level_draft_greater, attendance_alert_level_send_lower, attendance_alert_level_send_greater, sync_stamp from employees_config_gtl WHERE company_id = ? "; }
    /**
     * Column list and 32 placeholders line up one-to-one with the positions bound by
     * bindAllColumns.
     */
    @Override
    protected String getInsertString(){ return "insert into employees_config_gtl(company_id, emp_id, timesheet_request_duration, ordinary_hours_mode, overtime_hours_mode, has_reasons, has_quantities, has_item_notes, has_daily_notes, has_attachments, has_copy, has_preload, allow_SAD, hours_rounding_block, hours_view_format_GTL, hours_view_format_TSH, entity_view_format_TSH, ordinary_reason_id, overtime_reason_id, show_attendance_stamps, show_attendance_justifications, show_attendance_anomalies, show_attendance_requests, check_hours_overlaps, alert_level_daily_duration_max, daily_duration_max, attendance_check_type, attendance_alert_level_draft_lower, attendance_alert_level_draft_greater, attendance_alert_level_send_lower, attendance_alert_level_send_greater, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    /**
     * Insert-or-replace on the key, with the same columns and placeholder order as the insert, so
     * bindAllColumns fits it as well.
     */
    @Override
    protected String getReplaceString(){ return "replace into employees_config_gtl(company_id, emp_id, timesheet_request_duration, ordinary_hours_mode, overtime_hours_mode, has_reasons, has_quantities, has_item_notes, has_daily_notes, has_attachments, has_copy, has_preload, allow_SAD, hours_rounding_block, hours_view_format_GTL, hours_view_format_TSH, entity_view_format_TSH, ordinary_reason_id, overtime_reason_id, show_attendance_stamps, show_attendance_justifications, show_attendance_anomalies, show_attendance_requests, check_hours_overlaps, alert_level_daily_duration_max, daily_duration_max, attendance_check_type, attendance_alert_level_draft_lower, attendance_alert_level_draft_greater, attendance_alert_level_send_lower, attendance_alert_level_send_greater, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    /**
     * Same columns as the select string, restricted to one key; the placeholders are filled by
     * bindQueryByPrimaryKey at 0-based indexes 0 and 1.
     */
    @Override
    protected String getSelectByPrimaryKeyString(){ return "select company_id, emp_id, timesheet_request_duration, ordinary_hours_mode, overtime_hours_mode, has_reasons, has_quantities, has_item_notes, has_daily_notes, has_attachments, has_copy, has_preload, allow_SAD, hours_rounding_block, hours_view_format_GTL, hours_view_format_TSH, entity_view_format_TSH, ordinary_reason_id, overtime_reason_id, show_attendance_stamps, show_attendance_justifications, show_attendance_anomalies, show_attendance_requests, check_hours_overlaps, alert_level_daily_duration_max, daily_duration_max, attendance_check_type, attendance_alert_level_draft_lower, attendance_alert_level_draft_greater, attendance_alert_level_send_lower, attendance_alert_level_send_greater, sync_stamp from employees_config_gtl where company_id = ? AND  emp_id = ? "; }
    /**
     * Thirty set assignments followed by the two key placeholders, the exact order bound by
     * bindForFullUpdate; adding a column means inserting a set item before sync_stamp and
     * renumbering the positions after it.
     */
    @Override
    protected String getUpdateString(){ return "update employees_config_gtl set timesheet_request_duration = ?,  ordinary_hours_mode = ?,  overtime_hours_mode = ?,  has_reasons = ?,  has_quantities = ?,  has_item_notes = ?,  has_daily_notes = ?,  has_attachments = ?,  has_copy = ?,  has_preload = ?,  allow_SAD = ?,  hours_rounding_block = ?,  hours_view_format_GTL = ?,  hours_view_format_TSH = ?,  entity_view_format_TSH = ?,  ordinary_reason_id = ?,  overtime_reason_id = ?,  show_attendance_stamps = ?,  show_attendance_justifications = ?,  show_attendance_anomalies = ?,  show_attendance_requests = ?,  check_hours_overlaps = ?,  alert_level_daily_duration_max = ?,  daily_duration_max = ?,  attendance_check_type = ?,  attendance_alert_level_draft_lower = ?,  attendance_alert_level_draft_greater = ?,  attendance_alert_level_send_lower = ?,  attendance_alert_level_send_greater = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? "; }
}
