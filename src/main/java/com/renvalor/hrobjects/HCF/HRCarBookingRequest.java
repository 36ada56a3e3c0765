/*
 * Represents one car booking request: it keeps the request's fields, converts them to and from
 * web-service JSON, and applies during sync the rows and attachments the server sends back.
 * Related car, city and garage records are loaded on first use and cached in fields. listRequests
 * fills those caches, plus the error, warning and attachment flags, from one joined query. The
 * sync hooks depend on shared state: initialize must run before record and synchronize, because it
 * creates the helper and attachment DAO they use. Insert, update and delete rights come from the
 * module's driver type, the request status and the pickup time.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingRequest;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.HCF.IHRUserConfigHCF;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.dao.HRCarBookingRequestDAO;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Entity Base Object for a car booking request
 */
public class HRCarBookingRequest extends HRCarBookingRequestDAO implements IHRCarBookingItem, IHRCarBookingRequest, IZDmsContainerProvider
{
    /**
     * Constant used as value in {@link IHRCarBookingRequest#getReqyear()} when the {@link HRCarBookingRequest} object has not been saved yet
     * and no primary index has been assigned, and therefore the year is not known.
     */
    public static final int LOCAL_DRAFT_REQUEST_YEAR = 0;
    
    /**
     * Opening segment of the queue id built in getServiceQueueId. The request year and number
     * follow it, separated by slashes.
     */
    public static final String QUEUE_OBJECT_TAG = "HCF-CAR_BOOKING_REQUEST";
    
    /**
     * The three flags below are set only by listRequests, from the joined error table and the
     * attachment subquery. An object loaded any other way keeps them false.
     */
    protected boolean hasError;
    protected boolean hasWarning;
    private boolean hasAttachment;
    
    /*
     * Maximum number of passengers allowed during a request
     */
    public static final int MAX_PASSENGERS = 4;
    
    /**
     * Lazily filled caches of related records. They stay null until a getter or listRequests loads
     * them. A failed load leaves them null, so the next call retries the lookup.
     */
    private HRCarFleet car;
    private HRCity city;
    private HRGarage pickupGarage;
    private HRGarage returnGarage;
    
    public static final String JSON_ARRAY = "car_booking_requests";
    
    // webservice tags
    public static final String JSON_req_number_UPLOAD_LOCAL = "local_prog";
    /**
     * Three tags carry the request number. local_prog is written on upload and read from error
     * items, server_prog is read from server error items, and request_nr is read on download.
     */
    public static final String JSON_req_year = "request_yr";
    public static final String JSON_req_number_UPLOAD_SERVER = "server_prog";    
    public static final String JSON_req_number_DOWNLOAD = "request_nr";    
    public static final String JSON_sbj_company_id = "sbj_company_id";
    public static final String JSON_subject_id = "subject_id";    
    public static final String JSON_car_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_pickup_datetime="pickup_datetime";
    public static final String JSON_pickup_garage_id="pickup_garage_id";
    public static final String JSON_return_datetime="return_datetime";
    public static final String JSON_return_garage_id="return_garage_id";
    public static final String JSON_notes="reason_notes";
    public static final String JSON_ref_personal_phone="ref_phone_pers";
    public static final String JSON_ref_company_phone="ref_phone";
    public static final String JSON_ref_company_email="ref_email";
    public static final String JSON_passenger_1_name="passenger_1_name";
    public static final String JSON_passenger_2_name="passenger_2_name";    
    public static final String JSON_passenger_3_name="passenger_3_name";
    public static final String JSON_passenger_4_name="passenger_4_name";
    public static final String JSON_req_mode = "req_mode";
    public static final String JSON_req_status = "req_status";
    public static final String JSON_reservation_id = "reservation_id";
    public static final String JSON_car_type_id="car_type_id";
    public static final String JSON_req_notes= "req_notes";
    /**
     * The country id travels under the state_id tag in both directions.
     */
    public static final String JSON_country_id = "state_id";
    public static final String JSON_city_id = "city_id";
    public static final String JSON_pickup_orig_datetime="pickup_orig_datetime";
    public static final String JSON_return_orig_datetime="return_orig_datetime";
    public static final String JSON_minutes_delay="minutes_delay";

    // Container DMS
    protected HRDmsContainer<HRCarBookingRequestAttach> container = new HRDmsContainer<HRCarBookingRequestAttach>()
    {
        // Documents can be added only while the owning request may be inserted or updated, on top
        // of the base container's own rule.
        @Override
        public boolean canAddDocument()
        {
            return (HRCarBookingRequest.this.canInsert() || HRCarBookingRequest.this.canUpdate() ) && super.canAddDocument();
        }

        // Removal also requires that the document at iRow has not been serialized yet. Once a
        // document is serialized, it stays attached even on an editable request.
        @Override
        public boolean canRemoveDocument(int iRow)
        {
            // Can remove documents if it's new record or not serialized only
            return (HRCarBookingRequest.this.canInsert() || HRCarBookingRequest.this.canUpdate() ) && super.canRemoveDocument(iRow) && !super.isDocSerialized(iRow);
        }

        // Returns null when the DMS id is already linked, so adding a duplicate creates no second
        // link. The new link is keyed to the enclosing request before it is added.
        @Override
        public IZDmsLink addDocument(int iDmsId)
        {
            HRCarBookingRequestAttach newAtt = null;

            if (!this.hasDocument(iDmsId))
            {
                newAtt = new HRCarBookingRequestAttach();
                newAtt.SetKeyForParent(HRCarBookingRequest.this);
                newAtt.setDmsId(iDmsId);
                this.addLink(newAtt);
            }

            return newAtt;
        }
    };
    
