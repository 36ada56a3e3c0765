package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseDao;

import java.util.Arrays;

/**
<i>HTRDraftExpenseRecordDAO</i> is the abstract rapresentation of a db
record of type <b>htr_draft_expense</b>.

 */
public abstract class HTRDraftExpenseRecordDAO extends HTRExpenseDao {

	public int getFieldCount() {
		// Delegates to the static value so that code holding only the class and code holding an
		// instance see the same count.
		return getFieldCountSTATIC();
	}

	public String getTableName() {
		return getTableNameSTATIC();
	}

	/**
	 * The select string has no WHERE clause; callers append their own conditions after the
	 * trailing space.
	 */
	public String getSelectString() {
		return getSelectStringSTATIC();
	}	
								
	/**
	 * Fields are declared in the same order as the table columns after row_uid. Keeping that order
	 * makes it easier to check against the binders, getDbValues and the statement strings, all of
	 * which depend on it.
	 */
	protected String draft_doc_row_uid;
							
	/**
	 * Date columns are held as IHRDate and reset to HRDate.zero() by emptyValues.
	 */
	protected IHRDate ref_date;
							
	protected String expense_type_company_id;
							
	protected String expense_type_id;
							
	protected String invoice_vat_rate_company_id;
							
	protected int invoice_vat_rate_id;
							
	protected double invoice_tax_amount;
							
	protected double invoice_vat_amount;
							
	protected double amount;
							
	protected String currency_id;
							
	protected double domestic_amount;
							
	protected double exchange_rate_auto;
							
	protected double exchange_rate_user;
							
	protected String country_id;
							
	protected String city_id;
							
	protected String coordinates_value;
							
	protected IHRDate checkin_date;
							
	protected IHRDate checkout_date;
							
	protected boolean is_local_branch_office;
							
	protected String car_type_company_id;
							
	protected String car_type_id;
							
	protected String car_model_company_id;
							
	protected String car_model_id;
							
	protected String refund_type_company_id;
							
	protected int refund_type_id;
							
	protected int distance_value;
							
	protected int guests_nr;
							
	protected String notes;
							
	protected String origin;
							
	protected double distance;
							
	protected String license_plate;
							
	protected double refuel_amount;
							
	protected double refuel_quantity;
							
	protected double distance_total;
							
	protected double mileage_start;
							
	protected double mileage_end;
							
	protected String travel_car_agreement_id;
							
	protected boolean joborder_to_be_invoiced;
							
	protected String route_id;
							
	protected String ent_1;
							
	protected String ent_2;
							
	protected String ent_3;
							
	protected String ent_4;
							
	protected String ent_5;
							
	protected String ent_6;
							
	protected String ent_7;
							
	protected String ent_8;
							
	protected String ent_9;
							
	protected String ent_10;
							
	protected String ent_11;
							
	protected String ent_12;
							
	protected String ent_13;
							
	protected String ent_14;
							
	protected String ent_15;
							
	protected String ent_16;
							
	protected String ent_17;
							
	protected String ent_18;
							
	protected String ent_19;
							
	protected String ent_20;
							
	/**
	 * The ent_100 to ent_103 columns follow ent_20 directly in every column list; positions 61 to
	 * 64 in bindAllColumns.
	 */
	protected String ent_100;
							
	protected String ent_101;
							
	protected String ent_102;
							
