/*
 * Stores one car maintenance record (service, delivery and pickup dates, stop type, help center,
 * invoice data, detected km, note) and moves it between a local SQL table, JSON web-service rows
 * and a car history timeline. The base DAO runs persistence by pairing each SQL string here with
 * its bind method, so parameter positions must follow that string's column order; getDbValues
 * reads columns back in the order of getSelectStringSTATIC. Sync goes through
 * fromWebServiceValues, toWebServiceValues and the two error-item key setters, which use different
 * JSON keys for the row number. Rows created on the device get negative row numbers from
 * setNextLocalDraftNumber. The timeline methods are driven by delivery_date and by display fields
 * filled from outside.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * The primary key is company_id plus car_id plus row_nr. Every delete, existence, select-by-key
 * and update string filters on these three columns, and equals compares them too.
 */
public class HRCarFleetMaintenanceHistory extends HRBidirectionalQueuableDao implements IHRCarsMaintenanceHistory, IHRCarFleetHistoryEvent
{
	/**
	 * Tag of the JSON array that holds these rows in web-service payloads; getJSONArrayTag returns
	 * it.
	 */
	public static final String JSON_ARRAY							= "cars_maintenance_history";
	
	public static final String JSON_company_id						= "car_comp_id";
	public static final String JSON_car_id							= "car_id";
	/**
	 * The row number uses three JSON keys: "prog" on download, "local_prog" for the device's own
	 * number on upload, and "server_prog" for the server's number in upload error items.
	 */
	public static final String JSON_row_nr_DOWNLOAD					= "prog";
	public static final String JSON_row_nr_UPLOAD_LOCAL				= "local_prog";
	public static final String JSON_row_nr_UPLOAD_SERVER			= "server_prog";
	public static final String JSON_service_id						= "service_id";
	public static final String JSON_service_nocod					= "service_nocod";
	public static final String JSON_delivery_date					= "delivery_date";
	public static final String JSON_expected_pickup_date			= "pickup_exp_date";
	public static final String JSON_actual_pickup_date				= "pickup_eff_date";
	public static final String JSON_car_stop_type					= "car_stop_type";
	public static final String JSON_origin							= "maint_origin";
	public static final String JSON_ref_row_nr						= "ref_origin";
	public static final String JSON_ref_row_uuid					= "ref_row_guid";
	public static final String JSON_helpcenter_id					= "helpcenter_id";
	public static final String JSON_helpcenter_nocod				= "helpcenter_nocod";
	public static final String JSON_invoice_number					= "invoice_number";
	public static final String JSON_invoice_date					= "invoice_date";
	public static final String JSON_invoice_currency_id				= "invoice_currency_id";
	public static final String JSON_invoice_amount					= "invoice_amount";
	public static final String JSON_invoice_payment_type_id			= "invoice_payment_type_id";
	public static final String JSON_invoice_creditcard_id			= "invoice_creditcard_id";
	public static final String JSON_detected_km						= "detected_km";
	public static final String JSON_note							= "note";
	
	protected String company_id;
	protected String car_id;
	/**
	 * Negative values mark rows numbered on the device by setNextLocalDraftNumber.
	 */
	protected int row_nr;
	protected HRServiceTypeHCF service_type;
	protected String service_id;
	protected String service_nocod;
	protected IHRDate delivery_date;
	protected IHRDate expected_pickup_date;
	protected IHRDate actual_pickup_date;
	protected StopType car_stop_type;
	protected String helpcenter_id;
	protected String helpcenter_nocod;
	protected String invoice_number;
	protected IHRDate invoice_date;
	protected String invoice_currency_id;
	protected double invoice_amount;
	protected HRPaymentTypeHCF invoice_payment_type_id;
	protected String invoice_creditcard_id;
	protected int detected_km;
	protected String note;
	protected int ref_row_nr;
	protected String ref_row_uuid;
	/**
	 * Stored in the table through Origin's app code, but exchanged in JSON through its HR code, so
	 * the two encodings must both stay mapped.
	 */
	protected Origin origin;
	
	/**
	 * These five fields are not table columns and are not sent to the web service; they start
	 * empty or false and are set only through their setters, for display in the history list.
	 */
	protected String car_name = "";
	protected String car_license_plate = "";
	protected String service_description = "";
	protected boolean hasError;
	protected boolean hasWarning;
	

    public HRCarFleetMaintenanceHistory() { super(); }


	/**
	 * Table name shared by the static queries in this class, including setNextLocalDraftNumber and
	 * getMaintenanceEventsByDate.
	 */
	public static final String getTableNameSTATIC() { return "car_fleet_maintenance_history"; }

	@Override public String getTableName() { return getTableNameSTATIC(); }


