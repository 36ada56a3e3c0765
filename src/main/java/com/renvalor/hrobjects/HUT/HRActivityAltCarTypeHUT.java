/*
 * Maps rows of activity_alt_car_types_hut, each tying a company, job order and activity to one car
 * type id, between fields, SQL statements, JSON and protobuf messages. All four id columns form
 * the key, and sync_stamp is the only other column. Filling from JSON takes two calls,
 * fromWebServiceValues_key for three key parts and fromWebServiceValues_data for the car type.
 * Filling from protobuf likewise takes setActivityIdent plus fromProto. Every SQL string below and
 * its matching bind method must list columns in the same order.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRActivityAltCarTypeHUT extends DbSyncableDao
{

    /**
     * Name of the JSON array for this table; the keys below name the fields inside each element
     * and differ from the column names, e.g. act_code fills activity_id.
     */
    final static public String JSON_ARRAY = "alt_car_types";

    final static public String JSON_company_id = "act_company_id";
    final static public String JSON_job_order_id = "act_jobord";
    final static public String JSON_activity_id = "act_code";
    final static public String JSON_car_type_id = "car_type_id";

    /**
     * Together these four strings are the primary key; sync_stamp, inherited from the base class,
     * is the only non-key column.
     */
    protected String company_id;
    protected String job_order_id;
    protected String activity_id;
    protected String car_type_id;

    public String getCompanyId() { return company_id; }
    public void   setCompanyId(String pl_company_id) { company_id = pl_company_id; }
    public String getJobOrderId() { return job_order_id; }
    public void   setJobOrderId(String pl_job_order_id) { job_order_id = pl_job_order_id; }
    public String getActivityId() { return activity_id; }
    public void   setActivityId(String pl_activity_id) { activity_id = pl_activity_id; }
    public String getCarTypeId() { return car_type_id; }
    public void   setCarTypeId(String pl_car_type_id) { car_type_id = pl_car_type_id; }

    /**
     * Five is the four key columns plus sync_stamp, the same count as the select, insert and
     * replace column lists.
     */
    public static final int getFieldCountSTATIC() { return 5; }
    public int getFieldCount() { return getFieldCountSTATIC(); }

    public static final String getTableNameSTATIC() { return "activity_alt_car_types_hut"; }
    @Override
    public String getTableName() { return getTableNameSTATIC(); }

    /**
     * Ends with a space, so a clause appended directly still reads as separate SQL.
     */
    public static final String getSelectStringSTATIC() { return "select company_id, job_order_id, activity_id, car_type_id, sync_stamp from activity_alt_car_types_hut "; }
    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    /**
     Freestyle binding on statement
     */
    @Override
    protected boolean bindAllColumns(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // Positions 1 to 5 follow the column list of getInsertString and getReplaceString; the
        // method always returns true, so bind problems can only surface through op_errorInfo.
        ips_statement.bind(company_id, 1, op_errorInfo);
        ips_statement.bind(job_order_id, 2, op_errorInfo);
        ips_statement.bind(activity_id, 3, op_errorInfo);
        ips_statement.bind(car_type_id, 4, op_errorInfo);
        ips_statement.bind(sync_stamp, 5, op_errorInfo);
        return true;
    } /* bindAllColumns */

    @Override
    protected boolean bindStatementByPrimaryKey(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // Positions 1 to 4 follow the where clause shared by getDeleteString,
        // getExistenceQueryString and getSelectByPrimaryKeyString.
        ips_statement.bind(company_id, 1, op_errorInfo);
        ips_statement.bind(job_order_id, 2, op_errorInfo);
        ips_statement.bind(activity_id, 3, op_errorInfo);
        ips_statement.bind(car_type_id, 4, op_errorInfo);
        return true;
    } /* bindStatementByPrimaryKey */

    @Override
    protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement ips_statement, errorInfo op_errorInfo)
    {
        // sync_stamp takes position 1 because the SET placeholder in getUpdateString comes before
        // the four key placeholders of its where clause.
        ips_statement.bind(sync_stamp, 1, op_errorInfo);
        ips_statement.bind(company_id, 2, op_errorInfo);
        ips_statement.bind(job_order_id, 3, op_errorInfo);
        ips_statement.bind(activity_id, 4, op_errorInfo);
        ips_statement.bind(car_type_id, 5, op_errorInfo);
        return true;
    } /* bindForFullUpdate */

    @Override
    protected boolean bindQueryByPrimaryKey(com.renvalor.dblib.DbBaseQuery ips_query, errorInfo op_errorInfo)
    {
        // Query parameters count from 0, whereas statement binds above count from 1; mixing the
        // two shifts every value by one.
        ips_query.setParameter(company_id, 0);
        ips_query.setParameter(job_order_id, 1);
        ips_query.setParameter(activity_id, 2);
        ips_query.setParameter(car_type_id, 3);
        return true;
    } /* bindQueryByPrimaryKey */

    @Override
    protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery ips_query, errorInfo op_errorInfo)
    {
        // Only three key parts are bound, matching the three placeholders of
        // getFullIteratorString, so iteration yields every car type row for one activity of one
        // job order.
        ips_query.setParameter(company_id, 0);
        ips_query.setParameter(job_order_id, 1);
        ips_query.setParameter(activity_id, 2);
        return true;
    } /* bindFullIterator */

    @Override
    protected void getDbValues(com.renvalor.dblib.DbBaseQuery ips_query)
    {
        // Indexes 0 to 4 follow the select list order; strings are trimmed so values read back
        // compare equal to the trimmed ids set from protobuf.
        company_id = ips_query.getValue(0, company_id).trim();
        job_order_id = ips_query.getValue(1, job_order_id).trim();
        activity_id = ips_query.getValue(2, activity_id).trim();
        car_type_id = ips_query.getValue(3, car_type_id).trim();
        sync_stamp = ips_query.getValue(4, sync_stamp);
    }

    @Override
    public com.renvalor.dblib.DbDao factoryNew()
    {
        return new HRActivityAltCarTypeHUT();
    } /* factoryNew */

    @Override
    protected String getDeleteString() {
        return "delete from activity_alt_car_types_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  car_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from activity_alt_car_types_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  car_type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, job_order_id, activity_id, car_type_id, sync_stamp from activity_alt_car_types_hut WHERE company_id = ? AND  job_order_id = ? AND  activity_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into activity_alt_car_types_hut(company_id, job_order_id, activity_id, car_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Unlike the insert string, replace into overwrites an existing row with the same key
        // instead of failing on it.
        return "replace into activity_alt_car_types_hut(company_id, job_order_id, activity_id, car_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, job_order_id, activity_id, car_type_id, sync_stamp from activity_alt_car_types_hut where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  car_type_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only sync_stamp can be updated because every other column is part of the key; changing a
        // car type means deleting one row and writing another.
        return "update activity_alt_car_types_hut set sync_stamp = ? where company_id = ? AND  job_order_id = ? AND  activity_id = ? AND  car_type_id = ? ";
    }

    /**
     * Sets three of the four key parts; car_type_id must still come from fromWebServiceValues_data
     * before any key-based statement is bound.
     */
    public void fromWebServiceValues_key(JSONObjectExt jo_object) throws JSONException
    {
        company_id = jo_object.getString(JSON_company_id);
        job_order_id = jo_object.getString(JSON_job_order_id);
        activity_id = jo_object.getString(JSON_activity_id);
    } /* fromWebServiceValues_key */

    public void fromWebServiceValues_data(JSONObjectExt jo_object) throws JSONException
    {
        car_type_id = jo_object.getString(JSON_car_type_id);
    } /* fromWebServiceValues_data */

    /**
     * Sets company and job order through the private helper, then the activity, all trimmed; the
     * car type stays untouched and is set by fromProto.
     */
    public void setActivityIdent(final com.renvalor.hrprotobuf.hut.HutPlanningActivity.HUTActivityIdent ipo_ident)
    {
        setJobOrderIdent(ipo_ident.getJobOrderId());
        activity_id = ipo_ident.getActivityId().trim();
    } /* setActivityIdent */

    private void setJobOrderIdent(final com.renvalor.hrprotobuf.hut.HutPlanningActivity.HUTJobOrderIdent ipo_ident)
    {
        company_id = ipo_ident.getCompanyId().trim();
        job_order_id = ipo_ident.getJobOrderId().trim();
    } /* setJobOrderIdent */

    /**
     * Fills only the fourth key part, so it pairs with setActivityIdent to complete a key.
     */
    public void fromProto(final com.renvalor.hrprotobuf.HrCarFleet.CarFleetTypeIdent ipo_ident)
    {
        car_type_id = ipo_ident.getCarTypeId().trim();
    } /* fromProto */

} /* class HRActivityAltCarTypeHUT */