	protected String ent_103;
								
/**
 Construct a HTRDraftExpenseRecordDAO object based on defaults.

 @param manager the document manager this object belongs to.

 */
	protected HTRDraftExpenseRecordDAO(HTRDocumentManager manager) {
		// Fields are not initialised here; the declared defaults (null for strings and dates, 0,
		// false) stay until emptyValues or getDbValues runs.
		super(manager);
	}
			
/**
 Returns a string of the format
 
 <b>row_uid, draft_doc_row_uid, ref_date, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp </b>
 
 for this record type. The optional argument represents a table alias.
 
 */
	public static String getColumnsStringSTATIC(String table0)  {

		// %1$s reuses the first argument for every column, so a single alias prefixes all 67
		// names. For example, "e" yields "e.row_uid, e.draft_doc_row_uid, ..."; null yields the
		// bare names. The trailing space lets callers append " from ..." or another clause
		// directly.
		return String.format("%1$srow_uid, %1$sdraft_doc_row_uid, %1$sref_date, %1$sexpense_type_company_id, %1$sexpense_type_id, %1$sinvoice_vat_rate_company_id, %1$sinvoice_vat_rate_id, %1$sinvoice_tax_amount, %1$sinvoice_vat_amount, %1$samount, %1$scurrency_id, %1$sdomestic_amount, %1$sexchange_rate_auto, %1$sexchange_rate_user, %1$scountry_id, %1$scity_id, %1$scoordinates_value, %1$scheckin_date, %1$scheckout_date, %1$sis_local_branch_office, %1$scar_type_company_id, %1$scar_type_id, %1$scar_model_company_id, %1$scar_model_id, %1$srefund_type_company_id, %1$srefund_type_id, %1$sdistance_value, %1$sguests_nr, %1$snotes, %1$sorigin, %1$sdistance, %1$slicense_plate, %1$srefuel_amount, %1$srefuel_quantity, %1$sdistance_total, %1$smileage_start, %1$smileage_end, %1$stravel_car_agreement_id, %1$sjoborder_to_be_invoiced, %1$sroute_id, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", table0!=null?table0+".":"");
	}
				
/**
 Returns a string of the format "select &lt;selectstring&gt; from &lt;tablename&gt;"
 
 */
	public static String getSelectStringSTATIC()  {

		// Passing null gives unqualified column names, so this string only works when the table is
		// not aliased in the rest of the query.
		return "select "+getColumnsStringSTATIC(null)+" from "+getTableNameSTATIC()+" ";
	}		
		
			
/**
 Gets the <code>draft_doc_row_uid</code> value.
 </p> {@link #draft_doc_row_uid}

 */				
	public String getDraftDocRowUid() { 
		return draft_doc_row_uid;
	}
				
/**
 Sets the <code>draft_doc_row_uid</code> value.
 </p> {@link #draft_doc_row_uid}

 */				
	public void setDraftDocRowUid(String draft_doc_row_uid) {
		this.draft_doc_row_uid = draft_doc_row_uid;
	}
			
/**
 Gets the <code>ref_date</code> value.
 </p> {@link #ref_date}

 */				
	public IHRDate getRefDate() { 
		return ref_date;
	}
				
/**
 Sets the <code>ref_date</code> value.
 </p> {@link #ref_date}

 */				
	public void setRefDate(IHRDate ref_date) {
		this.ref_date = ref_date;
	}
			
/**
 Gets the <code>expense_type_company_id</code> value.
 </p> {@link #expense_type_company_id}

 */				
	public String getExpenseTypeCompanyId() { 
		return expense_type_company_id;
	}
				
/**
 Sets the <code>expense_type_company_id</code> value.
 </p> {@link #expense_type_company_id}

 */				
	public void setExpenseTypeCompanyId(String expense_type_company_id) {
		this.expense_type_company_id = expense_type_company_id;
	}
			
/**
 Gets the <code>expense_type_id</code> value.
 </p> {@link #expense_type_id}

 */				
	public String getExpenseTypeId() { 
		return expense_type_id;
	}
				
/**
 Sets the <code>expense_type_id</code> value.
 </p> {@link #expense_type_id}

 */				
	public void setExpenseTypeId(String expense_type_id) {
		this.expense_type_id = expense_type_id;
	}
			
/**
 Gets the <code>invoice_vat_rate_company_id</code> value.
 </p> {@link #invoice_vat_rate_company_id}

 */				
	public String getInvoiceVatRateCompanyId() { 
		return invoice_vat_rate_company_id;
	}
				
/**
 Sets the <code>invoice_vat_rate_company_id</code> value.
 </p> {@link #invoice_vat_rate_company_id}

 */				
	public void setInvoiceVatRateCompanyId(String invoice_vat_rate_company_id) {
		this.invoice_vat_rate_company_id = invoice_vat_rate_company_id;
	}
			
/**
 Gets the <code>invoice_vat_rate_id</code> value.
 </p> {@link #invoice_vat_rate_id}

 */				
	public int getInvoiceVatRateId() { 
		return invoice_vat_rate_id;
	}
				
/**
 Sets the <code>invoice_vat_rate_id</code> value.
 </p> {@link #invoice_vat_rate_id}

 */				
	public void setInvoiceVatRateId(int invoice_vat_rate_id) {
		this.invoice_vat_rate_id = invoice_vat_rate_id;
	}
			
/**
 Gets the <code>invoice_tax_amount</code> value.
 </p> {@link #invoice_tax_amount}

 */				
	public double getInvoiceTaxAmount() { 
		return invoice_tax_amount;
	}
				
/**
 Sets the <code>invoice_tax_amount</code> value.
 </p> {@link #invoice_tax_amount}

 */				
	public void setInvoiceTaxAmount(double invoice_tax_amount) {
		this.invoice_tax_amount = invoice_tax_amount;
	}
			
/**
 Gets the <code>invoice_vat_amount</code> value.
 </p> {@link #invoice_vat_amount}

 */				
	public double getInvoiceVatAmount() { 
		return invoice_vat_amount;
	}
				
/**
 Sets the <code>invoice_vat_amount</code> value.
 </p> {@link #invoice_vat_amount}

 */				
	public void setInvoiceVatAmount(double invoice_vat_amount) {
		this.invoice_vat_amount = invoice_vat_amount;
	}
			
/**
 Gets the <code>amount</code> value.
 </p> {@link #amount}

 */				
	public double getAmount() { 
		return amount;
	}
				
/**
 Sets the <code>amount</code> value.
 </p> {@link #amount}

 */				
	public void setAmount(double amount) {
		this.amount = amount;
	}
			
/**
 Gets the <code>currency_id</code> value.
 </p> {@link #currency_id}

 */				
	public String getCurrencyId() { 
		return currency_id;
	}
				
/**
 Sets the <code>currency_id</code> value.
 </p> {@link #currency_id}

 */				
	public void setCurrencyId(String currency_id) {
		this.currency_id = currency_id;
	}
			
/**
 Gets the <code>domestic_amount</code> value.
 </p> {@link #domestic_amount}

 */				
	public double getDomesticAmount() { 
		return domestic_amount;
	}
				
/**
 Sets the <code>domestic_amount</code> value.
 </p> {@link #domestic_amount}

 */				
	public void setDomesticAmount(double domestic_amount) {
		this.domestic_amount = domestic_amount;
	}
			
/**
 Gets the <code>exchange_rate_auto</code> value.
 </p> {@link #exchange_rate_auto}

 */				
	public double getExchangeRateAuto() { 
		return exchange_rate_auto;
	}
				
/**
 Sets the <code>exchange_rate_auto</code> value.
 </p> {@link #exchange_rate_auto}

 */				
	public void setExchangeRateAuto(double exchange_rate_auto) {
		this.exchange_rate_auto = exchange_rate_auto;
	}
			
/**
 Gets the <code>exchange_rate_user</code> value.
 </p> {@link #exchange_rate_user}

 */				
	public double getExchangeRateUser() { 
		return exchange_rate_user;
	}
				
/**
 Sets the <code>exchange_rate_user</code> value.
 </p> {@link #exchange_rate_user}

 */				
	public void setExchangeRateUser(double exchange_rate_user) {
		this.exchange_rate_user = exchange_rate_user;
	}
			
/**
 Gets the <code>country_id</code> value.
 </p> {@link #country_id}

 */				
	public String getCountryId() { 
		return country_id;
	}
				
/**
 Sets the <code>country_id</code> value.
 </p> {@link #country_id}

 */				
	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}
			
/**
 Gets the <code>city_id</code> value.
 </p> {@link #city_id}

 */				
	public String getCityId() { 
		return city_id;
	}
				
/**
 Sets the <code>city_id</code> value.
 </p> {@link #city_id}

 */				
	public void setCityId(String city_id) {
		this.city_id = city_id;
	}
			
/**
 Gets the <code>coordinates_value</code> value.
 </p> {@link #coordinates_value}

 */				
	public String getCoordinatesValue() { 
		return coordinates_value;
	}
				
/**
 Sets the <code>coordinates_value</code> value.
 </p> {@link #coordinates_value}

 */				
	public void setCoordinatesValue(String coordinates_value) {
		this.coordinates_value = coordinates_value;
	}
			
/**
 Gets the <code>checkin_date</code> value.
 </p> {@link #checkin_date}

 */				
	public IHRDate getCheckinDate() { 
		return checkin_date;
	}
				
/**
 Sets the <code>checkin_date</code> value.
 </p> {@link #checkin_date}

 */				
	public void setCheckinDate(IHRDate checkin_date) {
		this.checkin_date = checkin_date;
	}
			
/**
 Gets the <code>checkout_date</code> value.
 </p> {@link #checkout_date}

 */				
	public IHRDate getCheckoutDate() { 
		return checkout_date;
	}
				