	public static final String getSelectStringSTATIC()
	{
		// The column order here fixes the read indices 0 to 25 in getDbValues, so adding or moving
		// a column means changing both places. The trailing space lets callers append a WHERE
		// clause directly.
		return "select company_id, car_id, row_nr, service_type, service_id, service_nocod, delivery_date, expected_pickup_date, " +
				"actual_pickup_date, car_stop_type, origin, ref_row_nr, ref_row_uuid, helpcenter_id, helpcenter_nocod, invoice_number, " +
				"invoice_date, invoice_currency_id, invoice_amount, invoice_payment_type_id, invoice_creditcard_id, detected_km, " +
				"note, sync_stamp, local_modified, server_crc from car_fleet_maintenance_history ";
	}

	@Override public String getSelectString() { return getSelectStringSTATIC(); }
	

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String _company_id) { company_id = _company_id; }

	public String getCarId() { return car_id; }
	public void setCarId(String _car_id) { car_id = _car_id; }

	public int getRowNr() { return row_nr; }
	public void setRowNr(int _row_nr) { row_nr = _row_nr; }

	public HRServiceTypeHCF getServiceType() { return service_type; }
	public void setServiceType(HRServiceTypeHCF _service_type) { service_type = _service_type; }

	public String getServiceId() { return service_id; }
	public void setServiceId(String _service_id) { service_id = _service_id; }

	public String getServiceNocod() { return service_nocod; }
	public void setServiceNocod(String _service_nocod) { service_nocod = _service_nocod; }

	public IHRDate getDeliveryDate() { return delivery_date; }
	public void setDeliveryDate(IHRDate _delivery_date) { delivery_date = _delivery_date; }

	public IHRDate getExpectedPickupDate() { return expected_pickup_date; }
	public void setExpectedPickupDate(IHRDate _expected_pickup_date) { expected_pickup_date = _expected_pickup_date; }

	public IHRDate getActualPickupDate() { return actual_pickup_date; }
	public void setActualPickupDate(IHRDate _actual_pickup_date) { actual_pickup_date = _actual_pickup_date; }

	public StopType getCarStopType() { return car_stop_type; }
	public void setCarStopType(StopType _car_stop_type) { car_stop_type = _car_stop_type; }

	public Origin getOrigin() { return origin; }
	public void setOrigin(Origin _origin) { origin = _origin; }

	public int getRefRowNr() { return ref_row_nr; }
	public void setRefRowNr(int _ref_row_nr) { ref_row_nr = _ref_row_nr; }

	public String getRefRowUuid() { return ref_row_uuid; }
	public void setRefRowUuid(String _ref_row_uuid) { ref_row_uuid = _ref_row_uuid; }

	public String getHelpcenterId() { return helpcenter_id; }
	public void setHelpcenterId(String _helpcenter_id) { helpcenter_id = _helpcenter_id; }

	public String getHelpcenterNocod() { return helpcenter_nocod; }
	public void setHelpcenterNocod(String _helpcenter_nocod) { helpcenter_nocod = _helpcenter_nocod; }

	public String getInvoiceNumber() { return invoice_number; }
	public void setInvoiceNumber(String _invoice_number) { invoice_number = _invoice_number; }

	public IHRDate getInvoiceDate() { return invoice_date; }
	public void setInvoiceDate(IHRDate _invoice_date) { invoice_date = _invoice_date; }

	public String getInvoiceCurrencyId() { return invoice_currency_id; }
	public void setInvoiceCurrencyId(String _invoice_currency_id) { invoice_currency_id = _invoice_currency_id; }

	public double getInvoiceAmount() { return invoice_amount; }
	public void setInvoiceAmount(double _invoice_amount) { invoice_amount = _invoice_amount; }

	public HRPaymentTypeHCF getInvocePaymentTypeId() { return invoice_payment_type_id; }
	public void setInvocePaymentTypeId(HRPaymentTypeHCF _invoice_payment_type_id) { invoice_payment_type_id = _invoice_payment_type_id; }

	public String getInvoiceCreditcardId() { return invoice_creditcard_id; }
	public void setInvoiceCreditcardId(String _invoice_creditcard_id) { invoice_creditcard_id = _invoice_creditcard_id; }

	public int getDetectedKm() { return detected_km; }
	public void setDetectedKm(int _detected_km) { detected_km = _detected_km; }

	public String getNote() { return note; }
	public void setNote(String _note) { note = _note; }

	
	/**
	 * Fills the 26 placeholders of getInsertString and getReplaceString, whose column lists match
	 * this 1-based order exactly. Enums are written as codes: service type, stop type and payment
	 * type through getHRcode, and origin through getAppCode.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo o_error)
	{
		stmt
			.bind(company_id, 1, o_error)
			.bind(car_id, 2, o_error)
			.bind(row_nr, 3, o_error)
			.bind(service_type.getHRcode(), 4, o_error)
			.bind(service_id, 5, o_error)
			.bind(service_nocod, 6, o_error)
			.bind(delivery_date, 7, o_error)
			.bind(expected_pickup_date, 8, o_error)
			.bind(actual_pickup_date, 9, o_error)
			.bind(car_stop_type.getHRcode(), 10, o_error)
			.bind(origin.getAppCode(), 11, o_error)
			.bind(ref_row_nr, 12, o_error)
			.bind(ref_row_uuid, 13, o_error)
			.bind(helpcenter_id, 14, o_error)
			.bind(helpcenter_nocod, 15, o_error)
			.bind(invoice_number, 16, o_error)
			.bind(invoice_date, 17, o_error)
			.bind(invoice_currency_id, 18, o_error)
			.bind(invoice_amount, 19, o_error)
			.bind(invoice_payment_type_id.getHRcode(), 20, o_error)
			.bind(invoice_creditcard_id, 21, o_error)
			.bind(detected_km, 22, o_error)
			.bind(note, 23, o_error)
			.bind(sync_stamp, 24, o_error)
			.bind(local_modified, 25, o_error)
			.bind(server_crc, 26, o_error)

		;

		return(true);
	}

	/**
	 * Binds the three key columns for the delete statement, whose placeholders are in the order
	 * company_id, car_id, row_nr.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo o_error)
	{
		stmt
			.bind(company_id, 1, o_error)
			.bind(car_id, 2, o_error)
			.bind(row_nr, 3, o_error)

		;

		return(true);
	}


	/**
	 * Follows getUpdateString: positions 1 to 23 are the SET columns in order, and 24 to 26 are
	 * the key columns of its WHERE clause. Changing the SET list means shifting the key positions
	 * as well.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo o_error)
	{
		stmt
			.bind(service_type.getHRcode(), 1, o_error)
			.bind(service_id, 2, o_error)
			.bind(service_nocod, 3, o_error)
			.bind(delivery_date, 4, o_error)
			.bind(expected_pickup_date, 5, o_error)
			.bind(actual_pickup_date, 6, o_error)
			.bind(car_stop_type.getHRcode(), 7, o_error)
			.bind(origin.getAppCode(), 8, o_error)
			.bind(ref_row_nr, 9, o_error)
			.bind(ref_row_uuid, 10, o_error)
			.bind(helpcenter_id, 11, o_error)
			.bind(helpcenter_nocod, 12, o_error)
			.bind(invoice_number, 13, o_error)
			.bind(invoice_date, 14, o_error)
			.bind(invoice_currency_id, 15, o_error)
			.bind(invoice_amount, 16, o_error)
			.bind(invoice_payment_type_id.getHRcode(), 17, o_error)
			.bind(invoice_creditcard_id, 18, o_error)
			.bind(detected_km, 19, o_error)
			.bind(note, 20, o_error)
			.bind(sync_stamp, 21, o_error)
			.bind(local_modified, 22, o_error)
			.bind(server_crc, 23, o_error)
			.bind(company_id, 24, o_error)
			.bind(car_id, 25, o_error)
			.bind(row_nr, 26, o_error)
		;

		return(true);
	}

	/**
	 * Query parameters are 0-based, unlike the 1-based statement binds above. They fill the
	 * existence and select-by-key strings in key order.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo o_error)
	{
		query
			.setParameter(company_id, 0)
			.setParameter(car_id, 1)
			.setParameter(row_nr, 2)
		;

		return(true);
	}


	/**
	 * Binds only company and car, so the full iterator returns every maintenance row of one car.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo o_error)
	{
		query
			.setParameter(company_id, 0)
			.setParameter(car_id, 1)
		;
		return(true);
	}


	/**
	 * Reads a row in select-string order. String columns are trimmed except note, so a note keeps
	 * its spacing. Enum columns are read with the type each enum reports and mapped back through
	 * fromHRcode or fromAppCode.
	 */
	@Override 
	protected void getDbValues(DbBaseQuery query)
	{
		company_id = query.getValue(0, company_id).trim();
		car_id = query.getValue(1, car_id).trim();
		row_nr = query.getValue(2, row_nr);
		// The second argument only tells getValue which Java type to read; the enum's conversion
		// method turns that raw code back into a constant.
		service_type = HRServiceTypeHCF.fromHRcode(query.getValue(3, HRServiceTypeHCF.getHRcodeTYPE()));
		service_id = query.getValue(4, service_id).trim();
		service_nocod = query.getValue(5, service_nocod).trim();
		delivery_date = query.getValue(6, delivery_date);
		expected_pickup_date = query.getValue(7, expected_pickup_date);
		actual_pickup_date = query.getValue(8, actual_pickup_date);
		car_stop_type = StopType.fromHRcode(query.getValue(9, StopType.getHRcodeTYPE()));
		// Origin is read through its app code, the same code bindAllColumns writes.
		origin = Origin.fromAppCode(query.getValue(10, Origin.getAppCodeTYPE()));
		ref_row_nr = query.getValue(11, ref_row_nr);
		ref_row_uuid = query.getValue(12, ref_row_uuid).trim();
		helpcenter_id = query.getValue(13, helpcenter_id).trim();
		helpcenter_nocod = query.getValue(14, helpcenter_nocod).trim();
		invoice_number = query.getValue(15, invoice_number).trim();
		invoice_date = query.getValue(16, invoice_date);
		invoice_currency_id = query.getValue(17, invoice_currency_id).trim();
		invoice_amount = query.getValue(18, invoice_amount);
		invoice_payment_type_id = HRPaymentTypeHCF.fromHRcode(query.getValue(19, HRPaymentTypeHCF.getHRcodeTYPE()));
		invoice_creditcard_id = query.getValue(20, invoice_creditcard_id).trim();
		detected_km = query.getValue(21, detected_km);
		note = query.getValue(22, note);
		sync_stamp = query.getValue(23, sync_stamp);
		local_modified = query.getValue(24, local_modified);
		server_crc = query.getValue(25, server_crc);
	}

	/**
	 * The base class uses this to create a fresh instance of this class when it needs a new
	 * object, such as when iterating.
	 */
	@Override public DbDao factoryNew() { return(new HRCarFleetMaintenanceHistory()); }

	
	@Override
	protected String getDeleteString()
	{
		return "delete from car_fleet_maintenance_history where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		// Returns one boolean row; the three placeholders are bound by bindQueryByPrimaryKey.
		return "select exists(select 1 from car_fleet_maintenance_history where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		// Appended to the select string, so its two placeholders are filled by bindFullIterator.
		return getSelectStringSTATIC() + "WHERE company_id = ? AND  car_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return 	"insert into car_fleet_maintenance_history" + 
            	"(company_id, car_id, row_nr, service_type, service_id, service_nocod, delivery_date, expected_pickup_date, actual_pickup_date, car_stop_type, origin, ref_row_nr, ref_row_uuid, helpcenter_id, helpcenter_nocod, invoice_number, invoice_date, invoice_currency_id, invoice_amount, invoice_payment_type_id, invoice_creditcard_id, detected_km, note, sync_stamp, local_modified, server_crc) " +
                "values" + 
				"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Same columns and binds as the insert. A replace overwrites a row that already has this
		// primary key instead of failing on the duplicate.
		return 	"replace into car_fleet_maintenance_history" + 
            	"(company_id, car_id, row_nr, service_type, service_id, service_nocod, delivery_date, expected_pickup_date, actual_pickup_date, car_stop_type, origin, ref_row_nr, ref_row_uuid, helpcenter_id, helpcenter_nocod, invoice_number, invoice_date, invoice_currency_id, invoice_amount, invoice_payment_type_id, invoice_creditcard_id, detected_km, note, sync_stamp, local_modified, server_crc) " +
                "values" + 
				"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		// The three placeholders are filled by bindQueryByPrimaryKey at indices 0 to 2.
		return getSelectStringSTATIC() + "where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return 
			"update car_fleet_maintenance_history set " +
				"service_type = ?,  " +
				"service_id = ?,  " +
				"service_nocod = ?,  " +
				"delivery_date = ?,  " +
				"expected_pickup_date = ?,  " +
				"actual_pickup_date = ?,  " +
				"car_stop_type = ?,  " +
				"origin = ?,  " +
				"ref_row_nr = ?,  " +
				"ref_row_uuid = ?,  " +
				"helpcenter_id = ?,  " +
				"helpcenter_nocod = ?,  " +
				"invoice_number = ?,  " +
				"invoice_date = ?,  " +
				"invoice_currency_id = ?,  " +
				"invoice_amount = ?,  " +
				"invoice_payment_type_id = ?,  " +
				"invoice_creditcard_id = ?,  " +
				"detected_km = ?,  " +
				"note = ?,  " +
				"sync_stamp = ?,  " +
				"local_modified = ?,  " +
				"server_crc = ? " +
			"where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}






	/**
	 * Resets content fields to neutral defaults after the base reset. Dates become HRDate.zero(),
	 * so hasHistoryDateTime is false for a freshly emptied record. Service type defaults to
	 * Technical and payment type to Cash.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();

		service_type = HRServiceTypeHCF.Technical;
		ref_row_nr = 0;
		origin = Origin.Unknown;
		ref_row_uuid = "";
		detected_km = 0;
		note  = "";
		car_stop_type = StopType.Unknown;
		delivery_date = HRDate.zero();
		expected_pickup_date = HRDate.zero();
		service_id = "";
		service_nocod = "";
		helpcenter_id  = "";
		helpcenter_nocod = "";
		actual_pickup_date = HRDate.zero();
		invoice_number = "";
		invoice_date = HRDate.zero();
		invoice_currency_id = "";
		invoice_amount = 0.0;
		invoice_payment_type_id = HRPaymentTypeHCF.Cash;
		invoice_creditcard_id = "";
	}

	/**
	 * Copies only the content columns listed below; company_id, car_id and row_nr keep the
	 * target's values, so the target keeps its own identity. The cast requires the source to be a
	 * HRCarFleetMaintenanceHistory.
	 */
	@Override
	public void cloneValues(DbBidirectionalDao source_)
	{
		HRCarFleetMaintenanceHistory source = (HRCarFleetMaintenanceHistory)source_;

		service_type = source.service_type;
		service_id = source.service_id;
		service_nocod = source.service_nocod;
		// The dates are taken through clone() rather than by reference.
		delivery_date = source.delivery_date.clone();
		expected_pickup_date = source.expected_pickup_date.clone();
		actual_pickup_date = source.actual_pickup_date.clone();
		car_stop_type = source.car_stop_type;
		helpcenter_id = source.helpcenter_id;
		helpcenter_nocod = source.helpcenter_nocod;
		invoice_number = source.invoice_number;
		invoice_date = source.invoice_date.clone();
		invoice_currency_id = source.invoice_currency_id;
		invoice_amount = source.invoice_amount;
		invoice_payment_type_id = source.invoice_payment_type_id;
		invoice_creditcard_id = source.invoice_creditcard_id;
		detected_km = source.detected_km;
		note = source.note;
	}


	// WebServices

	@Override
	public String getJSONArrayTag()
	{
		// Names the array the sync layer reads and writes for this table.
		return JSON_ARRAY;
	}

	@Override
	public String getFilterTarget()
	{
		// Returning null sets no filter target for this table's web-service requests.
		return null;
	}


	/**
	 * Metodo per riportare il record dal formato del server (JSON) al formato locale
	 * 
	 * @param jsonHeader: uno dei record provenienti dal json esterno
	 * @throws JSONException 
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt jsonHeader) throws JSONException
	{
		// The base call runs first, so fields it sets can then be overwritten below. Row numbers
		// here come from "prog", not from the upload keys.
		super.fromWebServiceValues(jsonHeader);

		company_id	 					= jsonHeader.getString(JSON_company_id);
		car_id	 						= jsonHeader.getString(JSON_car_id);
		row_nr 		 					= jsonHeader.getInt(JSON_row_nr_DOWNLOAD);
		// The JSON has no service type key, so every downloaded row is set to Technical.
		service_type	 				= HRServiceTypeHCF.Technical;
		service_id  					= jsonHeader.getString(JSON_service_id);
		service_nocod 					= jsonHeader.getString(JSON_service_nocod);
		delivery_date 					= jsonHeader.getHRDate(JSON_delivery_date);
		expected_pickup_date 			= jsonHeader.getHRDate(JSON_expected_pickup_date);
		actual_pickup_date 				= jsonHeader.getHRDate(JSON_actual_pickup_date);
		// The stop type arrives as an int code, while origin and payment type arrive as strings;
		// each is mapped through fromHRcode.
		car_stop_type					= StopType.fromHRcode(jsonHeader.getInt(JSON_car_stop_type));
		origin 	 						= Origin.fromHRcode(jsonHeader.getString(JSON_origin));
		ref_row_nr 	 					= jsonHeader.getInt(JSON_ref_row_nr);
		ref_row_uuid 		 			= jsonHeader.getString(JSON_ref_row_uuid);
		helpcenter_id 	 				= jsonHeader.getString(JSON_helpcenter_id);
		helpcenter_nocod 				= jsonHeader.getString(JSON_helpcenter_nocod);
		invoice_number 	 				= jsonHeader.getString(JSON_invoice_number);
		invoice_date 	 				= jsonHeader.getHRDate(JSON_invoice_date);
		invoice_currency_id 			= jsonHeader.getString(JSON_invoice_currency_id);
		invoice_amount 	 				= jsonHeader.getDouble(JSON_invoice_amount);
		invoice_payment_type_id			= HRPaymentTypeHCF.fromHRcode(jsonHeader.getString(JSON_invoice_payment_type_id));
		invoice_creditcard_id 			= jsonHeader.getString(JSON_invoice_creditcard_id);
		detected_km 	 				= jsonHeader.getInt(JSON_detected_km);
		note 		 					= jsonHeader.getString(JSON_note);
	}


	/**
	 * Gestisce la conversione dei dati dal formato software al formato richiesto dal WebService
	 */
	@Override
	public void toWebServiceValues(JSONObjectExt jsonRow) throws JSONException
	{
		// Mirrors fromWebServiceValues, except that the row number goes out under "local_prog" and
		// service_type is not sent. Enums are written with getHRcode, origin included, unlike the
		// app code used in the table.
		super.toWebServiceValues(jsonRow);

		jsonRow.put(JSON_company_id, 					company_id);
		jsonRow.put(JSON_car_id, 						car_id);
		jsonRow.put(JSON_row_nr_UPLOAD_LOCAL, 			row_nr);
		jsonRow.put(JSON_service_id,  					service_id);
		jsonRow.put(JSON_service_nocod, 				service_nocod);
		jsonRow.putHRDate(JSON_delivery_date, 			delivery_date);
		jsonRow.putHRDate(JSON_expected_pickup_date, 	expected_pickup_date);
		jsonRow.putHRDate(JSON_actual_pickup_date, 		actual_pickup_date);
		jsonRow.put(JSON_car_stop_type, 				car_stop_type.getHRcode());
		jsonRow.put(JSON_origin, 		 				origin.getHRcode());
		jsonRow.put(JSON_ref_row_nr, 	 				ref_row_nr);
		jsonRow.put(JSON_ref_row_uuid, 		 			ref_row_uuid);
		jsonRow.put(JSON_helpcenter_id, 	 			helpcenter_id);
		jsonRow.put(JSON_helpcenter_nocod, 				helpcenter_nocod);
		jsonRow.put(JSON_invoice_number, 	 			invoice_number);
		jsonRow.putHRDate(JSON_invoice_date, 	 		invoice_date);
		jsonRow.put(JSON_invoice_currency_id, 			invoice_currency_id);
		jsonRow.put(JSON_invoice_amount, 	 			invoice_amount);
		jsonRow.put(JSON_invoice_payment_type_id,  		invoice_payment_type_id.getHRcode());
		jsonRow.put(JSON_invoice_creditcard_id, 		invoice_creditcard_id);
		jsonRow.put(JSON_detected_km, 	 				detected_km);
		jsonRow.put(JSON_note, 		 					note);
	}


	/** Metodo da utilizzare nella gestione dell'errore delIl'invio di un dao di tipo UPLOAD
	 * 
	 * @param jsonRow in cui valorizzare i campi che identificano un record locale
	 * @throws JSONException 
	 */
	@Override 
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jsonRow) throws JSONException
	{
		// Rebuilds the local key of a rejected upload row from its "local_prog" number, so the
		// local row the error refers to can be found.
		company_id = jsonRow.getString(JSON_company_id);
		car_id = jsonRow.getString(JSON_car_id);
		row_nr = jsonRow.getInt(JSON_row_nr_UPLOAD_LOCAL);
	}

	/** Metodo da utilizzare nella cancellazione di un dao di tipo UPLOAD
	 * 
	 * @param jsonRow in cui valorizzare i campi che identificano il server id di un record cancellato
	 * @throws JSONException 
	 */
	@Override 
	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jsonRow) throws JSONException
	{
		// Same as the local variant but reads "server_prog", giving the server's key for a deleted
		// upload row.
		company_id = jsonRow.getString(JSON_company_id);
		car_id = jsonRow.getString(JSON_car_id);
		row_nr = jsonRow.getInt(JSON_row_nr_UPLOAD_SERVER);
	}


	/**
	 * Setta il numero della prossima riga disponibile
	 */
	@Override
	protected void setNextLocalDraftNumber(errorInfo o_error)
	{
		String tableName = getTableNameSTATIC();
		DbSelect selectStmt = DbContext.get().createSelect();
		// Local drafts are numbered downward below zero per company and car. With no negative
		// rows, coalesce gives 0 and the result is -1; with rows -1 and -3 present, min is -3 and
		// the next number is -4. Only company_id and car_id are read from this object, so they
		// must be set before the call.
		String sql = "select coalesce(min(row_nr),0)-1 as nr from " + tableName + " where company_id = ? and car_id = ? and row_nr < 0";
		selectStmt.setSqlString(sql);
		selectStmt.setParameter(company_id, 0);
		selectStmt.setParameter(car_id, 1);

		// row_nr is changed only when the select succeeds and errorInfo reports no error;
		// otherwise it keeps its previous value.
		if(selectStmt.select(o_error))
		{
			if(o_error.isAllOk())
			{
				row_nr = selectStmt.getValue(0, row_nr);
			}
		}
		// The statement is closed on both the success and the failure path.
		selectStmt.close(o_error);
	}
	
	
	
	/**
	 * Genera un record di manutenzione a partire da un movimento creato sull'app (da una presa in consegna/riconsegna o dall'assegnazione di un servizio)
	 */
	public boolean CreateLocalDraftFromSource(IHRCarFleetMaintenanceSource source_,errorInfo o_error)
	{
		// Company and car are set before the base draft creation, because setNextLocalDraftNumber
		// scopes its negative numbering by these two keys.
		company_id = source_.getCompanyId();
		car_id = source_.getCarId();
		
		boolean ret = super.CreateLocalDraft(o_error);
		
		// The source's values are copied only when the base draft creation succeeds; on failure
		// the result is false and these fields keep whatever the base call left.
		if(ret == true)
		{
			// ref_row_uuid links the record to the source movement and is the column getByRowUuid
			// searches on. The event date becomes delivery_date, which drives the history date.
			ref_row_uuid = source_.getRowUuid();
			delivery_date = source_.getEventDate().clone();
			origin = source_.getOrigin();
			
			// Without a service, service type and id keep the values the draft already has.
			if(source_.hasService() == true)
			{
				service_type = source_.getServiceType();
				service_id = source_.getServiceId();
			}
		}

		return(ret);
	}

	
	
    /**
     * After the base processing, a sync that comes from the IO path hands the same JSON table to a
     * new telemetry DAO, so telemetry rows in that response are processed along with maintenance
     * rows.
     */
    @Override 
    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jsonTable, short wsVersion, boolean calledFromIO, DbSyncContext syncContext, errorInfo o_error) throws JSONException
    {
		super.processDataFromWebServiceResponse_processAdditionalArrays(jsonTable, wsVersion, calledFromIO, syncContext, o_error);
			
		if(calledFromIO == true)
		{
			HRCarFleetTelemetry t = new HRCarFleetTelemetry();
			t.processDataFromWebServiceResponse(jsonTable, wsVersion, calledFromIO, syncContext, o_error);
		}
    }
  
    
    @Override
    public boolean canInsert()
    {
        // The base permission is checked first; a false there wins no matter what the module
        // setting says.
        if(super.canInsert() == false)
        {
            return(false);
        }
        // Reads the per-user flag from the "CARAPP" module configuration, which is cast to the HCF
        // config type, so that module must be registered with that config class.
        HRModuleConfigHCF hcf_config = (HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();
        boolean userCanEditMaintenance = hcf_config.getUserConfigHCF().getAllowMaintenanceHistory();
        return userCanEditMaintenance;
    }  
    
    
    /**
     * Ritorna una lista con tutti i movimenti di presa / consegna / manutenzione di un veicolo che isolano una data
     * 
     * @param car come riferimento all'automobile
     * @param date data che deve cadere tra delivery date e pickup date previsto
     */
    static public List<HRCarFleetMaintenanceHistory> getMaintenanceEventsByDate(HRCarFleet car, IHRDate date, errorInfo o_error)
    {
    	// Finds this car's rows whose interval from delivery_date to expected_pickup_date contains
    	// the given date. SQL between includes both ends, so a date equal to either bound matches.
    	// Returns the list, which is empty when nothing matches, or null if any error was
    	// reported.
    	List<HRCarFleetMaintenanceHistory> maintenanceEventList = new ArrayList<HRCarFleetMaintenanceHistory>();

    	DbIteratorContainer iteratorEvents = new DbIteratorContainer() ;
        if (! iteratorEvents.isInitialized())
        {
        	// The third placeholder is the probe date, compared against two columns at once.
        	String sql = getSelectStringSTATIC() + " WHERE company_id = ? AND car_id = ? and ? between delivery_date and expected_pickup_date";
        	iteratorEvents.setQryString(sql);
        	DbQuery iterator = iteratorEvents.getStmtIterate();
            iterator.setParameter(car.getCompanyId(), 0);
            iterator.setParameter(car.getCarId(), 1);
            iterator.setParameter(date, 2);
            iterator.open(o_error);
        }
        HRCarFleetMaintenanceHistory maintenanceEvent = new HRCarFleetMaintenanceHistory();

        // The loop stops on the first error or when iterateOnNew returns null at the end of the
        // rows. Each non-null result is added, so the variable is reassigned on every pass.
        while (o_error.isAllOk())
        {
            maintenanceEvent = (HRCarFleetMaintenanceHistory) maintenanceEvent.iterateOnNew(iteratorEvents, o_error);
            if (maintenanceEvent == null)
            {
                break;
            }
            maintenanceEventList.add(maintenanceEvent);
        }
        // A partial list is dropped on error, so callers must check for null before reading the
        // result.
        return o_error.isAllOk() ? maintenanceEventList : null;
    }  
    

    @Override
    public IHRCarfleetIdent getHRCarIdent()
    {
    	// Builds the car identity from the record's own company and car keys.
    	return new HRCarFleetIdent(company_id, car_id);
    }


	@Override
	public String getHistoryTitle(Context appContext)
	{
		// Always the singular form of the maintenance label, whatever the record holds.
		return appContext.getResources().getQuantityString(R.plurals.car_maintenance, 1);
	}

	@Override
	public int getEventType()
	{
		return 4;
	}

	@Override
	public String getHistoryEventDescription(Context appContext)
	{
		// When no service id is set, the service_nocod text is shown; otherwise the externally set
		// service_description is shown, which stays empty until setServiceDescription is called.
		return StringUtilities.isEmpty(service_id) ? service_nocod : service_description;
	}

	@Override
	public IHRDateTime getHistoryDateTime()
	{
		// A missing or zero delivery date gives the maximum date-time instead of a real one.
		return hasHistoryDateTime() ? delivery_date.toDateTime() : HRvalues.DateTime.getMaxDateTime();
	}

	@Override
	public boolean hasHistoryDateTime()
	{
		// Null and zero dates both count as having no history date; emptyValues sets the zero
		// value.
		return(delivery_date != null && delivery_date.isZero() == false);
	}

	@Override
	public IGeoPoint getHistoryGeoPoint()
	{
		// The record has no geographic point: this returns null, and hasHistoryGeoPoint reports
		// false to match.
		return null;
	}
	
	@Override
	public boolean hasHistoryGeoPoint()
	{
		return(false);
	}

	@Override
	public int getHistoryDetection()
	{
		// No detection value is tracked: this returns 0, and hasHistoryDetection reports false.
		return 0;
	}
	
	@Override
	public boolean hasHistoryDetection()
	{
		return(false);
	}

	@Override
	public boolean hasDisabledContextActions()
	{
		// Context actions are never reported as disabled, and disableContextActions does nothing,
		// so calling it has no effect.
		return(false);
	}

	@Override
	public void disableContextActions()
	{
	}

	@Override
	public String getCarName()
	{
		return car_name;
	}

	@Override
	public void setCarName(String carName)
	{
		car_name = carName;
	}

	@Override
	public String getCarLicensePlate()
	{
		return car_license_plate;
	}
	
	@Override
	public void setCarLicensePlate(String licensePlate)
	{
		car_license_plate = licensePlate;
	}

	@Override
	public String getServiceDescription()
	{
		return service_description;
	}
	
	@Override
	public void setServiceDescription(String description)
	{
		service_description = description;
	}


	/**
	 * The error and warning flags are display state only; they are not stored or synced.
	 */
	@Override
	public void setHasError(boolean hasError)
	{
		this.hasError = hasError;
	}
	
	
	@Override
	public void setHasWarning(boolean hasWarning)
	{
		this.hasWarning = hasWarning;
	}

	@Override
	public boolean hasError()
	{
		return(hasError);
	}
	
	@Override
	public boolean hasWarning()
	{
		return(hasWarning);
	}

	@Override
	public boolean canChange()
	{
		// Editing permission is exactly the base update permission; no maintenance-specific check
		// is added here, unlike canInsert.
		return(canUpdate() == true);
	}
	
	

    /**
     * Loads into this object the first row whose ref_row_uuid equals this object's current
     * ref_row_uuid, so that field must be set first. The result comes from iterateOnSelf, which
     * moves over the opened query and fills this object's fields.
     */
    public boolean getByRowUuid(errorInfo o_error)
    {
    	DbIteratorContainer iteratorContainer = new DbIteratorContainer();
        if (! iteratorContainer.isInitialized())
        {
        	// Searches by ref_row_uuid only, across every company and car.
        	String sql = getSelectString() + " where ref_row_uuid = ?";
        	iteratorContainer.setQryString(sql);
        	DbQuery query = iteratorContainer.getStmtIterate();
        	query.setParameter(ref_row_uuid, 0);
        	query.open(o_error);
        }

        return(iterateOnSelf(iteratorContainer, o_error));
    }

	@Override
	public String getServiceQueueId()
	{
		// Builds a slash-joined queue id from the tag and the three key fields; for company C1,
		// car A7 and row -2 it is "HCF-CAR_MAINTENANCE_HISTORY/C1/A7/-2".
		return StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG, company_id, car_id, Integer.toString(row_nr)));
	}
	
	/**
	 * Prefix of every queue id from getServiceQueueId; changing it changes the id of every queued
	 * item of this type.
	 */
	public static final String QUEUE_OBJECT_TAG = "HCF-CAR_MAINTENANCE_HISTORY";


	@Override
	public boolean isSameContent(ITimelineItem other)
	{
		return	true;
	}

	@Override
	public boolean hasTimelineDateTimeReference()
	{
		// The timeline reference uses the same delivery-date rule as the history methods,
		// including the maximum date-time for undated records.
		return(hasHistoryDateTime());
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference()
	{
		return(getHistoryDateTime());
	}


    /**
     * Two records are equal when their company, car and row number match, whatever their content.
     * A record with a null company_id or car_id throws here.
     */
    @Override
    public boolean equals(Object obj_)
    {
        boolean ret = false;
        
        if(obj_ instanceof HRCarFleetMaintenanceHistory)
        {
            HRCarFleetMaintenanceHistory obj = (HRCarFleetMaintenanceHistory) obj_ ;
        	if(company_id.equals(obj.company_id) && car_id.equals(obj.car_id) && row_nr == obj.row_nr)
            {
                ret = true ;
            }
        }
        
        return ret;
    }
	
}
