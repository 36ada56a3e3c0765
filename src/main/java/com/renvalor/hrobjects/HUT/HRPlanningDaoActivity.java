/*
 * Keeps one planned activity of an employee on a given day and moves it between the
 * planning_hut_activity table, web-service JSON in two format versions, and a protobuf message.
 * ProcessDataFromWebServiceResponse walks the JSON array, refills a single reused instance with
 * emptyValues and fromWebServiceValues for each item, and writes it with doReplace.
 * deleteOperatorOldData and deletePlannerOldData then remove rows in a date range whose sync_stamp
 * is below the context's sync level. Start, end and break times are held as specialized times tied
 * to item_date, and a zero value means the time is absent. doLoadData looks up the related
 * employee, schedule group, activity and car and caches them, and the display methods such as
 * getShiftDescription and getColor read from that cache.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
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
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetIdent;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are keyed by row_uuid together with is_planner, so the same uuid can be stored once as a
 * planner row and once as an operator row.
 */
@SuppressWarnings("WeakerAccess")
public class HRPlanningDaoActivity extends DbSyncableDao implements IHRDayShift {
    /**
     * First half of the primary key; it is trimmed when read from the database or from protobuf.
     */
    protected String row_uuid;
    /**
     * Second half of the primary key. Neither fromWebServiceValues nor fromProto reads it, so
     * callers set it before writing: ProcessDataFromWebServiceResponse passes its own flag, and
     * fromWebServiceValues_key takes it as a parameter.
     */
    protected boolean is_planner;
    /**
     * Day the activity belongs to; every time field below becomes a full date-time by being
     * combined with this date.
     */
    protected IHRDate item_date;
    protected String company_id;
    protected String emp_id;
    protected String schd_group_id;
    /**
     * Stored in the plan_company_id column and matched by deletePlannerOldData; when the JSON
     * omits it, or the old format is used, it is copied from activity_company_id.
     */
    protected String _plan_company_id;
    protected String activity_company_id;
    protected String job_order_id;
    protected String activity_id;
    protected String car_company_id;
    protected String car_id;
    protected int activity_seq;
    /**
     * Written to the database through toDbField and rebuilt with buildFromDbField; a zero value
     * means no start stamp, and it is what emptyValues and the year check in the parsers produce.
     */
    protected IHRSpecializedTime activity_start;

    protected IHRSpecializedTime activity_end;

    /**
     * Break times only count when the activity also has a stamp, see hasBreakStampPair.
     */
    protected IHRSpecializedTime break_start;

    protected IHRSpecializedTime break_end;

    /**
     * Sent and received as whole minutes via buildFromWebService_Minutes and toWebService_Minutes.
     */
    protected IHRInterval duration;
    protected String requirement_row_uuid;
    protected String notes;
    /**
     * Kept as a long but exchanged as hexadecimal text in JSON and protobuf.
     */
    protected long server_crc;

    /**
     * The four related objects below are not columns: they stay null until doLoadData finds the
     * matching records, and no bind method writes them.
     */
    protected IHRSbjInfo sbjInfo;
    protected HRSchdGroupHUT schdGroupHUT;
    protected HRActivityHUT activityHUT;
    protected HRCarFleet carFleet;


    public HRPlanningDaoActivity() {
    }

    /**
     * Copies every column and cached field by assignment, so date, time and related objects are
     * shared with copyFrom rather than duplicated.
     */
    public HRPlanningDaoActivity(HRPlanningDaoActivity copyFrom) {
        super(copyFrom);
        this.row_uuid = copyFrom.row_uuid;
        this.is_planner = copyFrom.is_planner;
        this.item_date = copyFrom.item_date;
        this.company_id = copyFrom.company_id;
        this.emp_id = copyFrom.emp_id;
        this.schd_group_id = copyFrom.schd_group_id;
        this._plan_company_id = copyFrom._plan_company_id;
        this.activity_company_id = copyFrom.activity_company_id;
        this.job_order_id = copyFrom.job_order_id;
        this.activity_id = copyFrom.activity_id;
        this.car_company_id = copyFrom.car_company_id;
        this.car_id = copyFrom.car_id;
        this.activity_seq = copyFrom.activity_seq;
        this.activity_start = copyFrom.activity_start;
        this.activity_end = copyFrom.activity_end;
        this.break_start = copyFrom.break_start;
        this.break_end = copyFrom.break_end;
        this.duration = copyFrom.duration;
        this.requirement_row_uuid = copyFrom.requirement_row_uuid;
        this.notes = copyFrom.notes;
        this.server_crc = copyFrom.server_crc;

        this.sbjInfo = copyFrom.sbjInfo;
        this.schdGroupHUT = copyFrom.schdGroupHUT;
        this.activityHUT = copyFrom.activityHUT;
        this.carFleet = copyFrom.carFleet;
    }

    /**
     * Equals getFieldCountSTATIC, which has to stay in step with the 22 columns of the select,
     * insert and replace strings.
     */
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

    //region Getters/Setters
    public String getRowUuid() {
        return row_uuid;
    }

    public void setRowUuid(String row_uuid) {
        this.row_uuid = row_uuid;
    }

    public boolean getIsPlanner() {
        return is_planner;
    }

