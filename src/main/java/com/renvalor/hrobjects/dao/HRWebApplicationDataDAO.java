/*
 * Maps one row of the webapps table, keyed by code, onto fields and supplies the SQL text and
 * parameter binding that the DbSyncableDao base class works with. Every statement string lists its
 * columns in one fixed order: code, app_title, menu_title, relative_path, version_release,
 * version_update, sync_stamp. bindAllColumns follows that order for insert and replace, and
 * bindForFullUpdate moves code to the last placeholder for the where clause. The single-key
 * binders fill the lone placeholder of the key-based strings, and getDbValues reads a row back in
 * the same column order. toString, hashCode and equals depend on code alone.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRWebApplicationDataDAO extends DbSyncableDao
{
	public int getFieldCount()
	{
		// Seven is the number of columns in every column list and placeholder list below; it must
		// change with them.
		return HRWebApplicationDataDAO.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return HRWebApplicationDataDAO.getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return HRWebApplicationDataDAO.getSelectStringSTATIC();
	}

	/**
	 * A prefix such as "w" gives "w.code, w.app_title, ..." for use in a join, while null gives
	 * bare column names; the string ends with a space.
	 */
	public static String getColumnsStringSTATIC(String prefix)
	{
		return String.format(
			"%1$scode, %1$sapp_title, %1$smenu_title, %1$srelative_path, %1$sversion_release, %1$sversion_update, %1$ssync_stamp ",
			prefix != null ? prefix+"." : ""
		);
	}

	public static String getSelectStringSTATIC()
	{
		// The select lists the seven columns with no where clause.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

  // Attributes
	protected String code;
	protected String app_title;
	protected String menu_title;
	protected String relative_path;
	protected String version_release;
	protected String version_update;

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public String getAppTitle() {
		return app_title;
	}

	public void setAppTitle(String value) {
		this.app_title = value;
	}

	public String getMenuTitle() {
		return menu_title;
	}

	public void setMenuTitle(String value) {
		this.menu_title = value;
	}

	public String getRelativePath() {
		return relative_path;
	}

	public void setRelativePath(String value) {
		this.relative_path = value;
	}

	public String getVersionRelease() {
		return version_release;
	}

	public void setVersionRelease(String value) {
		this.version_release = value;
	}

	public String getVersionUpdate() {
		return version_update;
	}

	public void setVersionUpdate(String value) {
		this.version_update = value;
	}

  // Methods
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) {
		// Placeholders 1 to 7 follow the column order of the insert and replace strings.
		// sync_stamp is not declared in this class, so it must come from the base. Bind errors go
		// to info; the method returns true whatever happens.
		stmt.bind(code, 1, info);
		stmt.bind(app_title, 2, info);
		stmt.bind(menu_title, 3, info);
		stmt.bind(relative_path, 4, info);
		stmt.bind(version_release, 5, info);
		stmt.bind(version_update, 6, info);
		stmt.bind(sync_stamp, 7, info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) {
		// code fills the only placeholder of the delete and existence strings.
		stmt.bind(code, 1, info);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) {
		// The six non-key values fill the set clause of getUpdateString in order, and code takes
		// position 7 for the where clause.
		stmt.bind(app_title, 1, info);
		stmt.bind(menu_title, 2, info);
		stmt.bind(relative_path, 3, info);
		stmt.bind(version_release, 4, info);
		stmt.bind(version_update, 5, info);
		stmt.bind(sync_stamp, 6, info);
		stmt.bind(code, 7, info); // Where clause PK

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo info) {
		// Query parameters here start at index 0, whereas statement binds start at 1.
		q.setParameter(code, 0);
		return true;
	}

	public void getDbValues(DbBaseQuery q, int columnIndex)
	{
		// columnIndex is the index of this entity's first column in the row. It lets a wider result set,
		// such as a join built with getColumnsStringSTATIC, be read from any offset. code and the
		// two version fields are trimmed; the titles and path are kept exactly as read.
		code = q.getValue(columnIndex++, code).trim(); 
		app_title = q.getValue(columnIndex++, app_title); 
		menu_title = q.getValue(columnIndex++, menu_title); 
		relative_path = q.getValue(columnIndex++, relative_path); 
		version_release = q.getValue(columnIndex++, version_release).trim(); 
		version_update = q.getValue(columnIndex++, version_update).trim(); 
		sync_stamp = q.getValue(columnIndex++, sync_stamp); 
	}

	@Override
	public void getDbValues(DbBaseQuery q)
	{
		// Offset 0 fits any select that begins with code, such as getSelectString or the full
		// iterator string.
		getDbValues(q, 0); 
	}

	@Override
	public void emptyValues()
	{
		// code is not reset here, and the base class cannot assign this subclass field, so an
		// emptied object still identifies the same row.
		super.emptyValues();

		app_title = "";
		menu_title = "";
		relative_path = "";
		version_release = "";
		version_update = "";
	}

	@Override
	public String toString()
	{
		// code is the only key field, so the '/'-joined result is built from code alone.
		return StringUtilities.join("/", Arrays.asList(code)); 
	}

	@Override
	public int hashCode()
	{
		// Hashing the toString text means objects with the same code hash alike, which keeps
		// hashCode consistent with equals.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any instance of this class or a subclass with an equal code counts as equal, whatever
		// its other fields hold.
		return	obj instanceof HRWebApplicationDataDAO &&
			StringUtilities.Equal(((HRWebApplicationDataDAO)obj).code, code);
	}

	// Statics-related getters
	public static int getFieldCountSTATIC() {
		return 7;
	}

	public static String getTableNameSTATIC()
	{ 
		return "webapps"; 
	}


	@Override
	protected boolean bindFullIterator(DbBaseQuery incompleteFullIterator, errorInfo info)
	{
		// The full iterator string has no placeholders, so there is nothing to bind.
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from webapps where code = ?";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from webapps where code = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select code, app_title, menu_title, relative_path, version_release, version_update, sync_stamp from webapps";
	}

	@Override
	protected String getInsertString() {
		return "insert into webapps(code, app_title, menu_title, relative_path, version_release, version_update, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString() {
		// The placeholders follow the same order as the insert string, so the seven-position
		// binding of bindAllColumns fits both.
		return "replace into webapps(code, app_title, menu_title, relative_path, version_release, version_update, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select code, app_title, menu_title, relative_path, version_release, version_update, sync_stamp from webapps where code = ?";
	}

	@Override
	protected String getUpdateString() {
		return "update webapps set app_title = ?, menu_title = ?, relative_path = ?, version_release = ?, version_update = ?, sync_stamp = ?  where code = ?";
	}

}