/**
 Sets the <code>checkout_date</code> value.
 </p> {@link #checkout_date}

 */				
	public void setCheckoutDate(IHRDate checkout_date) {
		this.checkout_date = checkout_date;
	}
			
/**
 Gets the <code>is_local_branch_office</code> value.
 </p> {@link #is_local_branch_office}

 */				
	public boolean getIsLocalBranchOffice() { 
		return is_local_branch_office;
	}
				
/**
 Sets the <code>is_local_branch_office</code> value.
 </p> {@link #is_local_branch_office}

 */				
	public void setIsLocalBranchOffice(boolean is_local_branch_office) {
		this.is_local_branch_office = is_local_branch_office;
	}
			
/**
 Gets the <code>car_type_company_id</code> value.
 </p> {@link #car_type_company_id}

 */				
	public String getCarTypeCompanyId() { 
		return car_type_company_id;
	}
				
/**
 Sets the <code>car_type_company_id</code> value.
 </p> {@link #car_type_company_id}

 */				
	public void setCarTypeCompanyId(String car_type_company_id) {
		this.car_type_company_id = car_type_company_id;
	}
			
/**
 Gets the <code>car_type_id</code> value.
 </p> {@link #car_type_id}

 */				
	public String getCarTypeId() { 
		return car_type_id;
	}
				
/**
 Sets the <code>car_type_id</code> value.
 </p> {@link #car_type_id}

 */				
	public void setCarTypeId(String car_type_id) {
		this.car_type_id = car_type_id;
	}
			
/**
 Gets the <code>car_model_company_id</code> value.
 </p> {@link #car_model_company_id}

 */				
	public String getCarModelCompanyId() { 
		return car_model_company_id;
	}
				
/**
 Sets the <code>car_model_company_id</code> value.
 </p> {@link #car_model_company_id}

 */				
	public void setCarModelCompanyId(String car_model_company_id) {
		this.car_model_company_id = car_model_company_id;
	}
			
/**
 Gets the <code>car_model_id</code> value.
 </p> {@link #car_model_id}

 */				
	public String getCarModelId() { 
		return car_model_id;
	}
				
/**
 Sets the <code>car_model_id</code> value.
 </p> {@link #car_model_id}

 */				
	public void setCarModelId(String car_model_id) {
		this.car_model_id = car_model_id;
	}
			
/**
 Gets the <code>refund_type_company_id</code> value.
 </p> {@link #refund_type_company_id}

 */				
	public String getRefundTypeCompanyId() { 
		return refund_type_company_id;
	}
				
/**
 Sets the <code>refund_type_company_id</code> value.
 </p> {@link #refund_type_company_id}

 */				
	public void setRefundTypeCompanyId(String refund_type_company_id) {
		this.refund_type_company_id = refund_type_company_id;
	}
			
/**
 Gets the <code>refund_type_id</code> value.
 </p> {@link #refund_type_id}

 */				
	public int getRefundTypeId() { 
		return refund_type_id;
	}
				
/**
 Sets the <code>refund_type_id</code> value.
 </p> {@link #refund_type_id}

 */				
	public void setRefundTypeId(int refund_type_id) {
		this.refund_type_id = refund_type_id;
	}
			
/**
 Gets the <code>distance_value</code> value.
 </p> {@link #distance_value}

 */				
	public int getDistanceValue() { 
		return distance_value;
	}
				
/**
 Sets the <code>distance_value</code> value.
 </p> {@link #distance_value}

 */				
	public void setDistanceValue(int distance_value) {
		this.distance_value = distance_value;
	}
			
/**
 Gets the <code>guests_nr</code> value.
 </p> {@link #guests_nr}

 */				
	public int getGuestsNr() { 
		return guests_nr;
	}
				
/**
 Sets the <code>guests_nr</code> value.
 </p> {@link #guests_nr}

 */				
	public void setGuestsNr(int guests_nr) {
		this.guests_nr = guests_nr;
	}
			
/**
 Gets the <code>notes</code> value.
 </p> {@link #notes}

 */				
	public String getNotes() { 
		return notes;
	}
				
/**
 Sets the <code>notes</code> value.
 </p> {@link #notes}

 */				
	public void setNotes(String notes) {
		this.notes = notes;
	}
			
/**
 Gets the <code>origin</code> value.
 </p> {@link #origin}

 */				
	public String getOrigin() { 
		return origin;
	}
				
/**
 Sets the <code>origin</code> value.
 </p> {@link #origin}

 */				
	public void setOrigin(String origin) {
		this.origin = origin;
	}
			
/**
 Gets the <code>distance</code> value.
 </p> {@link #distance}

 */				
	public double getDistance() { 
		return distance;
	}
				
/**
 Sets the <code>distance</code> value.
 </p> {@link #distance}

 */				
	public void setDistance(double distance) {
		this.distance = distance;
	}
			
/**
 Gets the <code>license_plate</code> value.
 </p> {@link #license_plate}

 */				
	public String getLicensePlate() { 
		return license_plate;
	}
				
/**
 Sets the <code>license_plate</code> value.
 </p> {@link #license_plate}

 */				
	public void setLicensePlate(String license_plate) {
		this.license_plate = license_plate;
	}
			
/**
 Gets the <code>refuel_amount</code> value.
 </p> {@link #refuel_amount}

 */				
	public double getRefuelAmount() { 
		return refuel_amount;
	}
				
/**
 Sets the <code>refuel_amount</code> value.
 </p> {@link #refuel_amount}

 */				
	public void setRefuelAmount(double refuel_amount) {
		this.refuel_amount = refuel_amount;
	}
			
/**
 Gets the <code>refuel_quantity</code> value.
 </p> {@link #refuel_quantity}

 */				
	public double getRefuelQuantity() { 
		return refuel_quantity;
	}
				
/**
 Sets the <code>refuel_quantity</code> value.
 </p> {@link #refuel_quantity}

 */				
	public void setRefuelQuantity(double refuel_quantity) {
		this.refuel_quantity = refuel_quantity;
	}
			
/**
 Gets the <code>distance_total</code> value.
 </p> {@link #distance_total}

 */				
	public double getDistanceTotal() { 
		return distance_total;
	}
				
/**
 Sets the <code>distance_total</code> value.
 </p> {@link #distance_total}

 */				
	public void setDistanceTotal(double distance_total) {
		this.distance_total = distance_total;
	}
			
/**
 Gets the <code>mileage_start</code> value.
 </p> {@link #mileage_start}

 */				
	public double getMileageStart() { 
		return mileage_start;
	}
				
