/*
 * Maps one row of htr_employee_history_expense_distance_route_policy onto fields, and
 * DbSyncableDao reads and writes that row through the SQL strings and bind methods declared here.
 * A row is a distance limit keyed by company, employee, expense-type company, expense type and
 * route. Each SQL string pairs with a bind method whose placeholder order must match it exactly:
 * statement binds count from 1 and query parameters from 0. getDbValues reads rows in the same
 * seven-column order as the select lists, with the inherited sync_stamp last. Identity, hashing
 * and the text form use the five key columns only, never distance_limit.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HTREmployeeHistoryExpenseDistanceRoutePolicyDAO extends DbSyncableDao
{
    /*column definitions*/
    protected String company_id;
    protected String employee_id;
    protected String expense_type_company_id;
    protected String expense_type_id;
    protected String route_id;
    protected int distance_limit;
    /*properties support*/
    public int getFieldCount() {
        // Counts the six columns declared here plus sync_stamp, matching the seven entries in
        // every column list below.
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
    public static String getColumnsStringSTATIC(String istrTableName)
    {
        // A non-null table name becomes a qualifier prefix, so "h" turns company_id into
        // h.company_id; null leaves the names bare.
        String sep = (istrTableName != null) ? istrTableName + "." : "";
        // Each %1$s reuses the single prefix argument, and the trailing space lets callers append
        // text directly.
        return String.format("%1$scompany_id, %1$semployee_id, %1$sexpense_type_company_id, %1$sexpense_type_id, %1$sroute_id, %1$sdistance_limit, %1$ssync_stamp ", sep);
    }
    public static String getSelectStringSTATIC()
    {
        // Built with no prefix, so columns are unqualified; the result ends with a space so a
        // further clause can be appended.
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }
    public String getCompanyId()
    {
        return company_id;
    }
    public void setCompanyId(String profileValue)
    {
        company_id = profileValue;
    }
    public String getEmployeeId()
    {
        return employee_id;
    }
    public void setEmployeeId(String profileValue)
    {
        employee_id = profileValue;
    }
    public String getExpenseTypeCompanyId()
    {
        return expense_type_company_id;
    }
    public void setExpenseTypeCompanyId(String profileValue)
    {
        expense_type_company_id = profileValue;
    }
    public String getExpenseTypeId()
    {
        return expense_type_id;
    }
    public void setExpenseTypeId(String profileValue)
    {
        expense_type_id = profileValue;
    }
    public String getRouteId()
    {
        return route_id;
    }
    public void setRouteId(String profileValue)
    {
        route_id = profileValue;
    }
    public int getDistanceLimit()
    {
        return distance_limit;
    }
    public void setDistanceLimit(int profileValue)
    {
        distance_limit = profileValue;
    }
    /*statements support*/
    @Override
    protected boolean bindAllColumns(DbStatement istm, errorInfo eInfo) {

		// Positions 1 to 7 follow the column order of the insert and replace strings, so
		// reordering either side shifts values into the wrong columns.
		istm.bind(company_id, 1, eInfo);
		istm.bind(employee_id, 2, eInfo);
		istm.bind(expense_type_company_id, 3, eInfo);
		istm.bind(expense_type_id, 4, eInfo);
		istm.bind(route_id, 5, eInfo);
		istm.bind(distance_limit, 6, eInfo);
		istm.bind(sync_stamp, 7, eInfo);
        return true;
    }
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement istm, errorInfo eInfo) {

		// Binds only the five key columns, in the order of the where clause shared by the delete,
		// existence and select-by-key strings.
		istm.bind(company_id, 1, eInfo);
		istm.bind(employee_id, 2, eInfo);
		istm.bind(expense_type_company_id, 3, eInfo);
		istm.bind(expense_type_id, 4, eInfo);
		istm.bind(route_id, 5, eInfo);
        return true;
    }
    @Override
    protected boolean bindForFullUpdate(DbStatement istm, errorInfo eInfo) {

		// distance_limit and sync_stamp take positions 1 and 2 because they come first in the
		// update's set clause; the key columns then fill 3 to 7 for its where clause.
		istm.bind(distance_limit, 1, eInfo);
		istm.bind(sync_stamp, 2, eInfo);
		istm.bind(company_id, 3, eInfo);
		istm.bind(employee_id, 4, eInfo);
		istm.bind(expense_type_company_id, 5, eInfo);
		istm.bind(expense_type_id, 6, eInfo);
		istm.bind(route_id, 7, eInfo);
        return true;
    }
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo eInfo) {
        // Query parameters are 0-based, unlike the statement binds above, so the five keys sit at
        // 0 to 4.
        q.setParameter(company_id, 0);
        q.setParameter(employee_id, 1);
        q.setParameter(expense_type_company_id, 2);
        q.setParameter(expense_type_id, 3);
        q.setParameter(route_id, 4);
        return true;
    }
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo eInfo) {
        // Route is left out to match the four-condition where clause of the full iterator, so one
        // query yields every route row for a given company, employee and expense type.
        q.setParameter(company_id, 0);
        q.setParameter(employee_id, 1);
        q.setParameter(expense_type_company_id, 2);
        q.setParameter(expense_type_id, 3);
        return true;
    }
    /*reads column values from a query result*/
    public void getDbValues(DbBaseQuery iquery, int firstCol) {

		// Positions are offsets from firstCol, so these columns can start partway through a wider
		// result: with firstCol 3, company_id comes from column 3 and sync_stamp from 9. Strings
		// are trimmed, and the numeric limit is taken as returned.
		company_id = iquery.getValue(firstCol, company_id).trim();
		employee_id = iquery.getValue(firstCol+1, employee_id).trim();
		expense_type_company_id = iquery.getValue(firstCol+2, expense_type_company_id).trim();
		expense_type_id = iquery.getValue(firstCol+3, expense_type_id).trim();
		route_id = iquery.getValue(firstCol+4, route_id).trim();
		distance_limit = iquery.getValue(firstCol+5, distance_limit);
		sync_stamp = iquery.getValue(firstCol+6, sync_stamp);
    }
    @Override
    public void getDbValues(DbBaseQuery iquery) {
        // Column 0 matches the layout produced by this class's own select strings.
        getDbValues(iquery, 0);
    }
    @Override
    public void emptyValues() {
        super.emptyValues();

		// Only distance_limit is reset here, to 0, after the base-class reset has run.
		distance_limit = 0;
    }
    @Override
    public String toString() {
        // Joins the key columns with "/", for example C1/E7/C1/T2/R9; distance_limit is not part
        // of it.
        return StringUtilities.join("/", Arrays.asList(company_id, employee_id, expense_type_company_id, expense_type_id, route_id));
    }
    @Override
    public int hashCode() {
        // Hashes the same key-only text, so rows with equal keys but different limits share a
        // hash.
        return toString().hashCode();
    }
    @Override
    public boolean equals(Object iobj) {
        // instanceof lets a subclass instance compare equal by key alone, and a null argument
        // falls through to false.
        if (iobj instanceof HTREmployeeHistoryExpenseDistanceRoutePolicyDAO)
        {
            HTREmployeeHistoryExpenseDistanceRoutePolicyDAO it = (HTREmployeeHistoryExpenseDistanceRoutePolicyDAO)iobj;
        	if ((StringUtilities.Equal(it.company_id, company_id)) &&
        		(StringUtilities.Equal(it.employee_id, employee_id)) &&
        		(StringUtilities.Equal(it.expense_type_company_id, expense_type_company_id)) &&
        		(StringUtilities.Equal(it.expense_type_id, expense_type_id)) &&
        		(StringUtilities.Equal(it.route_id, route_id)))
        	    return true;
        }
        return false;
    }
    /*static methods*/
    public static int getFieldCountSTATIC() {
        // Must equal the number of selected columns and of insert and replace placeholders.
        return 7;
    }

    public static String getTableNameSTATIC() {
        return "htr_employee_history_expense_distance_route_policy";
    }

    /*get queries string methods for DbSyncableDao template*/
    @Override
    protected String getDeleteString() {
        return "delete from htr_employee_history_expense_distance_route_policy where company_id = ? AND employee_id = ? AND expense_type_company_id = ? AND expense_type_id = ? AND route_id = ?";
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns a single boolean row; limit 1 stops the inner lookup at the first match.
        return "select exists(select 1 from htr_employee_history_expense_distance_route_policy where company_id = ? AND employee_id = ? AND expense_type_company_id = ? AND expense_type_id = ? AND route_id = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Lists columns in the order getDbValues expects, filtered on four of the five keys.
        return "select company_id, employee_id, expense_type_company_id, expense_type_id, route_id, distance_limit, sync_stamp from htr_employee_history_expense_distance_route_policy WHERE company_id = ? AND employee_id = ? AND expense_type_company_id = ? AND expense_type_id = ?";
    }

    @Override
    protected String getInsertString() {
        return "insert into htr_employee_history_expense_distance_route_policy(company_id, employee_id, expense_type_company_id, expense_type_id, route_id, distance_limit, sync_stamp) values(?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same columns and placeholders as the insert, so bindAllColumns serves both.
        return "replace into htr_employee_history_expense_distance_route_policy(company_id, employee_id, expense_type_company_id, expense_type_id, route_id, distance_limit, sync_stamp) values(?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, employee_id, expense_type_company_id, expense_type_id, route_id, distance_limit, sync_stamp from htr_employee_history_expense_distance_route_policy where company_id = ? AND employee_id = ? AND expense_type_company_id = ? AND expense_type_id = ? AND route_id = ?";
    }

    @Override
    protected String getUpdateString() {
        // Puts the set clause first and the where clause second, matching the positions in
        // bindForFullUpdate.
        return "update htr_employee_history_expense_distance_route_policy set distance_limit = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND expense_type_company_id = ? AND expense_type_id = ? AND route_id = ?";
    }
}
