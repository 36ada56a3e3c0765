/*
 * Maps one row of the car_booking_reservations table to an object that serves both as a car
 * booking item and as a car fleet history event. Rows arrive as a JSON array from a web service,
 * are parsed field by field into one reused instance and written with a replace statement. They
 * are read back either by the primary key (req_year, req_number) or through listReservations,
 * which joins car, both garages, booking request and city in one query and fills the related
 * objects by column offset. Pickup and return are stored as separate date and time columns and
 * recombined into datetimes on read. Garages and the booking request can also be loaded lazily and
 * are then kept in private fields.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HRCarBookingReservation extends DbSyncableDao implements IHRCarBookingItem, IHRCarFleetHistoryEvent {

	/**
	 * Name of the array in the web service response that processWebServiceResponse walks, one
	 * reservation per element.
	 */
	public final static String JSON_ARRAY = "car_booking_reservations";

	/**
	 * Keys read by fromWebServiceValues; pickup and return each arrive as a single datetime key
	 * and are split into date and time fields, and car_comp_id fills company_id.
	 */
	public final static String JSON_req_year = "request_yr";
	public final static String JSON_req_number = "request_nr";
	public final static String JSON_sbj_company_id = "sbj_company_id";
	public final static String JSON_subject_id = "subject_id";
	public final static String JSON_car_company_id = "car_comp_id";
	public final static String JSON_car_id = "car_id";
	public final static String JSON_reservation_id = "reservation_id";
	public final static String JSON_pickup_garage_id = "pickup_garage_id";
	public final static String JSON_pickup_datetime = "pickup_datetime";
	public final static String JSON_return_garage_id = "return_garage_id";
	public final static String JSON_return_datetime = "return_datetime";
	public final static String JSON_reservation_user_id = "reserv_user_id";
	public final static String JSON_reservation_datetime = "reserv_datetime";
	/**
	 * req_year and req_number together form the primary key used by the select-by-key, delete,
	 * update and existence queries, and they are the only fields equals compares.
	 */
	protected int req_year;
	protected int req_number;
	protected String sbj_company_id;
	protected String subject_id;
	/**
	 * Together with car_id this identifies the car; listReservations joins the fleet table on both
	 * columns, and getHRCarIdent wraps the pair.
	 */
	protected String company_id;
	protected String car_id;
	protected int reservation_id;
	/**
	 * Date and time are held apart to match the table columns; getPickupDatetime and
	 * getReturnDatetime join them again.
	 */
	protected IHRDate pickup_date;
	protected IHRTime pickup_time;
	protected String pickup_garage_id;
	protected IHRDate return_date;
	protected IHRTime return_time;
	protected String return_garage_id;
	protected int reservation_user_id;
	protected IHRDateTime reservation_datetime;
	/**
	 * Not a table column, so it is never inserted or updated; only listReservations sets it, from
	 * an exists subquery, and it stays false on objects loaded any other way.
	 */
	private boolean has_attachments;

	/**
	 * Filled by listReservations when the joined columns are present; pickupGarage, returnGarage
	 * and bookingRequest can also be filled by their lazy getters, and car by setCarName or
	 * setCarLicensePlate.
	 */
	private HRCarFleet car;
	private HRGarage pickupGarage;
	private HRGarage returnGarage;
	private HRCity city;
	private HRCarBookingRequest bookingRequest;


	public HRCarBookingReservation() {
		super();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public int getReqYear() {
		return req_year;
	}

	public void setReqYear(int req_year) {
		this.req_year = req_year;
	}

	public int getReqNumber() {
		return req_number;
	}

	public void setReqNumber(int req_number) {
		this.req_number = req_number;
	}

	public String getSbjCompanyId() {
		return sbj_company_id;
	}

	public void setSbjCompanyId(String sbj_company_id) {
		this.sbj_company_id = sbj_company_id;
	}

	public String getSubjectId() {
		return subject_id;
	}

	public void setSubjectId(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public String getCarId() {
		return car_id;
	}

	public void setCarId(String car_id) {
		this.car_id = car_id;
	}

	public int getReservationId() {
		return reservation_id;
	}

	public void setReservationId(int reservation_id) {
		this.reservation_id = reservation_id;
	}

	public IHRDate getPickupDate() {
		return pickup_date;
	}

	public void setPickupDate(IHRDate pickup_date) {
		this.pickup_date = pickup_date;
	}

	public IHRTime getPickupTime() {
		return pickup_time;
	}

	public void setPickupTime(IHRTime pickup_time) {
		this.pickup_time = pickup_time;
	}

	public String getPickupGarageId() {
		return pickup_garage_id;
	}

	public void setPickupGarageId(String pickup_garage_id) {
		this.pickup_garage_id = pickup_garage_id;
	}

	public IHRDate getReturnDate() {
		return return_date;
	}

	public void setReturnDate(IHRDate return_date) {
		this.return_date = return_date;
	}

	public IHRTime getReturnTime() {
		return return_time;
	}

	public void setReturnTime(IHRTime return_time) {
		this.return_time = return_time;
	}

	/**
	 * Returns the same value as getReturnDatetime; return_date must already be set, for example by
	 * emptyValues or a load.
	 */
	public IHRDateTime getReturnDateTime() {
		return return_date.addTime(return_time);
	}
	public String getReturnGarageId() {
		return return_garage_id;
	}

	public void setReturnGarageId(String return_garage_id) {
		this.return_garage_id = return_garage_id;
	}

	public int getReservationUserId() {
		return reservation_user_id;
	}

	public void setReservationUserId(int reservation_user_id) {
		this.reservation_user_id = reservation_user_id;
	}

	public IHRDateTime getReservationDatetime() {
		return reservation_datetime;
	}

	public void setReservationDatetime(IHRDateTime reservation_datetime) {
		this.reservation_datetime = reservation_datetime;
	}

	/**
	 * Returns the field as it stands, with no lazy load; it stays null unless listReservations
	 * found a matching car or a car setter created one.
	 */
	public HRCarFleet getCar() {
		return car;
	}

	public IHRGarage getPickupGarage() {
		// Reloads when nothing is cached or when the cached garage id no longer matches
		// pickup_garage_id, so changing the id through the setter forces a fresh lookup. The local
		// variable shadows the field, and the final return reads the field, so a failed lookup
		// returns whatever was cached before, possibly null.
		if (pickupGarage == null || !pickupGarage.getGarageId().equals(pickup_garage_id)) {
			errorInfo err = new errorInfo();
			HRGarage pickupGarage = new HRGarage();
			pickupGarage.setGarageId(pickup_garage_id);

			if (pickupGarage.getByPrimaryKey(err) && err.isAllOk()) {
				this.pickupGarage = pickupGarage;
			}
		}

		return pickupGarage;
	}

	public IHRGarage getReturnGarage() {
		// Same lookup and caching as getPickupGarage, keyed on return_garage_id instead.
		if (returnGarage == null || !returnGarage.getGarageId().equals(return_garage_id)) {
			errorInfo err = new errorInfo();
			HRGarage returnGarage = new HRGarage();
			returnGarage.setGarageId(return_garage_id);

			if (returnGarage.getByPrimaryKey(err) && err.isAllOk()) {
				this.returnGarage = returnGarage;
			}
		}

		return returnGarage;
	}

	@Override
	public IHRCity getCity() {
		// Only listReservations sets city; there is no lazy load here, so it is null on objects
		// read by key or from JSON.
		return city;
	}

	public HRCarBookingRequest getBookingRequest() {
		// Loaded at most once: unlike the garages, the cache is not refreshed if the request keys
		// change afterwards. A failed lookup leaves the field null, so the next call tries again;
		// emptyValues runs first so the non-key fields start from defined defaults.
		if (bookingRequest == null) {
			errorInfo err = new errorInfo();
			HRCarBookingRequest bookingRequest = new HRCarBookingRequest();
			bookingRequest.emptyValues();
			bookingRequest.setReqNumber(req_number);
			bookingRequest.setReqYear(req_year);

			if (bookingRequest.getByPrimaryKey(err) && err.isAllOk()) {
				this.bookingRequest = bookingRequest;
			}
		}

		return bookingRequest;
	}

	/*
	 * MANDATORY IMPLEMENTATIONS:
	 * --------------------------
	 */

	@Override
	public boolean canChange() {
		// The four capability checks all return false, so the reservation is treated as read-only
		// through this interface.
		return false;
	}

	@Override
	public boolean canDelete() {
		return false;
	}

	@Override
	public boolean canUpdate() {
		return false;
	}

	@Override
	public boolean canValidation() {
		return false;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getServiceDescription() {
		return null;
	}

	@Override
	public void setServiceDescription(String serviceDescription) {
		//TBD
	}

	@Override
	public boolean hasError() {
		return false;
	}

	@Override
	public void setHasError(boolean hasError) {
		//TBD
	}

	@Override
	public boolean hasWarning() {
		return false;
	}

	@Override
	public void setHasWarning(boolean hasWarning) {
		//TBD
	}

	@Override
	public boolean hasHistoryDetection() {
		return false;
	}

	@Override
	public int getHistoryDetection() {
		return 0;
	}

	@Override
	public IGeoPoint getHistoryGeoPoint() {
		return null;
	}

	@Override
	public boolean hasHistoryGeoPoint() {
		return false;
	}

	@Override
	public boolean hasPickupValidation() {
		return false;
	}

	@Override
	public IHRDateTime getPickupOrigDatetime() {
		return null;
	}

	@Override
	public boolean hasReturnValidation() {
		return false;
	}

	@Override
	public IHRDateTime getReturnOrigDatetime() {
		return null;
	}

	@Override
	public boolean hasDurationDelay() {
		return false;
	}

	@Override
	public void setDurationDelay(int delay) {
		// TBD
	}

	@Override
	public boolean hasDisabledContextActions() {
		return false;
	}

	@Override
	public void disableContextActions() {
		// TBD
	}

	@Override
	public boolean isSameContent(ITimelineItem historyItem) {
		return true;
	}

	/**
	 * Only the key pair is compared, so two objects for the same request are equal even when their
	 * car, dates or garages differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HRCarBookingReservation) {
			HRCarBookingReservation other = (HRCarBookingReservation) obj;
			return (this.req_year == (other.req_year) &&
				this.req_number == (other.req_number));
		}

		return false;
	}
	/**
	 * Checks only that an id is set; it does not check that the garage exists in the garage table.
	 */
	public boolean hasPickupGarage() {
		return !StringUtilities.isEmpty(pickup_garage_id);
	}

	public boolean hasReturnGarage() {
		return !StringUtilities.isEmpty(return_garage_id);
	}

	/*
	 * SELECTS:
	 * ---------
	 */
	@Override
	public int getEventType() {
		return 0;
	}

	@Override
	public String getFilterTarget() {
		return null;
	}

	/**
	 * Must match the 16 columns of getSelectStringSTATIC, because listReservations uses it as the
	 * 0-based index where the joined car columns begin; adding a column means changing this count
	 * as well.
	 */
	public static int getFieldCount() {
		return 16;

	}

	public static final String getSelectStringSTATIC() {
		String flSelectString;
		// Column order here must match the indexes 0 to 15 in getDbValues; the trailing space lets
		// getFullIteratorString append its WHERE directly.
		flSelectString = "select req_year, req_number, sbj_company_id, subject_id, company_id, car_id, reservation_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, reservation_user_id, reservation_datetime, sync_stamp from car_booking_reservations ";
		return flSelectString;
	}

	public static final String getTableNameSTATIC() {
		String flTableName;
			flTableName = "car_booking_reservations";
		return flTableName;
	}


	/*
	 * INSERT(C):
	 * ----------
	 *
	 * e' l'insert di default (INSERT.); c'e' anche una insert con REPLACE.
	 *
	 */

	@Override
	protected String getInsertString() {
		// The 16 placeholders are filled by bindAllColumns in this same column order;
		// getReplaceString shares the order and the binder.
		return "insert into car_booking_reservations(req_year, req_number, sbj_company_id, subject_id, company_id, car_id, reservation_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, reservation_user_id, reservation_datetime, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected boolean bindAllColumns(DbStatement flStmt, errorInfo err) {
		// Statement bind positions are 1-based, while query parameters set with setParameter are
		// 0-based. The method returns true unconditionally, so any bind failure is reported only
		// through err.
		flStmt.bind(req_year, 1, err);
		flStmt.bind(req_number, 2, err);
		flStmt.bind(sbj_company_id, 3, err);
		flStmt.bind(subject_id, 4, err);
		flStmt.bind(company_id, 5, err);
		flStmt.bind(car_id, 6, err);
		flStmt.bind(reservation_id, 7, err);
		flStmt.bind(pickup_date, 8, err);
		flStmt.bind(pickup_time, 9, err);
		flStmt.bind(pickup_garage_id, 10, err);
		flStmt.bind(return_date, 11, err);
		flStmt.bind(return_time, 12, err);
		flStmt.bind(return_garage_id, 13, err);
		flStmt.bind(reservation_user_id, 14, err);
		flStmt.bind(reservation_datetime, 15, err);
		flStmt.bind(sync_stamp, 16, err);
		return true;
	}


	/*
	 * DELETE(D):
	 * ----------
	 */

	@Override
	protected String getDeleteString() {
		// Parameters are supplied by bindStatementByPrimaryKey, key year first.
		return "delete from car_booking_reservations where req_year = ? AND  req_number = ? ";
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement flStmt, errorInfo err) {
		flStmt.bind(req_year, 1, err);
		flStmt.bind(req_number, 2, err);
		return true;
	}


	/*
	 * UPDATE(U):
	 * ----------
	 */

	@Override
	protected String getUpdateString() {
		// The key columns sit in the WHERE clause after the 14 SET columns, which is why
		// bindForFullUpdate binds them last at positions 15 and 16.
		return "update car_booking_reservations set sbj_company_id = ?,  subject_id = ?,  company_id = ?,  car_id = ?,  reservation_id = ?,  pickup_date = ?,  pickup_time = ?,  pickup_garage_id = ?,  return_date = ?,  return_time = ?,  return_garage_id = ?,  reservation_user_id = ?,  reservation_datetime = ?,  sync_stamp = ? where req_year = ? AND  req_number = ? ";
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement flStmt, errorInfo err) {
		// Key fields are not in the SET list, so an update can never move a row to a different
		// request.
		flStmt.bind(sbj_company_id, 1, err);
		flStmt.bind(subject_id, 2, err);
		flStmt.bind(company_id, 3, err);
		flStmt.bind(car_id, 4, err);
		flStmt.bind(reservation_id, 5, err);
		flStmt.bind(pickup_date, 6, err);
		flStmt.bind(pickup_time, 7, err);
		flStmt.bind(pickup_garage_id, 8, err);
		flStmt.bind(return_date, 9, err);
		flStmt.bind(return_time, 10, err);
		flStmt.bind(return_garage_id, 11, err);
		flStmt.bind(reservation_user_id, 12, err);
		flStmt.bind(reservation_datetime, 13, err);
		flStmt.bind(sync_stamp, 14, err);
		flStmt.bind(req_year, 15, err);
		flStmt.bind(req_number, 16, err);	
		return true;
	}

	/*
	 * REPLACE(N):
	 * -----------
	 *
	 * la bindAllColumns e' la stessa della insert
	 *
	 */

	@Override
	protected String getReplaceString() {
		// Writes the row or overwrites an existing one with the same key;
		// processWebServiceResponse relies on this so that repeated downloads of the same
		// reservation do not fail.
		return "replace into car_booking_reservations(req_year, req_number, sbj_company_id, subject_id, company_id, car_id, reservation_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, reservation_user_id, reservation_datetime, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}


	/*
	 * FILL A:
	 * -------
	 *
	 * si leggono i campi (record) dal database
	 *
	 */

	@Override
	protected void getDbValues(DbBaseQuery flQuery) {
		// Indexes are 0-based and follow the select column order; the string columns are trimmed
		// of any padding the database returns.
		req_year = flQuery.getValue(0, req_year);
		req_number = flQuery.getValue(1, req_number);
		sbj_company_id = flQuery.getValue(2, sbj_company_id).trim();
		subject_id = flQuery.getValue(3, subject_id).trim();
		company_id = flQuery.getValue(4, company_id).trim();
		car_id = flQuery.getValue(5, car_id).trim();
		reservation_id = flQuery.getValue(6, reservation_id);
		pickup_date = flQuery.getValue(7, pickup_date);
		pickup_time = flQuery.getValue(8, pickup_time);
		pickup_garage_id = flQuery.getValue(9, pickup_garage_id).trim();
		return_date = flQuery.getValue(10, return_date);
		return_time = flQuery.getValue(11, return_time);
		return_garage_id = flQuery.getValue(12, return_garage_id).trim();
		reservation_user_id = flQuery.getValue(13, reservation_user_id);
		reservation_datetime = flQuery.getValue(14, reservation_datetime);
		sync_stamp = flQuery.getValue(15, sync_stamp);
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		// Same column list as getSelectStringSTATIC, so getDbValues can read both result shapes
		// with the same indexes.
		return "select req_year, req_number, sbj_company_id, subject_id, company_id, car_id, reservation_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, reservation_user_id, reservation_datetime, sync_stamp from car_booking_reservations where req_year = ? AND  req_number = ? ";
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery flQuery, errorInfo err) {
		// Query parameters are 0-based, unlike the 1-based statement binds above.
		flQuery.setParameter(req_year, 0);
		flQuery.setParameter(req_number, 1);
		return true;
	}


	/*
	 * ITERATOR:
	 * ---------
	 *
	 * vengono create le stringhe e le bind per un iteratore
	 *
	 */

	@Override
	protected String getFullIteratorString() {
		// The full iterator returns every reservation of one request year, across all subjects.
		return getSelectStringSTATIC() + "WHERE req_year = ? ";
	}


	@Override
	protected boolean bindFullIterator(DbBaseQuery flQuery, errorInfo err) {
		flQuery.setParameter(req_year, 0);
		return true;
	}

	@Override
	protected String getExistenceQueryString() {
		// Checks for a row with the current key pair; it expects the same two key parameters in
		// the same order.
		return "select exists(select 1 from " + getTableNameSTATIC() + " where req_year = ? AND  req_number = ?  limit 1)";

	}

	@Override
	public DbDao factoryNew() {
		return new HRCarBookingReservation();
	}


	/*
	 * EMPTY VALUES (Z):
	 * -----------------
	 *
	 * sono i valori per emptyValues.
	 */

	@Override
	public void emptyValues() {
		// The key fields req_year and req_number are not touched here. Dates and times are set to
		// zero values rather than null, so the datetime getters and hasHistoryDateTime work on an
		// emptied object.
		super.emptyValues();
		sbj_company_id = "";
		subject_id = "";
		company_id = "";
		car_id = "";
		reservation_id = 0;
		pickup_date = HRDate.zero();
		pickup_time = HRTime.zero();
		pickup_garage_id = "";
		return_date = HRDate.zero();
		return_time = HRTime.zero();
		return_garage_id = "";
		reservation_user_id = 0;
		reservation_datetime = HRDateTime.zero();
	}


	/*
	 * SYNC DOWNLOAD:
	 * ---------------
	 *
	 * per ogni elemento si leggono i valori dal json e poi si inserisce la riga nel database con una replace
	 *
	 */

	public void fromWebServiceValues(JSONObjectExt jsonData) throws JSONException {
		// Each datetime key is parsed twice, once for its date part and once for its time part.
		// sync_stamp and has_attachments are not set here, and a JSONException from any read
		// propagates to the caller.
		req_year = jsonData.getInt(JSON_req_year);
		req_number = jsonData.getInt(JSON_req_number);
		sbj_company_id = jsonData.getString(JSON_sbj_company_id);
		subject_id = jsonData.getString(JSON_subject_id);
		company_id = jsonData.getString(JSON_car_company_id);
		car_id = jsonData.getString(JSON_car_id);
		reservation_id = jsonData.getInt(JSON_reservation_id);
		pickup_date = jsonData.getHRDateTime(JSON_pickup_datetime).getDate();
		pickup_time = jsonData.getHRDateTime(JSON_pickup_datetime).getTime();
		pickup_garage_id = jsonData.getString(JSON_pickup_garage_id);
		return_date = jsonData.getHRDateTime(JSON_return_datetime).getDate();
		return_time = jsonData.getHRDateTime(JSON_return_datetime).getTime();
		return_garage_id = jsonData.getString(JSON_return_garage_id);
		reservation_user_id = jsonData.getInt(JSON_reservation_user_id);
		reservation_datetime = jsonData.getHRDateTime(JSON_reservation_datetime);
	}

	public void processWebServiceResponse(JSONObjectExt jsonData, short syncOp, boolean hasSyn2, DbSyncContext flSyncStamp, errorInfo err) throws JSONException {
		// The same instance is refilled and replaced for every element, so afterwards its fields
		// hold the last element processed. The loop stops at the first element whose replace
		// reports an error in err, and each element is copied before it is parsed.
		JSONArray jsonArray = jsonData.getJSONArray(JSON_ARRAY);
		for (int i = 0; i < jsonArray.length() && err.isAllOk(); i++) {
			JSONObjectExt dbValues = JSONObjectExt.getCopy(jsonArray.getJSONObject(i));

			fromWebServiceValues(dbValues);
			doReplace(err);
		}
	}

	@Override
	public IHRDateTime getPickupDatetime() {
		// Rebuilds the datetime from the two stored parts; after emptyValues both parts are zero,
		// so the result is a zero datetime.
		return pickup_date.addTime(pickup_time);
	}

	public void setPickupDatetime(HRDateTime pickupDatetime) {
		// Splits the value into the separate date and time fields stored in the table.
		this.pickup_date = pickupDatetime.getDate();
		this.pickup_time = pickupDatetime.getTime();
	}

	@Override
	public IHRDateTime getReturnDatetime() {
		return return_date.addTime(return_time);
	}

	public void setReturnDatetime(IHRDateTime returnDatetime) {
		this.return_date = returnDatetime.getDate();
		this.return_time = returnDatetime.getTime();
	}

	/**
	 * Carica dal database le riservazioni di auto aziendali all'interno del range.
	 */
	public static List<IHRCarBookingBO> listReservations(HRCarBookingFilter filter, IHRSbjIdent sbjIdent, IHRDateRange range, errorInfo err) {
		// Returns null instead of a partial list if any step reports an error.
		List<IHRCarBookingBO> bookings = new ArrayList<>();

		DbIteratorContainer cnt = new DbIteratorContainer();
		// The select lists a.* first, then each joined table in a fixed order, with
		// has_attachments last, and the row is decoded by counting columns. The filter keeps
		// reservations whose date span overlaps the range, with both ends inclusive and times
		// ignored: for a range from day 10 to day 12, a reservation from day 12 to day 14 is kept,
		// and one that returns on day 9 is dropped.
		cnt.setQryString("select" +
			" a.*," +
			"b.*, gp.*, gr.*," +
			"req.*," +
			"city.*\n" +
			", exists (select 1 from " + HRCarBookingRequestAttach.getTableNameSTATIC() + " attachment \n" +
			"  where a.req_year = attachment.req_year and a.req_number = attachment.req_number) as has_attachments" +
			" from " + HRCarBookingReservation.getTableNameSTATIC() + " a" +
			" left join " + HRCarFleet.getTableNameSTATIC() + " b on b.company_id = a.company_id and b.car_id = a.car_id" +
			" left join " + HRGarage.getTableNameSTATIC() + " gp on gp.garage_id = a.pickup_garage_id" +
			" left join " + HRGarage.getTableNameSTATIC() + " gr on gr.garage_id = a.return_garage_id" +
			" left join " + HRCarBookingRequest.getTableNameSTATIC() + " req on req.req_year = a.req_year and req.req_number = a.req_number\n" +
			"left join " + HRCity.getTableNameSTATIC() + " city on req.country_id = city.country_id and req.city_id = city.city_id" +
			" where a.sbj_company_id = ? and a.subject_id = ?" +
			" and a.return_date >= ? and a.pickup_date <= ?");

		// parametri
		DbQuery stmt = cnt.getStmtIterate();
		// The placeholders are filled in the order they appear: company, subject, range start,
		// range end.
		stmt.setParameter(sbjIdent.getCompanyId(), 0)
			.setParameter(sbjIdent.getSubjectId(), 1)
			.setParameter(range.getStartDate(), 2)
			.setParameter(range.getEndDate(), 3);

		// The statement must be open before iterateOnNew can step through its rows.
		stmt.open(err);

		HRCarBookingReservation res = new HRCarBookingReservation();
		// Each pass yields the object for the next row, filled from its own 16 leading columns,
		// and the loop ends when no row is left or err reports a problem.
		while ((res = (HRCarBookingReservation) res.iterateOnNew(cnt, err)) != null && err.isAllOk()) {

			// Joined blocks follow one another from index 16. The first column of each block acts
			// as a presence test: when a left join found no match that column is empty and the
			// related object stays null. For example, the car occupies index 16 onward, and the
			// pickup garage starts at 16 plus the fleet column count.
			final int fieldCount = getFieldCount();
			int startIdx = fieldCount;
			String val = stmt.getValue(startIdx, "");
			if (!StringUtilities.isEmpty(val)) {
				HRCarFleet car = new HRCarFleet();
				car.emptyValues();
				car.getDbValues(stmt, startIdx);
				res.car = car;
			}

			startIdx += HRCarFleet.getFieldCountSTATIC();
			val = stmt.getValue(startIdx, "");
			if (!StringUtilities.isEmpty(val)) {
				HRGarage pickupGarage = new HRGarage();
				pickupGarage.emptyValues();
				pickupGarage.getDbValues(stmt, startIdx);
				res.pickupGarage = pickupGarage;
			}

			// The return garage block follows the pickup garage block and has the same width,
			// because both come from the same garage table.
			startIdx += HRGarage.getFieldCountSTATIC();
			val = stmt.getValue(startIdx, "");
			if (!StringUtilities.isEmpty(val)) {
				HRGarage returnGarage = new HRGarage();
				returnGarage.emptyValues();
				returnGarage.getDbValues(stmt, startIdx);
				res.returnGarage = returnGarage;
			}

			startIdx += HRGarage.getFieldCountSTATIC();
			val = stmt.getValue(startIdx, "");
			if (!StringUtilities.isEmpty(val)) {
				HRCarBookingRequest bookingRequest = new HRCarBookingRequest();
				bookingRequest.emptyValues();
				bookingRequest.getDbValues(stmt, startIdx);
				res.bookingRequest = bookingRequest;
			}

			startIdx += HRCarBookingRequest.getFieldCountSTATIC();
			val = stmt.getValue(startIdx, "");
			if (!StringUtilities.isEmpty(val)) {
				HRCity city = new HRCity();
				city.emptyValues();
				city.getDbValues(stmt, startIdx);
				res.city = city;
			}

			startIdx += HRCity.getFieldCountSTATIC();
			// has_attachments is the single column after the city block and is read as a boolean,
			// keeping its current value as the default.
			res.has_attachments = stmt.getValue(startIdx, res.has_attachments);

			// se c'è la foto la recupera
			if (res.car != null && res.car.getPhotoDmsId() != 0)
				res.car.getCarPhoto();

			// Each fully decoded row is wrapped by the factory; the list holds these wrappers, not
			// the raw reservations.
			bookings.add(HCFFactory.factoryCarBookingBO(res));
		}

		// A mid-loop error discards the rows already collected.
		return !err.isAllOk() ? null : bookings;
	}

	@Override
	public String getCarName() {
		// An empty string, not null, when no car was joined or set.
		return car != null ? car.getCarName() : "";
	}

	@Override
	public String getCarLicensePlate() {
		return car != null ? car.getLicensePlate() : "";
	}

	@Override
	public String getPassengerNameList() {
		// Reads the field directly and does not call getBookingRequest, so no lazy load happens
		// here; without a loaded request the list is empty.
		return bookingRequest != null ? bookingRequest.getPassengerNameList() : "";
	}

	@Override
	public boolean hasPassengers() {
		return bookingRequest != null && bookingRequest.hasPassengers();
	}

	@Override
	public boolean hasAttachments() {
		return has_attachments;
	}

	@Override
	public boolean hasHistoryDateTime() {
		// False when pickup date and time combine to a zero datetime, as they do right after
		// emptyValues.
		return !(getPickupDatetime() == null || getPickupDatetime().isZero());
	}

	@Override
	public IHRDateTime getHistoryDateTime() {
		// Without a pickup datetime, the maximum datetime from HRvalues is returned in place of a
		// real value.
		return hasHistoryDateTime() ? getPickupDatetime() : HRvalues.DateTime.getMaxDateTime();
	}

	@Override
	public boolean hasTimelineDateTimeReference() {
		return hasHistoryDateTime();
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference() {
		return getHistoryDateTime();
	}

	@Override
	public String getHistoryEventDescription(Context context) {
		return car != null ? car.getCarName() : "";
	}

	@Override
	public String getHistoryTitle(Context context) {
		// Quantity 1 selects the singular form of the plural resource.
		return context.getResources().getQuantityString(R.plurals.car_reservation, 1);
	}

	@Override
	public void setCarName(String carName) {
		// Creates a bare fleet object when none exists, so the name can be set without a database
		// load; getCar is non-null afterwards.
		if (car == null)
			car = new HRCarFleet();

		car.setCarName(carName);
	}

	@Override
	public void setCarLicensePlate(String carLicensePlate) {
		if (car == null)
			car = new HRCarFleet();

		car.setLicensePlate(carLicensePlate);
	}

	@Override
	public IHRRequest.RequestStatus getReqStatus() {
		// Always reports Approved, whatever the linked booking request holds.
		return IHRRequest.RequestStatus.Approved;
	}

	@Override
	public IHRSbjIdent getSbjIdent() {
		// A new ident object is built on every call from the subject key fields.
		return new HRSbjIdent(sbj_company_id, subject_id);
	}

	@Override
	public IHRCarfleetIdent getHRCarIdent() {
		return new HRCarFleetIdent(company_id, car_id);
	}

	@Override
	public IHRInterval getDurationDelay() {
		return HRInterval.zero();
	}

	@Override
	public IZDms getCarPhotoDms() {
		// Null when no car is attached.
		return car != null ? car.getCarPhotoDms() : null;
	}
}
