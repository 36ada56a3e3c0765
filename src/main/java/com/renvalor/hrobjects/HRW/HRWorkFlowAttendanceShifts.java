/*
 * Holds one employee's planned attendance shift for one date and serves it as an IHRDayShift. A
 * row is filled from a web-service JSON item or from a protobuf timecard payload, or it is loaded
 * from the database left-joined with the matching employee shift row. When has_stamps_forced is
 * true, durations, stamp pairs and rest-day checks come from the four planned start/end pairs on
 * the row itself; otherwise they are delegated to the joined shift. loadByRange and loadByDateSet
 * build their SQL through getQueryText and bind parameters in placeholder order, and list reads
 * both tables' columns out of each result row. customSyncTable deletes rows left stale after a
 * sync, and processProtoArray writes incoming changes one item at a time.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.TandA.IHRAttendanceShiftProvider;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStamp;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dao.HRWorkFlowAttendanceShiftsDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;

/**
 * Combines the DAO columns of the attendance-shift table with the day-shift and shift-provider
 * interfaces, so one instance is both a stored row and the provider that loads rows.
 */
@SuppressWarnings("all")
public class HRWorkFlowAttendanceShifts extends HRWorkFlowAttendanceShiftsDAO implements IHRDayShift, IHRAttendanceShiftProvider {

    //Fill the object with the webservice values
    public void fromWebServiceValues(JSONObjectExt item) throws JSONException {
        // Each getString, getInt or getBoolean throws JSONException when its key is missing, and
        // fields are assigned in order, so a failure part way leaves the earlier fields already
        // overwritten.
        this.shift_id     = item.getString(JSON_shift_id);

        // Pair 1 start and end come from keys planned_hhmm_1 and planned_hhmm_2, pair 2 from
        // planned_hhmm_3 and planned_hhmm_4, and so on, as set by the JSON_ constants.
        this.start_time_1  = HRSpecializedTime.buildFromWebService(item.getInt(JSON_start_time_1));
        this.end_time_1    = HRSpecializedTime.buildFromWebService(item.getInt(JSON_end_time_1));

        this.start_time_2  = HRSpecializedTime.buildFromWebService(item.getInt(JSON_start_time_2));
        this.end_time_2    = HRSpecializedTime.buildFromWebService(item.getInt(JSON_end_time_2));

        this.start_time_3  = HRSpecializedTime.buildFromWebService(item.getInt(JSON_start_time_3));
        this.end_time_3    = HRSpecializedTime.buildFromWebService(item.getInt(JSON_end_time_3));

        this.start_time_4  = HRSpecializedTime.buildFromWebService(item.getInt(JSON_start_time_4));
        this.end_time_4    = HRSpecializedTime.buildFromWebService(item.getInt(JSON_end_time_4));

        // This flag decides whether the planned times above or the joined shift drive every timing
        // method below.
        this.has_stamps_forced = item.getBoolean(JSON_has_stamps_forced);
    }

    /**
     * Returns this subclass, so new rows created through the DAO carry the shift behaviour,
     * matching the cast applied to iterated rows in list.
     */
    @Override
    protected DbDao factoryNew() { return new HRWorkFlowAttendanceShifts(); }

    /**
     * The joined employee shift row; list sets it to null when the left join found no shift for
     * this row's shift_id.
     */
    protected HREmployeeShiftHRW shift = null;

    /**
     * Builds a new identifier from the row's company_id and emp_id on each call.
     */
    public IHREmpIdent getHREmpIdent() { return new HREmpIdent(this.company_id, this.emp_id); }

