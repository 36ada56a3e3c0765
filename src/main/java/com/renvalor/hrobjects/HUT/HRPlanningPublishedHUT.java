/*
 * Maps one row of the planning_published_hut table, keyed by company, scheduling group, start date
 * and end date, to a DAO that binds and reads its twelve columns in a fixed order. The three
 * publish flags for operators, attendance and timesheet are held as two boolean arrays: the
 * published status and the locally pending value. Each array is packed into a single int column as
 * a bitmask. Rows come in from web-service JSON or protobuf messages, where both arrays get the
 * same value and local_modified is reset to 0. A local call to setPublishedPending marks the row
 * with local_modified 2, which makes it appear in listPendingPlans and be sent back through
 * toWebServiceValues. customSyncTable removes rows in a group and date range that the current sync
 * did not refresh.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class maps the planning_published_hut table
 */
public class HRPlanningPublishedHUT extends DbSyncableDao {

    //// special methods

    public int getFieldCount() {
        // Always 12, matching the twelve columns bound in bindAllColumns and read in getDbValues.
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

    //// ** fields ** //////////////////////////////////////////////////////////

    // Constants

    // these are the indexes for getPublishedStatus and  getPublishedPending
    // the DB value of these fields is made adding 2^(index)
    public static final int PUBLISHED_OPERATORS = 0;
    public static final int PUBLISHED_ATTENDANCE = 1;
    public static final int PUBLISHED_TIMESHEET = 2;

    /**
     * The same key feeds both the status and the pending flag on input, and the pending flag on
     * output.
     */
    public static final String JSON_ARRAY = "published_plans";
    public static final String JSON_company_id = "plan_company_id";
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_publish_operators_status = "is_published_operators";
    public static final String JSON_publish_attendance_status = "is_published_attendance";
    public static final String JSON_publish_timesheet_status = "is_published_timesheet";

    /**
     * With SOURCE retention the annotation only documents the allowed indexes 0 to 2; nothing
     * checks them at run time, so any other value throws ArrayIndexOutOfBoundsException on the
     * flag arrays.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PublishType {}

    /** table columns */
    protected String company_id;
    protected String schd_group_id;
    protected IHRDate start_date;
    protected IHRDate end_date;
    /**
     * Both arrays have length 3, one slot per PUBLISHED_* index; the bitmask conversions take
     * their bit count from the array length.
     */
    protected boolean[] published_status = new boolean[3];
    protected boolean[] published_pending = new boolean[3];
    protected String trans_uuid;
    protected String infos;
    protected boolean has_warnings;
    protected boolean has_errors;
    /**
     * Seen values: -9 after emptyValues, 0 after loading from JSON or protobuf, and 2 after
     * setPublishedPending; listPendingPlans selects rows with a value above 0.
     */
    protected short local_modified;

    // sub-objects
    protected HRSchdGroupHUT schdGroupHUT;

    //// ** column access methods  ** //////////////////////////////////////////

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public String getSchdGroupId() {
        return schd_group_id;
    }

    public void setSchdGroupId(String schdGroupId) {
        this.schd_group_id = schdGroupId;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate startDate) {
        this.start_date = startDate;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate endDate) {
        this.end_date = endDate;
    }

    public boolean getPublishedStatus(@PublishType int pubType) {
        return published_status[pubType];
    }

    public void setPublishedStatus(@PublishType int pubType, boolean newValue) {
        this.published_status[pubType] = newValue;
    }

    public boolean getPublishedPending(@PublishType int pubType) {
        return published_pending[pubType];
    }

    /**
     * Marks the row as locally modified, so loaders that call this must set local_modified back
     * afterwards, as fromWebServiceValues and fromProto do.
     */
    public void setPublishedPending(@PublishType int pubType, boolean newValue) {
        this.published_pending[pubType] = newValue;
        this.local_modified = 2;
    }

    /**
     * True only when the requested value differs from the published one and the row carries the
     * local change mark; for example, status false, pending set to true, and local_modified 2
     * gives true, while a freshly loaded row (equal flags, 0) gives false.
     */
    public boolean isPending(@PublishType int pubType) {
        return getPublishedPending(pubType) != getPublishedStatus(pubType)
               && this.local_modified == 2;
    }

    public String getTransUuid() {
        return trans_uuid;
    }

    protected void setTransUuid(String transUuid) {
        this.trans_uuid = transUuid;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public boolean getHasWarnings() {
        return has_warnings;
    }

    public void setHasWarnings(boolean hasWarnings) {
        this.has_warnings = hasWarnings;
    }

    public boolean getHasErrors() {
        return has_errors;
    }

    public void setHasErrors(boolean hasErrors) {
        this.has_errors = hasErrors;
    }

    public short getLocalModified() {
        return local_modified;
    }

    public void setLocalModified(short newlocal_modified) {
        this.local_modified = newlocal_modified;
    }

    public HRSchdGroupHUT getSchdGroupHUT() {
        return schdGroupHUT;
    }

    //// ** database access methods ** /////////////////////////////////////////

    /** returns the SQL insert string */
    protected String getInsertString() {
        return getInsertStringSTATIC();
    }

    /** returns the SQL replace string */
    protected String getReplaceString() {
        return getReplaceStringSTATIC();
    }

    /** returns the SQL update string */
    protected String getUpdateString() {
        return getUpdateStringSTATIC();
    }

    /** sets the parameters of the current status in the statement */
    protected boolean bindAllColumns(DbStatement prepStatement, errorInfo err) {
        // Positions 1 to 12 follow the column order of the insert and replace statements; the flag
        // arrays are packed to ints first.
        prepStatement.bind(company_id, 1, err)
        .bind(schd_group_id, 2, err)
        .bind(start_date, 3, err)
        .bind(end_date, 4, err)
        .bind(getPublishedDBvalue(published_status), 5, err)
        .bind(getPublishedDBvalue(published_pending), 6, err)
        .bind(trans_uuid, 7, err)
        .bind(infos, 8, err)
        .bind(has_warnings, 9, err)
        .bind(has_errors, 10, err)
        .bind(local_modified, 11, err)
        .bind(sync_stamp, 12, err);
        return true;
    }

    /** returns the SQL select by primary key string */
    protected String getSelectByPrimaryKeyString() {
        return getSelectByPrimaryKeyStringSTATIC();
    }

    /** returns the SQL  delete by primary key string */
    protected String getDeleteString() {
        return getDeleteStringSTATIC();
    }

    /** sets the parameters of the current status in the prepare statement for the primary key querying */
    protected boolean bindStatementByPrimaryKey(DbStatement prepStatement, errorInfo err) {
        // The four primary key columns, in the order of the where clauses of the select, delete
        // and existence queries.
        prepStatement.bind(company_id, 1, err)
        .bind(schd_group_id, 2, err)
        .bind(start_date, 3, err)
        .bind(end_date, 4, err) ;        return true;
    }

    /** sets the parameters of the current status for the update statement (the "where" clause is the primary key) */
    protected boolean bindForFullUpdate(DbStatement prepStatement, errorInfo err) {
        // Non-key columns come first (1 to 8) for the set list, then the key columns (9 to 12) for
        // the where clause, matching getUpdateStringSTATIC.
        prepStatement.bind(getPublishedDBvalue(published_status), 1, err)
        .bind(getPublishedDBvalue(published_pending), 2, err)
        .bind(trans_uuid, 3, err)
        .bind(infos, 4, err)
        .bind(has_warnings, 5, err)
        .bind(has_errors, 6, err)
        .bind(local_modified, 7, err)
        .bind(sync_stamp, 8, err)
        .bind(company_id, 9, err)
        .bind(schd_group_id, 10, err)
        .bind(start_date, 11, err)
        .bind(end_date, 12, err);
        return true;
    }

    /** returns the SQL existence query string for the primary key */
    protected String getExistenceQueryString() {
        return getExistenceQueryStringString();
    }

    /** sets the parameters of the current status in the query for the primary key querying */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Query parameters here are zero-based, unlike the one-based DbStatement binds.
        qry.setParameter(company_id, 0);
        qry.setParameter(schd_group_id, 1);
        qry.setParameter(start_date, 2);
        qry.setParameter(end_date, 3);        return true;
    }

    /** returns the SQL iterate string for the full primary key */
    protected String getFullIteratorString() {
        return getFullIteratorStringString();
    }

    /** sets the parameters of the current status in the query for the full primary key querying */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        // Only three parameters, because the full iterator query filters on company, group and
        // start date and returns every end date for them.
        qry.setParameter(company_id, 0);
        qry.setParameter(schd_group_id, 1);
        qry.setParameter(start_date, 2);        return true;
    }

