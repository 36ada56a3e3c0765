/*
 * Maps rows of the timesheet_days table onto the DbSyncableDao framework; each row is keyed by
 * company, employee and date and holds free-text notes and a sync stamp. The overridden bind and
 * read methods supply values in the exact column order of the SQL strings at the end, so the base
 * class can insert, replace, update, delete and look up a row. Extra helpers create a blank day,
 * delete a date range for the loaded employee, and iterate an employee's days in date order.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;

public class HRTimesheetDayData extends DbSyncableDao {

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    //Properties
    protected String company_id;
    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String val) {
        this.company_id = val;
    }

    protected String emp_id;
    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String val) {
        this.emp_id = val;
    }

    protected IHRDate item_date;
    public IHRDate getItemDate() {
        return item_date;
    }

    public void setItemDate(IHRDate val) {
        this.item_date = val;
    }

    protected String notes;
    public String getNotes() {
        return notes;
    }

    public void setNotes(String val) {
        this.notes = val;
    }


    //Bind & Read
    @Override
    protected boolean bindAllColumns(DbStatement insReplStatement, errorInfo retError) {
        // Positions 1 to 5 follow the column list of the insert and replace strings; sync_stamp is
        // inherited, since this class does not declare it.
        insReplStatement.bind(company_id, 1, retError);
        insReplStatement.bind(emp_id, 2, retError);
        insReplStatement.bind(item_date, 3, retError);
        insReplStatement.bind(notes, 4, retError);
        insReplStatement.bind(sync_stamp, 5, retError);
        return true;
    }


    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement updDelStatement, errorInfo retError) {
        // Key values go in the order company, employee, date, which is the order every keyed
        // string here uses in its where clause.
        updDelStatement.bind(company_id, 1, retError);
        updDelStatement.bind(emp_id, 2, retError);
        updDelStatement.bind(item_date, 3, retError);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement updDelStatement, errorInfo retError) {
        // The update string sets notes and sync_stamp first and filters by key afterwards, so
        // positions 1 and 2 are the values and positions 3 to 5 are the key.
        updDelStatement.bind(notes, 1, retError);
        updDelStatement.bind(sync_stamp, 2, retError);
        updDelStatement.bind(company_id, 3, retError);
        updDelStatement.bind(emp_id, 4, retError);
        updDelStatement.bind(item_date, 5, retError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery baseQuery, errorInfo retError) {
        // Query parameters are zero-based, unlike the one-based DbStatement.bind positions above.
        baseQuery.setParameter(company_id, 0);
        baseQuery.setParameter(emp_id, 1);
        baseQuery.setParameter(item_date, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery iteratorQuery, errorInfo retError) {
        // Only company and employee are bound, because the full iterator string selects all days
        // of one employee.
        iteratorQuery.setParameter(company_id, 0);
        iteratorQuery.setParameter(emp_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery baseQuery) {
        // Read indexes follow the select column order, and the two identifiers are trimmed of
        // padding.
        company_id = baseQuery.getValue(0, company_id).trim();
        emp_id = baseQuery.getValue(1, emp_id).trim();
        item_date = baseQuery.getValue(2, item_date);
        notes = baseQuery.getValue(3, notes);
        sync_stamp = baseQuery.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRTimesheetDayData();
    }

    public void setHREmpIdent(IHREmpIdent empIdent) {
        company_id = empIdent.getCompanyId();
        emp_id = empIdent.getEmpId();
    }

    /**
     * Sets the key and blanks the data fields, with notes empty rather than null and sync_stamp
     * set to 0; nothing is written to the database.
     */
    public void createEmpty(IHREmpIdent empIdent, IHRDate itemDate) {
        this.setHREmpIdent(empIdent);
        this.setItemDate(itemDate);
        notes = "";
        sync_stamp = 0;
    }

    public int deleteDayRangeData(IHRDateRange dateRange, errorInfo retError) {
        final DbStatement stmtDelete = DbSelector.get().createStatement();

        // Uses this object's company and employee, so they must be set first; under SQL between,
        // both ends of the range are inclusive.
        stmtDelete.setSqlString("delete from " + getTableNameSTATIC() + " where company_id = ? AND emp_id = ? AND item_date between ? and ?");
        stmtDelete.bind(getCompanyId(), 1, retError);
        stmtDelete.bind(getEmpId(), 2, retError);
        stmtDelete.bind(dateRange.getStartDate(), 3, retError);
        stmtDelete.bind(dateRange.getEndDate(), 4, retError);

        return stmtDelete.executeUpdateDelete(retError);
    }

    public HRTimesheetDayData iterateTimesheet(DbIteratorContainer iterContainer, IHREmpIdent empIdent, IHRDateRange dateRange, errorInfo retError) {
        // The query is built and opened only while the container is uninitialized, so only the
        // first call's employee and range take effect. Later calls only advance through
        // iterateOnNew, and its result is cast to this class.
        if (!iterContainer.isInitialized()) {
            iterContainer.setQryString(getSelectString() + " where company_id = ? and emp_id = ? and item_date between ? and ? order by item_date");

            DbQuery dbQuery = iterContainer.getStmtIterate();
            dbQuery.setParameter(empIdent.getCompanyId(), 0);
            dbQuery.setParameter(empIdent.getEmpId(), 1);
            dbQuery.setParameter(dateRange.getStartDate(), 2);
            dbQuery.setParameter(dateRange.getEndDate(), 3);
            dbQuery.open(retError);
        }
        return (HRTimesheetDayData) this.iterateOnNew(iterContainer, retError);
    }

    //Statics
    public static String getSelectStringSTATIC() {
        return "select company_id, emp_id, item_date, notes, sync_stamp from timesheet_days ";
    }

    public static String getTableNameSTATIC() {
        return "timesheet_days";
    }

    //Strings
    @Override
    protected String getDeleteString() {
        return "delete from timesheet_days where company_id = ? AND  emp_id = ? AND  item_date = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from timesheet_days where company_id = ? AND  emp_id = ? AND  item_date = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, emp_id, item_date, notes, sync_stamp from timesheet_days WHERE company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into timesheet_days(company_id, emp_id, item_date, notes, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into timesheet_days(company_id, emp_id, item_date, notes, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, emp_id, item_date, notes, sync_stamp from timesheet_days where company_id = ? AND  emp_id = ? AND  item_date = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update timesheet_days set notes = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? ";
    }

}