    /*
        static methods
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    // loadByRange
    // Load the planned attendances shifts for the given date range
    //-----------------------------------------------------------------------------------------------------------------------------
    public static List<HRWorkFlowAttendanceShifts> loadByRange(IHREmpIdent fEmployee, IHRDateRange fDateRange, errorInfo retval){
        // A fresh container is used per call, and the query is prepared and opened only when the
        // container reports it is not yet initialized.
        DbIteratorContainer srcIterator = new DbIteratorContainer();
        if (!srcIterator.isInitialized()) {
            srcIterator.setQryString(getQueryText(fDateRange, null));
            DbQuery srcQry = srcIterator.getStmtIterate();
            // Indexes 0 to 3 follow the placeholders in getQueryText: company, employee, then the
            // two bounds of the between clause.
            srcQry.setParameter(fEmployee.getCompanyId(), 0)
                    .setParameter(fEmployee.getEmpId(), 1)
                    .setParameter(fDateRange.getStartDate(), 2)
                    .setParameter(fDateRange.getEndDate(), 3);
            // Open errors land in retval, and list then stops before reading any row and returns
            // null.
            srcQry.open(retval);
        }

        return list(srcIterator, retval);
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    // loadByDateSet
    // Load the planned attendances shifts for the given date set
    //-----------------------------------------------------------------------------------------------------------------------------
    public static List<HRWorkFlowAttendanceShifts> loadByDateSet(IHREmpIdent fEmployee, TreeSet<IHRDate> fDateSet, errorInfo retval) {
        // If fDateSet is empty, getQueryText adds no date filter and every date stored for the
        // employee is loaded.
        DbIteratorContainer srcIterator = new DbIteratorContainer();
        if (!srcIterator.isInitialized()) {
            srcIterator.setQryString(getQueryText(null, fDateSet));
            DbQuery srcQry = srcIterator.getStmtIterate();
            srcQry.setParameter(fEmployee.getCompanyId(), 0).setParameter(fEmployee.getEmpId(), 1);
            // Date parameters start after company and employee; for three dates the query holds in
            // (?,?,?) bound at indexes 2, 3 and 4, in the set's ascending order.
            int idx = 2;
            for (IHRDate date : fDateSet) {
                srcQry.setParameter(date, idx++);
            }
            srcQry.open(retval);
        }

        return list(srcIterator, retval);
    }

    /**
     * A non-empty dateSet takes precedence over dateRange; with neither, only company and employee
     * filter the rows.
     */
    private static String getQueryText(IHRDateRange dateRange, TreeSet<IHRDate> dateSet) {
        StringBuilder qry = new StringBuilder();
        qry.append("select a.*, ");
        // The shift columns must follow all attendance columns, because list reads them starting
        // at this table's field count.
        qry.append("b.*");
        qry.append(" from ");
        qry.append(getTableNameSTATIC());
        qry.append(" a");
        qry.append(" left join ");
        qry.append(HREmployeeShiftHRW.getTableNameSTATIC());
        // A left join keeps attendance rows that have no matching shift, and their shift columns
        // come back null.
        qry.append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id and a.shift_id = b.shift_id");
        qry.append(" where a.company_id = ? and a.emp_id = ? ");
        if (dateSet != null && dateSet.size() > 0) {
            qry.append(" and a.item_date in (");
            qry.append(StringUtilities.join(",", Collections.nCopies(dateSet.size(), "?")));
            qry.append(")");
        } else if (dateRange != null) {
            qry.append(" and a.item_date between ? and ? ");
        }
        qry.append(" order by a.item_date");
        return qry.toString();
    }