    /** reads, from the current record in the query, the class column values */
    protected void getDbValues(DbBaseQuery qry) {
        // Column indexes follow the select string; the second argument of getValue supplies the
        // type and default, and the string key columns are trimmed.
        company_id = qry.getValue(0, company_id).trim();
        schd_group_id = qry.getValue(1, schd_group_id).trim();
        start_date = qry.getValue(2, start_date);
        end_date = qry.getValue(3, end_date);
        // The flag columns are read as ints (default 0) and unpacked into the arrays.
        setPublishedDBvalue(published_status, qry.getValue(4,0));
        setPublishedDBvalue(published_pending, qry.getValue(5,0));
        trans_uuid = qry.getValue(6, trans_uuid).trim();
        infos = qry.getValue(7, infos);
        has_warnings = qry.getValue(8, has_warnings);
        has_errors = qry.getValue(9, has_errors);
        local_modified = qry.getValue(10, local_modified);
        sync_stamp = qry.getValue(11, sync_stamp);
    }

    /** class factory */
    public DbDao factoryNew() {
        return new HRPlanningPublishedHUT();
    }

    /** resets the values in the current record */
    public void emptyValues() {
        // Each reset draws a new random transaction uuid; local_modified -9 keeps a reset row out
        // of the pending list until something sets it.
        super.emptyValues();
        this.end_date = HRDate.zero();
        for(int i = 0; i < published_status.length; i++)
            this.published_status[i] = false;
        for(int i = 0; i < published_pending.length; i++)
            this.published_pending[i] = false;
        this.trans_uuid = UUIDUtils.getRandomUniqueIdentifier();
        this.infos = "";
        this.has_warnings = false;
        this.has_errors = false;
        this.local_modified = -9;
    }

