/*
 * Maps one row of the audit_rules_se table to a DAO. A row is keyed by model_webapp_id,
 * model_company_id, model_id and row_nr, and also carries the inherited infos, has_warnings,
 * has_errors and sync_stamp values. The SQL getters supply the statements and the bind methods
 * fill their placeholders, so each bind order must match the column order of its matching string.
 * getDbValues reads columns in the order of the select strings. setPrimaryKeyFromSourceDao copies
 * the four key values from an HRAuditRule so the row belonging to that rule row can be found.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

/**
 * Classe gestita: audit_rules_se
 */
public class HRAuditRuleSE extends HRDbBidirectionalSE {

    /**
     * First of four key parts; together with model_company_id, model_id and row_nr it forms every
     * where clause below.
     */
    protected String model_webapp_id;
    protected String model_company_id;
    protected String model_id;
    /**
     * Fourth key part and the only one not bound by bindFullIterator, so the full iterator returns
     * every row_nr of one model.
     */
    protected int row_nr;

    public HRAuditRuleSE() {
        super();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getModelWebappId() {
        return model_webapp_id;
    }

    public void setModelWebappId(String value) {
        this.model_webapp_id = value;
    }

    public String getModelCompanyId() {
        return model_company_id;
    }

    public void setModelCompanyId(String value) {
        this.model_company_id = value;
    }

    public String getModelId() {
        return model_id;
    }

    public void setModelId(String value) {
        this.model_id = value;
    }

    public int getRowNr() {
        return row_nr;
    }

    public void setRowNr(int value) {
        this.row_nr = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
        // Positions 1 to 8 follow the column list of getInsertString and getReplaceString. The
        // method returns true whatever bind reports, so any binding failure shows up only in
        // error.
        stm
            .bind(this.model_webapp_id, 1, error)
            .bind(this.model_company_id, 2, error)
            .bind(this.model_id, 3, error)
            .bind(this.row_nr, 4, error)
            .bind(this.infos, 5, error)
            .bind(this.has_warnings, 6, error)
            .bind(this.has_errors, 7, error)
            .bind(this.sync_stamp, 8, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
        // The four positions match the four key placeholders shared by the delete, existence and
        // select-by-key strings.
        stm
            .bind(this.model_webapp_id, 1, error)
            .bind(this.model_company_id, 2, error)
            .bind(this.model_id, 3, error)
            .bind(this.row_nr, 4, error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
        // The four non-key values come first because the update string puts its set clause before
        // the where clause; reordering them would write key values into data columns.
        stm
            .bind(this.infos, 1, error)
            .bind(this.has_warnings, 2, error)
            .bind(this.has_errors, 3, error)
            .bind(this.sync_stamp, 4, error)
            .bind(this.model_webapp_id, 5, error)
            .bind(this.model_company_id, 6, error)
            .bind(this.model_id, 7, error)
            .bind(this.row_nr, 8, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        // Query parameters are indexed from 0, unlike DbStatement binds, which start at 1.
        qry.setParameter(this.model_webapp_id, 0);
        qry.setParameter(this.model_company_id, 1);
        qry.setParameter(this.model_id, 2);
        qry.setParameter(this.row_nr, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        // Only three parameters are set, matching the three placeholders of getFullIteratorString,
        // which leaves row_nr unconstrained.
        qry.setParameter(this.model_webapp_id, 0);
        qry.setParameter(this.model_company_id, 1);
        qry.setParameter(this.model_id, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Key strings are trimmed after reading, dropping surrounding spaces; indexes 0 to 7
        // follow the select column order.
        this.model_webapp_id = qry.getValue(0, this.model_webapp_id).trim();
        this.model_company_id = qry.getValue(1, this.model_company_id).trim();
        this.model_id = qry.getValue(2, this.model_id).trim();
        this.row_nr = qry.getValue(3, this.row_nr);
        this.infos = qry.getValue(4, this.infos);
        this.has_warnings = qry.getValue(5, this.has_warnings);
        this.has_errors = qry.getValue(6, this.has_errors);
        this.sync_stamp = qry.getValue(7, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRAuditRuleSE();
    }


    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) {
        // The cast requires the source to be an HRAuditRule; any other DAO type throws
        // ClassCastException.
        HRAuditRule src = (HRAuditRule) sourceDao;
        this.model_webapp_id = src.getModelWebappId();
        this.model_company_id = src.getModelCompanyId();
        this.model_id = src.getModelId();
        this.row_nr = src.getRowNr();
    }

    public static final String getSelectStringSTATIC() {
        return "select model_webapp_id, model_company_id, model_id, row_nr, infos, has_warnings, has_errors, sync_stamp from audit_rules_se ";
    }

    public static final String getTableNameSTATIC() {
        return "audit_rules_se";
    }

    @Override
    protected String getDeleteString() {
        return "delete from audit_rules_se where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_rules_se where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select model_webapp_id, model_company_id, model_id, row_nr, infos, has_warnings, has_errors, sync_stamp from audit_rules_se WHERE model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_rules_se(model_webapp_id, model_company_id, model_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Replace inserts the row or overwrites the one with the same key, using the same
        // eight-value binding as insert.
        return "replace into audit_rules_se(model_webapp_id, model_company_id, model_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select model_webapp_id, model_company_id, model_id, row_nr, infos, has_warnings, has_errors, sync_stamp from audit_rules_se where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Key columns appear only in the where clause, so an update never changes a row's key.
        return "update audit_rules_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  row_nr = ? ";
    }
}
