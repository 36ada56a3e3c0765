/*
 * Maps one row of user_company_communications, keyed by user_id plus item_id, onto a queuable DAO
 * whose row_uid, sync_stamp, local_modified and server_crc fields come from the base class. Each
 * SQL string lists columns in one fixed order. Each binder writes fields in the order its
 * statement expects, and getDbValues reads them back in that same order from an offset. The column
 * lists, binders, reader and getFieldCountSTATIC must therefore change together. Key-based select,
 * existence and delete bind only the two key fields, while the full iterator binds only user_id to
 * fetch every row of one user.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;

/**
 * Abstract, so instances come from a subclass; the four inherited columns are bound and read here
 * alongside the fields declared below.
 */
public abstract class HRUserCompanyCommunicationDAO extends HRBidirectionalQueuableDaoUID
{
	/* FIELDS ***************************************************************************************************/

	protected int user_id;
	/**
	 * Second half of the key with user_id; equals compares it with StringUtilities.Equal and
	 * getDbValues trims it on read.
	 */
	protected String item_id;
	protected String item_title;
	protected IHRDateTime item_date;
	protected String item_link;
	protected String item_text;
	/**
	 * Written to the database as its numeric code through getCode, so it must be non-null before
	 * any binder runs; emptyValues sets it to ErrorLevel.NONE.
	 */
	protected ErrorLevel item_level;
	protected boolean is_read;
	protected IHRDateTime read_datetime;
	protected boolean is_popup;
	protected boolean allow_archive;
	protected boolean is_archive;
	protected IHRDateTime archive_datetime;
	protected String img_path;
	protected int local_action;
	protected boolean is_slider;

	/**
	 * The instance accessors delegate to the statics, so the count, table and select text are the
	 * same with or without an instance.
	 */
	public int getFieldCount() { return HRUserCompanyCommunicationDAO.getFieldCountSTATIC(); }
	public String getTableName() { return HRUserCompanyCommunicationDAO.getTableNameSTATIC(); }
	public String getSelectString() { return HRUserCompanyCommunicationDAO.getSelectStringSTATIC(); }

	public static String getColumnsStringSTATIC(String table_alias)
	{
		// The alias, when given, prefixes every column, for example "c" yields "c.user_id,
		// c.item_id, c.row_uid, ..."; null yields bare names. The trailing space lets text be
		// appended directly.
		return String.format("%1$suser_id, %1$sitem_id, %1$srow_uid, %1$sitem_title, %1$sitem_date, %1$sitem_link, %1$sitem_text, %1$sitem_level, %1$sis_read, %1$sread_datetime, %1$sis_popup, %1$sallow_archive, %1$sis_archive, %1$sarchive_datetime, %1$simg_path, %1$slocal_action, %1$sis_slider, %1$ssync_stamp, %1$slocal_modified, %1$sserver_crc ",
			((table_alias != null)?(table_alias+"."):("")));
	}
	/**
	 * With no alias this yields "select user_id, ..., server_crc  from user_company_communications
	 * ", in the column order getDbValues expects from position 0.
	 */
	public static String getSelectStringSTATIC() { return "select "+HRUserCompanyCommunicationDAO.getColumnsStringSTATIC(null)+" from "+HRUserCompanyCommunicationDAO.getTableNameSTATIC()+" "; }

