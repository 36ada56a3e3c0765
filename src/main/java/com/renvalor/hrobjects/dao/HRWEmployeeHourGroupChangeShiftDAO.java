/*
 * Maps rows of table hrw_diff_employee_hour_groups, where each row assigns an hour_group_id to an
 * employee over a start_date to end_date span, to and from this object. The primary key is
 * company_id, employee_id and row_nr, so one employee can hold several numbered rows. The
 * protected overrides hand DbSyncableDao SQL strings together with binders whose positions follow
 * each string's ? order, and getDbValues copies a fetched row back. Iteration is scoped to one
 * employee of one company. The seven-column order is shared by getColumnsStringSTATIC,
 * bindAllColumns, getDbValues and getFieldCountSTATIC and must change in step across them.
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
 * Data Access Object for table [hrw_diff_employee_hour_groups].
 */
public abstract class HRWEmployeeHourGroupChangeShiftDAO extends DbSyncableDao {
	// fields attributes
	protected String company_id;
	protected String employee_id;
	/**
	 * Third key column; it tells apart the rows of one employee and takes part in equals, hashCode
	 * and every where clause.
	 */
	protected int row_nr;
	/**
	 * Together with end_date this bounds the span; both are set to HRDate.zero() by emptyValues.
	 */
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected String hour_group_id;

	// iterability method
	public int getFieldCount() {
		return HRWEmployeeHourGroupChangeShiftDAO.getFieldCountSTATIC();
	}

	// get table
	public String getTableName() {
		return HRWEmployeeHourGroupChangeShiftDAO.getTableNameSTATIC();
	}

	// get select string
	public String getSelectString() {
		return HRWEmployeeHourGroupChangeShiftDAO.getSelectStringSTATIC();
	}

	// static get column string
	public static String getColumnsStringSTATIC(String prefix) {
		// Prefix "g" qualifies all seven names, from "g.company_id" through "g.sync_stamp ", while
		// null leaves them bare; the order here is the order getDbValues reads.
		return String.format("%1$scompany_id, %1$semployee_id, %1$srow_nr, %1$sstart_date, %1$send_date, %1$shour_group_id, %1$ssync_stamp ",(prefix != null ? prefix + "." : ""));
	}

	// static select string
	public static String getSelectStringSTATIC() {
		// Gives "select company_id, ..., sync_stamp  from hrw_diff_employee_hour_groups " with a
		// trailing space for an appended condition.
		return "select " + HRWEmployeeHourGroupChangeShiftDAO.getColumnsStringSTATIC(null) + " from " + HRWEmployeeHourGroupChangeShiftDAO.getTableNameSTATIC() + " ";
	}

	// getters and setters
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
	public int getRowNr() {
		return row_nr;
	}
	public void setRowNr(int row_nr) {
		this.row_nr = row_nr;
	}
	public IHRDate getStartDate() {
		return start_date;
	}
	public void setStartDate(IHRDate start_date) {
		this.start_date = start_date;
	}
	public IHRDate getEndDate() {
		return end_date;
	}
	public void setEndDate(IHRDate end_date) {
		this.end_date = end_date;
	}
	public String getHourGroupId() {
		return hour_group_id;
	}
	public void setHourGroupId(String hour_group_id) {
		this.hour_group_id = hour_group_id;
	}

