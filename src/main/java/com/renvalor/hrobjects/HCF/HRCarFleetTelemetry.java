/*
 * Holds one odometer detection for a car, a kilometre reading on a date, and stores it in
 * car_fleet_telemetry with sync columns. It exchanges these detections with a web service as items
 * under "cars_detections". Its SQL getters, bind methods and getDbValues follow one shared
 * positional column order. The JSON row number uses a different key on download, upload and error
 * items. Locally created drafts take negative row numbers from setNextLocalDraftNumber. During
 * response processing with CUD 2, the car idents of the records are gathered in a sync helper, and
 * the helper syncs them once after the records are handled. The same object also answers
 * history-event and timeline queries for display.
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
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;

import java.util.Arrays;

import org.json.JSONException;

public class HRCarFleetTelemetry extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent
{
    //JSON
    public static final String JSON_ARRAY = "cars_detections";

    /**
     * These JSON keys are shared by fromWebServiceValues, toWebServiceValues and the error-item
     * key setters. The row number has three keys, one for each direction.
     */
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
    public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog";
    public static final String JSON_row_nr_DOWNLOAD = "prog";
    public static final String JSON__origin = "detection_origin";
    public static final String JSON_detection_date = "detection_date";
    public static final String JSON_detected_km = "detected_km";

    /**
     * This tag is the first segment of getServiceQueueId.
     */
    public static final String QUEUE_OBJECT_TAG = "HCF-CAR_TELEMETRY";

    protected String company_id;
    protected String car_id;
    /**
     * Car name and license plate are not part of the table or the JSON exchange. They change only
     * through their setters and default to empty.
     */
    protected String car_name = "";
    protected String car_license_plate = "";
    protected int row_nr;
    /**
     * On download this is set from detection_origin, where 1 means true. It gates canUpdate and
     * canDelete, and through them canChange.
     */
    protected boolean can_modify;
    protected IHRDate detection_date;
    protected int detected_km;
    /**
     * These flags are kept only in memory through the interface setters and getters. They are not
     * bound to SQL or JSON here.
     */
    protected boolean hasError;
    protected boolean hasWarning;
    /**
     * The helper is created only in the initialize step when CUD is 2. The record and synchronize
     * steps use it under the same condition, so initialize must run before them for that CUD.
     */
    private HRCarFleetIdentSyncHelper sync_helper;

    public HRCarFleetTelemetry()
    {
        super();
    }

    @Override
    public String getTableName() { return getTableNameSTATIC(); }
    public static final String getTableNameSTATIC() { return "car_fleet_telemetry"; }

    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }
    /**
     * The column indexes used in getDbValues follow this order, from 0 for company_id up to 8 for
     * server_crc.
     */
    public static final String getSelectStringSTATIC() { return "select company_id, car_id, row_nr, can_modify, detection_date, detected_km, sync_stamp, local_modified, server_crc from " + getTableNameSTATIC() + " "; }

    @Override
    protected String getSelectByPrimaryKeyString() { return getSelectStringSTATIC() + "where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getFullIteratorString() { return getSelectStringSTATIC() + "WHERE company_id = ? AND  car_id = ? "; }

    @Override
    protected String getInsertString() { return "insert into " + getTableNameSTATIC() + "(company_id, car_id, row_nr, can_modify, detection_date, detected_km, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getDeleteString() { return "delete from " + getTableNameSTATIC() + " where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getUpdateString() { return "update " + getTableNameSTATIC() + " set can_modify = ?,  detection_date = ?,  detected_km = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? "; }

    @Override
    protected String getReplaceString() { return "replace into " + getTableNameSTATIC() + "(company_id, car_id, row_nr, can_modify, detection_date, detected_km, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from " + getTableNameSTATIC() + " where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)"; }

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

    public int getRowNr()
    {
        return row_nr;
    }

    public void setRowNr(int row_nr)
    {
        this.row_nr = row_nr;
    }

    public boolean getCanModify()
    {
        return can_modify;
    }

    public void setCanModify(boolean can_modify)
    {
        this.can_modify = can_modify;
    }

    public IHRDate getDetectionDate()
    {
        return detection_date;
    }

    public void setDetectionDate(IHRDate detection_date)
    {
        this.detection_date = detection_date;
    }

    public int getDetectedKm()
    {
        return detected_km;
    }

    public void setDetectedKm(int detected_km)
    {
        this.detected_km = detected_km;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
    {
        // The 1-based positions follow the column list of the insert and replace strings. The
        // result stays true whatever error records.
        stmt.bind(company_id, 1, error).
                bind(car_id, 2, error).
                bind(row_nr, 3, error).
                bind(can_modify, 4, error).
                bind(detection_date, 5, error).
                bind(detected_km, 6, error).
                bind(sync_stamp, 7, error).
                bind(local_modified, 8, error).
                bind(server_crc, 9, error);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
    {
        stmt.bind(company_id, 1, error).
                bind(car_id, 2, error).
                bind(row_nr, 3, error);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
    {
        // The six data columns bind first and the key binds last, in the set and where order of
        // getUpdateString.
        stmt.bind(can_modify, 1, error).
                bind(detection_date, 2, error).
                bind(detected_km, 3, error).
                bind(sync_stamp, 4, error).
                bind(local_modified, 5, error).
                bind(server_crc, 6, error).
                bind(company_id, 7, error).
                bind(car_id, 8, error).
                bind(row_nr, 9, error);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
    {
        // Query parameters are 0-based.
        query.setParameter(company_id, 0);
        query.setParameter(car_id, 1);
        query.setParameter(row_nr, 2);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
    {
        query.setParameter(company_id, 0);
        query.setParameter(car_id, 1);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes match getSelectStringSTATIC. Only the key strings are trimmed.
        this.company_id = query.getValue(0, company_id).trim();
        this.car_id = query.getValue(1, car_id).trim();
        this.row_nr = query.getValue(2, row_nr);
        this.can_modify = query.getValue(3, can_modify);
        this.detection_date = query.getValue(4, detection_date);
        this.detected_km = query.getValue(5, detected_km);
        this.sync_stamp = query.getValue(6, sync_stamp);
        this.local_modified = query.getValue(7, local_modified);
        this.server_crc = query.getValue(8, server_crc);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRCarFleetTelemetry();
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // A fresh record is editable and has no date or reading. The zero date is what
        // hasHistoryDateTime treats as "no date", and a km of 0 makes hasHistoryDetection false.
        this.can_modify = true;
        this.detection_date = HRDate.zero();
        this.detected_km = 0;
    }

    @Override
    public void cloneValues(DbBidirectionalDao srcCarFleetTelemetry)
    {
        // Only the date and the kilometre reading are copied, and there is no call to super. The
        // source's detection_date must be non-null because clone() is called on it, so the date
        // reference is not shared directly.
        HRCarFleetTelemetry carFleetTelemetry = (HRCarFleetTelemetry) srcCarFleetTelemetry;
        this.detection_date = carFleetTelemetry.detection_date.clone();
        this.detected_km = carFleetTelemetry.detected_km;
    }

    @Override
    public boolean canUpdate()
    {
        // A detection marked not modifiable refuses updates even when the base class would allow
        // them. canDelete below applies the same rule.
        return super.canUpdate() && can_modify;
    }

    @Override
    public boolean canDelete()
    {
        return super.canDelete() && can_modify;
    }

    @Override
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException
    {
        super.fromWebServiceValues(json);

        // Downloaded rows carry their row number under "prog". A detection_origin of 1 makes the
        // record editable; any other value, such as 2, makes it read-only.
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_DOWNLOAD);
        this.can_modify = (json.getInt(JSON__origin) == 1);
        this.detection_date = json.getHRDate(JSON_detection_date);
        this.detected_km = json.getInt(JSON_detected_km);
    }

    @Override
    public void toWebServiceValues(JSONObjectExt json) throws JSONException
    {
        super.toWebServiceValues(json);

        // The upload sends the row number under "local_prog" and leaves can_modify and
        // detection_origin out.
        json.put(JSON_company_id, this.company_id);
        json.put(JSON_car_id, this.car_id);
        json.put(JSON_row_nr_UPLOAD_LOCAL, this.row_nr);
        json.putHRDate(JSON_detection_date, this.detection_date);
        json.put(JSON_detected_km, this.detected_km);
    }

    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        // An error item refers to the record by the local row number that was uploaded, so that
        // record can be found locally.
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_UPLOAD_LOCAL);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException
    {
        // This variant reads the server-side row number from "server_prog" instead.
        this.company_id = json.getString(JSON_company_id);
        this.car_id = json.getString(JSON_car_id);
        this.row_nr = json.getInt(JSON_row_nr_UPLOAD_SERVER);
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    @Override
    protected void setNextLocalDraftNumber(errorInfo error)
    {
        final String tableName = getTableNameSTATIC();
        DbSelect dbSelect = DbContext.get().createSelect();
        // Drafts count downward from -1. If the car already has rows -1 and -3, min gives -3 and
        // the new number is -4. If it has no negative rows, coalesce yields 0 and the result is
        // -1. Positive server rows are excluded by the row_nr < 0 condition.
        dbSelect.setSqlString("select coalesce(min(row_nr),0)-1 as nr from " + tableName + " where company_id = ? and car_id = ? and row_nr < 0");
        dbSelect.setParameter(this.company_id, 0);
        dbSelect.setParameter(this.car_id, 1);
        // row_nr changes only when the select succeeds and error stays all ok; otherwise it keeps
        // its value. close runs in either case.
        if (dbSelect.select(error))
        {
            if (error.isAllOk())
                this.row_nr = dbSelect.getValue(0, this.row_nr);
        }
        dbSelect.close(error);
    }

    /**
     * A new ident is built from the current key fields on each call.
     */
    public HRCarFleetIdent getCarIdent()
    {
        return new HRCarFleetIdent(this.company_id, this.car_id);
    }

    @Override
    protected void processDataFromWebServiceResponse_initialize(short CUD, DbSyncContext syncContext, errorInfo error)
    {
        super.processDataFromWebServiceResponse_initialize(CUD, syncContext, error);

        // Only CUD 2 gets a helper; for other CUD values the three steps add nothing beyond the
        // super calls.
        if (CUD == 2)
            this.sync_helper = new HRCarFleetIdentSyncHelper(syncContext, getTableName());
    }

    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt json, short CUD, DbSyncContext syncContext, errorInfo error) throws JSONException
    {
        super.processDataFromWebServiceResponse_record(json, CUD, syncContext, error);

        // The ident is built from this object's key fields as they stand after the super call for
        // this record.
        if (CUD == 2)
            this.sync_helper.AddCarIdent(this.getCarIdent());
    }

    @Override
    protected void processDataFromWebServiceResponse_synchronize(short CUD, DbSyncContext syncContext, errorInfo error)
    {
        super.processDataFromWebServiceResponse_synchronize(CUD, syncContext, error);

        // The helper syncs once, after all records have been added.
        if (CUD == 2)
            this.sync_helper.Sync();
    }

    @Override
    public String getServiceDescription()
    {
        return null;
    }

    @Override
    public void setServiceDescription(final String serviceDescription)
    {
    }

    @Override
    public boolean hasDisabledContextActions()
    {
        return false;
    }

    @Override
    public void disableContextActions()
    {
    }

    @Override
    public IHRCarfleetIdent getHRCarIdent()
    {
        return new HRCarFleetIdent(this.company_id, this.car_id);
    }

    @Override
    public String getHistoryTitle(Context context)
    {
        // A quantity of 1 picks the singular form of the plural resource.
        return context.getResources().getQuantityString(R.plurals.car_detection, 1);
    }

    @Override
    public IGeoPoint getHistoryGeoPoint()
    {
        return null;
    }

    @Override
    public int getHistoryDetection()
    {
        return detected_km;
    }

    @Override
    public String getHistoryEventDescription(Context context)
    {
        // The km value is formatted as a string into the localized description pattern.
        return String.format(context.getString(R.string.car_detection_history_description_format), String.valueOf(detected_km));
    }

    @Override
    public IHRDateTime getHistoryDateTime()
    {
        // Records with no usable date fall back to the minimum date time instead of returning
        // null.
        return hasHistoryDateTime() ? detection_date.toDateTime() : HRvalues.DateTime.getMinDateTime();
    }

    @Override
    public int getEventType()
    {
        return 9;
    }

    @Override
    public boolean hasHistoryGeoPoint()
    {
        return false;
    }

    @Override
    public boolean hasHistoryDetection()
    {
        // A reading of 0, which emptyValues sets, counts as no detection.
        return detected_km > 0;
    }

    @Override
    public boolean hasHistoryDateTime()
    {
        // A null or zero date both count as missing, which makes getHistoryDateTime fall back.
        return detection_date != null && !detection_date.isZero();
    }

    @Override
    public String getCarName()
    {
        return car_name;
    }

    @Override
    public void setCarName(String carName)
    {
        this.car_name = carName;
    }

    @Override
    public String getCarLicensePlate()
    {
        return car_license_plate;
    }

    @Override
    public void setCarLicensePlate(String carLicensePlate)
    {
        this.car_license_plate = carLicensePlate;
    }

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

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean hasError()
    {
        return this.hasError;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean hasWarning()
    {
        return this.hasWarning;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean canChange()
    {
        // Editability for the history interface is the same as canUpdate, so it is false for
        // read-only origins.
        return canUpdate();
    }

    @Override
    public String getServiceQueueId()
    {
        // For company "C1", car "7" and row -2, the result is "HCF-CAR_TELEMETRY/C1/7/-2".
        // Negative draft numbers give ids distinct from server rows.
        return StringUtilities.join("/", Arrays.asList(
                QUEUE_OBJECT_TAG,
                company_id,
                car_id,
                Integer.toString(row_nr)));
    }

    @Override
    public String getJSONArrayTag()
    {
        return JSON_ARRAY;
    }

    @Override
    public String getFilterTarget()
    {
        return null;
    }

    @Override
    public boolean hasTimelineDateTimeReference()
    {
        // The timeline uses the same date and fallback as the history view.
        return this.hasHistoryDateTime();
    }

    @Override
    public IHRDateTime getTimelineDateTimeReference()
    {
        return this.getHistoryDateTime();
    }

    @Override
    public boolean isSameContent(ITimelineItem another)
    {
        return true;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object obj)
    {
        // Equality compares only the three key fields; the date and km are ignored. Objects of
        // other types are never equal.
        if (obj instanceof HRCarFleetTelemetry)
        {
            HRCarFleetTelemetry telemetry = (HRCarFleetTelemetry) obj;
            if (!this.company_id.equals(telemetry.company_id)) return false;
            if (!this.car_id.equals(telemetry.car_id)) return false;
            if (this.row_nr != telemetry.row_nr) return false;
            return true;
        }
        return false;
    }
}
