/*
 * Persists guest counts per travel expense and guest type. Rows are keyed by the pair
 * expense_row_uid and multi_guest_type_id. The full iterator is filtered by expense_row_uid, so
 * iterating yields the guest counts of a single expense once SetKeyForParent has copied that
 * expense's row UID in. Static helpers delete all counts of one expense, or delete counts whose
 * expense row is gone.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseGuestNrDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;

public class HTRReportTravelExpenseGuestNr extends HTRExpenseGuestNrDao {

	/*[COLUMNS]*/
	protected String expense_row_uid;
	protected int multi_guest_type_id;
	protected int guests_nr;
	/*[/COLUMNS]*/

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

	public String getExpenseRowUid() {
		return this.expense_row_uid;
	}
	public void setExpenseRowUid(String expense_row_uid) {
		this.expense_row_uid = expense_row_uid;
	}

	@Override
	public int getMultiGuestTypeId() {
		return this.multi_guest_type_id;
	}
	@Override
	public void setMultiGuestTypeId(int multi_guest_type_id) {
		this.multi_guest_type_id = multi_guest_type_id;
	}

	@Override
	public int getGuestsNr() {
		return this.guests_nr;
	}
	@Override
	public void setGuestsNr(int guests_nr) {
		this.guests_nr = guests_nr;
	}

	/* [PROPERTIES] */

	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
		// Positions 1 to 4 follow the column list of the insert and replace strings.
		statement.bind(this.expense_row_uid,1,err).bind(this.multi_guest_type_id,2,err).bind(this.guests_nr,3,err).bind(this.sync_stamp,4,err);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
		// Both key parts are bound, matching the two conditions in the delete and existence
		// strings.
		statement.bind(this.expense_row_uid,1,err).bind(this.multi_guest_type_id,2,err);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
		// guests_nr and sync_stamp fill the set clause first. The two key parts follow for the
		// where clause.
		statement.bind(this.guests_nr,1,err).bind(this.sync_stamp,2,err).bind(this.expense_row_uid,3,err).bind(this.multi_guest_type_id,4,err);

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Zero-based positions, unlike the one-based statement binds.
		query.setParameter(this.expense_row_uid, 0);
		query.setParameter(this.multi_guest_type_id, 1);

		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo err) {
		// Fills the only placeholder of the full iterator, restricting it to the rows of one
		// expense.
		iterator.setParameter(this.expense_row_uid, 0);

		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		// Indices 0 to 3 follow the column order of every select string here. The expense key is
		// trimmed of surrounding blanks.
		this.expense_row_uid =
			query.getValue(0, this.expense_row_uid).trim();

		this.multi_guest_type_id =
			query.getValue(1, this.multi_guest_type_id);

		this.guests_nr =
			query.getValue(2, this.guests_nr);

		this.sync_stamp =
			query.getValue(3, this.sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRReportTravelExpenseGuestNr();
	}

	@Override
	public void emptyValues() {
		super.emptyValues();

		// The count is reset to 0 after the inherited reset, so a reused object does not carry
		// over the previous count.
		this.guests_nr = 0;
	}

	@Override
	public boolean SetKeyForParent(DbDao parent) {
		// Links this row to its parent expense. Any parent that is not an HTRReportTravelExpense
		// throws ClassCastException.
		this.expense_row_uid = ((HTRReportTravelExpense) parent).getRowUID();

		return true;
	}

	/**
	 * Must equal the four columns read by getDbValues.
	 */
	public static final int getFieldCountSTATIC() { return 4; };

	public static final String getSelectStringSTATIC() { return "select expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp from " + getTableNameSTATIC() + " "; };

	public static final String getTableNameSTATIC() { return "htr_report_travel_expense_guests_nr"; };

	@Override
	protected String getDeleteString() {
		 return "delete from " + getTableNameSTATIC() + " where expense_row_uid = ? AND  multi_guest_type_id = ? ";
	 }

	 @Override
	 protected String getExistenceQueryString() {
		 return "select exists(select 1 from " + getTableNameSTATIC() + " where expense_row_uid = ? AND  multi_guest_type_id = ?  limit 1)";
	 }

	 @Override
	 protected String getFullIteratorString() {
		 return "select expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp from " + getTableNameSTATIC() + " WHERE expense_row_uid = ? ";
	 }

	 @Override
	 protected String getInsertString() {
		 return "insert into " + getTableNameSTATIC() + "(expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp) values(?, ?, ?, ?)";
	 }

	 @Override
	 protected String getReplaceString() {
		 return "replace into " + getTableNameSTATIC() + "(expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp) values(?, ?, ?, ?)";
	 }

	 @Override
	 protected String getSelectByPrimaryKeyString() {
		 return "select expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp from " + getTableNameSTATIC() + " where expense_row_uid = ? AND  multi_guest_type_id = ? ";
	 }

	 @Override
	 protected String getUpdateString() {
		return "update " + getTableNameSTATIC() + " set guests_nr = ?,  sync_stamp = ? where expense_row_uid = ? AND  multi_guest_type_id = ? ";
	}

	/**
	 * Deletes every guest count of the expense, whatever its guest type.
	 */
	public static void deleteBy(HTRReportTravelExpense objTravelExpense, errorInfo err) {
		DbStatement statement = DbSelector.get().createStatement();

		statement.setSqlString("delete from " + getTableNameSTATIC() + " where expense_row_uid = ?");
		statement.bind(objTravelExpense.getRowUID(), 1, err);

		// The number of deleted rows is not returned to the caller.
		statement.executeUpdateDelete(err);
	}

	// Removes guest counts whose travel expense no longer exists
	public static int customSyncTable(int dataType, IHRDateRange dateRange, HTRReportIdentList reports, DbSyncContext context, errorInfo err) {
		DbStatement statement = DbSelector.get().createStatement();

		// The subquery refers to the outer table by its full name, because the delete target has
		// no alias.
		statement.setSqlString(
			" delete from " + HTRReportTravelExpenseGuestNr.getTableNameSTATIC()
			+ "\nwhere not exists (\n"
			+ "     select 1 from " + HTRReportTravelExpense.getTableNameSTATIC() + " x \n"
			+ "     where x.row_uid = " + HTRReportTravelExpenseGuestNr.getTableNameSTATIC() + ".expense_row_uid\n"
			+ ")"
		);

		return statement.executeUpdateDelete(err);
	}
}