	public int getUserId() { return this.user_id; }
	public void setUserId(int value) { this.user_id = value; }
	public String getItemId() { return this.item_id; }
	public void setItemId(String value) { this.item_id = value; }
	public String getItemTitle() { return this.item_title; }
	public void setItemTitle(String value) { this.item_title = value; }
	public IHRDateTime getItemDate() { return this.item_date; }
	public void setItemDate(IHRDateTime value) { this.item_date = value; }
	public String getItemLink() { return this.item_link; }
	public void setItemLink(String value) { this.item_link = value; }
	public String getItemText() { return this.item_text; }
	public void setItemText(String value) { this.item_text = value; }
	public ErrorLevel getItemLevel() { return this.item_level; }
	public void setItemLevel(ErrorLevel value) { this.item_level = value; }
	public boolean getIsRead() { return this.is_read; }
	public void setIsRead(boolean value) { this.is_read = value; }
	public IHRDateTime getReadDatetime() { return this.read_datetime; }
	public void setReadDatetime(IHRDateTime value) { this.read_datetime = value; }
	public boolean getIsPopup() { return this.is_popup; }
	public void setIsPopup(boolean value) { this.is_popup = value; }
	public boolean getAllowArchive() { return this.allow_archive; }
	public void setAllowArchive(boolean value) { this.allow_archive = value; }
	public boolean getIsArchive() { return this.is_archive; }
	public void setIsArchive(boolean value) { this.is_archive = value; }
	public IHRDateTime getArchiveDatetime() { return this.archive_datetime; }
	public void setArchiveDatetime(IHRDateTime value) { this.archive_datetime = value; }
	public String getImgPath() { return this.img_path; }
	public void setImgPath(String value) { this.img_path = value; }
	public int getLocalAction() { return this.local_action; }
	public void setLocalAction(int value) { this.local_action = value; }
	public boolean getIsSlider() { return this.is_slider; }
	public void setIsSlider(boolean value) { this.is_slider = value; }

	/**
	 * Positions 1 to 20 follow the column list of getInsertString and getReplaceString exactly;
	 * DbStatement positions here start at 1. Always returns true, and err_obj is only passed on to
	 * each bind call.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err_obj)
	{
		/* bind all fields from the first to the last *****************************************/

		statement.bind(this.user_id,  1, err_obj)
			.bind(this.item_id,  2, err_obj)
			.bind(this.row_uid,  3, err_obj)
			.bind(this.item_title,  4, err_obj)
			.bind(this.item_date,  5, err_obj)
			.bind(this.item_link,  6, err_obj)
			.bind(this.item_text,  7, err_obj)
			.bind(this.item_level.getCode(),  8, err_obj)
			.bind(this.is_read,  9, err_obj)
			.bind(this.read_datetime,  10, err_obj)
			.bind(this.is_popup,  11, err_obj)
			.bind(this.allow_archive,  12, err_obj)
			.bind(this.is_archive,  13, err_obj)
			.bind(this.archive_datetime,  14, err_obj)
			.bind(this.img_path,  15, err_obj)
			.bind(this.local_action,  16, err_obj)
			.bind(this.is_slider,  17, err_obj)
			.bind(this.sync_stamp,  18, err_obj)
			.bind(this.local_modified,  19, err_obj)
			.bind(this.server_crc,  20, err_obj);

