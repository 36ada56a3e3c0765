/*
 * Maps one row of job_order_schd_groups_hut, which links a job order (company_id, job_order_id) to
 * a scheduling group (schd_group_company_id, schd_group_id), onto the SQL hooks that the
 * DbSyncableDao base class calls. The four id columns together form the key used by the select,
 * delete, existence and update statements, and sync_stamp is the only other column. Values come
 * either from a web-service JSON object or from two protobuf idents that fill the job-order half
 * and the group half of the key separately. Query rows are read back in select-column order.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;

import org.json.JSONException;

public class HRJobOrderSchdGroupHUT extends DbSyncableDao {
    /* JOB ORDER SCHEDULING GROUP DEFINITION FIELDS */
    public static final String JSON_ARRAY                    = "joborder_schd_groups";
    /**
     * Each id field is paired with the JSON key that fromWebServiceValues reads it from.
     */
    protected String company_id;
    public static final String JSON_company_id               = "job_company_id";
    protected String job_order_id;
    public static final String JSON_job_order_id             = "job_jobord";
    protected String schd_group_company_id;
    public static final String JSON_schd_group_company_id    = "job_schd_company_id";
    protected String schd_group_id;
    public static final String JSON_schd_group_id            = "job_schd_group_id";

    @Override
    public String getTableName() { return getTableNameSTATIC(); }

    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    public String getCompanyId() { return company_id; }
    public void setCompanyId(String nvalue) { company_id = nvalue; }

    public String getJobOrderId() { return job_order_id; }

    public void setJobOrderId(String nvalue) { job_order_id = nvalue; }

    public String getSchdGroupCompanyId() { return schd_group_company_id; }

    public void setSchdGroupCompanyId(String nvalue) { schd_group_company_id = nvalue; }


    public String getSchdGroupId() { return schd_group_id; }

    public void setSchdGroupId(String nvalue) { schd_group_id = nvalue; }

    /* DAO REQUIREMENTS */

    @Override
    protected boolean bindAllColumns(DbStatement pStatement, errorInfo pError) {
        // Positions 1 to 5 follow the column list of getInsertString and getReplaceString, with
        // sync_stamp last.
        pStatement.bind(company_id, 1, pError)
                  .bind(job_order_id, 2, pError)
                  .bind(schd_group_company_id, 3, pError)
                  .bind(schd_group_id, 4, pError)
                  .bind(sync_stamp, 5, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo pError) {
        // Positions 1 to 4 follow the where clause shared by getDeleteString and
        // getExistenceQueryString.
        pStatement.bind(company_id, 1, pError)
                 .bind(job_order_id, 2, pError)
                 .bind(schd_group_company_id, 3, pError)
                 .bind(schd_group_id, 4, pError);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo pError) {
        // sync_stamp is bound first because getUpdateString sets it before the four key
        // placeholders of its where clause; moving it would shift every key by one position.
        int i = 1;
        pStatement.bind(sync_stamp, i++, pError)
                  .bind(company_id, i++, pError)
                  .bind(job_order_id, i++, pError)
                  .bind(schd_group_company_id, i++, pError)
                  .bind(schd_group_id, i++, pError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo pError) {
        // Query parameters are numbered from 0, unlike the 1-based statement binds above; the four
        // values match the where clause of getSelectByPrimaryKeyString.
        pQuery.setParameter(company_id, 0);
        pQuery.setParameter(job_order_id, 1);
        pQuery.setParameter(schd_group_company_id, 2);
        pQuery.setParameter(schd_group_id, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pError) {
        // Only three parameters are set because getFullIteratorString filters on company, job
        // order and group company, so iteration returns every scheduling group of that company
        // linked to the job order.
        pQuery.setParameter(company_id, 0);
        pQuery.setParameter(job_order_id, 1);
        pQuery.setParameter(schd_group_company_id, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery pQuery) {
        // Indexes 0 to 4 follow the column order of getSelectStringSTATIC; the id strings are
        // trimmed to strip padding, while sync_stamp is kept as read.
        company_id = pQuery.getValue(0, company_id).trim();
        job_order_id = pQuery.getValue(1, job_order_id).trim();
        schd_group_company_id = pQuery.getValue(2, schd_group_company_id).trim();
        schd_group_id = pQuery.getValue(3, schd_group_id).trim();

        sync_stamp = pQuery.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() { return new HRJobOrderSchdGroupHUT(); }

    public void fromWebServiceValues(JSONObjectExt pJsonObject) throws JSONException {
        // getString throws JSONException on a missing key, leaving any fields read before it
        // already overwritten; sync_stamp is not set here.
        company_id = pJsonObject.getString(JSON_company_id);
        job_order_id = pJsonObject.getString(JSON_job_order_id);
        schd_group_company_id = pJsonObject.getString(JSON_schd_group_company_id);
        schd_group_id = pJsonObject.getString(JSON_schd_group_id);
    }

    public void fromProto(HutPlanningActivity.SchdGroupActivityIdent ident) {
        // Fills only the scheduling-group half of the key, so setJobOrderIdent must also be called
        // before the record is stored or looked up.
        schd_group_company_id = ident.getCompanyId().trim();
        schd_group_id = ident.getGroupId().trim();
    }

    public void setJobOrderIdent(HutPlanningActivity.HUTJobOrderIdent ident) {
        company_id = ident.getCompanyId().trim();
        job_order_id = ident.getJobOrderId().trim();
    }

    public static final String getSelectStringSTATIC() {
        // The trailing space after the table name lets getSelectByPrimaryKeyString append its
        // where clause directly.
        return   "select" +
                 " company_id,"
                +" job_order_id,"
                +" schd_group_company_id,"
                +" schd_group_id,"
                +" sync_stamp"
                +" from job_order_schd_groups_hut "
        ;
    }

    public static final String getTableNameSTATIC() {
        return "job_order_schd_groups_hut";
    }

    @Override
    protected String getDeleteString() {
        return "delete from job_order_schd_groups_hut where company_id = ? AND  job_order_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from job_order_schd_groups_hut where company_id = ? AND  job_order_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, job_order_id, schd_group_company_id, schd_group_id, sync_stamp from job_order_schd_groups_hut WHERE company_id = ? AND  job_order_id = ? AND  schd_group_company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into job_order_schd_groups_hut"
                +"(company_id, job_order_id, schd_group_company_id, schd_group_id, sync_stamp)"
                +" values(?, ?, ?, ?, ?)"
        ;
    }

    @Override
    protected String getReplaceString() {
        // replace into writes the row whether or not a row with the same key already exists,
        // unlike getInsertString.
        return "replace into job_order_schd_groups_hut"
                +"(company_id, job_order_id, schd_group_company_id, schd_group_id, sync_stamp)"
                +" values(?, ?, ?, ?, ?)"
        ;
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return getSelectStringSTATIC()
                +"where company_id = ? AND  job_order_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only sync_stamp can change, because every other column is part of the key.
        return "update job_order_schd_groups_hut set sync_stamp = ? where company_id = ? AND  job_order_id = ? AND  schd_group_company_id = ? AND  schd_group_id = ? ";
    }
}
