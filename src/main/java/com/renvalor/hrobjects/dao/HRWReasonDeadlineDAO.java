/*
 * Maps rows of the hrw_diff_reason_deadlines table, whose key has six parts: company, process,
 * selfld_id, start date, end date and level. Each row also holds grace_days and use_working_days
 * plus the inherited sync_stamp. Each SQL string method has a bind method that fills its
 * placeholders in the order the SQL lists them. The full iterator filters on only the first five
 * key parts, so it returns rows of every level for one company, process, selfld_id and date range.
 * equals, hashCode and toString depend on all six key parts.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

abstract public class HRWReasonDeadlineDAO  extends DbSyncableDao{

	public int getFieldCount(){
		return getFieldCountSTATIC();
	}

	public static int getFieldCountSTATIC(){
		// Nine columns: six key parts, grace_days, use_working_days and sync_stamp, matching the
		// nine placeholders of the insert and replace strings.
		return 9; 	
       }
	public String getTableName(){
		return getTableNameSTATIC();
	}

	public static String getTableNameSTATIC(){	

		return "hrw_diff_reason_deadlines";
	}
	protected String fk_company_id;
	protected String process_id;
	protected String selfld_id;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected int level;
	protected int grace_days;
	protected boolean use_working_days;

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)  {
			// Positions 1 to 9 follow the column list of the insert and replace strings.
			stmt.bind(fk_company_id, 1, error).
			bind(process_id, 2, error).
			bind(selfld_id, 3, error).
			bind(start_date, 4, error).
			bind(end_date, 5, error).
			bind(level, 6, error).
			bind(grace_days, 7, error).
			bind(use_working_days, 8, error).
			bind(sync_stamp, 9, error);

		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error){
			// Binds the six key parts in the order of the where clause shared by the delete,
			// existence and select-by-key strings.
			st.bind(fk_company_id, 1, error).
			bind(process_id, 2, error).
			bind(selfld_id, 3, error).
			bind(start_date, 4, error).
			bind(end_date, 5, error).
			bind(level, 6, error);

		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement st, errorInfo error){
		// The update string sets grace_days, use_working_days and sync_stamp at positions 1 to 3,
		// then repeats the six-part key in its where clause at 4 to 9.
		st.bind(grace_days, 1, error).
		bind(use_working_days, 2, error).
		bind(sync_stamp, 3, error).
		bind(fk_company_id, 4, error).
		bind(process_id, 5, error).
		bind(selfld_id, 6, error).
		bind(start_date, 7, error).
		bind(end_date, 8, error).
		bind(level, 9, error);

		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery st, errorInfo error){
		// Zero-based parameters 0 to 5 mirror the six key placeholders of the select-by-key
		// string.
		st.setParameter  (fk_company_id, 0);
		st.setParameter  (process_id, 1);
		st.setParameter  (selfld_id, 2);
		st.setParameter  (start_date, 3);
		st.setParameter  (end_date, 4);
		st.setParameter  (level, 5);

		return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery st,errorInfo error){
		st.setParameter  (fk_company_id, 0); // WHERE fk_company_id = ? 
		// Five parameters, 0 to 4, fill the five placeholders of getFullIteratorString. level is
		// left unbound because that query has no level condition.
		st.setParameter  (process_id, 1);
		st.setParameter  (selfld_id, 2);
		st.setParameter  (start_date, 3);
		st.setParameter  (end_date, 4);

		return true;
	}

	public String getFkCompanyId(){
		return	fk_company_id;
	}
	public void setFkCompanyId(String newVal){
		fk_company_id = newVal;
	}
	public String getProcessId(){
		return	process_id;
	}
	public void setProcessId(String newVal){
		process_id = newVal;
	}
	public String getSelfldId(){
		return	selfld_id;
	}
	public void setSelfldId(String newVal){
		selfld_id = newVal;
	}
	public IHRDate getStartDate(){
		return	start_date;
	}
	public void setStartDate(IHRDate newVal){
		start_date = newVal;
	}
	public IHRDate getEndDate(){
		return	end_date;
	}
	public void setEndDate(IHRDate newVal){
		end_date = newVal;
	}
	public int getLevel(){
		return	level;
	}
	public void setLevel(int newVal){
		level = newVal;
	}
	public int getGraceDays(){
		return	grace_days;
	}
	public void setGraceDays(int newVal){
		grace_days = newVal;
	}
	public boolean getUseWorkingDays(){
		return	use_working_days;
	}
	public void setUseWorkingDays(boolean newVal){
		use_working_days = newVal;
	}

	
	/**
	 * Reads nine consecutive columns from startIndex in the order getColumnsStringSTATIC lists
	 * them. The three id strings are trimmed. Dates, ints and the boolean are stored as returned,
	 * and the current field value picks the matching getValue overload.
	 */
	public  void getDbValues(DbBaseQuery st, int startIndex){
		this.fk_company_id =  st.getValue(startIndex++, this.fk_company_id).trim();
		this.process_id =  st.getValue(startIndex++, this.process_id).trim();
		this.selfld_id =  st.getValue(startIndex++, this.selfld_id).trim();
		this.start_date =  st.getValue(startIndex++, this.start_date);
		this.end_date =  st.getValue(startIndex++, this.end_date);
		this.level =  st.getValue(startIndex++, this.level);
		this.grace_days =  st.getValue(startIndex++, this.grace_days);
		this.use_working_days =  st.getValue(startIndex++, this.use_working_days);
		this.sync_stamp =  st.getValue(startIndex++, this.sync_stamp);
	}
	@Override
	public  void getDbValues(DbBaseQuery st){
		getDbValues(st, 0);
	}

	@Override
	public void emptyValues(){
		super.emptyValues();
		// After the base reset, the two non-key data fields are set to zero and false.
		this.grace_days = 0;
		this.use_working_days = false;
	}

	@Override
	public String getSelectString(){
		return getSelectStringSTATIC();
	}

	public static String getSelectStringSTATIC(){
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public static String getColumnsStringSTATIC(String prefix){
		prefix = (prefix == null ? "" : prefix + ".");
		// A prefix of "d" yields "d.fk_company_id, d.process_id, ..."; null yields bare column
		// names with a trailing space.
		return String.format("%1$sfk_company_id, %1$sprocess_id, %1$sselfld_id, %1$sstart_date, %1$send_date, %1$slevel, %1$sgrace_days, %1$suse_working_days, %1$ssync_stamp ", prefix);
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
	    return "select fk_company_id, process_id, selfld_id, start_date, end_date, level, grace_days, use_working_days, sync_stamp from hrw_diff_reason_deadlines where fk_company_id = ? AND process_id = ? AND selfld_id = ? AND start_date = ? AND end_date = ? AND level = ?";
	}
	@Override
	protected String getDeleteString(){
	    return "delete from hrw_diff_reason_deadlines where fk_company_id = ? AND process_id = ? AND selfld_id = ? AND start_date = ? AND end_date = ? AND level = ?";
	}
	@Override
	protected String getUpdateString(){
	    return "update hrw_diff_reason_deadlines set grace_days = ?, use_working_days = ?, sync_stamp = ?  where fk_company_id = ? AND process_id = ? AND selfld_id = ? AND start_date = ? AND end_date = ? AND level = ?";
	}	
	@Override
	protected String getInsertString(){
		return "insert into hrw_diff_reason_deadlines(fk_company_id, process_id, selfld_id, start_date, end_date, level, grace_days, use_working_days, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString(){
	   return "replace into hrw_diff_reason_deadlines(fk_company_id, process_id, selfld_id, start_date, end_date, level, grace_days, use_working_days, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
	}	
	@Override
	protected String getExistenceQueryString() {
	    return "select exists(select 1 from hrw_diff_reason_deadlines where fk_company_id = ? AND process_id = ? AND selfld_id = ? AND start_date = ? AND end_date = ? AND level = ? limit 1)";
	}
	@Override
	protected String getFullIteratorString(){
		// Matches bindFullIterator: five conditions, so one call can return several rows that
		// differ only in level.
		return "select fk_company_id, process_id, selfld_id, start_date, end_date, level, grace_days, use_working_days, sync_stamp from hrw_diff_reason_deadlines WHERE fk_company_id = ? AND process_id = ? AND selfld_id = ? AND start_date = ? AND end_date = ?";
	}

	@Override
	public String toString(){
		// Joins the six key parts with "/". Dates use IHRDate.toString and level is turned into
		// text, e.g. level 2 ends the string with "/2". hashCode hashes this string.
		return StringUtilities.join("/", Arrays.asList(this.fk_company_id ,this.process_id ,this.selfld_id ,this.start_date.toString() ,this.end_date.toString() ,String.valueOf(this.level)));
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {

		if( !(obj instanceof HRWReasonDeadlineDAO) )
			return false;

		HRWReasonDeadlineDAO inst = (HRWReasonDeadlineDAO)obj;

		// Strings are compared with StringUtilities.Equal. The dates are compared through equals
		// on this object's own fields, and level with ==, covering the same six parts that
		// toString joins.
		if( StringUtilities.Equal(inst.fk_company_id, this.fk_company_id) && 
			StringUtilities.Equal(inst.process_id, this.process_id) && 
			StringUtilities.Equal(inst.selfld_id, this.selfld_id) && 
			this.start_date.equals(inst.start_date)  && 
			this.end_date.equals(inst.end_date)  && 
			inst.level == this.level )
			return true;

		return false;
	}
}
