/*
 * Keeps one status record per travel expense draft row in the ztravel_expdraftrows_se table,
 * holding the infos value and the has_warnings and has_errors flags, keyed by row_uid alone. Those
 * three fields are inherited from HRDbBidirectionalSE, and only the key is declared here. The
 * record takes its key from the source draft row through setPrimaryKeyFromSourceDao. The bind
 * methods, getDbValues and the SQL strings share one column order.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRZTravelExpDraftRowSE extends HRDbBidirectionalSE
{
    /**
     * The only key column, so each draft row has at most one status record in this table.
     */
    protected String row_uid;

    @Override
    public String getTableName() {return getTableNameSTATIC();}
    @Override
    public String getSelectString() {return getSelectStringSTATIC();}

    public String getRowUid() {return row_uid;}
    public void setRowUid(String v) {row_uid = v;}

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info)
    {
        // Positions 1-5 follow the column list of the insert and replace strings, with sync_stamp
        // last.
        stmt
            .bind(row_uid,1, err_info)
            .bind(infos,2, err_info)
            .bind(has_warnings,3, err_info)
            .bind(has_errors,4, err_info)
            .bind(sync_stamp,5, err_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info)
    {
        stmt
            .bind(row_uid,1, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info)
    {
        // Positions 1-4 fill the set clause of getUpdateString and position 5 its where clause, so
        // the key itself is never changed by an update.
        stmt
            .bind(infos,1, err_info)
            .bind(has_warnings,2, err_info)
            .bind(has_errors,3, err_info)
            .bind(sync_stamp,4, err_info)
          // by pk
            .bind(row_uid,5, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
    {
        query
            .setParameter(row_uid,0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
    {
        // getFullIteratorString has no where clause and no placeholder, so nothing is bound and a
        // full iteration returns every status record in the table, not just one row's.
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes 0-4 follow the column order of getSelectString. Only row_uid is trimmed, because
        // it is the only string column read here by name.
        row_uid = query.getValue(0,row_uid).trim();
        infos = query.getValue(1,infos);
        has_warnings = query.getValue(2,has_warnings);
        has_errors = query.getValue(3,has_errors);
        sync_stamp = query.getValue(4,sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRZTravelExpDraftRowSE();
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dbSource) {
        // The cast expects an HRZTravelExpDraftRow, and any other source throws
        // ClassCastException. Copying its row_uid ties this status record one-to-one to that draft
        // row.
        row_uid = ((HRZTravelExpDraftRow)dbSource).getRowUid();
    }

    public static final String getSelectStringSTATIC() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expdraftrows_se "; }
    public static final String getTableNameSTATIC() { return "ztravel_expdraftrows_se"; }
    
    /**
     * Deleting by row_uid alone removes the single status record of that draft row.
     */
    @Override protected String getDeleteString(){return "delete from ztravel_expdraftrows_se where row_uid = ? "; }
    @Override protected String getExistenceQueryString(){return "select exists(select 1 from ztravel_expdraftrows_se where row_uid = ?  limit 1)"; }
    @Override protected String getFullIteratorString(){return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expdraftrows_se"; }
    @Override protected String getInsertString(){return "insert into ztravel_expdraftrows_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
    @Override protected String getReplaceString(){return "replace into ztravel_expdraftrows_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
    @Override protected String getSelectByPrimaryKeyString(){return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expdraftrows_se where row_uid = ? "; }
    @Override protected String getUpdateString(){return "update ztravel_expdraftrows_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? "; }
}
