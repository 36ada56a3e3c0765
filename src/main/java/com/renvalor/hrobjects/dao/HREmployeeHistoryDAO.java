/*
 * Maps one row of the employees_history table, keyed by company_id, employee_id and row_nr, onto
 * fields, and supplies the SQL and parameter binding that the DbSyncableDao base class uses to
 * insert, replace, update, delete, test for and read such rows. Each statement string lists its
 * columns in one fixed order, and each bind method fills placeholders in that same order.
 * getDbValues reads result columns back in that order, with sync_stamp, held by the base class,
 * always last. Any column added or moved must change every string, the bind methods, getDbValues
 * and getFieldCountSTATIC together.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * <p>
 * This class represents a Data Access Object for the employees_history table.
 * </p>
 *
 */
public abstract class HREmployeeHistoryDAO extends DbSyncableDao {
	// Table fields.
	protected String company_id;//PK
	/**
	 * With company_id, employee_id and row_nr form the key that the where clauses of the delete,
	 * existence, select and update strings match on.
	 */
	protected String employee_id;//PK
	protected int row_nr;//PK
	protected IHRDate start_date;
	protected IHRDate end_date;
	
	/**
	 * Plain string columns read back with surrounding blanks trimmed and reset to "" by
	 * emptyValues; the numbering jumps from 20 to 100 just as the column names do.
	 */
	protected String ent_1;
	protected String ent_2;
	protected String ent_3;
	protected String ent_4;
	protected String ent_5;
	protected String ent_6;
	protected String ent_7;
	protected String ent_8;
	protected String ent_9;
	protected String ent_10;
	protected String ent_11;
	protected String ent_12;
	protected String ent_13;
	protected String ent_14;
	protected String ent_15;
	protected String ent_16;
	protected String ent_17;
	protected String ent_18;
	protected String ent_19;
	protected String ent_20;
	protected String ent_100;
	protected String ent_101;
	protected String ent_102;
	protected String ent_103;
	