/**
 Sets the <code>mileage_start</code> value.
 </p> {@link #mileage_start}

 */				
	public void setMileageStart(double mileage_start) {
		this.mileage_start = mileage_start;
	}
			
/**
 Gets the <code>mileage_end</code> value.
 </p> {@link #mileage_end}

 */				
	public double getMileageEnd() { 
		return mileage_end;
	}
				
/**
 Sets the <code>mileage_end</code> value.
 </p> {@link #mileage_end}

 */				
	public void setMileageEnd(double mileage_end) {
		this.mileage_end = mileage_end;
	}
			
/**
 Gets the <code>travel_car_agreement_id</code> value.
 </p> {@link #travel_car_agreement_id}

 */				
	public String getTravelCarAgreementId() { 
		return travel_car_agreement_id;
	}
				
/**
 Sets the <code>travel_car_agreement_id</code> value.
 </p> {@link #travel_car_agreement_id}

 */				
	public void setTravelCarAgreementId(String travel_car_agreement_id) {
		this.travel_car_agreement_id = travel_car_agreement_id;
	}
			
/**
 Gets the <code>joborder_to_be_invoiced</code> value.
 </p> {@link #joborder_to_be_invoiced}

 */				
	public boolean getJoborderToBeInvoiced() { 
		return joborder_to_be_invoiced;
	}
				
/**
 Sets the <code>joborder_to_be_invoiced</code> value.
 </p> {@link #joborder_to_be_invoiced}

 */				
	public void setJoborderToBeInvoiced(boolean joborder_to_be_invoiced) {
		this.joborder_to_be_invoiced = joborder_to_be_invoiced;
	}
			
/**
 Gets the <code>route_id</code> value.
 </p> {@link #route_id}

 */				
	public String getRouteId() { 
		return route_id;
	}
				
/**
 Sets the <code>route_id</code> value.
 </p> {@link #route_id}

 */				
	public void setRouteId(String route_id) {
		this.route_id = route_id;
	}
			
/**
 Gets the <code>ent_1</code> value.
 </p> {@link #ent_1}

 */				
	public String getEnt1() { 
		return ent_1;
	}
				
/**
 Sets the <code>ent_1</code> value.
 </p> {@link #ent_1}

 */				
	public void setEnt1(String ent_1) {
		this.ent_1 = ent_1;
	}
			
/**
 Gets the <code>ent_2</code> value.
 </p> {@link #ent_2}

 */				
	public String getEnt2() { 
		return ent_2;
	}
				
/**
 Sets the <code>ent_2</code> value.
 </p> {@link #ent_2}

 */				
	public void setEnt2(String ent_2) {
		this.ent_2 = ent_2;
	}
			
/**
 Gets the <code>ent_3</code> value.
 </p> {@link #ent_3}

 */				
	public String getEnt3() { 
		return ent_3;
	}
				
/**
 Sets the <code>ent_3</code> value.
 </p> {@link #ent_3}

 */				
	public void setEnt3(String ent_3) {
		this.ent_3 = ent_3;
	}
			
/**
 Gets the <code>ent_4</code> value.
 </p> {@link #ent_4}

 */				
	public String getEnt4() { 
		return ent_4;
	}
				
/**
 Sets the <code>ent_4</code> value.
 </p> {@link #ent_4}

 */				
	public void setEnt4(String ent_4) {
		this.ent_4 = ent_4;
	}
			
/**
 Gets the <code>ent_5</code> value.
 </p> {@link #ent_5}

 */				
	public String getEnt5() { 
		return ent_5;
	}
				
/**
 Sets the <code>ent_5</code> value.
 </p> {@link #ent_5}

 */				
	public void setEnt5(String ent_5) {
		this.ent_5 = ent_5;
	}
			
/**
 Gets the <code>ent_6</code> value.
 </p> {@link #ent_6}

 */				
	public String getEnt6() { 
		return ent_6;
	}
				
/**
 Sets the <code>ent_6</code> value.
 </p> {@link #ent_6}

 */				
	public void setEnt6(String ent_6) {
		this.ent_6 = ent_6;
	}
			
/**
 Gets the <code>ent_7</code> value.
 </p> {@link #ent_7}

 */				
	public String getEnt7() { 
		return ent_7;
	}
				
/**
 Sets the <code>ent_7</code> value.
 </p> {@link #ent_7}

 */				
	public void setEnt7(String ent_7) {
		this.ent_7 = ent_7;
	}
			
/**
 Gets the <code>ent_8</code> value.
 </p> {@link #ent_8}

 */				
	public String getEnt8() { 
		return ent_8;
	}
				
/**
 Sets the <code>ent_8</code> value.
 </p> {@link #ent_8}

 */				
	public void setEnt8(String ent_8) {
		this.ent_8 = ent_8;
	}
			
/**
 Gets the <code>ent_9</code> value.
 </p> {@link #ent_9}

 */				
	public String getEnt9() { 
		return ent_9;
	}
				
/**
 Sets the <code>ent_9</code> value.
 </p> {@link #ent_9}

 */				
	public void setEnt9(String ent_9) {
		this.ent_9 = ent_9;
	}
			
/**
 Gets the <code>ent_10</code> value.
 </p> {@link #ent_10}

 */				
	public String getEnt10() { 
		return ent_10;
	}
				
/**
 Sets the <code>ent_10</code> value.
 </p> {@link #ent_10}

 */				
	public void setEnt10(String ent_10) {
		this.ent_10 = ent_10;
	}
			
/**
 Gets the <code>ent_11</code> value.
 </p> {@link #ent_11}

 */				
	public String getEnt11() { 
		return ent_11;
	}
				
/**
 Sets the <code>ent_11</code> value.
 </p> {@link #ent_11}

 */				
	public void setEnt11(String ent_11) {
		this.ent_11 = ent_11;
	}
			
/**
 Gets the <code>ent_12</code> value.
 </p> {@link #ent_12}

 */				
	public String getEnt12() { 
		return ent_12;
	}
				
/**
 Sets the <code>ent_12</code> value.
 </p> {@link #ent_12}

 */				
	public void setEnt12(String ent_12) {
		this.ent_12 = ent_12;
	}
			
/**
 Gets the <code>ent_13</code> value.
 </p> {@link #ent_13}

 */				
	public String getEnt13() { 
		return ent_13;
	}
				
/**
 Sets the <code>ent_13</code> value.
 </p> {@link #ent_13}

 */				
	public void setEnt13(String ent_13) {
		this.ent_13 = ent_13;
	}
			