    /**
     * Collects car identities during a sync pass. It is created in
     * processDataFromWebServiceResponse_initialize only when command is 2, and it stays null
     * otherwise.
     */
    private HRCarFleetIdentSyncHelper sync_helper=null;
    
    /**
     * Reused attachment DAO for one sync pass. It is re-keyed to each incoming record before that
     * record's attachments are processed.
     */
    private HRCarBookingRequestAttach dao_attach=null;
    
    /*--------------------------------------------------------------------------------------------
     * FRAMEWORK
     *--------------------------------------------------------------------------------------------
     */

    public HRCarBookingRequest()
    {
        super();
    }

    public DbDao factoryNew()
    {
        // Gives the DAO framework a fresh instance of this subclass, so rows built by iterateOnNew
        // are HRCarBookingRequest objects. listRequests relies on this when it casts them.
        return new HRCarBookingRequest();
    }

    /**
     * Clear all data from the object
     */
    @Override
    public void emptyValues()
    {
        // After the base reset, a blank request is a self-service local draft. canUpdate and
        // canDelete allow a local draft at any time.
        super.emptyValues();
        this.req_mode_value=RequestMode.SelfService.getAppCode();
        this.req_status_value=IHRRequest.RequestStatus.LocalDraft.getAppCode();
    }

    /*--------------------------------------------------------------------------------------------
     * METHODS
     *--------------------------------------------------------------------------------------------
     */
        
    public IHRCarBookingRequest.RequestMode  getReqMode()
    {
        // Mode and status are stored as app codes and converted on each call. The web-service
        // methods translate them to and from the HR codes instead.
        return RequestMode.fromAppCode(this.req_mode_value);
                
    }

    
    /**
     * Sets the mode of the request: from this side or from the car pool.
     * 
     * @param reqMode The req_mode object.
     */
    public void setReqMode(IHRCarBookingRequest.RequestMode reqMode)
    {
        this.req_mode_value=reqMode.getAppCode();
    }

    
    @Override
    public IHRRequest.RequestStatus getReqStatus()
    {
        return IHRRequest.RequestStatus.fromAppCode(this.req_status_value);
    }

    /**
     * Sets the status of the request.
     * 
     * @param reqStatus The req_status object.
     */
    public void setReqStatus(IHRRequest.RequestStatus reqStatus)
    {
        this.req_status_value=reqStatus.getAppCode();
    }

    
    
    
    @Override
    public boolean hasError()
    {
        return this.hasError;
    }

    @Override
    public boolean hasWarning()
    {
        return this.hasWarning;
    }

    @Override
    public IZDms getCarPhotoDms()
    {
        // Returns null until the car has been loaded by getCarName or listRequests. This getter
        // does not load the car itself.
        return this.car != null ? this.car.getCarPhotoDms() : null;
    }

    @Override
    public IHRCity getCity()
    {
        // Loads the city only when neither id is empty. If the lookup fails or reports an error,
        // the cache stays null and the method returns null.
        if(this.city==null && !StringUtilities.isEmpty(this.country_id) && !StringUtilities.isEmpty(this.city_id))
        {
            errorInfo err = new errorInfo ();
            HRCity c = new HRCity ();
            c.emptyValues ();
            c.setCountryId(this.country_id);
            c.setCityId(this.city_id);
            
            if (c.getByPrimaryKey (err) && err.isAllOk())
            {
                this.city = c;
            }
        }
        return this.city;
    }

    @Override
    public String getCarName()
    {
        // The car lookup uses company_id together with car_id. It is skipped when car_id is empty,
        // and then the name is an empty string.
        if(this.car==null && !StringUtilities.isEmpty(this.car_id))
        {
            errorInfo err = new errorInfo ();
            HRCarFleet carFleet = new HRCarFleet ();
            carFleet.emptyValues ();
            carFleet.setCarId(this.car_id);
            carFleet.setCompanyId(this.company_id);
            
            if (carFleet.getByPrimaryKey (err) && err.isAllOk())
            {
                this.car = carFleet;
            }
        }
        return this.car != null ? this.car.getCarName() : "";
    }

    @Override
    public String getCarLicensePlate()
    {
        // This getter never loads the car. It returns an empty string unless getCarName or
        // listRequests has already cached it.
        return this.car != null ? this.car.getLicensePlate() : "";
    }

