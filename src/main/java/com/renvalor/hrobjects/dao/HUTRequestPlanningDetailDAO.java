/*
 * Maps one row of the planning_request_detail table to fields and back, keyed by the three ints
 * req_source_value, req_number and req_row_nr. The SQL strings supply the statement text, the bind
 * methods fill its placeholders from the fields, and getDbValues copies a result row back into the
 * fields, so all of them must keep the same 22-column order. row_uid, sync_stamp, local_modified
 * and server_crc are inherited fields that travel with the others. Identity, hashing and toString
 * use only the key, so two objects with the same key compare equal whatever their other values.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HUTRequestPlanningDetailDAO extends HRBidirectionalQueuableDaoUID
{
	/**
	 * These three ints form the primary key used in every key WHERE clause below; the full
	 * iterator filters on only the first two, so rows sharing those are read together and told
	 * apart by req_row_nr.
	 */
	protected int req_source_value;
	protected int req_number;
	protected int req_row_nr;
	protected String shift_company_id;
	protected String src_shift_uuid;
	protected String src_company_id;
	protected String src_emp_id;
	protected IHRDate src_date;
	protected String src_shift_id;
	protected String dst_shift_uuid;
	protected String dst_company_id;
	protected String dst_emp_id;
	protected IHRDate dst_date;
	protected String dst_shift_id;
	/**
	 * The two shift times are bound through toDbField and rebuilt through
	 * HRSpecializedTime.buildFromDbField rather than passed directly like the dates, so they must
	 * be non-null when binding.
	 */
	protected IHRSpecializedTime dst_shift_start_time;
	protected IHRSpecializedTime dst_shift_end_time;
	protected int status_value;
	protected boolean is_agreed;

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
	 * Builds the column list in table order, putting prefix and a dot before each name when prefix
	 * is not null; prefix "d" gives "d.req_source_value, d.req_number, ..." and null gives bare
	 * names. The trailing space lets text follow directly.
	 */
	public static String getColumnsStringSTATIC( String prefix )
	{
		return String.format( "%1$sreq_source_value, %1$sreq_number, %1$sreq_row_nr, %1$srow_uid, %1$sshift_company_id, %1$ssrc_shift_uuid, %1$ssrc_company_id, %1$ssrc_emp_id, %1$ssrc_date, %1$ssrc_shift_id, %1$sdst_shift_uuid, %1$sdst_company_id, %1$sdst_emp_id, %1$sdst_date, %1$sdst_shift_id, %1$sdst_shift_start_time, %1$sdst_shift_end_time, %1$sstatus_value, %1$sis_agreed, %1$ssync_stamp, %1$slocal_modified, %1$sserver_crc ",
				prefix != null ? prefix + "." : "" );
	}

	/**
	 * Unfiltered select over all 22 columns; the trailing space lets callers append a where or
	 * order clause.
	 */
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

	public String getShiftCompanyId()
	{
		return shift_company_id;
	}

	public void setShiftCompanyId( String shift_company_id )
	{
		this.shift_company_id = shift_company_id;
	}

	public String getSrcShiftUuid()
	{
		return src_shift_uuid;
	}

	public void setSrcShiftUuid( String src_shift_uuid )
	{
		this.src_shift_uuid = src_shift_uuid;
	}

	public String getSrcCompanyId()
	{
		return src_company_id;
	}

	public void setSrcCompanyId( String src_company_id )
	{
		this.src_company_id = src_company_id;
	}

	public String getSrcEmpId()
	{
		return src_emp_id;
	}

	public void setSrcEmpId( String src_emp_id )
	{
		this.src_emp_id = src_emp_id;
	}

	public IHRDate getSrcDate()
	{
		return src_date;
	}

	public void setSrcDate( IHRDate src_date )
	{
		this.src_date = src_date;
	}

	public String getSrcShiftId()
	{
		return src_shift_id;
	}

	public void setSrcShiftId( String src_shift_id )
	{
		this.src_shift_id = src_shift_id;
	}

	public String getDstShiftUuid()
	{
		return dst_shift_uuid;
	}

	public void setDstShiftUuid( String dst_shift_uuid )
	{
		this.dst_shift_uuid = dst_shift_uuid;
	}

	public String getDstCompanyId()
	{
		return dst_company_id;
	}

	public void setDstCompanyId( String dst_company_id )
	{
		this.dst_company_id = dst_company_id;
	}

	public String getDstEmpId()
	{
		return dst_emp_id;
	}

	public void setDstEmpId( String dst_emp_id )
	{
		this.dst_emp_id = dst_emp_id;
	}

	public IHRDate getDstDate()
	{
		return dst_date;
	}

	public void setDstDate( IHRDate dst_date )
	{
		this.dst_date = dst_date;
	}

	public String getDstShiftId()
	{
		return dst_shift_id;
	}

	public void setDstShiftId( String dst_shift_id )
	{
		this.dst_shift_id = dst_shift_id;
	}

	public IHRSpecializedTime getDstShiftStartTime()
	{
		return dst_shift_start_time;
	}

	public void setDstShiftStartTime( IHRSpecializedTime dst_shift_start_time )
	{
		this.dst_shift_start_time = dst_shift_start_time;
	}

	public IHRSpecializedTime getDstShiftEndTime()
	{
		return dst_shift_end_time;
	}

	public void setDstShiftEndTime( IHRSpecializedTime dst_shift_end_time )
	{
		this.dst_shift_end_time = dst_shift_end_time;
	}

	public int getStatusValue()
	{
		return status_value;
	}

	public void setStatusValue( int status_value )
	{
		this.status_value = status_value;
	}

	public boolean getIsAgreed()
	{
		return is_agreed;
	}

	public void setIsAgreed( boolean is_agreed )
	{
		this.is_agreed = is_agreed;
	}

	// Query binders
	@Override
	protected boolean bindAllColumns( DbStatement statement, errorInfo err )
	{
		// Binds all 22 fields to placeholders 1 to 22 in the same order as the insert and replace
		// column lists, so reordering either side must be mirrored in the other. Each bind
		// receives err, and the method returns true in every case.
		statement
				.bind( req_source_value, 1, err )
				.bind( req_number, 2, err )
				.bind( req_row_nr, 3, err )
				.bind( row_uid, 4, err )
				.bind( shift_company_id, 5, err )
				.bind( src_shift_uuid, 6, err )
				.bind( src_company_id, 7, err )
				.bind( src_emp_id, 8, err )
				.bind( src_date, 9, err )
				.bind( src_shift_id, 10, err )
				.bind( dst_shift_uuid, 11, err )
				.bind( dst_company_id, 12, err )
				.bind( dst_emp_id, 13, err )
				.bind( dst_date, 14, err )
				.bind( dst_shift_id, 15, err )
				.bind( dst_shift_start_time.toDbField(), 16, err )
				.bind( dst_shift_end_time.toDbField(), 17, err )
				.bind( status_value, 18, err )
				.bind( is_agreed, 19, err )
				.bind( sync_stamp, 20, err )
				.bind( local_modified, 21, err )
				.bind( server_crc, 22, err );

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement statement, errorInfo err )
	{
		// Fills three key placeholders, numbered from 1, in the order the delete and exists
		// statements list them.
		statement.bind( req_source_value, 1, err ).bind( req_number, 2, err ).bind( req_row_nr, 3, err );
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement statement, errorInfo err )
	{
		// The update string sets the 19 non-key columns first and names the key in its WHERE
		// clause last, so the non-key fields take positions 1 to 19 and the key takes 20 to 22;
		// the key columns themselves are never changed by an update.
		statement
				.bind( row_uid, 1, err )
				.bind( shift_company_id, 2, err )
				.bind( src_shift_uuid, 3, err )
				.bind( src_company_id, 4, err )
				.bind( src_emp_id, 5, err )
				.bind( src_date, 6, err )
				.bind( src_shift_id, 7, err )
				.bind( dst_shift_uuid, 8, err )
				.bind( dst_company_id, 9, err )
				.bind( dst_emp_id, 10, err )
				.bind( dst_date, 11, err )
				.bind( dst_shift_id, 12, err )
				.bind( dst_shift_start_time.toDbField(), 13, err )
				.bind( dst_shift_end_time.toDbField(), 14, err )
				.bind( status_value, 15, err )
				.bind( is_agreed, 16, err )
				.bind( sync_stamp, 17, err )
				.bind( local_modified, 18, err )
				.bind( server_crc, 19, err )
				.bind( req_source_value, 20, err )
				.bind( req_number, 21, err )
				.bind( req_row_nr, 22, err );
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err )
	{
		// Query parameters are numbered from 0, unlike the statement binds that start at 1; the
		// three key values fill the select-by-key WHERE clause.
		query.setParameter( req_source_value, 0 );
		query.setParameter( req_number, 1 );
		query.setParameter( req_row_nr, 2 );
		return true;
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery query, errorInfo err )
	{
		// Only two parameters are set because the full iterator's WHERE clause has two
		// placeholders; it returns every req_row_nr for the given req_source_value and req_number.
		query.setParameter( req_source_value, 0 );
		query.setParameter( req_number, 1 );
		return true;
	}

	// Value updaters
	public void getDbValues( DbBaseQuery query, int start_idx )
	{
		// Reads the 22 columns in select order with start_idx as the index of req_source_value, so
		// these columns may sit after others in a wider result row; with start_idx 4, dst_date is
		// read from index 17 and server_crc from index 25.
		req_source_value = query.getValue( start_idx + 0, req_source_value );
		req_number = query.getValue( start_idx + 1, req_number );
		req_row_nr = query.getValue( start_idx + 2, req_row_nr );
		// String columns are trimmed, which requires getValue to return a non-null string for each
		// of them.
		row_uid = query.getValue( start_idx + 3, row_uid ).trim();
		shift_company_id = query.getValue( start_idx + 4, shift_company_id ).trim();
		src_shift_uuid = query.getValue( start_idx + 5, src_shift_uuid ).trim();
		src_company_id = query.getValue( start_idx + 6, src_company_id ).trim();
		src_emp_id = query.getValue( start_idx + 7, src_emp_id ).trim();
		src_date = query.getValue( start_idx + 8, src_date );
		src_shift_id = query.getValue( start_idx + 9, src_shift_id ).trim();
		dst_shift_uuid = query.getValue( start_idx + 10, dst_shift_uuid ).trim();
		dst_company_id = query.getValue( start_idx + 11, dst_company_id ).trim();
		dst_emp_id = query.getValue( start_idx + 12, dst_emp_id ).trim();
		dst_date = query.getValue( start_idx + 13, dst_date );
		dst_shift_id = query.getValue( start_idx + 14, dst_shift_id ).trim();
		// The shift times are read in their stored form, chosen by
		// HRSpecializedTime.getDbFieldTYPE(), and rebuilt into time objects.
		dst_shift_start_time = HRSpecializedTime.buildFromDbField( query.getValue(
				start_idx + 15,
				HRSpecializedTime.getDbFieldTYPE() ) );
		dst_shift_end_time = HRSpecializedTime.buildFromDbField( query.getValue(
				start_idx + 16,
				HRSpecializedTime.getDbFieldTYPE() ) );
		status_value = query.getValue( start_idx + 17, status_value );
		is_agreed = query.getValue( start_idx + 18, is_agreed );
		sync_stamp = query.getValue( start_idx + 19, sync_stamp );
		local_modified = query.getValue( start_idx + 20, local_modified );
		server_crc = query.getValue( start_idx + 21, server_crc );
	}

	@Override
	public void getDbValues( DbBaseQuery query )
	{
		// A row from getSelectStringSTATIC or the select strings below starts with
		// req_source_value at index 0.
		getDbValues( query, 0 );
	}

	@Override
	public void cloneValues( DbBidirectionalDao source )
	{
		return;
	}

	@Override
	public void emptyValues()
	{

		// The superclass resets its own fields first; the three key ints are left as they are.
		// Dates and shift times get zero objects rather than null, so the binders that call
		// toDbField still work after a reset.
		super.emptyValues();
		shift_company_id = "";
		src_shift_uuid = "";
		src_company_id = "";
		src_emp_id = "";
		src_date = HRDate.zero();
		src_shift_id = "";
		dst_shift_uuid = "";
		dst_company_id = "";
		dst_emp_id = "";
		dst_date = HRDate.zero();
		dst_shift_id = "";
		dst_shift_start_time = HRSpecializedTime.zero();
		dst_shift_end_time = HRSpecializedTime.zero();
		status_value = 0;
		is_agreed = false;
	}

	@Override
	public String toString()
	{
		// Joins the key with slashes: source 2, number 1045, row 3 gives "2/1045/3".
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
		// Hashing the key string keeps hashCode consistent with equals, which compares the same
		// three ints.
		return toString().hashCode();
	}

	@Override
	public boolean equals( Object other )
	{
		// instanceof makes any subclass instance with the same key equal, and null gives false.
		if( other instanceof HUTRequestPlanningDetailDAO )
		{
			HUTRequestPlanningDetailDAO other_dao = (HUTRequestPlanningDetailDAO)other;
			return this.req_source_value == other_dao.req_source_value &&
					this.req_number == other_dao.req_number &&
					this.req_row_nr == other_dao.req_row_nr;
		}
		else
			return false;
	}

	public static int getFieldCountSTATIC()
	{
		// Must match the 22 columns in every SQL string and the 22 binds.
		return 22;
	}

	public static String getTableNameSTATIC()
	{
		return "planning_request_detail";
	}

	// Full iterator
	@Override
	protected String getFullIteratorString()
	{
		return "select req_source_value, req_number, req_row_nr, row_uid, shift_company_id, src_shift_uuid, src_company_id, src_emp_id, src_date, src_shift_id, dst_shift_uuid, dst_company_id, dst_emp_id, dst_date, dst_shift_id, dst_shift_start_time, dst_shift_end_time, status_value, is_agreed, sync_stamp, local_modified, server_crc from planning_request_detail WHERE req_source_value = ? AND req_number = ?";
	}

	// Insert
	@Override
	protected String getInsertString()
	{
		return "insert into planning_request_detail(req_source_value, req_number, req_row_nr, row_uid, shift_company_id, src_shift_uuid, src_company_id, src_emp_id, src_date, src_shift_id, dst_shift_uuid, dst_company_id, dst_emp_id, dst_date, dst_shift_id, dst_shift_start_time, dst_shift_end_time, status_value, is_agreed, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	// Replace
	@Override
	protected String getReplaceString()
	{
		// replace into removes any row with the same key before inserting, so it succeeds whether
		// or not the row already exists.
		return "replace into planning_request_detail(req_source_value, req_number, req_row_nr, row_uid, shift_company_id, src_shift_uuid, src_company_id, src_emp_id, src_date, src_shift_id, dst_shift_uuid, dst_company_id, dst_emp_id, dst_date, dst_shift_id, dst_shift_start_time, dst_shift_end_time, status_value, is_agreed, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	// Select by primary key
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select req_source_value, req_number, req_row_nr, row_uid, shift_company_id, src_shift_uuid, src_company_id, src_emp_id, src_date, src_shift_id, dst_shift_uuid, dst_company_id, dst_emp_id, dst_date, dst_shift_id, dst_shift_start_time, dst_shift_end_time, status_value, is_agreed, sync_stamp, local_modified, server_crc from planning_request_detail where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}

	// Update
	@Override
	protected String getUpdateString()
	{
		return "update planning_request_detail set row_uid = ?, shift_company_id = ?, src_shift_uuid = ?, src_company_id = ?, src_emp_id = ?, src_date = ?, src_shift_id = ?, dst_shift_uuid = ?, dst_company_id = ?, dst_emp_id = ?, dst_date = ?, dst_shift_id = ?, dst_shift_start_time = ?, dst_shift_end_time = ?, status_value = ?, is_agreed = ?, sync_stamp = ?, local_modified = ?, server_crc = ?  where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}

	// Exists
	@Override
	protected String getExistenceQueryString()
	{
		// Yields one value that is true when a row with the key exists and false otherwise.
		return "select exists(select 1 from planning_request_detail where req_source_value = ? AND req_number = ? AND req_row_nr = ? limit 1)";
	}

	// Delete
	@Override
	protected String getDeleteString()
	{
		return "delete from planning_request_detail where req_source_value = ? AND req_number = ? AND req_row_nr = ?";
	}
}