    /** converts the array of the publish boolean flags to a single DB int value */
    private int getPublishedDBvalue(boolean[] obj) {
        // Sets bit i for each true slot; for example, operators and timesheet true, attendance
        // false gives 1 + 4 = 5.
        int retval = 0;
        for(int i = 0; i < obj.length; ++i) {
            if(obj[i]) {
                retval += 1 << i;
            }
        }
        return retval;
    }

    /** sets the array of the publish boolean from a single DB int value */
    private void setPublishedDBvalue(boolean[] obj, int val) {
        // Only the low bits up to the array length are read, so higher bits are ignored; for
        // example, 6 gives operators false, attendance true and timesheet true.
        for(int i = 0; i < obj.length; ++i) {
            obj[i] = (val & (1 << i)) > 0;
        }

    }

    //// identifier helper methods

    public IHRSchdGroupIdent getSchdGroupIdent() {
        // Each call builds a new identifier from the current field values.
        return new HRSchdGroupIdent(company_id, schd_group_id);
    }

    public IHRDateRange getDateRange() {
        return new HRDateRange(start_date, end_date);
    }

    public IHRPlanningWindowIdent getPlanningWindowIdent() {
        return new HRPlanningWindowIdent(getSchdGroupIdent(), getDateRange());
    }

    //// web service conversions

    public void fromWebServiceValues(JSONObjectExt jobObj) throws JSONException {
        // Status and pending get the same incoming value, so isPending is false for every flag
        // after loading.
        company_id = jobObj.getString(JSON_company_id);
        schd_group_id = jobObj.getString(JSON_schd_group_id);
        start_date = jobObj.getHRDate(JSON_start_date);
        end_date = jobObj.getHRDate(JSON_end_date);

        setPublishedStatus(PUBLISHED_OPERATORS, jobObj.getBoolean(JSON_publish_operators_status));
        setPublishedPending(PUBLISHED_OPERATORS, jobObj.getBoolean(JSON_publish_operators_status));

        setPublishedStatus(PUBLISHED_ATTENDANCE, jobObj.getBoolean(JSON_publish_attendance_status));
        setPublishedPending(PUBLISHED_ATTENDANCE, jobObj.getBoolean(JSON_publish_attendance_status));

        setPublishedStatus(PUBLISHED_TIMESHEET, jobObj.getBoolean(JSON_publish_timesheet_status));
        setPublishedPending(PUBLISHED_TIMESHEET, jobObj.getBoolean(JSON_publish_timesheet_status));

        // Must come after the setPublishedPending calls, which set local_modified to 2; it marks
        // the row as in step with the server.
        setLocalModified((short) 0);
    }

