/*
 * Holds one planned shift row for an employee on a date, fills it from JSON web-service payloads
 * or protobuf messages, stores it through the inherited DAO and reads it back by employee and
 * date. ProcessDataFromWebServiceResponse reuses one instance to replace each received row under a
 * sync stamp, and the two delete methods remove rows in a date range whose sync_stamp is below the
 * current sync level. The planning fields (shift, break and overtime times, duration, shift and
 * overtime ids) decide whether a row is a working shift, a rest shift or overtime, and from that
 * the start, end, duration and stamp pairs shown in the UI. The linked group, subject info and
 * tasks are loaded lazily by their getters or all at once by doLoadData.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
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
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dao.HRShiftPlanningHUTDAO;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRPlanningDaoShift extends HRShiftPlanningHUTDAO implements IHRDayShift, IFilterableItem {

    public HRPlanningDaoShift() {
    }
    /**
     * Copies the inherited fields plus the sbjInfo and schdGroupHUT references, so both objects
     * share the same instances; tasks is left null, so the copy reloads its tasks on the first
     * getTasks call.
     */
    public HRPlanningDaoShift(HRPlanningDaoShift orig) {
        super(orig);
        sbjInfo = orig.sbjInfo;
        schdGroupHUT = orig.schdGroupHUT;
    }

    /**
     * Null until setSbjInfo is called or doLoadData finds the employee row; no getter loads it
     * lazily.
     */
    protected IHRSbjInfo sbjInfo;
    public IHRSbjInfo getSbjInfo() {
        return sbjInfo;
    }
    public void setSbjInfo(IHRSbjInfo sbjInfo) {
        this.sbjInfo = sbjInfo;
    }

    protected HRSchdGroupHUT schdGroupHUT;
    /**
     * Looks up the group by plan_company_id and schd_group_id on the first call only; if the
     * lookup fails or errInfo reports an error the field stays null, null is returned, and the
     * next call tries again.
     */
    public HRSchdGroupHUT getSchdGroupHUT(errorInfo errInfo) {
        if (schdGroupHUT == null) {
            HRSchdGroupHUT newGR = new HRSchdGroupHUT();
            newGR.emptyValues();
            newGR.setCompanyId(plan_company_id);
            newGR.setSchdGroupId(schd_group_id);
            if (newGR.getByPrimaryKey(errInfo) && errInfo.isAllOk()) {
                schdGroupHUT = newGR;
            }
        }
        return schdGroupHUT;
    }
    public void setSchdGroupHUT(HRSchdGroupHUT val) {
        schdGroupHUT = val;
    }

    protected List<HRPlanningDaoShiftTask> tasks;

    /**
     * Loads the child tasks once using the parent key set by SetKeyForParent; iterateOnNew returns
     * a new object per row until null. The list is cached even when it is empty or the loop
     * stopped on an error, so later calls return it without querying again.
     */
    public List<HRPlanningDaoShiftTask> getTasks(errorInfo errInfo) {
        if (tasks == null) {
            tasks = new ArrayList<>();
            HRPlanningDaoShiftTask task = new HRPlanningDaoShiftTask();
            task.SetKeyForParent(this);
            while ((task = (HRPlanningDaoShiftTask) task.iterateOnNew(errInfo)) != null && errInfo.isAllOk()) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    // DbDao
    @Override
    public DbDao factoryNew() {
        return new HRPlanningDaoShift();
    }

    // HREmpIdent
    public HREmpIdent getEmpIdent() {
        return new HREmpIdent(this.company_id, this.emp_id);
    }

    public HRSchdGroupIdent getSchdGroupIdent() {
        // The group key uses plan_company_id rather than company_id, because the employee's
        // company and the planning group's company are stored separately.
        return new HRSchdGroupIdent(this.plan_company_id, this.schd_group_id);
    }

    public static final String JSON_ARRAY = "shift_planning";
    public static final String JSON_row_uuid = "row_uuid";
    public static final String JSON_item_date = "date";
    public static final String JSON_company_id = "company_id";
    public static final String JSON_emp_id = "employee_id";
    public static final String JSON_plan_company_id = "plan_company_id";
    public static final String JSON_OLD_schd_group_id = "dept_id"; // nella versione 0 del web service si chiamava "dept_id"
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_shift_id = "shift_id";
    public static final String JSON_overtime_hr_reason_id = "overtime_id";
    public static final String JSON_short_desc = "shdesc";
    public static final String JSON_description = "desc";
    public static final String JSON_color = "color";
    public static final String JSON_shift_start = "shift_start";
    public static final String JSON_shift_end = "shift_end";
    public static final String JSON_break_start = "break_start";
    public static final String JSON_break_end = "break_end";
    public static final String JSON_overtime_start = "overtime_start";
    public static final String JSON_overtime_end = "overtime_end";
    public static final String JSON_is_remote = "is_remote";
    public static final String JSON_duration = "duration";
    public static final String JSON_allow_change = "allow_change";
    public static final String JSON_server_crc = "crc";
    public static final String JSON_is_planner = "is_planner";

    /**
     * Reads only the key and checksum fields, so the row can be matched without reading the whole
     * payload; the crc string is parsed as base 16, for example "1A" becomes 26, and a malformed
     * value throws NumberFormatException rather than JSONException.
     */
    public void fromWebServiceValues_key(JSONObject obj, boolean is_planner) throws JSONException {
        row_uuid = obj.getString(JSON_row_uuid);
        this.is_planner = is_planner;
        item_date = HRDate.parseISO8601(obj.getString(JSON_item_date));
        plan_company_id = obj.getString(JSON_plan_company_id);
        schd_group_id = obj.getString(JSON_schd_group_id);
        server_crc = Long.parseLong(obj.getString(JSON_server_crc), 16);
    }
    /**
     * ws_version 0 reads the group from the old "dept_id" key and has no checksum, so server_crc
     * is set to 0; version 1 and later read "schd_group_id" and the hex crc. is_planner is not
     * touched here.
     */
    public void fromWebServiceValues(int ws_version, JSONObjectExt obj) throws JSONException {
        row_uuid = obj.getString(JSON_row_uuid);
        item_date = obj.getHRDate(JSON_item_date);
        company_id = obj.getString(JSON_company_id);
        emp_id = obj.getString(JSON_emp_id);
        plan_company_id = obj.getString(JSON_plan_company_id);
        shift_id = obj.getString(JSON_shift_id);
        overtime_hr_reason_id = obj.getString(JSON_overtime_hr_reason_id);
        description = obj.getString(JSON_description);
        short_desc = obj.getString(JSON_short_desc);
        color_2 = obj.getColorHex(JSON_color);
        if (ws_version >= 1) {
            schd_group_id = obj.getString(JSON_schd_group_id);
            server_crc = obj.getHex(JSON_server_crc);
        } else {
            schd_group_id = obj.getString(JSON_OLD_schd_group_id);
            server_crc = 0L;
        }
        // Each of the six times follows the same rule: a date-time before year 2010 means the slot
        // is empty and becomes a zero time, otherwise the time is stored relative to item_date, so
        // a value on the following day stays distinct from the same clock time on item_date.
        IHRDateTime dt;
        dt = obj.getHRDateTime(JSON_shift_start);
        if (dt.getYear() < 2010) {
            shift_start = HRSpecializedTime.zero();
        } else {
            shift_start = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        dt = obj.getHRDateTime(JSON_shift_end);
        if (dt.getYear() < 2010) {
            shift_end = HRSpecializedTime.zero();
        } else {
            shift_end = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        dt = obj.getHRDateTime(JSON_break_start);
        if (dt.getYear() < 2010) {
            break_start = HRSpecializedTime.zero();
        } else {
            break_start = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        dt = obj.getHRDateTime(JSON_break_end);
        if (dt.getYear() < 2010) {
            break_end = HRSpecializedTime.zero();
        } else {
            break_end = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        dt = obj.getHRDateTime(JSON_overtime_start);
        if (dt.getYear() < 2010) {
            overtime_start = HRSpecializedTime.zero();
        } else {
            overtime_start = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        dt = obj.getHRDateTime(JSON_overtime_end);
        if (dt.getYear() < 2010) {
            overtime_end = HRSpecializedTime.zero();
        } else {
            overtime_end = HRSpecializedTime.buildFromHRDateTime(dt, item_date);
        }
        is_remote = obj.getBoolean(JSON_is_remote);
        // The duration arrives as whole minutes, for example 480 becomes an eight-hour interval.
        duration = HRInterval.buildFromWebService_Minutes(obj.getInt(JSON_duration));
        allow_change = obj.getBoolean(JSON_allow_change);
    }

    /**
     * Writes the same keys fromWebServiceValues reads for version 1 and later, always using
     * "schd_group_id" and never "dept_id"; every time is turned back into a full date-time by
     * resolving it against item_date.
     */
    public JSONObjectExt toWebServiceValues() throws JSONException {
        JSONObjectExt obj = new JSONObjectExt();
        obj.put(JSON_row_uuid, row_uuid);
        obj.putHRDate(JSON_item_date, item_date);
        obj.put(JSON_company_id, company_id);
        obj.put(JSON_emp_id, emp_id);
        obj.put(JSON_plan_company_id, plan_company_id);
        obj.put(JSON_schd_group_id, schd_group_id);
        obj.put(JSON_shift_id, shift_id);
        obj.put(JSON_overtime_hr_reason_id, overtime_hr_reason_id);
        obj.put(JSON_description, description);
        obj.put(JSON_short_desc, short_desc);
        obj.put(JSON_color, color_2);
        obj.putHRDateTime(JSON_shift_start, shift_start.getDateTime(item_date));
        obj.putHRDateTime(JSON_shift_end, shift_end.getDateTime(item_date));
        obj.putHRDateTime(JSON_break_start, break_start.getDateTime(item_date));
        obj.putHRDateTime(JSON_break_end, break_end.getDateTime(item_date));
        obj.putHRDateTime(JSON_overtime_start, overtime_start.getDateTime(item_date));
        obj.putHRDateTime(JSON_overtime_end, overtime_end.getDateTime(item_date));
        obj.put(JSON_is_remote, is_remote);
        obj.put(JSON_duration, duration.toWebService_Minutes());
        obj.put(JSON_allow_change, allow_change);
        obj.putHex(JSON_server_crc, server_crc);
        return obj;
    }

    // Memorizza i turni ricevuti dal web service; per l'operatore aggiorna prima anche le tabelle anagrafiche
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt jsonResponse, int ws_version, boolean is_planner,
                                                         int current_user_id, DbSyncContext data_sync_stamp,
                                                         errorInfo errInfo) throws JSONException {
        // Only used for operator data, where each item also carries data for other tables.
        HRWebAppUserInfoParser webappdata_parser = new HRWebAppUserInfoParser();
        if (jsonResponse.has(JSON_ARRAY)) {
            // la costruisco una volta e ne modifico i dati prima di salvare ogni riga
            HRPlanningDaoShift tmpPlanDaoShift = new HRPlanningDaoShift();
            tmpPlanDaoShift.emptyValues();
            data_sync_stamp.setSyncStamp(tmpPlanDaoShift);

            JSONArray jsonItems = jsonResponse.getJSONArray(JSON_ARRAY);
            // The loop ends at the first error, whether it came from the parser or from doReplace;
            // rows already replaced stay stored.
            for (int idx = 0; idx < jsonItems.length() && errInfo.isAllOk(); ++idx) {
                JSONObjectExt jsonItem = JSONObjectExt.getCopy(jsonItems.getJSONObject(idx));

                // user_id is read for planner responses as well, so a missing key throws
                // JSONException even though only the operator path uses it.
                int user_id = jsonItem.getInt("user_id");
                if (!is_planner) {
                    // The boolean tells the parser whether this item belongs to the logged-in
                    // user.
                    webappdata_parser.updateTablesFromWebServiceValues(jsonItem,
                            HRWebApplication.HUT, user_id == current_user_id, "SCHEDAPP", errInfo);
                    if (!errInfo.isAllOk()) {
                        return;
                    }
                }

                // Must be set on each row because fromWebServiceValues does not assign is_planner.
                tmpPlanDaoShift.setIsPlanner(is_planner);
                tmpPlanDaoShift.fromWebServiceValues(ws_version, jsonItem);
                tmpPlanDaoShift.doReplace(errInfo);
            }
        }
    }

    /**
     * Removes operator rows (is_planner = 0) whose date falls within the range, both ends
     * included, and whose sync_stamp is below the current sync level, so rows written under the
     * current stamp are kept; returns the number of rows deleted. DbStatement bind positions start
     * at 1.
     */
    public static int deleteOperatorOldData(IHRDateRange dateRange, DbSyncContext data_sync_stamp, errorInfo errInfo) {
        String tableName = HRPlanningDaoShift.getTableNameSTATIC();

        DbStatement dbStatement = DbContext.get().createStatement();
        dbStatement.setSqlString("delete from " + tableName + " where " +
                "item_date between ? and ? and is_planner = 0 and sync_stamp < ?");
        dbStatement.bind(dateRange.getStartDate(), 1, errInfo);
        dbStatement.bind(dateRange.getEndDate(), 2, errInfo);
        dbStatement.bind(data_sync_stamp.getSyncLevel(errInfo), 3, errInfo);

        int deleted_count = dbStatement.executeUpdateDelete(errInfo);
        return deleted_count;
    }

    /**
     * Same cleanup for planner rows (is_planner = 1), limited to one planning group identified by
     * plan_company_id and schd_group_id.
     */
    public static int deletePlannerOldData(IHRDateRange dateRange, IHRSchdGroupIdent planningGroup, DbSyncContext data_sync_stamp, errorInfo errInfo) {
        String tableName = HRPlanningDaoShift.getTableNameSTATIC();

        DbStatement dbStatement = DbContext.get().createStatement();
        dbStatement.setSqlString("delete from " + tableName + " where " +
                "plan_company_id = ? and schd_group_id = ? and item_date between ? and ? and is_planner = 1 and sync_stamp < ?");
        dbStatement.bind(planningGroup.getCompanyId(), 1, errInfo);
        dbStatement.bind(planningGroup.getSchdGroupId(), 2, errInfo);
        dbStatement.bind(dateRange.getStartDate(), 3, errInfo);
        dbStatement.bind(dateRange.getEndDate(), 4, errInfo);
        dbStatement.bind(data_sync_stamp.getSyncLevel(errInfo), 5, errInfo);
        int deleted_count = dbStatement.executeUpdateDelete(errInfo);
        return deleted_count;
    }

    /**
     * Cursor-style iteration: the first call on a fresh container builds the query, binds the
     * employee and range (DbQuery positions start at 0) and opens it; every call, including the
     * first, then loads the next row into this object. Rows come in date order, then by
     * shift_start; false means no more rows or an error.
     */
    public boolean iterateByRange(DbIteratorContainer flag, IHREmpIdent empIdent, IHRDateRange dateRange, errorInfo errInfo) {
        boolean result = false;

        if (!flag.isInitialized()) {
            String query = getSelectStringSTATIC();
            query += " where company_id = ? and emp_id =? and item_date between ? and ? order by item_date, shift_start";
            flag.setQryString(query);

            DbQuery dbQuery = flag.getStmtIterate();
            dbQuery.setParameter(empIdent.getCompanyId(), 0)
                   .setParameter(empIdent.getEmpId(), 1)
                   .setParameter(dateRange.getStartDate(), 2)
                   .setParameter(dateRange.getEndDate(), 3);
            dbQuery.open(errInfo);
        }

        if (errInfo.isAllOk()) {
            result = iterateOnSelf(flag, errInfo);
        }
        return result;
    }

    /**
     * Estrae il prossimo turno dopo il parametro item_date tralasciando i turni di solo riposo senza attività
     *
     * @return il prossimo turno
     */
    public static HRPlanningDaoShift getNextNotRestShift(IHREmpIdent empIdent, IHRDate item_date, errorInfo errInfo) {
        // A row counts as not rest when both shift times or both overtime times are non-zero; the
        // date comparison is strict, so shifts on item_date itself are excluded. The earliest
        // match wins, by date and then shift_start. Returns null when nothing matches or on error,
        // and the select is closed in both cases.
        DbSelect dbSelect = null;
        HRPlanningDaoShift result = null;

        String selectStr = getSelectStringSTATIC();
        dbSelect = DbContext.get().createSelect();
        dbSelect.setSqlString(selectStr + " where company_id = ? and emp_id = ? and item_date > ? and " +
                "( (shift_start <> 0 and shift_end <> 0) or  (overtime_start <> 0 and overtime_end <> 0))" +
                " order by item_date asc, shift_start asc limit 1");
        dbSelect.setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1)
                .setParameter(item_date, 2);

        boolean hasNext = dbSelect.select(errInfo);
        if (hasNext && errInfo.isAllOk()) {
            result = new HRPlanningDaoShift();
            result.getDbValues(dbSelect);
        }
        dbSelect.close(errInfo);
        return result;
    }

    /**
     * Estrae dal DB il precedente turno prima del parametro item_date tralasciando i turni di solo riposo senza attività
     *
     * @return il precedente turno
     */
    public static HRPlanningDaoShift getBeforeNotRestShift(IHREmpIdent empIdent, IHRDate item_date, errorInfo errInfo) {
        // Mirror of getNextNotRestShift: strictly before item_date, latest date first, and on the
        // same date the row with the latest shift_end.
        DbSelect dbSelect = null;
        HRPlanningDaoShift result = null;

        String selectStr = getSelectStringSTATIC();
        dbSelect = DbContext.get().createSelect();
        dbSelect.setSqlString(selectStr + " where company_id = ? and emp_id = ? and item_date < ? and " +
                "( (shift_start <> 0 and shift_end <> 0) or  (overtime_start <> 0 and overtime_end <> 0))" +
                " order by item_date desc, shift_end desc limit 1");
        dbSelect.setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1)
                .setParameter(item_date, 2);
        boolean hasBefore = dbSelect.select(errInfo);
        if (hasBefore && errInfo.isAllOk()) {
            result = new HRPlanningDaoShift();
            result.getDbValues(dbSelect);
        }
        dbSelect.close(errInfo);
        return result;
    }

    /**
     * Overtime rows can never be changed, whatever allow_change says.
     */
    public boolean canChange() {
        return (!isOvertime() && getAllowChange());
    }

    /**
     * A row is a shift when shift_id is non-empty; a row with only an overtime reason is overtime
     * and not a shift.
     */
    public boolean isShift() {
        return !(shift_id.isEmpty());
    }

    public boolean isOvertime() {
        return !(overtime_hr_reason_id.isEmpty());
    }

    @Override
    public String getShiftDescription(Context context) {
        return description;
    }

    @Override
    public String getShiftStampsCaption(int max_lenght, Context context) {
        return HRStampPair.getStringUI(this.getStampPairs(), max_lenght, context);
    }

    @Override
    public boolean isRestShift() {
        // Example: shift_id "M", no overtime reason, zero duration gives a rest shift; the same
        // row with an overtime reason is not a rest shift.
        return isShift() && !isOvertime() && duration.isZero();
    }

    /**
     * Working shifts return the stored duration; otherwise overtime rows return the span of the
     * overtime pair, for example 18:00 to 20:00 gives two hours, and anything else gives zero. A
     * shift row with an overtime reason and zero duration is not a rest shift, so it returns the
     * zero duration and not the overtime span.
     */
    public IHRInterval getPlanningDuration() {
        return isShift() && !isRestShift() ? duration
             : (isOvertime() ? (new HRStampPair(overtime_start, overtime_end)).getDuration() : HRInterval.zero());
    }

    /**
     * Uses the same choice as getPlanningDuration: shift start for working shifts, overtime start
     * for other overtime rows, zero otherwise.
     */
    public IHRSpecializedTime getPlanningStartTime() {
        return isShift() && !isRestShift() ? shift_start
             : (isOvertime() ? overtime_start : HRSpecializedTime.zero());
    }

    public IHRSpecializedTime getPlanningEndTime() {
        return isShift() && !isRestShift() ? shift_end
             : (isOvertime() ? overtime_end : HRSpecializedTime.zero());
    }

    /**
     * Resolves the chosen planning time against item_date to get a full date-time.
     */
    public IHRDateTime StartDateTime() {
        return this.getPlanningStartTime().getDateTime(item_date);
    }

    public IHRDateTime EndDateTime() {
        return this.getPlanningEndTime().getDateTime(item_date);
    }

    public IHRDateTime BreakStartDateTime() {
        // Returns a zero date-time unless a break pair exists, which also needs a planning pair.
        return this.hasBreakStampPair() ? break_start.getDateTime(item_date) : HRDateTime.zero() ;
    }

    public IHRDateTime BreakEndDateTime() {
        return this.hasBreakStampPair() ? break_end.getDateTime(item_date) : HRDateTime.zero();
    }

    public int getColor(Context context) {
        // Parses the stored colour string, with the planning_event_default resource colour passed
        // as the default value.
        return StringUtilities.getColorFromString(color_2, ContextCompat.getColor(context, R.color.planning_event_default));
    }

    public boolean hasPlanningStampPair() {
        // True for working shifts unless both shift_start and shift_end are zero; a row where only
        // one of the two is zero still counts as having a pair.
        return !isRestShift() && isShift() && (! (this.getShiftStart().isZero() &&
                                                  this.getShiftEnd().isZero()));
    }

    /**
     * The break pair only counts when a planning pair exists, and is rejected only when both break
     * times are zero.
     */
    public boolean hasBreakStampPair() {
        return this.hasPlanningStampPair() && !(this.getBreakStart().isZero() &&
                                                this.getBreakEnd().isZero());

    }

    /**
     * Overtime needs a non-empty overtime reason and at least one non-zero overtime time,
     * independent of the shift.
     */
    public boolean hasOvertimeStampPair() {
        return isOvertime() && !(this.getOvertimeStart().isZero() &&
                                 this.getOvertimeEnd().isZero());
    }

    /**
     * A break splits the shift into two pairs: shift 08:00 to 17:00 with break 12:00 to 13:00
     * gives 08:00 to 12:00 and 13:00 to 17:00. Any overtime pair is appended after the shift
     * pairs, so the list holds zero to three pairs.
     */
    @Override
    public List<IHRStampPair> getStampPairs() {
        List<IHRStampPair> stampPairs = new ArrayList<>();
        if (this.hasPlanningStampPair()) {
            if (this.hasBreakStampPair()) {
                stampPairs.add(new HRStampPair(this.getShiftStart(), this.getBreakStart()));
                stampPairs.add(new HRStampPair(this.getBreakEnd(), this.getShiftEnd()));
            } else {
                stampPairs.add(new HRStampPair(this.getShiftStart(), this.getShiftEnd()));
            }
        }

        if(this.hasOvertimeStampPair()) {
            stampPairs.add(new HRStampPair(this.getOvertimeStart(), this.getOvertimeEnd()));
        }

        return stampPairs;
    }

    /**
     * Uses a local errorInfo that is dropped afterwards, so the caller gets no report of lookup
     * failures.
     */
    public void fillCalculatedFields() {
        errorInfo errInfo = new errorInfo();
        doLoadData(errInfo);
    }
    /**
     * Eagerly reloads subject info, group and tasks, replacing cached values; each step runs only
     * if the previous ones left errInfo clean. If the employee is not found, sbjInfo keeps its
     * previous value; unlike getTasks, the task key is built from row_uuid and is_planner.
     */
    public void doLoadData(errorInfo errInfo) {
        HREmployee emp = new HREmployee();
        emp.emptyValues();
        emp.setCompanyId(company_id);
        emp.setEmpId(emp_id);
        if (emp.getByPrimaryKey(errInfo) && errInfo.isAllOk()) {
            sbjInfo = new HRSbjInfo(emp.getHRSbjIdent());
        }
        if (errInfo.isAllOk()) {
            HRSchdGroupHUT newGR = new HRSchdGroupHUT();
            newGR.emptyValues();
            newGR.setCompanyId(plan_company_id);
            newGR.setSchdGroupId(schd_group_id);
            if (newGR.getByPrimaryKey(errInfo) && errInfo.isAllOk()) {
                schdGroupHUT = newGR;
            }
        }
        if (errInfo.isAllOk()) {
            tasks = new ArrayList<>();
            HRPlanningDaoShiftTask task = new HRPlanningDaoShiftTask();
            task.setRowUuid(row_uuid);
            task.setIsPlanner(is_planner);
            while ((task = (HRPlanningDaoShiftTask) task.iterateOnNew(errInfo)) != null && errInfo.isAllOk()) {
                tasks.add(task);
            }
        }
    }


    /**
     * Builds an unsaved row from a shift template: no planning group, no overtime reason or times,
     * not remote, not changeable and a zero checksum. row_uuid and is_planner keep whatever
     * emptyValues set, so the other overload is used when a key is needed.
     */
    public static HRPlanningDaoShift factoryFromShift(HRShiftHUT shift, IHRDate item_date, IHREmpIdent empIdent) {
        HRPlanningDaoShift newObj = new HRPlanningDaoShift();
        newObj.emptyValues();

        newObj.item_date = item_date;
        newObj.company_id = empIdent.getCompanyId();
        newObj.emp_id = empIdent.getEmpId();
        newObj.plan_company_id = "";
        newObj.schd_group_id = "";
        newObj.shift_id = shift.getShiftId();
        newObj.overtime_hr_reason_id = "";
        newObj.description = shift.getDescription();
        newObj.short_desc = shift.getShortDesc();
        newObj.color_2 = shift.getColor();
        newObj.shift_start = shift.getShiftStart();
        newObj.shift_end = shift.getShiftEnd();
        newObj.break_start = shift.getBreakStart();
        newObj.break_end = shift.getBreakEnd();
        newObj.overtime_start = HRSpecializedTime.zero();
        newObj.overtime_end = HRSpecializedTime.zero();
        newObj.is_remote = false;
        newObj.duration = shift.getDuration();
        newObj.allow_change = false;
        newObj.server_crc = 0;

        return newObj;
    }

    /**
     * Same as the template factory, then sets the row key and the planner flag.
     */
    public static HRPlanningDaoShift factoryFromShift(String row_uuid, boolean is_planner, HRShiftHUT shift, IHRDate item_date, IHREmpIdent empIdent) {
        HRPlanningDaoShift newObj = factoryFromShift(shift, item_date, empIdent);
        newObj.setRowUuid(row_uuid);
        newObj.setIsPlanner(is_planner);
        return newObj;
    }

    /**
     * Protobuf counterpart of fromWebServiceValues: every string is trimmed, the notes fields are
     * also filled, and times before year 2010 become zero. is_planner is not set here.
     */
    public void fromProto(HutPlanningShift.ShiftPlanCalendarData protoData) {
        row_uuid = protoData.getRowUuid().trim();
        item_date = ProtobufConverters.parse(protoData.getDate());
        company_id = protoData.getEmployee().getCompanyId().trim();
        emp_id = protoData.getEmployee().getEmployeeId().trim();
        plan_company_id = protoData.getGroup().getCompanyId().trim();
        schd_group_id = protoData.getGroup().getGroupId().trim();
        shift_id = protoData.getShift().getShiftId().trim();
        overtime_hr_reason_id = protoData.getOvertimeId().trim();
        description = protoData.getDescription().trim();
        short_desc = protoData.getShortDesc().trim();
        operator_notes = protoData.getOperatorNotes().trim();
        shift_notes = protoData.getShiftNotes().trim();
        color_2 = HRProtobufConverters.parseColorHex(protoData.getColor().trim());
        IHRDateTime timeDate;
        timeDate = ProtobufConverters.parse(protoData.getShiftStart());
        if (timeDate.getYear() < 2010) {
            shift_start = HRSpecializedTime.zero();
        } else {
            shift_start = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        timeDate = ProtobufConverters.parse(protoData.getShiftEnd());
        if (timeDate.getYear() < 2010) {
            shift_end = HRSpecializedTime.zero();
        } else {
            shift_end = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        timeDate = ProtobufConverters.parse(protoData.getBreakStart());
        if (timeDate.getYear() < 2010) {
            break_start = HRSpecializedTime.zero();
        } else {
            break_start = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        timeDate = ProtobufConverters.parse(protoData.getBreakEnd());
        if (timeDate.getYear() < 2010) {
            break_end = HRSpecializedTime.zero();
        } else {
            break_end = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        timeDate = ProtobufConverters.parse(protoData.getOvertimeStart());
        if (timeDate.getYear() < 2010) {
            overtime_start = HRSpecializedTime.zero();
        } else {
            overtime_start = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        timeDate = ProtobufConverters.parse(protoData.getOvertimeEnd());
        if (timeDate.getYear() < 2010) {
            overtime_end = HRSpecializedTime.zero();
        } else {
            overtime_end = HRSpecializedTime.buildFromHRDateTime(timeDate, item_date);
        }
        is_remote = protoData.getIsRemote();
        duration = HRInterval.buildFromWebService_Minutes(protoData.getDuration());
        allow_change = protoData.getAllowChange();
        // The checksum arrives as a hex string, as in the JSON key method.
        server_crc = ProtobufConverters.parseCrcHex(protoData.getCrc().trim());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof HRPlanningDaoShift &&
                row_uuid.equals(((HRPlanningDaoShift) obj).row_uuid));
    }

    @Override
    public String getFilterTarget() {
        return this.description;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return this.description;
    }

    /**
     * Items have no description or subtitle: these return null and the matching has methods return
     * false.
     */
    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

}
