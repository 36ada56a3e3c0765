/*
 * Maps one row of hrc_communication_summary_section onto fields, and supplies the SQL text and
 * bindings the inherited syncable DAO uses to write, test for, delete and load rows. A row is
 * keyed by user_id, type_id, subtype_id and section_id, which drive the key binders, toString,
 * hashCode and equals. The full iterator returns every section for one user, type and subtype. The
 * column list, the SQL strings, bindAllColumns and getDbValues share one 7-column order ending
 * with the inherited sync_stamp, and getFieldCountSTATIC must match it.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRCommunicationSummarySectionDAO extends DbSyncableDao
{
	/**
	 * user_id, type_id, subtype_id and section_id form the row key; section_caption and answer_uid
	 * are the only data fields declared here.
	 */
	protected int		user_id;
	protected String	type_id;
	protected String	subtype_id;
	protected int		section_id;
	protected String	section_caption;
	protected String	answer_uid;

	public int getFieldCount() 
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() 
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() 
	{
		return getSelectStringSTATIC();
	}

		/**
		 * Prefixes each column name with the given table name or alias plus a dot, so "s" gives
		 * "s.user_id, s.type_id, ..., s.sync_stamp ". Null gives the bare names, with a trailing
		 * space for appending.
		 */
		public static String getColumnsStringSTATIC(String pMainTable)
	{
		return String.format( "%1$suser_id, %1$stype_id, %1$ssubtype_id, %1$ssection_id, %1$ssection_caption, %1$sanswer_uid, %1$ssync_stamp ", 
				pMainTable != null ? pMainTable+"." : "");
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select "+getColumnsStringSTATIC(null)+" from "+getTableNameSTATIC()+" ";
	}

	public int getUserId()
	{
		return user_id;
	}
	public void setUserId( int pValue ){
		user_id = pValue;
	}

	public String getTypeId()
	{
		return type_id;
	}
	public void setTypeId( String pValue ){
		type_id = pValue;
	}

	public String getSubtypeId()
	{
		return subtype_id;
	}
	public void setSubtypeId( String pValue ){
		subtype_id = pValue;
	}

	public int getSectionId()
	{
		return section_id;
	}
	public void setSectionId( int pValue ){
		section_id = pValue;
	}

	public String getSectionCaption()
	{
		return section_caption;
	}
	public void setSectionCaption( String pValue ){
		section_caption = pValue;
	}

	public String getAnswerUid()
	{
		return answer_uid;
	}
	public void setAnswerUid( String pValue ){
		answer_uid = pValue;
	}

	@Override
	protected boolean bindAllColumns( DbStatement p, errorInfo err_inf )
	{
		p.bind( user_id, 1, err_inf );
		p.bind( type_id, 2, err_inf );
		p.bind( subtype_id, 3, err_inf );
		p.bind( section_id, 4, err_inf );
		p.bind( section_caption, 5, err_inf );
		p.bind( answer_uid, 6, err_inf );
		p.bind( sync_stamp, 7, err_inf );
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement p, errorInfo err_inf )
	{
		p.bind( user_id, 1, err_inf );
		p.bind( type_id, 2, err_inf );
		p.bind( subtype_id, 3, err_inf );
		p.bind( section_id, 4, err_inf );
		return true;
	}

	/**
	 * Follows the update string: the three set columns take positions 1 to 3 and the key columns
	 * take 4 to 7 in the where clause, so an update never rewrites the key.
	 */
	@Override
	protected boolean bindForFullUpdate( DbStatement p, errorInfo err_inf )
	{
		p.bind( section_caption, 1, err_inf );
		p.bind( answer_uid, 2, err_inf );
		p.bind( sync_stamp, 3, err_inf );
		p.bind( user_id, 4, err_inf );
		p.bind( type_id, 5, err_inf );
		p.bind( subtype_id, 6, err_inf );
		p.bind( section_id, 7, err_inf );
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery p, errorInfo err_inf )
	{
		p.setParameter( user_id, 0 );
		p.setParameter( type_id, 1 );
		p.setParameter( subtype_id, 2 );
		p.setParameter( section_id, 3 );
		return true;
	}

	/**
	 * section_id is left out because the iterator's where clause has only three placeholders, so
	 * all sections of that user, type and subtype are returned.
	 */
	@Override
	protected boolean bindFullIterator( DbBaseQuery p, errorInfo err_inf )
	{
		p.setParameter( user_id, 0 );
		p.setParameter( type_id, 1 );
		p.setParameter( subtype_id, 2 );
		return true;
	}

	/**
	 * Reads 7 columns from column_offset on; with offset 3, user_id comes from column 3 and
	 * sync_stamp from column 9. All four string columns are trimmed.
	 */
	public void getDbValues( DbBaseQuery p, int column_offset )
	{
		user_id= p.getValue(column_offset+0, user_id );
		type_id= p.getValue(column_offset+1, type_id ).trim();
		subtype_id= p.getValue(column_offset+2, subtype_id ).trim();
		section_id= p.getValue(column_offset+3, section_id );
		section_caption= p.getValue(column_offset+4, section_caption ).trim();
		answer_uid= p.getValue(column_offset+5, answer_uid ).trim();
		sync_stamp= p.getValue(column_offset+6, sync_stamp );
	}

	@Override
	public void getDbValues( DbBaseQuery p )
	{
		getDbValues( p, 0 );
	}

	/**
	 * Clears the two data fields but keeps the key, so the object still addresses the same row;
	 * sync_stamp is left to super.emptyValues().
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		section_caption = "";
		answer_uid = "";
	}

	/**
	 * Joins the key with slashes: user 7, type "A", subtype "B" and section 2 give "7/A/B/2".
	 * hashCode hashes this text.
	 */
	@Override
	public String toString()
	{
		return StringUtilities.join("/", Arrays.asList(new String[]{String.valueOf(user_id),type_id,subtype_id,String.valueOf(section_id)}));
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/**
	 * Matches an instance of any HRCommunicationSummarySectionDAO subclass whose four key parts
	 * agree, ignoring caption, answer_uid and sync_stamp.
	 */
	@Override
	public boolean equals( Object c )
	{
		return c instanceof HRCommunicationSummarySectionDAO && 
			   user_id == ((HRCommunicationSummarySectionDAO) c).user_id && 
			   StringUtilities.Equal( ((HRCommunicationSummarySectionDAO) c).type_id, type_id ) && 
			   StringUtilities.Equal( ((HRCommunicationSummarySectionDAO) c).subtype_id, subtype_id ) && 
			   section_id == ((HRCommunicationSummarySectionDAO) c).section_id;
	}

	/**
	 * Must equal the column count in getColumnsStringSTATIC and the number of binds in
	 * bindAllColumns.
	 */
	static public int getFieldCountSTATIC() 
	{
		return 7;
	}

	static public String getTableNameSTATIC() 
	{
		return "hrc_communication_summary_section";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from hrc_communication_summary_section "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ?";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrc_communication_summary_section "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select user_id, type_id, subtype_id, section_id, section_caption, answer_uid, sync_stamp from hrc_communication_summary_section "+
			   "WHERE user_id = ? AND type_id = ? AND subtype_id = ?";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into hrc_communication_summary_section(user_id, type_id, subtype_id, section_id, section_caption, answer_uid, sync_stamp) " +
							  	    "values(?,?,?,?,?,?,?)";
	}

	/**
	 * Uses the same columns and placeholder order as the insert, so bindAllColumns fits both;
	 * "replace into" overwrites an existing row with the same key.
	 */
	@Override
	protected String getReplaceString()
	{
		return "replace into hrc_communication_summary_section(user_id, type_id, subtype_id, section_id, section_caption, answer_uid, sync_stamp) " +
							  	    "values(?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select user_id, type_id, subtype_id, section_id, section_caption, answer_uid, sync_stamp from hrc_communication_summary_section "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ?";
	}

	@Override
	protected String getUpdateString()
	{
		return "update hrc_communication_summary_section "+
			   "set section_caption = ?, answer_uid = ?, sync_stamp = ?  "+
			   		  "where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ?";
	}
}
