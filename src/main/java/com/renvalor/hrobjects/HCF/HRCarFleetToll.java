/*
 * Holds one toll payment for a fleet car, stored in the car_fleet_tolls table under the key
 * company_id, car_id and row_nr, exchanged with a web service as JSON and shown as a car history
 * and timeline event. The bind methods fill statement parameters in the same order as the SQL
 * strings, and getDbValues reads columns in the order of the select list. So any column change
 * must be made in the SQL strings, the binds and getDbValues together. In JSON the row number goes
 * up as local_prog and comes down as prog, and a single payment id key is mapped to one of three
 * local id columns by payment type. Local drafts get negative row numbers, and during sync
 * activity 2 the car idents of downloaded rows are collected and then synchronized.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRPaymentDetectionTypeHCF;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;

import java.util.Arrays;

import org.json.JSONException;

public class HRCarFleetToll extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent
{
	/**
	 * First segment of the id built by getServiceQueueId.
	 */
	public final static String QUEUE_OBJECT_TAG = "HCF-CAR_TOLL";
	
	/**
	 * Returned by getJSONArrayTag as the array key for these rows.
	 */
	public final static String JSON_ARRAY = "cars_tollpayments";

	//	Web Service JSON
	public final static String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
	/**
	 * Read only by setServerPrimaryKeyFromWebServiceErrorItem; uploads send the row number under
	 * JSON_row_nr_UPLOAD_LOCAL instead.
	 */
	public final static String JSON_row_nr_UPLOAD_SERVER = "server_prog";
	/**
	 * Key that fromWebServiceValues reads the row number from on download.
	 */
	public final static String JSON_row_nr_DOWNLOAD = "prog";
	public final static String JSON_company_id = "car_comp_id";
	public final static String JSON_car_id = "car_id";
	public final static String JSON_event_datetime = "event_datetime";
	public final static String JSON_currency_id = "currency_id";
	public final static String JSON_amount = "amount";
	public final static String JSON_route_description = "way_desc";
	public final static String JSON_payment_type_id = "payment_type_id";
	public final static String JSON_payment_detection_id = "support_type_id";
	/**
	 * One JSON field carries the id of whichever payment means the payment type selects, so the
	 * three local id fields share it.
	 */
	public final static String JSON__payment_id = "credit_card_id";

	/**
	 * With car_id and row_nr, the composite key bound by every by-key statement and compared in
	 * equals.
	 */
	protected String company_id;                        // company_id [PK]
	protected String car_id;                            // car_id [PK]
	protected int row_nr;                               // row_nr [PK]
	/**
	 * Date and time are kept as two columns and joined only by getEventDatetime.
	 */
	protected IHRDate event_date;
	protected IHRTime event_time;
	protected String currency_id;
	protected double amount;
	protected String route_description;
	protected HRPaymentDetectionTypeHCF payment_detection_id;
	protected HRPaymentTypeHCF payment_type_id;
	/**
	 * Among these three ids, JSON exchange fills or sends only the one matching payment_type_id.
	 */
	protected String creditcard_id;
	protected String telepass_id;
	protected String viacard_id;
    /**
     * Car name and plate are kept in memory for display only; they are not in any SQL string or
     * JSON mapping.
     */
    protected String car_name;
    protected String car_license_plate;

    /**
     * In-memory flags set through the interface setters; they are not persisted.
     */
    protected boolean hasError;
    protected boolean hasWarning;

    /**
     * Sets only the display strings; the other defaults come from emptyValues.
     */
    public HRCarFleetToll()
    { 
    	car_name = "";
    	car_license_plate = "";
    	sync_helper = null;
    }
    
    public String getTableName() { return(getTableNameSTATIC());}
    public String getSelectString() { return(getSelectStringSTATIC()); }

	public String getCompanyId() { return(company_id); }
	public void setCompanyId(String value) { company_id = value; }
	public String getCarId() { return(car_id); }
	public void setCarId(String value) { car_id = value; }
	public int getRowNr() { return(row_nr); }
	public void setRowNr(int value) { row_nr = value; }
	public IHRDate getEventDate() { return(event_date); }
	public void setEventDate(IHRDate value) { event_date = value; }
    /**
     * Returns null without a date and uses midnight when the time is missing, so a date with null
     * time still gives a full datetime.
     */
    public IHRDateTime getEventDatetime() { return ((event_date != null) ? (event_time != null ? event_date.addTime(event_time) : event_date.addTime(HRTime.midnight())) : null); }
	/**
	 * The argument must not be null, and both parts are overwritten from it.
	 */
	public void setEventDatetime(IHRDateTime eventDatetime) { event_date = eventDatetime.getDate(); event_time = eventDatetime.getTime(); }
	public IHRTime getEventTime() { return(event_time); }
	public void setEventTime(IHRTime value) { event_time = value; }
	public String getCurrencyId() { return(currency_id); }
	public void setCurrencyId(String value) { currency_id = value; }
	public double getAmount() { return(amount); }
	public void setAmount(double value) { amount = value; }
	public String getRouteDescription() { return(route_description); }
	public void setRouteDescription(String value) { route_description = value; }
	public HRPaymentDetectionTypeHCF getPaymentDetectionId() { return(payment_detection_id); }
	public void setPaymentDetectionId(HRPaymentDetectionTypeHCF value) { payment_detection_id = value; }
	public HRPaymentTypeHCF getPaymentTypeId() { return(payment_type_id); }
	public void setPaymentTypeId(HRPaymentTypeHCF value) { payment_type_id = value; }
	public String getCreditcardId() { return(creditcard_id); }
	public void setCreditcardId(String value) { creditcard_id = value; }
	public String getTelepassId() { return(telepass_id); }
	public void setTelepassId(String value) { telepass_id = value; }
	public String getViacardId() { return(viacard_id); }
	public void setViacardId(String value) { viacard_id = value; }

	/**
	 * Positions 1 to 16 follow the column list of the insert and replace strings. Both payment
	 * enums are bound by their HR code, so they must not be null here or getHRcode throws.
	 */
	protected boolean bindAllColumns(DbStatement ps, errorInfo error)		
	{
		ps.bind(company_id, 1, error);
		ps.bind(car_id, 2, error);
		ps.bind(row_nr, 3, error);
		ps.bind(event_date, 4, error);
		ps.bind(event_time, 5, error);
		ps.bind(currency_id, 6, error);
		ps.bind(amount, 7, error);
		ps.bind(route_description, 8, error);
		ps.bind(payment_detection_id.getHRcode(), 9, error);
		ps.bind(payment_type_id.getHRcode(), 10, error);
		ps.bind(creditcard_id, 11, error);
		ps.bind(telepass_id, 12, error);
		ps.bind(viacard_id, 13, error);
		ps.bind(sync_stamp, 14, error);
		ps.bind(local_modified, 15, error);
		ps.bind(server_crc, 16, error);
		return(true);
	};

	/**
	 * Binds the three key columns for the existence and delete statements, whose WHERE clauses
	 * take them in this order.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement ps, errorInfo error)	
	{
		ps.bind(company_id, 1, error);
		ps.bind(car_id, 2, error);
		ps.bind(row_nr, 3, error);
		return(true);
	};
	
	
	/**
	 * Binds the 13 SET columns first, then the key as parameters 14 to 16 for the WHERE clause of
	 * getUpdateString.
	 */
	protected boolean bindForFullUpdate(DbStatement ps, errorInfo error)
	{
		ps.bind(event_date, 1, error);
		ps.bind(event_time, 2, error);
		ps.bind(currency_id, 3, error);
		ps.bind(amount, 4, error);
		ps.bind(route_description, 5, error);
		ps.bind(payment_detection_id.getHRcode(), 6, error);
		ps.bind(payment_type_id.getHRcode(), 7, error);
		ps.bind(creditcard_id, 8, error);
		ps.bind(telepass_id, 9, error);
		ps.bind(viacard_id, 10, error);
		ps.bind(sync_stamp, 11, error);
		ps.bind(local_modified, 12, error);
		ps.bind(server_crc, 13, error);
		ps.bind(company_id, 14, error);
		ps.bind(car_id, 15, error);
		ps.bind(row_nr, 16, error);
		return(true);
	}
	
	/**
	 * Query parameters count from 0, unlike the statement binds above, which count from 1.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo error)
	{
		q.setParameter(company_id, 0);
		q.setParameter(car_id, 1);
		q.setParameter(row_nr, 2);
		return(true);
	}
	
	/**
	 * Only company and car are bound, so the full iterator returns every toll row of one car.
	 */
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo error)
	{
		q.setParameter(company_id, 0);
		q.setParameter(car_id, 1);
		return(true);
	};
	
	/**
	 * Reads columns in the order of the select list, with n stepping through them. The second
	 * argument passes the field's current value, and its type picks the typed getter. The key,
	 * currency and payment id strings are trimmed; route_description is kept as read. Both enums
	 * are rebuilt from their stored HR code.
	 */
	protected void getDbValues(DbBaseQuery q)
	{
		int n = 0;
		company_id = q.getValue(n++, company_id).trim();
		car_id = q.getValue(n++, car_id).trim();
		row_nr = q.getValue(n++, row_nr);
		event_date = q.getValue(n++, event_date);
		event_time = q.getValue(n++, event_time);
		currency_id = q.getValue(n++, currency_id).trim();
		amount = q.getValue(n++, amount);
		route_description = q.getValue(n++, route_description);
		payment_detection_id = HRPaymentDetectionTypeHCF.fromHRcode(q.getValue(n++, HRPaymentDetectionTypeHCF.getHRcodeTYPE()));
		payment_type_id = HRPaymentTypeHCF.fromHRcode(q.getValue(n++, HRPaymentTypeHCF.getHRcodeTYPE()));
		creditcard_id = q.getValue(n++, creditcard_id).trim();
		telepass_id = q.getValue(n++, telepass_id).trim();
		viacard_id = q.getValue(n++, viacard_id).trim();
		sync_stamp = q.getValue(n++, sync_stamp);
		local_modified = q.getValue(n++, local_modified);		
		server_crc = q.getValue(n++, server_crc);		
	}

	/**
	 * Gives the base class a blank instance of this type to fill.
	 */
	public DbDao factoryNew() { return(new HRCarFleetToll()); }

	/**
	 * Resets only the non-key values, to a zero date and time, ByHand detection and Cash payment.
	 */
	public void emptyValues()
	{
		super.emptyValues();
		event_date = HRDate.zero();
		event_time = HRTime.zero();
		currency_id = "";
		amount = 0.0;
		route_description = "";
		payment_detection_id = HRPaymentDetectionTypeHCF.ByHand;
		payment_type_id = HRPaymentTypeHCF.Cash;
		creditcard_id = "";
		telepass_id = "";
		viacard_id = "";
	}

	/**
	 * Copies the non-key values; the key, sync columns and car display fields stay as they are.
	 * Date and time are cloned, and the source's date and time must not be null.
	 */
	public void cloneValues(DbBidirectionalDao copyFrom)
	{
		HRCarFleetToll copyFromMine = (HRCarFleetToll) copyFrom;
		event_date = copyFromMine.event_date.clone();
		event_time = copyFromMine.event_time.clone();
		currency_id = copyFromMine.currency_id;
		amount = copyFromMine.amount;
		route_description = copyFromMine.route_description;
		payment_detection_id = copyFromMine.payment_detection_id;
		payment_type_id = copyFromMine.payment_type_id;
		creditcard_id = copyFromMine.creditcard_id;
		telepass_id = copyFromMine.telepass_id;
		viacard_id = copyFromMine.viacard_id;
	}

	public static final String getSelectStringSTATIC()
	{ 
		return("select company_id, car_id, row_nr, event_date, event_time, currency_id, amount, route_description, payment_detection_id, payment_type_id, creditcard_id, telepass_id, viacard_id, sync_stamp, local_modified, server_crc from car_fleet_tolls "); 
	}
	public static final String getTableNameSTATIC() { return("car_fleet_tolls"); };

	/**
	 * Existence check on the full key; its parameters come from bindStatementByPrimaryKey.
	 */
	protected String getExistenceQueryString() { return("select exists(select 1 from car_fleet_tolls where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)"); }
	protected String getSelectByPrimaryKeyString() { return("select company_id, car_id, row_nr, event_date, event_time, currency_id, amount, route_description, payment_detection_id, payment_type_id, creditcard_id, telepass_id, viacard_id, sync_stamp, local_modified, server_crc from car_fleet_tolls where company_id = ? AND  car_id = ? AND  row_nr = ? "); }
	protected String getFullIteratorString() { return("select company_id, car_id, row_nr, event_date, event_time, currency_id, amount, route_description, payment_detection_id, payment_type_id, creditcard_id, telepass_id, viacard_id, sync_stamp, local_modified, server_crc from car_fleet_tolls WHERE company_id = ? AND  car_id = ? "); }
	protected String getInsertString() { return("insert into car_fleet_tolls(company_id, car_id, row_nr, event_date, event_time, currency_id, amount, route_description, payment_detection_id, payment_type_id, creditcard_id, telepass_id, viacard_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }
	protected String getDeleteString() { return("delete from car_fleet_tolls where company_id = ? AND  car_id = ? AND  row_nr = ? "); }
	/**
	 * Same column order as getInsertString, so bindAllColumns serves both statements.
	 */
	protected String getReplaceString() { return("replace into car_fleet_tolls(company_id, car_id, row_nr, event_date, event_time, currency_id, amount, route_description, payment_detection_id, payment_type_id, creditcard_id, telepass_id, viacard_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }
	protected String getUpdateString() { return("update car_fleet_tolls set event_date = ?,  event_time = ?,  currency_id = ?,  amount = ?,  route_description = ?,  payment_detection_id = ?,  payment_type_id = ?,  creditcard_id = ?,  telepass_id = ?,  viacard_id = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ");}

	/**
	 * Date and time go out merged into one datetime field. The payment id is picked by payment
	 * type: for Telepass with telepass_id "T1", credit_card_id is sent as "T1". Cash, and any type
	 * not listed, sends an empty string.
	 */
	public void toWebServiceValues(JSONObjectExt row) throws JSONException
	{
		super.toWebServiceValues(row);
		row.put(JSON_company_id, company_id);
		row.put(JSON_car_id, car_id);
		row.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
		row.putHRDateTime(JSON_event_datetime, getEventDatetime());
		row.put(JSON_currency_id, currency_id);
		row.put(JSON_amount, amount);
		row.put(JSON_route_description, route_description);
		row.put(JSON_payment_detection_id, payment_detection_id.getHRcode());
		row.put(JSON_payment_type_id, payment_type_id.getHRcode());
		
		String myid = "";
		switch (payment_type_id)
		{
		case Viacard: 
			myid = viacard_id;
			break;
		case Telepass: 
			myid = telepass_id;
			break;
		case CreditCard: 
			myid = creditcard_id;
			break;
		}
		
		row.put(JSON__payment_id, myid);
	}
	/**
	 * The datetime field is parsed twice, once for the date and once for the time. All three
	 * payment ids are cleared first, so only the one matching the type gets a value and Cash
	 * leaves all three empty. A missing key makes the JSON getters throw JSONException.
	 */
	public void fromWebServiceValues(JSONObjectExt row) throws JSONException
	{
		super.fromWebServiceValues(row);
		company_id = row.getString(JSON_company_id);
		car_id = row.getString(JSON_car_id);
		row_nr = row.getInt(JSON_row_nr_DOWNLOAD);
		event_date = row.getHRDateTime(JSON_event_datetime).getDate();
		event_time = row.getHRDateTime(JSON_event_datetime).getTime();
		currency_id = row.getString(JSON_currency_id);
		amount = row.getDouble(JSON_amount);
		route_description = row.getString(JSON_route_description);
		payment_detection_id = HRPaymentDetectionTypeHCF.fromHRcode(row.getString(JSON_payment_detection_id));
		payment_type_id = HRPaymentTypeHCF.fromHRcode(row.getString(JSON_payment_type_id));
		creditcard_id = "";
		telepass_id = "";
		viacard_id = "";
		switch (payment_type_id)
		{
		case Viacard: 
			viacard_id = row.getString(JSON__payment_id); 
			break;
		case Telepass: 
			telepass_id = row.getString(JSON__payment_id); 
			break;
		case CreditCard: 
			creditcard_id = row.getString(JSON__payment_id); 
			break;
		}
	}
	/**
	 * Restores the local key of an uploaded row that the server reported as failed, using the same
	 * local_prog key the upload sent.
	 */
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt row) throws JSONException
	{
		company_id = row.getString(JSON_company_id);
		car_id = row.getString(JSON_car_id);
		row_nr = row.getInt(JSON_row_nr_UPLOAD_LOCAL);
	}
	/**
	 * Like the method above, but the row number comes from the server's own numbering.
	 */
	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt row) throws JSONException
	{
		company_id = row.getString(JSON_company_id);
		car_id = row.getString(JSON_car_id);
		row_nr = row.getInt(JSON_row_nr_UPLOAD_SERVER);
	}

	
	/**
	 * Detection is forced to ByHand only when the base draft creation succeeds.
	 */
	public boolean CreateLocalDraft(errorInfo error)
	{
		boolean done = super.CreateLocalDraft(error);
		if (done)
		{
			payment_detection_id = HRPaymentDetectionTypeHCF.ByHand;
		}
		return done;
	}
	/**
	 * Draft row numbers count down below zero per company and car. With no negative rows, coalesce
	 * gives 0 and the result is -1; with -1 and -3 already present it gives -4. If the select
	 * fails, row_nr keeps its value.
	 */
	protected void setNextLocalDraftNumber(errorInfo error)
	{
		final String tableName = getTableNameSTATIC();
		
		DbSelect q = DbContext.get().createSelect();
		q.setSqlString("select coalesce(min(row_nr),0)-1 as nr from " + tableName + " where company_id = ? and car_id = ? and row_nr < 0"); 
		q.setParameter(company_id, 0);
		q.setParameter(car_id, 1);
		if (q.select(error))
		{
			if (error.isAllOk())
				row_nr = q.getValue(0, row_nr);
		}
		q.close(error);
	}

	public String getJSONArrayTag() { return JSON_ARRAY; }
	public HRCarFleetIdent getCarIdent() { return new HRCarFleetIdent(company_id, car_id); }

	/**
	 * Stays null until initialize runs with sync activity 2; the record and synchronize steps use
	 * it only for that activity, so initialize must come first.
	 */
	private HRCarFleetIdentSyncHelper sync_helper;
	
	// creates the car ident sync helper when items coming from web service are processed (sync activity 2 only)
	protected void processDataFromWebServiceResponse_initialize(short currentSyncActivity, DbSyncContext context, errorInfo error)
	{
		super.processDataFromWebServiceResponse_initialize(currentSyncActivity, context, error);
		if(currentSyncActivity==2)
			sync_helper = new HRCarFleetIdentSyncHelper(context, getTableName());
	}
	// adds the car ident of each item coming from web service to the sync helper
	protected void processDataFromWebServiceResponse_record(JSONObjectExt jo, short currentSyncActivity, DbSyncContext context, errorInfo error) throws JSONException
	{
		super.processDataFromWebServiceResponse_record(jo, currentSyncActivity, context, error);
		if(currentSyncActivity==2)
			sync_helper.AddCarIdent(getCarIdent());
	}
	// synchronizes the collected car idents at the end of the download
	protected  void processDataFromWebServiceResponse_synchronize(short currentSyncActivity, DbSyncContext context, errorInfo error)
	{
		super.processDataFromWebServiceResponse_synchronize(currentSyncActivity, context, error);
		if(currentSyncActivity==2)
			sync_helper.Sync();
	}

	@Override
	public IHRCarfleetIdent getHRCarIdent() {
		return new HRCarFleetIdent(company_id,car_id);
	}
	@Override
	public int getHistoryDetection() {
		// Tolls carry no detection type or geo point, so these return fixed empty answers.
		return 0;
	}
	@Override
	public IGeoPoint getHistoryGeoPoint() {
		return null;
	}
	@Override
	public boolean hasHistoryDetection() {
		return false;
	}
	@Override
	public boolean hasHistoryGeoPoint() {
		return false;
	}

	@Override
	public String getHistoryTitle(Context context) {
        // Singular form of the car toll plural resource.
        return context.getResources().getQuantityString(R.plurals.car_toll, 1);
	}

	@Override
	public String getHistoryEventDescription(Context context) {
		// The route text is used as the event description, and it may be empty.
		return this.route_description;
	}

	@Override
	public IHRDateTime getHistoryDateTime() {
		// Falls back to the maximum datetime when the event has no usable datetime.
		return (hasHistoryDateTime() ? getEventDatetime() : HRvalues.DateTime.getMaxDateTime());
	}

	@Override
	public boolean hasHistoryDateTime() {
		// A zero date from emptyValues counts as having no datetime, the same as a null date.
		return getEventDatetime() != null && !getEventDatetime().isZero();
	}

	@Override
	public int getEventType() {
		return 7;
	}
	@Override
	public void disableContextActions() {
		
	}

	@Override
	public boolean hasDisabledContextActions() {
		return false;
	}
	@Override
	public String getCarName()
	{
		return car_name;
	}
	@Override
	public void setCarName(String value) { car_name = value; }
	@Override
	public String getCarLicensePlate()
	{
		return car_license_plate;
	}
	@Override
	public void setCarLicensePlate(String value) { car_license_plate = value; }

    @Override
    public void setHasError(boolean value)
    {
        hasError = value;
    }

    @Override
    public void setHasWarning(boolean value) {
        hasWarning = value;
    }

    @Override
    public boolean hasError() {
        return hasError;
    }

    @Override
    public boolean hasWarning() {
        return hasWarning;
    }

    @Override
    public boolean canChange()
    {
        // Whether the event can be changed is decided by the base class's canUpdate.
        return canUpdate();
    }
	@Override
	public String getServiceDescription() {
		// No service description is kept; the setter below ignores its value.
		return null;
	}
	@Override
	public String getServiceQueueId() {
		// Joins the tag and key with "/", for example HCF-CAR_TOLL/C1/K9/-2 for a draft row.
		return StringUtilities.join("/", Arrays.asList( new String[]{QUEUE_OBJECT_TAG, company_id, car_id, Integer.toString(row_nr)}));
	}
	@Override
	public void setServiceDescription(String serviceDescription) {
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
	public String getFilterTarget() {
		// No filter target for toll events.
		return null;
	}
	@Override
	public boolean isSameContent(ITimelineItem other) {
		// Any timeline item counts as the same content.
		return true;
	}
    @Override
    public boolean equals(Object other) {

        // Equality uses only the composite key. company_id and car_id of this object must not be
        // null.
        if (!(other instanceof HRCarFleetToll)) return false;

        if(this.company_id.equals(((HRCarFleetToll)other).company_id) && this.car_id.equals(((HRCarFleetToll)other).car_id) && this.row_nr == ((HRCarFleetToll)other).row_nr)
            return true;

        return false;
    }
}