	// Methods
	
	
	public int getFieldCount() {
		
		// Delegates to the static value so that instance and static callers see the same count of
		// 30.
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
	

	/**
	 * @param tablePrefix 
	 * 		The prefix which may be set for every field in the select list. May be null.
	 * @return the list of all columns of the table to be used in selects and updates
	 */
	public static String getColumnsStringSTATIC(String tablePrefix) {
		
		// With a prefix such as "h", every column comes out as "h.company_id", "h.employee_id" and
		// so on; with null, the names stay bare. The same prefix is reused through the %1$s
		// positional argument.
		final String prefix = (tablePrefix!=null ? tablePrefix + "." : "");
		
		// The list ends with sync_stamp and a trailing space, so the caller can append " from ..."
		// or more columns directly.
		String allColumns = String.format(
				"%1$scompany_id, %1$semployee_id, %1$srow_nr, %1$sstart_date, %1$send_date, "
				+ "%1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, "
				+ "%1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, "
				+ "%1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$ssync_stamp ",
				prefix);
		
		return allColumns;
		
	} // getColumnsStringSTATIC()
	
	
	public static String getSelectStringSTATIC() {
		// Gives "select <30 columns> from employees_history " with no where clause; callers append
		// any filter themselves.
		String query = "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
		return query;
	}
	
	
	public String getCompanyId() {
		return company_id;
	}
	
	public void setCompanyId(String companyId) {
		this.company_id = companyId;
	}

	public String getEmployeeId() {
		return employee_id;
	}
	
	public void setEmployeeId(String employeeId) {
		this.employee_id = employeeId;
	}
	
	public int getRowNr() {
		return row_nr;
	}
	
	public void setRowNr(int rowNr) {
		this.row_nr = rowNr;
	}
	
	public IHRDate getStartDate() {
		return start_date;
	}
	
	public void setStartDate(IHRDate startDate) {
		this.start_date = startDate;
	}
	
	public IHRDate getEndDate() {
		return end_date;
	}
	
	public void setEndDate(IHRDate endDate) {
		this.end_date = endDate;
	}
	
	public String getEnt1() {
		return ent_1;
	}
	
	public void setEnt1(String ent1) {
		this.ent_1 = ent1;
	}
	
	public String getEnt2() {
		return ent_2;
	}
	
	public void setEnt2(String ent2) {
		this.ent_2 = ent2;
	}
	
	public String getEnt3() {
		return ent_3;
	}
	
	public void setEnt3(String ent3) {
		this.ent_3 = ent3;
	}
	
	public String getEnt4() {
		return ent_4;
	}
	
	public void setEnt4(String ent4) {
		this.ent_4 = ent4;
	}
	
	public String getEnt5() {
		return ent_5;
	}
	
	public void setEnt5(String ent5) {
		this.ent_5 = ent5;
	}
	
	public String getEnt6() {
		return ent_6;
	}
	
	public void setEnt6(String ent6) {
		this.ent_6 = ent6;
	}
	
	public String getEnt7() {
		return ent_7;
	}
	
	public void setEnt7(String ent7) {
		this.ent_7 = ent7;
	}
	
	public String getEnt8() {
		return ent_8;
	}
	
	public void setEnt8(String ent8) {
		this.ent_8 = ent8;
	}
	
	public String getEnt9() {
		return ent_9;
	}
	
	public void setEnt9(String ent9) {
		this.ent_9 = ent9;
	}
	
	public String getEnt10() {
		return ent_10;
	}
	
	public void setEnt10(String ent10) {
		this.ent_10 = ent10;
	}
	
	public String getEnt11() {
		return ent_11;
	}
	
	public void setEnt11(String ent11) {
		this.ent_11 = ent11;
	}
	
	public String getEnt12() {
		return ent_12;
	}
	
	public void setEnt12(String ent12) {
		this.ent_12 = ent12;
	}
	
	public String getEnt13() {
		return ent_13;
	}
	
	public void setEnt13(String ent13) {
		this.ent_13 = ent13;
	}
	
	public String getEnt14() {
		return ent_14;
	}
	
	public void setEnt14(String ent14) {
		this.ent_14 = ent14;
	}
	
	public String getEnt15() {
		return ent_15;
	}
	
	public void setEnt15(String ent15) {
		this.ent_15 = ent15;
	}
	
	public String getEnt16() {
		return ent_16;
	}
	
	public void setEnt16(String ent16) {
		this.ent_16 = ent16;
	}
	
	public String getEnt17() {
		return ent_17;
	}
	
	public void setEnt17(String ent17) {
		this.ent_17 = ent17;
	}
	
	public String getEnt18() {
		return ent_18;
	}
	
	public void setEnt18(String ent18) {
		this.ent_18 = ent18;
	}
	
	public String getEnt19() {
		return ent_19;
	}
	
	public void setEnt19(String ent19) {
		this.ent_19 = ent19;
	}
	
	public String getEnt20() {
		return ent_20;
	}
	
	public void setEnt20(String ent20) {
		this.ent_20 = ent20;
	}
	
	public String getEnt100() {
		return ent_100;
	}
	
	public void setEnt100(String ent100) {
		this.ent_100 = ent100;
	}
	
	public String getEnt101() {
		return ent_101;
	}
	
	public void setEnt101(String ent101) {
		this.ent_101 = ent101;
	}
	
	public String getEnt102() {
		return ent_102;
	}
	
	public void setEnt102(String ent102) {
		this.ent_102 = ent102;
	}
	
	public String getEnt103() {
		return ent_103;
	}
	
	public void setEnt103(String ent103) {
		this.ent_103 = ent103;
	}

	
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
		
		// Fills the 30 placeholders of the insert and replace strings, 1-based, in column order,
		// with sync_stamp last at 30. The method returns true whatever the binds do; any problem
		// is reported only through errInfo.
		statement.bind(company_id, 1, errInfo)
		.bind(employee_id, 2, errInfo)
		.bind(row_nr, 3, errInfo)
		.bind(start_date, 4, errInfo)
		.bind(end_date, 5, errInfo)
		.bind(ent_1, 6, errInfo)
		.bind(ent_2, 7, errInfo)
		.bind(ent_3, 8, errInfo)
		.bind(ent_4, 9, errInfo)
		.bind(ent_5, 10, errInfo)
		.bind(ent_6, 11, errInfo)
		.bind(ent_7, 12, errInfo)
		.bind(ent_8, 13, errInfo)
		.bind(ent_9, 14, errInfo)
		.bind(ent_10, 15, errInfo)
		.bind(ent_11, 16, errInfo)
		.bind(ent_12, 17, errInfo)
		.bind(ent_13, 18, errInfo)
		.bind(ent_14, 19, errInfo)
		.bind(ent_15, 20, errInfo)
		.bind(ent_16, 21, errInfo)
		.bind(ent_17, 22, errInfo)
		.bind(ent_18, 23, errInfo)
		.bind(ent_19, 24, errInfo)
		.bind(ent_20, 25, errInfo)
		.bind(ent_100, 26, errInfo)
		.bind(ent_101, 27, errInfo)
		.bind(ent_102, 28, errInfo)
		.bind(ent_103, 29, errInfo)
		.bind(sync_stamp, 30, errInfo);

		return true;
		
	}
	
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
		
		// Binds only the three key values, 1 to 3, matching the placeholders of the delete and
		// existence strings.
		statement.bind(company_id, 1, errInfo)
		.bind(employee_id, 2, errInfo)
		.bind(row_nr, 3, errInfo);
			
