/*
 * Maps rows of the hrw_diff_reason_cause_overtimes table to an object keyed by company id and row
 * id, with one data column, description, plus the inherited sync_stamp. Each SQL string method has
 * a bind method that fills its placeholders in the order the SQL lists them. getDbValues reads a
 * result row in the column order that getColumnsStringSTATIC produces. equals, hashCode and
 * toString all depend on the two key fields alone.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

abstract public class HRWReasonCauseOvertimeDAO  extends DbSyncableDao{

	public int getFieldCount(){
		return getFieldCountSTATIC();
	}

	public static int getFieldCountSTATIC(){
		// Counts fk_company_id, row_id, description and sync_stamp, the four columns in the insert
		// and replace statements.
		return 4; 	
       }
	public String getTableName(){
		return getTableNameSTATIC();
	}

	public static String getTableNameSTATIC(){	

		return "hrw_diff_reason_cause_overtimes";
	}
	protected String fk_company_id;
	protected String row_id;
	protected String description;

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)  {
			// DbStatement positions start at 1 and follow the column list of the insert and
			// replace strings, so reordering either side misplaces values.
			stmt.bind(fk_company_id, 1, error).
			bind(row_id, 2, error).
			bind(description, 3, error).
			bind(sync_stamp, 4, error);

		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error){
			st.bind(fk_company_id, 1, error).
			bind(row_id, 2, error);

		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement st, errorInfo error){
		// The update string sets description and sync_stamp first and names the key only in its
		// where clause, so the key binds come last here, at 3 and 4.
		st.bind(description, 1, error).
		bind(sync_stamp, 2, error).
		bind(fk_company_id, 3, error).
		bind(row_id, 4, error);

		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery st, errorInfo error){
		// DbBaseQuery parameters are zero-based, unlike the one-based DbStatement binds above.
		st.setParameter  (fk_company_id, 0);
		st.setParameter  (row_id, 1);

		return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery st,errorInfo error){
		st.setParameter  (fk_company_id, 0); // WHERE fk_company_id = ? 

		return true;
	}

	public String getFkCompanyId(){
		return	fk_company_id;
	}
	public void setFkCompanyId(String newVal){
		fk_company_id = newVal;
	}
	public String getRowId(){
		return	row_id;
	}
	public void setRowId(String newVal){
		row_id = newVal;
	}
	public String getDescription(){
		return	description;
	}
	public void setDescription(String newVal){
		description = newVal;
	}

	
	/**
	 * Reads four consecutive columns from startIndex. A caller reading a wider row can pass a
	 * later start, e.g. 3 reads columns 3 to 6. Passing the current field value picks the getValue
	 * overload by its type. Strings are trimmed; sync_stamp is not.
	 */
	public  void getDbValues(DbBaseQuery st, int startIndex){
		this.fk_company_id =  st.getValue(startIndex++, this.fk_company_id).trim();
		this.row_id =  st.getValue(startIndex++, this.row_id).trim();
		this.description =  st.getValue(startIndex++, this.description).trim();
		this.sync_stamp =  st.getValue(startIndex++, this.sync_stamp);
	}
	@Override
	public  void getDbValues(DbBaseQuery st){
		getDbValues(st, 0);
	}

	@Override
	public void emptyValues(){
		// The base reset runs first, then description is set to an empty string.
		super.emptyValues();
		this.description = "";
	}

	@Override
	public String getSelectString(){
		return getSelectStringSTATIC();
	}

	public static String getSelectStringSTATIC(){
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public static String getColumnsStringSTATIC(String prefix){
		// A prefix of "t" yields "t.fk_company_id, t.row_id, ..." for joined queries; null yields
		// bare column names.
		prefix = (prefix == null ? "" : prefix + ".");
		return String.format("%1$sfk_company_id, %1$srow_id, %1$sdescription, %1$ssync_stamp ", prefix);
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
	    return "select fk_company_id, row_id, description, sync_stamp from hrw_diff_reason_cause_overtimes where fk_company_id = ? AND row_id = ?";
	}
	@Override
	protected String getDeleteString(){
	    return "delete from hrw_diff_reason_cause_overtimes where fk_company_id = ? AND row_id = ?";
	}
	@Override
	protected String getUpdateString(){
	    return "update hrw_diff_reason_cause_overtimes set description = ?, sync_stamp = ?  where fk_company_id = ? AND row_id = ?";
	}	
	@Override
	protected String getInsertString(){
		return "insert into hrw_diff_reason_cause_overtimes(fk_company_id, row_id, description, sync_stamp) values(?,?,?,?)";
	}
	@Override
	protected String getReplaceString(){
	   return "replace into hrw_diff_reason_cause_overtimes(fk_company_id, row_id, description, sync_stamp) values(?,?,?,?)";
	}	
	@Override
	protected String getExistenceQueryString() {
	    return "select exists(select 1 from hrw_diff_reason_cause_overtimes where fk_company_id = ? AND row_id = ? limit 1)";
	}
	@Override
	protected String getFullIteratorString(){
		return "select fk_company_id, row_id, description, sync_stamp from hrw_diff_reason_cause_overtimes WHERE fk_company_id = ?";
	}

	@Override
	public String toString(){
		// Joins the key with "/", e.g. "C1/R7". hashCode hashes this string, so objects that
		// equals treats as equal also hash alike.
		return StringUtilities.join("/", Arrays.asList(this.fk_company_id ,this.row_id ));
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {

		// instanceof also returns false for null, so a null argument never reaches the field
		// comparisons.
		if( !(obj instanceof HRWReasonCauseOvertimeDAO) )
			return false;

		HRWReasonCauseOvertimeDAO inst = (HRWReasonCauseOvertimeDAO)obj;

		if( StringUtilities.Equal(inst.fk_company_id, this.fk_company_id) && 
			StringUtilities.Equal(inst.row_id, this.row_id) )
			return true;

		return false;
	}
}
