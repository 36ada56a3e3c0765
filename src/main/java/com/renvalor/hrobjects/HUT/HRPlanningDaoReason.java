/*
 * Keeps reason entries planned for an employee between a start and an end instant in the local
 * planning_hut_reasons table, and converts them from web-service JSON and protobuf and to JSON.
 * Rows are keyed by company, employee, start instant and reason code. The bind methods and the SQL
 * strings at the bottom must agree on column order, and getDbValues reads columns in select order.
 * doLoadData attaches the employee's subject info and the HRCommonReason, which getColor and
 * getShiftDescription read. The static sync methods store incoming reasons and delete rows in a
 * date window whose sync_stamp is older than the current sync level.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrprotobuf.hut.HutPlanning;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IHRDayShift a reason exposes at most one stamp pair, built from its start and end times.
 */
public class HRPlanningDaoReason extends DbSyncableDao implements IHRDayShift {
    protected         String                         company_id;
    protected         String                         emp_id;
	/**
	 * Together with company_id, emp_id and hr_reason_id, start_instant forms the primary key.
	 * end_instant is not part of the key and is changed by the update statement.
	 */
	protected		  IHRDateTime				     start_instant;
	protected		  IHRDateTime					 end_instant;
	protected         String                         hr_reason_id;
	protected         boolean                        allow_modify;
	/**
	 * server_crc is read from hex text in every input path and written back as hex.
	 */
	protected         long                           server_crc;

    /**
     * These two are not table columns; doLoadData fills them after a row is loaded.
     */
    protected         IHRSbjInfo                     sbjInfo;
    protected         HRCommonReason                 commonReason;
    
    public HRPlanningDaoReason() {
        super();
    }
    
    /**
     * Copies references, so the copy shares the date-time, subject info and reason objects with
     * the source.
     */
    public HRPlanningDaoReason(HRPlanningDaoReason copy) {
        super(copy);
        
        this.company_id         = copy.company_id;
        this.emp_id             = copy.emp_id;
        this.start_instant      = copy.start_instant;
        this.end_instant        = copy.end_instant;
        this.hr_reason_id       = copy.hr_reason_id;
        this.allow_modify       = copy.allow_modify;
        this.server_crc         = copy.server_crc;

        this.sbjInfo            = copy.sbjInfo;
        this.commonReason       = copy.commonReason;
    }
    
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	
	public String getCompanyId() {
		return company_id;
	}
	
	public void setCompanyId(String value) {
		this.company_id = value;
	}
	
	public String getEmpId() {
		return emp_id;
	}
	
	public void setEmpId(String value) {
		this.emp_id = value;
	}
	
	public IHRDateTime getStartInstant() {
		return start_instant;
	}
	
	public void setStartInstant(IHRDateTime value) {
		this.start_instant = value;
	}
	
	public IHRDateTime getEndInstant() {
		return end_instant;
	}
	
	public void setEndInstant(IHRDateTime value) {
		this.end_instant = value;
	}
	
	public String getHrReasonId() {
		return hr_reason_id;
	}
	
	public void setHrReasonId(String value) {
		this.hr_reason_id = value;
	}

	public boolean getAllowModify() {
		return allow_modify;
	}
	
	public void setAllowModify(boolean value) {
		this.allow_modify = value;
	}
	
	public long getServerCrc() {
		return server_crc;
	}
	
	public void setServerCrc(long value) {
		this.server_crc = value;
	}

    public IHRSbjInfo getSbjInfo() {
        return sbjInfo;
    }

    public void setSbjInfo(IHRSbjInfo info) {
        this.sbjInfo = info;
    }
    
    public HRCommonReason getCommonReason() {
        return commonReason;
    }

    public void setCommonReason(HRCommonReason value) {
        this.commonReason = value;
    }
    
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Positions 1 to 8 follow the column list of the insert and replace strings; sync_stamp is
        // inherited from the syncable base class.
        statement   .bind(company_id, 1, error)
                    .bind(emp_id, 2, error)
                    .bind(start_instant, 3, error)
                    .bind(end_instant, 4, error)
                    .bind(hr_reason_id, 5, error)
                    .bind(allow_modify, 6, error)
                    .bind(server_crc, 7, error)
                    .bind(sync_stamp, 8, error);
        
        // Bind failures are reported only through error; the method returns true in every case.
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // Key order is company, employee, start instant, reason code, matching the where clause of
        // the delete, existence and select-by-key strings.
        statement   .bind(company_id, 1, error)
                    .bind(emp_id, 2, error)
                    .bind(start_instant, 3, error)
                    .bind(hr_reason_id, 4, error);