		return true;
		
	}
	
	
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
		
		// Positions follow the update string: the 27 non-key values, including sync_stamp, fill
		// the set clause at 1 to 27, and the key goes last at 28 to 30 for the where clause. The
		// key columns are therefore never changed by a full update.
		statement.bind(start_date, 1, errInfo)
		.bind(end_date, 2, errInfo)
		.bind(ent_1, 3, errInfo)
		.bind(ent_2, 4, errInfo)
		.bind(ent_3, 5, errInfo)
		.bind(ent_4, 6, errInfo)
		.bind(ent_5, 7, errInfo)
		.bind(ent_6, 8, errInfo)
		.bind(ent_7, 9, errInfo)
		.bind(ent_8, 10, errInfo)
		.bind(ent_9, 11, errInfo)
		.bind(ent_10, 12, errInfo)
		.bind(ent_11, 13, errInfo)
		.bind(ent_12, 14, errInfo)
		.bind(ent_13, 15, errInfo)
		.bind(ent_14, 16, errInfo)
		.bind(ent_15, 17, errInfo)
		.bind(ent_16, 18, errInfo)
		.bind(ent_17, 19, errInfo)
		.bind(ent_18, 20, errInfo)
		.bind(ent_19, 21, errInfo)
		.bind(ent_20, 22, errInfo)
		.bind(ent_100, 23, errInfo)
		.bind(ent_101, 24, errInfo)
		.bind(ent_102, 25, errInfo)
		.bind(ent_103, 26, errInfo)
		.bind(sync_stamp, 27, errInfo)
		.bind(company_id, 28, errInfo)
		.bind(employee_id, 29, errInfo)
		.bind(row_nr, 30, errInfo);
		
		return true;
		
	}
	
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
		
		// Query parameters are 0-based, unlike the 1-based statement binds above; these three feed
		// the where clause of getSelectByPrimaryKeyString.
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		query.setParameter(row_nr, 2);
			
		return true;
		
	}
	

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
		
		// Binds only company and employee, so the full iterator returns every history row of one
		// employee, whatever its row_nr.
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		
		return true;
		
	}
	
	
	public void getDbValues(DbBaseQuery query, int baseIndex) {
		
		// Reads 30 consecutive result columns starting at baseIndex, in the order of
		// getColumnsStringSTATIC. With baseIndex 5, for instance, company_id comes from column 5
		// and sync_stamp from column 34. This lets the row be read from a wider select that has
		// other columns before it. String values are trimmed; the int, date and sync_stamp values
		// are stored as returned.
		company_id = query.getValue(baseIndex, company_id).trim();
		employee_id = query.getValue(baseIndex + 1, employee_id).trim();
		row_nr = query.getValue(baseIndex + 2, row_nr);
		start_date = query.getValue(baseIndex + 3, start_date);
		end_date = query.getValue(baseIndex + 4, end_date);
		ent_1 = query.getValue(baseIndex + 5, ent_1).trim();
		ent_2 = query.getValue(baseIndex + 6, ent_2).trim();
		ent_3 = query.getValue(baseIndex + 7, ent_3).trim();
		ent_4 = query.getValue(baseIndex + 8, ent_4).trim();
		ent_5 = query.getValue(baseIndex + 9, ent_5).trim();
		ent_6 = query.getValue(baseIndex + 10, ent_6).trim();
		ent_7 = query.getValue(baseIndex + 11, ent_7).trim();
		ent_8 = query.getValue(baseIndex + 12, ent_8).trim();
		ent_9 = query.getValue(baseIndex + 13, ent_9).trim();
		ent_10 = query.getValue(baseIndex + 14, ent_10).trim();
		ent_11 = query.getValue(baseIndex + 15, ent_11).trim();
		ent_12 = query.getValue(baseIndex + 16, ent_12).trim();
		ent_13 = query.getValue(baseIndex + 17, ent_13).trim();
		ent_14 = query.getValue(baseIndex + 18, ent_14).trim();
		ent_15 = query.getValue(baseIndex + 19, ent_15).trim();
		ent_16 = query.getValue(baseIndex + 20, ent_16).trim();
		ent_17 = query.getValue(baseIndex + 21, ent_17).trim();
		ent_18 = query.getValue(baseIndex + 22, ent_18).trim();
		ent_19 = query.getValue(baseIndex + 23, ent_19).trim();
		ent_20 = query.getValue(baseIndex + 24, ent_20).trim();
		ent_100 = query.getValue(baseIndex + 25, ent_100).trim();
		ent_101 = query.getValue(baseIndex + 26, ent_101).trim();
		ent_102 = query.getValue(baseIndex + 27, ent_102).trim();
		ent_103 = query.getValue(baseIndex + 28, ent_103).trim();
		sync_stamp = query.getValue(baseIndex + 29, sync_stamp);
		
	}
	
	
	@Override
	public void getDbValues(DbBaseQuery query) {
		
		// Used by the base class when the result holds only this table's columns, starting at
		// index 0.
		getDbValues(query, 0);
		
	}
	
	
	@Override
	public void emptyValues() {
	
		// The base reset runs first; the lines below then reset this table's non-key columns.
		// company_id, employee_id and row_nr are not touched here.
		super.emptyValues();
		
		// Empty dates are HRDate.zero() instead of null, so later binds and callers always receive
		// a date object.
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		ent_1 = "";
		ent_2 = "";
		ent_3 = "";
		ent_4 = "";
		ent_5 = "";
		ent_6 = "";
		ent_7 = "";
		ent_8 = "";
		ent_9 = "";
		ent_10 = "";
		ent_11 = "";
		ent_12 = "";
		ent_13 = "";
		ent_14 = "";
		ent_15 = "";
		ent_16 = "";
		ent_17 = "";
		ent_18 = "";
		ent_19 = "";
		ent_20 = "";
		ent_100 = "";
		ent_101 = "";
		ent_102 = "";
		ent_103 = "";
		
	}
	
	
	@Override
	public String toString() {
		// Joins the three key values with "/", so company "C1", employee "E7" and row 3 give
		// "C1/E7/3"; the other columns do not appear.
		return StringUtilities.join("/", Arrays.asList(company_id, employee_id, String.valueOf(row_nr)));
	}
	
	
	@Override
	public int hashCode() {
		// Hashing the key string keeps hashCode consistent with equals, since objects with equal
		// keys produce the same string.
		return toString().hashCode();
	}
	
	
	@Override
	public boolean equals(Object o) {
		// Any HREmployeeHistoryDAO instance can match, including one of a different subclass, and
		// only the three key fields are compared.
		if(o instanceof HREmployeeHistoryDAO) {
			HREmployeeHistoryDAO emp = (HREmployeeHistoryDAO)o;
			if(StringUtilities.Equal(emp.company_id, this.company_id) && StringUtilities.Equal(emp.employee_id, this.employee_id) && (emp.row_nr == this.row_nr)) {
				return true;
			}
		}
		
		return false;
	}
	
	
	// *************************************** STATIC METHODS ************************************** //

	public static int getFieldCountSTATIC()  {
		
		// Must equal the number of columns in the select, insert and replace strings and the
		// highest bind position, currently 30.
		return 30;
		
	}
	
	
	public static String getTableNameSTATIC()  {
		
		return "employees_history";
		
	}
	
	
	// ********************************** METHODS GENERATING QUERIES ********************************* //
		
	@Override
	protected String getDeleteString() {
		
		// The three placeholders are filled by bindStatementByPrimaryKey.
		return "delete from employees_history where company_id = ? AND employee_id = ? AND row_nr = ?";
		
	}
	
	
	@Override
	protected String getExistenceQueryString() {
		
		// Yields a single row holding the truth value of whether a row with the bound key is
		// present. Its placeholders are filled by bindStatementByPrimaryKey.
		return "select exists(select 1 from employees_history where company_id = ? AND employee_id = ? AND row_nr = ? limit 1)";
		
	}
	
	
	@Override
	protected String getFullIteratorString() {
		
		// Same column list as the select by key, but filtered by company and employee only; it is
		// bound by bindFullIterator, and its results are read with getDbValues.
		return "select company_id, employee_id, row_nr, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp from employees_history WHERE company_id = ? AND employee_id = ?";
		
	}
	
	
	@Override
	protected String getInsertString() {
		
		// 30 placeholders, filled by bindAllColumns in this column order.
		return "insert into employees_history(company_id, employee_id, row_nr, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
	}
	
	
	@Override
	protected String getReplaceString() {
		
		// Same columns and binding as the insert string; "replace into" writes the row even when
		// one with the same key is already stored, where a plain insert would fail on the key.
		return "replace into employees_history(company_id, employee_id, row_nr, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
	}
	
	
	@Override
	protected String getSelectByPrimaryKeyString() {
		
		// Bound by bindQueryByPrimaryKey; the selected columns are read back by getDbValues at
		// base index 0.
		return "select company_id, employee_id, row_nr, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp from employees_history where company_id = ? AND employee_id = ? AND row_nr = ?";
		
	}
	

	@Override
	protected String getUpdateString() {
		
		// The key columns appear only in the where clause, matching the order that
		// bindForFullUpdate uses.
		return "update employees_history set start_date = ?, end_date = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, sync_stamp = ? " + " where company_id = ? AND employee_id = ? AND row_nr = ?";
		
	}
	
	
}