    @Override
    public boolean hasPassengers()
    {
        return !StringUtilities.isEmpty(this.passenger_1_name) ||
               !StringUtilities.isEmpty(this.passenger_2_name) ||
               !StringUtilities.isEmpty(this.passenger_3_name) ||
               !StringUtilities.isEmpty(this.passenger_4_name);
    }

    @Override
    public String getPassengerNameList()
    {
        // Empty slots are skipped and the order is kept. For example, passenger 1 "X" and
        // passenger 3 "Y" with slots 2 and 4 empty give "X,Y", with no space after the comma.
        List<String> names = new ArrayList<String>();
        if(!StringUtilities.isEmpty(this.passenger_1_name))
        {
            names.add(this.passenger_1_name);
        }
        if(!StringUtilities.isEmpty(this.passenger_2_name))
        {
            names.add(this.passenger_2_name);
        }
        if(!StringUtilities.isEmpty(this.passenger_3_name))
        {
            names.add(this.passenger_3_name);
        }
        if(!StringUtilities.isEmpty(this.passenger_4_name))
        {
            names.add(this.passenger_4_name);
        }
        
        return StringUtilities.join(",", names);
    }

    @Override
    public boolean hasAttachments()
    {
        return this.hasAttachment;
    }

    @Override
    public void setDurationDelay(int iMinutesDura)
    {
        // Converts the whole-minute count into an HRInterval and passes it to the interval
        // overload. A value of 0 yields a delay that hasDurationDelay reports as absent.
        this.setDurationDelay(HRInterval.buildFromWebService_Minutes(iMinutesDura));
    }
    
    ////////////////////////////////////////////////////////////////
    // JAVA GETTERS
    ////////////////////////////////////////////////////////////////

    /**
     * Gets the car associated with the request
     * 
     * @return The car associated with the request
     */
    public HRCarFleet getCar()
    {
        return this.car;
    }

    
    ////////////////////////////////////////////////////////////////
    // WEB SERVER STUFF
    ////////////////////////////////////////////////////////////////
    
    
    public void fromWebServiceValues(JSONObjectExt jo) throws JSONException
    {
        // Each combined pickup or return datetime from the JSON is split into the separate date
        // and time fields that the DAO stores.
        super.fromWebServiceValues(jo);
        
        this.req_year = jo.getInt(JSON_req_year);
        // The download reads the number from request_nr, while toWebServiceValues writes it under
        // local_prog.
        this.req_number=jo.getInt(JSON_req_number_DOWNLOAD);
        this.sbj_company_id=jo.getString(JSON_sbj_company_id);
        this.subject_id=jo.getString(JSON_subject_id);
        this.company_id=jo.getString(JSON_car_company_id);
        this.car_id=jo.getString (JSON_car_id);
        this.pickup_date=jo.getHRDateTime(JSON_pickup_datetime).getDate();
        this.pickup_time=new HRSpecializedTime(jo.getHRDateTime(JSON_pickup_datetime).getTime());
        this.pickup_garage_id=jo.getString(JSON_pickup_garage_id);
        this.return_date = jo.getHRDateTime(JSON_return_datetime).getDate();
        this.return_time = new HRSpecializedTime(jo.getHRDateTime(JSON_return_datetime).getTime());
        this.return_garage_id = jo.getString (JSON_return_garage_id);
        this.notes=jo.getString (JSON_notes);
        this.ref_personal_phone=jo.getString (JSON_ref_personal_phone);
        this.passenger_1_name=jo.getString(JSON_passenger_1_name);
        this.passenger_2_name=jo.getString(JSON_passenger_2_name);
        this.passenger_3_name=jo.getString(JSON_passenger_3_name);
        this.passenger_4_name=jo.getString(JSON_passenger_4_name);
        // Mode and status arrive as HR codes, and the setters store them as app codes.
        this.setReqMode(IHRCarBookingRequest.RequestMode.fromHRcode(jo.getString(JSON_req_mode)));
        this.setReqStatus(IHRRequest.RequestStatus.fromHRcodeHRW(jo.getString(JSON_req_status)));
        this.reservation_id=jo.getInt(JSON_reservation_id);
        this.car_type_id=jo.getString(JSON_car_type_id);
        this.req_notes=jo.getString(JSON_req_notes);
        this.country_id=jo.getString (JSON_country_id);
        this.city_id=jo.getString(JSON_city_id);
        
        // The original datetimes and the delay are optional in the payload. When a tag is absent,
        // the field keeps whatever it held before this call.
        if(jo.has(JSON_pickup_orig_datetime))
        {
            this.setPickupOrigDatetime(jo.getHRDateTime(JSON_pickup_orig_datetime));
        }
        if(jo.has(JSON_return_orig_datetime))
        {
            this.setReturnOrigDatetime(jo.getHRDateTime(JSON_return_orig_datetime));
        }
        
        if(jo.has(JSON_minutes_delay))
        {
            // The delay arrives as a string of minutes. Integer.parseInt throws
            // NumberFormatException if that string is not a whole number.
            this.duration_delay=HRInterval.buildFromWebService_Minutes(Integer.parseInt(jo.getString(JSON_minutes_delay)));
        }
    }

    
    public void toWebServiceValues(JSONObjectExt jo) throws JSONException
    {
        super.toWebServiceValues(jo);
        
        // The number is sent under the local tag, so a server error item can be matched back
        // through setLocalPrimaryKeyFromWebServiceErrorItem.
        jo.put(JSON_req_year,this.req_year);
        jo.put(JSON_req_number_UPLOAD_LOCAL,this.req_number);
        jo.put(JSON_sbj_company_id,this.sbj_company_id);
        jo.put(JSON_subject_id,this.subject_id);        
        jo.put(JSON_car_company_id,this.company_id);
        jo.put(JSON_car_id,this.car_id);
        jo.putHRDateTime(JSON_pickup_datetime,this.getPickupDatetime());
        jo.put(JSON_pickup_garage_id,this.pickup_garage_id);
        jo.putHRDateTime(JSON_return_datetime,this.getReturnDatetime());
        jo.put(JSON_return_garage_id,this.return_garage_id);
        jo.put(JSON_notes,this.notes);
        jo.put(JSON_ref_personal_phone,this.ref_personal_phone);
        jo.put(JSON_passenger_1_name,this.passenger_1_name);
        jo.put(JSON_passenger_2_name,this.passenger_2_name);
        jo.put(JSON_passenger_3_name,this.passenger_3_name);
        jo.put(JSON_passenger_4_name,this.passenger_4_name);
        jo.put(JSON_req_mode,this.getReqMode().getHRcode());
        jo.put(JSON_req_status,this.getReqStatus().getHRcodeHRW());
        jo.put(JSON_reservation_id,this.reservation_id);
        jo.put(JSON_car_type_id,this.car_type_id);
        jo.put(JSON_req_notes,this.req_notes);
        jo.put(JSON_country_id,this.country_id);
        jo.put(JSON_city_id,this.city_id);
        // Unlike the download, the original datetimes and the delay are always written, even when
        // they were never set.
        jo.putHRDateTime(JSON_pickup_orig_datetime,this.getPickupOrigDatetime());
        jo.putHRDateTime(JSON_return_orig_datetime,this.getReturnOrigDatetime());
        jo.put(JSON_minutes_delay,this.getDurationDelay().toMinutes());
    }

