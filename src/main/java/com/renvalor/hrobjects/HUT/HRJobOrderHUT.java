/*
 * Maps one row of the job_orders_hut table, keyed by company_id and job_order_id, onto the
 * database layer of DbSyncableDao. The base class runs the SQL strings given here and calls the
 * bind methods to fill their placeholders, so each bind order must match the placeholder order of
 * its statement. Rows can also be filled from a web-service JSON object or a protobuf record, and
 * the object exposes its key as an IHRJobOrderIdent and its description as the filter text.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;

import org.json.JSONException;

/**
 * Dao class for HUT Job Orders
 */
public class HRJobOrderHUT extends DbSyncableDao implements IFilterable {

    /**
     * company_id and job_order_id together form the primary key used by every keyed statement
     * below.
     */
    protected String company_id;
    protected String job_order_id;
    protected String description;
    protected String short_desc;

    @Override
    public String getTableName() {

        return HRJobOrderHUT.getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {

        return HRJobOrderHUT.getSelectStringSTATIC();
    }

    public static final String getTableNameSTATIC() {

        return "job_orders_hut";
    }

    public static final String getSelectStringSTATIC() {

        // The column order here fixes the indices 0 to 4 read back in getDbValues.
        return "select company_id, job_order_id, description, short_desc, sync_stamp from job_orders_hut ";
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getJobOrderId() {
        return job_order_id;
    }

    public void setJobOrderId(String job_order_id) {
        this.job_order_id = job_order_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDesc() {
        return short_desc;
    }

    public void setShortDesc(String short_desc) {
        this.short_desc = short_desc;
    }

    @Override
    protected String getExistenceQueryString() {

        // Both keyed statements take company then job order, the order bindStatementByPrimaryKey
        // uses.
        return "select exists(select 1 from job_orders_hut where company_id = ? AND  job_order_id = ?  limit 1)";
    }

    @Override
    protected String getDeleteString() {

        return "delete from job_orders_hut where company_id = ? AND  job_order_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {

        return "select company_id, job_order_id, description, short_desc, sync_stamp from job_orders_hut where company_id = ? AND  job_order_id = ? ";
    }

    @Override
    protected String getInsertString() {

        return "insert into job_orders_hut(company_id, job_order_id, description, short_desc, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {

        // The non-key columns come first and the key sits in the where clause, which is why
        // bindForFullUpdate binds the key at positions 4 and 5.
        return "update job_orders_hut set description = ?,  short_desc = ?,  sync_stamp = ? where company_id = ? AND  job_order_id = ? ";
    }

    @Override
    protected String getReplaceString() {

        // Same column list and order as the insert, so one bindAllColumns serves both statements.
        return "replace into job_orders_hut(company_id, job_order_id, description, short_desc, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getFullIteratorString() {

        // The full iterator is limited to one company, and its single parameter is set by
        // bindFullIterator.
        return "select company_id, job_order_id, description, short_desc, sync_stamp from job_orders_hut WHERE company_id = ? ";
    }

    /**
     * Bind all columns to statement
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbstm, errorInfo err_info) {

        // Statement positions start at 1 and follow the column order of the insert and replace
        // strings.
        dbstm.bind(this.company_id, 1, err_info).bind(this.job_order_id, 2, err_info).bind(this.description, 3, err_info).bind(this.short_desc, 4, err_info).bind(this.sync_stamp, 5, err_info);
        return true;
    }

    /**
     * Bind by primary key columns to statement
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbstm, errorInfo err_info) {

        dbstm.bind(this.company_id, 1, err_info).bind(this.job_order_id, 2, err_info);
        return true;
    }

    /**
     * Bind non key columns to statement
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbstm, errorInfo err_info) {

        dbstm.bind(this.description, 1, err_info).bind(this.short_desc, 2, err_info).bind(this.sync_stamp, 3, err_info).bind(this.company_id, 4, err_info).bind(this.job_order_id, 5, err_info);
        return true;
    }

    /**
     * Set query parameters by primary key for a select by primary key statement
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info) {

        // Query parameters start at 0, unlike the 1-based DbStatement positions above.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.job_order_id, 1);
        return true;
    }

    /**
     * Set query parameters for a full iterator request
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info) {

        query.setParameter(this.company_id, 0);
        return true;
    }

    /**
     * Get db values from a query (getString,getDouble,getInt,...)
     */
    @Override
    protected void getDbValues(DbBaseQuery query) {

        // Text columns are trimmed on read, so padded stored values compare equal to unpadded keys
        // in equals.
        this.company_id = query.getValue(0, this.company_id).trim();
        this.job_order_id = query.getValue(1, this.job_order_id).trim();
        this.description = query.getValue(2, this.description).trim();
        this.short_desc = query.getValue(3, this.short_desc).trim();
        this.sync_stamp = query.getValue(4, this.sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRJobOrderHUT();
    }

    @Override
    public void emptyValues() {

        super.emptyValues();
        // Description and short description start as empty strings rather than null.
        this.description = "";
        this.short_desc = "";
    }


    public static final String JSON_ARRAY = "joborders";
    public static final String JSON_company_id = "job_company_id";
    public static final String JSON_job_order_id = "job_jobord";
    public static final String JSON_description = "job_desc";
    public static final String JSON_short_desc = "job_shdesc";


    /**
     * Reads the four fields without trimming, unlike the database and protobuf paths, and leaves
     * sync_stamp unchanged.
     */
    public void fromWebServiceValues(JSONObjectExt json_source) throws JSONException {

        this.company_id = json_source.getString(JSON_company_id);
        this.job_order_id = json_source.getString(JSON_job_order_id);
        this.description = json_source.getString(JSON_description);
        this.short_desc = json_source.getString(JSON_short_desc);
    }


    /*
            Proto
     */


    public void fromProto(HutPlanningActivity.HUTJobOrderRecord item) {

        // Sets the key first and then the data fields; both setters trim the incoming strings.
        setKeyFromProto(item.getKey());
        setDataFromProto(item.getData());
    }

    private void setKeyFromProto(HutPlanningActivity.HUTJobOrderIdent key) {
        this.company_id = key.getCompanyId().trim();
        this.job_order_id = key.getJobOrderId().trim();

    }

    private void setDataFromProto(HutPlanningActivity.HUTJobOrderData data) {

        this.description = data.getDescription().trim();
        this.short_desc = data.getShDesc().trim();
    }


    public IHRJobOrderIdent getIdent() {

        // Builds a new ident from the current key values, so later changes to this object do not
        // affect an ident returned earlier.
        return new HRJobOrderIdent(this.company_id, this.job_order_id);
    }

    /**
     * Builds an entry that is never loaded from the table: both key fields are empty strings and
     * the description comes from the planning_all_job_orders_selected string resource.
     */
    public static HRJobOrderHUT allJobOrder(Context context) {

        HRJobOrderHUT job_order_hut = new HRJobOrderHUT();
        job_order_hut.company_id = "";
        job_order_hut.job_order_id = "";
        job_order_hut.description = context.getString(R.string.planning_all_job_orders_selected);
        return job_order_hut;
    }


    @Override
    public boolean equals(Object other) {

        // Equality compares only the two key fields, so description, short description and sync
        // stamp play no part.
        return (other instanceof HRJobOrderHUT) && this.company_id.equals(((HRJobOrderHUT) other).company_id) && this.job_order_id.equals(((HRJobOrderHUT) other).job_order_id);

    }

    @Override
    public String getFilterTarget() {
        // Filtering matches against the description text.
        return description;
    }
}
