/*
 * Stores links between a generic travel expense item and document-management entries in table
 * ztravel_expgenitems_a, one row per pair of parent row_uid and dms_id. That pair is the key for
 * the delete, update, select-by-key and existence queries. The bind methods fill placeholders in
 * the same order those strings name the columns. The full iterator is restricted to one parent's
 * row_uid, so iterating yields the attachments of a single item rather than the whole table.
 * row_uid must be set through SetKeyForParent or setRowUid before the key or iterator binds are
 * used.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

public class HRZTravelExpenseGenericItemAttach extends HRDmsLinkDao
{
	/**
	 * Second half of the composite key; the container's addDocument sets it to the linked
	 * document's id.
	 */
	protected int 				dms_id;
	/**
	 * Holds the parent expense item's row_uid, not an identifier of the link itself, so many rows
	 * share one value.
	 */
	protected String 			row_uid;

	// Common methods

	public HRZTravelExpenseGenericItemAttach()
	{
		super();
	}

	// Getters and setters

	public String getRowUid()
	{
		return (row_uid);
	}

	public void setRowUid(String a_cVal)
	{
		row_uid = a_cVal;
	}

	public int getDmsId()
	{
		return (dms_id);
	}

	public void setDmsId(int a_iVal)
	{
		dms_id = a_iVal;
	}

	// Crud query string methods

	@Override
	protected String getDeleteString()
	{
		return (getDeleteStringSTATIC());
	}

	@Override
	protected String getInsertString()
	{
		return (getInsertStringSTATIC());
	}

	@Override
	protected String getReplaceString()
	{
		return (getReplaceStringSTATIC());
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return (getSelectByPrimaryKeyStringSTATIC());
	}

	@Override
	protected String getExistenceQueryString()  { return getExistenceQueryStringSTATIC(); }

	@Override
	protected String getUpdateString()
	{
		return (getUpdateStringSTATIC());
	}


	// Crud query bind methods

	protected boolean bindAllColumns(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// Positions 1 to 3 follow the column list shared by the insert and replace strings.
		a_oStatement
			.bind(row_uid, 1, a_oErrorInfo)
			.bind(dms_id, 2, a_oErrorInfo)
			.bind(sync_stamp, 3, a_oErrorInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// Both key parts are bound in the order row_uid = ? AND dms_id = ?, matching the delete,
		// select-by-key and existence strings.
		a_oStatement
			.bind(row_uid, 1, a_oErrorInfo)
			.bind(dms_id, 2, a_oErrorInfo);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// The update changes only sync_stamp, so it takes position 1 and the two key parts follow
		// at 2 and 3 for the where clause.
		a_oStatement
			.bind(sync_stamp, 1, a_oErrorInfo)
			.bind(row_uid, 2, a_oErrorInfo)
			.bind(dms_id, 3, a_oErrorInfo);
		return true;
	}


	// Iterator query string methods

	protected String getFullIteratorString()
	{
		// The single placeholder restricts iteration to one parent; bindFullIterator supplies
		// row_uid for it.
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append(getSelectStringSTATIC());
		o_ReturnValue.append("WHERE ").append("row_uid").append(" = ? ");
		return (o_ReturnValue.toString());
	}


	// Iterator query bind methods

	protected boolean bindQueryByPrimaryKey(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		// Zero-based indexes: 0 for row_uid and 1 for dms_id, in the order the where clause names
		// them.
		a_oQueryStatement.setParameter(row_uid, 0);
		a_oQueryStatement.setParameter(dms_id, 1);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		a_oQueryStatement.setParameter(row_uid, 0);
		return true;
	}

	protected void getDbValues(DbBaseQuery a_oQueryStatement)
	{
		// Indexes 0 to 2 follow the select column order, and only row_uid is trimmed.
		row_uid = (a_oQueryStatement.getValue(0, row_uid)).trim();
		dms_id = a_oQueryStatement.getValue(1, dms_id);
		sync_stamp = a_oQueryStatement.getValue(2, sync_stamp);
	}

	public DbDao factoryNew()
	{
		return new HRZTravelExpenseGenericItemAttach();
	}

	public boolean SetKeyForParent(DbDao a_oSource)
	{
		// The source must be an HRZTravelExpenseGenericItem, or the cast throws
		// ClassCastException. Only row_uid is copied, dms_id is left as it was, and the method
		// always returns true.
		row_uid = (((HRZTravelExpenseGenericItem) a_oSource).getRowUid());
		return true;
	}


	// Object builders

	public static final String getTableNameSTATIC()
	{
		return ("ztravel_expgenitems_a ");
	}

	public String getTableName()
	{
		return (getTableNameSTATIC());
	}

	public static final String getSelectStringSTATIC()
	{
		// Column order here fixes the indexes getDbValues reads, so the two must change together.
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select ");
		o_ReturnValue.append("row_uid").append(", ");
		o_ReturnValue.append("dms_id").append(", ");
		o_ReturnValue.append("sync_stamp").append(" ");
		o_ReturnValue.append("from ").append(getTableNameSTATIC()).append(" ");
		return (o_ReturnValue.toString());
	}

	public String getSelectString()
	{
		return (getSelectStringSTATIC());
	}

	public static final String getInsertStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("insert into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid").append(", ");
		o_ReturnValue.append("dms_id").append(", ");
		o_ReturnValue.append("sync_stamp").append(") values(?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	public static final String getReplaceStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("replace into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid").append(", ");
		o_ReturnValue.append("dms_id").append(", ");
		o_ReturnValue.append("sync_stamp").append(") values(?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	public static final String getUpdateStringSTATIC()
	{
		// Only sync_stamp is updated because the other two columns form the key and identify the
		// row.
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("update ").append(getTableNameSTATIC()).append(" set ");
		o_ReturnValue.append("sync_stamp").append(" = ? ");
		o_ReturnValue.append("where ").append("row_uid").append(" = ? ");
		o_ReturnValue.append("AND  " ).append("dms_id").append(" = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getDeleteStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		// Deletes exactly one link; removing all of an item's attachments needs one delete per
		// dms_id.
		o_ReturnValue.append("delete from ").append(getTableNameSTATIC()).append(" where ").append("row_uid").append(" = ? ");
		o_ReturnValue.append("AND  ").append("dms_id").append(" = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getSelectByPrimaryKeyStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append(getSelectStringSTATIC());
		o_ReturnValue.append("where ").append("row_uid").append(" = ? ");
		o_ReturnValue.append("AND  ").append("dms_id").append(" = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getExistenceQueryStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select exists(select 1 from ");
		o_ReturnValue.append(getTableNameSTATIC()).append(" ");
		o_ReturnValue.append("where ").append("row_uid").append(" = ? ");
		o_ReturnValue.append("AND  " ).append("dms_id").append(" = ? ");
		o_ReturnValue.append(" limit 1)");
		return (o_ReturnValue.toString());
	}
}
