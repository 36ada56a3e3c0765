/*
 * Maps one row of the suppliers_htr table onto a DAO with six text columns plus the inherited
 * sync_stamp, keyed by company_id and supplier_id. The SQL strings and bind methods come in pairs:
 * each bind method fills the placeholders of its string in the same column order, and getDbValues
 * reads result columns in select-list order. Data also arrives from protobuf messages through
 * fromProto and goes back through getData, which carries only the non-key block. The remaining
 * overrides build list-item text and filter text, and listByVatNumber is a standalone query that
 * returns every supplier sharing a VAT number within a company.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRSupplierHTR extends DbSyncableDao implements IHRSuppliersHTR{

	protected String company_id;
	protected String supplier_id;
	protected String description;
	protected String location;
	protected String vat_number;
	protected String country_id;
	
	public int getFieldCount() {
		return HRSupplierHTR.getFieldCountSTATIC();
	}

	public String getTableName() {
		return HRSupplierHTR.getTableNameSTATIC();
	}

	public String getSelectString() {
		return HRSupplierHTR.getSelectStringSTATIC();
	}
	
	public String getCompanyId() { return this.company_id; }
	public void setCompanyId(String value) { this.company_id = value; } 

	public String getSupplierId() { return this.supplier_id; }
	public void setSupplierId(String value) { this.supplier_id = value; } 

	public String getDescription() { return this.description; }
	public void setDescription(String value) { this.description = value; } 

	public String getLocation() { return this.location; }
	public void setLocation(String value) { this.location = value; } 

	public String getVatNumber() { return this.vat_number; }
	public void setVatNumber(String value) { this.vat_number = value; } 

	public String getCountryId() { return this.country_id; }
	public void setCountryId(String value) { this.country_id = value; } 

	/**
	 * Counts the six declared columns plus sync_stamp, matching the seven placeholders in the
	 * insert and replace strings.
	 */
	public static final int getFieldCountSTATIC() { 
		return 7; 
	}
	
	public static final String getSelectStringSTATIC() {
		return
			 "select company_id, supplier_id, description, location, vat_number, country_id, sync_stamp"
			+ " from suppliers_htr ";   
	}

	public static final String getTableNameSTATIC() {
		return "suppliers_htr";   
	}
	
	protected String getDeleteString() {
		
		return
			 "delete from suppliers_htr"
			+ " where company_id = ? AND  supplier_id = ? "; 
	}
	
	protected String getExistenceQueryString() {
		
		return
			 "select exists(select 1 from suppliers_htr"
			+ " where company_id = ? AND  supplier_id = ?  limit 1)";
	}
	
	/**
	 * Unlike getSelectStringSTATIC, this is restricted to one company, so bindFullIterator must
	 * supply company_id as its only parameter.
	 */
	protected String getFullIteratorString() {
		
		return
			 "select company_id, supplier_id, description, location, vat_number, country_id, sync_stamp"
			+ " from suppliers_htr "
			+ "WHERE company_id = ? ";              
	}
	
	protected String getInsertString() {
		
		return
			  "insert into suppliers_htr(company_id, supplier_id, description, location, vat_number, country_id, sync_stamp)"
			+ " values(?, ?, ?, ?, ?, ?, ?)";
	}
	
	/**
	 * Same column list and placeholders as the insert, so bindAllColumns serves both statements.
	 */
	protected String getReplaceString() {
		
		return
 	       	  "replace into suppliers_htr(company_id, supplier_id, description, location, vat_number, country_id, sync_stamp)"
	       	+ " values(?, ?, ?, ?, ?, ?, ?)";
	}
	
	protected String getSelectByPrimaryKeyString() {

		return
			 "select company_id, supplier_id, description, location, vat_number, country_id, sync_stamp"
			+ " from suppliers_htr "
			+ "where company_id = ? AND  supplier_id = ? ";   
	}

	/**
	 * Key columns come last in the WHERE clause, which is why bindForFullUpdate binds them at
	 * positions 6 and 7 after the five data columns.
	 */
	protected String getUpdateString() {
		
		return
			 "update suppliers_htr set"
			+ " description = ?, "
			+ " location = ?, "
			+ " vat_number = ?, "
			+ " country_id = ?, "
			+ " sync_stamp = ?"
			+ " where company_id = ? AND  supplier_id = ? ";  
	}

	/**
	 * Statement positions are 1-based, and the order must match the column list of getInsertString
	 * and getReplaceString exactly. The result is always true, whatever the binds report through
	 * error.
	 */
	protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
	
		statement.bind(company_id, 1, error);
		statement.bind(supplier_id, 2, error);
		statement.bind(description, 3, error);
		statement.bind(location, 4, error);
		statement.bind(vat_number, 5, error);
		statement.bind(country_id, 6, error);
		statement.bind(sync_stamp, 7, error);
		
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
		
		statement.bind(company_id, 1, error);
		statement.bind(supplier_id, 2, error);
		
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
		
		statement.bind(description, 1, error);
		statement.bind(location, 2, error);
		statement.bind(vat_number, 3, error);
		statement.bind(country_id, 4, error);
		statement.bind(sync_stamp, 5, error);
		statement.bind(company_id, 6, error);
		statement.bind(supplier_id, 7, error);
		
		return true;
	}

	/**
	 * Query parameters are 0-based, unlike the 1-based DbStatement binds above, so company_id goes
	 * to 0 and supplier_id to 1.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery queryObject, errorInfo error) {
		
		queryObject.setParameter(company_id, 0);
		queryObject.setParameter(supplier_id, 1);
		
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery queryObject, errorInfo error) {
		
		queryObject.setParameter(company_id, 0);
		
		return true;
	}

	/**
	 * Column indexes 0 to 6 follow the select list shared by all select strings here. Text columns
	 * are trimmed so that padded stored values compare equal to trimmed input, while sync_stamp is
	 * copied as is.
	 */
	protected void getDbValues(DbBaseQuery queryObject) {
		
		company_id = queryObject.getValue(0, company_id).trim();
		supplier_id = queryObject.getValue(1, supplier_id).trim();
		description = queryObject.getValue(2, description).trim();
		location = queryObject.getValue(3, location).trim();
		vat_number = queryObject.getValue(4, vat_number).trim();
		country_id = queryObject.getValue(5, country_id).trim();
		sync_stamp = queryObject.getValue(6, sync_stamp);
	}
	
	public DbDao factoryNew() {
		
		return new HRSupplierHTR();
	}
	
	/**
	 * Only the non-key text columns are reset to empty strings here, and everything else is left
	 * to the superclass call.
	 */
	public void emptyValues() {
		super.emptyValues();
		description= "";
		location= "";
		vat_number= "";
		country_id= "";
	}

	/**
	 * Trimmed like getDbValues, so keys taken from a message match keys read from the database.
	 */
	public void SetKeyFromProto(HrHtrData.HTRSupplierIdent id) {
		this.company_id = id.getCompanyId().trim();
		this.supplier_id = id.getSupplierId().trim();
	}

	public void SetDataFromProto(HrHtrData.HTRSupplierBlock data) {
		this.description = data.getDescription().trim();
		this.location  = data.getLocation().trim();
		this.vat_number  = data.getVatNumber().trim();
		this.country_id = data.getCountryId().trim();
	}
	
	/**
	 * Carries only the data block; the key pair is not part of the returned message.
	 */
	@Override
	public HrHtrData.HTRSupplierBlock getData() {
		
		return HrHtrData.HTRSupplierBlock.newBuilder()
				.setDescription(this.description)
				.setLocation(this.location)
				.setVatNumber(this.vat_number)
				.setCountryId(this.country_id)
				.build();
	}	

	/**
	 * Sets the key first, then the data, overwriting all six text columns; sync_stamp is
	 * untouched.
	 */
	public void fromProto(HrHtrData.HTRSupplierData data) {
		SetKeyFromProto(data.getId());
		SetDataFromProto(data.getSupplier());
	}	
	
	
	/**
	 * Lazily loaded country for country_id, cached only after a successful lookup.
	 */
	protected HRCountry country;
	/**
	 * When the lookup reports an error, the field stays null, so the next call retries the lookup
	 * and this call returns null.
	 */
	public HRCountry getCountryDao(errorInfo error) {
		if (this.country==null) {
			HRCountry country=new HRCountry();
			country.emptyValues();
			country.setCountryId(this.country_id);
			country.getByPrimaryKey(error);
			if (error.isAllOk()) {
				this.country=country;
			}
		}
		return(this.country);
	}
	
	@Override
	public boolean hasItemViewDescription() {
		return false;
	}
	
	@Override
	public String getItemViewDescription(Context ctx) {
		return null;
	}	
	
	@Override
	public boolean hasItemViewSubtitle() {
		return true;
	}
	
	/**
	 * Joins the non-empty values among description and VAT number with " - ", so description
	 * "North Depot" and VAT "123" give "North Depot - 123", and a missing VAT number gives just
	 * "North Depot".
	 */
	@Override
	public String getItemViewTitle(Context ctx) {
		List<String> list = new ArrayList<String>();
		if (!StringUtilities.isEmpty(this.description)) list.add(this.description);
		if (!StringUtilities.isEmpty(this.vat_number)) list.add(this.vat_number);
		return StringUtilities.join(" - ",list ).trim();
	}

	/**
	 * Uses the country description only if getCountryDao has already filled the cache; otherwise
	 * it falls back to the raw country_id. With location "Turin" and a cached description "Italy"
	 * the result is "Turin - Italy", and without the cache it is "Turin - IT" for id "IT".
	 */
	@Override
	public String getItemViewSubtitle(Context ctx) {
		List<String> list = new ArrayList<String>();
		if (!StringUtilities.isEmpty(this.location)) list.add(this.location);
		if (this.country!=null && !StringUtilities.isEmpty(this.country.getDescription())) {
			list.add(this.country.getDescription());
		} else if (!StringUtilities.isEmpty(this.country_id)) {
			list.add(this.country_id);
		}
		return StringUtilities.join(" - ",list ).trim();
	}	
	
	@Override
	public String getFilterTarget() {
			return StringUtilities.join4filter(Arrays.asList(new String[] {
				description, vat_number
				}));
	}
	
	@Override
	public boolean isContentTheSame(IHRSuppliersHTR array) {
		return true;
	}

	/**
	 * Identity is the composite key, so two instances with different descriptions are still the
	 * same item; any other implementation of the interface is never the same.
	 */
	@Override
	public boolean isItemTheSame(IHRSuppliersHTR item) {
		if (item instanceof HRSupplierHTR)
			return this.company_id.equals(((HRSupplierHTR) item).company_id) && this.supplier_id.equals(((HRSupplierHTR) item).supplier_id);
		else 
			return false;
	}
	
	/**
	 * Ordering by columns 1 and 2 sorts by company_id, then supplier_id.
	 */
	public static final String SQL_LIST_BY_VAT_NUMBER = 
			getSelectStringSTATIC() + " where company_id = ? and vat_number = ?" +
				"order by 1,2";
	
	/**
	 * Each call to iterateOnNew returns a fresh DAO for the next row, or null once rows run out.
	 * The query is closed even after an error, and any error yields an empty list rather than a
	 * partial one.
	 */
	public static List<HRSupplierHTR> listByVatNumber(
			String company_id, 
			String vat_number, 
			errorInfo error) {
		List<HRSupplierHTR> data = new ArrayList<HRSupplierHTR>();
		DbIteratorContainer iter_cont = new DbIteratorContainer();
		DbQuery query = iter_cont.getStmtIterate();
		query.setSqlString(SQL_LIST_BY_VAT_NUMBER);
		query.setParameter(company_id, 0);
		query.setParameter(vat_number, 1);
		query.open(error);
		HRSupplierHTR dao = (HRSupplierHTR) (new HRSupplierHTR()).iterateOnNew(iter_cont, error);
		while (dao != null && error.isAllOk() && error.isAllOk()) {
			data.add(dao);
			dao = (HRSupplierHTR) dao.iterateOnNew(iter_cont, error);
		}
		query.close(error);
		if(!error.isAllOk()) {
			data.clear();
			return data;
		}
		return data;
	}
	
}//end class definition
