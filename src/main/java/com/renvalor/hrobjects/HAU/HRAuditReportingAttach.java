/*
 * Links one audit reporting row, identified by its row_uuid, to one dms id, stored in the table
 * audit_reportings_a. The pair row_uuid and dms_id is the key, so one reporting row can have many
 * attachments, and the full iterator lists them by row_uuid alone. The parent sets row_uuid
 * through SetKeyForParent. The bind methods, getDbValues and the SQL strings all share the column
 * order row_uuid, dms_id, sync_stamp.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

public class HRAuditReportingAttach extends HRDmsLinkDao {
    protected String row_uuid;
    protected int dms_id;

    /**
     * Instance form of getFieldCountSTATIC, which gives 3.
     */
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getRowUuid() {
        return row_uuid;
    }

    public void setRowUuid(String value) {
        this.row_uuid = value;
    }

    @Override
    public int getDmsId() {
        return dms_id;
    }

    @Override
    public void setDmsId(int value) {
        this.dms_id = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement dbs, errorInfo err) {
        // Positions 1 to 3 follow the column list of getInsertString and getReplaceString.
        dbs.bind(row_uuid, 1, err)
                .bind(dms_id, 2, err)
                .bind(sync_stamp, 3, err);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo err) {
        dbs.bind(row_uuid, 1, err)
                .bind(dms_id, 2, err);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement dbs, errorInfo err) {
        // sync_stamp is the only non-key column, so it is the only value set. The key follows at 2
        // and 3 for the where clause of getUpdateString.
        dbs.bind(sync_stamp, 1, err)
                .bind(row_uuid, 2, err)
                .bind(dms_id, 3, err);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Parameters start at 0, in the same key order as the where clause of
        // getSelectByPrimaryKeyString.
        qry.setParameter(row_uuid, 0);
        qry.setParameter(dms_id, 1);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        // Only row_uuid is bound, which yields every attachment of one reporting row.
        qry.setParameter(row_uuid, 0);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Reads fixed offsets 0 to 2 in select order, and only row_uuid is trimmed.
        row_uuid = qry.getValue(0, row_uuid).trim();
        dms_id = qry.getValue(1, dms_id);
        sync_stamp = qry.getValue(2, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRAuditReportingAttach();
    }

    @Override
    public boolean SetKeyForParent(DbDao dao) {
        // The cast throws ClassCastException if the parent is not an HRAuditReporting; otherwise
        // the result is always true.
        this.row_uuid = ((HRAuditReporting) dao).getRowUuid();
        return true;
    }

    /*-----------------------------------------------------------------------------*\    
        			  			STATIC ZONE  
    \*-----------------------------------------------------------------------------*/

    public static final int getFieldCountSTATIC() {
        return 3;
    }

    public static final String getSelectStringSTATIC() {
        return "select row_uuid, dms_id, sync_stamp from audit_reportings_a ";
    }

    public static final String getTableNameSTATIC() {
        return "audit_reportings_a";
    }

    //DaoStatics
    @Override
    protected String getDeleteString() {
        return "delete from audit_reportings_a where row_uuid = ? " +
                "AND  dms_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_reportings_a where row_uuid = ? " +
                "AND  dms_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select row_uuid, dms_id, sync_stamp from audit_reportings_a WHERE row_uuid = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_reportings_a(row_uuid, dms_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into audit_reportings_a(row_uuid, dms_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_uuid, dms_id, sync_stamp from audit_reportings_a where row_uuid = ? " +
                "AND  dms_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // The key columns appear only in the where clause, so an update only refreshes sync_stamp.
        return "update audit_reportings_a set sync_stamp = ? where row_uuid = ? " +
                "AND  dms_id = ? ";
    }
}
