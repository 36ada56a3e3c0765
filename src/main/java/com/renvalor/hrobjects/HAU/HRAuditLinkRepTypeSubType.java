/*
 * Maps one row of audit_linkreptypesubtypes to and from SQL and JSON. A row pairs a reporting
 * subtype id with a reporting type id, and the table also has the inherited sync_stamp. Each SQL
 * string below is filled by a bind method that follows the same column order. Here
 * reporting_subtype_id comes first in both the key and the column lists.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditLinkRepTypeSubType extends HRAuditDbSyncableDao
{
public static final String JSON_ARRAY = "linkreptypesubtypes";

protected String reporting_subtype_id;
protected String reporting_type_id;

/**
 * Two key columns plus sync_stamp, matching the three columns each select string returns.
 */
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


public String getReportingSubtypeId()
{
	return reporting_subtype_id;
}

public void setReportingSubtypeId(String reporting_subtype_id)
{
	this.reporting_subtype_id = reporting_subtype_id;
}

public String getReportingTypeId()
{
	return reporting_type_id;
}

public void setReportingTypeId(String reporting_type_id)
{
	this.reporting_type_id = reporting_type_id;
}

@Override
protected boolean bindAllColumns(DbStatement ds, errorInfo error)
{
	// Order matches getInsertString and getReplaceString: subtype, then type, then sync_stamp.
	ds.bind(reporting_subtype_id, 1, error).bind(reporting_type_id, 2, error).bind(sync_stamp, 3, error);

	return true;
}


@Override
protected boolean bindStatementByPrimaryKey(DbStatement ds, errorInfo error)
{
	// Subtype before type, as in the where clauses of getDeleteString and getExistenceQueryString.
	ds.bind(reporting_subtype_id, 1, error).bind(reporting_type_id, 2, error);

	return true;
}


@Override
protected boolean bindForFullUpdate(DbStatement ds, errorInfo error)
{
	// Statement placeholders start at 1 here, while query parameters below start at 0.
	int next = 1;

	// sync_stamp takes placeholder 1 because getUpdateString sets it before the where clause;
	// subtype S1 and type T2 then bind at 2 and 3.
	ds.bind(sync_stamp, next++, error).bind(reporting_subtype_id, next++, error).bind(reporting_type_id, next++, error);

	return true;
}


@Override
protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo error)
{
	dbq.setParameter(reporting_subtype_id, 0);
	dbq.setParameter(reporting_type_id, 1);

	return true;
}


@Override
protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo error)
{
	// Only the subtype is bound, matching getFullIteratorString, so the iteration yields every
	// reporting type linked to that subtype.
	dbq.setParameter(reporting_subtype_id, 0);

	return true;
}


@Override
protected void getDbValues(DbBaseQuery dbq)
{
	// Indexes follow the select column order; the ids are trimmed of surrounding whitespace.
	reporting_subtype_id = dbq.getValue(0, reporting_subtype_id).trim();
	reporting_type_id = dbq.getValue(1, reporting_type_id).trim();
	sync_stamp = dbq.getValue(2, sync_stamp);
}


@Override
public DbDao factoryNew()
{
	return new HRAuditLinkRepTypeSubType();
}


@Override
public void fromWebServiceValues(JSONObjectExt jobj) throws JSONException
{
	// Reads the type before the subtype, which differs from the column order but has no effect
	// because each field is set by name; sync_stamp is not read from JSON.
	reporting_type_id = jobj.getString("reporting_type_id");
	reporting_subtype_id = jobj.getString("reporting_subtype_id");
}

public static final int getFieldCountSTATIC()
{
	return 3;
}


public static final String getSelectStringSTATIC()
{
	return "select reporting_subtype_id, reporting_type_id, sync_stamp from audit_linkreptypesubtypes ";
}


public static final String getTableNameSTATIC()
{
	return "audit_linkreptypesubtypes";
}


@Override
protected String getDeleteString()
{
	return "delete from audit_linkreptypesubtypes where reporting_subtype_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getExistenceQueryString()
{
	return "select exists(select 1 from audit_linkreptypesubtypes where reporting_subtype_id = ? AND  reporting_type_id = ?  limit 1)";
}


@Override
protected String getFullIteratorString()
{
	return "select reporting_subtype_id, reporting_type_id, sync_stamp from audit_linkreptypesubtypes WHERE reporting_subtype_id = ? ";
}


@Override
protected String getInsertString()
{
	return "insert into audit_linkreptypesubtypes(reporting_subtype_id, reporting_type_id, sync_stamp) values(?, ?, ?)";
}


@Override
public String getJSONArrayTag()
{
	return JSON_ARRAY;
}


@Override
protected String getReplaceString()
{
	return "replace into audit_linkreptypesubtypes(reporting_subtype_id, reporting_type_id, sync_stamp) values(?, ?, ?)";
}


@Override
protected String getSelectByPrimaryKeyString()
{
	return "select reporting_subtype_id, reporting_type_id, sync_stamp from audit_linkreptypesubtypes where reporting_subtype_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getUpdateString()
{
	// Only sync_stamp changes, since both other columns form the key the where clause matches.
	return "update audit_linkreptypesubtypes set sync_stamp = ? where reporting_subtype_id = ? AND  reporting_type_id = ? ";
}


}