/**
 Gets the <code>ent_14</code> value.
 </p> {@link #ent_14}

 */				
	public String getEnt14() { 
		return ent_14;
	}
				
/**
 Sets the <code>ent_14</code> value.
 </p> {@link #ent_14}

 */				
	public void setEnt14(String ent_14) {
		this.ent_14 = ent_14;
	}
			
/**
 Gets the <code>ent_15</code> value.
 </p> {@link #ent_15}

 */				
	public String getEnt15() { 
		return ent_15;
	}
				
/**
 Sets the <code>ent_15</code> value.
 </p> {@link #ent_15}

 */				
	public void setEnt15(String ent_15) {
		this.ent_15 = ent_15;
	}
			
/**
 Gets the <code>ent_16</code> value.
 </p> {@link #ent_16}

 */				
	public String getEnt16() { 
		return ent_16;
	}
				
/**
 Sets the <code>ent_16</code> value.
 </p> {@link #ent_16}

 */				
	public void setEnt16(String ent_16) {
		this.ent_16 = ent_16;
	}
			
/**
 Gets the <code>ent_17</code> value.
 </p> {@link #ent_17}

 */				
	public String getEnt17() { 
		return ent_17;
	}
				
/**
 Sets the <code>ent_17</code> value.
 </p> {@link #ent_17}

 */				
	public void setEnt17(String ent_17) {
		this.ent_17 = ent_17;
	}
			
/**
 Gets the <code>ent_18</code> value.
 </p> {@link #ent_18}

 */				
	public String getEnt18() { 
		return ent_18;
	}
				
/**
 Sets the <code>ent_18</code> value.
 </p> {@link #ent_18}

 */				
	public void setEnt18(String ent_18) {
		this.ent_18 = ent_18;
	}
			
/**
 Gets the <code>ent_19</code> value.
 </p> {@link #ent_19}

 */				
	public String getEnt19() { 
		return ent_19;
	}
				
/**
 Sets the <code>ent_19</code> value.
 </p> {@link #ent_19}

 */				
	public void setEnt19(String ent_19) {
		this.ent_19 = ent_19;
	}
			
/**
 Gets the <code>ent_20</code> value.
 </p> {@link #ent_20}

 */				
	public String getEnt20() { 
		return ent_20;
	}
				
/**
 Sets the <code>ent_20</code> value.
 </p> {@link #ent_20}

 */				
	public void setEnt20(String ent_20) {
		this.ent_20 = ent_20;
	}
			
/**
 Gets the <code>ent_100</code> value.
 </p> {@link #ent_100}

 */				
	public String getEnt100() { 
		return ent_100;
	}
				
/**
 Sets the <code>ent_100</code> value.
 </p> {@link #ent_100}

 */				
	public void setEnt100(String ent_100) {
		this.ent_100 = ent_100;
	}
			
/**
 Gets the <code>ent_101</code> value.
 </p> {@link #ent_101}

 */				
	public String getEnt101() { 
		return ent_101;
	}
				
/**
 Sets the <code>ent_101</code> value.
 </p> {@link #ent_101}

 */				
	public void setEnt101(String ent_101) {
		this.ent_101 = ent_101;
	}
			
/**
 Gets the <code>ent_102</code> value.
 </p> {@link #ent_102}

 */				
	public String getEnt102() { 
		return ent_102;
	}
				
/**
 Sets the <code>ent_102</code> value.
 </p> {@link #ent_102}

 */				
	public void setEnt102(String ent_102) {
		this.ent_102 = ent_102;
	}
			
/**
 Gets the <code>ent_103</code> value.
 </p> {@link #ent_103}

 */				
	public String getEnt103() { 
		return ent_103;
	}
				
/**
 Sets the <code>ent_103</code> value.
 </p> {@link #ent_103}

 */				
	public void setEnt103(String ent_103) {
		this.ent_103 = ent_103;
	}
			
/**
 Binds all columns on the given ps statement to their current value and returns true.
 
 */
	protected boolean bindAllColumns(DbStatement s, errorInfo err)  {
		// Positions 1 to 67 follow the column order of getInsertString, getReplaceString and
		// getColumnsStringSTATIC exactly, and 67 is the value of getFieldCountSTATIC. Adding,
		// removing or moving a column means changing all of these, plus getDbValues and
		// getUpdateString, in the same order.
		s.bind(row_uid, 1,err)
				.bind(draft_doc_row_uid, 2,err)
				.bind(ref_date, 3,err)
				.bind(expense_type_company_id, 4,err)
				.bind(expense_type_id, 5,err)
				.bind(invoice_vat_rate_company_id, 6,err)
				.bind(invoice_vat_rate_id, 7,err)
				.bind(invoice_tax_amount, 8,err)
				.bind(invoice_vat_amount, 9,err)
				.bind(amount, 10,err)
				.bind(currency_id, 11,err)
				.bind(domestic_amount, 12,err)
				.bind(exchange_rate_auto, 13,err)
				.bind(exchange_rate_user, 14,err)
				.bind(country_id, 15,err)
				.bind(city_id, 16,err)
				.bind(coordinates_value, 17,err)
				.bind(checkin_date, 18,err)
				.bind(checkout_date, 19,err)
				.bind(is_local_branch_office, 20,err)
				.bind(car_type_company_id, 21,err)
				.bind(car_type_id, 22,err)
				.bind(car_model_company_id, 23,err)
				.bind(car_model_id, 24,err)
				.bind(refund_type_company_id, 25,err)
				.bind(refund_type_id, 26,err)
				.bind(distance_value, 27,err)
				.bind(guests_nr, 28,err)
				.bind(notes, 29,err)
				.bind(origin, 30,err)
				.bind(distance, 31,err)
				.bind(license_plate, 32,err)
				.bind(refuel_amount, 33,err)
				.bind(refuel_quantity, 34,err)
				.bind(distance_total, 35,err)
				.bind(mileage_start, 36,err)
				.bind(mileage_end, 37,err)
				.bind(travel_car_agreement_id, 38,err)
				.bind(joborder_to_be_invoiced, 39,err)
				.bind(route_id, 40,err)
				.bind(ent_1, 41,err)
				.bind(ent_2, 42,err)
				.bind(ent_3, 43,err)
				.bind(ent_4, 44,err)
				.bind(ent_5, 45,err)
				.bind(ent_6, 46,err)
				.bind(ent_7, 47,err)
				.bind(ent_8, 48,err)
				.bind(ent_9, 49,err)
				.bind(ent_10, 50,err)
				.bind(ent_11, 51,err)
				.bind(ent_12, 52,err)
				.bind(ent_13, 53,err)
				.bind(ent_14, 54,err)
				.bind(ent_15, 55,err)
				.bind(ent_16, 56,err)
				.bind(ent_17, 57,err)
				.bind(ent_18, 58,err)
				.bind(ent_19, 59,err)
				.bind(ent_20, 60,err)
				.bind(ent_100, 61,err)
				.bind(ent_101, 62,err)
				.bind(ent_102, 63,err)
				.bind(ent_103, 64,err)
				.bind(local_modified, 65,err)
				.bind(server_crc, 66,err)
				.bind(sync_stamp, 67,err);
		// Always true; any problem reported by a bind call is left in err for the caller to
		// inspect.
		return true;
	}													

							
