/*
 * Maps one row of the htr_customer_location_distance table onto fields, and supplies the SQL
 * strings and bind hooks that the DbSyncableDao base class runs. A row is identified by customer
 * company, customer, office and row_nr, and it holds a compared location plus a mileage_value.
 * Each bind method fills the placeholders of one SQL string in that string's order, and
 * getDbValues reads columns in the order the column list gives. The full iterator is bound with
 * only the first three key parts, so it lists every row_nr of one customer office. Equality,
 * hashing and toString use only the four key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HTRCustomerLocationDistanceDAO extends DbSyncableDao {

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Prefixes every one of the twelve columns with the table name and a dot for use in joins: "d"
     * gives "d.customer_company_id, ...", while null gives bare names. The trailing space lets
     * callers append the next clause directly.
     */
    public static String getColumnsStringSTATIC(String tablename) {
        return String.format("%1$scustomer_company_id, %1$scustomer_id, %1$scustomer_office_id, %1$srow_nr, %1$scompare_country_id, %1$scompare_city_id, %1$scompare_customer_company_id, %1$scompare_customer_id, %1$scompare_customer_office_id, %1$scompare_branch, %1$smileage_value, %1$ssync_stamp ",
                tablename != null ? tablename + "." : "");
    }

    /**
     * Has no where clause, so it reads the whole table in the column order getDbValues expects.
     */
    public static String getSelectStringSTATIC() {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    protected String customer_company_id;
    protected String customer_id;
    protected String customer_office_id;
    /**
     * Part of the key, held as an int, so it is compared with == and turned into text only in
     * toString.
     */
    protected int row_nr;
    protected String compare_country_id;
    protected String compare_city_id;
    protected String compare_customer_company_id;
    protected String compare_customer_id;
    protected String compare_customer_office_id;
    protected String compare_branch;
    /**
     * Held as an int, so it is not trimmed when read and is reset to 0 rather than an empty
     * string.
     */
    protected int mileage_value;

    public String getCustomerCompanyId() {
        return customer_company_id;
    }

    public void setCustomerCompanyId(String _customer_company_id) {
        this.customer_company_id = _customer_company_id;
    }

    public String getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(String _customer_id) {
        this.customer_id = _customer_id;
    }

    public String getCustomerOfficeId() {
        return customer_office_id;
    }

    public void setCustomerOfficeId(String _customer_office_id) {
        this.customer_office_id = _customer_office_id;
    }

    public int getRowNr() {
        return row_nr;
    }

    public void setRowNr(int _row_nr) {
        this.row_nr = _row_nr;
    }

    public String getCompareCountryId() {
        return compare_country_id;
    }

    public void setCompareCountryId(String _compare_country_id) {
        this.compare_country_id = _compare_country_id;
    }

    public String getCompareCityId() {
        return compare_city_id;
    }

    public void setCompareCityId(String _compare_city_id) {
        this.compare_city_id = _compare_city_id;
    }

    public String getCompareCustomerCompanyId() {
        return compare_customer_company_id;
    }

    public void setCompareCustomerCompanyId(String _compare_customer_company_id) {
        this.compare_customer_company_id = _compare_customer_company_id;
    }

    public String getCompareCustomerId() {
        return compare_customer_id;
    }

    public void setCompareCustomerId(String _compare_customer_id) {
        this.compare_customer_id = _compare_customer_id;
    }

    public String getCompareCustomerOfficeId() {
        return compare_customer_office_id;
    }

    public void setCompareCustomerOfficeId(String _compare_customer_office_id) {
        this.compare_customer_office_id = _compare_customer_office_id;
    }

    public String getCompareBranch() {
        return compare_branch;
    }

    public void setCompareBranch(String _compare_branch) {
        this.compare_branch = _compare_branch;
    }

    public int getMileageValue() {
        return mileage_value;
    }

    public void setMileageValue(int _mileage_value) {
        this.mileage_value = _mileage_value;
    }

    /**
     * Positions 1 to 12 follow the column list of the insert and replace strings; sync_stamp is
     * inherited from the base class.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
        statement.bind(customer_company_id, 1, errInfo).bind(customer_id, 2, errInfo).bind(customer_office_id, 3, errInfo).bind(row_nr, 4, errInfo).bind(compare_country_id, 5, errInfo).bind(compare_city_id, 6, errInfo).bind(compare_customer_company_id, 7, errInfo).bind(compare_customer_id, 8, errInfo).bind(compare_customer_office_id, 9, errInfo).bind(compare_branch, 10, errInfo).bind(mileage_value, 11, errInfo).bind(sync_stamp, 12, errInfo);
        return true;
    }

    /**
     * These four positions fill the four key placeholders of the delete, existence and
     * select-by-key strings, all of which name the key in the same order.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
        statement.bind(customer_company_id, 1, errInfo).bind(customer_id, 2, errInfo).bind(customer_office_id, 3, errInfo).bind(row_nr, 4, errInfo);
        return true;
    }

    /**
     * The update string sets the eight non-key columns before its where clause, so those take
     * positions 1 to 8 and the four key fields take 9 to 12. Adding a column means shifting every
     * key position after it.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
        statement.bind(compare_country_id, 1, errInfo).bind(compare_city_id, 2, errInfo).bind(compare_customer_company_id, 3, errInfo).bind(compare_customer_id, 4, errInfo).bind(compare_customer_office_id, 5, errInfo).bind(compare_branch, 6, errInfo).bind(mileage_value, 7, errInfo).bind(sync_stamp, 8, errInfo).bind(customer_company_id, 9, errInfo).bind(customer_id, 10, errInfo).bind(customer_office_id, 11, errInfo).bind(row_nr, 12, errInfo);
        return true;
    }

    /**
     * Query parameters count from 0, unlike the statement binds, which count from 1; indexes 0 to
     * 3 match the four placeholders of the select-by-key string.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(customer_company_id, 0);
        query.setParameter(customer_id, 1);
        query.setParameter(customer_office_id, 2);
        query.setParameter(row_nr, 3);
        return true;
    }

    /**
     * row_nr is not bound because the full iterator's where clause stops at customer_office_id, so
     * the query returns every row number stored for that office.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(customer_company_id, 0);
        query.setParameter(customer_id, 1);
        query.setParameter(customer_office_id, 2);
        return true;
    }

    /**
     * Reads twelve consecutive columns from first_col, so a select that puts other columns first
     * can pass their count as the offset. String columns are trimmed of surrounding whitespace;
     * row_nr, mileage_value and sync_stamp are taken as read.
     */
    public void getDbValues(DbBaseQuery query, int first_col) {
        customer_company_id = query.getValue(first_col++, customer_company_id).trim();
        customer_id = query.getValue(first_col++, customer_id).trim();
        customer_office_id = query.getValue(first_col++, customer_office_id).trim();
        row_nr = query.getValue(first_col++, row_nr);
        compare_country_id = query.getValue(first_col++, compare_country_id).trim();
        compare_city_id = query.getValue(first_col++, compare_city_id).trim();
        compare_customer_company_id = query.getValue(first_col++, compare_customer_company_id).trim();
        compare_customer_id = query.getValue(first_col++, compare_customer_id).trim();
        compare_customer_office_id = query.getValue(first_col++, compare_customer_office_id).trim();
        compare_branch = query.getValue(first_col++, compare_branch).trim();
        mileage_value = query.getValue(first_col++, mileage_value);
        sync_stamp = query.getValue(first_col++, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query) {
        getDbValues(query, 0);
    }

    /**
     * After the base reset, clears the seven non-key fields: the six compare fields become empty
     * strings and mileage_value becomes 0. This override leaves the four key fields as they were.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        compare_country_id = "";
        compare_city_id = "";
        compare_customer_company_id = "";
        compare_customer_id = "";
        compare_customer_office_id = "";
        compare_branch = "";
        mileage_value = 0;
    }

    /**
     * For example company "C1", customer "CU9", office "OF2" and row 3 give "C1/CU9/OF2/3", which
     * hashCode also hashes.
     */
    @Override
    public String toString() {
        return StringUtilities.join("/", Arrays.asList(customer_company_id, customer_id, customer_office_id, String.valueOf(row_nr)));
    }

    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Compares the same four fields that toString joins, so equal objects also get equal hash
     * codes; any subclass instance passes the instanceof test.
     */
    public boolean equals(Object obj) {
        if (obj instanceof HTRCustomerLocationDistanceDAO) {
            HTRCustomerLocationDistanceDAO cmp = (HTRCustomerLocationDistanceDAO) obj;
            return StringUtilities.Equal(cmp.customer_company_id, this.customer_company_id) &&
                    StringUtilities.Equal(cmp.customer_id, this.customer_id) &&
                    StringUtilities.Equal(cmp.customer_office_id, this.customer_office_id) &&
                    cmp.row_nr == this.row_nr;
        }
        return false;
    }

    /**
     * Must equal the number of columns in the column list and the number of values getDbValues
     * reads.
     */
    public static int getFieldCountSTATIC() {
        return 12;
    }

    public static String getTableNameSTATIC() {
        return "htr_customer_location_distance";
    }

    protected String getDeleteString() {
        return "delete from htr_customer_location_distance where customer_company_id = ? AND customer_id = ? AND customer_office_id = ? AND row_nr = ?";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_customer_location_distance where customer_company_id = ? AND customer_id = ? AND customer_office_id = ? AND row_nr = ? limit 1)";
    }

    /**
     * The where clause stops at customer_office_id, so the rows for one office come back; the
     * query has no order by clause, so row_nr order is not fixed.
     */
    protected String getFullIteratorString() {
        return "select customer_company_id, customer_id, customer_office_id, row_nr, compare_country_id, compare_city_id, compare_customer_company_id, compare_customer_id, compare_customer_office_id, compare_branch, mileage_value, sync_stamp from htr_customer_location_distance WHERE customer_company_id = ? AND customer_id = ? AND customer_office_id = ?";
    }

    protected String getInsertString() {
        return "insert into htr_customer_location_distance(customer_company_id, customer_id, customer_office_id, row_nr, compare_country_id, compare_city_id, compare_customer_company_id, compare_customer_id, compare_customer_office_id, compare_branch, mileage_value, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getReplaceString() {
        return "replace into htr_customer_location_distance(customer_company_id, customer_id, customer_office_id, row_nr, compare_country_id, compare_city_id, compare_customer_company_id, compare_customer_id, compare_customer_office_id, compare_branch, mileage_value, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select customer_company_id, customer_id, customer_office_id, row_nr, compare_country_id, compare_city_id, compare_customer_company_id, compare_customer_id, compare_customer_office_id, compare_branch, mileage_value, sync_stamp from htr_customer_location_distance where customer_company_id = ? AND customer_id = ? AND customer_office_id = ? AND row_nr = ?";
    }

    /**
     * Holds twelve placeholders, eight in the set clause and four in the where clause, in the
     * order bindForFullUpdate fills them.
     */
    protected String getUpdateString() {
        return "update htr_customer_location_distance set compare_country_id = ?, compare_city_id = ?, compare_customer_company_id = ?, compare_customer_id = ?, compare_customer_office_id = ?, compare_branch = ?, mileage_value = ?, sync_stamp = ?  where customer_company_id = ? AND customer_id = ? AND customer_office_id = ? AND row_nr = ?";
    }

}
