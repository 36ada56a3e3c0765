/*
 * Maps rows of module_default_employees, which name one default company and employee for each
 * subject and module, to fields for the DbSyncableDao base. The key is sbj_company_id, subject_id
 * and module_code, and sync_stamp comes from the base. Every SQL string lists columns in one
 * order, and the bind and read methods follow it by position: one-based for statements and
 * zero-based for queries. HRModuleConfig fills the key, calls getByPrimaryKey and reads the result
 * through getHREmpIdent.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrprotobuf.HrEmployee;

public class HRModuleDefaultEmployee extends DbSyncableDao {

    /**
     * The first three fields form the primary key used by every keyed SQL string below.
     */
    protected String sbj_company_id;
    protected String subject_id;
    protected String module_code;
    /**
     * The target employee that the key row points to.
     */
    protected String company_id;
    protected String emp_id;

    /****************************************************************************************
     * Standard Getters and setters
     */
    public String getSbjCompanyId() {
        return sbj_company_id;
    }

    public void setSbjCompanyId(String p_value) {
        this.sbj_company_id = p_value;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String p_value) {
        this.subject_id = p_value;
    }

    public String getModuleCode() {
        return module_code;
    }

    public void setModuleCode(String p_value) {
        this.module_code = p_value;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String p_value) {
        this.company_id = p_value;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String p_value) {
        this.emp_id = p_value;
    }

    /****************************************************************************************
     * Static methods
     */
    public static final int getFieldCountSTATIC() {
        // Five columns of this class plus sync_stamp, as listed in the select string.
        return 6;
    }

    public static final String getSelectStringSTATIC() {
        return "select sbj_company_id, subject_id, module_code, company_id, emp_id, sync_stamp from module_default_employees ";
    }

    public static final String getTableNameSTATIC() {
        return "module_default_employees";
    }

    /****************************************************************************************
     * Instance methods
     */
    /**
     * Statement bindings
     */

    @Override
    protected boolean bindAllColumns(DbStatement p_statement, com.renvalor.commonobjects.error.errorInfo p_info) {

        // Positions 1 to 6 follow the column order of the insert and replace strings.
        p_statement.bind(this.sbj_company_id, 1, p_info)
                .bind(this.subject_id, 2, p_info)
                .bind(this.module_code, 3, p_info)
                .bind(this.company_id, 4, p_info)
                .bind(this.emp_id, 5, p_info)
                .bind(this.sync_stamp, 6, p_info);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement p_statement, com.renvalor.commonobjects.error.errorInfo p_info) {

        // Binds the three key columns in the order of the WHERE clause shared by the delete,
        // existence and select-by-key strings.
        p_statement.bind(this.sbj_company_id, 1, p_info)
                .bind(this.subject_id, 2, p_info)
                .bind(this.module_code, 3, p_info);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement p_statement, com.renvalor.commonobjects.error.errorInfo p_info) {

        // The update string sets company_id, emp_id and sync_stamp first and puts the key in its
        // WHERE clause, so the non-key values bind first.
        p_statement.bind(this.company_id, 1, p_info)
                .bind(this.emp_id, 2, p_info)
                .bind(this.sync_stamp, 3, p_info)
                .bind(this.sbj_company_id, 4, p_info)
                .bind(this.subject_id, 5, p_info)
                .bind(this.module_code, 6, p_info);

        return true;
    }

    /**
     * Query bindings
     */

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_query, com.renvalor.commonobjects.error.errorInfo p_info) {

        // Query parameters count from 0, whereas statement binds above count from 1.
        p_query.setParameter(this.sbj_company_id, 0);
        p_query.setParameter(this.subject_id, 1);
        p_query.setParameter(this.module_code, 2);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery p_query, com.renvalor.commonobjects.error.errorInfo p_info) {

        // Only subject columns are bound because the full iterator filters by subject, returning
        // that subject's rows across all modules.
        p_query.setParameter(this.sbj_company_id, 0);
        p_query.setParameter(this.subject_id, 1);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery p_query) {

        // Id columns are trimmed on read; module_code and sync_stamp are stored as read.
        this.sbj_company_id = p_query.getValue(0, this.sbj_company_id).trim();
        this.subject_id = p_query.getValue(1, this.subject_id).trim();
        this.module_code = p_query.getValue(2, this.module_code);
        this.company_id = p_query.getValue(3, this.company_id).trim();
        this.emp_id = p_query.getValue(4, this.emp_id).trim();
        this.sync_stamp = p_query.getValue(5, this.sync_stamp);

    }

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public DbDao factoryNew() {
        return new HRModuleDefaultEmployee();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public void emptyValues() {
        // This override clears only the target employee; the key fields are left for the caller to
        // set before a keyed lookup.
        super.emptyValues();

        this.company_id = "";
        this.emp_id = "";
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Copies subject and target employee fields but not module_code, which must be set separately
     * before any keyed call.
     */
    public void fromHREmployee(HREmployee defaultEmp) {
        this.sbj_company_id = defaultEmp.getCompanySbjId();
        this.subject_id     = defaultEmp.getSubjectId();
        this.company_id     = defaultEmp.getCompanyId();
        this.emp_id         = defaultEmp.getEmpId();
    }

    public void setHREmployee(HrEmployee.HREmployeeData p_employee) {

        // Only the target employee comes from the protobuf message, trimmed like values read from
        // the database.
        this.company_id = p_employee.getId().getCompanyId().trim();
        this.emp_id     = p_employee.getId().getEmployeeId().trim();
    }

    /**
     * Fills two of the three key columns from the subject; module_code is still needed.
     */
    public void setHRSubject(IHRSbjIdent p_subject) {
        this.sbj_company_id = p_subject.getCompanyId();
        this.subject_id     = p_subject.getSubjectId();
    }

    public IHREmpIdent getHREmpIdent() {
        // A new ident built from the current fields, so later changes to this object do not alter
        // it.
        return new HREmpIdent(this.company_id, this.emp_id);
    }

    @Override
    protected String getDeleteString() {
        return "delete from module_default_employees where sbj_company_id = ? AND  subject_id = ? AND  module_code = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from module_default_employees where sbj_company_id = ? AND  subject_id = ? AND  module_code = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select sbj_company_id, subject_id, module_code, company_id, emp_id, sync_stamp from module_default_employees WHERE sbj_company_id = ? AND  subject_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into module_default_employees(sbj_company_id, subject_id, module_code, company_id, emp_id, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // A replace writes the row whether or not its key already exists, overwriting the existing
        // row when it does.
        return "replace into module_default_employees(sbj_company_id, subject_id, module_code, company_id, emp_id, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select sbj_company_id, subject_id, module_code, company_id, emp_id, sync_stamp from module_default_employees where sbj_company_id = ? AND  subject_id = ? AND  module_code = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update module_default_employees set company_id = ?,  emp_id = ?,  sync_stamp = ? where sbj_company_id = ? AND  subject_id = ? AND  module_code = ? ";
    }

}
