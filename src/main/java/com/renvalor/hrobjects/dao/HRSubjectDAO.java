/*
 * Maps a row of the subjects table, identified by company_id plus subject_id, onto this object and
 * supplies the SQL text and bindings that the parent syncable DAO runs. Every column list, the
 * insert, replace and select strings, and getDbValues use the same eight-column order ending with
 * sync_stamp, which the parent class provides. The update string and bindForFullUpdate put the
 * data columns first and the two key columns last. The full iterator is limited to one company, so
 * company_id must be set before iterating.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRSubjectDAO extends DbSyncableDao
{
	/**
	 * First half of the composite key; it is also the only filter of the full iterator.
	 */
	protected String company_id;
	protected String subject_id;
	protected String surname;
	protected String name;
	protected String national_identifier;
	/**
	 * user_id and photo_dms_id are plain ints; emptyValues sets both to 0.
	 */
	protected int user_id;
	protected int photo_dms_id;
	
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	/**
	 * Column list with an optional "table." prefix: "s" gives "s.company_id, s.subject_id, ..."
	 * and null gives bare names. It ends with a space.
	 */
	public static String getColumnsStringSTATIC(String table)
	{
		return String.format(
			"%1$scompany_id, %1$ssubject_id, %1$ssurname, %1$sname, %1$snational_identifier, %1$suser_id, %1$sphoto_dms_id, %1$ssync_stamp ",
			(table != null) ? table + "." : ""
		);
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	public String getCompanyId()
	{
		return company_id;
	}
	
	public void setCompanyId(String new_value)
	{
		company_id = new_value;
	}
	
	public String getSubjectId()
	{
		return subject_id;
	}
	
	public void setSubjectId(String new_value)
	{
		subject_id = new_value;
	}
	
	public String getSurname()
	{
		return surname;
	}
	
	public void setSurname(String new_value)
	{
		surname = new_value;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String new_value)
	{
		name = new_value;
	}
	
	public String getNationalIdentifier()
	{
		return national_identifier;
	}
	
	public void setNationalIdentifier(String new_value)
	{
		national_identifier = new_value;
	}
	
	public int getUserId()
	{
		return user_id;
	}
	
	public void setUserId(int new_value)
	{
		user_id = new_value;
	}
	
	public int getPhotoDmsId()
	{
		return photo_dms_id;
	}
	
	public void setPhotoDmsId(int new_value)
	{
		photo_dms_id = new_value;
	}
	
	
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error)
	{
		statement
		.bind(company_id, 1, error)
		.bind(subject_id, 2, error)
		.bind(surname, 3, error)
		.bind(name, 4, error)
		.bind(national_identifier, 5, error)
		.bind(user_id, 6, error)
		.bind(photo_dms_id, 7, error)
		.bind(sync_stamp, 8, error);
		return true;
	}
	
	/**
	 * Binds the composite key at positions 1 and 2, in the order used by the delete and existence
	 * strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error)
	{
		statement
		.bind(company_id, 1, error)
		.bind(subject_id, 2, error);
		return true;
	}
	
	/**
	 * The six data columns fill positions 1 to 6 and the key fills 7 and 8, matching the where
	 * clause of the update string.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error)
	{
		statement
		.bind(surname, 1, error)
		.bind(name, 2, error)
		.bind(national_identifier, 3, error)
		.bind(user_id, 4, error)
		.bind(photo_dms_id, 5, error)
		.bind(sync_stamp, 6, error)
		.bind(company_id, 7, error)
		.bind(subject_id, 8, error);
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(company_id, 0);
		query.setParameter(subject_id, 1);
		return true;
	}
	
	/**
	 * Binds only company_id at index 0, which is the single placeholder in getFullIteratorString.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(company_id, 0);
		return true;
	}
	
	/**
	 * Reads eight columns from start_column on, in getColumnsStringSTATIC order. The five text
	 * columns are trimmed; the ints and sync_stamp are not. With start_column 2, company_id comes
	 * from 2 and sync_stamp from 9.
	 */
	public void getDbValues(DbBaseQuery query, int start_column)
	{
		company_id = query.getValue(start_column++, company_id).trim();
		subject_id = query.getValue(start_column++, subject_id).trim();
		surname = query.getValue(start_column++, surname).trim();
		name = query.getValue(start_column++, name).trim();
		national_identifier = query.getValue(start_column++, national_identifier).trim();
		user_id = query.getValue(start_column++, user_id);
		photo_dms_id = query.getValue(start_column++, photo_dms_id);
		sync_stamp = query.getValue(start_column++, sync_stamp);
	}
	
	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}
	
	/**
	 * Clears the non-key fields after the parent's reset; company_id and subject_id keep their
	 * values, so the object still points at the same row.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		surname = "";
		name = "";
		national_identifier = "";
		user_id = 0;
		photo_dms_id = 0;
	}
	
	/**
	 * Joins the key with "/", so company "C1" and subject "42" give "C1/42"; hashCode hashes this
	 * text.
	 */
	@Override
	public String toString
	(
	)
	{
		return StringUtilities.join ("/", Arrays.asList(company_id, subject_id));
	}
	
	@Override
	public int hashCode
	(
	)
	{
		return toString().hashCode();
	}
	
	/**
	 * Two objects are equal when both key parts match; the data fields are not compared.
	 */
	@Override
	public boolean equals
	(
		Object other
	)
	{
		return
		(
			(other instanceof HRSubjectDAO)
			&&
			(StringUtilities.Equal (((HRSubjectDAO)other).company_id, company_id))
			&&
			(StringUtilities.Equal (((HRSubjectDAO)other).subject_id, subject_id))
		)
		;
	}
	
	/**
	 * Eight: the seven fields declared here plus sync_stamp.
	 */
	public static int getFieldCountSTATIC()
	{
		return 8;
	}
	
	public static String getTableNameSTATIC()
	{
		return "subjects";
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from subjects where company_id = ? AND subject_id = ?";
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from subjects where company_id = ? AND subject_id = ? limit 1)";
	}
	
	/**
	 * Iterates over all subjects of one company; bindFullIterator binds its one placeholder.
	 */
	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, subject_id, surname, name, national_identifier, user_id, photo_dms_id, sync_stamp from subjects WHERE company_id = ?";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into subjects(company_id, subject_id, surname, name, national_identifier, user_id, photo_dms_id, sync_stamp) values(?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getReplaceString()
	{
		return "replace into subjects(company_id, subject_id, surname, name, national_identifier, user_id, photo_dms_id, sync_stamp) values(?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, subject_id, surname, name, national_identifier, user_id, photo_dms_id, sync_stamp from subjects where company_id = ? AND subject_id = ?";
	}
	
	@Override
	protected String getUpdateString()
	{
		return "update subjects set surname = ?, name = ?, national_identifier = ?, user_id = ?, photo_dms_id = ?, sync_stamp = ?  where company_id = ? AND subject_id = ?";
	}
}