    /**
     * Reads every remaining row into a new object, attaching the joined shift when one is present.
     */
    private static List<HRWorkFlowAttendanceShifts> list(DbIteratorContainer source, errorInfo retval) {
        List<HRWorkFlowAttendanceShifts> result = new ArrayList<>();
        HRWorkFlowAttendanceShifts fld = new HRWorkFlowAttendanceShifts();
        do {
            // Checked before each fetch, so an error from the open or from a previous row ends the
            // loop.
            if (!retval.isAllOk()) break;

            // A null result marks the end of the rows.
            fld = (HRWorkFlowAttendanceShifts) fld.iterateOnNew(source, retval);
            if (fld == null) break;

            DbQuery srcQry = source.getStmtIterate();
            // The first joined column sits right after the attendance columns; an empty value
            // there means the join had no match.
            int idx = getFieldCountSTATIC();
            String shift_id = srcQry.getValue(idx, "");
            if (!StringUtilities.isEmpty(shift_id)) {
                fld.shift = new HREmployeeShiftHRW();
                fld.shift.getDbValues(srcQry, idx); //NB SHIFT FIELDS ARE AFTER ATTENDANCE SHIFTS FIELDS
            } else {
                fld.shift = null;
            }

            result.add(fld);
        } while (true);

        // On any error the partly built list is discarded and null is returned.
        return retval.isAllOk() ? result : null;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    // customSyncTable
    // Purge the HRW workflow attendance shifts for the user
    //-----------------------------------------------------------------------------------------------------------------------------
    public static int customSyncTable(IHRWorkflowGroupIdent workflowGroup, IHRDateRange dateRange, int userId, DbSyncContext context, errorInfo retval) {
        // Purge the HRW workflow attendance shifts for the user
        DbStatement dmlCommand = DbSelector.get().createStatement();
        // Deletes rows in the date range for employees who belong to the given workflow group
        // managed by userId, with both memberships valid today, excluding the employee whose
        // subject is that same user, and only when sync_stamp is below the context's sync level,
        // so rows stamped during the current sync survive. The subquery refers to the outer table
        // by its full name because the delete target has no alias.
        String qry = " delete from " + getTableNameSTATIC() + "\n" +
                "where item_date between ? and ? \n" +
                "and exists ( select 1\n" +
                "  from " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " e\n" +
                "  join " + HREmployeeWorkflowGroups.getTableNameSTATIC() + " f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n" +
                "  where f.company_id = " + getTableNameSTATIC() + ".company_id and f.emp_id = " + getTableNameSTATIC() + ".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n" +
                "  and f.wf_module_id = ? \n" +
                "  and f.process_id = ? \n" +
                "  and f.group_id = ? \n" +
                "  and not exists( select 1\n" +
                "  from employees emp\n" +
                "  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" +
                "  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" +
                "  )\n" +
                " ) \n" +
                "and sync_stamp < ?";

        dmlCommand.setSqlString(qry);;
        // DbStatement binds are numbered from 1, unlike the 0-based setParameter used in the
        // loaders; the four today values check e's end and start dates, then f's.
        dmlCommand.bind(dateRange.getStartDate(), 1, retval)
                .bind(dateRange.getEndDate(), 2, retval)
                .bind(userId, 3, retval)
                .bind(HRDate.today(), 4 ,retval)
                .bind(HRDate.today(), 5, retval)
                .bind(HRDate.today(), 6, retval)
                .bind(HRDate.today(), 7, retval)
                .bind(workflowGroup.getWorkflowModuleId().getHRcode(), 8, retval)
                .bind(workflowGroup.getProcessId(), 9, retval)
                .bind(workflowGroup.getGroupId(),10, retval)
                .bind(context.getSyncLevel(retval), 11, retval);
        // Returns the number of rows deleted.
        int purged = dmlCommand.executeUpdateDelete(retval);
        return purged;
    }

    /*
      JSON readers
     */
    public static final String JSON_ARRAY = "shifts";
    public static final String JSON_shift_id = "shift_id";
    /**
     * Start times map to the odd-numbered planned keys and end times to the even ones, so pair n
     * uses keys 2n-1 and 2n.
     */
    public static final String JSON_start_time_1 = "planned_hhmm_1";
    public static final String JSON_start_time_2 = "planned_hhmm_3";
    public static final String JSON_start_time_3 = "planned_hhmm_5";
    public static final String JSON_start_time_4 = "planned_hhmm_7";
    public static final String JSON_end_time_1 = "planned_hhmm_2";
    public static final String JSON_end_time_2 = "planned_hhmm_4";
    public static final String JSON_end_time_3 = "planned_hhmm_6";
    public static final String JSON_end_time_4 = "planned_hhmm_8";
    public static final String JSON_has_stamps_forced = "has_stamps_forced";

    /*
        IHRAttendanceShiftProvider and IHRDayShift methods
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    // getAttendanceShifts
    // get the attendance shifts for the given dates
    //-----------------------------------------------------------------------------------------------------------------------------
    @Override
    public Map<IHRDate, IHRDayShift> getAttendanceShifts(IHREmpIdent employee, TreeSet<IHRDate> dateSet, errorInfo retval) {
        // Keyed by item date; when several rows share a date, the first one loaded is kept.
        Map<IHRDate, IHRDayShift> result = new HashMap<>();

        List<HRWorkFlowAttendanceShifts> shifts = HRWorkFlowAttendanceShifts.loadByDateSet(employee, dateSet, retval);
        if (retval.isAllOk()) {
            for (HRWorkFlowAttendanceShifts shift : shifts) {
                if (!result.containsKey(shift.getItemDate())) {
                    result.put(shift.getItemDate(), shift);
                }
            }
        }

        // Null on error, so callers check retval before using the map.
        return retval.isAllOk() ? result : null;
    }

    @Override
    public IHRInterval getDuration() {
        // Without forced times, a row lacking a joined shift counts as zero duration.
        if (!has_stamps_forced) {
            return shift != null ? shift.getDuration() : HRInterval.zero();
        } else {
            // With forced times, the duration is the total of the pairs built by getStampPairs.
            return HRStampPair.getStampPairsDuration(getStampPairs());
        }
    }

    @Override
    public List<IHRStampPair> getStampPairs() {
        List<IHRStampPair> stamps;
        // A row without a joined shift and without forced times yields an empty list.
        if (!has_stamps_forced) {
            stamps = shift != null ? shift.getStampPairs() : new ArrayList<IHRStampPair>();
        }  else {
            stamps = new ArrayList<>();
            // A pair is kept when either end is non-zero, so start 0 with a non-zero end still
            // forms a pair; only a pair with both ends zero is skipped.
            if (!start_time_1.isZero() || !end_time_1.isZero())
                stamps.add(new HRStampPair(start_time_1, end_time_1));
            if (!start_time_2.isZero() || !end_time_2.isZero())
                stamps.add(new HRStampPair(start_time_2, end_time_2));
            if (!start_time_3.isZero() || !end_time_3.isZero())
                stamps.add(new HRStampPair(start_time_3, end_time_3));
            if (!start_time_4.isZero() || !end_time_4.isZero())
                stamps.add(new HRStampPair(start_time_4, end_time_4));
        }

        return stamps;
    }

    @Override
    public String getShiftDescription(Context context) {
        // An empty description when no shift was joined.
        return shift != null ? shift.getShiftDescription(context) : "";
    }

    @Override
    public String getShiftStampsCaption(int stampPairWidth, Context context) {
        // A rest shift shows the localized rest label instead of formatted stamp pairs.
        return this.isRestShift() ? context.getResources().getString(R.string.is_rest_shift) : HRStampPair.getStringUI(this.getStampPairs(), stampPairWidth, context);
    }

    @Override
    public boolean isRestShift() {
        if (!has_stamps_forced) {
            return shift != null ? shift.isRestShift() : false;
        }  else {
            // A forced row is a rest shift exactly when all eight planned times are zero, which is
            // also when getStampPairs returns an empty list.
            return start_time_1.isZero() && end_time_1.isZero() &&
                start_time_2.isZero() && end_time_2.isZero() &&
                start_time_3.isZero() && end_time_3.isZero() &&
                start_time_4.isZero() && end_time_4.isZero();
        }
    }

    public List<IHRStamp> getStamps() {
        // Turns the current stamp pairs into individual stamps dated on this row's item_date.
        return HRStamp.buildFromStampPairs(this.getStampPairs(), this.item_date);
    }

    /**
     * Reuses this instance for each item: values are cleared, the key is set, and any stored row
     * is loaded, so a replace keeps stored fields the payload does not carry. Statuses other than
     * deleted, updated and inserted leave the table untouched, and an error from one item stops
     * the loop at the next iteration.
     */
    public void processProtoArray(List<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceShift> array, DbSyncContext syncContext, errorInfo SQLException) {
        for (HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceShift item : array) {
            if (!SQLException.isAllOk()) { break; }

            emptyValues();
            setKeyFromProto(item.getKey());
            getByPrimaryKey(SQLException);
            if (!SQLException.isAllOk()) {
                break;
            }

            switch (item.getStatus()) {
                case RecordStatusDeleted:
                    // Deleted records are kept with sync stamp -1 rather than removed.
                    setSyncStamp(-1);
                    doReplace(SQLException);
                    SQLException.isAllOk();
                    break;
                case RecordStatusUpdated:
                case RecordStatusInserted:
                    // Payload data is applied over the loaded row, and the sync stamp comes from
                    // the context before the row is written.
                    setDataFromProto(item.getData());
                    syncContext.setSyncStamp(this);
                    doReplace(SQLException);
                    SQLException.isAllOk();
                    break;
            }
        }
    }

    private void setKeyFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceShift.Key keyProto) {
        setEmployeeFromProto(keyProto.getEmployee());
        // item_date comes from the key's reference date, completing the primary key with company
        // and employee.
        item_date = ProtobufConverters.parse(keyProto.getRefDate());
    }

    private void setEmployeeFromProto(HrEmployee.HREmployeeIdent employeeIdentProto) {
        // Identifiers are trimmed so padded values in the payload become the same key as the
        // stored trimmed values.
        company_id = employeeIdentProto.getCompanyId().trim();
        emp_id = employeeIdentProto.getEmployeeId().trim();
    }

    private void setDataFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceShift.Data dataProto) {
        shift_id = dataProto.getShiftId().trim();
        // The payload's has-planned-times flag becomes has_stamps_forced, choosing between planned
        // times and the joined shift.
        has_stamps_forced = dataProto.getHasPlannedTimes();
        start_time_1 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedStartTime1());
        end_time_1 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedEndTime1());
        start_time_2 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedStartTime2());
        end_time_2 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedEndTime2());
        start_time_3 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedStartTime3());
        end_time_3 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedEndTime3());
        start_time_4 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedStartTime4());
        end_time_4 = HRProtobufConverters.parse(dataProto.getPlannedTimes().getPlannedEndTime4());
        // presgrp_id and plantb_id are filled only from protobuf; fromWebServiceValues does not
        // set them.
        presgrp_id = dataProto.getPresgrpId().trim();
        plantb_id = dataProto.getPlantbId().trim();
    }
}
