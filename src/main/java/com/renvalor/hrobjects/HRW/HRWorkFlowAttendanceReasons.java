/*
 * Extends the workflow attendance reason DAO with the text of its linked employee reason, two JSON
 * readers for differently shaped web-service payloads, a range-based sync delete and a range
 * loader. loadByRange joins each attendance row with its employee reason row and keeps that reason
 * in the reason field, which getDescription reads; objects filled only from JSON have no such
 * reason attached.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;

import org.json.JSONException;

public class HRWorkFlowAttendanceReasons extends HRWorkflowAttendanceReason {

    @Override
    protected DbDao factoryNew() {
        return new HRWorkFlowAttendanceReasons();
    }

    public String getDescription() {
        // Returns an empty string when no reason is attached, for example on objects filled from
        // JSON rather than by loadByRange.
        return reason != null ? reason.getDescription(): "" ;
    }

    //region JSON_GTL READ
    public static final String JSON_ARRAY  = "justifications";
    public static final String JSON_item_date = "day";
    public static final String JSON_start_time = "hourstart";
    public static final String JSON_end_time = "hourend";
    public static final String JSON_item_value = "hourqta";									//[float]
    public static final String JSON_hr_reason_id = "code";

    /**
     * Times arrive as integers and go through buildFromWebService. This reader sets neither
     * hr_reason_group_id nor the format, so those keep their previous values.
     */
    public void fromWebServiceValuesGTL(JSONObjectExt jobj) throws JSONException {

        item_date = jobj.getHRDate(JSON_item_date);
        start_time = HRSpecializedTime.buildFromWebService(jobj.getInt(JSON_start_time));
        end_time = HRSpecializedTime.buildFromWebService(jobj.getInt(JSON_end_time));
        item_value = jobj.getFloat(JSON_item_value);
        hr_reason_id = jobj.getString(JSON_hr_reason_id);
    }
    //endregion

    //region JSON_HRW READ
    public static final String JSON_start_time_HRW = "time_start";                              //[Time]
    public static final String JSON_end_time_HRW = "time_end";                                  //[Time]
    public static final String JSON_hr_reason_id_HRW = "reason_id";
    public static final String JSON_hr_reason_group_id_HRW = "reason_group_id";                 //[int]
    public static final String JSON_item_value_HRW = "duration";                                //[float]
    public static final String JSON_is_pre_not_HRW = "is_pre_not";                              //[boolean]
    public static final String JSON_is_post_not_HRW = "is_post_not";                            //[boolean]
    public static final String JSON_format_HRW = "format";                                      //[int]

    /**
     * The pair is built first so that handlePrePostNot can adjust both times from the two flags
     * before they are copied into start_time and end_time. Times are ISO 8601 strings and the
     * format is an integer code. Unlike the GTL reader, this one does not set item_date.
     */
    public void fromWebServiceValuesHRW(JSONObjectExt jobj) throws JSONException {

        IHRStampPair pair = new HRStampPair(
                HRSpecializedTime.buildFromWebServiceISO8601(jobj.getString(JSON_start_time_HRW)),
                HRSpecializedTime.buildFromWebServiceISO8601(jobj.getString(JSON_end_time_HRW))
        );
        pair.handlePrePostNot(jobj.getBoolean(JSON_is_pre_not_HRW), jobj.getBoolean(JSON_is_post_not_HRW));

        start_time = pair.getStartTime();
        end_time = pair.getEndTime();

        item_value = jobj.getFloat(JSON_item_value_HRW);
        setFormat(IHRInterval.Format.fromHRcodeHRW(jobj.getInt(JSON_format_HRW)));
        hr_reason_id = jobj.getString(JSON_hr_reason_id_HRW);
        hr_reason_group_id = jobj.getInt(JSON_hr_reason_group_id_HRW);
    }
    //endregion

    //region SYNC
    public static int customSyncTable(IHRDateRange dateRange, DbSyncContext syncContext, errorInfo PError) {
        // Deletes attendance reason rows dated in the range whose stamp is below the sync level.
        // Only rows whose employee reason has anomaly_type_value 0 and is_overtime 0 are deleted;
        // rows for other reasons are kept. Parameter order is start, end, then stamp, which
        // differs from the link table's query. Returns the deleted-row count.
        DbStatement stmt = DbSelector.get().createStatement();

        stmt.setSqlString(
                " delete from "
                        + getTableNameSTATIC()
                        + "\n" +
                        " where item_date between ? and ?  \n" +
                        " and sync_stamp < ?\n" +
                        " and exists ( \n" +
                        "       select 1 from "
                        + HREmployeeReason.getTableNameSTATIC()
                        + "\n" +
                        "       where "
                        + HREmployeeReason.getTableNameSTATIC()
                        + ".company_id = "
                        + getTableNameSTATIC()
                        + ".company_id \n" +
                        "       and "
                        + HREmployeeReason.getTableNameSTATIC()
                        + ".emp_id = "
                        + getTableNameSTATIC()
                        + ".emp_id \n" +
                        "       and "
                        + HREmployeeReason.getTableNameSTATIC()
                        + ".hr_reason_id = "
                        + getTableNameSTATIC()
                        + ".hr_reason_id \n" +
                        "       and "
                        + HREmployeeReason.getTableNameSTATIC()
                        + ".anomaly_type_value = 0\n" +
                        "       and "
                        + HREmployeeReason.getTableNameSTATIC()
                        + ".is_overtime = 0\n" +
                        ")"
        );
        stmt.bind(dateRange.getStartDate(), 1, PError)
            .bind(dateRange.getEndDate(), 2, PError)
            .bind(syncContext.getSyncLevel(PError), 3, PError);
        return stmt.executeUpdateDelete(PError);
    }
    //endregion

    //region LOAD
    public static ArrayList<HRWorkFlowAttendanceReasons> loadByRange(IHREmpIdent empIdent, IHRDateRange range, errorInfo PError) {
        ArrayList<HRWorkFlowAttendanceReasons> result = new ArrayList<>();
        DbIteratorContainer qry = new DbIteratorContainer();

        // a.* comes before b.*, so the attendance columns occupy the first positions of each row
        // and the reason columns follow. Rows come ordered by date, then by row_id.
        qry.setQryString("select a.*, b.* from "
                + getTableNameSTATIC()
                + " a join "
                + HREmployeeReason.getTableNameSTATIC()
                + " b on b.company_id = a.company_id"
                + " and b.emp_id = a.emp_id and b.hr_reason_id = a.hr_reason_id and anomaly_type_value = 0 and is_overtime = 0"
                + " where a.company_id = ? and a.emp_id = ? and a.item_date between ? and ?"
                + " order by a.item_date, a.row_id"
        );

        DbQuery stmt = qry.getStmtIterate();
        // Parameters here count from 0.
        stmt
                .setParameter(empIdent.getCompanyId(), 0)
                .setParameter(empIdent.getEmpId(), 1)
                .setParameter(range.getStartDate(), 2)
                .setParameter(range.getEndDate(), 3)
        ;
        stmt.open(PError);

        // If the query fails to open, an empty list is returned.
        if(!PError.isAllOk())
            return result;

        while(stmt.ReadNext(PError) == DbQuery.QueryStatus.Ready && PError.isAllOk()) {
            HRWorkFlowAttendanceReasons att = new HRWorkFlowAttendanceReasons();
            att.emptyValues();
            att.getDbValues(stmt, 0);

            // The inherited attendance field count is where the reason columns begin. With N
            // attendance columns, positions 0 to N-1 fill att and N onward fill reason, so this
            // count must equal the number of columns a.* returns.
            int offset = getFieldCountSTATIC();

            HREmployeeReasonHRW reason = new HREmployeeReasonHRW();
            reason.emptyValues();
            reason.getDbValues(stmt, offset);
            att.reason = reason;

            result.add(att);
        }

        // An error while reading discards the rows read so far, so the caller gets either every
        // matching row or none.
        if(!PError.isAllOk()) {
            result.clear();
        }

        return result;
    }
    //endregion
}
