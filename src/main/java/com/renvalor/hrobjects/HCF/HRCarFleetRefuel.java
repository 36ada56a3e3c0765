/*
 * Maps one car fleet refuel record, keyed by company id, car id and row number, between the
 * car_fleet_refuels table, the web service JSON and the app's history and timeline views. Writes
 * bind fields to positional SQL parameters in the exact column order of the generated statements,
 * and reads take the same order back out of query rows. Sync runs through the inherited
 * processDataFromWebServiceResponse phases: phase 2 collects the car idents of incoming records
 * into a helper and syncs them at the end, and query responses also feed their telemetry arrays to
 * HRCarFleetTelemetry. Display reads join lookup tables for descriptions, and list reads pass one
 * shared cursor from each returned object to the next. Rows created locally get negative row
 * numbers, so they stay apart from the server's own numbering until upload.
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
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.R;

import java.util.Arrays;

import org.json.JSONException;

//==============================================================================================
public class HRCarFleetRefuel extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent
{
    /**
     * Unit given to every record reset by emptyValues; downloaded and stored records keep whatever
     * unit they carry.
     */
    private static final String             DEFAULT_MEASUREMENT_UNIT = "L";

    /**
     * First segment of the queue id built in getServiceQueueId, ahead of the three key parts.
     */
    public final static String              QUEUE_OBJECT_TAG         = "HCF-CAR_REFUEL";

    /**
     * getJSONArrayTag returns the same literal instead of this constant, so the two must be
     * changed together.
     */
    public final static String              JSON_ARRAY               = "cars_refuels";

    public final static String              JSON_company_id          = "car_comp_id";
    public final static String              JSON_car_id              = "car_id";

    /**
     * The row number travels under a different key per direction: "prog" when downloading,
     * "local_prog" when uploading, and error items may name either the local or the server number.
     */
    public final static String              JSON_row_nr_DOWNLOAD     = "prog";
    public final static String              JSON_row_nr_UPLOAD_LOCAL = "local_prog";
    public final static String              JSON_row_nr_UPLOAD_SERVER= "server_prog";

    public final static String              JSON_refuel_date         = "refuel_date";
    public final static String              JSON_user_id             = "user_id";
    public final static String              JSON_fuel_type_id        = "fuel_type_id";
    public final static String              JSON_measurement_unit    = "measure_id";
    public final static String              JSON_refuel_quantity     = "quantity";
    public final static String              JSON_payment_type_id     = "payment_type_id";
    /**
     * One JSON key carries either the credit card id or the fuel card id, chosen by
     * payment_type_id in both fromWebServiceValues and toWebServiceValues.
     */
    public final static String              JSON__payment_id         = "credit_card_id";
    public final static String              JSON_fuelcard_maker_id   = "fuelcard_maker_id";
    public final static String              JSON_currency_id         = "currency_id";
    public final static String              JSON_refuel_amount       = "amount";
    public final static String              JSON_detected_km         = "detected_km";

    //------------------------------------------------------
    protected String                        company_id;
    /**
     * With company_id and row_nr, forms the primary key used by every where clause, by equals and
     * by the queue id.
     */
    protected String                        car_id;
    /**
     * Negative values mark local drafts numbered by setNextLocalDraftNumber; downloaded rows take
     * the number the server sends.
     */
    protected int                           row_nr;
    /**
     * A zero date, as set by emptyValues, counts as no date in hasHistoryDateTime.
     */
    protected IHRDate                       refuel_date;
    protected int                           user_id;

    // ----------------------------------------
    protected String                        fuel_type_id;
    protected String                        measurement_unit;
    protected double                        refuel_quantity;
    /**
     * Stored as its HR code; it decides which of the card fields below is filled from and sent to
     * JSON.
     */
    protected com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF payment_type_id;
    /**
     * Meaningful only for CreditCard payments; fromWebServiceValues leaves it empty otherwise.
     */
    protected String                        creditcard_id;
    protected int                           fuelcard_maker_id;
    /**
     * Meaningful only for FuelCard payments, together with fuelcard_maker_id; the pair is also the
     * join key to the fuel card table.
     */
    protected String                        fuelcard_id;
    protected String                        currency_id;
    protected double                        refuel_amount;
    /**
     * Zero or less means no odometer reading, per hasHistoryDetection.
     */
    protected int                           detected_km;

    // ----------------------------------------
    protected String                        sbj_surname = "";
    /**
     * Subject name fields are filled only by the display reads, from the joined subject table.
     */
    protected String                        sbj_name = "";

    /**
     * Car name and plate are not read by any query in this class; only the setters fill them.
     */
    protected String                        car_name = "";
    protected String                        car_license_plate = "";

    /**
     * Error and warning flags are held only in memory and set from outside through their setters.
     */
    protected boolean 	hasError;
    protected boolean 	hasWarning;

    /**
     * Descriptions come from the left joins in getQueryText and stay empty until iterateForShow or
     * lookupForShow fills them.
     */
    protected String                        fuel_type_desc = "";
    protected String                        currency_desc = "";
    protected String                        fuelcard_desc = "";
    protected String                        fuelcard_maker_desc = "";

    /**
     * Open display cursor; null means no list read is in progress, and a non-null one is handed on
     * to each object iterateForShow returns.
     */
    private DbIteratorContainer 		    work_iterator = null;
    /**
     * Created in phase 2 initialize and used by the record and synchronize steps of the same
     * phase, so those steps depend on initialize having run first.
     */
    private HRCarFleetIdentSyncHelper _sync_helper = null;

    // ----------------------------------------
    public HRCarFleetRefuel()
    {

    }

    //-------------------------------------------
    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        // Base column list without a where clause, in the order getDbValues reads.
        return getSelectStringSTATIC();
    }

    //-------------------------------------------
    public String getCompanyId()
    {
        return company_id;
    }

    public void setCompanyId(String company_id)
    {
        this.company_id = company_id;
    }

    public String getCarId()
    {
        return car_id;
    }

    public void setCarId(String car_id)
    {
        this.car_id = car_id;
    }

    //-------------------------------------------
    public int getRowNr()
    {
        return row_nr;
    }

    public void setRowNr(int row_nr)
    {
        this.row_nr = row_nr;
    }

    //-------------------------------------------
    public IHRDate getRefuelDate()
    {
        return refuel_date;
    }

    public void setRefuelDate(IHRDate value)
    {
        refuel_date = value;
    }

    public int getUserId()
    {
        return user_id;
    }

    public void setUserId(int user_id)
    {
        this.user_id = user_id;
    }

    public String getFuelTypeId()
    {
        return fuel_type_id;
    }

    public void setFuelTypeId(String fuel_type_id)
    {
        this.fuel_type_id = fuel_type_id;
    }

    public String getMeasurementUnit()
    {
        return measurement_unit;
    }

    public void setMeasurementUnit(String measurement_unit)
    {
        this.measurement_unit = measurement_unit;
    }

    public double getRefuelQuantity()
    {
        return refuel_quantity;
    }

    public void setRefuelQuantity(double refuel_quantity)
    {
        this.refuel_quantity = refuel_quantity;
    }

    public HRPaymentTypeHCF getPaymentTypeId()
    {
        return payment_type_id;
    }

    public void setPaymentTypeId(HRPaymentTypeHCF payment_type_id)
    {
        this.payment_type_id = payment_type_id;
    }

    public String getCreditcardId()
    {
        return creditcard_id;
    }

    public void setCreditcardId(String creditcard_id)
    {
        this.creditcard_id = creditcard_id;
    }

    public int getFuelcardMakerId()
    {
        return fuelcard_maker_id;
    }

    public void setFuelcardMakerId(int fuelcard_maker_id)
    {
        this.fuelcard_maker_id = fuelcard_maker_id;
    }

    public String getFuelcardId()
    {
        return fuelcard_id;
    }

    public void setFuelcardId(String fuelcard_id)
    {
        this.fuelcard_id = fuelcard_id;
    }

    public String getCurrencyId()
    {
        return currency_id;
    }

    public void setCurrencyId(String currency_id)
    {
        this.currency_id = currency_id;
    }

    public double getRefuelAmount()
    {
        return refuel_amount;
    }

    public void setRefuelAmount(double refuel_amount)
    {
        this.refuel_amount = refuel_amount;
    }

    public int getDetectedKm()
    {
        return detected_km;
    }

    public void setDetectedKm(int detected_km)
    {
        this.detected_km = detected_km;
    }

    //-------------------------------------------
    public String getSbjSurname() { return sbj_surname; }

    public String getSbjName() { return sbj_name; }

    public String getFuelTypeDesc() { return fuel_type_desc; }
    public String getCurrencyDesc() { return currency_desc; }
    public String getFuelcardDesc() { return fuelcard_desc; }
    public String getFuelcardMakerDesc() { return fuelcard_maker_desc; }

    //-------------------------------------------
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error_status)
    {
        // Positions 1 to 18 follow the column list of getInsertString and getReplaceString; the
        // payment type is bound as its HR code, so payment_type_id must be set (emptyValues gives
        // Cash) or getHRcode throws. Returns true regardless, so bind problems show only in
        // error_status.
        statement
                .bind(company_id, 1, error_status)
                .bind(car_id, 2, error_status)
                .bind(row_nr, 3, error_status)
                .bind(refuel_date, 4, error_status)
                .bind(user_id, 5, error_status)
                .bind(fuel_type_id, 6, error_status)
                .bind(measurement_unit, 7, error_status)
                .bind(refuel_quantity, 8, error_status)
                .bind(payment_type_id.getHRcode(), 9, error_status)
                .bind(creditcard_id, 10, error_status)
                .bind(fuelcard_maker_id, 11, error_status)
                .bind(fuelcard_id, 12, error_status)
                .bind(currency_id, 13, error_status)
                .bind(refuel_amount, 14, error_status)
                .bind(detected_km, 15, error_status)
                .bind(sync_stamp, 16, error_status)
                .bind(local_modified, 17, error_status)
                .bind(server_crc, 18, error_status);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error_status)
    {
        // Positions 1 to 3 match the three placeholders of the delete, existence and select-by-key
        // strings.
        statement
                .bind(company_id, 1, error_status)
                .bind(car_id, 2, error_status)
                .bind(row_nr, 3, error_status);

        return (true);
    }

    //-------------------------------------------
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error_status)
    {
        // The 15 set columns come first and the key last, because getUpdateString lists set-clause
        // placeholders before its where clause; reordering either side writes values into the
        // wrong columns.
        statement
                .bind(refuel_date, 1, error_status)
                .bind(user_id, 2, error_status)
                .bind(fuel_type_id, 3, error_status)
                .bind(measurement_unit, 4, error_status)
                .bind(refuel_quantity, 5, error_status)
                .bind(payment_type_id.getHRcode(), 6, error_status)
                .bind(creditcard_id, 7, error_status)
                .bind(fuelcard_maker_id, 8, error_status)
                .bind(fuelcard_id, 9, error_status)
                .bind(currency_id, 10, error_status)
                .bind(refuel_amount, 11, error_status)
                .bind(detected_km, 12, error_status)
                .bind(sync_stamp, 13, error_status)
                .bind(local_modified, 14, error_status)
                .bind(server_crc, 15, error_status)
                .bind(company_id, 16, error_status)
                .bind(car_id, 17, error_status)
                .bind(row_nr, 18, error_status);

        return (true);
    }

    //-------------------------------------------
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_status)
    {
        // Query parameters are zero-based, unlike the one-based statement binds above.
        query.setParameter(company_id,0);
        query.setParameter(car_id,1);
        query.setParameter(row_nr,2);
        return (true);
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_status)
    {
        // Binds only the two placeholders of getFullIteratorString, so the iterator covers every
        // refuel of one car.
        query.setParameter(company_id,0);
        query.setParameter(car_id,1);

        return (true);
    }

    //-------------------------------------------
    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Reads columns positionally in getSelectStringSTATIC order, 18 in all, matching
        // getFieldCount; each current field value is passed to pick the typed getValue overload,
        // and string columns are trimmed so padded values compare equal to JSON values.
        int col = 0;
        company_id = query.getValue(col++, company_id).trim();
        car_id = query.getValue(col++, car_id).trim();
        row_nr = query.getValue(col++, row_nr);

        refuel_date = query.getValue(col++, refuel_date);
        user_id = query.getValue(col++, user_id);

        fuel_type_id = query.getValue(col++, fuel_type_id).trim();
        measurement_unit = query.getValue(col++, measurement_unit).trim();
        refuel_quantity = query.getValue(col++, refuel_quantity);
        // The code is read using the type reported by getHRcodeTYPE and mapped back to the enum
        // with fromHRcode, the reverse of the getHRcode binding on write.
        payment_type_id = com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF.fromHRcode(query.getValue(col++, com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF.getHRcodeTYPE()));
        creditcard_id = query.getValue(col++, creditcard_id).trim();
        fuelcard_maker_id = query.getValue(col++, fuelcard_maker_id);
        fuelcard_id = query.getValue(col++, fuelcard_id).trim();
        currency_id = query.getValue(col++, currency_id).trim();
        refuel_amount = query.getValue(col++, refuel_amount);
        detected_km = query.getValue(col++, detected_km);

        sync_stamp = query.getValue(col++, sync_stamp);
        local_modified = query.getValue(col++, local_modified);
        server_crc = query.getValue(col++, server_crc);
    }

    @Override
    public DbDao factoryNew()
    {
        // Gives the base class a blank object of the same type to fill, as iterateOnNew does for
        // each row.
        return new HRCarFleetRefuel();
    }

    //-------------------------------------------
    @Override
    public void emptyValues()
    {
        // Resets only the data fields; company_id, car_id and row_nr are not touched here, so a
        // reset record keeps whatever key it had.
        super.emptyValues();

        refuel_date = HRDate.zero();
        user_id = 0;
        fuel_type_id = "";
        measurement_unit = DEFAULT_MEASUREMENT_UNIT;
        refuel_quantity = 0;
        // A non-null default lets bindAllColumns and bindForFullUpdate call getHRcode on a reset
        // record.
        payment_type_id = com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF.Cash;
        creditcard_id = "";
        fuelcard_maker_id = 0;
        fuelcard_id = "";
        currency_id = "";
        refuel_amount = 0;
        detected_km = 0;
    }

    //-------------------------------------------
    @Override
    public void cloneValues(DbBidirectionalDao od)
    {
        // Copies data fields only: the key, sync fields and joined descriptions of this object
        // stay as they are. The date is cloned rather than shared, so the two objects do not hold
        // the same date object.
        HRCarFleetRefuel o = (HRCarFleetRefuel)od;

        refuel_date = o.refuel_date.clone();
        user_id = o.user_id;
        fuel_type_id = o.fuel_type_id;
        measurement_unit = o.measurement_unit;
        refuel_quantity = o.refuel_quantity;
        payment_type_id = o.payment_type_id;
        creditcard_id = o.creditcard_id;
        fuelcard_maker_id = o.fuelcard_maker_id;
        fuelcard_id = o.fuelcard_id;
        currency_id = o.currency_id;
        refuel_amount = o.refuel_amount;
        detected_km = o.detected_km;
    }

    //-------------------------------------------
    @Override
    public void fromWebServiceValues(JSONObjectExt jsdata)
            throws JSONException
    {
        // Downloaded records carry their server row number under "prog", so this is where positive
        // row numbers enter.
        super.fromWebServiceValues(jsdata);

        company_id = jsdata.getString(JSON_company_id);
        car_id = jsdata.getString(JSON_car_id);
        row_nr = jsdata.getInt(JSON_row_nr_DOWNLOAD);

        refuel_date = jsdata.getHRDate(JSON_refuel_date);
        user_id = jsdata.getInt(JSON_user_id);
        fuel_type_id = jsdata.getString(JSON_fuel_type_id);
        measurement_unit = jsdata.getString(JSON_measurement_unit);
        refuel_quantity = jsdata.getDouble(JSON_refuel_quantity);
        payment_type_id = com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF.fromHRcode(jsdata.getString(JSON_payment_type_id));
        currency_id = jsdata.getString(JSON_currency_id);
        refuel_amount = jsdata.getDouble(JSON_refuel_amount);
        detected_km = jsdata.getInt(JSON_detected_km);

        // Card fields are cleared first, so after the switch only the fields of the current
        // payment type hold values; for Cash all three stay empty or zero.
        creditcard_id = "";
        fuelcard_maker_id  = 0;
        fuelcard_id = "";

        switch (payment_type_id)
        {
            case CreditCard:
                creditcard_id = jsdata.getString(JSON__payment_id);
                break;
            case FuelCard:
                fuelcard_maker_id  = jsdata.getInt(JSON_fuelcard_maker_id);
                // A fuel card id arrives under the same key as a credit card id; the maker id
                // comes under its own key.
                fuelcard_id = jsdata.getString(JSON__payment_id);
                break;
        }
    }

    //-------------------------------------------
    @Override
    public void toWebServiceValues(JSONObjectExt jsdata) throws JSONException
    {
        // Upload sends the row number under "local_prog", which may be a negative draft number.
        super.toWebServiceValues(jsdata);

        jsdata.put(JSON_company_id, company_id);
        jsdata.put(JSON_car_id, car_id);
        jsdata.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);

        jsdata.putHRDate(JSON_refuel_date, refuel_date);
        jsdata.put(JSON_user_id, user_id);
        jsdata.put(JSON_fuel_type_id, fuel_type_id);
        jsdata.put(JSON_measurement_unit, measurement_unit);
        jsdata.put(JSON_refuel_quantity, refuel_quantity);
        jsdata.put(JSON_payment_type_id, payment_type_id.getHRcode());
        // The maker id is sent for every payment type, not only for fuel card payments.
        jsdata.put(JSON_fuelcard_maker_id, fuelcard_maker_id);

        // Card id is sent as an empty string, never null, for payment types without a card
        String creditcard_id = "";

        // The local variable shadows the field; for FuelCard with fuelcard_id "F9" the JSON gets
        // credit_card_id "F9", and other types send "".
        switch (payment_type_id)
        {
            case FuelCard:
                creditcard_id = this.fuelcard_id;
                break;
            case CreditCard:
                creditcard_id = this.creditcard_id;
                break;
        }
        jsdata.put(JSON__payment_id, creditcard_id);

        jsdata.put(JSON_currency_id, currency_id);
        jsdata.put(JSON_refuel_amount, refuel_amount);
        jsdata.put(JSON_detected_km, detected_km);
    }

    //-------------------------------------------
    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt error_item)
            throws JSONException
    {
        // Rebuilds the key of a rejected upload from the local row number, so the local draft row
        // can be found again.
        company_id = error_item.getString(JSON_company_id);
        car_id = error_item.getString(JSON_car_id);
        row_nr = error_item.getInt(JSON_row_nr_UPLOAD_LOCAL);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt error_item)
            throws JSONException
    {
        // Takes the server row number instead, used to address the record by the number the server
        // gave it.
        company_id = error_item.getString(JSON_company_id);
        car_id = error_item.getString(JSON_car_id);
        row_nr = error_item.getInt(JSON_row_nr_UPLOAD_SERVER);
    }


    //-------------------------------------------
    protected void setNextLocalDraftNumber(errorInfo error_status)
    {
        // Next draft number is one below the lowest negative row of this car: with no drafts,
        // coalesce gives 0 and the result is -1; with drafts -1 and -3 it is -4. company_id and
        // car_id must be set first, since they are the parameters.
        String tablename = getTableNameSTATIC();
        String qry_str =
                "select coalesce(min(row_nr),0)-1 as nr from " + tablename +
                        " where company_id = ? and car_id = ? and row_nr < 0";

        DbSelect select = DbContext.get().createSelect();
        select.setSqlString(qry_str);
        select.setParameter(company_id,0).setParameter(car_id,1);

        // When the select fails, row_nr keeps its previous value; the select is closed on both
        // paths.
        if (select.select(error_status) && error_status.isAllOk())
        {
            row_nr = select.getValue(0, row_nr);
        }

        select.close(error_status);
    }

    public HRCarFleetIdent getCarIdent()
    {
        // Builds a new ident each call from the current company and car ids.
        return new HRCarFleetIdent(company_id, car_id);
    }

    //-------------------------------------------
    @Override
    protected void processDataFromWebServiceResponse_initialize(short phase, DbSyncContext sync_context, errorInfo error_status)
    {
        super.processDataFromWebServiceResponse_initialize(phase, sync_context, error_status);

        // Only phase 2 sets up the helper, so the record and synchronize overrides below touch it
        // only in phase 2.
        if (phase == 2)
        {
            _sync_helper = new HRCarFleetIdentSyncHelper(sync_context, getTableName());
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt jsentity, short phase, DbSyncContext sync_context,
                                                            errorInfo error_status) throws JSONException
    {
        super.processDataFromWebServiceResponse_record(jsentity, phase, sync_context, error_status);

        // Adds the car of each record in phase 2, using the key fields as they stand after the
        // base class call; _sync_helper is null unless phase 2 initialize has run.
        if (phase == 2)
        {
            _sync_helper.AddCarIdent(getCarIdent());
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_synchronize(short phase, DbSyncContext sync_context, errorInfo error_status)
    {
        super.processDataFromWebServiceResponse_synchronize(phase, sync_context, error_status);

        if (phase == 2)
        {
            // Syncs once per response, after every record of the phase has been added.
            _sync_helper.Sync();
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_processAdditionalArrays
            (JSONObjectExt jsentity, short phase, boolean is_query_data, DbSyncContext sync_context, errorInfo error_status)
            throws JSONException
    {
        super.processDataFromWebServiceResponse_processAdditionalArrays(jsentity, phase, is_query_data, sync_context, error_status);

        // Only query responses are passed to a fresh telemetry object, which processes this same
        // entity with the same phase and context.
        if (is_query_data)
        {
            HRCarFleetTelemetry telemetry = new HRCarFleetTelemetry();
            telemetry.processDataFromWebServiceResponse(jsentity, phase, is_query_data, sync_context, error_status);
        }
    }

    //-------------------------------------------
    private static String getQueryText(boolean lookup)
    {
        // a.* comes first and six aliased lookup columns follow in a fixed order that
        // fetchCalculatedFields reads by position, so the table must keep exactly the 18 columns
        // counted by getFieldCount. Left joins keep refuels that have no matching lookup row, and
        // those columns then come back as nulls.
        StringBuilder query_text = new StringBuilder();

        query_text.append("select a.*");

        query_text.append(",b.surname as sbj_surname,b.name as sbj_name");
        query_text.append(",c.description as fuel_type_desc");
        query_text.append(",d.description as currency_desc");
        query_text.append(",e.description as fuelcard_desc");
        query_text.append(",f.fuelcard_maker_description as fuelcard_maker_desc");

        query_text.append(" from ");
        query_text.append(getTableNameSTATIC());
        query_text.append(" a");

        query_text.append(" left join ");
        query_text.append(HRSubject.getTableNameSTATIC());
        query_text.append(" b on");
        query_text.append(" b.user_id = a.user_id");

        query_text.append(" left join ");
        query_text.append(HRFuelType.getTableNameSTATIC());
        query_text.append(" c on");
        query_text.append(" c.fuel_type_id = a.fuel_type_id");

        query_text.append(" left join ");
        query_text.append(HRCurrency.getTableNameSTATIC());
        query_text.append(" d on");
        query_text.append(" d.currency_id = a.currency_id");

        query_text.append(" left join ");
        query_text.append(HRFuelCard.getTableNameSTATIC());
        query_text.append(" e on");
        // Fuel cards match on the maker and card id pair; the maker join below goes through e, so
        // a maker description appears only when the card row was found.
        query_text.append(" e.fuelcard_maker_id = a.fuelcard_maker_id and e.fuelcard_id = a.fuelcard_id");

        query_text.append(" left join ");
        query_text.append(HRFuelCardMaker.getTableNameSTATIC());
        query_text.append(" f on");
        query_text.append(" f.fuelcard_maker_id = e.fuelcard_maker_id");

        query_text.append(" where a.company_id = ?");
        query_text.append(" and a.car_id = ?");

        // Lookup narrows to one row with a third parameter; the list form orders by row number, so
        // drafts come first, e.g. -4, -1, 1, 2.
        if (lookup)
        {
            query_text.append(" and row_nr = ?");
        }
        else
        {
            query_text.append(" order by a.row_nr");
        }

        return (query_text.toString());
    }

    //-------------------------------------------
    private void setQueryParameters(boolean lookup, DbBaseQuery query)
    {
        // Indexes 0 to 2 match the placeholders of getQueryText for the same lookup flag.
        query.setParameter(company_id,0);
        query.setParameter(car_id,1);

        if (lookup)
        {
            query.setParameter(row_nr, 2);
        }
    }

    //-------------------------------------------
    // Reads the joined columns that follow a.* in the order of getQueryText
    private void fetchCalculatedFields(DbBaseQuery query)
    {
        // Starts at index 18, the first column after a.*, then reads the six aliases in
        // getQueryText order.
        int pos = getFieldCount();

        sbj_surname = query.getValue(pos++, sbj_surname);
        sbj_name = query.getValue(pos++, sbj_name);
        fuel_type_desc = query.getValue(pos++, fuel_type_desc);
        currency_desc = query.getValue(pos++, currency_desc);
        fuelcard_desc = query.getValue(pos++, fuelcard_desc);
        fuelcard_maker_desc = query.getValue(pos++, fuelcard_maker_desc);
    }

    //-------------------------------------------
    @Override
    public DbDao iterateForShow(errorInfo error_status)
    {
        // The first call opens the list query on this object; each call returns a new object for
        // the next row, carrying the same cursor, so calling iterateForShow on the returned object
        // continues the list.
        HRCarFleetRefuel dao = null;

        if (work_iterator == null)
        {
            work_iterator = new DbIteratorContainer();
            String query_text = getQueryText(false);
            work_iterator.setQryString(query_text);
            DbQuery query = work_iterator.getStmtIterate();
            setQueryParameters(false, query);
            query.open(error_status);
        }

        dao = (HRCarFleetRefuel) iterateOnNew(work_iterator, error_status);
        // End of rows and errors both drop the cursor reference and return null, ending the chain.
        if (dao == null || error_status.isAllOk() == false)
        {
            work_iterator = null;
            dao = null;
        }
        else
        {
           // Joined columns are read here, after the base iteration has filled the table columns
           // of the new object.
           dao.fetchCalculatedFields(work_iterator.getStmtIterate());
           dao.work_iterator = work_iterator;
        }

        return dao;
    }

    //-------------------------------------------
    @Override
    public boolean lookupForShow(errorInfo error_status)
    {
        // Fills this object in place from the key already set, reading the table columns first and
        // then the joined descriptions; the select is closed whether or not a row was found.
        boolean result = false;
        DbSelect select = DbContext.get().createSelect();

        String query_text = getQueryText(true);
        select.setSqlString(query_text);
        setQueryParameters(true, select);

        result = select.select(error_status);

        if (result)
        {
              getDbValues(select);
              fetchCalculatedFields(select);
        }

        select.close(error_status);
        return result;
    }

    //-------------------------------------------
    @Override
    public boolean copyToBuffer()
    {
        // Fills the buffer once; later calls leave it as it is while isBuffered stays true.
        // Fifteen entries match init(15), and the key and data fields are buffered but the sync
        // fields are not.
        if (isBuffered == false)
        {
            bufferValues.init(15);
            bufferValues.putValue("company_id", 0, company_id);
            bufferValues.putValue("car_id", 0, car_id);
            bufferValues.putValue("row_nr", 3, row_nr);
            bufferValues.putValue("refuel_date", 10, refuel_date);
            bufferValues.putValue("user_id", 3, user_id);
            bufferValues.putValue("fuel_type_id", 0, fuel_type_id);
            bufferValues.putValue("measurement_unit", 0, measurement_unit);
            bufferValues.putValue("refuel_quantity", 6, refuel_quantity);
            // The payment type is buffered with its type name, unlike the plain values around it.
            bufferValues.putValue("payment_type_id", 0, "HRPaymentTypeHCF", payment_type_id);
            bufferValues.putValue("creditcard_id", 0, creditcard_id);
            bufferValues.putValue("fuelcard_id", 0, fuelcard_id);
            bufferValues.putValue("fuelcard_maker_id", 3, fuelcard_maker_id);
            bufferValues.putValue("currency_id", 0, currency_id);
            bufferValues.putValue("refuel_amount", 6, refuel_amount);
            bufferValues.putValue("detected_km", 3, detected_km);

            isBuffered = true;
        }
        return (true);
    }

    @Override
    public IHRCarfleetIdent getHRCarIdent()
    {
        // Same ident as getCarIdent, returned through the history event interface type.
        return new HRCarFleetIdent(company_id, car_id);
    }

    public String getHistoryTitle(Context context)
    {
        // A quantity of 1 selects the singular form of the plural resource.
        return context.getResources().getQuantityString(R.plurals.car_refuel, 1);
    }

    public int getHistoryDetection()
    {
        return detected_km;
    }

    public String getHistoryEventDescription(Context context)
    {
        // Values are formatted with String.valueOf, so a quantity of 40 shows as "40.0" and 12000
        // km as "12000".
        return String.format(context.getString(R.string.car_refuel_history_description_format),
                String.valueOf(refuel_quantity),
                String.valueOf(detected_km));
    }

    public IHRDateTime getHistoryDateTime()
    {
        // Undated records return the maximum date-time from HRvalues instead of null.
        return hasHistoryDateTime() ? refuel_date.toDateTime() : HRvalues.DateTime.getMaxDateTime();
    }

    @Override
    public boolean hasHistoryDetection()
    {
        return (detected_km > 0);
    }

    @Override
    public boolean hasHistoryDateTime()
    {
        // Both a null date and a zero date count as no date.
        return (refuel_date != null ? refuel_date.isZero() == false : false);
    }

    public String getCarName()
    {
        return car_name;
    }

    public void setCarName(String car_name) {
        this.car_name = car_name;
    }

    public String getCarLicensePlate()
    {
        return car_license_plate;
    }

    public void setCarLicensePlate(String car_license_plate)
    {
        this.car_license_plate = car_license_plate;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHasWarning(boolean hasWarning) {
        this.hasWarning = hasWarning;
    }

    public boolean hasError() {
        return (hasError);
    }

    public boolean hasWarning() {
        return (hasWarning);
    }

    @Override
    public boolean canChange()
    {
        // Changes are allowed exactly when canUpdate allows them.
        return (canUpdate());
    }

    @Override
    public String getServiceQueueId()
    {
        // Joins the tag and the key with "/", e.g. company "C1", car "7", row -2 gives
        // "HCF-CAR_REFUEL/C1/7/-2"; a draft and its later server row therefore get different ids.
        return (StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG, company_id, car_id, Integer.toString(row_nr))));
    }

    //-------------------------------------------
    @Override
    public void disableContextActions() {
    }

    @Override
    public boolean hasDisabledContextActions() {
        return false;
    }

    @Override
    public int getEventType() {
        // Every refuel reports the same fixed event type code.
        return 5;
    }

    @Override
    public String getFilterTarget() {
        return null;
    }

    @Override
    public boolean hasTimelineDateTimeReference()
    {
        // Timeline date follows the history date, so undated refuels get the maximum date-time
        // here too.
        return (hasHistoryDateTime());
    }

    @Override
    public IHRDateTime getTimelineDateTimeReference()
    {
        return (getHistoryDateTime());
    }

    @Override
    public boolean isSameContent(ITimelineItem other) {
        // Returns true for any item, whatever its content.
        return true;
    }

    @Override
    public boolean hasHistoryGeoPoint() {
        return false;
    }

    @Override
    public IGeoPoint getHistoryGeoPoint() {
        return null;
    }

    @Override
    public String getServiceDescription() {
        return null;
    }

    @Override
    public void setServiceDescription(String value) {
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality uses only the composite key, so two objects holding different data for the same
        // row are equal.
        if (obj instanceof HRCarFleetRefuel)
        {
            return (this.company_id.equals(((HRCarFleetRefuel)obj).company_id) &&
                    this.car_id.equals(((HRCarFleetRefuel)obj).car_id) &&
                    this.row_nr == ((HRCarFleetRefuel)obj).row_nr);
        }
        else
            return false;
    }

    /**
     * Number of table columns in a.*, and so the index of the first joined column in getQueryText.
     */
    private static int getFieldCount()
    {
        return (18);
    }

    //--------------------------------------------------------------------------------------------------------------------------------- getSelectStringSTATIC
    public static final String getSelectStringSTATIC()
    { return ("select company_id, car_id, row_nr, refuel_date, user_id, fuel_type_id, measurement_unit, refuel_quantity, payment_type_id, creditcard_id, fuelcard_maker_id, fuelcard_id, currency_id, refuel_amount, detected_km, sync_stamp, local_modified, server_crc from car_fleet_refuels "); }

    //--------------------------------------------------------------------------------------------------------------------------------- getTableNameSTATIC
    public static final String getTableNameSTATIC()
    { return ("car_fleet_refuels"); }

    //--------------------------------------------------------------------------------------------------------------------------------- getDeleteString
    protected String getDeleteString()
    { return ("delete from car_fleet_refuels where company_id = ? AND  car_id = ? AND  row_nr = ? "); }

    //--------------------------------------------------------------------------------------------------------------------------------- getExistenceQueryString
    protected String getExistenceQueryString()
    { return ("select exists(select 1 from car_fleet_refuels where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)"); }

    //--------------------------------------------------------------------------------------------------------------------------------- getFullIteratorString
    protected String getFullIteratorString()
    { return ("select company_id, car_id, row_nr, refuel_date, user_id, fuel_type_id, measurement_unit, refuel_quantity, payment_type_id, creditcard_id, fuelcard_maker_id, fuelcard_id, currency_id, refuel_amount, detected_km, sync_stamp, local_modified, server_crc from car_fleet_refuels WHERE company_id = ? AND  car_id = ? "); }

    //--------------------------------------------------------------------------------------------------------------------------------- getInsertString
    protected String getInsertString()
    { return ("insert into car_fleet_refuels(company_id, car_id, row_nr, refuel_date, user_id, fuel_type_id, measurement_unit, refuel_quantity, payment_type_id, creditcard_id, fuelcard_maker_id, fuelcard_id, currency_id, refuel_amount, detected_km, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }

    //--------------------------------------------------------------------------------------------------------------------------------- getJSONArrayTag
    public String getJSONArrayTag()
    { return ("cars_refuels"); }

    //--------------------------------------------------------------------------------------------------------------------------------- getReplaceString
    protected String getReplaceString()
    { return ("replace into car_fleet_refuels(company_id, car_id, row_nr, refuel_date, user_id, fuel_type_id, measurement_unit, refuel_quantity, payment_type_id, creditcard_id, fuelcard_maker_id, fuelcard_id, currency_id, refuel_amount, detected_km, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"); }

    // --------------------------------------------------------------------------------------------------------------------------------- getSelectByPrimaryKeyString
    protected String getSelectByPrimaryKeyString()
    { return ("select company_id, car_id, row_nr, refuel_date, user_id, fuel_type_id, measurement_unit, refuel_quantity, payment_type_id, creditcard_id, fuelcard_maker_id, fuelcard_id, currency_id, refuel_amount, detected_km, sync_stamp, local_modified, server_crc from car_fleet_refuels where company_id = ? AND  car_id = ? AND  row_nr = ? "); }

    // --------------------------------------------------------------------------------------------------------------------------------- getUpdateString
    protected String getUpdateString()
    { return ("update car_fleet_refuels set refuel_date = ?,  user_id = ?,  fuel_type_id = ?,  measurement_unit = ?,  refuel_quantity = ?,  payment_type_id = ?,  creditcard_id = ?,  fuelcard_maker_id = ?,  fuelcard_id = ?,  currency_id = ?,  refuel_amount = ?,  detected_km = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? "); }

}
//==============================================================================================
