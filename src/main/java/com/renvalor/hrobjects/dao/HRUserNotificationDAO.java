/*
 * Maps one row of user_notifications, keyed by user_id plus a numeric item_nr, onto the same
 * queuable DAO base with its row_uid and sync fields. The SQL strings share one column order of 13
 * columns. The binders fill statement positions from 1 and query parameters from 0 in that order,
 * and getDbValues reads the row back from an offset. Key-based select, existence and delete bind
 * user_id and item_nr, while the full iterator binds only user_id and returns every notification
 * of that user.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;

/**
 * Abstract, so instances come from a subclass; row_uid, sync_stamp, local_modified and server_crc
 * are inherited and handled next to the fields below.
 */
public abstract class HRUserNotificationDAO extends HRBidirectionalQueuableDaoUID
{
	/* FIELDS ***************************************************************************************************/

	protected int user_id;
	/**
	 * Second half of the key with user_id; being an int, it is compared with == and read without
	 * trimming.
	 */
	protected int item_nr;
	protected String item_title;
	protected IHRDateTime item_date;
	protected String item_text;
	/**
	 * A plain int bound and read directly, with no enum conversion; emptyValues resets it to 0.
	 */
	protected int item_level;
	protected boolean is_read;
	protected int local_action;
	protected IHRDateTime local_action_datetime;

	public int getFieldCount() { return HRUserNotificationDAO.getFieldCountSTATIC(); }
	public String getTableName() { return HRUserNotificationDAO.getTableNameSTATIC(); }
	public String getSelectString() { return HRUserNotificationDAO.getSelectStringSTATIC(); }

	public static String getColumnsStringSTATIC(String table_alias)
	{
		// The alias prefixes each column, for example "n" gives "n.user_id, n.item_nr, ..."; null
		// gives bare names followed by a trailing space.
		return String.format("%1$suser_id, %1$sitem_nr, %1$srow_uid, %1$sitem_title, %1$sitem_date, %1$sitem_text, %1$sitem_level, %1$sis_read, %1$slocal_action, %1$slocal_action_datetime, %1$ssync_stamp, %1$slocal_modified, %1$sserver_crc ",
			((table_alias != null)?(table_alias+"."):("")));
	}
	public static String getSelectStringSTATIC() { return "select "+HRUserNotificationDAO.getColumnsStringSTATIC(null)+" from "+HRUserNotificationDAO.getTableNameSTATIC()+" "; }

	public int getUserId() { return this.user_id; }
	public void setUserId(int value) { this.user_id = value; }
	public int getItemNr() { return this.item_nr; }
	public void setItemNr(int value) { this.item_nr = value; }
	public String getItemTitle() { return this.item_title; }
	public void setItemTitle(String value) { this.item_title = value; }
	public IHRDateTime getItemDate() { return this.item_date; }
	public void setItemDate(IHRDateTime value) { this.item_date = value; }
	public String getItemText() { return this.item_text; }
	public void setItemText(String value) { this.item_text = value; }
	public int getItemLevel() { return this.item_level; }
	public void setItemLevel(int value) { this.item_level = value; }
	public boolean getIsRead() { return this.is_read; }
	public void setIsRead(boolean value) { this.is_read = value; }
	public int getLocalAction() { return this.local_action; }
	public void setLocalAction(int value) { this.local_action = value; }
	public IHRDateTime getLocalActionDatetime() { return this.local_action_datetime; }
	public void setLocalActionDatetime(IHRDateTime value) { this.local_action_datetime = value; }

	/**
	 * Positions 1 to 13 follow the column list of the insert and replace strings; any change to
	 * that list must be mirrored here and in getFieldCountSTATIC.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err_obj)
	{
		/* bind all fields from the first to the last *****************************************/

		statement.bind(this.user_id,  1, err_obj)
			.bind(this.item_nr,  2, err_obj)
			.bind(this.row_uid,  3, err_obj)
			.bind(this.item_title,  4, err_obj)
			.bind(this.item_date,  5, err_obj)
			.bind(this.item_text,  6, err_obj)
			.bind(this.item_level,  7, err_obj)
			.bind(this.is_read,  8, err_obj)
			.bind(this.local_action,  9, err_obj)
			.bind(this.local_action_datetime,  10, err_obj)
			.bind(this.sync_stamp,  11, err_obj)
			.bind(this.local_modified,  12, err_obj)
			.bind(this.server_crc,  13, err_obj);

