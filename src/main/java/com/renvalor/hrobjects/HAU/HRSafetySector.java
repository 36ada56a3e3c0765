/*
 * Maps one row of the safety_sectors table, keyed by company_id and sector_id, onto fields and
 * back, and fills those fields from a web-service JSON object. Each SQL string returned here pairs
 * with a bind method. Insert and replace use bindAllColumns, update uses bindForFullUpdate, and
 * delete uses bindStatementByPrimaryKey. The existence check and the keyed select use
 * bindQueryByPrimaryKey, and the per-company listing uses bindFullIterator. Rows read back pass
 * through getDbValues in the column order of the select strings, and the object also acts as a
 * filterable list item titled by its description.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetySector extends HRAuditDbSyncableDao implements IFilterableItem {

	
	public static final String JSON_ARRAY = "sectors";
	public static final String JSON_sector_id = "sector_id";
	public static final String JSON_sector_desc = "sector_desc";
	
	protected String company_id;
	protected String sector_id;
	protected String sector_desc;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected boolean ok_rule;

	@Override
	public String getTableName() { return HRSafetySector.getTableNameSTATIC(); }

	@Override
	public String getSelectString() { return HRSafetySector.getSelectStringSTATIC(); }
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
	public String getSectorId() { return sector_id; }
	public void setSectorId(String value) { sector_id = value; }
	public String getSectorDesc() { return sector_desc; }
	public void setSectorDesc(String value) { sector_desc = value; }
	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate value) { start_date = value; }
	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate value) { end_date = value; }
	public boolean getOkRule() { return ok_rule; }
	public void setOkRule(boolean value) { ok_rule = value; }
	/**
	 * Positions 1 to 7 follow the column list of getInsertString and getReplaceString exactly, so
	 * a column added to those statements must be bound here at the same place; statement positions
	 * are 1-based while the query parameters below are 0-based.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo err){
		stm.bind(company_id, 1, err)
			.bind(sector_id, 2, err)
			.bind(sector_desc, 3, err)
			.bind(start_date, 4, err)
			.bind(end_date, 5, err)
			.bind(ok_rule, 6, err)
			.bind(sync_stamp, 7, err)
			;
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err){
		stm.bind(company_id, 1, err)
			.bind(sector_id, 2, err)
			;
		return true;
	}
	/**
	 * The update statement lists the five changed columns first and the two key columns last in
	 * its where clause, so here the keys take positions 6 and 7 rather than 1 and 2.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo err){
		stm.bind(sector_desc, 1, err)
			.bind(start_date, 2, err)
			.bind(end_date, 3, err)
			.bind(ok_rule, 4, err)
			.bind(sync_stamp, 5, err)
			.bind(company_id, 6, err)
			.bind(sector_id, 7, err)
			;
		return true;
	}
	/**
	 * Fills the two placeholders of getSelectByPrimaryKeyString and getExistenceQueryString in
	 * order, company first.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err){
		query.setParameter(company_id, 0);
		query.setParameter(sector_id, 1);
		
		return true;
	}
	/**
	 * Only company_id is bound because the listing query filters on that column alone, returning
	 * every sector of one company.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err){
		query.setParameter(company_id, 0);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query){
		getDbValues(query, 0);
	}
	
	/**
	 * Reads seven consecutive columns starting at startIndex, in the order of
	 * getSelectStringSTATIC, so the same code can read a sector out of a wider joined row; with
	 * startIndex 6, company_id comes from column 6 and sync_stamp from column 12. The three text
	 * columns are trimmed.
	 */
	public void getDbValues(DbBaseQuery query, int startIndex){
		company_id = query.getValue(startIndex+0, company_id).trim();
		sector_id = query.getValue(startIndex+1, sector_id).trim();
		sector_desc = query.getValue(startIndex+2, sector_desc).trim();
		start_date = query.getValue(startIndex+3, start_date);
		end_date = query.getValue(startIndex+4, end_date);
		ok_rule = query.getValue(startIndex+5, ok_rule);
		sync_stamp = query.getValue(startIndex+6, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRSafetySector();
	}

	
	/**
	 * sync_stamp is not read from the JSON, so it keeps whatever value the object already had.
	 * When ok_rule is absent from the JSON it becomes true, unlike emptyValues, which sets it to
	 * false.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt parser) throws JSONException {
		company_id = parser.getString("company_id");
		sector_id = parser.getString(JSON_sector_id);
		sector_desc = parser.getString(JSON_sector_desc);
		start_date= parser.getHRDate("start_date");
		end_date = parser.getHRDate("end_date");
		ok_rule = parser.optBoolean("ok_rule", true);
	}

	/**
	 * The superclass reset runs first, then the description, both dates and the flag get their
	 * empty values; company_id and sector_id are not assigned in this method.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		sector_desc = "";
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		ok_rule = false;
	}

	@Override
	public String getFilterTarget() {
		// Joins description and id with one space, so "Warehouse" with "S01" gives "Warehouse S01"
		// and a filter can match on either part.
		StringBuilder b = new StringBuilder();
		b.append(sector_desc);
		b.append( " ");
		b.append(sector_id);
		return b.toString();
	}
	
	/**
	 * No description or subtitle is shown for a sector; each getter below returns null, matching
	 * its has-method returning false.
	 */
	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return sector_desc;
	}

	/**
	 * The column order here is the one getDbValues reads by index; getFullIteratorString and
	 * getSelectByPrimaryKeyString repeat the same list.
	 */
	public static final String getSelectStringSTATIC(){
		return "select company_id, sector_id, sector_desc, start_date, end_date, ok_rule, sync_stamp from safety_sectors ";
	}
	public static final String getTableNameSTATIC() {
		return "safety_sectors";
	}

	@Override
	protected String getDeleteString() {
		return "delete from safety_sectors where company_id = ? AND  sector_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Yields a single 0 or 1 value rather than the row itself; its two placeholders are filled
		// by bindQueryByPrimaryKey.
		return "select exists(select 1 from safety_sectors where company_id = ? AND  sector_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, sector_id, sector_desc, start_date, end_date, ok_rule, sync_stamp from safety_sectors WHERE company_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into safety_sectors(company_id, sector_id, sector_desc, start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
		
	}

	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}

	/**
	 * Unlike the insert statement, replace overwrites an existing row with the same key instead of
	 * failing; both bind through bindAllColumns.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into safety_sectors(company_id, sector_id, sector_desc, start_date, end_date, ok_rule, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, sector_id, sector_desc, start_date, end_date, ok_rule, sync_stamp from safety_sectors where company_id = ? AND  sector_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update safety_sectors set sector_desc = ?,  start_date = ?,  end_date = ?,  ok_rule = ?,  sync_stamp = ? where company_id = ? AND  sector_id = ? ";
	}

}
