package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/// <para>
/// Contains single data records for Summary Fields [hrc_communication_summary_value]
/// </para>
public abstract class HRCommunicationSummaryValueDAO extends DbSyncableDao
{
	public HRCommunicationSummaryValueDAO()
	{
		super();
	}
	
	/// <summary>
	/// Number of columns
	/// </summary>
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	/// <summary>
	/// Table name [hrc_communication_summary_value]
	/// </summary>
	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	/// <summary>
	/// Base select string
	/// </summary>
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	/// <summary>
	/// Comma separated columns string
	/// </summary>
	public static String getColumnsStringSTATIC(String tablePrefix)
	{
		// A non-null prefix is written before every column with a dot, so "v" gives "v.user_id,
		// v.type_id, ..."; null gives the bare names.
		return String.format("%1$suser_id, %1$stype_id, %1$ssubtype_id, %1$ssection_id, %1$svalue_id, %1$svalue_caption, %1$sanswer_uid, %1$ssync_stamp ", (tablePrefix != null) ? tablePrefix + "." : "");
	}


	/// <summary>
	/// Base Select string
	/// </summary>
	public static String getSelectStringSTATIC()
	{
		return "select " +getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	protected int user_id;
	/// <summary>
	/// User question id
	/// </summary>
	public int getUserId()
	{
		return user_id;
	}
	public void setUserId(int inVal)
	{
		user_id = inVal;
	}

	protected String type_id;
	/// <summary>
	/// Question type
	/// </summary>
	public String getTypeId()
	{
		return type_id;
	}
	public void setTypeId(String inVal)
	{
		type_id = inVal;
	}

	protected String subtype_id;
	/// <summary>
	/// Question subtype
	/// </summary>
	public String getSubtypeId()
	{
		return subtype_id;
	}
	public void setSubtypeId(String inVal)
	{
		subtype_id = inVal;
	}

	protected int section_id;
	/// <summary>
	/// Section id
	/// </summary>
	public int getSectionId()
	{
		return section_id;
	}
	public void setSectionId(int inVal)
	{
		section_id = inVal;
	}

	protected int value_id;
	/// <summary>
	/// User answer id
	/// </summary>
	public int getValueId()
	{
		return value_id;
	}
	public void setValueId(int inVal)
	{
		value_id = inVal;
	}

	protected String value_caption;
	/// <summary>
	/// Value
	/// </summary>
	public String getValueCaption()
	{
		return value_caption;
	}
	public void setValueCaption(String inVal)
	{
		value_caption = inVal;
	}

	protected String answer_uid;
	/// <summary>
	/// Answer uid
	/// </summary>
	public String getAnswerUid()
	{
		return answer_uid;
	}
	public void setAnswerUid(String inVal)
	{
		answer_uid = inVal;
	}

	/// <summary>
	/// Bind all columns to statement
	/// </summary>
	@Override
	protected boolean bindAllColumns(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// Positions 1 to 8 follow the column order of the insert and replace strings, so adding or
		// reordering a column means changing both the SQL and these indexes.
		dbStatement.bind(user_id,1, pErrorInfo).bind(type_id,2, pErrorInfo).bind(subtype_id,3, pErrorInfo).bind(section_id,4, pErrorInfo).bind(value_id,5, pErrorInfo).bind(value_caption,6, pErrorInfo).bind(answer_uid,7, pErrorInfo).bind(sync_stamp,8, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind primary key to statement
	/// </summary>
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// The five key fields are bound in the same order as the placeholders in the delete and
		// existence strings, starting at position 1.
		dbStatement.bind(user_id,1, pErrorInfo).bind(type_id,2, pErrorInfo).bind(subtype_id,3, pErrorInfo).bind(section_id,4, pErrorInfo).bind(value_id,5, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind for full update
	/// </summary>
	@Override
	protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// The update string lists the non-key columns first and the key last in its where clause,
		// so the key fields are bound at positions 4 to 8 here, not 1 to 5.
		dbStatement.bind(value_caption,1, pErrorInfo).bind(answer_uid,2, pErrorInfo).bind(sync_stamp,3, pErrorInfo).bind(user_id,4, pErrorInfo).bind(type_id,5, pErrorInfo).bind(subtype_id,6, pErrorInfo).bind(section_id,7, pErrorInfo).bind(value_id,8, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind query by primary key
	/// </summary>
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo pErrorInfo)
	{
		// Query parameters here start at index 0, while statement binds start at 1. Keep this
		// zero-based order aligned with the select-by-key placeholders.
		dbQuery.setParameter(user_id, 0);
		dbQuery.setParameter(type_id, 1);
		dbQuery.setParameter(subtype_id, 2);
		dbQuery.setParameter(section_id, 3);
		dbQuery.setParameter(value_id, 4);
		return true;
	}

	/// <summary>
	/// Bind query by full iterator
	/// </summary>
	@Override
	protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo pErrorInfo)
	{
		// Only the first four key fields are bound because the full iterator filters on user_id,
		// type_id, subtype_id and section_id. It returns every value_id for that section.
		dbQuery.setParameter(user_id, 0);
		dbQuery.setParameter(type_id, 1);
		dbQuery.setParameter(subtype_id, 2);
		dbQuery.setParameter(section_id, 3);
		return true;
	}

	/// <summary>
	/// Read values from DB queries. Might be overridden in derived classes to handle custom DB queries.
	/// </summary>
	/// <param name="dbQuery"></param>
	/// <param name="firstColumn"></param>
	public void getDbValues(DbBaseQuery dbQuery, int firstColumn)
	{
		// Columns are read in the order given by getColumnsStringSTATIC, starting at firstColumn.
		// A caller whose query puts these columns after others passes the offset of user_id.
		user_id =dbQuery.getValue(firstColumn++,user_id);
		// Text values are trimmed as they are read, so padded database values compare equal in
		// equals and hashCode.
		type_id =dbQuery.getValue(firstColumn++,type_id).trim();
		subtype_id =dbQuery.getValue(firstColumn++,subtype_id).trim();
		section_id =dbQuery.getValue(firstColumn++,section_id);
		value_id =dbQuery.getValue(firstColumn++,value_id);
		value_caption =dbQuery.getValue(firstColumn++,value_caption).trim();
		answer_uid =dbQuery.getValue(firstColumn++,answer_uid).trim();
		sync_stamp = dbQuery.getValue(firstColumn++,sync_stamp);
	}

	/// <summary>
	/// Base overload
	/// </summary>
	/// <param name="dbQuery"></param>
	@Override
	public void getDbValues(DbBaseQuery dbQuery)
	{
		getDbValues(dbQuery,0);
	}

	/// <summary>
	/// Set all values to empty
	/// </summary>
	@Override
	public void emptyValues()
	{
		// Only value_caption and answer_uid are reset here; the key fields are left to the base
		// class.
		super.emptyValues();
		value_caption ="";
		answer_uid ="";
	}

	/// <summary>
	/// String conversion
	/// </summary>
	@Override
	public String toString()
	{
		// The five key fields are joined with "/", for example 12/T/S/3/7. hashCode depends on
		// this text, so it must stay in step with equals.
		return StringUtilities.join("/", Arrays.asList(  new String[]{String.valueOf(user_id), type_id, subtype_id, String.valueOf(section_id), String.valueOf(value_id)} ) );
	}

	/// <summary>
	/// Hashcode
	/// </summary>
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	/// <summary>
	/// Equality
	/// </summary>
	@Override
	public boolean equals(Object i_other)
	{
		if (i_other instanceof HRCommunicationSummaryValueDAO)
		{
			HRCommunicationSummaryValueDAO other = (HRCommunicationSummaryValueDAO)i_other;
			// Equality uses only the primary key, so two records with different captions or answer
			// uids are equal.
			return user_id == other.user_id && StringUtilities.Equal(other.type_id,type_id) && StringUtilities.Equal(other.subtype_id,subtype_id) && section_id == other.section_id && value_id == other.value_id;
		}
		return false;
	}

	/// <summary>
	/// Number of columns
	/// </summary>
	public static int getFieldCountSTATIC()
	{
		// This must equal the number of columns in getColumnsStringSTATIC, which is eight
		// including sync_stamp.
		return 8;
	}

	/// <summary>
	/// Table name
	/// </summary>
	public static String getTableNameSTATIC()
	{
		return "hrc_communication_summary_value";
	}


	/// <summary>
	/// Delete statement string
	/// </summary>
	@Override
	protected String getDeleteString()
	{
		return "delete from hrc_communication_summary_value where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ? AND value_id = ?";
	}

	/// <summary>
	/// Exist statement string
	/// </summary>
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrc_communication_summary_value where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ? AND value_id = ? limit 1)";
	}

	/// <summary>
	/// Full iterator statement string
	/// </summary>
	@Override
	protected String getFullIteratorString()
	{
		// This selects all eight columns in the order getDbValues expects, filtered by the four
		// bindFullIterator parameters.
		return "select user_id, type_id, subtype_id, section_id, value_id, value_caption, answer_uid, sync_stamp from hrc_communication_summary_value WHERE user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ?";
	}

	/// <summary>
	/// Insert statement string
	/// </summary>
	@Override
	protected String getInsertString()
	{
		return "insert into hrc_communication_summary_value(user_id, type_id, subtype_id, section_id, value_id, value_caption, answer_uid, sync_stamp) values(?,?,?,?,?,?,?,?)";
	}

	/// <summary>
	/// Replace statement string
	/// </summary>
	@Override
	protected String getReplaceString()
	{
		return "replace into hrc_communication_summary_value(user_id, type_id, subtype_id, section_id, value_id, value_caption, answer_uid, sync_stamp) values(?,?,?,?,?,?,?,?)";
	}

	/// <summary>
	/// Select statement string
	/// </summary>
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select user_id, type_id, subtype_id, section_id, value_id, value_caption, answer_uid, sync_stamp from hrc_communication_summary_value where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ? AND value_id = ?";
	}

	/// <summary>
	/// Update statement string
	/// </summary>
	@Override
	protected String getUpdateString()
	{
		// The key columns come last here, which sets the bind order used in bindForFullUpdate.
		return "update hrc_communication_summary_value set value_caption = ?, answer_uid = ?, sync_stamp = ?  where user_id = ? AND type_id = ? AND subtype_id = ? AND section_id = ? AND value_id = ?";
	}


}
