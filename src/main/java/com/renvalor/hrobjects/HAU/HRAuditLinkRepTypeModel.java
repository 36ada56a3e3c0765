/*
 * Maps one row of audit_linkreptypemodels to and from SQL and JSON. A row links a model to a
 * reporting type, and its key is four columns: model_webapp_id, model_company_id, model_id and
 * reporting_type_id. sync_stamp is inherited. Each SQL string below is paired with a bind method
 * that fills its placeholders in the same column order, so adding or reordering a column means
 * editing both. JSON input sets only the four key columns, while getDbValues reads all five
 * columns from a query.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditLinkRepTypeModel extends HRAuditDbSyncableDao
{
public static final String JSON_ARRAY = "linkreptypemodels";

protected String model_webapp_id;
protected String model_company_id;
protected String model_id;
protected String reporting_type_id;

/**
 * Four key columns plus sync_stamp, matching the five columns in each select string.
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


public String getModelWebappId()
{
	return model_webapp_id;
}

public void setModelWebappId(String model_webapp_id)
{
	this.model_webapp_id = model_webapp_id;
}

public String getModelCompanyId()
{
	return model_company_id;
}

public void setModelCompanyId(String model_company_id)
{
	this.model_company_id = model_company_id;
}

public String getModelId()
{
	return model_id;
}

public void setModelId(String model_id)
{
	this.model_id = model_id;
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
	// Placeholders 1 to 5 follow the column list in getInsertString and getReplaceString, with
	// sync_stamp last.
	ds.bind(model_webapp_id, 1, error).bind(model_company_id, 2, error).bind(model_id, 3, error).bind(reporting_type_id, 4, error).bind(sync_stamp, 5, error);

	return true;
}


@Override
protected boolean bindStatementByPrimaryKey(DbStatement ds, errorInfo error)
{
	// Binds the four key columns in the order that getDeleteString and getExistenceQueryString
	// name them.
	ds.bind(model_webapp_id, 1, error).bind(model_company_id, 2, error).bind(model_id, 3, error).bind(reporting_type_id, 4, error);

	return true;
}


@Override
protected boolean bindForFullUpdate(DbStatement ds, errorInfo error)
{
	// Statement placeholders start at 1 here, while query parameters below start at 0.
	int next = 1;

	// sync_stamp is bound to placeholder 1 because getUpdateString sets it before the where
	// clause, and the four key columns then take placeholders 2 to 5 in where-clause order.
	ds.bind(sync_stamp, next++, error).bind(model_webapp_id, next++, error).bind(model_company_id, next++, error).bind(model_id, next++, error).bind(reporting_type_id, next++, error);

	return true;
}


@Override
protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo error)
{
	// Zero-based indexes 0 to 3 match the four placeholders of getSelectByPrimaryKeyString.
	dbq.setParameter(model_webapp_id, 0);
	dbq.setParameter(model_company_id, 1);
	dbq.setParameter(model_id, 2);
	dbq.setParameter(reporting_type_id, 3);

	return true;
}


@Override
protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo error)
{
	// reporting_type_id is left unbound, matching getFullIteratorString, which filters on the
	// three model columns only, so the iteration yields every reporting type linked to one model.
	dbq.setParameter(model_webapp_id, 0);
	dbq.setParameter(model_company_id, 1);
	dbq.setParameter(model_id, 2);

	return true;
}


@Override
protected void getDbValues(DbBaseQuery dbq)
{
	// Index order follows the select column list; each id has surrounding whitespace trimmed as it
	// is read.
	model_webapp_id = dbq.getValue(0, model_webapp_id).trim();
	model_company_id = dbq.getValue(1, model_company_id).trim();
	model_id = dbq.getValue(2, model_id).trim();
	reporting_type_id = dbq.getValue(3, reporting_type_id).trim();
	// sync_stamp is read last, at index 4, and is not trimmed.
	sync_stamp = dbq.getValue(4, sync_stamp);
}


@Override
public DbDao factoryNew()
{
	return new HRAuditLinkRepTypeModel();
}


@Override
public void fromWebServiceValues(JSONObjectExt jobj) throws JSONException
{
	// sync_stamp is not read from JSON and keeps whatever value the object holds.
	model_webapp_id = jobj.getString("model_webapp_id");
	model_company_id = jobj.getString("model_company_id");
	model_id = jobj.getString("model_id");
	reporting_type_id = jobj.getString("reporting_type_id");
}

public static final int getFieldCountSTATIC()
{
	return 5;
}


public static final String getSelectStringSTATIC()
{
	return "select model_webapp_id, model_company_id, model_id, reporting_type_id, sync_stamp from audit_linkreptypemodels ";
}


public static final String getTableNameSTATIC()
{
	return "audit_linkreptypemodels";
}


@Override
protected String getDeleteString()
{
	return "delete from audit_linkreptypemodels where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getExistenceQueryString()
{
	return "select exists(select 1 from audit_linkreptypemodels where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  reporting_type_id = ?  limit 1)";
}


@Override
protected String getFullIteratorString()
{
	return "select model_webapp_id, model_company_id, model_id, reporting_type_id, sync_stamp from audit_linkreptypemodels WHERE model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? ";
}


@Override
protected String getInsertString()
{
	return "insert into audit_linkreptypemodels(model_webapp_id, model_company_id, model_id, reporting_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
}


@Override
public String getJSONArrayTag()
{
	return JSON_ARRAY;
}


@Override
protected String getReplaceString()
{
	return "replace into audit_linkreptypemodels(model_webapp_id, model_company_id, model_id, reporting_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
}


@Override
protected String getSelectByPrimaryKeyString()
{
	return "select model_webapp_id, model_company_id, model_id, reporting_type_id, sync_stamp from audit_linkreptypemodels where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  reporting_type_id = ? ";
}


@Override
protected String getUpdateString()
{
	// Only sync_stamp changes, because every other column is part of the key.
	return "update audit_linkreptypemodels set sync_stamp = ? where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  reporting_type_id = ? ";
}


}
