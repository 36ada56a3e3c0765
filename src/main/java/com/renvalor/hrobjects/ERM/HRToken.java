/*
 * Maps one row of the tokens table, keyed by system_id and token_id together, onto fields that the
 * DbSyncableDao base class reads and writes through the SQL strings and bind methods below. Each
 * SQL string pairs with a bind method whose positions must follow its column order: DbStatement
 * positions here start at 1, query parameters start at 0, and getDbValues reads result columns 0
 * to 6 in select order. Rows are filled either from a query by getDbValues or from a web service
 * JSON object by fromWebServiceValues; sync_stamp is inherited and never set from JSON.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

/**
 * Class HRToken.
 */

public class HRToken extends DbSyncableDao
{
	public static final String JSON_ARRAY							= "tokens";

	/**
	 * Each key names the JSON field that fromWebServiceValues copies into the matching column
	 * field.
	 */
	public static final String JSON_system_id						= "idsystem";
	public static final String JSON_token_id						= "idticket";
	public static final String JSON_sbj_company_id					= "idsubcomp";
	public static final String JSON_subject_id						= "idsubject";
	public static final String JSON_start_datetime					= "dtactivat";
	public static final String JSON_end_datetime					= "dtexpirat";

	// Primary Key Column
	protected String 			system_id														;
	/**
	 * Together with system_id this forms the key that every by-key statement binds.
	 */
	protected String 			token_id														;

	// Table Columns
	protected String 			sbj_company_id													;
	protected String 			subject_id														;

	/**
	 * emptyValues resets these to the minimum and maximum date-times, so a cleared record spans
	 * the widest possible range.
	 */
	protected IHRDateTime 		start_datetime													;
	protected IHRDateTime 		end_datetime													;


	public String getSystemId()
	{
		return system_id;
	}

	public void setSystemId( String system_id )
	{
		this.system_id = system_id;
	}


	public String getTokenId()
	{
		return token_id;
	}

	public void setTokenId( String token_id )
	{
		this.token_id = token_id;
	}

	public String getSbjCompanyId()
	{
		return sbj_company_id;
	}

	public void setSbjCompanyId( String sbj_company_id )
	{
		this.sbj_company_id = sbj_company_id;
	}

	public String getSubjectId()
	{
		return subject_id;
	}

	public void setSubjectId( String subject_id )
	{
		this.subject_id = subject_id;
	}

	public IHRDateTime getStartDateTime()
	{
		return start_datetime;
	}

	public void setStartDateTime( IHRDateTime start_datetime )
	{
		this.start_datetime = start_datetime;
	}

	public IHRDateTime getEndDateTime()
	{
		return end_datetime;
	}

	public void setEndDateTime( IHRDateTime end_datetime )
	{
		this.end_datetime = end_datetime;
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

	@Override
	protected String getDeleteString()
	{
		// bindStatementByPrimaryKey fills positions 1 and 2 with system_id and token_id, matching
		// this where clause.
		return "delete from tokens where system_id = ? AND  token_id = ? ";
	}

	@Override
	protected String getFullIteratorString()
	{
		// Filters on system_id only, so iterating returns every token of one system;
		// bindFullIterator supplies that single parameter.
		return "select system_id, token_id, sbj_company_id, subject_id, start_datetime, end_datetime, sync_stamp from tokens WHERE system_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into tokens(system_id, token_id, sbj_company_id, subject_id, start_datetime, end_datetime, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into tokens(system_id, token_id, sbj_company_id, subject_id, start_datetime, end_datetime, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select system_id, token_id, sbj_company_id, subject_id, start_datetime, end_datetime, sync_stamp from tokens where system_id = ? AND  token_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// The set columns come first and the key columns last, which is why bindForFullUpdate
		// binds the keys at positions 6 and 7.
		return "update tokens set sbj_company_id = ?,  subject_id = ?,  start_datetime = ?,  end_datetime = ?,  sync_stamp = ? where system_id = ? AND  token_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		// Returns a single boolean column instead of the row.
		return "select exists(select 1 from tokens where system_id = ? AND  token_id = ?  limit 1)";
	}

	@Override
	protected boolean bindAllColumns( DbStatement stmt, errorInfo eInfo )
	{
		// Positions 1 to 7 follow the column list shared by the insert and replace strings;
		// reordering either side writes values into the wrong columns.
		stmt
		.bind( system_id, 1, eInfo )
		.bind( token_id, 2, eInfo )
		.bind( sbj_company_id, 3, eInfo )
		.bind( subject_id, 4, eInfo )
		.bind( start_datetime, 5, eInfo )
		.bind( end_datetime, 6, eInfo )
		.bind( sync_stamp, 7, eInfo )
		;

		return( true );
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo eInfo )
	{
		stmt
		.bind( system_id, 1, eInfo )
		.bind( token_id, 2, eInfo )
		;

		return( true );
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement stmt, errorInfo eInfo )
	{
		stmt
		.bind( sbj_company_id, 1, eInfo )
		.bind( subject_id, 2, eInfo )
		.bind( start_datetime, 3, eInfo )
		.bind( end_datetime, 4, eInfo )
		.bind( sync_stamp, 5, eInfo )
		.bind( system_id, 6, eInfo )
		.bind( token_id, 7, eInfo )
		;

		return( true );
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery qry, errorInfo eInfo )
	{
		// Query parameters are zero-based, unlike the DbStatement positions above, so system_id is
		// 0 and token_id 1.
		qry.setParameter( system_id, 0 );
		qry.setParameter( token_id, 1 );
		return( true );
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery qry, errorInfo eInfo )
	{
		qry.setParameter( system_id, 0 );
		return( true );
	}

	@Override
	protected void getDbValues( DbBaseQuery qry )
	{
		// Indices follow the select column order; string columns are trimmed, so a stored " A1 "
		// comes back as "A1".
		system_id = qry.getValue( 0, system_id ).trim();
		token_id = qry.getValue( 1, token_id ).trim();
		sbj_company_id = qry.getValue( 2, sbj_company_id ).trim();
		subject_id = qry.getValue( 3, subject_id ).trim();
		start_datetime = qry.getValue( 4, start_datetime );
		end_datetime = qry.getValue( 5, end_datetime );
		sync_stamp = qry.getValue( 6, sync_stamp );
	}

	@Override
	public void emptyValues()
	{
		// Key fields are left untouched, so a record can be cleared while keeping its identity.
		sbj_company_id = "";
		subject_id = "";
		start_datetime = HRvalues.DateTime.getMinDateTime();
		end_datetime = HRvalues.DateTime.getMaxDateTime();
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRToken();
	}

	public void fromWebServiceValues( JSONObjectExt jsonItem ) throws JSONException
	{
		// Fields are assigned in order, so a JSONException on a later key leaves the earlier
		// fields already overwritten.
		system_id		= jsonItem.getString( JSON_system_id );
		token_id		= jsonItem.getString( JSON_token_id );
		sbj_company_id	= jsonItem.getString( JSON_sbj_company_id );
		subject_id		= jsonItem.getString( JSON_subject_id );
		start_datetime	= jsonItem.getHRDateTime( JSON_start_datetime );
		end_datetime	= jsonItem.getHRDateTime( JSON_end_datetime );
	}

	public static final String getSelectStringSTATIC()
	{
		// Has no where clause and ends with a space, so callers can append their own filter and
		// ordering.
		return "select system_id, token_id, sbj_company_id, subject_id, start_datetime, end_datetime, sync_stamp from tokens ";
	}

	public static final String getTableNameSTATIC()
	{
		return "tokens";
	}

}
