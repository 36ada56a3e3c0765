/*
 * Stores the guest count of a draft expense per multi-guest type, one row for each pair of
 * draft_expense_row_uid and multi_guest_type_id. Binds and reads follow the column order
 * draft_expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp, while key-based statements
 * bind only the two key columns. The full iterator is limited to one draft expense, whose uid
 * SetKeyForParent copies from the parent. Static helpers remove all rows of an expense and clean
 * up rows during sync.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseGuestNrDao;

public class HTRDraftExpenseGuestNr extends HTRExpenseGuestNrDao {

	/**
	 * The parent key, which is the first half of the composite primary key.
	 */
	protected java.lang.String  draft_expense_row_uid;
	/**
	 * The second half of the key, so each expense has at most one row per type.
	 */
	protected int  multi_guest_type_id;
	/**
	 * The number of guests; emptyValues resets it to 0.
	 */
	protected int  guests_nr;

	// Basic methods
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
	public String getDraftExpenseRowUid() {
		return draft_expense_row_uid;
	}
	public void setDraftExpenseRowUid(String value) {
		this.draft_expense_row_uid = value;
	}
	@Override
	public int getMultiGuestTypeId() {
		return multi_guest_type_id;
	}
	@Override
	public void setMultiGuestTypeId(int multi_guest_type_id) {
		this.multi_guest_type_id = multi_guest_type_id;
	}
	@Override
	public int getGuestsNr() {
		return guests_nr;
	}
	@Override
	public void setGuestsNr(int value) {
		this.guests_nr = value;
	}

	// Db Statements methods
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		stmt.bind(this.draft_expense_row_uid, 1, err);
		stmt.bind(this.multi_guest_type_id, 2, err);
		stmt.bind(this.guests_nr, 3, err);
		stmt.bind(this.sync_stamp, 4, err);
		return true;
	} 
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		// Key binds follow the where order of the delete and existence strings: expense uid first,
		// then type.
		stmt.bind(this.draft_expense_row_uid, 1, err);
		stmt.bind(this.multi_guest_type_id, 2, err);
		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// Non-key columns are bound first, then the key, matching the update string's set list
		// followed by its where clause.
		stmt.bind(this.guests_nr, 1, err);
		stmt.bind(this.sync_stamp, 2, err);
		stmt.bind(this.draft_expense_row_uid, 3, err);
		stmt.bind(this.multi_guest_type_id, 4, err);
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
		q.setParameter(this.draft_expense_row_uid, 0);
		q.setParameter(this.multi_guest_type_id, 1);
		return true;	
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
		// The full iterator's only placeholder is the expense uid, so iteration returns just the
		// guest rows of the current draft expense.
		stmt.setParameter(this.draft_expense_row_uid, 0);
		return true;	
	}
	@Override
	protected void getDbValues(DbBaseQuery q) {
		int i=0;
		// Trimmed so that padded keys from the database match keys set from the parent.
		this.draft_expense_row_uid = q.getValue(i++, this.draft_expense_row_uid).trim();
		this.multi_guest_type_id = q.getValue(i++, this.multi_guest_type_id);
		this.guests_nr = q.getValue(i++, this.guests_nr);
		this.sync_stamp = q.getValue(i++, this.sync_stamp);
	}
	@Override
	public DbDao factoryNew() {
		return new HTRDraftExpenseGuestNr();
	}
	@Override
	public void emptyValues() {
		super.emptyValues();
		// The base reset runs first; guests_nr is then zeroed here.
		this.guests_nr = 0;
	}
	@Override
	public boolean SetKeyForParent(DbDao parent) {
		// Only the expense half of the key is set, and multi_guest_type_id keeps its current
		// value. The parent must be an HTRDraftExpense.
		this.draft_expense_row_uid = ((HTRDraftExpense)parent).getRowUID();
		return true;
	}
	
	public static final int getFieldCountSTATIC() {
		// Four, matching the columns bound in bindAllColumns and read in getDbValues.
		return 4;
	}
	public static final  String getSelectStringSTATIC() {
		return "select draft_expense_row_uid, "
				+"multi_guest_type_id, "
				+"guests_nr, "
				+"sync_stamp from "
				+ getTableNameSTATIC() + " ";
	}
	public static final String getTableNameSTATIC() {
		return "htr_draft_expense_guests_nr";
	}
	@Override
	protected String getDeleteString() {
		return "delete from htr_draft_expense_guests_nr where draft_expense_row_uid = ? AND  multi_guest_type_id = ? ";
	}
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_expense_guests_nr where draft_expense_row_uid = ? AND  multi_guest_type_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		return "select draft_expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp from htr_draft_expense_guests_nr WHERE draft_expense_row_uid = ? ";
	}
	@Override
	protected String getInsertString() {
		return "insert into htr_draft_expense_guests_nr(draft_expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp) values(?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString() {
		return "replace into htr_draft_expense_guests_nr(draft_expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp) values(?, ?, ?, ?)";

	}
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select draft_expense_row_uid, multi_guest_type_id, guests_nr, sync_stamp from htr_draft_expense_guests_nr where draft_expense_row_uid = ? AND  multi_guest_type_id = ? ";
	}
	@Override
	protected String getUpdateString() {
		return "update htr_draft_expense_guests_nr set guests_nr = ?,  sync_stamp = ? where draft_expense_row_uid = ? AND  multi_guest_type_id = ? ";
	}	
	
	public static void deleteBy(HTRDraftExpense draftExpense, errorInfo err ) {
		DbStatement stmt = DbSelector.get().createStatement();
		// Removes every guest row of the expense whatever its type; the affected count is
		// discarded, and failures are reported only through err.
		stmt.setSqlString("delete from "+ getTableNameSTATIC()+ " where draft_expense_row_uid = ?");
		stmt.bind(draftExpense.getRowUID(), 1, err);
		stmt.executeUpdateDelete(err);
	}
	
	public static int customSyncTable(int userId ,DbSyncContext syncContext, errorInfo err) {
		DbStatement stmt = DbSelector.get().createStatement();
		// Same cleanup as for accounting references: it removes rows with no parent expense, and
		// rows of this user's documents not flagged local_modified = 1 whose sync_stamp is below
		// the sync level.
		stmt.setSqlString(" delete from "+getTableNameSTATIC()+"\n" + 
				 		  "where not exists (\n" + 
				 		  "     select 1 from "+HTRDraftExpense.getTableNameSTATIC()+" x \n" + 
				 		  "     where x.row_uid = "+getTableNameSTATIC()+".draft_expense_row_uid\n" + 
				 		  ")\n" + 
				 		  "or\n" + 
				 		  "(exists (\n" + 
				 		  "     select 1 from "+HTRDraftExpense.getTableNameSTATIC()+" y \n"+ 
				 		  "     where y.row_uid = "+getTableNameSTATIC()+".draft_expense_row_uid\n" + 
				 		  "     and exists (\n" + 
				 		  "            select 1 from "+HTRDraftDocument.getTableNameSTATIC()+" z \n" + 
				 		  "            where z.user_id = ? and y.draft_doc_row_uid = z.row_uid\n" + 
				 		  "            and not z.local_modified in (1)\n" + 
				 		  "     )\n" + 
				 		  "  )\n" + 
				 		  "  and sync_stamp <?\n)");
		
		// Binds are one-based: the user id goes to the document subquery, then the sync level; the
		// method returns the result of executeUpdateDelete.
		stmt.bind(userId, 1, err);
		stmt.bind(syncContext.getSyncLevel(err),2,err);
		return stmt.executeUpdateDelete(err);
	}
}
