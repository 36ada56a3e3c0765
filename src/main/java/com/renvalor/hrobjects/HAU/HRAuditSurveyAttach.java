/*
 * Maps rows of audit_surveys_a, each linking a survey's row_uuid to a dms_id, with both values
 * forming the key. SetKeyForParent copies the parent survey's row_uuid, and bindFullIterator with
 * getFullIteratorString then lists every attachment of that survey. Each bind method follows the
 * placeholder order of its matching SQL getter, and getDbValues reads columns in select order.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

/**
 * Classe gestita: audit_surveys_a
 */
public class HRAuditSurveyAttach extends HRDmsLinkDao {

    protected String row_uuid;
    /**
     * Second key part, so one survey can own several rows that differ only in this value.
     */
    protected int dms_id;

    public HRAuditSurveyAttach() {
        super();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getRowUuid() {
        return row_uuid;
    }

    public void setRowUuid(String value) {
        this.row_uuid = value;
    }

    public int getDmsId() {
        return dms_id;
    }

    public void setDmsId(int value) {
        this.dms_id = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
        stm
            .bind(this.row_uuid, 1, error)
            .bind(this.dms_id, 2, error)
            .bind(this.sync_stamp, 3, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
        stm
            .bind(this.row_uuid, 1, error)
            .bind(this.dms_id, 2, error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
        // sync_stamp is the only non-key column, so it is the only value an update changes; the
        // two keys follow it for the where clause.
        stm
            .bind(this.sync_stamp, 1, error)
            .bind(this.row_uuid, 2, error)
            .bind(this.dms_id, 3, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(this.row_uuid, 0);
        qry.setParameter(this.dms_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        // Only row_uuid is bound, matching the single placeholder of the iterator query.
        qry.setParameter(this.row_uuid, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        this.row_uuid = qry.getValue(0, this.row_uuid).trim();
        this.dms_id = qry.getValue(1, this.dms_id);
        this.sync_stamp = qry.getValue(2, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRAuditSurveyAttach();
    }


    public boolean SetKeyForParent(DbDao parent) {
        // The parent must be an HRAuditSurvey, or the cast throws ClassCastException. Children
        // read or saved after this call are tied to that survey's row_uuid.
        this.row_uuid = ((HRAuditSurvey) parent).getRowUuid();
        return true;
    }

    public static final String getSelectStringSTATIC() {
        return "select row_uuid, dms_id, sync_stamp from audit_surveys_a ";
    }

    public static final String getTableNameSTATIC() {
        return "audit_surveys_a";
    }

    @Override
    protected String getDeleteString() {
        return "delete from audit_surveys_a where row_uuid = ? AND  dms_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_surveys_a where row_uuid = ? AND  dms_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select row_uuid, dms_id, sync_stamp from audit_surveys_a WHERE row_uuid = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_surveys_a(row_uuid, dms_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Replace writes the same three values as insert and overwrites any row with the same
        // row_uuid and dms_id.
        return "replace into audit_surveys_a(row_uuid, dms_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_uuid, dms_id, sync_stamp from audit_surveys_a where row_uuid = ? AND  dms_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update audit_surveys_a set sync_stamp = ? where row_uuid = ? AND  dms_id = ? ";
    }
}
