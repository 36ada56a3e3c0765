/*
 * Maps rows of employees_credit_cards_htr, which links an employee (company id and employee id) to
 * a card (card type id and card id). All four ids form the primary key, so the only column an
 * update can change is sync_stamp. The DbSyncableDao base runs the SQL strings below, and the bind
 * methods fill their placeholders in matching order. Rows are set either from query results or
 * from an employee key and a card key in protobuf form. HRCreditCardHTR joins this table to list
 * an employee's cards but does not select its columns.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HREmployeeCreditCardHTR extends DbSyncableDao {

    protected String company_id;
    protected String employee_id;
    protected String card_type_id;
    protected String card_id;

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

    public String getCardTypeId() {
        return card_type_id;
    }

    public void setCardTypeId(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getCardId() {
        return card_id;
    }

    public void setCardId(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Placeholders 1 to 5 follow the insert and replace column lists.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err)
            .bind(employee_id, 2, err)
            .bind(card_type_id, 3, err)
            .bind(card_id, 4, err)
            .bind(sync_stamp, 5, err);
        return true;
    }

    /**
     * Binds all four key columns for the delete and existence strings, in the order of their where
     * clauses.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err)
            .bind(employee_id, 2, err)
            .bind(card_type_id, 3, err)
            .bind(card_id, 4, err);
        return true;
    }

    /**
     * sync_stamp fills the single set placeholder and the four keys fill the where clause, so each
     * key sits one position later than in bindStatementByPrimaryKey.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt.bind(sync_stamp, 1, err)
            .bind(company_id, 2, err)
            .bind(employee_id, 3, err)
            .bind(card_type_id, 4, err)
            .bind(card_id, 5, err);
        return true;
    }

    /**
     * Query parameters are numbered from 0; these fill the four where placeholders of the
     * select-by-key string.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
        stmt.setParameter(company_id, 0);
        stmt.setParameter(employee_id, 1);
        stmt.setParameter(card_type_id, 2);
        stmt.setParameter(card_id, 3);
        return true;
    }

    /**
     * Binds three of the four keys, so a full iteration returns every card of one type linked to
     * one employee.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
        stmt.setParameter(company_id, 0);
        stmt.setParameter(employee_id, 1);
        stmt.setParameter(card_type_id, 2);
        return true;
    }

    /**
     * Reads fixed columns 0 to 4 in select order and trims the ids. Unlike the card classes, it
     * has no starting-column variant, so it fits only result rows that begin with this table's
     * columns.
     */
    @Override
    protected void getDbValues(DbBaseQuery record) {
        company_id = record.getValue(0, company_id).trim();
        employee_id = record.getValue(1, employee_id).trim();
        card_type_id = record.getValue(2, card_type_id).trim();
        card_id = record.getValue(3, card_id).trim();
        sync_stamp = record.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HREmployeeCreditCardHTR();
    }

    /**
     * Sets only the employee half of the key; the card half keeps its previous value.
     */
    public void SetEmployeeFromProto(HrEmployee.HREmployeeIdent employeeId) {
        company_id = employeeId.getCompanyId().trim();
        employee_id = employeeId.getEmployeeId().trim();
    }

    public void SetCreditCardFromProto(HrHtrData.HTRCreditCardIdent creditCard) {
        card_type_id = creditCard.getCardTypeId().trim();
        card_id = creditCard.getCardId().trim();
    }

    /**
     * Sets all four key columns, employee first; sync_stamp is left unchanged.
     */
    public void fromProto(HrEmployee.HREmployeeIdent employeeId, HrHtrData.HTRCreditCardIdent creditCard) {
        SetEmployeeFromProto(employeeId);
        SetCreditCardFromProto(creditCard);
    }

    public static final int getFieldCountSTATIC() {
        return 5;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, employee_id, card_type_id, card_id, sync_stamp from employees_credit_cards_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "employees_credit_cards_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from employees_credit_cards_htr where company_id = ? AND  employee_id = ? AND  card_type_id = ? AND  card_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from employees_credit_cards_htr where company_id = ? AND  employee_id = ? AND  card_type_id = ? AND  card_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, employee_id, card_type_id, card_id, sync_stamp from employees_credit_cards_htr WHERE company_id = ? AND  employee_id = ? AND  card_type_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into employees_credit_cards_htr(company_id, employee_id, card_type_id, card_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into employees_credit_cards_htr(company_id, employee_id, card_type_id, card_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, employee_id, card_type_id, card_id, sync_stamp from employees_credit_cards_htr where company_id = ? AND  employee_id = ? AND  card_type_id = ? AND  card_id = ? ";
    }

    /**
     * Only sync_stamp can change, since every other column belongs to the key.
     */
    @Override
    protected String getUpdateString() {
        return "update employees_credit_cards_htr set sync_stamp = ? where company_id = ? AND  employee_id = ? AND  card_type_id = ? AND  card_id = ? ";
    }
}
