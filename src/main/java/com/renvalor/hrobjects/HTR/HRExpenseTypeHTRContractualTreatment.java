/*
 * Maps one row of expense_types_htr_contractual_treatments onto the DbSyncableDao persistence
 * hooks; the row links an expense type (company_id, type_id) to a contractual treatment
 * (contractual_treatment_company_id, contractual_treatment_id). The four key columns together form
 * the primary key, and sync_stamp is the only non-key column, so an update only refreshes the
 * stamp. Each bind method fills placeholders in the order of its matching SQL string below, and
 * getDbValues reads columns in the select order. Keys come either from a parent HRExpenseTypeHTR
 * or from protobuf idents, and the two linked records are loaded lazily by primary key and cached
 * only on success.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

public class HRExpenseTypeHTRContractualTreatment extends DbSyncableDao {
    /**
     * Cached contractual treatment filled by getContractualTreatment; it stays null until a lookup
     * succeeds.
     */
    private HRContractualTreatmentHTR contractual_treatment;
    protected String contractual_treatment_company_id;
    protected String contractual_treatment_id;
    protected String company_id;
    protected String type_id;
    /**
     * Cached parent expense type filled by getExpenseType; it stays null until a lookup succeeds.
     */
    private HRExpenseTypeHTR expense_type;

    public int getFieldCount() { return getFieldCountSTATIC(); }
    public String getTableName() { return getTableNameSTATIC(); }
    public String getSelectString() { return getSelectStringSTATIC(); }
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String pvalue) { company_id = pvalue; }
    public String getTypeId() { return type_id; }
    public void setTypeId(String pvalue) { type_id = pvalue; }
    public String getContractualTreatmentCompanyId() { return contractual_treatment_company_id; }
    public void setContractualTreatmentCompanyId(String pvalue) { contractual_treatment_company_id = pvalue; }
    public String getContractualTreatmentId() { return contractual_treatment_id; }
    public void setContractualTreatmentId(String pvalue) { contractual_treatment_id = pvalue; }


    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        // Positions 1-5 follow the column list of getInsertString and getReplaceString. True is
        // returned whatever the binds leave in err, so callers judge the outcome from err.
        statement
            .bind(company_id, 1, err)
            .bind(type_id, 2, err)
            .bind(contractual_treatment_company_id, 3, err)
            .bind(contractual_treatment_id, 4, err)
            .bind(sync_stamp, 5, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        
        // Binds the four key columns for the where clause shared by the delete, existence and
        // select-by-key strings.
        statement
            .bind(company_id, 1, err)
            .bind(type_id, 2, err)
            .bind(contractual_treatment_company_id, 3, err)
            .bind(contractual_treatment_id, 4, err);

            
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        // sync_stamp goes first because getUpdateString sets it before its four-column where
        // clause; changing the order would put a key value into the stamp placeholder.
        statement
            .bind(sync_stamp, 1, err)
            .bind(company_id, 2, err)
            .bind(type_id, 3, err)
            .bind(contractual_treatment_company_id, 4, err)
            .bind(contractual_treatment_id, 5, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {

        // Query parameters are zero-based, unlike the one-based statement binds above.
        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        query.setParameter(contractual_treatment_company_id, 2);
        query.setParameter(contractual_treatment_id, 3);
        
            
        return true;
    }
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only three keys are bound, matching the three placeholders of getFullIteratorString.
        // Iteration therefore yields every treatment of one treatment company that is linked to
        // this expense type.
        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        query.setParameter(contractual_treatment_company_id, 2);
        return true;
    }
    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indices follow the select column order, and the string columns are trimmed, so a padded
        // "A1  " comes back as "A1"; sync_stamp is read as is.
        company_id = query.getValue(0, company_id).trim();
        type_id = query.getValue(1, type_id).trim();
        contractual_treatment_company_id = query.getValue(2, contractual_treatment_company_id).trim();
        contractual_treatment_id = query.getValue(3, contractual_treatment_id).trim();
        sync_stamp = query.getValue(4, sync_stamp);
    }
    @Override
    public DbDao factoryNew() {
        return new HRExpenseTypeHTRContractualTreatment();
    }

    @Override
    public boolean SetKeyForParent(DbDao parent) {
        // The cast throws ClassCastException for any parent other than HRExpenseTypeHTR. Only the
        // expense-type half of the key is set, and the contractual treatment ids keep their
        // current values.
        HRExpenseTypeHTR par_obj = (HRExpenseTypeHTR) parent;
        company_id = par_obj.getCompanyId();
        type_id = par_obj.getTypeId();
        
        
        return true;
    }
    /**
     * The ids are trimmed like the values getDbValues reads, so keys from protos and from the
     * database compare equal.
     */
    public void SetParentKeyFromProto(HrHtrData.HTRExpenseTypeIdent parentKey){
        company_id = parentKey.getCompanyId().trim();
        type_id = parentKey.getTypeId().trim();
    }
    public void SetContractualTreatmentFromProto(HrHtrData.HTRContractualTreatmentIdent parentKey){
        contractual_treatment_company_id = parentKey.getCompanyId().trim();
        contractual_treatment_id = parentKey.getContractualTreatmentId().trim();
    }
    /**
     * Sets the full four-part key from the two idents; sync_stamp is not touched.
     */
    public void fromProto(HrHtrData.HTRExpenseTypeIdent parentKey , HrHtrData.HTRContractualTreatmentIdent childKey){
        SetParentKeyFromProto(parentKey);
        SetContractualTreatmentFromProto(childKey);
    }
    public HRContractualTreatmentHTR getContractualTreatment(errorInfo err){
        // The lookup runs only while nothing is cached. On failure err reports it, nothing is
        // stored and null is returned, so the next call tries again.
        if (contractual_treatment ==null){
            HRContractualTreatmentHTR child = new HRContractualTreatmentHTR();
            // The fresh object is reset before its key is set, so getByPrimaryKey runs on a blank
            // instance.
            child.emptyValues();
            child.setCompanyId(getContractualTreatmentCompanyId());        
            child.setContractualTreatmentId(getContractualTreatmentId());  
            child.getByPrimaryKey(err);
            if (err.isAllOk()){
                contractual_treatment = child;
            }
        }
        return contractual_treatment;
    }
    public HRExpenseTypeHTR getExpenseType(errorInfo err){
        // Same lazy, cache-on-success pattern as getContractualTreatment, keyed by company_id and
        // type_id.
        if (expense_type ==null){
            HRExpenseTypeHTR par = new HRExpenseTypeHTR();
            par.emptyValues();
            par.setCompanyId(getCompanyId());        
            par.setTypeId(getTypeId());
            par.getByPrimaryKey(err);
            if (err.isAllOk()){
                expense_type = par;
            }
        }
        return expense_type;
    }
    
    public static List<HRExpenseTypeHTRContractualTreatment> list(errorInfo err){
        List<HRExpenseTypeHTRContractualTreatment> list = new ArrayList<>();
        DbIteratorContainer ic = new DbIteratorContainer();
        // The select string has no where clause, so every row of the table is read, across all
        // companies and expense types.
        ic.setQryString(getSelectStringSTATIC());
        ic.getStmtIterate().open(err);
        
        HRExpenseTypeHTRContractualTreatment element = new HRExpenseTypeHTRContractualTreatment();
        // Each pass adds the object returned by iterateOnNew. The loop stops at null or once err
        // reports a problem, and in that case the rows read so far are still returned.
        while (err.isAllOk() && (element = (HRExpenseTypeHTRContractualTreatment) element.iterateOnNew(ic,err) ) != null){
            list.add(element);
        }
        return list;
    }
	
    /**
     * Five columns: the four key parts plus sync_stamp.
     */
    public static final int getFieldCountSTATIC() { return 5; }
    public static final String getSelectStringSTATIC() {return "select company_id, type_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from expense_types_htr_contractual_treatments ";}
    public static final String getTableNameSTATIC() { return "expense_types_htr_contractual_treatments"; }

    @Override
    protected String getDeleteString() { return "delete from expense_types_htr_contractual_treatments where company_id = ? AND  type_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? "; }
    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from expense_types_htr_contractual_treatments where company_id = ? AND  type_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ?  limit 1)"; }
    @Override
    protected String getFullIteratorString() { return "select company_id, type_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from expense_types_htr_contractual_treatments WHERE company_id = ? AND  type_id = ? AND  contractual_treatment_company_id = ? "; }
    @Override
    protected String getInsertString() { return "insert into expense_types_htr_contractual_treatments(company_id, type_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp) values(?, ?, ?, ?, ?)"; }
    @Override
    protected String getReplaceString() { return "replace into expense_types_htr_contractual_treatments(company_id, type_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp) values(?, ?, ?, ?, ?)"; }
    @Override
    protected String getSelectByPrimaryKeyString() { return "select company_id, type_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from expense_types_htr_contractual_treatments where company_id = ? AND  type_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? "; }
    @Override
    protected String getUpdateString() { return "update expense_types_htr_contractual_treatments set sync_stamp = ? where company_id = ? AND  type_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? "; }
}
