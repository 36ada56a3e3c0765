/*
 * Maps one row of the htr_report table onto fields and supplies the SQL text and parameter
 * bindings a base DAO needs to read, insert, replace, update, delete and test for that row. The
 * row key is company_id, year and report_nr: each statement aimed at a single row filters on these
 * three, and equals, hashCode and toString use them too. Every column list names the same 28
 * columns in one fixed order, and the bind methods and getDbValues use positions that follow that
 * order. Adding a column therefore means changing the field count, each column list, the
 * placeholder count and every position. Four of the columns (row_uid, local_modified, server_crc,
 * sync_stamp) are read and bound through fields that are not declared here and come from the
 * superclass.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;
import java.util.List;

public abstract class HTRReportHeadDAO extends HRBidirectionalQueuableDaoUID {

    /**
     * Together with year and report_nr this field forms the row key used by the delete, existence,
     * select-by-key and update statements and by equals.
     */
    protected String company_id;
    protected int year;
    protected int report_nr;
    protected int status_value;
    protected String status_description;
    protected boolean was_rejected;
    protected String emp_company_id;
    protected String employee_id;
    protected int month;
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected String currency_id;
    protected int mileage_measurement_unit_value;
    protected int travel_count;
    protected double total_amount;
    protected double expense_amount;
    protected double mileage_amount;
    protected int mileage_value;
    protected double allowance_amount;
    protected double advances_amount;
    protected double refund_amount;
    protected int dms_id;
    protected IHRDateTime last_modify;
    protected IHRDate settlement_date;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    /**
     * Must equal the number of columns in getColumnsStringSTATIC and the number of placeholders in
     * the insert and replace statements, which is 28 in each case.
     */
    static public int getFieldCountSTATIC() {
        return 28;
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    static public String getTableNameSTATIC() {
        return "htr_report";
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    static public String getSelectStringSTATIC() {
        // No where clause is added, so the statement covers every row. The trailing space lets a
        // caller append a where or order clause directly.
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    static public String getColumnsStringSTATIC(String tableAlias) {

        // The single %1$s argument is reused as a prefix for every column. With alias "r" the
        // result starts "r.company_id, r.year, r.report_nr". With null each column name stays
        // bare. Column order matches getDbValues, so a joined query can read these columns with an
        // offset.
        return String.format("%1$scompany_id, "
                + "%1$syear, "
                + "%1$sreport_nr, "
                + "%1$srow_uid, "
                + "%1$sstatus_value, "
                + "%1$sstatus_description, "
                + "%1$swas_rejected, "
                + "%1$semp_company_id, "
                + "%1$semployee_id, "
                + "%1$smonth, "
                + "%1$sstart_date, "
                + "%1$send_date, "
                + "%1$scurrency_id, "
                + "%1$smileage_measurement_unit_value, "
                + "%1$stravel_count, "
                + "%1$stotal_amount, "
                + "%1$sexpense_amount, "
                + "%1$smileage_amount, "
                + "%1$smileage_value, "
                + "%1$sallowance_amount, "
                + "%1$sadvances_amount, "
                + "%1$srefund_amount, "
                + "%1$sdms_id, "
                + "%1$slast_modify, "
                + "%1$ssettlement_date, "
                + "%1$slocal_modified, "
                + "%1$sserver_crc, "
                + "%1$ssync_stamp ",
                tableAlias != null ? tableAlias + "." : "");
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        this.company_id = value;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        this.year = value;
    }

    public int getReportNr() {
        return report_nr;
    }

    public void setReportNr(int value) {
        this.report_nr = value;
    }

    public int getStatusValue() {
        return status_value;
    }

    public void setStatusValue(int value) {
        this.status_value = value;
    }

    public String getStatusDescription() {
        return status_description;
    }

    public void setStatusDescription(String value) {
        this.status_description = value;
    }

    public boolean getWasRejected() {
        return was_rejected;
    }

    public void setWasRejected(boolean value) {
        this.was_rejected = value;
    }

    public String getEmpCompanyId() {
        return emp_company_id;
    }

    public void setEmpCompanyId(String value) {
        this.emp_company_id = value;
    }

    public String getEmployeeId() {
        return employee_id;
    }

    public void setEmployeeId(String value) {
        this.employee_id = value;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        this.month = value;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate value) {
        this.start_date = value;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate value) {
        this.end_date = value;
    }

    public String getCurrencyId() {
        return currency_id;
    }

    public void setCurrencyId(String value) {
        this.currency_id = value;
    }

    public int getMileageMeasurementUnitValue() {
        return mileage_measurement_unit_value;
    }

    public void setMileageMeasurementUnitValue(int value) {
        this.mileage_measurement_unit_value = value;
    }

    public int getTravelCount() {
        return travel_count;
    }

    public void setTravelCount(int value) {
        this.travel_count = value;
    }

    public double getTotalAmount() {
        return total_amount;
    }

    public void setTotalAmount(double value) {
        this.total_amount = value;
    }

    public double getExpenseAmount() {
        return expense_amount;
    }

    public void setExpenseAmount(double value) {
        this.expense_amount = value;
    }

    public double getMileageAmount() {
        return mileage_amount;
    }

    public void setMileageAmount(double value) {
        this.mileage_amount = value;
    }

    public int getMileageValue() {
        return mileage_value;
    }

    public void setMileageValue(int value) {
        this.mileage_value = value;
    }

    public double getAllowanceAmount() {
        return allowance_amount;
    }

    public void setAllowanceAmount(double value) {
        this.allowance_amount = value;
    }

    public double getAdvancesAmount() {
        return advances_amount;
    }

    public void setAdvancesAmount(double value) {
        this.advances_amount = value;
    }

    public double getRefundAmount() {
        return refund_amount;
    }

    public void setRefundAmount(double value) {
        this.refund_amount = value;
    }

    public int getDmsId() {
        return dms_id;
    }

    public void setDmsId(int value) {
        this.dms_id = value;
    }

    public IHRDateTime getLastModify() {
        return last_modify;
    }

    public void setLastModify(IHRDateTime value) {
        this.last_modify = value;
    }

    public IHRDate getSettlementDate() {
        return settlement_date;
    }

    public void setSettlementDate(IHRDate value) {
        this.settlement_date = value;
    }

    /**
     * The three placeholders take the key values in the order company_id, year, report_nr, which
     * is the order bindStatementByPrimaryKey binds at positions 1 to 3.
     */
    protected String getDeleteString() {
        return "delete from htr_report where "
                + "company_id = ? AND year = ? AND report_nr = ?";
    }

    /**
     * The inner limit 1 stops the scan at the first match, and the outer exists yields a single
     * true or false value.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_report where "
                + "company_id = ? AND year = ? AND report_nr = ? limit 1)";
    }

    /**
     * Unlike the other row statements this one filters only on company_id and year, so it yields
     * every report of one company and year. Its two parameters are set by bindFullIterator.
     */
    protected String getFullIteratorString() {
        return "select "
                + "company_id, year, report_nr, row_uid, status_value, status_description, was_rejected, emp_company_id, employee_id, month, "
                + "start_date, end_date, currency_id, mileage_measurement_unit_value, travel_count, total_amount, expense_amount, "
                + "mileage_amount, mileage_value, allowance_amount, advances_amount, refund_amount, dms_id, last_modify, settlement_date, "
                + "local_modified, server_crc, sync_stamp from htr_report WHERE company_id = ? AND year = ?";
    }

    /**
     * The 28 placeholders are filled by bindAllColumns at positions 1 to 28, in the same order as
     * the column list.
     */
    protected String getInsertString() {
        return "insert into htr_report("
                + "company_id, year, report_nr, row_uid, status_value, status_description, was_rejected, emp_company_id, employee_id, "
                + "month, start_date, end_date, currency_id, mileage_measurement_unit_value, travel_count, total_amount, expense_amount, "
                + "mileage_amount, mileage_value, allowance_amount, advances_amount, refund_amount, dms_id, last_modify, settlement_date, "
                + "local_modified, server_crc, sync_stamp) values("
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Uses the same column list and the same bindAllColumns binding as the insert. Where a row
     * with the same unique key already exists, replace into removes it and writes the new row in
     * its place rather than failing.
     */
    protected String getReplaceString() {
        return "replace into htr_report("
                + "company_id, year, report_nr, row_uid, status_value, status_description, was_rejected, emp_company_id, employee_id, "
                + "month, start_date, end_date, currency_id, mileage_measurement_unit_value, travel_count, total_amount, expense_amount, "
                + "mileage_amount, mileage_value, allowance_amount, advances_amount, refund_amount, dms_id, last_modify, settlement_date, "
                + "local_modified, server_crc, sync_stamp) values("
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select "
                + "company_id, year, report_nr, row_uid, status_value, status_description, was_rejected, emp_company_id, employee_id, month, "
                + "start_date, end_date, currency_id, mileage_measurement_unit_value, travel_count, total_amount, expense_amount, "
                + "mileage_amount, mileage_value, allowance_amount, advances_amount, refund_amount, dms_id, last_modify, settlement_date, "
                + "local_modified, server_crc, sync_stamp from htr_report where "
                + "company_id = ? AND year = ? AND report_nr = ?";
    }

    /**
     * The key columns are moved from the front of the list to the where clause. That leaves the 25
     * other columns at positions 1 to 25 and the key at 26 to 28, as bindForFullUpdate expects.
     */
    protected String getUpdateString() {
        return "update htr_report set "
                + "row_uid = ?, status_value = ?, status_description = ?, was_rejected = ?, emp_company_id = ?, employee_id = ?, month = ?, "
                + "start_date = ?, end_date = ?, currency_id = ?, mileage_measurement_unit_value = ?, travel_count = ?, total_amount = ?, "
                + "expense_amount = ?, mileage_amount = ?, mileage_value = ?, allowance_amount = ?, advances_amount = ?, refund_amount = ?, "
                + "dms_id = ?, last_modify = ?, settlement_date = ?, local_modified = ?, server_crc = ?, sync_stamp = ?" + " " + " where "
                + "company_id = ? AND year = ? AND report_nr = ?";
    }

    protected boolean bindAllColumns(DbStatement stm, errorInfo err_obj) {
        // DbStatement positions are 1-based and follow the column order of the insert and replace
        // strings, so company_id is 1 and sync_stamp is 28.
        stm.bind(company_id, 1, err_obj).bind(year, 2, err_obj).bind(report_nr, 3, err_obj).
                bind(row_uid, 4, err_obj).bind(status_value, 5, err_obj).bind(status_description, 6, err_obj).
                bind(was_rejected, 7, err_obj).bind(emp_company_id, 8, err_obj).bind(employee_id, 9, err_obj).
                bind(month, 10, err_obj).bind(start_date, 11, err_obj).bind(end_date, 12, err_obj).
                bind(currency_id, 13, err_obj).bind(mileage_measurement_unit_value, 14, err_obj).bind(travel_count, 15, err_obj).
                bind(total_amount, 16, err_obj).bind(expense_amount, 17, err_obj).bind(mileage_amount, 18, err_obj).
                bind(mileage_value, 19, err_obj).bind(allowance_amount, 20, err_obj).bind(advances_amount, 21, err_obj).
                bind(refund_amount, 22, err_obj).bind(dms_id, 23, err_obj).bind(last_modify, 24, err_obj).
                bind(settlement_date, 25, err_obj).
                bind(local_modified, 26, err_obj).bind(server_crc, 27, err_obj).bind(sync_stamp, 28, err_obj);
        // Returns true whatever the individual binds did; the return value carries no bind result.
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err_obj) {
        stm.bind(company_id, 1, err_obj).bind(year, 2, err_obj).bind(report_nr, 3, err_obj);
        return true;
    }

    protected boolean bindForFullUpdate(DbStatement stm, errorInfo err_obj) {
        // Position 1 is row_uid, the first set column. The key comes last: company_id at 26, year
        // at 27 and report_nr at 28, matching the where clause of getUpdateString.
        stm.bind(row_uid, 1, err_obj).bind(status_value, 2, err_obj).bind(status_description, 3, err_obj).
                bind(was_rejected, 4, err_obj).bind(emp_company_id, 5, err_obj).bind(employee_id, 6, err_obj).
                bind(month, 7, err_obj).bind(start_date, 8, err_obj).bind(end_date, 9, err_obj).
                bind(currency_id, 10, err_obj).bind(mileage_measurement_unit_value, 11, err_obj).bind(travel_count, 12, err_obj).
                bind(total_amount, 13, err_obj).bind(expense_amount, 14, err_obj).bind(mileage_amount, 15, err_obj).
                bind(mileage_value, 16, err_obj).bind(allowance_amount, 17, err_obj).bind(advances_amount, 18, err_obj).
                bind(refund_amount, 19, err_obj).bind(dms_id, 20, err_obj).bind(last_modify, 21, err_obj).
                bind(settlement_date, 22, err_obj).
                bind(local_modified, 23, err_obj).bind(server_crc, 24, err_obj).bind(sync_stamp, 25, err_obj).
                bind(company_id, 26, err_obj).bind(year, 27, err_obj).bind(report_nr, 28, err_obj);
        return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_obj) {
        // DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement binds, so the key
        // goes to indexes 0 to 2.
        query.setParameter(company_id, 0);
        query.setParameter(year, 1);
        query.setParameter(report_nr, 2);
        return true;
    }

    /**
     * Sets only the two parameters of getFullIteratorString, company_id at 0 and year at 1.
     * report_nr is not used here.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_obj) {
        query.setParameter(company_id, 0);
        query.setParameter(year, 1);
        return true;
    }

    /**
     * Reads the 28 columns starting at result position offset, in the order of
     * getColumnsStringSTATIC. With offset 0, company_id is read from 0 and sync_stamp from 27.
     * With offset 5, as when five other columns come first in a joined select, company_id is read
     * from 5 and sync_stamp from 32. The current field value is passed as the second argument, so
     * its Java type picks which getValue overload is called.
     */
    public void getDbValues(DbBaseQuery query, int offset) {
        company_id = query.getValue(offset, company_id);
        // Removes leading and trailing whitespace from each text column as it is read, so string
        // comparisons such as equals see the bare value. The same is done for row_uid,
        // status_description, emp_company_id, employee_id and currency_id.
        company_id = company_id.trim();
        year = query.getValue(offset + 1, year);
        report_nr = query.getValue(offset + 2, report_nr);
        row_uid = query.getValue(offset + 3, row_uid);
        row_uid = row_uid.trim();
        status_value = query.getValue(offset + 4, status_value);
        status_description = query.getValue(offset + 5, status_description);
        status_description = status_description.trim();
        was_rejected = query.getValue(offset + 6, was_rejected);
        emp_company_id = query.getValue(offset + 7, emp_company_id);
        emp_company_id = emp_company_id.trim();
        employee_id = query.getValue(offset + 8, employee_id);
        employee_id = employee_id.trim();
        month = query.getValue(offset + 9, month);
        start_date = query.getValue(offset + 10, start_date);
        end_date = query.getValue(offset + 11, end_date);
        currency_id = query.getValue(offset + 12, currency_id);
        currency_id = currency_id.trim();
        mileage_measurement_unit_value = query.getValue(offset + 13, mileage_measurement_unit_value);
        travel_count = query.getValue(offset + 14, travel_count);
        total_amount = query.getValue(offset + 15, total_amount);
        expense_amount = query.getValue(offset + 16, expense_amount);
        mileage_amount = query.getValue(offset + 17, mileage_amount);
        mileage_value = query.getValue(offset + 18, mileage_value);
        allowance_amount = query.getValue(offset + 19, allowance_amount);
        advances_amount = query.getValue(offset + 20, advances_amount);
        refund_amount = query.getValue(offset + 21, refund_amount);
        dms_id = query.getValue(offset + 22, dms_id);
        last_modify = query.getValue(offset + 23, last_modify);
        settlement_date = query.getValue(offset + 24, settlement_date);
        local_modified = query.getValue(offset + 25, local_modified);
        server_crc = query.getValue(offset + 26, server_crc);
        sync_stamp = query.getValue(offset + 27, sync_stamp);
    }

    /**
     * Covers the usual case where the select list begins with these columns, as with
     * getSelectString.
     */
    public void getDbValues(DbBaseQuery query) {
        getDbValues(query, 0);
    }

    public void cloneValues(DbBidirectionalDao daoIn) {
    }

    public void emptyValues() {
        // The superclass is reset first, then the fields declared here. company_id, year and
        // report_nr are not touched in this method, so an emptied object keeps any key set on it.
        super.emptyValues();
        status_value = 0;
        status_description = "";
        was_rejected = false;
        emp_company_id = "";
        employee_id = "";
        month = 0;
        // Dates are reset to zero date objects rather than null, so the date getters return an
        // object after a reset.
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        currency_id = "";
        mileage_measurement_unit_value = 0;
        travel_count = 0;
        total_amount = 0;
        expense_amount = 0;
        mileage_amount = 0;
        mileage_value = 0;
        allowance_amount = 0;
        advances_amount = 0;
        refund_amount = 0;
        dms_id = 0;
        last_modify = HRDateTime.zero();
        settlement_date = HRDate.zero();
    }

    @Override
    public String toString() {
        // Builds the key as company_id, year and report_nr joined with "/". For company_id "C1",
        // year 10 and report_nr 7 the result is "C1/10/7".
        List<String> vals = Arrays.asList(company_id, String.valueOf(year), String.valueOf(report_nr));
        return com.renvalor.commonobjects.string.StringUtilities.join("/", vals);
    }

    @Override
    public int hashCode() {
        // The hash is taken from the same three key fields that equals compares, so two objects
        // equal by key produce the same key string and the same hash.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test accepts any subclass of this abstract class, so objects of two
        // different subclasses are equal when their company_id, year and report_nr match. Non-key
        // fields are not compared.
        if (other instanceof HTRReportHeadDAO) {
            HTRReportHeadDAO dao = (HTRReportHeadDAO) other;
            if (com.renvalor.commonobjects.string.StringUtilities.Equal(dao.company_id, this.company_id)
                    && dao.year == this.year
                    && dao.report_nr == this.report_nr) {
                return true;
            }
        }
        return false;
    }

}
