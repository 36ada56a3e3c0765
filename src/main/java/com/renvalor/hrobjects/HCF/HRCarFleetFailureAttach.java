/*
 * Maps rows of the car_fleet_failures_a table, each linking one car fleet failure row to a dms_id,
 * onto a DAO whose four fields make up the whole primary key; sync_stamp is the only other column.
 * The base DAO pairs each SQL string below with the binder of the same role. Placeholder order in
 * each string must therefore match bind order, with statements counting from position 1 and
 * queries from index 0. SetKeyForParent copies the three key parts of a failure, so the full
 * iterator and getAttachments can list every attachment of that failure.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import java.util.ArrayList;
import java.util.List;

public class HRCarFleetFailureAttach extends HRDmsLinkDao
{
    /**
     * The four protected fields together form the primary key and appear in this order in every
     * key binder and WHERE clause below.
     */
    protected String company_id; // PK
    protected String car_id;     // PK
    protected int row_nr;        // PK
    protected int dms_id;        // PK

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

    @Override
    public int getDmsId()
    {
        return this.dms_id;
    }

    @Override
    public void setDmsId(int value)
    {
        this.dms_id = value;
    }

    // binders/getDbValues

    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo Err)
    {
        // Positions 1 to 5 follow the column list of getInsertString and getReplaceString, so
        // reordering only one side would store values in the wrong columns.
        stm.bind(this.company_id, 1, Err)
           .bind(this.car_id, 2, Err)
           .bind(this.row_nr, 3, Err)
           .bind(this.dms_id, 4, Err)
           .bind(this.sync_stamp, 5, Err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo Err)
    {
        stm.bind(this.company_id, 1, Err)
           .bind(this.car_id, 2, Err)
           .bind(this.row_nr, 3, Err)
           .bind(this.dms_id, 4, Err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo Err)
    {
        // sync_stamp goes first because the single SET placeholder precedes the four WHERE
        // placeholders in getUpdateString; for example position 3 is car_id, matching the second
        // WHERE term.
        stm.bind(this.sync_stamp, 1, Err)
           .bind(this.company_id, 2, Err)
           .bind(this.car_id, 3, Err)
           .bind(this.row_nr, 4, Err)
           .bind(this.dms_id, 5, Err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo Err)
    {
        // Query parameters count from 0, unlike the statement binds above, which count from 1.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.car_id, 1);
        query.setParameter(this.row_nr, 2);
        query.setParameter(this.dms_id, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo Err)
    {
        // Only three parameters are set because getFullIteratorString leaves dms_id open, so the
        // iterator returns every attachment of one failure row.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.car_id, 1);
        query.setParameter(this.row_nr, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Reads columns by position in the order of getSelectStringSTATIC; the two string keys are
        // trimmed of surrounding whitespace before being kept.
        int i = 0;
        this.company_id = query.getValue(i++, this.company_id).trim();
        this.car_id = query.getValue(i++, this.car_id).trim();
        this.row_nr = query.getValue(i++, this.row_nr);
        this.dms_id = query.getValue(i++, this.dms_id);
        this.sync_stamp = query.getValue(i++, this.sync_stamp);
    }

    // getInsert/Update/Delete/ExistenceQueryString

    @Override
    protected String getInsertString()
    {
        return "insert into " + getTableNameSTATIC() + "(company_id," +
                " car_id," +
                " row_nr," +
                " dms_id," +
                " sync_stamp)" +

                " values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into " + getTableNameSTATIC() + "(company_id," + " car_id," + " row_nr," + " dms_id"
                + ", sync_stamp)" +

                " values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString()
    {
        // Every column except sync_stamp is part of the key, so an update can only change
        // sync_stamp.
        return "update " + getTableNameSTATIC() + " set sync_stamp = ?" +
                " where company_id = ? " + "AND " +
                " car_id = ? " + "AND " +
                " row_nr = ? " + "AND " +
                " dms_id = ? ";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from " + getTableNameSTATIC() + " where company_id = ? " + "AND " + " car_id = ? " + "AND "
                 + " row_nr = ? " + "AND "
                 + " dms_id = ? " + "";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        // The concatenation relies on getSelectStringSTATIC ending with a space before the
        // appended where clause.
        return this.getSelectString() + "where company_id = ? " + "AND " + " car_id = ? " +
                "AND " + " row_nr = ? " + "AND " + " dms_id = ? ";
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
                 " dms_id = ? " + " limit 1)";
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
        return new HRCarFleetFailureAttach();
    }

    @Override
    public boolean SetKeyForParent(DbDao parent)
    {
        // The cast assumes the parent is an HRCarFleetFailure, and any other DAO type throws
        // ClassCastException; dms_id is left as it is, since the parent key has only three parts.
        HRCarFleetFailure fail = (HRCarFleetFailure)parent;
        this.company_id = fail.getCompanyId();
        this.car_id = fail.getCarId();
        this.row_nr = fail.getRowNr();
        return true;
    }

    public List<HRCarFleetFailureAttach> getAttachments(errorInfo Err)
    {
        List<HRCarFleetFailureAttach> result = new ArrayList<HRCarFleetFailureAttach>();
        // Collects one new DAO per row from iterateOnNew until it returns null or Err reports a
        // failure; on failure the rows read so far are still returned, so callers must check Err
        // as well as the list.
        while (Err.isAllOk())
        {
            HRCarFleetFailureAttach attach = (HRCarFleetFailureAttach)this.iterateOnNew(Err);
            if (attach == null)
                break;
            result.add(attach);
        }
        return result;
    }

    // Static

    public static final String getSelectStringSTATIC()
    {
        // The trailing space lets callers append a WHERE clause directly, as
        // getSelectByPrimaryKeyString and getFullIteratorString do.
        return "select " + "company_id," + " car_id," + " row_nr," + " dms_id, sync_stamp from " + getTableNameSTATIC()
                + " ";
    }

    public static final String getTableNameSTATIC()
    {
        return "car_fleet_failures_a";
    }
}
