/*
 * Represents one row of audit_corporates, a corporate under a company with its description, loaded
 * either from the local database or from a web-service JSON object. The same object also serves as
 * a filterable list item whose title is the description. The SQL strings, bind methods and
 * getDbValues share one column order, company_id, corporate_id, corporate_desc, sync_stamp, and
 * the key is company_id plus corporate_id.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditCorporate extends HRAuditDbSyncableDao implements IFilterableItem {
	/**
	 * JSON_ARRAY is the key of the corporates array; the other three name the fields read by
	 * fromWebServiceValues.
	 */
	public static final String JSON_ARRAY	   		= "corporates";
	public static final String JSON_corporate_id 	= "corporate_id";
	public static final String JSON_corporate_desc 	= "corporate_desc";
	public static final String JSON_company_id 	    = "company_id";
	
	protected String company_id;
	protected String corporate_id;
	protected String corporate_desc;
	
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	public String getCorporateId() {
		return corporate_id;
	}
	public void setCorporateId(String corporate_id) {
		this.corporate_id = corporate_id;
	}
	public String getCorporateDesc() {
		return corporate_desc;
	}
	public void setCorporateDesc(String corporate_desc) {
		this.corporate_desc = corporate_desc;
	}
	
	/**
	 * Slots 1 to 4 follow the column list of the insert and replace strings.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
		statement
		.bind(company_id,	1, error)
		.bind(corporate_id,	2, error)
		.bind(corporate_desc,3, error)
		.bind(sync_stamp,	4, error)
		;
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
		statement
		.bind(company_id,	1, error)
		.bind(corporate_id,	2, error)
		;
		return true;
	}
	
	/**
	 * Matches the update string: the two changed columns come first and the key fills slots 3 and
	 * 4.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
		statement
		.bind(corporate_desc, 1, error)
		.bind(sync_stamp,	 2, error)

		.bind(company_id,	3, error)
		.bind(corporate_id,	4, error)
		;
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery statement, errorInfo error) {
		statement.setParameter(company_id, 	0);
		statement.setParameter(corporate_id,	1);
		return true;
	}

	/**
	 * Binding only company_id makes the full iterator return every corporate of one company.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery statement, errorInfo error) {
		statement.setParameter(company_id,	0);
		return true;
	}
	

	@Override
	protected void getDbValues(DbBaseQuery q) {
		// i++ passes 0 before incrementing, so the row is read from its first column.
		int i = 0;
		
		getDbValues(q,i++);
	}
	
	/**
	 * Reads four consecutive columns starting at i, the count getFieldCountSTATIC reports, so a
	 * corporate can also be read from a wider row; with i = 5 it reads columns 5 to 8. The three
	 * strings are trimmed.
	 */
	public void getDbValues(DbBaseQuery q, int i) {
		company_id		= q.getValue(i++, company_id).trim();
		corporate_id	= q.getValue(i++, corporate_id).trim();
		corporate_desc	= q.getValue(i++, corporate_desc).trim();
		sync_stamp		= q.getValue(i++, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		return new HRAuditCorporate();
	}

	/**
	 * Fills only the three text fields; sync_stamp is left untouched.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt jo) throws JSONException {
		company_id 		= jo.getString(JSON_company_id);
		corporate_id 	= jo.getString(JSON_corporate_id);
		corporate_desc 	= jo.getString(JSON_corporate_desc);
	}
	
	/**
	 * Runs the base reset first, then sets the description to an empty string, so a reset row
	 * shows an empty title.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		corporate_desc = "";
	}
	
	/**
	 * Searches match on description and id together; for description North and id C01 the target
	 * is North C01.
	 */
	@Override
	public String getFilterTarget() {
		return corporate_desc + " " + corporate_id;
	}

	/**
	 * Only a title is shown: there is no subtitle or description, and their getters return null.
	 */
	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return corporate_desc;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	/**
	 * Equals the number of columns getDbValues reads from its offset.
	 */
	public static int getFieldCountSTATIC() {
		return 4;
	}

	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}
	

	/*
	 * Quick query strings
	 */
	public static final String getSelectStringSTATIC() {
		return "select company_id, corporate_id, corporate_desc, sync_stamp from audit_corporates ";
	}

	public static final String getTableNameSTATIC() {
		return "audit_corporates";
	}

	@Override
	protected String getDeleteString() {
		return "delete from audit_corporates where company_id = ? AND  corporate_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_corporates where company_id = ? AND  corporate_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, corporate_id, corporate_desc, sync_stamp from audit_corporates WHERE company_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into audit_corporates(company_id, corporate_id, corporate_desc, sync_stamp) values(?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into audit_corporates(company_id, corporate_id, corporate_desc, sync_stamp) values(?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, corporate_id, corporate_desc, sync_stamp from audit_corporates where company_id = ? AND  corporate_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update audit_corporates set corporate_desc = ?,  sync_stamp = ? where company_id = ? AND  corporate_id = ? ";
	}

}