		return true;
	}

	/**
	 * Positions 1 and 2 match the two placeholders of "where user_id = ? AND item_id = ?" used by
	 * the delete and existence strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err_obj)
	{
		/* bind key fields *******************************************************************/

		statement.bind(this.user_id, 1, err_obj)
			.bind(this.item_id, 2, err_obj);

		return true;
	}

	/**
	 * Follows getUpdateString: the 18 SET columns take positions 1 to 18, then the WHERE key takes
	 * 19 (user_id) and 20 (item_id), so the key itself is never rewritten.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err_obj)
	{
		/* bind non-key fields first, then key fields ****************************************/

		statement.bind(this.row_uid, 1, err_obj)
			.bind(this.item_title, 2, err_obj)
			.bind(this.item_date, 3, err_obj)
			.bind(this.item_link, 4, err_obj)
			.bind(this.item_text, 5, err_obj)
			.bind(this.item_level.getCode(), 6, err_obj)
			.bind(this.is_read, 7, err_obj)
			.bind(this.read_datetime, 8, err_obj)
			.bind(this.is_popup, 9, err_obj)
			.bind(this.allow_archive, 10, err_obj)
			.bind(this.is_archive, 11, err_obj)
			.bind(this.archive_datetime, 12, err_obj)
			.bind(this.img_path, 13, err_obj)
			.bind(this.local_action, 14, err_obj)
			.bind(this.is_slider, 15, err_obj)
			.bind(this.sync_stamp, 16, err_obj)
			.bind(this.local_modified, 17, err_obj)
			.bind(this.server_crc, 18, err_obj)
			.bind(this.user_id, 19, err_obj)
			.bind(this.item_id, 20, err_obj);

		return true;
	}

	/**
	 * DbBaseQuery parameters start at 0, unlike the 1-based DbStatement binds above, so user_id
	 * goes to 0 and item_id to 1 for getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_obj)
	{
		/* bind key fields *****/

		query.setParameter(this.user_id, 0);
		
		query.setParameter(this.item_id, 1);

		return true;
	}
	
	/**
	 * The full iterator has a single placeholder, so only user_id is bound; item_id is ignored and
	 * all of that user's rows come back.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_obj)
	{
		/* bind key fields *****/

		query.setParameter(this.user_id, 0);
		
		return true;
	}

	/**
	 * Reads 20 consecutive columns starting at iniPos, so the row can sit after other columns in a
	 * wider result; with iniPos 5, user_id is read from 5 and server_crc from 24. Each current
	 * field value is passed as the second argument, which selects the getValue overload by its
	 * Java type.
	 */
	public void getDbValues(DbBaseQuery query, int iniPos)
	{
		/* get values from query object, in table column order starting at iniPos ******************/
		this.user_id = query.getValue(iniPos    , this.user_id);
		// item_id, row_uid and item_title are trimmed of surrounding whitespace; item_link,
		// item_text and img_path are kept as returned.
		this.item_id = query.getValue(iniPos + 1, this.item_id).trim();
		this.row_uid = query.getValue(iniPos + 2, this.row_uid).trim();
		this.item_title = query.getValue(iniPos + 3, this.item_title).trim();
		this.item_date = query.getValue(iniPos + 4, this.item_date);
		this.item_link = query.getValue(iniPos + 5, this.item_link);
		this.item_text = query.getValue(iniPos + 6, this.item_text);
		// The raw code is read with the type given by ErrorLevel.getCodeTYPE(), then turned back
		// into an ErrorLevel by fromCode, reversing getCode in the binders.
		this.item_level = ErrorLevel.fromCode( query.getValue(iniPos + 7, ErrorLevel.getCodeTYPE() ) );
		this.is_read = query.getValue(iniPos + 8, this.is_read);
		this.read_datetime = query.getValue(iniPos + 9, this.read_datetime);
		this.is_popup = query.getValue(iniPos + 10, this.is_popup);
		this.allow_archive = query.getValue(iniPos + 11, this.allow_archive);
		this.is_archive = query.getValue(iniPos + 12, this.is_archive);
		this.archive_datetime = query.getValue(iniPos + 13, this.archive_datetime);
		this.img_path = query.getValue(iniPos + 14, this.img_path);
		this.local_action = query.getValue(iniPos + 15, this.local_action);
		this.is_slider = query.getValue(iniPos + 16, this.is_slider);
		this.sync_stamp = query.getValue(iniPos + 17, this.sync_stamp);
		this.local_modified = query.getValue(iniPos + 18, this.local_modified);
		this.server_crc = query.getValue(iniPos + 19, this.server_crc);
	}

	public void getDbValues(DbBaseQuery query)
	{
		// Offset 0 fits every SELECT string of this class, since each one starts with user_id.
		this.getDbValues(query, 0);
	}

	public void emptyValues()
	{
		// Only non-key fields are reset below; user_id and item_id keep their values after this
		// call.
		super.emptyValues();

		this.item_title = "";
		this.item_date = HRDateTime.zero();
		this.item_link = "";
		this.item_text = "";
		this.item_level = ErrorLevel.NONE;
		this.is_read = false;
		this.read_datetime = HRDateTime.zero();
		this.is_popup = false;
		this.allow_archive = false;
		this.is_archive = false;
		this.archive_datetime = HRDateTime.zero();
		this.img_path = "";
		this.local_action = 0;
		this.is_slider = false;
	}

	@Override
	public String toString()
	{
		// Joins the key with "/", for example user 42 and item "N-7" give "42/N-7".
		return StringUtilities.join("/", Arrays.<String>asList(String.valueOf(this.user_id), this.item_id));
	}

	@Override
	public int hashCode()
	{
		// Hashing the key string gives two DAOs with the same user_id and item_id the same hash.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals (Object obj)
	{
		// instanceof also accepts subclasses and is false for null, so a null argument returns
		// false.
		if (obj instanceof HRUserCompanyCommunicationDAO)
		{
			return (this.user_id == ((HRUserCompanyCommunicationDAO)obj).user_id && (StringUtilities.Equal(((HRUserCompanyCommunicationDAO)obj).item_id, this.item_id)));
		}

		return false;
	}

	/* STATIC SECTION *******************************************************************************************/

	public static int getFieldCountSTATIC() { return 20; }
	/**
	 * getSelectStringSTATIC uses this name, but the other SQL strings spell the table out
	 * themselves, so a rename must touch all of them.
	 */
	public static String getTableNameSTATIC() { return "user_company_communications"; }

	/* NON-STATIC SECTION ***************************************************************************************/

	@Override
	public void cloneValues(DbBidirectionalDao dao_object)
	{

	}

	@Override
	public String getDeleteString()
	{
		// Bound by bindStatementByPrimaryKey; removes at most the one row with that key pair.
		return "delete from user_company_communications where user_id = ? AND item_id = ?";
	}

	/**
	 * Yields a single row holding whether the key pair exists; limit 1 stops the inner scan at the
	 * first match.
	 */
	@Override
	public String getExistenceQueryString() { return "select exists(select 1 from user_company_communications where user_id = ? AND item_id = ? limit 1)"; }

	@Override
	public String getFullIteratorString()
	{
		// Same column order as getDbValues from position 0; its one placeholder is filled by
		// bindFullIterator.
		return "select user_id, item_id, row_uid, item_title, item_date, item_link, item_text, item_level, is_read, read_datetime, is_popup, allow_archive, is_archive, archive_datetime, img_path, local_action, is_slider, sync_stamp, local_modified, server_crc from user_company_communications WHERE user_id = ?";
	}

	@Override
	public String getInsertString()
	{
		// Twenty placeholders, filled in this column order by bindAllColumns.
		return "insert into user_company_communications(user_id, item_id, row_uid, item_title, item_date, item_link, item_text, item_level, is_read, read_datetime, is_popup, allow_archive, is_archive, archive_datetime, img_path, local_action, is_slider, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public String getReplaceString()
	{
		// Same column list and order as the insert, so bindAllColumns fits; replace into, where
		// the SQL dialect supports it, replaces any existing row that has the same key.
		return "replace into user_company_communications(user_id, item_id, row_uid, item_title, item_date, item_link, item_text, item_level, is_read, read_datetime, is_popup, allow_archive, is_archive, archive_datetime, img_path, local_action, is_slider, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public String getSelectByPrimaryKeyString()
	{
		// Filled by bindQueryByPrimaryKey; the result is read with getDbValues from position 0.
		return "select user_id, item_id, row_uid, item_title, item_date, item_link, item_text, item_level, is_read, read_datetime, is_popup, allow_archive, is_archive, archive_datetime, img_path, local_action, is_slider, sync_stamp, local_modified, server_crc from user_company_communications where user_id = ? AND item_id = ?";
	}

	@Override
	public String getUpdateString()
	{
		// Eighteen SET placeholders followed by the two key placeholders, matching the 20
		// positions of bindForFullUpdate.
		return "update user_company_communications set row_uid = ?, item_title = ?, item_date = ?, item_link = ?, item_text = ?, item_level = ?, is_read = ?, read_datetime = ?, is_popup = ?, allow_archive = ?, is_archive = ?, archive_datetime = ?, img_path = ?, local_action = ?, is_slider = ?, sync_stamp = ?, local_modified = ?, server_crc = ?  where user_id = ? AND item_id = ?";
	}
}
