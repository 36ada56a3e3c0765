/*
 * Maps one row of user_company_communications_se, keyed by user_id plus item_id, to and from
 * parameterized SQL. The SQL strings, all built on the static table name, must agree with the bind
 * and read methods on column order. Inserts and replaces bind all six columns from position 1.
 * Full updates bind the four data columns first and the two key columns last. Reads take values in
 * select order from index 0. infos, has_warnings, has_errors and sync_stamp are inherited, and
 * setPrimaryKeyFromSourceDao copies the key from an HRUserCompanyCommunication so both records
 * address the same row.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRUserCompanyCommunicationSE extends HRDbBidirectionalSE {

	
	//<editor-fold desc="protected_members">
	protected String item_id;
	protected int user_id;
	//</editor-fold>

	//<editor-fold desc="getters_setters">
	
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

	public int getUserId() {
		return user_id;
	}

	public void setUserId(int value) {
		user_id = value;
	}

	public String getItemId() {
		return item_id;
	}

	public void setItemId(String value) {
		item_id = value;
	}

	//</editor-fold>
	
	//<editor-fold desc="DbObject_overrides">
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		// Statement positions are 1-based and follow the column list of getInsertString and
		// getReplaceString; any binding problem is left in err rather than in the returned value.
		stmt.bind(user_id, 1, err).bind(item_id, 2, err).bind(infos, 3, err).bind(has_warnings, 4, err).bind(has_errors, 5, err).bind(sync_stamp, 6, err);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		stmt.bind(user_id, 1, err).bind(item_id, 2, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// Key columns go to positions 5 and 6 because the set clause of getUpdateString comes
		// before its where clause.
		stmt.bind(infos, 1, err).bind(has_warnings, 2, err).bind(has_errors, 3, err).bind(sync_stamp, 4, err).bind(user_id, 5, err).bind(item_id, 6, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
		// Query parameters are 0-based, unlike statement binds, and follow the placeholder order
		// of getSelectByPrimaryKeyString.
		stmt.setParameter(user_id, 0);
		stmt.setParameter(item_id, 1);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
		// Only user_id is bound, matching the single placeholder in getFullIteratorString, so
		// iteration yields every item of this user.
		stmt.setParameter(user_id, 0);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery stmt) {
		user_id = stmt.getValue(0, user_id);
		// Indexes follow the select column order; item_id is trimmed so padded values compare
		// equal to keys set in code.
		item_id = stmt.getValue(1, item_id).trim();
		infos = stmt.getValue(2, infos);
		has_warnings = stmt.getValue(3, has_warnings);
		has_errors = stmt.getValue(4, has_errors);
		sync_stamp = stmt.getValue(5, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRUserCompanyCommunicationSE();
	}
	//</editor-fold>

	//<editor-fold desc="DbBidirectionalObject_overrides">
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao src) {
		// A source of any other type throws ClassCastException here.
		HRUserCompanyCommunication bo = (HRUserCompanyCommunication)src;
		user_id = bo.getUserId();
		item_id = bo.getItemId();
	}
	//</editor-fold>
	
	//<editor-fold desc="static_methods">
	public static final int getFieldCountSTATIC() { 
		// Must equal the number of columns in getSelectStringSTATIC.
		return 6; 
	}

	public static final String getSelectStringSTATIC() { 
		// The trailing space lets callers append a where clause directly, as getFullIteratorString
		// and getSelectByPrimaryKeyString do.
		return "select user_id, item_id, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " "; 
	}

	public static final String getTableNameSTATIC() { 
		return "user_company_communications_se"; 
	}
	//</editor-fold>
	
	//<editor-fold desc="protected_methods">
	@Override
	protected String getDeleteString(){
		return "delete from " + getTableNameSTATIC() + " where user_id = ? AND  item_id = ? ";
	}

	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from " + getTableNameSTATIC() + " where user_id = ? AND  item_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString(){
		return getSelectStringSTATIC() + "WHERE user_id = ? ";
	}

	@Override
	protected String getInsertString(){
		return "insert into " + getTableNameSTATIC() + "(user_id, item_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into " + getTableNameSTATIC() + "(user_id, item_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
		return getSelectStringSTATIC() + "where user_id = ? AND  item_id = ? ";
	}

	@Override
	protected String getUpdateString(){
		return 	"update " + getTableNameSTATIC() + " set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where user_id = ? AND  item_id = ? ";
	}
	//</editor-fold>
}
