/*
 * Maps one row of audit_reporting_subtypes, keyed by reporting_subtype_id, between the database,
 * web service JSON and the inherited sync_stamp. Each SQL text is paired with a bind method whose
 * placeholder order it fixes, and getDbValues reads rows in the column order of the select texts.
 * Records come from the web service through fromWebServiceValues, under the array tag
 * reporting_subtypes, and emptyValues resets the description to blank.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditReportingSubType extends HRAuditDbSyncableDao
{
	/**
	 * Name of the JSON array holding subtype objects in web service data, returned by
	 * getJSONArrayTag.
	 */
	public static final String JSON_ARRAY = "reporting_subtypes";

	protected String reporting_subtype_id;
	public static final String JSON_reporting_subtype_id = "reporting_subtype_id";
	public String getReportingSubtypeId() { return reporting_subtype_id; }
	public void setReportingSubtypeId(String p_reportingSubtypeId) { reporting_subtype_id = p_reportingSubtypeId; }

	protected String reporting_subtype_desc;
	public static final String JSON_reporting_subtype_desc = "reporting_subtype_desc";
	public String getReportingSubtypeDesc() { return reporting_subtype_desc; }
	public void setReportingSubtypeDesc(String p_reportingSubtypeDesc) { reporting_subtype_desc = p_reportingSubtypeDesc; }

	// ---------------------------------------------------------------------------

	public int getFieldCount() { return getFieldCountSTATIC(); }
	/**
	 * Three columns: id, description and stamp.
	 */
	public static final int getFieldCountSTATIC() { return 3; }

	public String getTableName() { return getTableNameSTATIC(); }
	public static final String getTableNameSTATIC() { return "audit_reporting_subtypes"; }

	public String getSelectString() { return getSelectStringSTATIC(); }

	// ---------------------------------------------------------------------------

	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Order matches the column list of the insert and replace texts: id, description, stamp.
		stmt
			.bind(reporting_subtype_id, 1, error)
			.bind(reporting_subtype_desc, 2, error)
			.bind(sync_stamp, 3, error);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error)
	{
		// The full-table select has no placeholders, so nothing is bound.
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		stmt.bind(reporting_subtype_id, 1, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The key is bound third because the update text sets description and stamp before its
		// where clause.
		stmt
			.bind(reporting_subtype_desc, 1, error)
			.bind(sync_stamp, 2, error)
			.bind(reporting_subtype_id, 3, error);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error)
	{
		// Query parameters are zero-based, so 0 is the single key placeholder.
		qry.setParameter(reporting_subtype_id,0);
		return true;
	}

	protected void getDbValues(DbBaseQuery qry)
	{
		// A row from this class's own select starts at column 0.
		getDbValues(qry, 0);
	}
	
	public void getDbValues(DbBaseQuery qry, int pos)
	{
		// pos lets a wider result, such as a join that puts these three columns after others, be
		// read from an offset; with pos 4 the id comes from column 4, the description from 5 and
		// the stamp from 6. Id and description are trimmed, the stamp is not.
		reporting_subtype_id = qry.getValue(pos + 0, reporting_subtype_id).trim();
		reporting_subtype_desc = qry.getValue(pos + 1, reporting_subtype_desc).trim();
		sync_stamp = qry.getValue(pos + 2, sync_stamp);
	}

	protected String getDeleteString()
	{
		return "delete from audit_reporting_subtypes where reporting_subtype_id = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from audit_reporting_subtypes where reporting_subtype_id = ?  limit 1)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select reporting_subtype_id, reporting_subtype_desc, sync_stamp from audit_reporting_subtypes where reporting_subtype_id = ? ";
	}

	protected String getFullIteratorString()
	{
	return "select reporting_subtype_id, reporting_subtype_desc, sync_stamp from audit_reporting_subtypes";
	}

	protected String getUpdateString()
	{
		return "update audit_reporting_subtypes set reporting_subtype_desc = ?,  sync_stamp = ? where reporting_subtype_id = ? ";
	}

	protected String getInsertString()
	{
		return "insert into audit_reporting_subtypes(reporting_subtype_id, reporting_subtype_desc, sync_stamp) values(?, ?, ?)";
	}

	protected String getReplaceString()
	{
		return "replace into audit_reporting_subtypes(reporting_subtype_id, reporting_subtype_desc, sync_stamp) values(?, ?, ?)";
	}

	public static final String getSelectStringSTATIC()
	{
		return "select reporting_subtype_id, reporting_subtype_desc, sync_stamp from audit_reporting_subtypes ";
	}

	//////////////////////////////////////

	public DbDao factoryNew()
	{
		return new HRAuditReportingSubType();
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY;
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException
	{
		// Only id and description come from JSON, and sync_stamp keeps its value; both keys are
		// read with getString, whose failure surfaces as the declared JSONException.
		reporting_subtype_id = json.getString(JSON_reporting_subtype_id);
		reporting_subtype_desc = json.getString(JSON_reporting_subtype_desc);
	}

	@Override
	public void emptyValues()
	{
		// After the base reset the description becomes an empty string; the id is not touched
		// here.
		super.emptyValues();
		reporting_subtype_desc = "";
	}
}
