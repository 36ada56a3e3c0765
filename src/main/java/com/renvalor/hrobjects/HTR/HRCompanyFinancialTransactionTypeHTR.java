/*
 * Maps one row of companies_financial_transaction_types_htr, keyed by company and type id, to an
 * object that the DbSyncableDao base drives through the SQL strings and bind hooks below. Writes
 * bind fields in the placeholder order of the insert, replace, update or key strings, and reads
 * copy select columns back by index in getDbValues. fromProto fills the type id and description
 * from a travel-config response but leaves company_id as it is, so the caller supplies the
 * company. The description serves as title, short title and filter text for list display.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

public class HRCompanyFinancialTransactionTypeHTR extends DbSyncableDao implements IHRCompanyFinancialTransactionTypeHTR  {

	protected String company_id;
	protected String type_id;
	protected String description;

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() {	return getSelectStringSTATIC(); }

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }

	public String getTypeId() { return type_id; }
	public void setTypeId(String value) { type_id = value; }

	public String getDescription() { return description; }
	public void setDescription(String value) { description = value; }

	/**
	 * Binds positions 1 to 4 in the column order of the insert and replace strings; sync_stamp is
	 * inherited, not declared here. True is returned without checking error.
	 */
	protected boolean bindAllColumns(DbStatement statementObj, errorInfo error) {
		statementObj.
		bind(company_id, 1, error).
		bind(type_id, 2, error).
		bind(description, 3, error).
		bind(sync_stamp, 4, error);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statementObj, errorInfo error) {
		statementObj.
		bind(company_id, 1, error).
		bind(type_id, 2, error);
		return true;
	}

	/**
	 * The update string lists description and sync_stamp in its set clause before the key in its
	 * where clause, so the keys bind last at 3 and 4; any other order would write values into the
	 * wrong placeholders.
	 */
	protected boolean bindForFullUpdate(DbStatement statementObj, errorInfo error) {
		statementObj.
		bind(description, 1, error).
		bind(sync_stamp, 2, error).
		bind(company_id, 3, error).
		bind(type_id, 4, error);
		return true;
	}

	/**
	 * Query parameters count from 0 while statement binds start at 1; indexes 0 and 1 fill the two
	 * key placeholders of the key select.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		queryObj.setParameter(type_id, 1);
		return true;
	}

	/**
	 * Only the company placeholder of the full iterator string is filled, so iteration yields
	 * every type of one company.
	 */
	protected boolean bindFullIterator(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		return true;
	}

	/**
	 * Indexes 0 to 3 follow the column order of the select strings; the text columns are trimmed
	 * and sync_stamp is read as is.
	 */
	protected void getDbValues(DbBaseQuery queryObj) {
		company_id = queryObj.getValue(0, company_id).trim();
		type_id = queryObj.getValue(1, type_id).trim();
		description = queryObj.getValue(2, description).trim();
		sync_stamp = queryObj.getValue(3, sync_stamp);
	}

	public DbDao factoryNew() {
		return new HRCompanyFinancialTransactionTypeHTR();
	}

	/**
	 * Only description is reset here; the key fields are not touched.
	 */
	public void emptyValues() {
		super.emptyValues();
		description = "";
	}

	/**
	 * company_id is not taken from the message, so the caller must set it before saving or calling
	 * getIdent.
	 */
	public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.FinancialTransactionType item) {
		type_id = item.getId().trim();
		description = item.getDescription().trim();
	}

	public HrHtrData.HTRFinancialTransactionTypeIdent getIdent() {
		return HrHtrData.HTRFinancialTransactionTypeIdent.newBuilder().setCompanyId(company_id).setTypeId(type_id).build();
	}

	/**
	 * Derives a string id from the hash of the key message, so two objects with the same company
	 * and type ids give the same value.
	 */
	public String getItemIdentityValue() {
		return String.valueOf(getIdent().hashCode());
	}

	public String getItemViewShortTitle(Context context) {
		return description;
	}

	public String getItemViewTitle(Context context) {
		return description;
	}

	public boolean hasItemViewSubtitle() {
		return false;
	}

	public String getItemViewSubtitle(Context context) {
		return null;
	}

	public boolean hasItemViewDescription() {
		return false;
	}

	public String getItemViewDescription(Context context) {
		return null;
	}

	public String getFilterTarget() {
		return description;
	}

	/**
	 * Must equal the number of columns in the select strings and bind positions, 4 here.
	 */
	static public final int getFieldCountSTATIC() {
		return 4;
	}

	static public final String getSelectStringSTATIC() {
		return "select company_id, type_id, description, sync_stamp from companies_financial_transaction_types_htr ";
	}

	static public final String getTableNameSTATIC() {
		return "companies_financial_transaction_types_htr";
	}

	protected String getDeleteString() {
		return "delete from companies_financial_transaction_types_htr where company_id = ? AND  type_id = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from companies_financial_transaction_types_htr where company_id = ? AND  type_id = ?  limit 1)";
	}

	protected String getFullIteratorString() {
		return "select company_id, type_id, description, sync_stamp from companies_financial_transaction_types_htr WHERE company_id = ? ";
	}

	protected String getInsertString() {
		return "insert into companies_financial_transaction_types_htr(company_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
	}

	/**
	 * Same column list as the insert string, so the same four-position bind order fits both; on a
	 * key conflict the existing row is replaced.
	 */
	protected String getReplaceString() {
		return "replace into companies_financial_transaction_types_htr(company_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select company_id, type_id, description, sync_stamp from companies_financial_transaction_types_htr where company_id = ? AND  type_id = ? ";
	}

	protected String getUpdateString() {
		return "update companies_financial_transaction_types_htr set description = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? ";
	}

}