		return true;
	}

	/**
	 * Fills the two placeholders of "where user_id = ? AND item_nr = ?" in the delete and
	 * existence strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err_obj)
	{
		/* bind key fields *******************************************************************/

		statement.bind(this.user_id, 1, err_obj)
			.bind(this.item_nr, 2, err_obj);

		return true;
	}

	/**
	 * Matches getUpdateString: 11 SET columns at positions 1 to 11, then user_id at 12 and item_nr
	 * at 13 in the WHERE clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err_obj)
	{
		/* bind non-key fields first, then key fields ****************************************/

		statement.bind(this.row_uid, 1, err_obj)
			.bind(this.item_title, 2, err_obj)
			.bind(this.item_date, 3, err_obj)
			.bind(this.item_text, 4, err_obj)
			.bind(this.item_level, 5, err_obj)
			.bind(this.is_read, 6, err_obj)
			.bind(this.local_action, 7, err_obj)
			.bind(this.local_action_datetime, 8, err_obj)
			.bind(this.sync_stamp, 9, err_obj)
			.bind(this.local_modified, 10, err_obj)
			.bind(this.server_crc, 11, err_obj)
			.bind(this.user_id, 12, err_obj)
			.bind(this.item_nr, 13, err_obj);

		return true;
	}

	/**
	 * Query parameters are 0-based here, so user_id goes to 0 and item_nr to 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_obj)
	{
		/* bind key fields *****/

		query.setParameter(this.user_id, 0);
		
		query.setParameter(this.item_nr, 1);

		return true;
	}
	
	/**
	 * Only user_id is bound, so the full iterator returns all notifications of that user whatever
	 * item_nr holds.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_obj)
	{
		/* bind key fields *****/

		query.setParameter(this.user_id, 0);
		
		return true;
	}

	/**
	 * Reads 13 columns from iniPos onward; with iniPos 3, user_id comes from 3 and server_crc from
	 * 15. Only row_uid and item_title are trimmed.
	 */
	public void getDbValues(DbBaseQuery query, int iniPos)
	{
		/* get values from query object, in table column order starting at iniPos ******************/
		this.user_id = query.getValue(iniPos    , this.user_id);
		this.item_nr = query.getValue(iniPos + 1, this.item_nr);
		this.row_uid = query.getValue(iniPos + 2, this.row_uid).trim();
		this.item_title = query.getValue(iniPos + 3, this.item_title).trim();
		this.item_date = query.getValue(iniPos + 4, this.item_date);
		this.item_text = query.getValue(iniPos + 5, this.item_text);
		this.item_level = query.getValue(iniPos + 6, this.item_level);
		this.is_read = query.getValue(iniPos + 7, this.is_read);
		this.local_action = query.getValue(iniPos + 8, this.local_action);
		this.local_action_datetime = query.getValue(iniPos + 9, this.local_action_datetime);
		this.sync_stamp = query.getValue(iniPos + 10, this.sync_stamp);
		this.local_modified = query.getValue(iniPos + 11, this.local_modified);
		this.server_crc = query.getValue(iniPos + 12, this.server_crc);
	}

	public void getDbValues(DbBaseQuery query)
	{
		// Offset 0 fits every SELECT string of this class, since each one starts with user_id.
		this.getDbValues(query, 0);
	}

	public void emptyValues()
	{
		// Only non-key fields are reset below; user_id and item_nr keep their values.
		super.emptyValues();

		this.item_title = "";
		this.item_date = HRDateTime.zero();
		this.item_text = "";
		this.item_level = 0;
		this.is_read = false;
		this.local_action = 0;
		this.local_action_datetime = HRDateTime.zero();
	}

	@Override
	public String toString()
	{
		// Joins both key numbers with "/", for example user 42 and item 7 give "42/7"; hashCode is
		// derived from this string.
		return StringUtilities.join("/", Arrays.<String>asList(String.valueOf(this.user_id), String.valueOf(this.item_nr)));
	}

	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	@Override
	public boolean equals (Object obj)
	{
		if (obj instanceof HRUserNotificationDAO)
		{
			// Equality depends only on the two key fields, in line with toString and hashCode;
			// instanceof also accepts subclasses and rejects null.
			return (this.user_id == ((HRUserNotificationDAO)obj).user_id && (this.item_nr == ((HRUserNotificationDAO)obj).item_nr));
		}

		return false;
	}

	/* STATIC SECTION *******************************************************************************************/

	public static int getFieldCountSTATIC() { return 13; }
	/**
	 * Only the static select string uses this name; every other SQL string here spells the table
	 * out itself.
	 */
	public static String getTableNameSTATIC() { return "user_notifications"; }

	/* NON-STATIC SECTION ***************************************************************************************/

	@Override
	public void cloneValues(DbBidirectionalDao dao_object)
	{

	}

	@Override
	protected String getDeleteString()
	{
		return "delete from user_notifications where user_id = ? AND item_nr = ?";
	}

	@Override
	protected String getExistenceQueryString() { return "select exists(select 1 from user_notifications where user_id = ? AND item_nr = ? limit 1)"; }

	@Override
	protected String getFullIteratorString()
	{
		// Columns are in the order getDbValues expects from position 0; the single placeholder is
		// bound by bindFullIterator.
		return "select user_id, item_nr, row_uid, item_title, item_date, item_text, item_level, is_read, local_action, local_action_datetime, sync_stamp, local_modified, server_crc from user_notifications WHERE user_id = ?";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into user_notifications(user_id, item_nr, row_uid, item_title, item_date, item_text, item_level, is_read, local_action, local_action_datetime, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Same 13 columns and order as the insert, so bindAllColumns serves both statements.
		return "replace into user_notifications(user_id, item_nr, row_uid, item_title, item_date, item_text, item_level, is_read, local_action, local_action_datetime, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select user_id, item_nr, row_uid, item_title, item_date, item_text, item_level, is_read, local_action, local_action_datetime, sync_stamp, local_modified, server_crc from user_notifications where user_id = ? AND item_nr = ?";
	}

	@Override
	protected String getUpdateString()
	{
		// Eleven SET placeholders followed by the two key placeholders, matching the 13 positions
		// of bindForFullUpdate.
		return "update user_notifications set row_uid = ?, item_title = ?, item_date = ?, item_text = ?, item_level = ?, is_read = ?, local_action = ?, local_action_datetime = ?, sync_stamp = ?, local_modified = ?, server_crc = ?  where user_id = ? AND item_nr = ?";
	}
}
