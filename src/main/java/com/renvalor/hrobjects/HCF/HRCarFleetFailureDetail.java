/*
 * Maps car_fleet_failures_d rows, one per failure type recorded on a car fleet failure row, both
 * to the local database and to and from a web service as JSON. The key is company_id, car_id,
 * row_nr and failure_type_id, and the inherited sync_stamp, local_modified and server_crc are
 * stored alongside. The base DAO pairs SQL strings with binders, so placeholder order must match
 * binding order. SetKeyForParent fills the first three key parts from a failure. After that,
 * iterateWebService walks that failure's locally modified details and getFailureDetails lists all
 * of them.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class HRCarFleetFailureDetail extends HRBidirectionalQueuableDao
{
    protected String company_id; // PK
    protected String car_id; // PK
    protected int row_nr; // PK
    protected String failure_type_id; // PK

    // GET/SET

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    public String getCompanyId()
    {
        return this.company_id;
    }

    public void setCompanyId(String value)
    {
        this.company_id = value;
    }

    public String getCarId()
    {
        return this.car_id;
    }

    public void setCarId(String value)
    {
        this.car_id = value;
    }

    public int getRowNumber()
    {
        return row_nr;
    }

    public void setRowNumber(int value)
    {
        row_nr = value;
    }

    public String getFailureTypeId()
    {
        return this.failure_type_id;
    }

    public void setFailureTypeId(String value)
    {
        this.failure_type_id = value;
    }

    // binders/getDbValues

    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo Err)
    {
        // Positions 1 to 7 follow the column list shared by getInsertString and getReplaceString.
        stm.bind(this.company_id, 1, Err)
           .bind(this.car_id, 2, Err)
           .bind(this.row_nr, 3, Err)
           .bind(this.failure_type_id, 4, Err)
           .bind(this.sync_stamp, 5, Err)
           .bind(this.local_modified, 6, Err)
           .bind(this.server_crc, 7, Err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo Err)
    {
        stm.bind(this.company_id, 1, Err)
           .bind(this.car_id, 2, Err)
           .bind(this.row_nr, 3, Err)
           .bind(this.failure_type_id, 4, Err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo Err)
    {
        // The three non-key columns come first because the SET list precedes the WHERE terms in
        // getUpdateString; the key then fills positions 4 to 7, for example row_nr at 6.
        stm.bind(this.sync_stamp, 1, Err)
           .bind(this.local_modified, 2, Err)
           .bind(this.server_crc, 3, Err)
           .bind(this.company_id, 4, Err)
           .bind(this.car_id, 5, Err)
           .bind(this.row_nr, 6, Err)
           .bind(this.failure_type_id, 7, Err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo Err)
    {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.car_id, 1);
        query.setParameter(this.row_nr, 2);
        query.setParameter(this.failure_type_id, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo Err)
    {
        // Binds only three key parts, so the full iterator returns every failure type of one
        // failure row.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.car_id, 1);
        query.setParameter(this.row_nr, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Column indexes follow getSelectStringSTATIC, giving the four key parts and then
        // sync_stamp, local_modified and server_crc; the three string keys are trimmed of
        // surrounding whitespace.
        int i = 0;
        this.company_id = query.getValue(i++, this.company_id).trim();
        this.car_id = query.getValue(i++, this.car_id).trim();
        this.row_nr = query.getValue(i++, this.row_nr);
        this.failure_type_id = query.getValue(i++, this.failure_type_id).trim();
        this.sync_stamp = query.getValue(i++, this.sync_stamp);
        this.local_modified = query.getValue(i++, this.local_modified);
        this.server_crc = query.getValue(i++, this.server_crc);
    }

    // getInsert/Update/Delete/ExistenceQueryString

    @Override
    protected String getInsertString()
    {
        return "insert into " + getTableNameSTATIC() + "(company_id," +
                " car_id," +
                " row_nr," +
                " failure_type_id," +
                " sync_stamp," +
                " local_modified," +
                " server_crc)" +
                " values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into " + getTableNameSTATIC() + "(company_id, car_id, row_nr, failure_type_id"
                               + ", sync_stamp, local_modified, server_crc)" +
                " values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString()
    {
        // Rewrites only the sync columns, since failure_type_id is part of the key and cannot be
        // changed through this update.
        return "update " + getTableNameSTATIC() + " set sync_stamp = ?, " +
                " local_modified = ?, " +
                " server_crc = ?" +
                " where company_id = ? " + "AND " +
                " car_id = ? " + "AND " +
                " row_nr = ? " + "AND " +
                " failure_type_id = ? " + "";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from " + getTableNameSTATIC() + " where company_id = ? " + "AND " + " car_id = ? "
                + "AND " + " row_nr = ? " + "AND " +
                 " failure_type_id = ? " + "";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return this.getSelectString() + "where company_id = ? " + "AND " + " car_id = ? " +
                "AND " + " row_nr = ? " + "AND " +
                " failure_type_id = ? ";
    }

    @Override
    protected String getFullIteratorString()
    {
        return this.getSelectString() + "WHERE company_id = ? " + "AND " + " car_id = ? " +
                "AND " + " row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from " + this.getTableName() + " where company_id = ? " + "AND "
                + " car_id = ? " + "AND " + " row_nr = ? " + "AND " +
                 " failure_type_id = ? " + " limit 1)";
    }

    // ---------------------
    // Self methods
    // ---------------------

    /**
     * Get a new instance of this same DAO
     */
    @Override
    public DbDao factoryNew()
    {
        return new HRCarFleetFailureDetail();
    }

    /**
     * Copies only failure_type_id from the template; the other key parts and the sync columns stay
     * as they are on this object.
     */
    @Override
    public void cloneValues(DbBidirectionalDao template)
    {
        HRCarFleetFailureDetail dao = (HRCarFleetFailureDetail)template;
        this.failure_type_id = dao.failure_type_id;
    }

    // ---------------------
    // WEBSERVICE methods
    // ---------------------

    public static final String JSON_ARRAY = "cars_failures_d";

    @Override
    public String getJSONArrayTag()
    {
        return JSON_ARRAY;
    }

    /**
     * The JSON names differ from the column names: company_id travels as car_comp_id, and row_nr
     * is read from prog when received but written as local_prog when sent.
     */
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_row_nr_DOWNLOAD = "prog";
    public static final String JSON_failure_type_id = "failure_type_id";

    @Override
    @SuppressWarnings("static-method")
    public boolean canUpdate()
    {
        return false;
    }

    @Override
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException
    {
        // The superclass reads its own fields first; the four key parts are then taken from the
        // fixed JSON names above, with row_nr read from prog.
        super.fromWebServiceValues(json);
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_DOWNLOAD);
        this.failure_type_id = json.getString(JSON_failure_type_id);
    }

    public static final String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
    public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog";

    @Override
    public void toWebServiceValues(JSONObjectExt json) throws JSONException
    {
        // row_nr is written under local_prog, not under the prog name read by
        // fromWebServiceValues, so the two methods do not share a name for row_nr.
        super.toWebServiceValues(json);
        json.put(JSON_company_id, this.company_id);
        json.put(JSON_car_id, this.car_id);
        json.put(JSON_row_nr_UPLOAD_LOCAL, this.row_nr);
        json.put(JSON_failure_type_id, this.failure_type_id);
    }

    /**
     * This child row takes row_nr from its parent through SetKeyForParent, which is why nothing is
     * numbered here.
     */
    @Override
    protected void setNextLocalDraftNumber(errorInfo Err)
    {
        // no draft numbers (child)
    }

    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        // This variant fills row_nr from local_prog, the name used on upload; the server variant
        // below reads server_prog instead, while the other three key parts use the same names in
        // both.
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_UPLOAD_LOCAL);
        this.failure_type_id = json.getString(JSON_failure_type_id);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_UPLOAD_SERVER);
        this.failure_type_id = json.getString(JSON_failure_type_id);
    }

    // ---------------------
    // linked OBJECT methods
    // ---------------------

    @Override
    public boolean SetKeyForParent(DbDao parent)
    {
        // The cast requires an HRCarFleetFailure parent; failure_type_id is left untouched, as the
        // parent supplies only the first three key parts.
        HRCarFleetFailure fail = (HRCarFleetFailure)parent;
        this.company_id = fail.getCompanyId();
        this.car_id = fail.getCarId();
        this.row_nr = fail.getRowNr();
        return true;
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer DbIt, errorInfo Err)
    {
        // The query is built and opened only while the container reports it is not initialized.
        // Every later call goes straight to iterateOnSelf with the same container. The WHERE
        // clause keeps only rows of this failure whose local_modified is above zero.
        if (!DbIt.isInitialized())
        {
            DbIt.setQryString(this.getSelectString()
                      + " where company_id = ? and car_id = ? and row_nr = ? and local_modified > 0");
            DbQuery qry = DbIt.getStmtIterate();

            // Indexes 0 to 2 match the three placeholders of the query string just set, in the
            // same order.
            qry.setParameter(this.company_id, 0)
               .setParameter(this.car_id, 1)
               .setParameter(this.row_nr, 2);

            qry.open(Err);
        }

        return this.iterateOnSelf(DbIt, Err);
    }

    /**
     * @return the details for this failure
     */
    public List<HRCarFleetFailureDetail> getFailureDetails(errorInfo Err)
    {
        List<HRCarFleetFailureDetail> result = new ArrayList<HRCarFleetFailureDetail>();
        // Collects one new DAO per row from iterateOnNew until it returns null or Err reports a
        // failure; rows read before a failure are still returned, so callers must check Err too.
        while (Err.isAllOk())
        {
            HRCarFleetFailureDetail attach = (HRCarFleetFailureDetail)this.iterateOnNew(Err);
            if (attach == null)
                break;
            result.add(attach);
        }
        return result;
    }

    // SERVICE QUEUE

    public static final String QUEUE_OBJECT_TAG = "HCF-CAR_FAILURE_DETAIL";

    /**
     * @return the unique ID of this object
     */
    @Override
    public String getServiceQueueId()
    {
        // Builds the list of tag, company_id, car_id, row_nr as decimal text (3 becomes "3") and
        // failure_type_id, then hands it to StringUtilities.join with "/" as separator, so the
        // queue identity covers the whole primary key.
        return StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG, company_id, car_id, Integer.toString(row_nr),
                                                         failure_type_id));
    }

    // Static

    public static final String getSelectStringSTATIC()
    {
        // Column order here fixes the indexes used by getDbValues, and the trailing space lets
        // WHERE clauses be appended directly.
        return "select " + "company_id," + " car_id," +
                " row_nr," + " failure_type_id," + " sync_stamp," +
                " local_modified," + " server_crc from " +
                getTableNameSTATIC() + " ";
    }

    public static final String getTableNameSTATIC()
    {
        return "car_fleet_failures_d";
    }
}