    /**
     * Get a user manipulable value from a JSONObject containing an error item
     * from a webserver. This provides access to a value that can be used as a
     * local key to tag back an error returned.
     * 
     * @param jo
     *            The JSONObject containing an error item.
     */
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jo) throws JSONException
    {
        this.req_number=jo.getInt(JSON_req_number_UPLOAD_LOCAL);
        // A local number of 0 or below marks a request not yet saved on the server (a local draft),
        // so its year becomes LOCAL_DRAFT_REQUEST_YEAR (0) instead of the year sent back.
        if(this.req_number<=0)
        {
            this.req_year=LOCAL_DRAFT_REQUEST_YEAR;
        }
        else
        {
            this.req_year=jo.getInt(JSON_req_year);
        }
    }

    /**
     * Get a lookup code back from a JSONObject containing an error item from a
     * webserver. This tells us the primary key associated with this error
     * returned.
     * 
     * @param jo
     *            The JSONObject containing an error item.
     */
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jo) throws JSONException
    {
        // Used for error items that refer to the server-side key, so both the number and the year
        // come straight from the item.
        this.req_number=jo.getInt(JSON_req_number_UPLOAD_SERVER);
        this.req_year=jo.getInt(JSON_req_year);
    }

    
    
    /**
     * Gets combination of fields from the object that composes the key in <I>HRCarFleet</I>
     * 
     * @return the {@link HRCarFleetIdent} composed of the fields
     */
    public HRCarFleetIdent getCarIdent()
    {
        // The company and car pair that the sync helper collects for each downloaded record when
        // command is 2.
        return new HRCarFleetIdent(this.company_id,this.car_id);
    }

    
    
    @Override
    protected void processDataFromWebServiceResponse_initialize(short command, DbSyncContext ctx, errorInfo err)
    {
        // The base class runs first. The helper and the attachment DAO created here are then used
        // by the record and synchronize steps that follow.
        super.processDataFromWebServiceResponse_initialize(command, ctx, err);
        
        if(command == 2)
        {
            // Created only for command 2. processDataFromWebServiceResponse_record and
            // processDataFromWebServiceResponse_synchronize both dereference it under the same
            // condition.
            this.sync_helper=new HRCarFleetIdentSyncHelper(ctx, getTableNameSTATIC ());
            ctx.setSyncStamp(this);
        }
        
        // A new attachment DAO is made for every command and given the context's sync stamp, so
        // the attachments written in this pass carry that stamp.
        this.dao_attach = new HRCarBookingRequestAttach ();
        ctx.setSyncStamp(this.dao_attach);
    }
    
    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt jo, short command, DbSyncContext ctx, errorInfo err) throws JSONException
    {
        // By this point the base call has loaded the record's values into this object. getCarIdent
        // and the getPickupDatetime call below read those values.
        super.processDataFromWebServiceResponse_record(jo, command, ctx, err);
        if(command == 2)
        {
            this.sync_helper.AddCarIdent(this.getCarIdent());
        }
        
        // The DAO is re-keyed to the current record's year and number before the deletion, so only
        // this request's attachments are affected.
        dao_attach.SetKeyForParent(this);
        if  (
                command == 0     ||
                command == 1     ||
                command == 2
            )
        {
            // For commands 0, 1 and 2, the stored attachments of this request are deleted before
            // the incoming array is applied. Other commands apply the array on top of the existing
            // rows.
            dao_attach.DeleteItems (err);
        }
        
        // The request's pickup datetime is handed to the attachment DAO before the array is
        // processed.
        dao_attach.setInferredDatetime(this.getPickupDatetime());
        dao_attach.processWebServiceArray (jo, this.getWebServiceUsername (), err);
    }

    @Override
    protected void processDataFromWebServiceResponse_synchronize(short command, DbSyncContext ctx, errorInfo err)
    {
        super.processDataFromWebServiceResponse_synchronize(command, ctx, err);
        
        if(command == 2)
        {
            // Runs once after all records, using the identities gathered in
            // processDataFromWebServiceResponse_record.
            this.sync_helper.Sync();
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jo, short command, boolean synchroDate, DbSyncContext ctx, errorInfo err) throws JSONException
    {
        super.processDataFromWebServiceResponse_processAdditionalArrays(jo, command, synchroDate, ctx, err);
        // Reservations in the same response are processed only when synchroDate is set.
        if(synchroDate)
        {
            new HRCarBookingReservation().processWebServiceResponse(jo, command, synchroDate, ctx, err);
        }
    }
    
    @Override
    public IHRDateTime getPickupDatetime()
    {
        // Joins the stored date and time into one value. setPickupDatetime splits it back into the
        // two fields.
        return this.pickup_date.addTime(this.pickup_time.buildHRTime());
    }

    public void setPickupDatetime(IHRDateTime value)
    {
        this.pickup_date = value.getDate();
        // The time is wrapped in HRSpecializedTime because that is the type the DAO field holds.
        this.pickup_time = HRSpecializedTime.buildFromHRTime(value.getTime());
    }

    @Override
    public IHRDateTime getReturnDatetime()
    {
        return this.return_date.addTime(this.return_time.buildHRTime());
    }

    public void setReturnDatetime(IHRDateTime value)
    {
        this.return_date = value.getDate();
        this.return_time = HRSpecializedTime.buildFromHRTime(value.getTime());
    }
    
    @Override
    public IHRSbjIdent getSbjIdent()
    {
        return new HRSbjIdent(this.sbj_company_id, this.subject_id);
    }
    
    @Override
    public IHRDateTime getPickupOrigDatetime()
    {
        // Same date and time join as getPickupDatetime, but over the original fields.
        // setPickupOrigDatetime fills those fields from the download.
        return this.pickup_date_original.addTime(this.pickup_time_original.buildHRTime());
    }

    public void setPickupOrigDatetime(IHRDateTime value)
    {
        this.pickup_date_original = value.getDate();
        this.pickup_time_original = HRSpecializedTime.buildFromHRTime(value.getTime());
    }

    @Override
    public IHRDateTime getReturnOrigDatetime()
    {
        return this.return_date_original.addTime(this.return_time_original.buildHRTime());
    }

    public void setReturnOrigDatetime(IHRDateTime value)
    {
        this.return_date_original = value.getDate();
        this.return_time_original = HRSpecializedTime.buildFromHRTime(value.getTime());
        
    }
    
    @Override
    public boolean hasPickupValidation()
    {
        // Read from the module config on each call. The cast throws ClassCastException if the
        // CARAPP module config is not an HRModuleConfigHCF.
        return ((HRModuleConfigHCF)AppConfiguration.getModel ().getModule ("CARAPP").getModuleConfig ()).hasPoolLeaving();
    }

    @Override
    public boolean hasReturnValidation()
    {
        return ((HRModuleConfigHCF)AppConfiguration.getModel ().getModule ("CARAPP").getModuleConfig ()).hasPoolReturn();
    }
    
    @Override
    public boolean hasDurationDelay()
    {
        // A request has a delay only when the stored interval is non-zero, whether it was set
        // through setDurationDelay or read from the minutes_delay tag.
        return (!this.getDurationDelay().isZero());
    }

    /*--------------------------------------------------------------------------------------------
     * LIST
     *--------------------------------------------------------------------------------------------
     */

    /**
     * List Requests for a subject.
     *
     * @param carFltFilter Filter object
     * @param subCurrSel   The subject identifier
     * @param dtRange      The time range
     * @param err          Error info object
     * @return A set of requests for the subject.
     */
    public static List<IHRCarBookingBO> listRequests(HRCarBookingFilter carFltFilter, IHRSbjIdent subCurrSel, IHRDateTimeRange dtRange, errorInfo err)
    {
        // Initialize list of car booking bo
        List<IHRCarBookingBO> requestBoList = new ArrayList<>();
        // Begin query 
        DbIteratorContainer qryIterate = new DbIteratorContainer();
        // Column order matters. After a.* come the car, pickup garage, return garage and city
        // columns, then the three flags, and the cursor walk below reads them in exactly that
        // order.
        StringBuilder SQL = new StringBuilder();
        SQL.append("select a.*");
        SQL.append(",b.*, gp.*, gr.*, city.*");
        SQL.append(",errors.has_errors, errors.has_warnings");
        // has_attachments is true when at least one attachment row shares the request's year and
        // number.
        SQL.append("\n, exists (select 1 from ").append(HRCarBookingRequestAttach.getTableNameSTATIC()).append(" attachment ");
        SQL.append("\n  where a.req_year = attachment.req_year and a.req_number = attachment.req_number) as has_attachments");
        SQL.append(" from ").append(HRCarBookingRequest.getTableNameSTATIC()).append(" a");
        SQL.append(" left join ").append(HRCarFleet.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.car_id = a.car_id");
        SQL.append(" left join ").append(HRGarage.getTableNameSTATIC()).append(" gp on gp.garage_id = a.pickup_garage_id");
        SQL.append(" left join ").append(HRGarage.getTableNameSTATIC()).append(" gr on gr.garage_id = a.return_garage_id");
        SQL.append("\nleft join ").append(HRCity.getTableNameSTATIC()).append(" city on a.country_id = city.country_id and a.city_id = city.city_id ");
        // A left join, so requests with no row in this table still appear. They keep their flags
        // unless the row values say otherwise.
        SQL.append(" left join ").append(HRCarBookingRequest.getTableNameSTATIC()).append("_se errors");
        SQL.append(" on errors.req_year = a.req_year and errors.req_number = a.req_number");
        SQL.append(" where a.sbj_company_id = ? and a.subject_id = ?");
        // Filtered values
        if (carFltFilter.okPendingRequests())
        {
            // The two filters add opposite conditions on the same column. If both hold, no row can
            // match.
            SQL.append(" and a.req_status_value <> ").append(IHRRequest.RequestStatus.Approved.getAppCode());
        }
        if (carFltFilter.okApprovedRequests())
        {
            SQL.append(" and a.req_status_value = ").append(IHRRequest.RequestStatus.Approved.getAppCode());
        }
        // IN PROGRESS VALUES
        if(carFltFilter.isInProgress())
        {
            // In-progress means no original return date has been recorded (it equals the zero
            // date), pickup is at or before the range start instant, and the return date is on or
            // after the range end date.
            SQL.append(" and a.return_date_original = ?");
            SQL.append(" and (a.pickup_date < ? or (a.pickup_date = ? and a.pickup_time <= ?))");
            SQL.append(" and a.return_date >= ?");
        }
        // DATETIME RANGE VALUES
        else
        {
            // An overlap test. For a range from day 10 to day 20, a request picked up on day 18
            // and returned on day 25 matches, but one returned on day 9 does not.
            SQL.append(" and a.return_date >= ? and a.pickup_date <= ?");
        }
        
        qryIterate.setQryString(SQL.toString());
        DbQuery stmtIterate = qryIterate.getStmtIterate();

        // Parameters are placed by position. Indexes 0 and 1 are the subject, and the branch below
        // fills 2 to 6 or 2 to 3, in the same order as the placeholders in the matching SQL
        // branch.
        stmtIterate
        // Subject
        .setParameter(subCurrSel.getCompanyId(), 0).setParameter(subCurrSel.getSubjectId(),1);
        
        // IN PROGRESS VALUES
        if(carFltFilter.isInProgress())
        {
            stmtIterate
            // Return date original
            .setParameter(HRDate.zero(),2)
            // Pickup
            .setParameter(dtRange.getStartInstant().getDate(),3).setParameter(dtRange.getStartInstant().getDate(),4).setParameter(dtRange.getStartInstant().getTime(),5)
            // Return
            .setParameter(dtRange.getEndInstant().getDate(),6);
        }
        // DATETIME RANGE VALUES
        else
        {
            stmtIterate
        // Return date
        .setParameter(dtRange.getStartInstant().getDate(), 2)
        // Pickup date
        .setParameter(dtRange.getEndInstant().getDate(), 3);
        }
        
        // The loop runs until iterateOnNew returns null or err reports a problem.
        stmtIterate.open(err);
        
        // Iterate values
        HRCarBookingRequest crBr = new HRCarBookingRequest();
        while ((crBr = (HRCarBookingRequest) crBr.iterateOnNew(qryIterate, err)) != null && err.isAllOk())
        {
            // The walk starts at the first column after the request's own fields. Example: with 40
            // request, 10 car, 8 garage and 5 city fields, the car starts at 40, the pickup garage
            // at 50, the return garage at 58, the city at 66, and the flags sit at 71 to 73.
            int iCursorID = crBr.getFieldCount();
            // Car fleet
            if (!StringUtilities.isEmpty(stmtIterate.getValue(iCursorID, "")))
            {
                HRCarFleet carFleet = new HRCarFleet();
                carFleet.emptyValues();
                carFleet.getDbValues(stmtIterate, iCursorID);
                crBr.car = carFleet;
            }
            iCursorID += HRCarFleet.getFieldCountSTATIC();
            // Garage
            if (!StringUtilities.isEmpty(stmtIterate.getValue(iCursorID, "")))
            {
                HRGarage garage = new HRGarage();
                garage.emptyValues();
                garage.getDbValues(stmtIterate, iCursorID);
                crBr.pickupGarage = garage;
            }
            iCursorID += HRGarage.getFieldCountSTATIC();
            // Garage
            if (!StringUtilities.isEmpty(stmtIterate.getValue(iCursorID, "")))
            {
                HRGarage garage = new HRGarage();
                garage.emptyValues();
                garage.getDbValues(stmtIterate, iCursorID);
                crBr.returnGarage = garage;
            }
            // City
            iCursorID += HRGarage.getFieldCountSTATIC();
            if (!StringUtilities.isEmpty(stmtIterate.getValue(iCursorID, "")))
            {
                HRCity hrCty = new HRCity();
                hrCty.emptyValues();
                hrCty.getDbValues(stmtIterate, iCursorID);
                crBr.city = hrCty;
            }
            // Has errors - warnings - attachment
            iCursorID += HRCity.getFieldCountSTATIC();
            // The current flag values serve as defaults for the boolean reads.
            crBr.hasError = stmtIterate.getValue(iCursorID++, crBr.hasError);
            crBr.hasWarning = stmtIterate.getValue(iCursorID++, crBr.hasWarning);
            crBr.hasAttachment = stmtIterate.getValue(iCursorID++, crBr.hasAttachment);
            
            
            
            // Force computing car photo
            if(crBr.car != null && crBr.car.getCarPhotoDms() != null && crBr.car.getCarPhotoDms().getId()!=0)
            {
                crBr.car.getCarPhoto();
            }

            // add element to the list
            requestBoList.add(HCFFactory.factoryCarBookingBO(crBr));
        }

        // return null if an error occurred.
        return err.isAllOk() ? requestBoList : null;
    }

    /*--------------------------------------------------------------------------------------------
     * GETTER
     *--------------------------------------------------------------------------------------------
     */
    
    public boolean hasPickupDatetime()
    {
        // Treats a datetime at or before the epoch as not set. For example, the zero date combined
        // with any time gives a non-positive value and so counts as missing.
        return this.getPickupDatetime() != null && this.getPickupDatetime().toMillisSinceEpoch() > 0L;
    }

    public boolean hasReturnDatetime()
    {
        return this.getReturnDatetime() != null && this.getReturnDatetime().toMillisSinceEpoch() > 0L;
    }

    public boolean hasPickupGarage()
    {
        return !StringUtilities.isEmpty(this.pickup_garage_id);
    }

    public boolean hasReturnGarage()
    {
        return !StringUtilities.isEmpty(this.return_garage_id);
    }

    public boolean hasCar()
    {
        // Returns false for a ManagedReservation driver even when both car ids are filled in.
        return !StringUtilities.isEmpty(this.company_id) &&
               !StringUtilities.isEmpty(this.car_id) && 
               !this.hasManagedReservationCar();
    }

    public boolean hasManagedReservationCar()
    {
        return ((HRModuleConfigHCF) AppConfiguration.getModel().getModule(
            "CARAPP").getModuleConfig())
                .getUserConfigHCF().getDriverType() == IHRUserConfigHCF.DriverType.ManagedReservation;
    }

    @Override
    public IZDmsContainer getDmsContainer()
    {
        return this.container;
    }

    @Override
    public void initContainer(errorInfo err)
    {
        HRCarBookingRequestAttach ba = new HRCarBookingRequestAttach();
        ba.SetKeyForParent(this);
        // Loads only the attachments keyed to this request's year and number. Call it before
        // reading or saving through the container.
        this.container.loadItems(ba, err);
    }

    @Override
    public void saveContainerDocuments(errorInfo err)
    {
        this.container.saveItems(err);
    }

    @Override
    public void deleteContainerDocuments(errorInfo err)
    {
        this.container.deleteItems(err);
    }

    /**
     * Adds all documents in HRDmsContainer to current request's car booking request attachment.
     * @param cnt Source of HRDmsContainer objects
     */
    public void addAllDocumentsFromContainer(IZDmsContainer cnt)
    {
        // Each DMS id goes through addDocument, so ids already present in this container are
        // skipped rather than duplicated.
        for (IZDmsLink link : cnt.getLinks())
        {
            this.container.addDocument(link.getDmsId());
        }
    }

    @Override
    public boolean canInsert()
    {
        // The driver type comes from the current user's module config, not from the request's own
        // mode value.
        IHRUserConfigHCF.DriverType reqMode = ((HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig())
                .getUserConfigHCF().getDriverType();
        return super.canInsert() && (
            reqMode == IHRUserConfigHCF.DriverType.SelfServiceReservation ||
            reqMode == IHRUserConfigHCF.DriverType.ManagedReservation
        );
    }

    @Override
    public boolean canUpdate()
    {
        // A pending or approved request can change only while its pickup is strictly in the
        // future. Example: pickup one hour from now allows it, pickup one minute ago does not. A
        // local draft can change at any time.
        return super.canUpdate() && ((
            (this.getReqStatus() == IHRRequest.RequestStatus.Pending || this.getReqStatus() == IHRRequest.RequestStatus.Approved) &&
            this.getPickupDatetime().compareTo(HRDateTime.now()) > 0
        ) || this.getReqStatus() == IHRRequest.RequestStatus.LocalDraft);
    }

    @Override
    public boolean canValidation()
    {
        // Calls super.canUpdate rather than this.canUpdate, so the pickup-time check does not
        // apply here. Only the status must be Approved.
        return super.canUpdate()
            && this.getReqStatus() == IHRRequest.RequestStatus.Approved;
    }

    @Override
    public boolean canDelete()
    {
        // Same status and pickup-time rule as canUpdate, applied on top of the base delete right.
        return super.canDelete() && ((
            (this.getReqStatus() == IHRRequest.RequestStatus.Pending || this.getReqStatus() == IHRRequest.RequestStatus.Approved) &&
            this.getPickupDatetime().compareTo(HRDateTime.now()) > 0
        ) || this.getReqStatus() == IHRRequest.RequestStatus.LocalDraft);
    }

    @Override
    public String getServiceQueueId()
    {
        // Example: year 0 and number 7 give "HCF-CAR_BOOKING_REQUEST/0/7", which is how a local
        // draft appears before the server assigns a key.
        return StringUtilities.join("/", Arrays.asList(new String[] { 
            QUEUE_OBJECT_TAG, 
            Integer.toString(this.req_year),
            Integer.toString(this.req_number)
        }));
    }

    @Override
    public IHRGarage getPickupGarage()
    {
        // Reloads when nothing is cached or when pickup_garage_id has changed since the last load.
        // If the lookup fails, the previously cached garage is returned.
        if(this.pickupGarage == null || !this.pickupGarage.getGarageId().equals(pickup_garage_id))
        {
            errorInfo err = new errorInfo ();
            HRGarage garage = new HRGarage ();
            garage.setGarageId(pickup_garage_id);
            if(garage.getByPrimaryKey (err) && err.isAllOk())
            {
                this.pickupGarage = garage;
            }
        }
        return this.pickupGarage;
    }

    @Override
    public IHRGarage getReturnGarage()
    {
        // Same reload rule as getPickupGarage, keyed on return_garage_id.
        if(this.returnGarage == null || !this.returnGarage.getGarageId().equals(return_garage_id))
        {
            errorInfo err = new errorInfo ();
            HRGarage garage = new HRGarage ();
            garage.setGarageId(return_garage_id);
            if(garage.getByPrimaryKey (err) && err.isAllOk())
            {
                this.returnGarage = garage;
            }
        }
        return this.returnGarage;
    }
    
    /**
     * Sets the name based on a given index (0..3).
     * If index is out of range [0..3], it will just do nothing
     * 
     * @param sName - the name to set in the object
     * @param iIdx - an index from 0 to 3
     */
    public void setPassengerName(String sName, int iIdx)
    {
        // Indexes are zero-based, so 0 sets passenger 1 and 3 sets passenger 4. Any other index
        // falls through to default and changes nothing.
        switch(iIdx)
        {
            case 0:
                this.setPassenger1Name(sName);
                break;
            case 1:
                this.setPassenger2Name(sName);
                break;
            case 2:
                this.setPassenger3Name(sName);
                break;
            case 3:
                this.setPassenger4Name(sName);
                break;
            default:
        }
    }
    
    /**
     * Gets the current value of a name based on a given index (0..3).
     * 
     * @param iIdx - an index from 0 to 3, native Java indexes!
     * 
     * @returns the passenger name value at the given index, or null if index is not in range
     */
    public String getPassengerName(int iIdx)
    {
        // Uses the same zero-based mapping as setPassengerName. Any other index returns null, not
        // an empty string.
        switch (iIdx)
        {
            case 0:
                return this.getPassenger1Name();
            case 1:
                return this.getPassenger2Name();
            case 2:
                return this.getPassenger3Name();
            case 3:
                return this.getPassenger4Name();
            default:
                return null;
        }
    }

    @Override
    public String getJSONArrayTag()
    {
        // The array name under which records of this type travel in web-service payloads.
        return JSON_ARRAY;
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
