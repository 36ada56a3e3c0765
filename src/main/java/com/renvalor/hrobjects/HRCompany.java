/*
 * Maps a company to the companies table with three columns: id, description and sync stamp. Rows
 * are loaded by getDbValues, either from the inherited key and full-table queries or from
 * iterateOnRange, and written by the bind methods in the column order of the insert, replace and
 * update strings. The object also serves as a filterable list item titled by its description, and
 * hands out ident and info objects built from its current fields.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRCompany;
import com.renvalor.hrinterfaces.IHRCompanyIdent;
import com.renvalor.hrinterfaces.IHRCompanyInfo;

public class HRCompany extends DbSyncableDao implements IHRCompany, IFilterableItem {

	protected String company_id;
	protected String description;

	@Override
	public String getTableName() { return getTableNameSTATIC(); }
	
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }
	
	@Override
	public String getCompany_id() {
		return company_id;
	}
	
	@Override
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompanyId() {
		return getCompany_id();
	}

	public void setCompanyId(String company_id) {
		setCompany_id(company_id);
	}

	@Override
	public String getDescription() {
		return description;
	}
	
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo) {
		// Statement parameters start at 1, in the insert and replace column order.
		int parIdx = 1;

		stmt.bind(company_id, parIdx++, errInfo);
		stmt.bind(description, parIdx++, errInfo);
		stmt.bind(sync_stamp, parIdx++, errInfo);
		
		return true;
	}

	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo) {
		int parIdx = 1;
		stmt.bind(company_id, parIdx++, errInfo);
		
		return true;
	}
	
	
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo) {
		int parIdx = 1;
		
		// Description and stamp fill the two SET slots of the update string in order.
		stmt.bind(description, parIdx++, errInfo);
		stmt.bind(sync_stamp, parIdx++, errInfo);


		// in coda la chiave
		stmt.bind(company_id, parIdx++, errInfo); 
		
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo) {
		// Query parameters start at 0, unlike statement parameters.
		int parIdx = 0;
		qry.setParameter(company_id, parIdx++);

		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	public void getDbValues(DbBaseQuery query, int offset) {
		int colIdx = offset;

		// Unlike description, the id is stored as read, without trimming; offset lets a wider
		// query place these three columns after others.
		company_id = query.getValue(colIdx++, company_id);
		description = query.getValue(colIdx++, description).trim();
		sync_stamp = query.getValue(colIdx++, sync_stamp);
	}
	
	
	@Override
	public void emptyValues() {
		// Only the description is reset here; id and sync stamp keep their values.
		description = "";
	}

	@Override
	public DbDao factoryNew() {
		return new HRCompany();
	}
	
	
	/**
	 * Parameters are bound only on the first call; later calls advance the same cursor. This
	 * select returns the three columns that getDbValues reads.
	 * The int bounds compare against text ids under SQLite affinity rules.
	 */
	public boolean iterateOnRange(DbIteratorContainer container, int start, int end, errorInfo errInfo)
	{
		if(!container.isInitialized())
		{

			String qryStr = "select company_id, description, sync_stamp from companies where company_id between ? and ?";
			container.setQryString(qryStr);

			DbQuery qry = container.getStmtIterate();
			int parIdx = 0;
			qry.setParameter(start,parIdx++);
			qry.setParameter(end, parIdx++);

		}

		// iterateOnSelf loads the next row into this object; a false result means no row, as
		// getCityById also relies on.
		return iterateOnSelf(container, errInfo);
	}

	// IFilterable
	@Override
	public String getFilterTarget() {
		// Joins id and description with no separator, e.g. "12" and "Acme" give "12Acme", so a
		// search term may match across the join.
		return company_id + description;
	}

	// ### IFilterableItem ###

	@Override
	public String getItemViewTitle(Context context) {
		return description;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public IHRCompanyInfo getCompanyInfo() {
		// Built afresh on each call from the current fields, so later setter calls do not change
		// an info already returned.
		return new HRCompanyInfo(company_id, description);
	}

	public IHRCompanyIdent getIdent() {
		return new HRCompanyIdent(company_id);
	}

	public static int getFieldCountSTATIC() { 
		return 3; 
	}

	public static String getSelectStringSTATIC() { 
		// Same three columns as getDbValues reads, with a trailing space so a where clause can be
		// appended.
		String qryStr = "select ";
		qryStr +=  "company_id" + ", ";
		qryStr +=  "description" + ", ";
		qryStr +=  "sync_stamp";
		qryStr += " from companies ";

		return qryStr; 
	}

	public static String getTableNameSTATIC() { 
		return "companies";
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
		// nessun parametro da legare
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from companies where company_id = ?";
	}

	@Override
	protected String getExistenceQueryString() {
		// Returns one 0 or 1 row for the single key parameter.
		return "select exists(select 1 from companies where company_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, description, sync_stamp from companies ";
	}

	@Override
	protected String getInsertString() {
		return "insert into companies(company_id, description, sync_stamp) values(?,?,?)";
	}

	@Override
	protected String getReplaceString() {
		// SQLite replace deletes a row conflicting on a unique key before inserting.
		return "replace into companies(company_id, description, sync_stamp) values(?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, description, sync_stamp from companies where company_id = ?";
	}

	@Override
	protected String getUpdateString() {
		return "update companies set description = ?, sync_stamp = ? where company_id = ?";
	}

}
