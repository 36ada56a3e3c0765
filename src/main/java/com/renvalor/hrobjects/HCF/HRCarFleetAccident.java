/*
 * Stores car accident records for one company and car in the local table car_fleet_accidents,
 * keyed by company_id, car_id and row_nr. It converts them to and from web service JSON and
 * presents them as car history, timeline and maintenance items. The SQL strings, the bind methods
 * and getDbValues share one column order, so a column added to one must be added to all of them at
 * the same position. New local drafts get a negative row_nr and a fresh row_uuid. Attached
 * documents are held in a DMS container whose links carry this record's key. Sync responses
 * rebuild those attachment rows and, when flagged, the detail rows.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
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
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.Arrays;

import org.json.JSONException;

public class HRCarFleetAccident extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent, IZDmsContainerProvider, IHRCarFleetMaintenanceSource {

    /**
     * company_id, car_id and row_nr together form the primary key used by every WHERE clause, the
     * existence query, equals and the queue id.
     */
    protected String company_id;   // PK
    protected String car_id; // PK
    /**
     * Local drafts take negative values from setNextLocalDraftNumber. Positive values arrive from
     * the server under the JSON key prog.
     */
    protected int row_nr; // PK
    /**
     * Filled with a random identifier by CheckRowUUID when empty. CreateLocalDraft forces a new
     * one so a draft never keeps the uuid of a record loaded earlier.
     */
    protected String row_uuid;
    protected IHRDate event_date;
    protected IHRTime event_time;
    protected String event_place;
    protected String event_short_desc;
    protected String event_desc;
    protected boolean has_stop;
    protected boolean has_assistance;
    protected boolean has_rental;
    /**
     * hasError and hasWarning are only set and read through the interface methods below. They are
     * not in any SQL column list or JSON key, so they are never persisted.
     */
    protected boolean hasError;
    protected boolean hasWarning;

    /**
     * Created once per sync response in processDataFromWebServiceResponse_initialize and reused
     * for every record, so record processing needs initialize to run first.
     */
    private HRCarFleetAccidentAttach dao_attach = null;
    /**
     * car_name and car_license_plate are display values set from outside. They are absent from the
     * table and the JSON, so they start empty after loading.
     */
    private String car_name = "";
    private String car_license_plate = "";

    /**
     * First segment of the id built by getServiceQueueId.
     */
    public static final String QUEUE_OBJECT_TAG = "HCF-CAR_ACCIDENT";

    /**
     * Holds this accident's attachment links. Both overrides allow changes only while the parent
     * record can be inserted or updated.
     */
    private HRDmsContainer<HRCarFleetAccidentAttach> container = new HRDmsContainer<HRCarFleetAccidentAttach>() {
        @Override
        public boolean canAddDocument() {
            return (HRCarFleetAccident.this.canInsert() || HRCarFleetAccident.this.canUpdate()) && super.canAddDocument();
        }

        @Override
        public boolean canRemoveDocument(int dmsId) {
            // A document that is already serialized cannot be removed, even when the parent is
            // editable.
            return (HRCarFleetAccident.this.canInsert() || HRCarFleetAccident.this.canUpdate()) && super.canRemoveDocument(dmsId) && !super.isDocSerialized(dmsId);
        }

        @Override
        public IZDmsLink addDocument(int dmsId) {
            // If the DMS id is already linked, link stays null and null is returned, so callers
            // must handle null for duplicates.
            HRCarFleetAccidentAttach link = null;
            if (!hasDocument(dmsId)) {
                link = new HRCarFleetAccidentAttach();
                // The key is copied from the parent at creation time. If the parent key changes
                // later, updateDocumentsKey must run to re-key the existing links.
                link.SetKeyForParent(HRCarFleetAccident.this);
                link.setDmsId(dmsId);
                addLink(link);
            }
            return link;
        }
    };

    //getters
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {return company_id;}
    public void setCompanyId(String company_id) {this.company_id = company_id; }
    public String getCarId() {return car_id;}
    public void setCarId(String car_id) {this.car_id = car_id; }
    public int getRowNr() {return row_nr;}
    public void setRowNr(int row_nr) {this.row_nr = row_nr; }
    public String getRowUuid() {return row_uuid;}
    public void setRowUuid(String row_uuid) {this.row_uuid = row_uuid; }
    public IHRDate getEventDate() {return event_date; }
    public void  setEventDate(IHRDate event_date) {this.event_date = event_date; }
    public IHRTime getEventTime() {return event_time; }
    public void  setEventTime(IHRTime event_time) {this.event_time = event_time; }
    public String getEventPlace() {return event_place;}
    public void setEventPlace(String event_place) {this.event_place = event_place; }
    public String getEventShortDesc() {return event_short_desc;}
    public void setEventShortDesc(String event_short_desc) {this.event_short_desc = event_short_desc; }
    public String getEventDesc() {return event_desc;}
    public void setEventDesc(String event_desc) {this.event_desc = event_desc; }
    public boolean getHasStop() {return has_stop;}
    public void setHasStop(boolean has_stop) {this.has_stop = has_stop; }
    public boolean getHasAssistance() {return has_assistance;}
    public void setHasAssistance(boolean has_assistance) {this.has_assistance = has_assistance; }
    public boolean getHasRental() {return has_rental;}
    public void setHasRental(boolean has_rental) {this.has_rental = has_rental; }

    //Methods
    public static final String getSelectStringSTATIC()
    {
        // Has no WHERE clause, so callers must append their own conditions. Column positions 0 to
        // 14 match the indexes read in getDbValues.
        return "select "+
                /*0*/ "company_id, "+
                /*1*/ "car_id, "+
                /*2*/ "row_nr, "+
                /*3*/ "row_uuid, "+
                /*4*/ "event_date, "+
                /*5*/ "event_time, "+
                /*6*/ "event_place, "+
                /*7*/ "event_short_desc, "+
                /*8*/ "event_desc, "+
                /*9*/ "has_stop, "+
                /*10*/ "has_assistance, "+
                /*11*/ "has_rental, "+
                /*12*/ "sync_stamp, "+
                /*13*/ "local_modified, "+
                /*14*/ "server_crc "+
                "from car_fleet_accidents ";
    }

    public static final String getTableNameSTATIC()
    {
        return "car_fleet_accidents";
    }

    @Override
    protected String getInsertString() {
        // The fifteen placeholders are filled by bindAllColumns at positions 1 to 15, in the same
        // order as the column list.
        return "insert into car_fleet_accidents("+
                /*0*/"company_id, "+
                /*1*/"car_id, "+
                /*2*/"row_nr, "+
                /*3*/"row_uuid, "+
                /*4*/"event_date, "+
                /*5*/"event_time, "+
                /*6*/"event_place, "+
                /*7*/"event_short_desc, "+
                /*8*/"event_desc, "+
                /*9*/"has_stop, "+
                /*10*/"has_assistance, "+
                /*11*/"has_rental, "+
                /*12*/"sync_stamp, "+
                /*13*/"local_modified, "+
                /*14*/"server_crc"+
                ") values("+
                /*0*/"?, "+
                /*1*/"?, "+
                /*2*/"?, "+
                /*3*/"?, "+
                /*4*/"?, "+
                /*5*/"?, "+
                /*6*/"?, "+
                /*7*/"?, "+
                /*8*/"?, "+
                /*9*/"?, "+
                /*10*/"?, "+
                /*11*/"?, "+
                /*12*/"?, "+
                /*13*/"?, "+
                /*14*/"?"+
                ")";
    }

    @Override
    protected String getReplaceString() {
        // Same column list and placeholder count as the insert, so bindAllColumns serves both
        // statements.
        return "replace into car_fleet_accidents("+
                /*0*/"company_id, "+
                /*1*/"car_id, "+
                /*2*/"row_nr, "+
                /*3*/"row_uuid, "+
                /*4*/"event_date, "+
                /*5*/"event_time, "+
                /*6*/"event_place, "+
                /*7*/"event_short_desc, "+
                /*8*/"event_desc, "+
                /*9*/"has_stop, "+
                /*10*/"has_assistance, "+
                /*11*/"has_rental, "+
                /*12*/"sync_stamp, "+
                /*13*/"local_modified, "+
                /*14*/"server_crc"+
                ") values("+
                /*0*/"?, "+
                /*1*/"?, "+
                /*2*/"?, "+
                /*3*/"?, "+
                /*4*/"?, "+
                /*5*/"?, "+
                /*6*/"?, "+
                /*7*/"?, "+
                /*8*/"?, "+
                /*9*/"?, "+
                /*10*/"?, "+
                /*11*/"?, "+
                /*12*/"?, "+
                /*13*/"?, "+
                /*14*/"?"+
                ")";
    }

    @Override
    protected String getUpdateString() {
        // Twelve SET placeholders are followed by three key placeholders, for fifteen in all,
        // matching bindForFullUpdate. The key columns are never updated here.
        return "update car_fleet_accidents set "+
                /*0*/"row_uuid = ?, "+
                /*1*/"event_date = ?, "+
                /*2*/"event_time = ?, "+
                /*3*/"event_place = ?, "+
                /*4*/"event_short_desc = ?, "+
                /*5*/"event_desc = ?, "+
                /*6*/"has_stop = ?, "+
                /*7*/"has_assistance = ?, "+
                /*8*/"has_rental = ?, "+
                /*9*/"sync_stamp = ?, "+
                /*10*/"local_modified = ?, "+
                /*11*/"server_crc = ?"+
                " where "+
                "company_id = ?"+
                " AND  car_id = ?"+
                " AND  row_nr = ?"+
                " ";
    }

    @Override
    protected String getDeleteString() {
        // Bound by bindStatementByPrimaryKey at positions 1 to 3.
        return "delete from car_fleet_accidents where company_id = ? AND  car_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        // Same columns as getSelectStringSTATIC, restricted to one row by the three key columns
        // that bindQueryByPrimaryKey sets.
        return "select "+
        /*0*/ "company_id, "+
        /*1*/ "car_id, "+
        /*2*/ "row_nr, "+
        /*3*/ "row_uuid, "+
        /*4*/ "event_date, "+
        /*5*/ "event_time, "+
        /*6*/ "event_place, "+
        /*7*/ "event_short_desc, "+
        /*8*/ "event_desc, "+
        /*9*/ "has_stop, "+
        /*10*/ "has_assistance, "+
        /*11*/ "has_rental, "+
        /*12*/ "sync_stamp, "+
        /*13*/ "local_modified, "+
        /*14*/ "server_crc "+
        "from car_fleet_accidents "+
        "where company_id = ? AND  car_id = ? AND  row_nr = ? ";
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Statement positions are 1-based. Position n holds the column with comment index n-1, so
        // company_id is 1 and server_crc is 15.
        statement
                /*0*/.bind(company_id,1,error)
                /*1*/.bind(car_id,2,error)
                /*2*/.bind(row_nr,3,error)
                /*3*/.bind(row_uuid,4,error)
                /*4*/.bind(event_date,5,error)
                /*5*/.bind(event_time,6,error)
                /*6*/.bind(event_place,7,error)
                /*7*/.bind(event_short_desc,8,error)
                /*8*/.bind(event_desc,9,error)
                /*9*/.bind(has_stop,10,error)
                /*10*/.bind(has_assistance,11,error)
                /*11*/.bind(has_rental,12,error)
                /*12*/.bind(sync_stamp,13,error)
                /*13*/.bind(local_modified,14,error)
                /*14*/.bind(server_crc,15,error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // Positions 1 to 3 follow the order of the three key placeholders in the delete statement.
        statement
                /*0*/.bind(company_id,1,error)/*companyID*/
                /*1*/.bind(car_id,2,error)/*carID*/
                /*2*/.bind(row_nr,3,error);/*rowNr*/
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // The SET values take positions 1 to 12 and the key takes 13 to 15, because the WHERE
        // clause comes last in getUpdateString.
        statement
                /*0*/.bind(row_uuid,1,error)
                /*1*/.bind(event_date,2,error)
                /*2*/.bind(event_time,3,error)
                /*3*/.bind(event_place,4,error)
                /*4*/.bind(event_short_desc,5,error)
                /*5*/.bind(event_desc,6,error)
                /*6*/.bind(has_stop,7,error)
                /*7*/.bind(has_assistance,8,error)
                /*8*/.bind(has_rental,9,error)
                /*9*/.bind(sync_stamp,10,error)
                /*10*/.bind(local_modified,11,error)
                /*11*/.bind(server_crc,12,error)
                //WHERE
                /*12*/.bind(company_id,13,error)/*companyID*/
                /*13*/.bind(car_id,14,error)/*carID*/
                /*14*/.bind(row_nr,15,error);/*rowNr*/
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        // Query parameters are 0-based, unlike the 1-based DbStatement binds above, so company_id
        // is 0 and row_nr is 2.
        query
                /*0*/.setParameter(company_id,0)/*companyID*/
                /*1*/.setParameter(car_id,1)/*carID*/
                /*2*/.setParameter(row_nr,2); /*rowNr*/
        return true;
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns one value that tells whether a row with the three key values exists, using the
        // same parameter order as the other key queries.
        return "select exists(select 1 from car_fleet_accidents where "+
                "company_id = ? AND  car_id = ? AND  row_nr = ? "+
                " limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Iterates every accident of one car. Only company_id and car_id filter it, and
        // bindFullIterator binds them.
        return "select "+
                /*0*/ "company_id, "+
                /*1*/ "car_id, "+
                /*2*/ "row_nr, "+
                /*3*/ "row_uuid, "+
                /*4*/ "event_date, "+
                /*5*/ "event_time, "+
                /*6*/ "event_place, "+
                /*7*/ "event_short_desc, "+
                /*8*/ "event_desc, "+
                /*9*/ "has_stop, "+
                /*10*/ "has_assistance, "+
                /*11*/ "has_rental, "+
                /*12*/ "sync_stamp, "+
                /*13*/ "local_modified, "+
                /*14*/ "server_crc "+
                "from car_fleet_accidents "+
                "WHERE company_id = ? AND  car_id = ? ";
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        query
                /*0*/.setParameter(company_id,0)/*companyID*/
                /*1*/.setParameter(car_id,1); /*carID*/
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Each value is read at the index of its column in the select list. The current field
        // value is passed as the second argument of getValue.
        company_id = query.getValue(0, company_id).trim();
        car_id = query.getValue(1, car_id).trim();
        row_nr = query.getValue(2, row_nr);
        row_uuid = query.getValue(3, row_uuid).trim();
        event_date = query.getValue(4, event_date);
        event_time = query.getValue(5, event_time);
        event_place = query.getValue(6, event_place).trim();
        event_short_desc = query.getValue(7, event_short_desc).trim();
        // Unlike the other text columns, event_desc is not trimmed, so its leading and trailing
        // whitespace is kept.
        event_desc = query.getValue(8, event_desc);
        has_stop = query.getValue(9, has_stop);
        has_assistance = query.getValue(10, has_assistance);
        has_rental = query.getValue(11, has_rental);
        sync_stamp = query.getValue(12, sync_stamp);
        local_modified = query.getValue(13, local_modified);
        server_crc = query.getValue(14, server_crc);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarFleetAccident();
    }

    @Override
    public void emptyValues() {
        // Only the non-key content is reset here. The dates become zero objects rather than null,
        // so hasHistoryDateTime returns false after a reset.
        super.emptyValues();
        row_uuid = "";
        event_date = HRDate.zero();
        event_time = HRTime.zero();
        event_place = "";
        event_short_desc = "";
        event_desc = "";
        has_stop = false;
        has_assistance = false;
        has_rental = false;
    }

    @Override
    public void cloneValues(DbBidirectionalDao source) {
        // Copies content only. The key, row_uuid and the sync columns stay as they were on this
        // object.
        HRCarFleetAccident obj = (HRCarFleetAccident) source;
        // Date and time are cloned so the two records do not share mutable date objects.
        event_date = obj.event_date.clone();
        event_time = obj.event_time.clone();
        event_place = obj.event_place;
        event_short_desc = obj.event_short_desc;
        event_desc = obj.event_desc;
        has_stop = obj.has_stop;
        has_assistance = obj.has_assistance;
        has_rental = obj.has_rental;
    }


    // ************WEBSERVICE***************///
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    /**
     * Key for the row number when records are downloaded.
     */
    public static final String JSON_row_nr_DOWNLOAD = "prog";
    public static final String JSON_row_uuid = "row_guid";
    public static final String JSON_event_datetime = "event_datetime";
    public static final String JSON_event_place = "event_place";
    public static final String JSON_event_short_desc = "event_short_desc";
    public static final String JSON_event_desc = "event_desc";
    public static final String JSON_has_stop = "has_stop";
    public static final String JSON_has_assistance = "has_assistance";
    public static final String JSON_has_rental = "has_rental";
    /**
     * Key for the local row number in upload payloads and error items.
     */
    public static final String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
    /**
     * Key for the server row number in error items.
     */
    public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog";
    /**
     * Name of the JSON array that holds accident records.
     */
    public static final String JSON_ARRAY = "cars_accidents";

    @Override
    public String getJSONArrayTag() {
        return JSON_ARRAY;
    }


    /**
     * The super call runs first, then the key and content fields are overwritten from the JSON
     * keys above.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        super.fromWebServiceValues(json);
        company_id = json.getString(JSON_company_id);
        car_id = json.getString(JSON_car_id);
        row_nr = json.getInt(JSON_row_nr_DOWNLOAD);
        row_uuid = json.getString(JSON_row_uuid);
        // The server sends one combined date-time, which is split into the separate date and time
        // fields stored in the table.
        event_date = json.getHRDateTime(JSON_event_datetime).getDate();
        event_time = json.getHRDateTime(JSON_event_datetime).getTime();
        event_place = json.getString(JSON_event_place);
        event_short_desc = json.getString(JSON_event_short_desc);
        event_desc = json.getString(JSON_event_desc);
        has_stop = json.getBoolean(JSON_has_stop);
        has_assistance = json.getBoolean(JSON_has_assistance);
        has_rental = json.getBoolean(JSON_has_rental);

    }

    /**
     * Sends row_nr as local_prog, which may be a negative draft number. The date and time are
     * merged back into one event_datetime value.
     */
    public void toWebServiceValues(JSONObjectExt json) throws JSONException {
        super.toWebServiceValues(json);
        json.put(JSON_company_id, company_id);
        json.put(JSON_car_id, car_id);
        json.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
        json.put(JSON_row_uuid, row_uuid);
        json.putHRDateTime(JSON_event_datetime, event_date.addTime(event_time));
        json.put(JSON_event_place, event_place);
        json.put(JSON_event_short_desc, event_short_desc);
        json.put(JSON_event_desc, event_desc);
        json.put(JSON_has_stop, has_stop);
        json.put(JSON_has_assistance, has_assistance);
        json.put(JSON_has_rental, has_rental);
    }

    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException {
        company_id = json.getString(JSON_company_id);
        car_id = json.getString(JSON_car_id);
        row_nr = json.getInt(JSON_row_nr_UPLOAD_LOCAL);
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json) throws JSONException {
        company_id = json.getString(JSON_company_id);
        car_id = json.getString(JSON_car_id);
        row_nr = json.getInt(JSON_row_nr_UPLOAD_SERVER);
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo error) {
        String tableName = getTableNameSTATIC();
        DbSelect queryMaintenanceHistoryNextNr = DbContext.get().createSelect();
        queryMaintenanceHistoryNextNr.setSqlString("select coalesce(min(row_nr),0)-1 as nr from " + tableName +
                " where company_id = ? and car_id = ? and row_nr < 0");
        queryMaintenanceHistoryNextNr
                .setParameter(company_id, 0)
                .setParameter(car_id, 1)
        ;
        // row_nr is replaced only when the select succeeds and the error holds no failure.
        // Otherwise it keeps its previous value, and the query is closed either way.
        if (queryMaintenanceHistoryNextNr.select(error))
            if (error.isAllOk())
                row_nr = queryMaintenanceHistoryNextNr.getValue(0, row_nr);
        queryMaintenanceHistoryNextNr.close(error);
    }

    @Override
    public boolean CreateLocalDraft(errorInfo error) {
        // The uuid and container are reset only when the base draft creation succeeds.
        boolean ret = super.CreateLocalDraft(error);
        if (ret) {
            // Clearing first makes CheckRowUUID always generate a new identifier instead of
            // keeping one from a record loaded earlier.
            row_uuid = "";
            CheckRowUUID();
            // Drops the attachment links of any previous record so the new draft starts with no
            // documents.
            container.reset();
        }
        return ret;
    }

    public void CheckRowUUID() {
        // Generates an identifier only when the field is empty, so an existing uuid is never
        // replaced here.
        if ( StringUtilities.isEmpty(row_uuid)) {
            row_uuid = UUIDUtils.getRandomUniqueIdentifier();
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_initialize(short operation, DbSyncContext sctx, errorInfo error) {
        super.processDataFromWebServiceResponse_initialize(operation, sctx, error);
        dao_attach = new HRCarFleetAccidentAttach();
        // The sync stamp of this response is applied to the shared attachment DAO before any
        // record is processed.
        sctx.setSyncStamp(dao_attach);
    }

    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt json, short operation, DbSyncContext sctx, errorInfo error) throws JSONException {
        super.processDataFromWebServiceResponse_record(json, operation, sctx, error);
        // The key must be set before DeleteItems and processWebServiceArray, so that both act on
        // this accident's attachments rather than those of the previous record in the response.
        dao_attach.SetKeyForParent(this);
        // For operation codes 0, 1 and 2, the stored attachment rows of this accident are deleted
        // before the response array is read. For other codes, the array is processed without a
        // prior delete.
        if (operation == 0 || operation == 1 || operation == 2) {
            dao_attach.DeleteItems(error);
        }
        // Passes the accident's combined date-time to the attachment DAO before it processes the
        // attachment array.
        dao_attach.setInferredDatetime(getEventDatetime());
        dao_attach.processWebServiceArray(json, getWebServiceUsername(), error);
    }

    @Override
    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt json, short operation, boolean hasDetails, DbSyncContext sctx, errorInfo error) throws JSONException {
        super.processDataFromWebServiceResponse_processAdditionalArrays(json, operation, hasDetails, sctx, error);

        // Detail rows are processed only when the response is flagged as having details. The same
        // json, operation and sync context are forwarded.
        if (hasDetails)
            new HRCarFleetAccidentDetail().processDataFromWebServiceResponse(json, operation, hasDetails, sctx, error);
    }

    public IHRDateTime getEventDatetime() {
        // Combines the separate date and time fields into one date-time value. toWebServiceValues
        // and getHistoryDateTime use the same combination.
        return event_date.addTime(event_time);
    }

    public void setEventDatetime(IHRDateTime value) {
        // The reverse of getEventDatetime: splits one value into the two stored fields.
        event_date = value.getDate();
        event_time = value.getTime();
    }

    @Override
    public IHRCarfleetIdent getHRCarIdent() {
        // Identifies the car by company_id and car_id only, without row_nr, so every accident of a
        // car maps to the same ident.
        return new HRCarFleetIdent(company_id, car_id);
    }

    @Override
    public int getEventType() {
        return 1;
    }

    @Override
    public String getHistoryTitle(Context context) {
        // Quantity 1 selects the singular form of the car_accident plural resource.
        return context.getResources().getQuantityString(R.plurals.car_accident, 1);
    }

    @Override
    public String getHistoryEventDescription(Context context) {
        // The format string receives the short description first and the place second.
        return String.format(context.getString(R.string.car_accident_history_description_format), event_short_desc, event_place);
    }

    @Override
    public IGeoPoint getHistoryGeoPoint() {
        return null;
    }

    @Override
    public int getHistoryDetection() {
        return 0;
    }

    @Override
    public IHRDateTime getHistoryDateTime() {
        // A record without a date reports the maximum date-time from HRvalues instead of a
        // combined date and time.
        return hasHistoryDateTime() ? getEventDatetime() : HRvalues.DateTime.getMaxDateTime();
    }

    @Override
    public boolean hasHistoryDateTime() {
        // Null and zero dates both count as no date.
        return event_date != null && !event_date.isZero();
    }

    @Override
    public boolean hasHistoryGeoPoint() {
        return false;
    }

    @Override
    public boolean hasHistoryDetection() {
        return false;
    }

    @Override
    public void disableContextActions() {

    }

    @Override
    public String getFilterTarget() {
        return null;
    }

    @Override
    public boolean hasService() {
        return false;
    }

    @Override
    public String getServiceId() {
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
    public HRServiceTypeHCF getServiceType() {
        return null;
    }

    @Override
    public boolean hasDisabledContextActions() {
        return false;
    }

    @Override
    public String getCarName() {
        return car_name;
    }

    @Override
    public void setCarName(String value) {
        car_name = value;
    }

    @Override
    public String getCarLicensePlate() {
        return car_license_plate;
    }

    @Override
    public void setCarLicensePlate(String value) {
        car_license_plate = value;
    }

    @Override
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    @Override
    public void setHasWarning(boolean hasWarning) {
        this.hasWarning = hasWarning;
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
    public boolean canChange() {
        // Editability for the history item follows canUpdate only, while the document container
        // also accepts canInsert.
        return canUpdate();
    }

    @Override
    public boolean isSameContent(ITimelineItem other) {return true;}

    @Override
    public IZDmsContainer getDmsContainer() {
        // Returns the anonymous container defined above, so its insert and update checks apply to
        // all callers.
        return container;
    }

    @Override
    public void initContainer(errorInfo error) {
        // A fresh attachment DAO keyed to this accident tells loadItems which rows belong to the
        // container.
        HRCarFleetAccidentAttach dao = new HRCarFleetAccidentAttach();
        dao.SetKeyForParent(this);
        container.loadItems(dao, error);
    }

    @Override
    public void saveContainerDocuments(errorInfo error) {
        // Saving and deleting are delegated to the container, which holds the current set of
        // links.
        container.saveItems(error);
    }

    @Override
    public void deleteContainerDocuments(errorInfo error) {
        container.deleteItems(error);
    }

    /**
     * Copies only the DMS ids of the source links. Ids already linked here are skipped by
     * addDocument and not duplicated.
     */
    public void addAllDocumentsFromContainer(IZDmsContainer source) {
        for (IZDmsLink link: source.getLinks()) {
            container.addDocument(link.getDmsId());
        }
    }

    public void updateDocumentsKey() {
        // Re-keys every link after this record's key changes, for example after row_nr is
        // replaced. The cast holds because the container is typed to HRCarFleetAccidentAttach.
        if (container.getLinks() != null) {
            for (IZDmsLink link : container.getLinks()) {
                ((HRCarFleetAccidentAttach)link).SetKeyForParent(this);
            }
        }
    }

    @Override
    public IHRCarsMaintenanceHistory.Origin getOrigin() {
        return IHRCarsMaintenanceHistory.Origin.Accident;
    }

    @Override
    public void checkRowUUID() {
        // Keeps the interface method and CheckRowUUID in step, so both only fill an empty uuid.
        CheckRowUUID();
    }

    @Override
    public String getServiceQueueId() {
        // Joins the tag, company, car and row number with a slash. For company C1, car K7 and
        // row_nr -2 the id is HCF-CAR_ACCIDENT/C1/K7/-2, so the id changes when a draft number is
        // replaced.
        return StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG,
                company_id,
                car_id,
                Integer.toString(row_nr)
        ));
    }

    @Override
    public boolean hasTimelineDateTimeReference() {
        // The timeline date and its presence come from the history methods, so undated accidents
        // behave the same in both views.
        return hasHistoryDateTime();
    }

    @Override
    public IHRDateTime getTimelineDateTimeReference() {
        return getHistoryDateTime();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the three key fields, so two objects with different content but
        // the same key are equal.
        return (obj instanceof HRCarFleetAccident &&
                company_id.equals(((HRCarFleetAccident) obj).company_id) &&
                car_id.equals(((HRCarFleetAccident) obj).car_id) &&
                row_nr == ((HRCarFleetAccident) obj).row_nr);
    }

}
