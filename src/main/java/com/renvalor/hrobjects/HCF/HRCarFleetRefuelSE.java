/*
 * Maps one row of table car_fleet_refuels_se, keyed by company, car and row number, together with
 * the inherited infos, has_warnings, has_errors and sync_stamp fields. The SQL getters supply the
 * statement texts, and the bind methods fill their placeholders in matching positional order.
 * getDbValues reads a selected row back in the select's column order. setPrimaryKeyFromSourceDao
 * copies the three key fields from an HRCarFleetRefuel, so a record here shares its key with that
 * refuel record.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetRefuelSE extends HRDbBidirectionalSE
{
    /**
     * These three fields together form the primary key used by the select-by-key, delete, update,
     * existence and replace statements.
     */
    protected String company_id;
    protected String car_id;
    protected int row_nr;

    public HRCarFleetRefuelSE()
    {
        super();
    }

    @Override
    public String getTableName() { return getTableNameSTATIC(); }
    public static final String getTableNameSTATIC() { return "car_fleet_refuels_se"; }

    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }
    public static final String getSelectStringSTATIC() { return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " "; }

    @Override
    protected String getSelectByPrimaryKeyString() { return getSelectStringSTATIC() + "where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getFullIteratorString() { return getSelectStringSTATIC() + "WHERE company_id = ? AND  car_id = ? "; }

    @Override
    protected String getInsertString() { return "insert into " + getTableNameSTATIC() + "(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getDeleteString() { return "delete from " + getTableNameSTATIC() + " where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getUpdateString() { return "update " + getTableNameSTATIC() + " set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getReplaceString() { return "replace into " + getTableNameSTATIC() + "(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from " + getTableNameSTATIC() + " where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)"; }

    public String getCompanyId()
    {
        return company_id;
    }

    public void setCompanyId(String company_id)
    {
        this.company_id = company_id;
    }

    public String getCarId()
    {
        return car_id;
    }

    public void setCarId(String car_id)
    {
        this.car_id = car_id;
    }

    public int getRowNr()
    {
        return row_nr;
    }

    public void setRowNr(int row_nr)
    {
        this.row_nr = row_nr;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
    {
        // Statement positions are 1-based and follow the column order of the insert and replace
        // strings. The method returns true without looking at error, so a bind problem shows only
        // through error.
        stmt.bind(company_id, 1, error).
                bind(car_id, 2, error).
                bind(row_nr, 3, error).
                bind(infos, 4, error).
                bind(has_warnings, 5, error).
                bind(has_errors, 6, error).
                bind(sync_stamp, 7, error);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
    {
        stmt.bind(company_id, 1, error).
                bind(car_id, 2, error).
                bind(row_nr, 3, error);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
    {
        // The data columns bind first and the key columns last, matching the set and where order
        // of getUpdateString.
        stmt.bind(infos, 1, error).
                bind(has_warnings, 2, error).
                bind(has_errors, 3, error).
                bind(sync_stamp, 4, error).
                bind(company_id, 5, error).
                bind(car_id, 6, error).
                bind(row_nr, 7, error);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
    {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        query.setParameter(company_id, 0);
        query.setParameter(car_id, 1);
        query.setParameter(row_nr, 2);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
    {
        query.setParameter(company_id, 0);
        query.setParameter(car_id, 1);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes follow the column order of getSelectStringSTATIC. Only the two key strings are
        // trimmed; the other values are taken as read.
        this.company_id = query.getValue(0, company_id).trim();
        this.car_id = query.getValue(1, car_id).trim();
        this.row_nr = query.getValue(2, row_nr);
        this.infos = query.getValue(3, infos);
        this.has_warnings = query.getValue(4, has_warnings);
        this.has_errors = query.getValue(5, has_errors);
        this.sync_stamp = query.getValue(6, sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRCarFleetRefuelSE();
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao srcCarFleetRefuel)
    {
        // The cast throws ClassCastException if the source is not an HRCarFleetRefuel.
        HRCarFleetRefuel carFleetRefuel = (HRCarFleetRefuel) srcCarFleetRefuel;
        this.company_id = carFleetRefuel.getCompanyId();
        this.car_id = carFleetRefuel.getCarId();
        this.row_nr = carFleetRefuel.getRowNr();
    }
}