/**
 Binds only the primary key to the given statement and returns true.
 
 */		
	protected boolean bindStatementByPrimaryKey(DbStatement s, errorInfo err) {
		// DbStatement positions count from 1, so the pre-increment binds row_uid to position 1,
		// the single placeholder in getDeleteString and getExistenceQueryString.
		int currentcolumn=0;
		s.bind(row_uid, ++currentcolumn,err);
		return true;
	}
							
/**
 Binds only the primary key to the given query and returns true.
 
 @see #bindStatementByPrimaryKey
 */		
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
		// DbBaseQuery positions count from 0 here, as in getDbValues(s), which reads from column
		// 0. The post-increment therefore sets row_uid at index 0 and leaves currentcolumn at 1.
		int currentcolumn=0;
		// This is the only key column, so one parameter fills the single placeholder in
		// getSelectByPrimaryKeyString.
		q.setParameter(row_uid, currentcolumn++);
		return true;
	}
			
/**
 Binds only full values columns on the given ps statement to their current value and returns true.
 
 */
	protected boolean bindForFullUpdate(DbStatement s, errorInfo err)  {
		// The update statement lists the 66 non-key columns in its SET clause and row_uid only in
		// the trailing WHERE, so positions here are shifted down by one from bindAllColumns.
		// draft_doc_row_uid takes 1, sync_stamp takes 66, and row_uid comes last at 67. Reordering
		// the SET clause in getUpdateString without renumbering here writes values into the wrong
		// columns.
		s.bind(draft_doc_row_uid, 1,err)
				.bind(ref_date, 2,err)
				.bind(expense_type_company_id, 3,err)
				.bind(expense_type_id, 4,err)
				.bind(invoice_vat_rate_company_id, 5,err)
				.bind(invoice_vat_rate_id, 6,err)
				.bind(invoice_tax_amount, 7,err)
				.bind(invoice_vat_amount, 8,err)
				.bind(amount, 9,err)
				.bind(currency_id, 10,err)
				.bind(domestic_amount, 11,err)
				.bind(exchange_rate_auto, 12,err)
				.bind(exchange_rate_user, 13,err)
				.bind(country_id, 14,err)
				.bind(city_id, 15,err)
				.bind(coordinates_value, 16,err)
				.bind(checkin_date, 17,err)
				.bind(checkout_date, 18,err)
				.bind(is_local_branch_office, 19,err)
				.bind(car_type_company_id, 20,err)
				.bind(car_type_id, 21,err)
				.bind(car_model_company_id, 22,err)
				.bind(car_model_id, 23,err)
				.bind(refund_type_company_id, 24,err)
				.bind(refund_type_id, 25,err)
				.bind(distance_value, 26,err)
				.bind(guests_nr, 27,err)
				.bind(notes, 28,err)
				.bind(origin, 29,err)
				.bind(distance, 30,err)
				.bind(license_plate, 31,err)
				.bind(refuel_amount, 32,err)
				.bind(refuel_quantity, 33,err)
				.bind(distance_total, 34,err)
				.bind(mileage_start, 35,err)
				.bind(mileage_end, 36,err)
				.bind(travel_car_agreement_id, 37,err)
				.bind(joborder_to_be_invoiced, 38,err)
				.bind(route_id, 39,err)
				.bind(ent_1, 40,err)
				.bind(ent_2, 41,err)
				.bind(ent_3, 42,err)
				.bind(ent_4, 43,err)
				.bind(ent_5, 44,err)
				.bind(ent_6, 45,err)
				.bind(ent_7, 46,err)
				.bind(ent_8, 47,err)
				.bind(ent_9, 48,err)
				.bind(ent_10, 49,err)
				.bind(ent_11, 50,err)
				.bind(ent_12, 51,err)
				.bind(ent_13, 52,err)
				.bind(ent_14, 53,err)
				.bind(ent_15, 54,err)
				.bind(ent_16, 55,err)
				.bind(ent_17, 56,err)
				.bind(ent_18, 57,err)
				.bind(ent_19, 58,err)
				.bind(ent_20, 59,err)
				.bind(ent_100, 60,err)
				.bind(ent_101, 61,err)
				.bind(ent_102, 62,err)
				.bind(ent_103, 63,err)
				.bind(local_modified, 64,err)
				.bind(server_crc, 65,err)
				.bind(sync_stamp, 66,err)
				.bind(row_uid, 67,err);
		// Always true; any problem reported by a bind call is left in err for the caller to
		// inspect.
		return true;
	}													
							
/**
 The full iterator takes no parameters; nothing is bound and true is returned.
 
 */
	protected boolean bindFullIterator(DbBaseQuery s, errorInfo err)  {
		// getFullIteratorString has no placeholders, so there is nothing to bind.
		return true;
	}													
			
				
