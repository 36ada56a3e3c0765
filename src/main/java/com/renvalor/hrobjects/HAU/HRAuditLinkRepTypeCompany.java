/*
 * Maps one row of audit_linkreptypecompanies to and from SQL and JSON: a company id, a reporting
 * type id and the inherited sync_stamp. Each fixed SQL string below has a bind method that fills
 * its placeholders in the same column order, so a change to one must be mirrored in the other.
 * JSON input sets only the two ids, while getDbValues reads all three columns from a query.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditLinkRepTypeCompany extends HRAuditDbSyncableDao
{
public static final String JSON_ARRAY = "linkreptypecompanies";

protected String company_id;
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


public String getCompanyId()
{
	return company_id;
}

public void setCompanyId(String company_id)
{
	this.company_id = company_id;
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
	// Order matches getInsertString and getReplaceString: company_id, then reporting_type_id, then
	// sync_stamp.
	ds.bind(company_id, 1, error).bind(reporting_type_id, 2, error).bind(sync_stamp, 3, error);

	return true;
}


@Override
protected boolean bindStatementByPrimaryKey(DbStatement ds, errorInfo error)
{
	ds.bind(company_id, 1, error).bind(reporting_type_id, 2, error);

	return true;
}


@Override
protected boolean bindForFullUpdate(DbStatement ds, errorInfo error)
{
	// Statement placeholders here start at 1, while the query parameters set below start at 0.
	int next = 1;

	// sync_stamp comes first because getUpdateString sets it before its where clause; for company
	// C1 and type T2 the binds are stamp at 1, C1 at 2, T2 at 3.
	ds.bind(sync_stamp, next++, error).bind(company_id, next++, error).bind(reporting_type_id, next++, error);

	return true;
}


@Override
protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo error)
{
	dbq.setParameter(company_id, 0);
	dbq.setParameter(reporting_type_id, 1);

	return true;
}


@Override
protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo error)
{
	// Only company_id is bound, matching the single placeholder in getFullIteratorString, so the
	// iteration yields every reporting type linked to that company.
	dbq.setParameter(company_id, 0);

	return true;
}


@Override
protected void getDbValues(DbBaseQuery dbq)
{
	// Indexes follow the select column order; the ids are trimmed of surrounding whitespace as
	// they are read.
	company_id = dbq.getValue(0, company_id).trim();
	reporting_type_id = dbq.getValue(1, reporting_type_id).trim();
	sync_stamp = dbq.getValue(2, sync_stamp);
}


@Override
public DbDao factoryNew()
{
	return new HRAuditLinkRepTypeCompany();
}


@Override
public void fromWebServiceValues(JSONObjectExt jobj) throws JSONException
{
	// sync_stamp is not taken from JSON and keeps its current value.
	company_id = jobj.getString("company_id");
	reporting_type_id = jobj.getString("reporting_type_id");
}

public static final int getFieldCountSTATIC()
{
	return 3;
}


public static final String getSelectStringSTATIC()
{
	return "select company_id, reporting_type_id, sync_stamp from audit_linkreptypecompanies ";
}


public static final String getTableNameSTATIC()
{
	return "audit_linkreptypecompanies";
}


@Override
protected String getDeleteString()
{
	return "delete from audit_linkreptypecompanies where company_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getExistenceQueryString()
{
	return "select exists(select 1 from audit_linkreptypecompanies where company_id = ? AND  reporting_type_id = ?  limit 1)";
}


@Override
protected String getFullIteratorString()
{
	return "select company_id, reporting_type_id, sync_stamp from audit_linkreptypecompanies WHERE company_id = ? ";
}


@Override
protected String getInsertString()
{
	return "insert into audit_linkreptypecompanies(company_id, reporting_type_id, sync_stamp) values(?, ?, ?)";
}


@Override
public String getJSONArrayTag()
{
	return JSON_ARRAY;
}


@Override
protected String getReplaceString()
{
	return "replace into audit_linkreptypecompanies(company_id, reporting_type_id, sync_stamp) values(?, ?, ?)";
}


@Override
protected String getSelectByPrimaryKeyString()
{
	return "select company_id, reporting_type_id, sync_stamp from audit_linkreptypecompanies where company_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getUpdateString()
{
	// Only sync_stamp is updated, because both other columns form the key the where clause
	// matches.
	return "update audit_linkreptypecompanies set sync_stamp = ? where company_id = ? AND  reporting_type_id = ? ";
}


}
