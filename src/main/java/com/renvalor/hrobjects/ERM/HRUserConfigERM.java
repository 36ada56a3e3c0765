/*
 * Persists one settings row per user in user_config_erm, made of three PIN-required flags keyed
 * only by user_id, with sync_stamp inherited from DbSyncableDao. Bind and read methods must follow
 * the column order of the SQL strings. That order is user_id, the personal, organizational and
 * company flags, then sync_stamp. Updates put user_id last for the where clause. The full iterator
 * has no where clause and binds nothing, so it returns the rows of all users.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

public class HRUserConfigERM extends DbSyncableDao {

	
	//<editor-fold desc="protected_members">
	protected boolean company_folder_pin_required;
	protected boolean organizational_folder_pin_required;
	protected boolean personal_documents_pin_required;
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

	public boolean getPersonalDocumentsPinRequired() {
		return personal_documents_pin_required;
	}

	public void setPersonalDocumentsPinRequired(boolean value) {
		personal_documents_pin_required = value;
	}

	public boolean getOrganizationalFolderPinRequired() {
		return organizational_folder_pin_required;
	}

	public void setOrganizationalFolderPinRequired(boolean value) {
		organizational_folder_pin_required = value;
	}

	public boolean getCompanyFolderPinRequired() {
		return company_folder_pin_required;
	}

	public void setCompanyFolderPinRequired(boolean value) {
		company_folder_pin_required = value;
	}

	//</editor-fold>
	
	//<editor-fold desc="DbObject_overrides">
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		// Positions 1 to 5 match the column list of getInsertString and getReplaceString.
		stmt.bind(user_id, 1, err).bind(personal_documents_pin_required, 2, err).bind(organizational_folder_pin_required, 3, err).bind(company_folder_pin_required, 4, err).bind(sync_stamp, 5, err);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		stmt.bind(user_id, 1, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// user_id is bound at 5 because it fills the where clause placeholder that follows the
		// four set placeholders in getUpdateString.
		stmt.bind(personal_documents_pin_required, 1, err).bind(organizational_folder_pin_required, 2, err).bind(company_folder_pin_required, 3, err).bind(sync_stamp, 4, err).bind(user_id, 5, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
		// Index 0 is the only placeholder of getSelectByPrimaryKeyString.
		stmt.setParameter(user_id, 0);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
		// Nothing to bind because getFullIteratorString has no placeholder; adding a filter there
		// means binding it here too.
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery stmt) {
		// Indexes 0 to 4 follow the column order shared by getSelectStringSTATIC and
		// getFullIteratorString.
		user_id = stmt.getValue(0, user_id);
		personal_documents_pin_required = stmt.getValue(1, personal_documents_pin_required);
		organizational_folder_pin_required = stmt.getValue(2, organizational_folder_pin_required);
		company_folder_pin_required = stmt.getValue(3, company_folder_pin_required);
		sync_stamp = stmt.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRUserConfigERM();
	}
	//</editor-fold>

	//<editor-fold desc="static_methods">
	public static final int getFieldCountSTATIC() { 
		// Four own fields plus the inherited sync_stamp.
		return 5; 
	}

	public static final String getSelectStringSTATIC() { 
		return "select user_id, personal_documents_pin_required, organizational_folder_pin_required, company_folder_pin_required, sync_stamp from " + getTableNameSTATIC() + " "; 
	}

	public static final String getTableNameSTATIC() { 
		return "user_config_erm"; 
	}
	//</editor-fold>
	
	//<editor-fold desc="protected_methods">
	@Override
	protected String getDeleteString(){
		return "delete from " + getTableNameSTATIC() + " where user_id = ? ";
	}

	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from " + getTableNameSTATIC() + " where user_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString(){
		// Repeats the column list of getSelectStringSTATIC instead of calling it, so a column
		// change must be made in both places and in getDbValues.
		return "select user_id, personal_documents_pin_required, organizational_folder_pin_required, company_folder_pin_required, sync_stamp from " + getTableNameSTATIC();
	}

	@Override
	protected String getInsertString(){
		return "insert into " + getTableNameSTATIC() + "(user_id, personal_documents_pin_required, organizational_folder_pin_required, company_folder_pin_required, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// With replace into, a row whose user_id already exists is overwritten instead of causing
		// a key conflict.
		return "replace into " + getTableNameSTATIC() + "(user_id, personal_documents_pin_required, organizational_folder_pin_required, company_folder_pin_required, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
		return getSelectStringSTATIC() + "where user_id = ? ";
	}

	@Override
	protected String getUpdateString(){
		return 	"update " + getTableNameSTATIC() + " set personal_documents_pin_required = ?,  organizational_folder_pin_required = ?,  company_folder_pin_required = ?,  sync_stamp = ? where user_id = ? ";
	}
	//</editor-fold>

}