/**
 Binds the values returned from a ResultSet iterator on all the columns
 onto the values of this object. The getter columns start at offset, up to the last column in this dao.

 
 @see #bindAllColumns( DbStatement, errorInfo )
 */
	public void getDbValues(DbBaseQuery s, int offset) {
		// Columns are read in the same order as the select lists, starting at offset. This lets
		// the record be read out of a wider row where these 67 columns do not come first. For
		// example, with offset 5, row_uid is read from column 5 and sync_stamp from column 71 (5 +
		// 66).
		int currentcol=offset;
				// The current field value is passed as the second argument, and its static type
				// picks the getValue overload. That is why each field's declared type must match
				// its column.
				row_uid=s.getValue(currentcol, row_uid).trim();
				currentcol++;
				// Every String column is trimmed after reading, so padded values from fixed-width
				// columns come back without trailing blanks. Dates, numbers and booleans are
				// stored as returned.
				draft_doc_row_uid=s.getValue(currentcol, draft_doc_row_uid).trim();
				currentcol++;
				ref_date=s.getValue(currentcol, ref_date);
				currentcol++;
				expense_type_company_id=s.getValue(currentcol, expense_type_company_id).trim();
				currentcol++;
				expense_type_id=s.getValue(currentcol, expense_type_id).trim();
				currentcol++;
				invoice_vat_rate_company_id=s.getValue(currentcol, invoice_vat_rate_company_id).trim();
				currentcol++;
				invoice_vat_rate_id=s.getValue(currentcol, invoice_vat_rate_id);
				currentcol++;
				invoice_tax_amount=s.getValue(currentcol, invoice_tax_amount);
				currentcol++;
				invoice_vat_amount=s.getValue(currentcol, invoice_vat_amount);
				currentcol++;
				amount=s.getValue(currentcol, amount);
				currentcol++;
				currency_id=s.getValue(currentcol, currency_id).trim();
				currentcol++;
				domestic_amount=s.getValue(currentcol, domestic_amount);
				currentcol++;
				exchange_rate_auto=s.getValue(currentcol, exchange_rate_auto);
				currentcol++;
				exchange_rate_user=s.getValue(currentcol, exchange_rate_user);
				currentcol++;
				country_id=s.getValue(currentcol, country_id).trim();
				currentcol++;
				city_id=s.getValue(currentcol, city_id).trim();
				currentcol++;
				coordinates_value=s.getValue(currentcol, coordinates_value).trim();
				currentcol++;
				checkin_date=s.getValue(currentcol, checkin_date);
				currentcol++;
				checkout_date=s.getValue(currentcol, checkout_date);
				currentcol++;
				is_local_branch_office=s.getValue(currentcol, is_local_branch_office);
				currentcol++;
				car_type_company_id=s.getValue(currentcol, car_type_company_id).trim();
				currentcol++;
				car_type_id=s.getValue(currentcol, car_type_id).trim();
				currentcol++;
				car_model_company_id=s.getValue(currentcol, car_model_company_id).trim();
				currentcol++;
				car_model_id=s.getValue(currentcol, car_model_id).trim();
				currentcol++;
				refund_type_company_id=s.getValue(currentcol, refund_type_company_id).trim();
				currentcol++;
				refund_type_id=s.getValue(currentcol, refund_type_id);
				currentcol++;
				distance_value=s.getValue(currentcol, distance_value);
				currentcol++;
				guests_nr=s.getValue(currentcol, guests_nr);
				currentcol++;
				notes=s.getValue(currentcol, notes).trim();
				currentcol++;
				origin=s.getValue(currentcol, origin).trim();
				currentcol++;
				distance=s.getValue(currentcol, distance);
				currentcol++;
				license_plate=s.getValue(currentcol, license_plate).trim();
				currentcol++;
				refuel_amount=s.getValue(currentcol, refuel_amount);
				currentcol++;
				refuel_quantity=s.getValue(currentcol, refuel_quantity);
				currentcol++;
				distance_total=s.getValue(currentcol, distance_total);
				currentcol++;
				mileage_start=s.getValue(currentcol, mileage_start);
				currentcol++;
				mileage_end=s.getValue(currentcol, mileage_end);
				currentcol++;
				travel_car_agreement_id=s.getValue(currentcol, travel_car_agreement_id).trim();
				currentcol++;
				joborder_to_be_invoiced=s.getValue(currentcol, joborder_to_be_invoiced);
				currentcol++;
				route_id=s.getValue(currentcol, route_id).trim();
				currentcol++;
				ent_1=s.getValue(currentcol, ent_1).trim();
				currentcol++;
				ent_2=s.getValue(currentcol, ent_2).trim();
				currentcol++;
				ent_3=s.getValue(currentcol, ent_3).trim();
				currentcol++;
				ent_4=s.getValue(currentcol, ent_4).trim();
				currentcol++;
				ent_5=s.getValue(currentcol, ent_5).trim();
				currentcol++;
				ent_6=s.getValue(currentcol, ent_6).trim();
				currentcol++;
				ent_7=s.getValue(currentcol, ent_7).trim();
				currentcol++;
				ent_8=s.getValue(currentcol, ent_8).trim();
				currentcol++;
				ent_9=s.getValue(currentcol, ent_9).trim();
				currentcol++;
				ent_10=s.getValue(currentcol, ent_10).trim();
				currentcol++;
				ent_11=s.getValue(currentcol, ent_11).trim();
				currentcol++;
				ent_12=s.getValue(currentcol, ent_12).trim();
				currentcol++;
				ent_13=s.getValue(currentcol, ent_13).trim();
				currentcol++;
				ent_14=s.getValue(currentcol, ent_14).trim();
				currentcol++;
				ent_15=s.getValue(currentcol, ent_15).trim();
				currentcol++;
				ent_16=s.getValue(currentcol, ent_16).trim();
				currentcol++;
				ent_17=s.getValue(currentcol, ent_17).trim();
				currentcol++;
				ent_18=s.getValue(currentcol, ent_18).trim();
				currentcol++;
				ent_19=s.getValue(currentcol, ent_19).trim();
				currentcol++;
				ent_20=s.getValue(currentcol, ent_20).trim();
				currentcol++;
				ent_100=s.getValue(currentcol, ent_100).trim();
				currentcol++;
				ent_101=s.getValue(currentcol, ent_101).trim();
				currentcol++;
				ent_102=s.getValue(currentcol, ent_102).trim();
				currentcol++;
				ent_103=s.getValue(currentcol, ent_103).trim();
				currentcol++;
				// local_modified, server_crc and sync_stamp are inherited fields. They are read
				// last because they close every column list of this table.
				local_modified=s.getValue(currentcol, local_modified);
				currentcol++;
				server_crc=s.getValue(currentcol, server_crc);
				currentcol++;
				// The counter is not advanced after the last column, so currentcol ends at offset
				// + 66.
				sync_stamp=s.getValue(currentcol, sync_stamp);
	}

/**
 Binds the values returned from a ResultSet iterator on all the columns
 onto the values of this object. The getter columns start at the first column, up to the last column in this dao.

 @see #bindAllColumns( DbStatement s, errorInfo err )	
 @see #getDbValues(DbBaseQuery, int)
 */
	public void getDbValues(DbBaseQuery s) {
		// Used when the query selects exactly this table's columns in declared order, starting at
		// column 0.
		getDbValues(s,0);
	}
			
