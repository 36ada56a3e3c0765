/*
 * Maps car_fleet_failures_d_se rows, which hold infos, has_warnings and has_errors for one failure
 * detail and share that detail's four-part key. setPrimaryKeyFromSourceDao copies the key from an
 * HRCarFleetFailureDetail, tying each row here to the detail row with the same key. The base DAO
 * pairs each SQL string below with the binder of the same role, so placeholder order must match
 * bind order, with statements counting from 1 and queries from 0. infos, has_warnings, has_errors
 * and sync_stamp are inherited fields.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetFailureDetailSE extends HRDbBidirectionalSE
{
    /**
     * These are the same four key parts as in HRCarFleetFailureDetail, in the same order, so a key
     * copied from a detail addresses the matching row here.
     */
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

    public int getRowNr()
    {
        return this.row_nr;
    }

    public void setRowNr(int value)
    {
        this.row_nr = value;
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
        // Positions 1 to 8 follow the column list of getInsertString and getReplaceString.
        stm.bind(this.company_id, 1, Err)
           .bind(this.car_id, 2, Err)
           .bind(this.row_nr, 3, Err)
           .bind(this.failure_type_id, 4, Err)
           .bind(this.infos, 5, Err)
           .bind(this.has_warnings, 6, Err)
           .bind(this.has_errors, 7, Err)
           .bind(this.sync_stamp, 8, Err);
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
        // The four non-key columns fill positions 1 to 4 because the SET list precedes the WHERE
        // terms in getUpdateString; the key follows at 5 to 8, for example failure_type_id at 8.
        stm.bind(this.infos, 1, Err)
           .bind(this.has_warnings, 2, Err)
           .bind(this.has_errors, 3, Err)
           .bind(this.sync_stamp, 4, Err)
           .bind(this.company_id, 5, Err)
           .bind(this.car_id, 6, Err)
           .bind(this.row_nr, 7, Err)
           .bind(this.failure_type_id, 8, Err);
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
        // Sets only three key parts, matching the three placeholders of getFullIteratorString, so
        // iteration covers all failure types of one failure row.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.car_id, 1);
        query.setParameter(this.row_nr, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        int i = 0;
        // Indexes follow getSelectStringSTATIC; the string keys are trimmed of surrounding
        // whitespace, while infos and the two flags are kept as read.
        this.company_id = query.getValue(i++, this.company_id).trim();
        this.car_id = query.getValue(i++, this.car_id).trim();
        this.row_nr = query.getValue(i++, this.row_nr);
        this.failure_type_id = query.getValue(i++, this.failure_type_id).trim();
        this.infos = query.getValue(i++, this.infos);
        this.has_warnings = query.getValue(i++, this.has_warnings);
        this.has_errors = query.getValue(i++, this.has_errors);
        this.sync_stamp = query.getValue(i++, this.sync_stamp);
    }

    // getInsert/Update/Delete/ExistenceQueryString

    @Override
    protected String getInsertString()
    {
        return "insert into " + getTableNameSTATIC() + "(company_id," +
                " car_id," +
                " row_nr," +
                " failure_type_id," +
                " infos," +
                " has_warnings," +
                " has_errors," +
                " sync_stamp)" +
                " values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into " + getTableNameSTATIC() + "(company_id" + ", car_id" + ", row_nr"
                + ", failure_type_id" + ", infos" + ", has_warnings" + ", has_errors" +
                 ", sync_stamp)" +

                " values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString()
    {
        // Key columns are not in the SET list, so this update can never move a row to another key.
        return "update " + getTableNameSTATIC() + " set infos = ?, " +
                " has_warnings = ?, " +
                " has_errors = ?, " +
                " sync_stamp = ?" +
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
        return new HRCarFleetFailureDetailSE();
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source)
    {
        // The cast requires an HRCarFleetFailureDetail source, and any other type throws
        // ClassCastException; the detail exposes row_nr through getRowNumber rather than getRowNr.
        HRCarFleetFailureDetail detail = (HRCarFleetFailureDetail)source;
        this.company_id = detail.getCompanyId();
        this.car_id = detail.getCarId();
        this.row_nr = detail.getRowNumber();
        this.failure_type_id = detail.getFailureTypeId();
    }

    // Static

    public static final String getSelectStringSTATIC()
    {
        // Column order fixes the indexes read in getDbValues, and the trailing space lets WHERE
        // clauses be appended directly.
        return "select " + "company_id," + " car_id," +
                " row_nr," + " failure_type_id," + " infos," +
                " has_warnings," + " has_errors," +
                " sync_stamp from " + getTableNameSTATIC() + " ";
    }

    public static final String getTableNameSTATIC()
    {
        return "car_fleet_failures_d_se";
    }
}
