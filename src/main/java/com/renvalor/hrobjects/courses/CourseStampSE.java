/*
 * Keeps a companion row in course_stamps_se for each CourseStamp, linked by the same row_uid,
 * holding infos, warning and error flags, and a sync_stamp, all inherited from
 * HRDbBidirectionalSE. setPrimaryKeyFromSourceDao copies the key from the CourseStamp so the two
 * rows line up. Binding and reading follow the same pattern as CourseStamp, with positions
 * matching the SQL strings.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class CourseStampSE extends HRDbBidirectionalSE
{
	/**
	 * Holds the same value as the row_uid of the matching CourseStamp.
	 */
	protected String row_uid;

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

	public String getRowUid()
	{
		return row_uid;
	}

	public void setRowUid( String row_uid )
	{
		this.row_uid = row_uid;
	}

	@Override
	protected boolean bindAllColumns( DbStatement dbStmt, errorInfo errors )
	{
		// Positions 1 to 5 follow the column order of the insert and replace strings.
		dbStmt.bind( row_uid, 1, errors )
		.bind( infos, 2, errors )
		.bind( has_warnings, 3, errors)
		.bind( has_errors, 4, errors)
		.bind( sync_stamp, 5, errors );

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement dbStmt, errorInfo errors )
	{
		dbStmt.bind( row_uid, 1, errors );
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement dbStmt, errorInfo errors )
	{
		// Non-key columns take positions 1 to 4 and row_uid takes 5, matching the where clause of
		// the update string.
		dbStmt.bind( infos, 1, errors )
		.bind( has_warnings, 2, errors )
		.bind( has_errors, 3, errors )
		.bind( sync_stamp, 4, errors )
		.bind( row_uid, 5, errors );

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery qry, errorInfo errors )
	{
		// Zero-based, unlike the DbStatement binds.
		qry.setParameter( row_uid, 0 );
		return true;
	}

	@Override
	protected void getDbValues( DbBaseQuery qry )
	{
		// Reads columns 0 to 4 in select order; only row_uid is trimmed.
		row_uid = qry.getValue( 0, row_uid ).trim();
		infos = qry.getValue( 1, infos );
		has_warnings = qry.getValue( 2, has_warnings );
		has_errors = qry.getValue( 3, has_errors );
		sync_stamp = qry.getValue( 4, sync_stamp );
	}

	@Override
	public DbDao factoryNew()
	{
		return new CourseStampSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao( DbBidirectionalDao bidir_dao )
	{
		// Throws ClassCastException if bidir_dao is not a CourseStamp.
		row_uid = ((CourseStamp)bidir_dao).getRowUid();
	}

	public static final int getFieldCountSTATIC()
	{
		// Must equal the five columns in every SQL string of this class.
		return 5;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from course_stamps_se ";
	}

	public static final String getTableNameSTATIC()
	{
		return "course_stamps_se";
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery dbQry, errorInfo errors )
	{
		// Binds nothing because the full iterator query has no parameters.
		return true;
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from course_stamps_se where row_uid = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from course_stamps_se where row_uid = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from course_stamps_se";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into course_stamps_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into course_stamps_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from course_stamps_se where row_uid = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update course_stamps_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
	}
}