/**
 Resets all columns to their default values.
 */
	public void emptyValues() {
		// Inherited columns (row_uid and the sync fields) are left to the superclass. Only the
		// columns declared in this class are reset below.
		super.emptyValues();
		
					// Strings reset to "" rather than null, so a freshly emptied record binds
					// empty text for these columns.
					draft_doc_row_uid="";
					// Dates reset to HRDate.zero() rather than null, matching how checkin_date and
					// checkout_date are reset below.
					ref_date=HRDate.zero();
					expense_type_company_id="";
					expense_type_id="";
					invoice_vat_rate_company_id="";
					// Numeric and boolean columns reset to 0 and false, the same values Java gives
					// these fields before emptyValues runs.
					invoice_vat_rate_id=0;
					invoice_tax_amount=0;
					invoice_vat_amount=0;
					amount=0;
					currency_id="";
					domestic_amount=0;
					exchange_rate_auto=0;
					exchange_rate_user=0;
					country_id="";
					city_id="";
					coordinates_value="";
					checkin_date=HRDate.zero();
					checkout_date=HRDate.zero();
					is_local_branch_office=false;
					car_type_company_id="";
					car_type_id="";
					car_model_company_id="";
					car_model_id="";
					refund_type_company_id="";
					refund_type_id=0;
					distance_value=0;
					guests_nr=0;
					notes="";
					origin="";
					distance=0;
					license_plate="";
					refuel_amount=0;
					refuel_quantity=0;
					distance_total=0;
					mileage_start=0;
					mileage_end=0;
					travel_car_agreement_id="";
					joborder_to_be_invoiced=false;
					route_id="";
					ent_1="";
					ent_2="";
					ent_3="";
					ent_4="";
					ent_5="";
					ent_6="";
					ent_7="";
					ent_8="";
					ent_9="";
					ent_10="";
					ent_11="";
					ent_12="";
					ent_13="";
					ent_14="";
					ent_15="";
					ent_16="";
					ent_17="";
					ent_18="";
					ent_19="";
					ent_20="";
					ent_100="";
					ent_101="";
					ent_102="";
					ent_103="";
					}

/**
 Returns the string representation by primary key. Uses the format
 
 "[primary_key1]/[primary_key2]/[...]"
 
 */
	public String toString()  {
		// With row_uid as the only primary key column, no "/" separator appears. A row_uid of
		// "abc" gives "abc".
		return StringUtilities.join("/", Arrays.asList(row_uid));
	}
			
			
/**
 Returns same value as toString.hashCode
 
 */
	public int hashCode()  {
		// Derived from toString, so the hash depends only on row_uid, which matches what equals
		// compares. Changing the key columns means changing toString, equals and the primary-key
		// binders together.
		return toString().hashCode();
	}
			
/**
 Checks whether two daos are equivalent by primary key.
 
 */
	public boolean equals(Object theOther)  {
		// Compares row_uid only; all other columns are ignored. Because of instanceof, any
		// subclass instance with the same row_uid is equal to this one.
		return theOther instanceof HTRDraftExpenseRecordDAO && StringUtilities.Equal(((HTRDraftExpenseRecordDAO)theOther).row_uid,row_uid);
	}
			
/**
 Returns the exact number of fields of the counterpart table in the database.
 
 */
	public static int getFieldCountSTATIC() {
		// Must equal the number of columns in every statement string below and the highest
		// position in bindAllColumns.
		return 67;
	}
				
/**
 Returns the exact database name of the counterpart table in the database.
 
 */
	public static String getTableNameSTATIC() {
		// The same table name is repeated literally in every statement string below, so a rename
		// must be applied to all of them.
		return "htr_draft_expense";
	}
					
			
/**
 Copying values from another dao is not supported here; this does nothing.
 
 */
	public void cloneValues(DbBidirectionalDao theBrother) {
					
	}
			
            
	protected String getDeleteString() {
    	// The single placeholder is filled by bindStatementByPrimaryKey with row_uid at position
    	// 1.
    	return "delete from htr_draft_expense where row_uid = ?";
    }
    

	protected String getExistenceQueryString(){
    	// The inner select returns only the constant 1 and stops after the first match, so the
    	// query yields one boolean row whether or not the key exists. It takes the same single
    	// row_uid parameter as the delete.
    	return "select exists(select 1 from htr_draft_expense where row_uid = ? limit 1)";
    }
    
	protected String getFullIteratorString() {
    	// No WHERE clause and so no parameters, which is why bindFullIterator binds nothing. The
    	// column order matches getDbValues with offset 0.
    	return "select row_uid, draft_doc_row_uid, ref_date, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_draft_expense";
		}
	 	
	protected String getInsertString() {
    	// There are 67 placeholders, filled by bindAllColumns with row_uid first and sync_stamp
    	// last.
    	return "insert into htr_draft_expense(row_uid, draft_doc_row_uid, ref_date, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
		
	protected String getReplaceString() {
    	// REPLACE INTO deletes any existing row with the same key and inserts the new one. Every
    	// column is therefore rewritten from this object, using the same 67 bindings as the
    	// insert.
    	return "replace into htr_draft_expense(row_uid, draft_doc_row_uid, ref_date, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }		
    
	protected String getSelectByPrimaryKeyString() {
		// Filled by bindQueryByPrimaryKey, and the result is read back with getDbValues starting
		// at column 0.
		return "select row_uid, draft_doc_row_uid, ref_date, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_draft_expense where row_uid = ?";
	}
	
	protected String getUpdateString() {
		// Bound by bindForFullUpdate: the 66 SET placeholders come first and the row_uid in the
		// WHERE clause comes last.
		return "update htr_draft_expense set draft_doc_row_uid = ?, ref_date = ?, expense_type_company_id = ?, expense_type_id = ?, invoice_vat_rate_company_id = ?, invoice_vat_rate_id = ?, invoice_tax_amount = ?, invoice_vat_amount = ?, amount = ?, currency_id = ?, domestic_amount = ?, exchange_rate_auto = ?, exchange_rate_user = ?, country_id = ?, city_id = ?, coordinates_value = ?, checkin_date = ?, checkout_date = ?, is_local_branch_office = ?, car_type_company_id = ?, car_type_id = ?, car_model_company_id = ?, car_model_id = ?, refund_type_company_id = ?, refund_type_id = ?, distance_value = ?, guests_nr = ?, notes = ?, origin = ?, distance = ?, license_plate = ?, refuel_amount = ?, refuel_quantity = ?, distance_total = ?, mileage_start = ?, mileage_end = ?, travel_car_agreement_id = ?, joborder_to_be_invoiced = ?, route_id = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where row_uid = ?";
	}
	
}
