/*
 * Maps a row of employee_entities, which ties an employee of a company to a typed entity value
 * under an entity company. It supplies the SQL strings, with bind methods in the same placeholder
 * order. The entity type is held as an IHREntity.EntityType and crosses the database boundary as
 * its HR code: getHRcode when binding and fromHRcode when reading. The five columns besides
 * sync_stamp form the key. setHREmpIdent fills the employee part of that key, and deleteByType
 * removes a whole entity type for one employee at once.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;

public class HREmployeeEntity extends DbSyncableDao {
    protected String company_id;
    protected String emp_id;
    protected String entity_company_id;
    /**
     * This field must be non-null before any bind method runs, because each bind method calls
     * getHRcode on it.
     */
    protected IHREntity.EntityType entity_type_id;
    protected String entity_value;

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return null;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEntityCompanyId() {
        return entity_company_id;
    }

    public void setEntityCompanyId(String entity_company_id) {
        this.entity_company_id = entity_company_id;
    }

    public IHREntity.EntityType getEntityTypeId() {
        return entity_type_id;
    }

    public void setEntityTypeId(IHREntity.EntityType entity_type_id) {
        this.entity_type_id = entity_type_id;
    }

    public String getEntityValue() {
        return entity_value;
    }

    public void setEntityValue(String entity_value) {
        this.entity_value = entity_value;
    }


    /**
     * Six positions in insert and replace column order, with the type written as its HR code.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
        statement
                .bind(company_id, 1, errInfo)
                .bind(emp_id, 2, errInfo)
                .bind(entity_company_id, 3, errInfo)
                .bind(entity_type_id.getHRcode(), 4, errInfo)
                .bind(entity_value, 5, errInfo)
                .bind(sync_stamp, 6, errInfo);
        return true;
    }

    /**
     * The five key columns fill the WHERE placeholders of the delete and existence strings, in the
     * order the strings name them.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
        statement
                .bind(company_id, 1, errInfo)
                .bind(emp_id, 2, errInfo)
                .bind(entity_company_id, 3, errInfo)
                .bind(entity_type_id.getHRcode(), 4, errInfo)
                .bind(entity_value, 5, errInfo);
        return true;
    }

    /**
     * sync_stamp alone fills the SET placeholder, then the five key columns fill WHERE
     * placeholders 2 to 6.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
        statement
                .bind(sync_stamp, 1, errInfo)
                .bind(company_id, 2, errInfo)
                .bind(emp_id, 3, errInfo)
                .bind(entity_company_id, 4, errInfo)
                .bind(entity_type_id.getHRcode(), 5, errInfo)
                .bind(entity_value, 6, errInfo);
        return true;
    }

    /**
     * Zero-based indexes 0 to 4 match the five placeholders of the select-by-key string.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(company_id, 0);
        query.setParameter(emp_id, 1);
        query.setParameter(entity_company_id, 2);
        query.setParameter(entity_type_id.getHRcode(), 3);
        query.setParameter(entity_value, 4);
        return true;
    }

    /**
     * Four parameters, leaving out entity_value to match the iterator string, so every value of
     * one type for an employee and entity company is listed.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(company_id, 0);
        query.setParameter(emp_id, 1);
        query.setParameter(entity_company_id, 2);
        query.setParameter(entity_type_id.getHRcode(), 3);
        return true;
    }

    /**
     * The type column is read using the type from getHRcodeTYPE and turned back into the enum by
     * fromHRcode. The four strings are trimmed and sync_stamp is taken as read.
     */
    protected void getDbValues(DbBaseQuery query) {
        company_id = query.getValue(0, company_id).trim();
        emp_id = query.getValue(1, emp_id).trim();
        entity_company_id = query.getValue(2, entity_company_id).trim();
        entity_type_id = IHREntity.EntityType.fromHRcode(query.getValue(3, IHREntity.EntityType.getHRcodeTYPE()));
        entity_value = query.getValue(4, entity_value).trim();
        sync_stamp = query.getValue(5, sync_stamp);
    }

    public DbDao factoryNew() {
        return new HREmployeeEntity();
    }

    /**
     * Copies only the company and employee ids; the entity fields keep whatever values they had.
     */
    public void setHREmpIdent(IHREmpIdent ident) {
        company_id = ident.getCompanyId();
        emp_id = ident.getEmpId();
    }

    /**
     * Matches on company, employee and type only, so entity_company_id and entity_value are not
     * restricted. Every entity of that type for the employee is removed, whatever entity company
     * it belongs to. Returns what executeUpdateDelete reports.
     */
    public static int deleteByType(IHREmpIdent ident, IHREntity.EntityType type, errorInfo errInfo) {
        final DbStatement dbStatement = DbContext.get().createStatement();
        final String query = "delete from " + HREmployeeEntity.getTableNameSTATIC()
                + " where company_id = ?"
                + " and emp_id = ?"
                + " and entity_type_id = ?";
        dbStatement.setSqlString(query);
        dbStatement
                .bind(ident.getCompanyId(), 1, errInfo)
                .bind(ident.getEmpId(), 2, errInfo)
                .bind(type.getHRcode(), 3, errInfo);
        return dbStatement.executeUpdateDelete(errInfo);
    }

    public static String getTableNameSTATIC() {
        return "employee_entities";
    }

    protected String getDeleteString() {
        return "delete from employee_entities where company_id = ? AND  emp_id = ? AND  entity_company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from employee_entities where company_id = ? AND  emp_id = ? AND  entity_company_id = ? AND  entity_type_id = ? AND  entity_value = ?  limit 1)";
    }

    protected String getFullIteratorString() {
        return "select company_id, emp_id, entity_company_id, entity_type_id, entity_value, sync_stamp from employee_entities WHERE company_id = ? AND  emp_id = ? AND  entity_company_id = ? AND  entity_type_id = ? ";
    }

    protected String getInsertString() {
        return "insert into employee_entities(company_id, emp_id, entity_company_id, entity_type_id, entity_value, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() {
        return "replace into employee_entities(company_id, emp_id, entity_company_id, entity_type_id, entity_value, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select company_id, emp_id, entity_company_id, entity_type_id, entity_value, sync_stamp from employee_entities where company_id = ? AND  emp_id = ? AND  entity_company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
    }

    protected String getUpdateString() {
        // Only sync_stamp is updated, since every other column is part of the key.
        return "update employee_entities set sync_stamp = ? where company_id = ? AND  emp_id = ? AND  entity_company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
    }
}