	// utility method used in insert/update
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
		// Positions 1 to 7 follow the column list of getInsertString and getReplaceString.
		stm.bind(company_id,1, error);
		stm.bind(employee_id,2, error);
		stm.bind(row_nr,3, error);
		stm.bind(start_date,4, error);
		stm.bind(end_date,5, error);
		stm.bind(hour_group_id,6, error);
		stm.bind(sync_stamp,7, error);
		return true;
	}

	// utility method used in delete/select
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
		// Binds the three key parts in the order of the delete, existence and select-by-key where
		// clauses.
		stm.bind(company_id,1, error);
		stm.bind(employee_id,2, error);
		stm.bind(row_nr,3, error);
		return true;
	}

	// utility method used in full update
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
		// The four set columns of getUpdateString take positions 1 to 4, and the three where keys
		// take 5 to 7, which is why this order differs from bindAllColumns.
		stm.bind(start_date,1, error);
		stm.bind(end_date,2, error);
		stm.bind(hour_group_id,3, error);
		stm.bind(sync_stamp,4, error);
		stm.bind(company_id,5, error);
		stm.bind(employee_id,6, error);
		stm.bind(row_nr,7, error);
		return true;
	}

	// bind query by pk parameters
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
		// Query parameters count from 0: company_id, employee_id, row_nr.
		query.setParameter(company_id,0);
		query.setParameter(employee_id,1);
		query.setParameter(row_nr,2);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
		// Binds two parameters because getFullIteratorString filters by company and employee,
		// returning every numbered row of that employee.
		query.setParameter(company_id,0);
		query.setParameter(employee_id,1);
		return true;
	}

	// utility method used by select
	public void getDbValues(DbBaseQuery query, int startPos) {
		// Reads seven consecutive columns starting at startPos, each read advancing it by one;
		// with startPos 2 it reads columns 2 to 8. Only the string columns are trimmed.
		company_id = query.getValue(startPos++,company_id).trim();
		employee_id = query.getValue(startPos++,employee_id).trim();
		row_nr = query.getValue(startPos++,row_nr);
		start_date = query.getValue(startPos++,start_date);
		end_date = query.getValue(startPos++,end_date);
		hour_group_id = query.getValue(startPos++,hour_group_id).trim();
		sync_stamp = query.getValue(startPos++,sync_stamp);
	}

	// Main select method
	@Override
	public void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	// utility method to empty object
	@Override
	public void emptyValues() {
		super.emptyValues();
		// After the base reset, this clears the non-key payload: both dates become the zero date
		// and the hour group becomes an empty string.
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		hour_group_id = "";
	}

	// String representation
	public String toString() {
		// Keys joined with "/", so company "C1", employee "E7" and row 2 give "C1/E7/2"; the dates
		// and hour group are left out.
		return StringUtilities.join("/", Arrays.asList(
				company_id,
				employee_id,
				String.valueOf(row_nr)));
	}

	// hashcode determination
	public int hashCode() {
		// Uses the key string, so it agrees with equals, which compares the same three keys.
		return toString().hashCode();
	}

	// object Equality determination
	public boolean equals(Object obj) {
		// Equality depends only on the three keys; dates, hour group and sync_stamp may differ.
		if(obj instanceof HRWEmployeeHourGroupChangeShiftDAO) {
			HRWEmployeeHourGroupChangeShiftDAO objCast = (HRWEmployeeHourGroupChangeShiftDAO)obj;
			return	StringUtilities.Equal(objCast.company_id, company_id) &&
					StringUtilities.Equal(objCast.employee_id, employee_id) &&
					objCast.row_nr == row_nr;
		}
		return false;
	}

	// static iterability method
	public static int getFieldCountSTATIC() {
		// Seven columns: the three keys, two dates, the hour group and sync_stamp.
		return 7;
	}

	// static table name
	public static String getTableNameSTATIC() {
		return "hrw_diff_employee_hour_groups";
	}

	// delete query string
	@Override
	protected String getDeleteString() {
		return "delete from hrw_diff_employee_hour_groups where company_id = ? AND employee_id = ? AND row_nr = ?";
	}

	// existence query string
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from hrw_diff_employee_hour_groups where company_id = ? AND employee_id = ? AND row_nr = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Lists every row of one employee within one company, with columns in the order
		// getDbValues expects.
		return "select company_id, employee_id, row_nr, start_date, end_date, hour_group_id, sync_stamp from hrw_diff_employee_hour_groups WHERE company_id = ? AND employee_id = ?";
	}

	// insert query string
	@Override
	protected String getInsertString() {
		return "insert into hrw_diff_employee_hour_groups(company_id, employee_id, row_nr, start_date, end_date, hour_group_id, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	// replace query string
	@Override
	protected String getReplaceString() {
		// Writes the row whether or not a row with the same three keys exists, and binds the same
		// way as insert.
		return "replace into hrw_diff_employee_hour_groups(company_id, employee_id, row_nr, start_date, end_date, hour_group_id, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	// query by primary key
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, employee_id, row_nr, start_date, end_date, hour_group_id, sync_stamp from hrw_diff_employee_hour_groups where company_id = ? AND employee_id = ? AND row_nr = ?";
	}

	// update query string
	@Override
	protected String getUpdateString() {
		// Every non-key column can change, while the three keys only locate the row.
		return "update hrw_diff_employee_hour_groups set start_date = ?, end_date = ?, hour_group_id = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND row_nr = ?";
	}
}