    public void setIsPlanner(boolean is_planner) {
        this.is_planner = is_planner;
    }

    public IHRDate getItemDate() {
        return item_date;
    }

    public void setItemDate(IHRDate item_date) {
        this.item_date = item_date;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getSchdGroupId() {
        return schd_group_id;
    }

    public void setSchdGroupId(String schd_group_id) {
        this.schd_group_id = schd_group_id;
    }

    public String getActivityCompanyId() {
        return activity_company_id;
    }

    public void setActivityCompanyId(String activity_company_id) {
        this.activity_company_id = activity_company_id;
    }

    public String getJobOrderId() {
        return job_order_id;
    }

    public void setJobOrderId(String job_order_id) {
        this.job_order_id = job_order_id;
    }

    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCarCompanyId() {
        return car_company_id;
    }

    public void setCarCompanyId(String car_company_id) {
        this.car_company_id = car_company_id;
    }

    public String getCarId() {
        return car_id;
    }

    public void setCarId(String car_id) {
        this.car_id = car_id;
    }

    public int getActivitySeq() {
        return activity_seq;
    }

    public void setActivitySeq(int activity_seq) {
        this.activity_seq = activity_seq;
    }

    public IHRSpecializedTime getActivityStart() {
        return activity_start;
    }

    public void setActivityStart(IHRSpecializedTime activity_start) {
        this.activity_start = activity_start;
    }

    public IHRSpecializedTime getActivityEnd() {
        return activity_end;
    }

    public void setActivityEnd(IHRSpecializedTime activity_end) {
        this.activity_end = activity_end;
    }

    public IHRSpecializedTime getBreakStart() {
        return break_start;
    }

    public void setBreakStart(IHRSpecializedTime break_start)
    {
        this.break_start = break_start;
    }

    public IHRSpecializedTime getBreakEnd() {
        return break_end;
    }

    public void setBreakEnd(IHRSpecializedTime break_end)
    {
        this.break_end = break_end;
    }

    @Override
    public IHRInterval getDuration() {
        return duration;
    }

    public void setDuration(IHRInterval duration) {
        this.duration = duration;
    }

    public String getRequirementRowUuid() {
        return requirement_row_uuid;
    }

    public void setRequirementRowUuid(String requirement_row_uuid) {
        this.requirement_row_uuid = requirement_row_uuid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getServerCrc() {
        return server_crc;
    }

    public void setServerCrc(long server_crc) {
        this.server_crc = server_crc;
    }

    public IHRSbjInfo getSbjInfo() {
        return sbjInfo;
    }

    public void setSbjInfo(IHRSbjInfo sbjInfo) {
        this.sbjInfo = sbjInfo;
    }

    public HRSchdGroupHUT getSchdGroupHUT() {
        return schdGroupHUT;
    }

    public void setSchdGroupHUT(HRSchdGroupHUT schdGroupHUT) {
        this.schdGroupHUT = schdGroupHUT;
    }

    public HRActivityHUT getActivityHUT() {
        return activityHUT;
    }

    public void setActivityHUT(HRActivityHUT activityHUT) {
        this.activityHUT = activityHUT;
    }

    public HRCarFleet getCarFleet() {
        return carFleet;
    }

    public void setCarFleet(HRCarFleet carFleet) {
        this.carFleet = carFleet;
    }
    //endregion

    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo err_info) {
        // Binds the 22 columns at 1-based positions in the same order as the column lists of
        // getInsertString and getReplaceString. The four time fields go through toDbField so their
        // database form matches what getDbValues rebuilds. Returns true in every case, so any
        // binding problem can only surface through err_info.
        stm
                .bind(row_uuid, 1, err_info)
                .bind(is_planner, 2, err_info)
                .bind(item_date, 3, err_info)
                .bind(company_id, 4, err_info)
                .bind(emp_id, 5, err_info)
                .bind(schd_group_id, 6, err_info)
                .bind(_plan_company_id, 7, err_info)
                .bind(activity_company_id, 8, err_info)
                .bind(job_order_id, 9, err_info)
                .bind(activity_id, 10, err_info)
                .bind(car_company_id, 11, err_info)
                .bind(car_id, 12, err_info)
                .bind(activity_seq, 13, err_info)
                .bind(activity_start.toDbField(), 14, err_info)
                .bind(activity_end.toDbField(), 15, err_info)
                .bind(break_start.toDbField(), 16, err_info)
                .bind(break_end.toDbField(), 17, err_info)
                .bind(duration, 18, err_info)
                .bind(requirement_row_uuid, 19, err_info)
                .bind(notes, 20, err_info)
                .bind(server_crc, 21, err_info)
                .bind(sync_stamp, 22, err_info)
        ;
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err_info) {
        // Matches the two placeholders of getDeleteString, getExistenceQueryString and
        // getSelectByPrimaryKeyString: row_uuid first, is_planner second.
        stm
                .bind(row_uuid, 1, err_info)
                .bind(is_planner, 2, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo err_info) {
        // Positions 1 to 20 follow the SET list of getUpdateString, and the key goes last at 21
        // and 22 for its WHERE clause, so reordering either side breaks the update.
        stm
                .bind(item_date, 1, err_info)
                .bind(company_id, 2, err_info)
                .bind(emp_id, 3, err_info)
                .bind(schd_group_id, 4, err_info)
                .bind(_plan_company_id, 5, err_info)
                .bind(activity_company_id, 6, err_info)
                .bind(job_order_id, 7, err_info)
                .bind(activity_id, 8, err_info)
                .bind(car_company_id, 9, err_info)
                .bind(car_id, 10, err_info)
                .bind(activity_seq, 11, err_info)
                .bind(activity_start.toDbField(), 12, err_info)
                .bind(activity_end.toDbField(), 13, err_info)
                .bind(break_start.toDbField(), 14, err_info)
                .bind(break_end.toDbField(), 15, err_info)
                .bind(duration, 16, err_info)
                .bind(requirement_row_uuid, 17, err_info)
                .bind(notes, 18, err_info)
                .bind(server_crc, 19, err_info)
                .bind(sync_stamp, 20, err_info)

                .bind(row_uuid, 21, err_info)
                .bind(is_planner, 22, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info) {
        // Query parameters are 0-based here, unlike the 1-based statement binds above.
        query.setParameter(row_uuid, 0);
        query.setParameter(is_planner, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info) {
        // Only row_uuid is bound because getFullIteratorString has a single placeholder, so the
        // iteration can return both the planner and the operator row for that uuid.
        query
                .setParameter(row_uuid, 0);
        return true;
    }

    protected void getDbValues(DbBaseQuery query, int fromIndex) {
        // Reads the 22 columns in select-list order starting at fromIndex, so fromIndex + 21 is
        // sync_stamp. Strings are trimmed except notes, and the current field is passed so the
        // matching typed overload of getValue is chosen.
        row_uuid = query.getValue(fromIndex + 0, row_uuid).trim();
        is_planner = query.getValue(fromIndex + 1, is_planner);
        item_date = query.getValue(fromIndex + 2, item_date);
        company_id = query.getValue(fromIndex + 3, company_id).trim();
        emp_id = query.getValue(fromIndex + 4, emp_id).trim();
        schd_group_id = query.getValue(fromIndex + 5, schd_group_id).trim();
        _plan_company_id = query.getValue(fromIndex + 6, _plan_company_id).trim();
        activity_company_id = query.getValue(fromIndex + 7, activity_company_id).trim();
        job_order_id = query.getValue(fromIndex + 8, job_order_id).trim();
        activity_id = query.getValue(fromIndex + 9, activity_id).trim();
        car_company_id = query.getValue(fromIndex + 10, car_company_id).trim();
        car_id = query.getValue(fromIndex + 11, car_id).trim();
        activity_seq = query.getValue(fromIndex + 12, activity_seq);
        // Time columns are read with the type reported by getDbFieldTYPE and turned back into
        // specialized times, the reverse of toDbField in the bind methods.
        activity_start = HRSpecializedTime.buildFromDbField(query.getValue(fromIndex + 13, HRSpecializedTime.getDbFieldTYPE()));
        activity_end = HRSpecializedTime.buildFromDbField(query.getValue(fromIndex + 14, HRSpecializedTime.getDbFieldTYPE()));
        break_start = HRSpecializedTime.buildFromDbField(query.getValue(fromIndex + 15, HRSpecializedTime.getDbFieldTYPE()));
        break_end = HRSpecializedTime.buildFromDbField(query.getValue(fromIndex + 16, HRSpecializedTime.getDbFieldTYPE()));
        duration = query.getValue(fromIndex + 17, duration);
        requirement_row_uuid = query.getValue(fromIndex + 18, requirement_row_uuid).trim();
        notes = query.getValue(fromIndex + 19, notes);
        server_crc = query.getValue(fromIndex + 20, server_crc);
        sync_stamp = query.getValue(fromIndex + 21, sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Plain row reads start at column 0.
        getDbValues(query, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRPlanningDaoActivity();
    }

    @Override
    public void emptyValues() {
        // Resets the data columns to empty strings and zero values. This override does not reset
        // row_uuid, is_planner or the four cached related objects, so a reused instance keeps them
        // until they are overwritten.
        super.emptyValues();

        item_date = HRDate.zero();
        company_id = "";
        emp_id = "";
        _plan_company_id = "";
        schd_group_id = "";
        activity_company_id = "";
        job_order_id = "";
        activity_id = "";
        car_company_id = "";
        car_id = "";
        activity_seq = 0;
        activity_start = HRSpecializedTime.zero();
        activity_end = HRSpecializedTime.zero();
        break_start = HRSpecializedTime.zero();
        break_end = HRSpecializedTime.zero();
        duration = HRInterval.zero();
        requirement_row_uuid = "";
        notes = "";
        server_crc = 0;
    }

    /**
     * Employee identity is company_id plus emp_id.
     */
    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(this.company_id, this.emp_id);
    }

    public HRJobOrderIdent getJobOrderIdent() {
        return new HRJobOrderIdent(this.activity_company_id, this.job_order_id);
    }

    public HRActivityIdent getActivityIdent() {
        return new HRActivityIdent(this.getJobOrderIdent(), this.activity_id);
    }

    /**
     * Built from activity_company_id, not from _plan_company_id, together with the schedule group
     * id.
     */
    public HRSchdGroupIdent getSchdGroupIdent() {
        return new HRSchdGroupIdent(this.activity_company_id, this.schd_group_id);
    }

    public HRActivityTaskIdent getActivityTaskIdent() {
        // Combines the activity company, schedule group, job order, activity and sequence number
        // into one task key.
        return new HRActivityTaskIdent(this.activity_company_id, this.schd_group_id, this.job_order_id, this.activity_id, this.activity_seq);
    }
    //region Web Service functions
    public static final String JSON_OLD_car_company_id = "equ_company_id";
    public static final String JSON_OLD_car_id = "equ_code";
    public static final String JSON_OLD_schd_group_id = "dept_id";
    public static final String JSON_OLD_CARS = "equipments"; //JSONArray of JSON_OLD_car_company_id / JSON_OLD_car_id

    /**
     * Key of the array that ProcessDataFromWebServiceResponse iterates.
     */
    public static final String JSON_ARRAY = "act_planning";
    public static final String JSON_row_uuid = "row_uuid";
    public static final String JSON_is_planner = "is_planner";
    public static final String JSON_date = "date"; //IHRDate
    public static final String JSON_company_id = "company_id";
    public static final String JSON_emp_id = "employee_id";
    public static final String JSON_plan_company_id = "plan_company_id";
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_activity_company_id = "act_company_id";
    public static final String JSON_job_order_id = "act_jobord";
    public static final String JSON_activity_id = "act_code";
    public static final String JSON_car_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_activity_seq = "act_nr";
    public static final String JSON_activity_start = "act_start"; //HRDateTime
    public static final String JSON_activity_end = "act_end";   //HRDateTime
    public static final String JSON_break_start = "break_start"; //HRDateTime
    public static final String JSON_break_end = "break_end"; //HRDateTime
    public static final String JSON_duration = "duration"; //IHRInterval in minutes
    public static final String JSON_requirement_row_uuid = "req_row_uuid";
    public static final String JSON_notes = "notes";
    public static final String JSON_server_crc = "crc";  //hexadecimal

    /**
     * Fills only the key and a few identifying fields from JSON and leaves the rest as they were;
     * is_planner comes from the argument. The CRC text is parsed as base 16, so "ff" gives 255. A
     * missing key throws JSONException, and a non-hex CRC throws NumberFormatException.
     */
    public void fromWebServiceValues_key(JSONObject jsonObject, boolean is_planner) throws JSONException {
        row_uuid = jsonObject.getString(JSON_row_uuid);
        this.is_planner = is_planner;
        company_id = jsonObject.getString(JSON_company_id);
        emp_id = jsonObject.getString(JSON_emp_id);
        item_date = HRDate.parseISO8601(jsonObject.getString(JSON_date));
        activity_company_id = jsonObject.getString(JSON_activity_company_id);
        schd_group_id = jsonObject.getString(JSON_schd_group_id);
        server_crc = Long.parseLong(jsonObject.getString(JSON_server_crc), 16);
    }

    /**
     * Fills every column except is_planner and requirement_row_uuid.
     * ProcessDataFromWebServiceResponse calls emptyValues first, so fields the chosen format
     * version does not carry stay empty.
     */
    public void fromWebServiceValues(int jsonVersion, JSONObjectExt jsonObject) throws JSONException {
        this.row_uuid = jsonObject.getString(JSON_row_uuid);
        this.item_date = jsonObject.getHRDate(JSON_date);
        this.company_id = jsonObject.getString(JSON_company_id);
        this.emp_id = jsonObject.getString(JSON_emp_id);
        this.activity_company_id = jsonObject.getString(JSON_activity_company_id);
        this.job_order_id = jsonObject.getString(JSON_job_order_id);
        this.activity_id = jsonObject.getString(JSON_activity_id);
        this.activity_seq = jsonObject.getInt(JSON_activity_seq);

        // Any date-time with a year before 2010 is stored as a zero time; otherwise it is
        // converted relative to item_date, which therefore has to be set above first. The same
        // rule is applied to all four times here and in fromProto.
        HRDateTime actStart = jsonObject.getHRDateTime(JSON_activity_start);
        if (actStart.getYear() < 2010) {
            this.activity_start = HRSpecializedTime.zero();
        } else {
            this.activity_start = HRSpecializedTime.buildFromHRDateTime(actStart, this.item_date);
        }

        HRDateTime actEnd = jsonObject.getHRDateTime(JSON_activity_end);
        if (actEnd.getYear() < 2010) {
            this.activity_end = HRSpecializedTime.zero();
        } else {
            this.activity_end = HRSpecializedTime.buildFromHRDateTime(actEnd, this.item_date);
        }

        HRDateTime brkStart = jsonObject.getHRDateTime(JSON_break_start);
        if (brkStart.getYear() < 2010) {
            this.break_start = HRSpecializedTime.zero();
        } else {
            this.break_start = HRSpecializedTime.buildFromHRDateTime(brkStart, this.item_date);
        }

        HRDateTime brkEnd = jsonObject.getHRDateTime(JSON_break_end);
        if (brkEnd.getYear() < 2010) {
            this.break_end = HRSpecializedTime.zero();
        } else {
            this.break_end = HRSpecializedTime.buildFromHRDateTime(brkEnd, this.item_date);
        }

        // Duration arrives as a whole number of minutes.
        duration = HRInterval.buildFromWebService_Minutes(jsonObject.getInt(JSON_duration));

        // Version 1 and later use the new keys and carry car, notes and CRC directly;
        // plan_company_id is optional and falls back to the activity company.
        if (jsonVersion >= 1) {
            if (jsonObject.has(JSON_plan_company_id)) {
                _plan_company_id = jsonObject.getString(JSON_plan_company_id);
            } else {
                _plan_company_id = this.activity_company_id;
            }
            schd_group_id = jsonObject.getString(JSON_schd_group_id);
            car_company_id = jsonObject.getString(JSON_car_company_id);
            car_id = jsonObject.getString(JSON_car_id);
            notes = jsonObject.getString(JSON_notes);
            server_crc = jsonObject.getHex(JSON_server_crc);
        } else
        {
            // Old format: the schedule group comes from the dept_id key, the plan company always
            // equals the activity company, and notes and server_crc are not set in this branch.
            _plan_company_id = this.activity_company_id;
            schd_group_id = jsonObject.getString(JSON_OLD_schd_group_id);
            if (jsonObject.has(JSON_OLD_CARS)) {
                JSONArray arr = jsonObject.getJSONArray(JSON_OLD_CARS);

                // With an empty or missing car array the car fields keep what they held, which is
                // the empty string after emptyValues.
                if (arr.length() > 0) {
                    //Only the first car of the old format is used
                    JSONObjectExt itemObj = JSONObjectExt.getCopy(arr.getJSONObject(0));
                    car_company_id = itemObj.getString(JSON_OLD_car_company_id);
                    car_id = itemObj.getString(JSON_OLD_car_id);
                }
            }

        }
    }

    /**
     * Writes the columns the server reads back; is_planner, plan_company_id and
     * requirement_row_uuid are not included.
     */
    public JSONObjectExt toWebServiceValues() throws JSONException {
        JSONObjectExt jsonObject = new JSONObjectExt();
        jsonObject.put(JSON_row_uuid, row_uuid);
        jsonObject.putHRDate(JSON_date, item_date);
        jsonObject.put(JSON_company_id, company_id);
        jsonObject.put(JSON_emp_id, emp_id);
        jsonObject.put(JSON_activity_company_id, activity_company_id);
        jsonObject.put(JSON_schd_group_id, schd_group_id);
        jsonObject.put(JSON_job_order_id, job_order_id);
        jsonObject.put(JSON_activity_id, activity_id);
        jsonObject.put(JSON_activity_seq, activity_seq);

        // Start and end are always written as a pair. If either is set, both are sent as full
        // date-times built on item_date; otherwise both get the placeholder, whose year 0 fails
        // the parsers' 2010 check and so comes back as zero.
        if (hasActivityStampPair()) {
            jsonObject.putHRDateTime(JSON_activity_start, activity_start.getDateTime(item_date));
            jsonObject.putHRDateTime(JSON_activity_end, activity_end.getDateTime(item_date));
        } else {
            jsonObject.put(JSON_activity_start, "0000-01-01T00:00:00");
            jsonObject.put(JSON_activity_end, "0000-01-01T00:00:00");
        }

        // Breaks are sent only when the activity itself has stamps, because hasBreakStampPair also
        // requires hasActivityStampPair; a break without an activity goes out as placeholders.
        if (hasBreakStampPair()) {
            jsonObject.putHRDateTime(JSON_break_start, break_start.getDateTime(item_date));
            jsonObject.putHRDateTime(JSON_break_end, break_end.getDateTime(item_date));
        } else {
            jsonObject.put(JSON_break_start, "0000-01-01T00:00:00");
            jsonObject.put(JSON_break_end, "0000-01-01T00:00:00");
        }

        // Duration goes out as whole minutes, mirroring buildFromWebService_Minutes on input.
        jsonObject.put(JSON_duration, duration.toWebService_Minutes());

        jsonObject.put(JSON_car_company_id, car_company_id);
        jsonObject.put(JSON_car_id, car_id);

        jsonObject.put(JSON_notes, notes);
        // CRC is written back as hex, the form the parsers read.
        jsonObject.putHex(JSON_server_crc, server_crc);
        return jsonObject;
    }

    /**
     * For each item of the act_planning array, and only while err_info stays OK, updates user info
     * and the subject address when not in planner mode, then replaces the planning row. Does
     * nothing when the array key is missing. Database errors are reported only through err_info,
     * while a malformed item throws JSONException to the caller.
     */
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt jsonObj, int version, boolean is_planner, int currentUserCode, DbSyncContext sctx, errorInfo err_info) throws JSONException {
        HRWebAppUserInfoParser appUserInfoParser = new HRWebAppUserInfoParser();
        HRSubjectAddressHUT subjectAddressHUT = new HRSubjectAddressHUT();

        if (jsonObj.has(JSON_ARRAY)) {
            HRPlanningDaoActivity planningDao = new HRPlanningDaoActivity();
            // The sync stamp is applied once to the shared instance before the loop, and the same
            // object is refilled for every item.
            sctx.setSyncStamp(planningDao);

            JSONArray dataArray = jsonObj.getJSONArray(JSON_ARRAY);
            for (int j = 0; j < dataArray.length() && err_info.isAllOk(); j++) {
                JSONObjectExt arrayItem = JSONObjectExt.getCopy(dataArray.getJSONObject(j));

                //User Info
                int itemUserId = arrayItem.getInt("user_id");
                if (!is_planner) {
                    //Aggiorniamo / scriviamo sempre quando NON siamo in planner
                    appUserInfoParser.updateTablesFromWebServiceValues(arrayItem, HRWebApplication.HUT, (itemUserId == currentUserCode), "SCHEDAPP", err_info);
                    if (!err_info.isAllOk())
                        return;
                    // One subject address object is reused, so it is cleared and rekeyed for each
                    // item. The server values are applied on top of what getByPrimaryKey loaded,
                    // and the row is written only if that lookup left err_info OK.
                    subjectAddressHUT.emptyValues();
                    subjectAddressHUT.setCompanyId(arrayItem.getString("sbj_company_id"));
                    subjectAddressHUT.setSubjectId(arrayItem.getString("subject_id"));
                    subjectAddressHUT.getByPrimaryKey(err_info);
                    if (err_info.isAllOk()) {
                        subjectAddressHUT.fromWebServiceValues(version, arrayItem);
                        subjectAddressHUT.doReplace(err_info);
                    }
                    if (!err_info.isAllOk())
                        return;
                }

                //Planned activity
                planningDao.emptyValues();
                planningDao.setIsPlanner(is_planner);
                planningDao.fromWebServiceValues(version, arrayItem);
                planningDao.doReplace(err_info);
            }
        }
    }

    /**
     * Deletes operator rows (is_planner = 0) whose item_date lies in the range, both ends included
     * by BETWEEN, and whose sync_stamp is below the context's sync level; returns the result of
     * executeUpdateDelete.
     */
    public static int deleteOperatorOldData(IHRDateRange dates, DbSyncContext sctx, errorInfo err_info) {
        String TABLE_NAME = getTableNameSTATIC();
        String sqlString = "delete from " + TABLE_NAME + " where item_date between ? and ? and is_planner = 0 and sync_stamp < ?";
        DbStatement upd = DbContext.get().createStatement();
        upd.setSqlString(sqlString);

        upd
                .bind(dates.getStartDate(), 1, err_info)
                .bind(dates.getEndDate(), 2, err_info)
                .bind(sctx.getSyncLevel(err_info), 3, err_info);

        return upd.executeUpdateDelete(err_info);
    }

    /**
     * Planner counterpart of deleteOperatorOldData: same date and sync_stamp test, but limited to
     * is_planner = 1 rows of one company and schedule group, matched on the plan_company_id
     * column.
     */
    public static int deletePlannerOldData(IHRDateRange dates, IHRSchdGroupIdent schdGroup, DbSyncContext sctx, errorInfo err_info) {
        String TABLE_NAME = getTableNameSTATIC();
        String sqlString = "delete from " + TABLE_NAME + " where item_date between ? and ? and plan_company_id = ? and schd_group_id = ? and is_planner = 1 and sync_stamp < ?";
        DbStatement upd = DbContext.get().createStatement();
        upd.setSqlString(sqlString);

        upd
                .bind(dates.getStartDate(), 1, err_info)
                .bind(dates.getEndDate(), 2, err_info)
                .bind(schdGroup.getCompanyId(), 3, err_info)
                .bind(schdGroup.getSchdGroupId(), 4, err_info)
                .bind(sctx.getSyncLevel(err_info), 5, err_info);

        return upd.executeUpdateDelete(err_info);
    }
    //endregion

    //region IHRDayShift
    public IHRDateTime StartDateTime() {
        // Returns a zero date-time when the start is null, otherwise the start combined with
        // item_date; the three methods below follow the same rule for the end and break times.
        IHRDateTime result = HRDateTime.zero();
        if (activity_start != null) result = activity_start.getDateTime(item_date);
        return result;
    }

    public IHRDateTime EndDateTime() {
        IHRDateTime result = HRDateTime.zero();
        if (activity_end != null) result = activity_end.getDateTime(item_date);
        return result;
    }

    public IHRDateTime BreakStartDateTime() {
        IHRDateTime result = HRDateTime.zero();
        if (break_start != null) result = break_start.getDateTime(item_date);
        return result;
    }

    public IHRDateTime BreakEndDateTime() {
        IHRDateTime result = HRDateTime.zero();
        if (break_end != null) result = break_end.getDateTime(item_date);
        return result;
    }

    public IHRCarfleetIdent getHRCarIdent() {
        return new HRCarFleetIdent(this.car_company_id, this.car_id);
    }

    /**
     * True when at least one of start or end is non-zero, so a row with only an end time still
     * counts as having stamps; isRestShift is its exact opposite.
     */
    public boolean hasActivityStampPair() {
        return !getActivityStart().isZero() || !getActivityEnd().isZero();
    }

    /**
     * Break stamps are ignored unless the activity has stamps too.
     */
    public boolean hasBreakStampPair() {
        return this.hasActivityStampPair() && (!getBreakStart().isZero() || !getBreakEnd().isZero());
    }

    /**
     * Returns no pair when the activity has no stamps, and one start-to-end pair when there is no
     * break. Otherwise it returns two pairs split at the break: for 08:00-17:00 with a 12:00-13:00
     * break, the result is 08:00-12:00 and 13:00-17:00.
     */
    @Override
    public List<IHRStampPair> getStampPairs() {
        List<IHRStampPair> result = new ArrayList<>();

        if (hasActivityStampPair()) {
            if (hasBreakStampPair()) {
                result.add(new HRStampPair(getActivityStart(), getBreakStart()));
                result.add(new HRStampPair(getBreakEnd(), getActivityEnd()));
            } else {
                result.add(new HRStampPair(getActivityStart(), getActivityEnd()));
            }
        }

        return result;
    }

    /**
     * Runs doLoadData with a fresh error holder that is then dropped, so lookup failures are not
     * reported to the caller and only the cached fields that were found get set.
     */
    public void fillCalculatedFields() {
        errorInfo err_info = new errorInfo();

        doLoadData(err_info);
    }

    /**
     * Loads the employee, schedule group, activity and car in that order, each step only while
     * err_info is still OK. A field is assigned only when its lookup succeeds, so a record that is
     * not found leaves the previous value, which is null on a fresh instance.
     */
    public void doLoadData(errorInfo err_info) {
        HREmployee hremp;
        HRSchdGroupHUT hrschdHUT;
        HRActivityHUT hractHUT;

        hremp = new HREmployee();
        hremp.emptyValues();
        hremp.setCompanyId(this.company_id);
        hremp.setEmpId(this.emp_id);
        if (hremp.getByPrimaryKey(err_info) && err_info.isAllOk()) {
            // Only the employee's subject identity is kept, not the employee record.
            this.sbjInfo = new HRSbjInfo(hremp.getHRSbjIdent());
        }

        if (err_info.isAllOk()) {
            hrschdHUT = new HRSchdGroupHUT();
            hrschdHUT.emptyValues();
            // The schedule group is looked up under the activity company.
            hrschdHUT.setCompanyId(this.activity_company_id);
            hrschdHUT.setSchdGroupId(this.schd_group_id);
            if (hrschdHUT.getByPrimaryKey(err_info) && err_info.isAllOk())
                this.schdGroupHUT = hrschdHUT;
        }

        if (err_info.isAllOk()) {
            hractHUT = new HRActivityHUT();
            hractHUT.emptyValues();
            hractHUT.setCompanyId(this.activity_company_id);
            hractHUT.setJobOrderId(this.job_order_id);
            hractHUT.setActivityId(this.activity_id);
            if (hractHUT.getByPrimaryKey(err_info) && err_info.isAllOk())
                this.activityHUT = hractHUT;
        }

        // The car lookup is skipped when either car key is empty.
        if (err_info.isAllOk() && !StringUtilities.isEmpty(car_company_id) && !StringUtilities.isEmpty(car_id)) {
            HRCarFleet aFleet = new HRCarFleet();
            aFleet.emptyValues();
            aFleet.setCompanyId(this.car_company_id);
            aFleet.setCarId(this.car_id);
            if (aFleet.getByPrimaryKey(err_info) && err_info.isAllOk())
                this.carFleet = aFleet;
        }
    }
    //endregion

    //region Protocol Buffer
    public void fromProto(HutPlanningActivity.ActivityPlanCalendarData obj){
        // Fills the columns from the protobuf message using the same year-before-2010 rule as the
        // JSON parser. The plan company always comes from the group message, and is_planner and
        // requirement_row_uuid are left untouched.
        row_uuid = obj.getRowUuid().trim();

        // item_date is parsed first because every time conversion below depends on it.
        item_date = ProtobufConverters.parse(obj.getDate());
        company_id = obj.getEmployee().getCompanyId().trim();
        emp_id = obj.getEmployee().getEmployeeId().trim();
        activity_company_id = obj.getActivity().getCompanyId().trim();
        job_order_id = obj.getActivity().getJobOrderId().trim();
        activity_id = obj.getActivity().getActivityId().trim();
        activity_seq = obj.getActivity().getActivitySeq();

        // The message's shift start and end map to activity_start and activity_end.
        IHRDateTime proto_date = ProtobufConverters.parse(obj.getShiftStart());
        if (proto_date.getYear() < 2010) {
            this.activity_start = HRSpecializedTime.zero();
        } else {
            this.activity_start = HRSpecializedTime.buildFromHRDateTime(proto_date, this.item_date);
        }

        proto_date = ProtobufConverters.parse(obj.getShiftEnd());
        if (proto_date.getYear() < 2010) {
            this.activity_end = HRSpecializedTime.zero();
        } else {
            this.activity_end = HRSpecializedTime.buildFromHRDateTime(proto_date, this.item_date);
        }

        proto_date = ProtobufConverters.parse(obj.getBreakStart());
        if (proto_date.getYear() < 2010) {
            this.break_start = HRSpecializedTime.zero();
        } else {
            this.break_start = HRSpecializedTime.buildFromHRDateTime(proto_date, this.item_date);
        }

        proto_date = ProtobufConverters.parse(obj.getBreakEnd());
        if (proto_date.getYear() < 2010) {
            this.break_end = HRSpecializedTime.zero();
        } else {
            this.break_end = HRSpecializedTime.buildFromHRDateTime(proto_date, this.item_date);
        }

        duration = HRInterval.buildFromWebService_Minutes(obj.getDuration());

        _plan_company_id = obj.getGroup().getCompanyId().trim();
        schd_group_id = obj.getGroup().getGroupId().trim();

        car_company_id = obj.getCar().getCompanyId().trim();
        car_id = obj.getCar().getCarId().trim();

        notes = obj.getNotes().trim();
        // The CRC text is trimmed before hex parsing.
        server_crc = ProtobufConverters.parseCrcHex(obj.getCrc().trim());
    }
    //endregion

    //region IHRDayShift
    @Override
    public String getShiftDescription(Context ctx) {
        // Returns the empty string until doLoadData has found the activity.
        String result = "";
        if (this.activityHUT != null) result = this.activityHUT.getDescription();
        return result;
    }

    @Override
    public String getShiftStampsCaption(int index, Context ctx) {
        // Captions come from the same list as getStampPairs, so when a break exists, index 0 is
        // the start-to-break pair.
        return HRStampPair.getStringUI(this.getStampPairs(), index, ctx);
    }

    @Override
    public boolean isRestShift() {
        // Requires activity_start and activity_end to be non-null, as emptyValues and every parser
        // leave them; a shift counts as rest when neither stamp is set.
        return this.activity_start.isZero() && this.activity_end.isZero();
    }

    public int getColor(Context ctx){
        // The default is resolved from resources on each call and is returned only when no
        // activity has been loaded.
        final int defaultColor = ContextCompat.getColor(ctx, R.color.planning_event_default);

        if (this.activityHUT != null)
            return this.activityHUT.getColor(ctx);
        else
            return defaultColor;
    }
    //endregion

    //region static Table Fields
    public final static int getFieldCountSTATIC() {
        // Must match the column count of every select, insert and replace string and the 22 bind
        // positions.
        return 22;
    }

    public final static String getSelectStringSTATIC() {
        // Shares its column order with getDbValues and bindAllColumns.
        return "select row_uuid, is_planner, item_date, company_id, emp_id, schd_group_id, plan_company_id, activity_company_id, job_order_id, activity_id, car_company_id, car_id, activity_seq, activity_start, activity_end, break_start, break_end, duration, requirement_row_uuid, notes, server_crc, sync_stamp from " + getTableNameSTATIC() + " ";
    }

    public final static String getTableNameSTATIC() {
        // The same table is named literally in the SQL templates below, so a rename must touch
        // both.
        return "planning_hut_activity";
    }
    //endregion

    //region DbSQLable templates
    @Override
    protected String getDeleteString() {
        // Both key columns are bound, row_uuid then is_planner, as bindStatementByPrimaryKey does.
        return "delete from planning_hut_activity where row_uuid = ? AND  is_planner = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // LIMIT 1 lets the inner query stop at the first match.
        return "select exists(select 1 from planning_hut_activity where row_uuid = ? AND  is_planner = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // The single placeholder is filled by bindFullIterator with row_uuid only.
        return "select row_uuid, is_planner, item_date, company_id, emp_id, schd_group_id, plan_company_id, activity_company_id, job_order_id, activity_id, car_company_id, car_id, activity_seq, activity_start, activity_end, break_start, break_end, duration, requirement_row_uuid, notes, server_crc, sync_stamp from planning_hut_activity WHERE row_uuid = ? ";
    }

    @Override
    protected String getInsertString() {
        // Column order equals bindAllColumns positions 1 to 22.
        return "insert into planning_hut_activity(row_uuid, is_planner, item_date, company_id, emp_id, schd_group_id, plan_company_id, activity_company_id, job_order_id, activity_id, car_company_id, car_id, activity_seq, activity_start, activity_end, break_start, break_end, duration, requirement_row_uuid, notes, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // When a row with the same row_uuid and is_planner exists it is replaced, so syncing the
        // same item again overwrites it.
        return "replace into planning_hut_activity(row_uuid, is_planner, item_date, company_id, emp_id, schd_group_id, plan_company_id, activity_company_id, job_order_id, activity_id, car_company_id, car_id, activity_seq, activity_start, activity_end, break_start, break_end, duration, requirement_row_uuid, notes, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        // Placeholders are filled by bindQueryByPrimaryKey at parameters 0 and 1.
        return "select row_uuid, is_planner, item_date, company_id, emp_id, schd_group_id, plan_company_id, activity_company_id, job_order_id, activity_id, car_company_id, car_id, activity_seq, activity_start, activity_end, break_start, break_end, duration, requirement_row_uuid, notes, server_crc, sync_stamp from planning_hut_activity where row_uuid = ? AND  is_planner = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Key columns come last, matching positions 21 and 22 in bindForFullUpdate.
        return "update planning_hut_activity set item_date = ?,  company_id = ?,  emp_id = ?,  schd_group_id = ?,  plan_company_id = ?,  activity_company_id = ?,  job_order_id = ?,  activity_id = ?,  car_company_id = ?,  car_id = ?,  activity_seq = ?,  activity_start = ?,  activity_end = ?,  break_start = ?,  break_end = ?,  duration = ?,  requirement_row_uuid = ?,  notes = ?,  server_crc = ?,  sync_stamp = ? where row_uuid = ? AND  is_planner = ? ";
    }
    //endregion
}
