/*
 * Maps rows of activity_available_shifts_hut, each a date, company, scheduling group and shift id,
 * to fields and SQL, and keeps that table in step with remote data.
 * ProcessDataFromWebServiceResponse walks a JSON array with one reused instance, stamping it once
 * and replacing one row per element. The customSyncTable overloads then delete rows, per planning
 * window, whose sync_stamp is below the sync context's level. So a sync writes fresh rows first
 * and prunes afterwards, within the same date range and group. The SQL strings and bind methods
 * must keep the same column order.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import org.json.JSONArray;
import org.json.JSONException;

public class HRActivityAvailableShiftHUT extends DbSyncableDao
{
    final static public String JSON_ARRAY = "shift_avail";

    /**
     * JSON key names read by fromWebServiceValues; the date uses a bare key while the ids carry
     * their own prefixes.
     */
    final static public String JSON_item_date = "date";
    final static public String JSON_company_id = "shift_company_id";
    final static public String JSON_schd_group_id = "schd_group_id";
    final static public String JSON_shift_id = "shift_code";

    /**
     * These four fields together form the primary key; sync_stamp is inherited from the base
     * class.
     */
    protected com.renvalor.commoninterfaces.datetime.IHRDate item_date;
    protected java.lang.String company_id;
    protected java.lang.String schd_group_id;
    protected java.lang.String shift_id;

    public com.renvalor.commoninterfaces.datetime.IHRDate getItemDate() { return item_date; }
    public void setItemDate(final com.renvalor.commoninterfaces.datetime.IHRDate ipl_item_date) { item_date = ipl_item_date; }
    public String getCompanyId() { return company_id; }
    public void   setCompanyId(String pl_company_id) { company_id = pl_company_id; }
    public String getSchdGroupId(){
        return schd_group_id;
    }
    public void setSchdGroupId(String schd_group_id) { this.schd_group_id = schd_group_id; }
    public String getShiftId() { return shift_id; }
    public void setShiftId(String shift_id) { this.shift_id = shift_id; }

    public HRShiftHUT getShiftDAO(){ return shiftHUT; }

    protected HRShiftHUT shiftHUT;

    /**
     * Four key columns plus sync_stamp, matching the select and insert column lists.
     */
    public static final int getFieldCountSTATIC() { return 5; }
    public int getFieldCount() { return getFieldCountSTATIC(); }

    public static final String getTableNameSTATIC() { return "activity_available_shifts_hut"; }
    @Override
    public String getTableName() { return getTableNameSTATIC(); }

    public static final String getSelectStringSTATIC() { return "select item_date, company_id, schd_group_id, " +
            "shift_id, sync_stamp from activity_available_shifts_hut "; }
    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    /**
     Freestyle binding on statement
     */
    @Override
    protected boolean bindAllColumns(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // Positions 1 to 5 follow the column list of getInsertString and getReplaceString; always
        // returns true, leaving errors to op_errorInfo.
        ips_statement.bind(item_date, 1, op_errorInfo);
        ips_statement.bind(company_id, 2, op_errorInfo);
        ips_statement.bind(schd_group_id,3, op_errorInfo);
        ips_statement.bind(shift_id,4, op_errorInfo);
        ips_statement.bind(sync_stamp, 5, op_errorInfo);
        return true;
    } /* bindAllColumns */

    @Override
    protected boolean bindStatementByPrimaryKey(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // Positions 1 to 4 follow the where clause of the delete, existence and select-by-key
        // strings.
        ips_statement.bind(item_date, 1, op_errorInfo);
        ips_statement.bind(company_id, 2, op_errorInfo);
        ips_statement.bind(schd_group_id, 3, op_errorInfo);
        ips_statement.bind(shift_id, 4, op_errorInfo);
        return true;
    } /* bindStatementByPrimaryKey */

    @Override
    protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // sync_stamp first because getUpdateString places its SET placeholder before the key
        // placeholders.
        ips_statement.bind(sync_stamp, 1, op_errorInfo);
        ips_statement.bind(item_date, 2, op_errorInfo);
        ips_statement.bind(company_id, 3, op_errorInfo);
        ips_statement.bind(schd_group_id, 4, op_errorInfo);
        ips_statement.bind(shift_id, 5, op_errorInfo);
        return true;
    } /* bindForFullUpdate */

    @Override
    protected boolean bindQueryByPrimaryKey(com.renvalor.dblib.DbBaseQuery ips_query, errorInfo op_errorInfo)
    {
        // Zero-based, unlike the one-based statement binds.
        ips_query.setParameter(item_date, 0);
        ips_query.setParameter(company_id, 1);
        ips_query.setParameter(schd_group_id, 2);
        ips_query.setParameter(shift_id, 3);
        return true;
    } /* bindQueryByPrimaryKey */

    @Override
    protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery ips_query, errorInfo op_errorInfo)
    {
        // Three parameters for the three placeholders of getFullIteratorString, listing every
        // shift of one date, company and group.
        ips_query.setParameter(item_date, 0);
        ips_query.setParameter(company_id, 1);
        ips_query.setParameter(schd_group_id, 2);
        return true;
    } /* bindFullIterator */

    @Override
    protected void getDbValues(com.renvalor.dblib.DbBaseQuery ips_query)
    {
        // The date is read as is; only the string columns are trimmed so they match trimmed
        // protobuf ids.
        item_date = ips_query.getValue(0, item_date);
        company_id = ips_query.getValue(1, company_id).trim();
        schd_group_id = ips_query.getValue(2, schd_group_id).trim();
        shift_id = ips_query.getValue(3,shift_id).trim();
        sync_stamp = ips_query.getValue(4, sync_stamp);
    }

    @Override
    public com.renvalor.dblib.DbDao factoryNew()
    {
        return new HRActivityAvailableShiftHUT();
    } /* factoryNew */

    @Override
    protected String getDeleteString() {
        return "delete from activity_available_shifts_hut where item_date = ? AND  company_id = ? AND  schd_group_id = ? " +
                "AND  shift_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from activity_available_shifts_hut where item_date = ? AND  company_id = ? AND  " +
                "schd_group_id = ? AND  shift_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select item_date, company_id, schd_group_id, shift_id, sync_stamp from activity_available_shifts_hut WHERE " +
                "item_date = ? AND  company_id = ? AND  schd_group_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into activity_available_shifts_hut(item_date, company_id, schd_group_id, shift_id, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into activity_available_shifts_hut(item_date, company_id, schd_group_id, shift_id, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select item_date, company_id, schd_group_id, shift_id, sync_stamp from activity_available_shifts_hut where " +
                "item_date = ? AND  company_id = ? AND  schd_group_id = ? AND  shift_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only sync_stamp changes, since the other four columns make up the key.
        return "update activity_available_shifts_hut set sync_stamp = ? where item_date = ? AND  company_id = ? AND  " +
                "schd_group_id = ? AND  shift_id = ? ";
    }

    /**
     * Fills the whole key from one JSON object; getHRDate comes from JSONObjectExt, which is why
     * callers wrap plain array items first.
     */
    public void fromWebServiceValues(JSONObjectExt jo_object) throws JSONException
    {
        item_date = jo_object.getHRDate(JSON_item_date);
        company_id = jo_object.getString(JSON_company_id);
        schd_group_id = jo_object.getString(JSON_schd_group_id);
        shift_id = jo_object.getString(JSON_shift_id);
    } /* fromWebServiceValues */

    public void fromProto(com.renvalor.hrprotobuf.hut.HutPlanningShift.ActivityPlanShiftAvailDataOLD protoClass)
    {
        // The date goes through ProtobufConverters.parse, while the ids come from the nested group
        // and shift messages, each trimmed.
        item_date = com.renvalor.hrremotedatalib.ProtobufConverters.parse(protoClass.getDate());
        company_id = protoClass.getGroup().getCompanyId().trim();
        schd_group_id = protoClass.getGroup().getGroupId().trim();
        shift_id = protoClass.getShift().getShiftId().trim();
    }

    public static void ProcessDataFromWebServiceResponse(
            JSONObjectExt jo_json,
            com.renvalor.dblib.DbSyncContext ipo_syncContext,
            errorInfo op_error) throws JSONException
    {
        // Without the array nothing is written and op_error is left as it was.
        if(jo_json.has(JSON_ARRAY)){
            final HRActivityAvailableShiftHUT loDAO = new HRActivityAvailableShiftHUT();
            // The stamp is set once, before the loop, on the single DAO reused for every element.
            ipo_syncContext.setSyncStamp(loDAO);
            JSONArray daoJArr = jo_json.getJSONArray(JSON_ARRAY);
            // Stops at the first element after which op_error is no longer ok; rows replaced
            // before that stay written.
            for (int daoCounter = 0; daoCounter < daoJArr.length() && op_error.isAllOk(); ++daoCounter)
            {
                // Each element is copied into a JSONObjectExt so fromWebServiceValues can use
                // getHRDate on it.
                final JSONObjectExt joItem = JSONObjectExt.getCopy(daoJArr.getJSONObject(daoCounter));
                // The same object serves every element, so it is reset before being filled again.
                loDAO.emptyValues();
                loDAO.fromWebServiceValues(joItem);
                // Replace writes the row whether or not its key already exists.
                loDAO.doReplace(op_error);
            }
        }
    }

    public static void customSyncTable(
            HRPlanningWindowIdentList ipo_identList,
            com.renvalor.dblib.DbSyncContext ipo_syncContext,
            errorInfo op_errorInfo
    )
    {
        // Runs the single-window overload for each planning window, discards its returned count
        // and stops at the first window that leaves an error.
        java.util.Iterator<IHRPlanningWindowIdent> planningWindowIter = ipo_identList.getIdents().iterator();
        while (planningWindowIter.hasNext()) {
            IHRPlanningWindowIdent planningWindowIdent = planningWindowIter.next();
            customSyncTable(planningWindowIdent.getSchdGroupIdent(),
                    planningWindowIdent.getDateRange(), ipo_syncContext, op_errorInfo);
            if (!op_errorInfo.isAllOk())
                break;
        }
    }

    public static int customSyncTable(
            IHRSchdGroupIdent ipo_schdGroupIdent,
            com.renvalor.commoninterfaces.datetime.IHRDateRange ipo_dateRange,
            com.renvalor.dblib.DbSyncContext ipo_syncContext,
            errorInfo op_errorInfo
    ) {
        // Deletes rows of one company and group within the date range whose sync_stamp is below
        // the context's sync level; between is inclusive, so a range from day 3 to day 9 prunes
        // both day 3 and day 9.
        final com.renvalor.dblib.DbStatement loStatement = com.renvalor.dblib.DbSelector.get().createStatement();
        loStatement.setSqlString(" delete from " + getTableNameSTATIC()
                + " where item_date between ? and ? "
                + " and company_id = ? and schd_group_id = ? and sync_stamp < ?");

        // Binds 1 to 5 follow the placeholder order: start date, end date, company, group, sync
        // level.
        loStatement.bind(ipo_dateRange.getStartDate(), 1, op_errorInfo);
        loStatement.bind(ipo_dateRange.getEndDate(), 2, op_errorInfo);
        loStatement.bind(ipo_schdGroupIdent.getCompanyId(), 3, op_errorInfo);
        loStatement.bind(ipo_schdGroupIdent.getSchdGroupId(), 4, op_errorInfo);
        loStatement.bind(ipo_syncContext.getSyncLevel(op_errorInfo), 5, op_errorInfo);

        // Returns whatever executeUpdateDelete reports; the list overload ignores it.
        return loStatement.executeUpdateDelete(op_errorInfo);
    }
}
