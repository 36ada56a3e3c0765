/*
 * Maps rows of planning_request_detail_se, whose inherited infos, has_warnings, has_errors and
 * sync_stamp fields are stored under the same three-int key as planning_request_detail.
 * setPrimaryKeyFromSourceDao copies that key from a HUTRequestPlanningDetailDAO; the setters are
 * the other way to set it before binding. The SQL strings, bind methods and getDbValues share one
 * 7-column order, and identity uses only the key.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

import java.util.Arrays;

public abstract class HUTRequestPlanningDetailSEDAO extends HRDbBidirectionalSE
{
	protected int req_source_value;
	protected int req_number;
	protected int req_row_nr;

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

	public static String getColumnsStringSTATIC( String prefix )
	{
		// prefix "s" gives "s.req_source_value, ..., s.sync_stamp " and null gives bare names, as
		// in the detail column list.
		return String.format( "%1$sreq_source_value, %1$sreq_number, %1$sreq_row_nr, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp ",
				prefix != null ? prefix + "." : "" );
	}

	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC( null ) + " from " + getTableNameSTATIC() + " ";
	}

	public int getReqSourceValue()
	{
		return req_source_value;
	}

	public void setReqSourceValue( int req_source_value )
	{
		this.req_source_value = req_source_value;
	}

	public int getReqNumber()
	{
		return req_number;
	}

	public void setReqNumber( int req_number )
	{
		this.req_number = req_number;
	}

	public int getReqRowNr()
	{
		return req_row_nr;
	}

	public void setReqRowNr( int req_row_nr )
	{
		this.req_row_nr = req_row_nr;
	}

	// Query binders
	@Override
	protected boolean bindAllColumns( DbStatement statement, errorInfo err )
	{
		// Positions 1 to 7 follow the insert and replace column lists.
		statement
				.bind( req_source_value, 1, err )
				.bind( req_number, 2, err )
				.bind( req_row_nr, 3, err )
				.bind( infos, 4, err )
				.bind( has_warnings, 5, err )
				.bind( has_errors, 6, err )
				.bind( sync_stamp, 7, err );

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement statement, errorInfo err )
	{
		statement.bind( req_source_value, 1, err ).bind( req_number, 2, err ).bind( req_row_nr, 3, err );
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement statement, errorInfo err )
	{
		// The update sets the four non-key columns at positions 1 to 4 and names the key in its
		// WHERE clause at 5 to 7.
		statement
				.bind( infos, 1, err )
				.bind( has_warnings, 2, err )
				.bind( has_errors, 3, err )
				.bind( sync_stamp, 4, err )
				.bind( req_source_value, 5, err )
				.bind( req_number, 6, err )
				.bind( req_row_nr, 7, err );
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err )
	{
		// Zero-based parameters for the three-part key in the select-by-key query.
		query.setParameter( req_source_value, 0 );
		query.setParameter( req_number, 1 );
		query.setParameter( req_row_nr, 2 );
		return true;
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery query, errorInfo err )
	{
		// Two parameters match the full iterator's WHERE clause, which returns every req_row_nr of
		// one req_source_value and req_number.
		query.setParameter( req_source_value, 0 );
		query.setParameter( req_number, 1 );
		return true;
	}

	// Value updaters
	public void getDbValues( DbBaseQuery query, int start_idx )
	{
		// start_idx is the index of req_source_value; with start_idx 22, sync_stamp is read from
		// index 28.
		req_source_value = query.getValue( start_idx + 0, req_source_value );
		req_number = query.getValue( start_idx + 1, req_number );
		req_row_nr = query.getValue( start_idx + 2, req_row_nr );
		infos = query.getValue( start_idx + 3, infos );
		has_warnings = query.getValue( start_idx + 4, has_warnings );
		has_errors = query.getValue( start_idx + 5, has_errors );
		sync_stamp = query.getValue( start_idx + 6, sync_stamp );
	}

	@Override
	public void getDbValues( DbBaseQuery query )
	{
		getDbValues( query, 0 );
	}

	@Override
	public void emptyValues()
	{
		// Only inherited fields are reset; the key ints keep their values.
		super.emptyValues();
	}

	@Override
	public void setPrimaryKeyFromSourceDao( DbBidirectionalDao masterDao )
	{
		// The cast throws ClassCastException unless masterDao is a HUTRequestPlanningDetailDAO;
		// copying its three key values gives this row the same key as that detail row.
		HUTRequestPlanningDetailDAO incomingMaster = (HUTRequestPlanningDetailDAO)masterDao;
		req_source_value = incomingMaster.getReqSourceValue();
		req_number = incomingMaster.getReqNumber();
		req_row_nr = incomingMaster.getReqRowNr();
	}

	@Override
	public String toString()
	{
		// Same slash-joined key as the detail DAO, so one key renders identically in both.
		return StringUtilities.join(
				"/",
				Arrays.asList( new String[] {
						String.valueOf( req_source_value ),
						String.valueOf( req_number ),
						String.valueOf( req_row_nr ) } ) );
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public boolean equals( Object other )
	{
		// equals and hashCode both depend only on the key, so they stay consistent.
		if( other instanceof HUTRequestPlanningDetailSEDAO )
		{
			HUTRequestPlanningDetailSEDAO other_dao = (HUTRequestPlanningDetailSEDAO)other;
			return this.req_source_value == other_dao.req_source_value &&
					this.req_number == other_dao.req_number &&
					this.req_row_nr == other_dao.req_row_nr;
		}
		else
			return false;
	}

	public static int getFieldCountSTATIC()
	{
		// Must match the seven columns in each SQL string and bind list.
		return 7;
	}

	public static String getTableNameSTATIC()
	{
		return "planning_request_detail_se";
	}

	// Full iterator
	@Override
	protected String getFullIteratorString()
	{
		return "select req_source_value, req_number, req_row_nr, infos, has_warnings, has_errors, sync_stamp from planning_request_detail_se WHERE req_source_value = ? AND req_number = ?";
	}

	// Insert
	@Override
	protected String getInsertString()
	{
		return "insert into planning_request_detail_se(req_source_value, req_number, req_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	// Replace
	@Override
	protected String getReplaceString()
	{
		// replace into removes any existing row with the same key before inserting this one.
		return "replace into planning_request_detail_se(req_source_value, req_number, req_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	// Select by primary key
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select req_source_value, req_number, req_row_nr, infos, has_warnings, has_errors, sync_stamp from planning_request_detail_se where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}

	// Update
	@Override
	protected String getUpdateString()
	{
		return "update planning_request_detail_se set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}

	// Exists
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from planning_request_detail_se where req_source_value = ? AND req_number = ? AND req_row_nr = ? limit 1)";
	}

	// Delete
	@Override
	protected String getDeleteString()
	{
		return "delete from planning_request_detail_se where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}
}