    /**
     * The pending flags are sent, so a locally requested change is what the server receives.
     */
    public void toWebServiceValues(JSONObjectExt jobObj) throws JSONException {
        jobObj.put(JSON_company_id, this.company_id);
        jobObj.put(JSON_schd_group_id, this.schd_group_id);
        jobObj.putHRDate(JSON_start_date, this.start_date);
        jobObj.putHRDate(JSON_end_date, this.end_date);

        jobObj.put(JSON_publish_operators_status, this.getPublishedPending(PUBLISHED_OPERATORS));
        jobObj.put(JSON_publish_attendance_status, this.getPublishedPending(PUBLISHED_ATTENDANCE));
        jobObj.put(JSON_publish_timesheet_status, this.getPublishedPending(PUBLISHED_TIMESHEET));
    }

    /**
     * Does nothing when the response has no published_plans array. A single record is reused, and
     * the sync stamp is set on it once before the loop. Each element is reset, filled and written
     * with a replace, which is an insert that overwrites a row with the same key. The loop stops
     * at the first error.
     */
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt jobObj, DbSyncContext dbSyncContext, errorInfo err) throws JSONException {
        if (jobObj.has(HRPlanningPublishedHUT.JSON_ARRAY)) {
            HRPlanningPublishedHUT record = new HRPlanningPublishedHUT();
            dbSyncContext.setSyncStamp(record);
            JSONArray recordArray = jobObj.getJSONArray(HRPlanningPublishedHUT.JSON_ARRAY);
            for (int i = 0; i < recordArray.length() && err.isAllOk(); i++) {

                // Wraps the element as a JSONObjectExt so the date getters are available.
                JSONObjectExt currObj = JSONObjectExt.getCopy(recordArray.getJSONObject(i));

                record.emptyValues();
                record.fromWebServiceValues(currObj);
                record.doReplace(err);
            }
        }
    }

    /**
     * Returns rows with a local change mark. The result is null if opening or iterating fails, and
     * an empty list if no row matches.
     */
    public static List<HRPlanningPublishedHUT> listPendingPlans(errorInfo err) {
        ArrayList<HRPlanningPublishedHUT> retval = new ArrayList<>();

        DbIteratorContainer iec = new DbIteratorContainer();
        iec.setQryString(HRPlanningPublishedHUT.getSelectStringSTATIC()
                         + " where local_modified > 0 ");
        iec.getStmtIterate().open(err);

        if (err.isAllOk()) {
            HRPlanningPublishedHUT record = new HRPlanningPublishedHUT();
            // Each step reads the next row into the object returned by iterateOnNew. The loop ends
            // on null or on the first error.
            while ((record = (HRPlanningPublishedHUT)record.iterateOnNew(iec, err)) != null && err.isAllOk()) {
                retval.add(record);
            }
        }

        return err.isAllOk() ? retval : null;
    }

    /** sync override of the table */
    public static int customSyncTable(IHRSchdGroupIdent schdGroupIdent, IHRDateRange dateRange,
                                      DbSyncContext dbSyncContext, errorInfo err) {

        // Deletes the group's rows whose range overlaps the given range, bounds included, and
        // whose sync_stamp is below the current sync level, meaning they were not rewritten during
        // this sync. For example, with a range from day 10 to day 20, a row from day 5 to day 10
        // overlaps because its end_date is at least 10. Returns the count from
        // executeUpdateDelete.
        DbStatement stmt = DbContext.get().createStatement();
        // delete the plans of the group overlapping the range that are older than the current sync level
        stmt.setSqlString(" delete from " + HRPlanningPublishedHUT.getTableNameSTATIC() + " " +
                          "where end_date >= ? and start_date <= ? " +
                          "and company_id = ? " +
                          "and schd_group_id = ? " +
                          "and sync_stamp < ?");
        stmt.bind(dateRange.getStartDate(), 1, err)
        .bind(dateRange.getEndDate(), 2, err)
        .bind(schdGroupIdent.getCompanyId(), 3, err)
        .bind(schdGroupIdent.getSchdGroupId(), 4, err)
        .bind(dbSyncContext.getSyncLevel(err) ,5, err);
        return stmt.executeUpdateDelete(err);
    }

    /**
     * Applies the single-window cleanup to each window in order, ignoring the deleted counts, and
     * stops at the first error.
     */
    public static void customSyncTable(HRPlanningWindowIdentList windowIdents, DbSyncContext dbSyncContext, errorInfo err) {

        for (IHRPlanningWindowIdent windowIdent : windowIdents.getIdents()) {
            HRPlanningPublishedHUT.customSyncTable(windowIdent.getSchdGroupIdent(), windowIdent.getDateRange(), dbSyncContext, err);
            if(!err.isAllOk())
                break;
        }
    }

    /**
     * Derived from company, group, start and end date, the same four fields as the primary key.
     */
    public int hashCode() {
        return this.getPlanningWindowIdent().hashCode();
    }

    //// proto support


    public void fromProto(HutPlanningActivity.ActivityPlanPublishedData protoObj) {
        // Same loading pattern as fromWebServiceValues: ids are trimmed, and both flag arrays get
        // the message value before local_modified is reset.
        company_id = protoObj.getGroup().getCompanyId().trim();
        schd_group_id = protoObj.getGroup().getGroupId().trim();
        start_date = ProtobufConverters.parse(protoObj.getStartDate());
        end_date = ProtobufConverters.parse(protoObj.getEndDate());

        setPublishedStatus(PUBLISHED_OPERATORS, protoObj.getIsPublishedOperators());
        setPublishedPending(PUBLISHED_OPERATORS, protoObj.getIsPublishedOperators());

        setPublishedStatus(PUBLISHED_ATTENDANCE, protoObj.getIsPublishedAttendance());
        setPublishedPending(PUBLISHED_ATTENDANCE, protoObj.getIsPublishedAttendance());

        setPublishedStatus(PUBLISHED_TIMESHEET, protoObj.getIsPublishedTimesheet());
        setPublishedPending(PUBLISHED_TIMESHEET, protoObj.getIsPublishedTimesheet());

        // Clears the mark set by the setPublishedPending calls above.
        setLocalModified((short) 0);
    }

    //// sql statements

    /** returns the number of the fields */
    public static final int getFieldCountSTATIC() {
        // Must stay equal to the number of columns in the statements below.
        return 12;
    }

    /** returns the select string */
    public static final String getSelectStringSTATIC() {
        return "select company_id, schd_group_id, start_date, end_date, published_status, published_pending, trans_uuid, infos, has_warnings, has_errors, local_modified, sync_stamp from planning_published_hut ";
    }

    /** returns tha table name */
    public static final String getTableNameSTATIC() {
        return "planning_published_hut";
    }

    /** returns the SQL insert string */
    protected static final String getInsertStringSTATIC() {
        return "insert into planning_published_hut(company_id, schd_group_id, start_date, end_date, published_status, published_pending, trans_uuid, infos, has_warnings, has_errors, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /** returns the SQL replace string */
    protected static final String getReplaceStringSTATIC() {
        // Used by ProcessDataFromWebServiceResponse through doReplace, so an incoming row
        // overwrites the existing row with the same key.
        return "replace into planning_published_hut(company_id, schd_group_id, start_date, end_date, published_status, published_pending, trans_uuid, infos, has_warnings, has_errors, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /** returns the SQL update string */
    protected static final String getUpdateStringSTATIC() {
        return "update planning_published_hut set published_status = ?,  published_pending = ?,  trans_uuid = ?,  infos = ?,  has_warnings = ?,  has_errors = ?,  local_modified = ?,  sync_stamp = ? where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
    }

    /** returns the SQL select by primary key string */
    protected static final String getSelectByPrimaryKeyStringSTATIC() {
        return "select company_id, schd_group_id, start_date, end_date, published_status, published_pending, trans_uuid, infos, has_warnings, has_errors, local_modified, sync_stamp from planning_published_hut where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
    }

    /** returns the SQL delete by primary key string */
    protected static final String getDeleteStringSTATIC() {
        return "delete from planning_published_hut where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ? ";
    }

    /** returns the SQL existence query string for the primary key */
    protected static final String getExistenceQueryStringString() {
        // Yields a single 0 or 1 value for the four-column key.
        return  "select exists(select 1 from planning_published_hut where company_id = ? AND  schd_group_id = ? AND  start_date = ? AND  end_date = ?  limit 1)";
    }

    /** returns the SQL iterate string for the full primary key */
    protected static final String getFullIteratorStringString() {
        // Leaves end_date open, so all windows of a group with the given start date are returned.
        return  "select company_id, schd_group_id, start_date, end_date, published_status, published_pending, trans_uuid, infos, has_warnings, has_errors, local_modified, sync_stamp from planning_published_hut WHERE company_id = ? AND  schd_group_id = ? AND  start_date = ? ";
    }
}
