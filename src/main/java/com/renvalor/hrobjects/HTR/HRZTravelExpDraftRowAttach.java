/*
 * Stores links between a travel expense draft row, identified by row_uid, and a document id,
 * dms_id, in the ztravel_expdraftrows_a table. Both columns form the key, so one row can hold
 * several documents, and the only other column is sync_stamp. The parent draft row supplies
 * row_uid through SetKeyForParent, after which a full iteration lists that row's attachments. The
 * bind methods, getDbValues and the SQL strings all share one column order.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

public class HRZTravelExpDraftRowAttach extends HRDmsLinkDao
{
    /**
     * First half of the key, copied from the parent draft row.
     */
    protected String row_uid;
    protected int dms_id;

    @Override
    public String getTableName() {return getTableNameSTATIC();}
    @Override
    public String getSelectString() {return getSelectStringSTATIC();}

    public String getRowUid() {return row_uid;}
    public void setRowUid(String v) {row_uid = v;}
    @Override
    public int getDmsId() {return dms_id;}
    @Override
    public void setDmsId(int v) {dms_id = v;}

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info)
    {
        // Positions 1-3 follow the column list of the insert and replace strings.
        stmt
            .bind(row_uid,1, err_info)
            .bind(dms_id,2, err_info)
            .bind(sync_stamp,3, err_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info)
    {
        stmt
            .bind(row_uid,1, err_info)
            .bind(dms_id,2, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info)
    {
        // Both other columns are key, so an update can only refresh sync_stamp. Linking a
        // different document means deleting the old key and inserting a new one.
        stmt
            .bind(sync_stamp,1, err_info)
          // by pk
            .bind(row_uid,2, err_info)
            .bind(dms_id,3, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
    {
        query.setParameter(row_uid,0);
        query.setParameter(dms_id,1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
    {
        // Fills the single where placeholder of getFullIteratorString, so row_uid must be set
        // before iterating.
        query
            .setParameter(row_uid,0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes 0-2 follow the column order of getSelectString, and row_uid is trimmed like the
        // other string keys.
        row_uid = query.getValue(0,row_uid).trim();
        dms_id = query.getValue(1,dms_id);
        sync_stamp = query.getValue(2,sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRZTravelExpDraftRowAttach();
    }

    @Override
    public boolean SetKeyForParent(DbDao i_col) {
        // The cast expects an HRZTravelExpDraftRow, so any other DbDao throws ClassCastException.
        // Only row_uid is taken from the parent, and dms_id keeps its value.
        row_uid = ((HRZTravelExpDraftRow)i_col).getRowUid();
        return true;
    }

    public static final String getSelectStringSTATIC() { return "select row_uid, dms_id, sync_stamp from ztravel_expdraftrows_a "; }
    public static final String getTableNameSTATIC() { return "ztravel_expdraftrows_a"; }
    
    @Override protected String getDeleteString(){return "delete from ztravel_expdraftrows_a where row_uid = ? AND  dms_id = ? "; }
    @Override protected String getExistenceQueryString(){return "select exists(select 1 from ztravel_expdraftrows_a where row_uid = ? AND  dms_id = ?  limit 1)"; }
    @Override protected String getFullIteratorString(){return "select row_uid, dms_id, sync_stamp from ztravel_expdraftrows_a WHERE row_uid = ? "; }
    @Override protected String getInsertString(){return "insert into ztravel_expdraftrows_a(row_uid, dms_id, sync_stamp) values(?, ?, ?)"; }
    @Override protected String getReplaceString(){return "replace into ztravel_expdraftrows_a(row_uid, dms_id, sync_stamp) values(?, ?, ?)"; }
    @Override protected String getSelectByPrimaryKeyString(){return "select row_uid, dms_id, sync_stamp from ztravel_expdraftrows_a where row_uid = ? AND  dms_id = ? "; }
    @Override protected String getUpdateString(){return "update ztravel_expdraftrows_a set sync_stamp = ? where row_uid = ? AND  dms_id = ? "; }
}
