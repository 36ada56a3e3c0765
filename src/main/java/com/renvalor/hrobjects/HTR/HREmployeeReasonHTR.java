/*
 * Maps one row of the employees_reasons_htr table, which links an employee (company id, employee
 * id) to a reason identified by five parts: company, selection tag, module, process and id.
 * Together these seven strings form the key, and an inherited sync_stamp is the only other column.
 * Each SQL string below is paired with a binder whose positions must match its placeholders, and
 * getDbValues reads columns in the order getSelectStringSTATIC lists them. fromProto fills the key
 * from two protobuf idents, and the sync stamp is set elsewhere.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HREmployeeReasonHTR extends DbSyncableDao {
    /**
     * These seven fields are the key, in the order every key-based statement uses: employee
     * company and id first, then the reason's company, selection tag, module, process and id.
     */
    protected String company_id;
    protected String employee_id;
    protected String reason_company_id;
    protected String reason_selection_tag;
    protected String reason_module_id;
    protected String reason_process_id;
    protected String reason_id;

    /**
     * 8 is the seven key columns plus sync_stamp, the same count and order as the columns in
     * getSelectStringSTATIC.
     */
    public int getFieldCount () { return getFieldCountSTATIC(); }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public HREmployeeReasonHTR() {
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getEmployeeId() {
        return employee_id;
    }

    public void setEmployeeId(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getReasonCompanyId() {
        return reason_company_id;
    }

    public void setReasonCompanyId(String reason_company_id) {
        this.reason_company_id = reason_company_id;
    }

    public String getReasonSelectionTag() {
        return reason_selection_tag;
    }

    public void setReasonSelectionTag(String reason_selection_tag) {
        this.reason_selection_tag = reason_selection_tag;
    }

    public String getReasonModuleId() {
        return reason_module_id;
    }

    public void setReasonModuleId(String reason_module_id) {
        this.reason_module_id = reason_module_id;
    }

    public String getReasonProcessId() {
        return reason_process_id;
    }

    public void setReasonProcessId(String reason_process_id) {
        this.reason_process_id = reason_process_id;
    }

    public String getReasonId() {
        return reason_id;
    }

    public void setReasonId(String reason_id) {
        this.reason_id = reason_id;
    }


    /**
     * Uses 1-based positions in the column order of the insert and replace strings, with
     * sync_stamp last at 8. The result is always true; any bind failure can only show up through
     * einfo.
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbs, errorInfo einfo) {
        dbs.bind(company_id, 1, einfo)
           .bind(employee_id, 2, einfo)
           .bind(reason_company_id, 3, einfo)
           .bind(reason_selection_tag, 4, einfo)
           .bind(reason_module_id, 5, einfo)
           .bind(reason_process_id, 6, einfo)
           .bind(reason_id, 7, einfo)
           .bind(sync_stamp, 8, einfo);
        return true;
    }

    /**
     * Binds the seven key values at 1 to 7, matching the placeholders of the delete and existence
     * strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo einfo) {
        dbs.bind(company_id, 1, einfo)
           .bind(employee_id, 2, einfo)
           .bind(reason_company_id, 3, einfo)
           .bind(reason_selection_tag, 4, einfo)
           .bind(reason_module_id, 5, einfo)
           .bind(reason_process_id, 6, einfo)
           .bind(reason_id, 7, einfo);
        return true;
    }

    /**
     * The update string has "sync_stamp = ?" before its WHERE clause, so the stamp takes position
     * 1 and the key shifts to 2 to 8; binding in the insert order would swap the values.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbs, errorInfo einfo) {
        dbs.bind(sync_stamp, 1, einfo)
           .bind(company_id, 2, einfo)
           .bind(employee_id, 3, einfo)
           .bind(reason_company_id, 4, einfo)
           .bind(reason_selection_tag, 5, einfo)
           .bind(reason_module_id, 6, einfo)
           .bind(reason_process_id, 7, einfo)
           .bind(reason_id, 8, einfo);
        return true;
    }

    /**
     * Query parameters are 0-based, unlike the 1-based DbStatement binds; these seven fill
     * getSelectByPrimaryKeyString's placeholders.
     */
    @Override
    protected boolean bindQueryByPrimaryKey (DbBaseQuery dbq, errorInfo einfo) {
        dbq.setParameter(company_id, 0);
        dbq.setParameter(employee_id, 1);
        dbq.setParameter(reason_company_id, 2);
        dbq.setParameter(reason_selection_tag, 3);
        dbq.setParameter(reason_module_id, 4);
        dbq.setParameter(reason_process_id, 5);
        dbq.setParameter(reason_id, 6);
        return true;
    }

    /**
     * Binds only six values because getFullIteratorString leaves reason_id out of its filter. The
     * iteration therefore returns every reason id under the same employee, reason company, tag,
     * module and process.
     */
    @Override
    protected boolean bindFullIterator (DbBaseQuery dbq, errorInfo einfo) {
        dbq.setParameter(company_id, 0);
        dbq.setParameter(employee_id, 1);
        dbq.setParameter(reason_company_id, 2);
        dbq.setParameter(reason_selection_tag, 3);
        dbq.setParameter(reason_module_id, 4);
        dbq.setParameter(reason_process_id, 5);
        return true;
    }

    /**
     * idx advances after each read, so the seven strings come from columns 0 to 6 and sync_stamp
     * from 7. The strings are trimmed and the stamp is not.
     */
    @Override
    protected void getDbValues(DbBaseQuery dbq) {
        int idx = 0;
        this.company_id = dbq.getValue(idx++, this.company_id).trim();
        this.employee_id = dbq.getValue(idx++, this.employee_id).trim();
        this.reason_company_id = dbq.getValue(idx++, this.reason_company_id).trim();
        this.reason_selection_tag = dbq.getValue(idx++, this.reason_selection_tag).trim();
        this.reason_module_id = dbq.getValue(idx++, this.reason_module_id).trim();
        this.reason_process_id = dbq.getValue(idx++, this.reason_process_id).trim();
        this.reason_id = dbq.getValue(idx++, this.reason_id).trim();
        this.sync_stamp = dbq.getValue(idx, this.sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HREmployeeReasonHTR();
    }


    /**
     * Trims both ids so keys built from protobuf compare equal to the trimmed values getDbValues
     * loads.
     */
    public void SetEmployeeFromProto(HrEmployee.HREmployeeIdent ident) {
        this.company_id = ident.getCompanyId().trim();
        this.employee_id = ident.getEmployeeId().trim();
    }

    public void SetReasonFromProto(HrHtrData.HTRReasonIdent ident) {
        this.reason_company_id = ident.getCompanyId().trim();
        this.reason_selection_tag = ident.getSelectionTag().trim();
        this.reason_module_id = ident.getModuleId().trim();
        this.reason_process_id = ident.getProcessId().trim();
        this.reason_id = ident.getReasonId().trim();
    }


    /**
     * Sets all seven key fields, so the object is ready for the primary-key statements; sync_stamp
     * is left unchanged.
     */
    public void fromProto(HrEmployee.HREmployeeIdent ident, HrHtrData.HTRReasonIdent ident2) {
        SetEmployeeFromProto(ident);
        SetReasonFromProto(ident2);
    }


    public final static int getFieldCountSTATIC () { return 8; }

    /**
     * Ends with a trailing space so callers can append a WHERE clause directly, as the iterator
     * and primary-key strings do.
     */
    public final static String getSelectStringSTATIC () {
        return "select company_id, "
                   + "employee_id, "
                   + "reason_company_id, "
                   + "reason_selection_tag, "
                   + "reason_module_id, "
                   + "reason_process_id, "
                   + "reason_id, "
                   + "sync_stamp from " + HREmployeeReasonHTR.getTableNameSTATIC() + " ";
    }

    public final static String getTableNameSTATIC() {
        return "employees_reasons_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from " + getTableName() + " where company_id = ? "
                   + "AND  employee_id = ? "
                   + "AND  reason_company_id = ? "
                   + "AND  reason_selection_tag = ? "
                   + "AND  reason_module_id = ? "
                   + "AND  reason_process_id = ? "
                   + "AND  reason_id = ? "
                   +"";
    }

    @Override
    protected String getExistenceQueryString() {
        // The inner "limit 1" stops at the first match, and the outer exists turns the result into
        // a single true/false row.
        return "select exists(select 1 from " + getTableName() + " where company_id = ? "
                   + "AND  employee_id = ? "
                   + "AND  reason_company_id = ? "
                   + "AND  reason_selection_tag = ? "
                   + "AND  reason_module_id = ? "
                   + "AND  reason_process_id = ? "
                   + "AND  reason_id = ? "
                   + " limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return getSelectString()
                   + "WHERE company_id = ? "
                   + "AND  employee_id = ? "
                   + "AND  reason_company_id = ? "
                   + "AND  reason_selection_tag = ? "
                   + "AND  reason_module_id = ? "
                   + "AND  reason_process_id = ? "
                   + "";
    }

    @Override
    protected String getInsertString() {
        return "insert into " + getTableName() + "(company_id, employee_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same column list as the insert string, so bindAllColumns' positions fit both.
        // "replace into" overwrites a row that has the same key instead of failing on it.
        return "replace into " + getTableName() + "(company_id, employee_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return getSelectString()
                   + "where company_id = ? "
                   + "AND  employee_id = ? "
                   + "AND  reason_company_id = ? "
                   + "AND  reason_selection_tag = ? "
                   + "AND  reason_module_id = ? "
                   + "AND  reason_process_id = ? "
                   + "AND  reason_id = ? "
                   +"";
    }

    @Override
    protected String getUpdateString() {
        return "update " + getTableName() + " set sync_stamp = ? where company_id = ? "
                   + "AND  employee_id = ? "
                   + "AND  reason_company_id = ? "
                   + "AND  reason_selection_tag = ? "
                   + "AND  reason_module_id = ? "
                   + "AND  reason_process_id = ? "
                   + "AND  reason_id = ? "
                   +"";
    }



}