        return true;
    }
    
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // The update string sets the four data columns first and filters by key afterwards, so
        // data takes positions 1 to 4 and the key 5 to 8.
        statement   .bind(end_instant, 1, error)
                    .bind(allow_modify, 2, error)
                    .bind(server_crc, 3, error)
                    .bind(sync_stamp, 4, error)
                    .bind(company_id, 5, error)
                    .bind(emp_id, 6, error)
                    .bind(start_instant, 7, error)
                    .bind(hr_reason_id, 8, error);
        
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery source, errorInfo error) {
        // Query parameters are zero-based, unlike the one-based statement binds above.
        source.setParameter(this.company_id, 0);
        source.setParameter(this.emp_id, 1);
        source.setParameter(this.start_instant, 2);
        source.setParameter(this.hr_reason_id, 3);
        return true;
    }
    
    @Override
    protected boolean bindFullIterator(DbBaseQuery source, errorInfo error) {
        // The full iterator filters on only the first three key columns, so it returns every
        // reason of that employee starting at that instant, whatever its reason code.
        source.setParameter(this.company_id, 0);
        source.setParameter(this.emp_id, 1);
        source.setParameter(this.start_instant, 2);
        return true;
    }
    
    @Override
    protected void getDbValues(DbBaseQuery source) {
        // Indexes 0 to 7 follow the select column order. The string columns are trimmed, so later
        // lookups and comparisons see values without surrounding spaces.
        this.company_id = source.getValue(0, this.company_id).trim();
        this.emp_id = source.getValue(1, this.emp_id).trim();
        this.start_instant = source.getValue(2, this.start_instant);
        this.end_instant = source.getValue(3, this.end_instant);
        this.hr_reason_id = source.getValue(4, this.hr_reason_id).trim();
        this.allow_modify = source.getValue(5, this.allow_modify);
        this.server_crc = source.getValue(6, this.server_crc);
        this.sync_stamp = source.getValue(7, this.sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRPlanningDaoReason();
    }

    @Override
    public void emptyValues() {
        // Only end_instant, allow_modify and server_crc get defaults here; the key fields are left
        // to super.emptyValues().
        super.emptyValues();
		this.end_instant = HRDateTime.zero();
		this.allow_modify = false;
		this.server_crc = 0;
    }

    /**
     * Reads the key fields plus end instant and crc from plain strings, and leaves allow_modify
     * unchanged. The crc text is parsed in base 16, so "ff" gives 255.
     */
    public void fromWebServiceValues_key(JSONObject source) throws JSONException {
        this.company_id = source.getString(JSON_company_id);
        this.emp_id = source.getString(JSON_emp_id);
		this.start_instant = HRDateTime.parseISO8601(source.getString(JSON_start_instant));
		this.end_instant = HRDateTime.parseISO8601(source.getString(JSON_end_instant));
        this.hr_reason_id = source.getString(JSON_hr_reason_id);
		this.server_crc = Long.parseLong(source.getString(JSON_server_crc), 16);
    }

    /**
     * Full read through the JSONObjectExt helpers, including allow_modify; toWebServiceValues
     * writes the same keys in the same formats.
     */
    public void fromWebServiceValues(JSONObjectExt source) throws JSONException {
        company_id  = source.getString(JSON_company_id);
        emp_id      = source.getString(JSON_emp_id);
		start_instant = source.getHRDateTime(JSON_start_instant);
		end_instant = source.getHRDateTime(JSON_end_instant);
        hr_reason_id = source.getString(JSON_hr_reason_id);
		allow_modify = source.getBoolean(JSON_allow_modify);
		server_crc = source.getHex(JSON_server_crc);
    }

    public JSONObjectExt toWebServiceValues() throws JSONException {
        JSONObjectExt result = new JSONObjectExt();

        result.put(JSON_company_id, this.company_id);
        result.put(JSON_emp_id, this.emp_id);
		result.putHRDateTime(JSON_start_instant, this.start_instant);
		result.putHRDateTime(JSON_end_instant, this.end_instant);
        result.put(JSON_hr_reason_id, this.hr_reason_id);
		result.put(JSON_allow_modify, this.allow_modify);
		result.putHex(JSON_server_crc, this.server_crc);

        return result;
    }

    /**
     * The reason lookup runs only while error is still clean, so an employee lookup failure also
     * skips it. Each field keeps its previous value when its own lookup fails.
     */
    public void doLoadData(errorInfo error) {
        // sbj info
        
        HREmployee employee = new HREmployee();
        
        employee.emptyValues();
        employee.setCompanyId(this.company_id);
        employee.setEmpId(this.emp_id);
        
        if (employee.getByPrimaryKey(error) && error.isAllOk()) {
            this.sbjInfo = new HRSbjInfo(employee.getHRSbjIdent());
        }
        
        // common reason
        
        if (error.isAllOk()) {
            HRCommonReason reason = new HRCommonReason();
            
            reason.emptyValues();
            reason.setHrReasonId(this.hr_reason_id);
            
            if (reason.getByPrimaryKey(error) && error.isAllOk()) {
                this.commonReason = reason;
            }
        }
    }
    
    /**
     * All-day when both instants carry a zero time of day, whatever their dates.
     */
    public boolean isAllDay() {
        return (this.start_instant.getTime().isZero() && this.end_instant.getTime().isZero());
    }

    /**
     * A start time later than the end time means the entry runs past midnight into the next day.
     */
    protected boolean isPostNot() {
        return this.start_instant.getTime().after(this.end_instant.getTime());
    }

    public IHRDate getStartDate() {
        return this.start_instant.getDate();
    }

    public IHRDate getEndDate() {
        // For such an entry the end date moves back one day. Start at 22:00 on day D and end at
        // 06:00 on day D+1 give end date D, so getDateRange covers the single day D.
        return this.end_instant.getDate().addDays(isPostNot() ? -1 : 0);
    }

    public IHRSpecializedTime getStartTime() {
        return HRSpecializedTime.buildFromHRDateTime(getStartInstant(), getStartDate());
    }

    public IHRSpecializedTime getEndTime() {
        // The end time is built against getEndDate, so for an overnight entry it refers to the
        // adjusted date rather than the calendar date of end_instant.
        return HRSpecializedTime.buildFromHRDateTime(getEndInstant(), getEndDate());
    }

    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(this.company_id, this.emp_id);
    }

    public IHRDateRange getDateRange() {
        return new HRDateRange(getStartDate(), getEndDate());
    }
    
    /********************************************************************************/
    /***** BASE ADVANCED METHODS
    /********************************************************************************/
    
    public void fillCalculatedFields() {
        // Errors from doLoadData are collected in a local errorInfo and discarded. Missing
        // employee or reason data therefore leaves the two fields unchanged without failing.
        errorInfo local = new errorInfo();
        doLoadData(local);
    }

    /********************************************************************************/
    /***** STATIC
    /********************************************************************************/

    public final static String      JSON_ARRAY = "reasons_planning";

	/**
	 * JSON key names used by fromWebServiceValues, fromWebServiceValues_key and
	 * toWebServiceValues.
	 */
	public final static String		JSON_company_id = "company_id";

	public final static String		JSON_emp_id = "employee_id";

	public final static String		JSON_start_instant = "res_start";

	public final static String		JSON_end_instant = "res_end";

	public final static String		JSON_hr_reason_id = "res_code";

	public final static String		JSON_allow_modify = "allow_modify";
	
	public final static String		JSON_server_crc = "crc";

    /**
     * Each element of the reasons_planning array is stored twice: as an HRPlanningGridReason row
     * and as an HRCommonReason. One HRCommonReason instance is reused across elements, which is
     * why it is emptied on each pass. The loop condition and the early returns stop at the first
     * error. Without the array nothing happens.
     */
    public static void ProcessDataFromWebServiceResponse(com.renvalor.commonobjects.json.JSONObjectExt source, com.renvalor.dblib.DbSyncContext syncContext, errorInfo error) throws org.json.JSONException {
        if (source.has(JSON_ARRAY)) {
            DbSyncableDao reasonDao = new HRCommonReason();

            syncContext.setSyncStamp(reasonDao);
            
            JSONArray reasons_planning_array = source.getJSONArray(JSON_ARRAY);
            
            for(int reason_pos = 0; reason_pos < reasons_planning_array.length() && error.isAllOk(); ++reason_pos) {
                JSONObjectExt reason_planning_obj = JSONObjectExt.getCopy(reasons_planning_array.getJSONObject(reason_pos));

                // Grid Reason
                
                {
                    HRPlanningGridReason p_reason = new HRPlanningGridReason();

                    p_reason.emptyValues();
                    syncContext.setSyncStamp(p_reason);
                    p_reason.fromWebServiceValues(reason_planning_obj);
                    p_reason.doReplace(error);
                    
                    if (error.isAllOk() == false) {
                        return;
                    }
                }
                
                // Common Reason
                
                {
                    reasonDao.emptyValues();
                    ((HRCommonReason)reasonDao).fromWebServiceValuesHUT_GetCalendar_Planner_key(reason_planning_obj);
                    // The stored common reason is loaded by key first, so the planner data is then
                    // applied on top of the stored record.
                    reasonDao.getByPrimaryKey(error);
                    
                    if (error.isAllOk() == false) {
                        return;
                    }
                    
                    ((HRCommonReason)reasonDao).fromWebServiceValuesHUT_GetCalendar_Planner_data(reason_planning_obj);
                    // The stamp is set again after the key lookup, which may have replaced it with
                    // the stored one.
                    syncContext.setSyncStamp(reasonDao);
                }

                reasonDao.doReplace(error);
                
                if (error.isAllOk() == false) {
                    return;
                }
            }
        }
    }

    /**
     * Deletes rows that overlap the date range (end_instant at or after the range start,
     * start_instant at or before the range end) and whose sync_stamp is below the current sync
     * level, then returns the count. For a range D to D+6, a stale entry from 22:00 on D-1 to
     * 06:00 on D is deleted, while one starting on D+7 is kept.
     */
    public static int deleteOperatorOldData(IHRDateRange hrDateRange, com.renvalor.dblib.DbSyncContext syncContext, errorInfo error) {
        final String sql =
                ""
                        + "delete from "
                                + getTableNameSTATIC()
                                + " where "
                                + "end_instant >= ? and start_instant <= ? "
                                + " and "
                                + "sync_stamp < ? "
                        ;

        DbStatement dbCommand = DbContext.get().createStatement();

        dbCommand.setSqlString(sql);

        dbCommand
                .bind(hrDateRange.getStartDate().toDateTime(), 1, error)
                .bind(hrDateRange.getEndDate().toDateTime(), 2, error)
                .bind(syncContext.getSyncLevel(error), 3, error);

        return dbCommand.executeUpdateDelete(error);
    }

    /**
     * Runs the per-window cleanup for each planning window and stops at the first error; the
     * deleted counts are not summed.
     */
    public static void customSyncTable(HRPlanningWindowIdentList window_idents, com.renvalor.dblib.DbSyncContext syncContext, errorInfo error) {

        for (IHRPlanningWindowIdent window_ident : window_idents.getIdents()) {
            customSyncTable(window_ident.getSchdGroupIdent(), window_ident.getDateRange(), syncContext, error);
            if (error.isAllOk() == false) {
                break;
            }
        }
    }

    /**
     * Same stale-row cleanup, limited to employees that the logged-in user manages in the given
     * schedule group, during a managed period that overlaps the range.
     */
    public static int customSyncTable(IHRSchdGroupIdent ident, IHRDateRange hrDateRange, DbSyncContext syncContext, errorInfo error) {
        final String sql =
                ""
                        + " delete from "
                        + getTableNameSTATIC()
                        + " where "
                        + "    start_instant <= ? and end_instant >= ? "
                        + " and "
                        + " exists ( select 1 from "
                            + HRUserManagedEmployeeHUT.getTableNameSTATIC() + " x "
                            + " where x.company_id = " + getTableNameSTATIC() + ".company_id"
                            + " and x.emp_id = " + getTableNameSTATIC() + ".emp_id"
                            + " and x.schd_group_company_id = ?"
                            + " and x.schd_group_id = ?"
                            + " and x.start_date <= ? "
                            + " and x.end_date >= ? "
                            + " and x.user_id = ? "
                            + " ) "
                        + " and "
                        + "sync_stamp < ? "
                ;

        DbStatement dbCommand = DbContext.get().createStatement();

        dbCommand.setSqlString(sql);

        // The where clause tests start_instant before end_instant, so the range end is bound first
        // and the start second. Positions 5 and 6 pass plain dates, compared with start_date and
        // end_date, instead of date-times.
        dbCommand
                .bind(hrDateRange.getEndDate().toDateTime(), 1, error)
                .bind(hrDateRange.getStartDate().toDateTime(), 2, error)
                .bind(ident.getCompanyId(), 3, error)
                .bind(ident.getSchdGroupId(), 4, error)
                .bind(hrDateRange.getEndDate(), 5, error)
                .bind(hrDateRange.getStartDate(), 6, error)
                .bind(HRAppBasket.get().getLoggedUser().getUserId(), 7, error)
                .bind(syncContext.getSyncLevel(error), 8, error);

        return dbCommand.executeUpdateDelete(error);
    }

    /**
     * Strings are trimmed as in getDbValues, and the crc text is parsed as hex. Unlike the JSON
     * key reader, this path also sets allow_modify.
     */
    public void fromProto(HutPlanning.SchdPlanReasonCalendarDataOLD proto) {
        this.company_id = proto.getEmployee().getCompanyId().trim();
        this.emp_id = proto.getEmployee().getEmployeeId().trim();
        this.start_instant = ProtobufConverters.parse(proto.getStartDateTime());
        this.end_instant = ProtobufConverters.parse(proto.getEndDateTime());
        this.hr_reason_id = proto.getReasonData().getCode().trim();
        this.allow_modify = proto.getAllowModify();
        this.server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
    }

    /**
     * A pair exists only when both built times are non-zero. getStampPairs therefore returns zero
     * or one pair, and getDuration falls back to zero.
     */
    public boolean hasStampPair() {
        return !(getStartTime().isZero() || getEndTime().isZero());
    }

    public IHRStampPair getStampPair() {
        return new HRStampPair(getStartTime(), getEndTime());
    }

    public int getColor(Context context) {
        if (commonReason != null)  {
            // Uses the reason's HUT color string and passes planning_event_default as the fallback
            // to getColorFromString. The same default is used when no reason is loaded.
            return StringUtilities.getColorFromString(commonReason.getColorHut(), ContextCompat.getColor(context, R.color.planning_event_default));
        }
        else  {
            return ContextCompat.getColor(context, R.color.planning_event_default);
        }
    }

    public IHRDate getRefDate() {
        return getStartDate();
    }

    @Override
    public List<IHRStampPair> getStampPairs() {
        List<IHRStampPair> result = new ArrayList<IHRStampPair>();

        if (hasStampPair()) {
            result.add(getStampPair());
        }

        return result;
    }

    // IHRDayShift
    
    @Override
    public IHRInterval getDuration() {
        return (hasStampPair() ? getStampPair().getDuration() : HRInterval.zero());
    }

    @Override
    public String getShiftDescription(Context context) {
        // Empty when doLoadData found no reason.
        return (this.commonReason != null ? this.commonReason.getDescription() : "");
    }

    @Override
    public String getShiftStampsCaption(int limit, Context context) {
        return HRStampPair.getStringUI(getStampPairs(), limit, context);
    }

    @Override
    public boolean isRestShift() {
        // Unlike isAllDay, this tests the whole instants including their dates, so only an entry
        // with both instants zero counts as a rest shift.
        return start_instant.isZero() && end_instant.isZero();
    }

    /********************************************************************************/
    /***** STATIC
    /********************************************************************************/

    public final static int getFieldCountSTATIC() {
        // Eight columns, matching the select, insert and replace column lists and the binds in
        // bindAllColumns.
        return 8;
    }

    public final static String getSelectStringSTATIC()
    {
        return "select company_id, emp_id, start_instant, end_instant, hr_reason_id, allow_modify, server_crc, sync_stamp from planning_hut_reasons ";
    }

    public final static String getTableNameSTATIC()
    {
        return "planning_hut_reasons";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from planning_hut_reasons where company_id = ? AND  emp_id = ? AND  start_instant = ? AND  hr_reason_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from planning_hut_reasons where company_id = ? AND  emp_id = ? AND  start_instant = ? AND  hr_reason_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, start_instant, end_instant, hr_reason_id, allow_modify, server_crc, sync_stamp from planning_hut_reasons WHERE company_id = ? AND  emp_id = ? AND  start_instant = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into planning_hut_reasons(company_id, emp_id, start_instant, end_instant, hr_reason_id, allow_modify, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into planning_hut_reasons(company_id, emp_id, start_instant, end_instant, hr_reason_id, allow_modify, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, start_instant, end_instant, hr_reason_id, allow_modify, server_crc, sync_stamp from planning_hut_reasons where company_id = ? AND  emp_id = ? AND  start_instant = ? AND  hr_reason_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        // The key columns come last in the where clause, which is why bindForFullUpdate puts them
        // at positions 5 to 8.
        return "update planning_hut_reasons set end_instant = ?,  allow_modify = ?,  server_crc = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  start_instant = ? AND  hr_reason_id = ? ";
    }
}
