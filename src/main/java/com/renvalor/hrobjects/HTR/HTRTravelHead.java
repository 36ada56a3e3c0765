/*
 * Maps a travel request header between three forms: the protobuf records exchanged with the
 * server, the table row held in the fields it inherits from HTRTravelHeadDAO, and the interfaces
 * the travel screens use for additional travel data. Incoming records pass through fromProto into
 * the row fields, and toProto and the get*Block builders rebuild messages from those fields.
 * processProtoArray writes server data and registers document entries, while customSyncTable
 * removes rows that a sync did not restamp. Related lookup objects are loaded lazily from the
 * idents stored in the row. doLoadData must run first, because it sets the owner that the
 * permission checks and the refund default dereference.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dao.HTRTravelHeadDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData.CustomerIdent;
import com.renvalor.hrprotobuf.HrCommonData.CustomerOfficeIdent;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent;
import com.renvalor.hrprotobuf.HrEnums.WorkflowRequestStatus;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRRequestStatusBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelHeadBlock;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelHeadData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelHeadRecord;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRWorkflowTravelData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRWorkflowTravelRecord;
import com.renvalor.hrprotobuf.htr.HrHtrEnums.HTRDistanceUnit;
import com.renvalor.hrprotobuf.htr.HrHtrEnums.HTRLocation;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HTRTravelHead extends HTRTravelHeadDAO implements IHTRTravelAdditionalDataUI, IHTRTravelAdditionalDataBO {

    /**
     * Owning travel business object, set by doLoadData; the canChange* methods and
     * getDefaultRefundTypeIdent dereference it, so it must be set before they are called.
     */
    HTRTravelBO owner;
    /**
     * Cached lookup objects matching the idents stored in the row; they stay null until a load* or
     * set* call fills them, and doSetDetailPersonalCar(false) clears the three car-related ones.
     */
    IHTRCustomItemsRoute customItemRoute;
    IHRCarTypeHTR car_type;
    IHRCarModelHTR car_model;
    /**
     * Lazily cached configuration: getConfig fills config, and getCompanyConfig fills
     * company_config only once config is available.
     */
    HRCompanyConfigHTR company_config;
    HRModuleConfigHTRTravel config;
    IHRRefundTypeHTR refund_type;
    IHRContractualTreatmentHTR contractualTreatment;
    /**
     * Explicit "detailed personal car" flag from the UI; getDetailPersonalCar also reports true
     * when type, model and refund type are all loaded, even if this flag is false.
     */
    boolean detailCarUsage;

    @Override
    protected DbDao factoryNew() {
        // Gives the DbDao base a fresh blank instance of this same type whenever it needs a new
        // row object.
        return new HTRTravelHead();
    }

    /**
     * Remembers the owner and then loads the lookups in a fixed order: contractual treatment,
     * custom route item, car type, car model, refund type. Each step runs only while errInfo is
     * still all OK, so the first failing load stops the chain and leaves the later lookups null.
     */
    public void doLoadData(HTRTravelBO owner, errorInfo errInfo) {
        this.owner = owner;
        loadContractualTreatment(errInfo);
        if (errInfo.isAllOk())
            loadCustomItemRoute(errInfo);
        else
            return;

        if (errInfo.isAllOk())
            loadCarType(errInfo);
        else
            return;

        if (errInfo.isAllOk())
            loadCarModel(errInfo);
        else
            return;

        if (errInfo.isAllOk())
            loadRefundType(errInfo);
        else
            return;
    }

    public RequestStatus getStatus() {
        // Converts the stored application code to the workflow status enum; setStatus below stores
        // the reverse mapping.
        return RequestStatus.fromAppCode(status_value);
    }

    public void setStatus(RequestStatus value) {
        status_value = value.getAppCode();
    }

    public HTRDistanceUnit getMileageMeasurementUnit() {
        // Stored as the protobuf enum number; forNumber on a generated protobuf enum yields null
        // for a number it does not know.
        return HTRDistanceUnit.forNumber(mileage_measurement_unit_value);
    }

    public void setMileageMeasurementUnit(HTRDistanceUnit value) {
        mileage_measurement_unit_value = value.getNumber();
    }

    public HTRLocation getDepartLocation() {
        return HTRLocation.forNumber(depart_location_value);
    }

    public void setDepartLocation(HTRLocation value) {
        depart_location_value = value.getNumber();
    }

    public HTRLocation getArrivalLocation() {
        return HTRLocation.forNumber(arrival_location_value);
    }

    public void setArrivalLocation(HTRLocation value) {
        arrival_location_value = value.getNumber();
    }

    /**
     * Maps an address behaviour code to a location: 1 gives LocationHome, 2 gives
     * LocationBranchOffice, and any other value, such as 3 or 4, gives LocationOther.
     */
    public HTRLocation addressBehaviourToLocation(int addressBehaviour) {
        switch (addressBehaviour) {
            case 1:
                return HTRLocation.LocationHome;
            case 2:
                return HTRLocation.LocationBranchOffice;
            default:
                return HTRLocation.LocationOther;
        }
    }

    /**
     * Reverse of addressBehaviourToLocation, except that every other location maps to 4. So 4
     * round-trips to itself, while 3 becomes LocationOther and comes back as 4.
     */
    public int locationToAddressBehaviour(HTRLocation value) {
        if (value == HTRLocation.LocationBranchOffice)
            return 2;
        if (value == HTRLocation.LocationHome)
            return 1;
        return 4;
    }

    /**
     * Derives both stored locations from the address behaviour of the route's depart and arrival
     * points; the route point manager must already hold both points.
     */
    public void setAddressLocation(IHTRRoutePointMgr routePointMgr) {
        setDepartLocation(addressBehaviourToLocation(routePointMgr.getDepartPoint().getAddressBehaviour()));
        setArrivalLocation(addressBehaviourToLocation(routePointMgr.getArrivalPoint().getAddressBehaviour()));
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo errInfo) {
        // The base numbering runs first, and travel_nr is computed only if it succeeded, so a
        // failure there leaves travel_nr untouched.
        super.setNextLocalDraftNumber(errInfo);
        if (errInfo.isAllOk()) {
            // Numbering is scoped to one company, employee and year. For company "A", employee "7"
            // and year 2023, the clause limits the search to rows matching all three, so each
            // employee's travel numbers restart every year.
            String whereClause = "company_id = " +
                    StringUtilities.quoteSimple(company_id) + " and " +
                    "employee_id =" + StringUtilities.quoteSimple(employee_id) + " and " +
                    "year =" + year;
            travel_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "travel_nr", whereClause, errInfo);
        }
    }

    //==========================================================================
    private void SetEmployeeIdentFromProto(HREmployeeIdent emp) {
        // Identifiers are trimmed so that any padding in the incoming strings does not end up in
        // the key columns.
        company_id = emp.getCompanyId().trim();
        employee_id = emp.getEmployeeId().trim();
    }

    /**
     * Sets the full primary key: employee ident, year and travel number.
     */
    public void SetKeyFromProto(HTRTravelIdent emp) {
        SetEmployeeIdentFromProto(emp.getEmployee());
        year = emp.getYear();
        travel_nr = emp.getTravelNr();
    }

    //==========================================================================
    private void SetCustomerOfficeIdentFromProto(CustomerOfficeIdent emp) {
        // Flattens the nested customer office ident (company and customer inside customer id, plus
        // office) into three columns.
        customer_company_id = emp.getCustomerId().getCompanyId().trim();
        customer_id = emp.getCustomerId().getCustomerId().trim();
        office_id = emp.getOfficeId().trim();
    }

    //==========================================================================
    private void SetReasonIdentFromProto(HTRReasonIdent emp) {
        reason_company_id = emp.getCompanyId().trim();
        selection_tag = emp.getSelectionTag().trim();
        module_id = emp.getModuleId().trim();
        process_id = emp.getProcessId().trim();
        reason_id = emp.getReasonId().trim();
    }

    /**
     * Also used by setContractualTreatment, so choosing a treatment in the UI keeps the stored
     * ident in step with the cached object.
     */
    public void setContractualTreatmentIdent(HTRContractualTreatmentIdent emp) {
        contractual_treatment_company_id = emp.getCompanyId().trim();
        contractual_treatment_id = emp.getContractualTreatmentId().trim();
    }

    //==========================================================================
    private void SetStatusBlockFromProto(HTRRequestStatusBlock statusBlock) {
        // The protobuf status is converted to the application status, and setStatus stores its app
        // code in status_value.
        setStatus(HRProtobufConverters.parse(statusBlock.getStatus()));
        status_description = statusBlock.getStatusDescription().trim();
        was_rejected = statusBlock.getWasRejected();
    }

    //==========================================================================
    private void SetDataBlockFromProto(HTRTravelHeadBlock dataBlock) {
        // Copies the whole data block into row fields. The nested idents go through their own
        // setters: the custom route ident is trimmed, while the car type, model and refund idents
        // are copied as they arrive. The summary sub-message supplies the has_* flags and the
        // document id.
        month = dataBlock.getMonth();
        start_date = ProtobufConverters.parse(dataBlock.getStartDate());
        start_time = HRProtobufConverters.parse(dataBlock.getStartTime());
        end_date = ProtobufConverters.parse(dataBlock.getEndDate());
        end_time = HRProtobufConverters.parse(dataBlock.getEndTime());
        country_id = dataBlock.getCountryId().trim();
        city_id = dataBlock.getCityId().trim();
        SetCustomerOfficeIdentFromProto(dataBlock.getCustomerOfficeId());
        SetReasonIdentFromProto(dataBlock.getReasonId());
        setContractualTreatmentIdent(dataBlock.getContractualTreatment());
        is_personal_car = dataBlock.getIsPersonalCar();
        currency_id = dataBlock.getCurrencyId().trim();
        setMileageMeasurementUnit(dataBlock.getMileageMeasurementUnit());
        has_advances = dataBlock.getSummary().getHasAdvances();
        has_flight = dataBlock.getSummary().getHasFlight();
        has_train = dataBlock.getSummary().getHasTrain();
        has_ferry = dataBlock.getSummary().getHasFerry();
        has_hotel = dataBlock.getSummary().getHasHotel();
        has_car_rental = dataBlock.getSummary().getHasCarRental();
        dms_id = dataBlock.getSummary().getDmsId();
        setDepartLocation(dataBlock.getDepartLocation());
        setArrivalLocation(dataBlock.getArrivalLocation());
        is_custom_toggle = dataBlock.getIsCustomToggle();
        is_other_transport = dataBlock.getIsOtherTransport();
        setPersonalCarTypeIdent(dataBlock.getPersonalCarTypeId());
        setPersonalCarModelIdent(dataBlock.getPersonalCarModelId());
        setPersonalRefundIdent(dataBlock.getPersonalCarRefundTypeId());
        personal_car_license_plate = dataBlock.getPersonalCarLicensePlate();
        personal_car_notes = dataBlock.getPersonalCarNotes();
        is_part_day_depart = dataBlock.getIsPartDayDepart();
        is_part_day_arrival = dataBlock.getIsPartDayArrival();
        setCustomItemRouteIdent(dataBlock.getCustomItemRouteId());
    }

    //==========================================================================
    private void SetDataFromProto(HTRWorkflowTravelData mainData) {
        // Both record shapes carry the same status and data blocks, so both overloads delegate to
        // the same two block readers.
        SetStatusBlockFromProto(mainData.getStatus());
        SetDataBlockFromProto(mainData.getData());
    }

    //==========================================================================
    public void fromProto(HTRWorkflowTravelRecord remoteRec) {
        // Workflow records carry the key, data and last-modify time but no row uid or CRC, so
        // those fields are left as they were.
        super.fromProto(remoteRec);
        last_modify = ProtobufConverters.parse(remoteRec.getLastModify());
        SetKeyFromProto(remoteRec.getKey());
        SetDataFromProto(remoteRec.getData());
    }

    //==========================================================================
    private void SetDataFromProto(HTRTravelHeadData mainData) {
        SetStatusBlockFromProto(mainData.getStatus());
        SetDataBlockFromProto(mainData.getData());
    }

    //==========================================================================
    @Override
    public void fromProto(GeneratedMessageV3 genericRemoteRec) {
        // Lets the base class read the common parts first. The cast requires an
        // HTRTravelHeadRecord; passing any other message type throws ClassCastException.
        super.fromProto(genericRemoteRec);

        HTRTravelHeadRecord remoteRec = (HTRTravelHeadRecord) genericRemoteRec;
        row_uid = remoteRec.getRowUid().trim();
        // The server CRC arrives as hex text and is parsed after trimming; toProto encodes it back
        // with buildCrcHex.
        server_crc = ProtobufConverters.parseCrcHex(remoteRec.getCrc().trim());
        last_modify = ProtobufConverters.parse(remoteRec.getLastModify());

        SetKeyFromProto(remoteRec.getKey());
        SetDataFromProto(remoteRec.getData());
    }

    //==========================================================================
    @Override
    public HTRTravelHeadRecord toProto() {
        // Rebuilds the server record from the current fields: row uid, CRC, key and data.
        // last_modify is not written into the message.
        return HTRTravelHeadRecord.newBuilder()

                .setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))

                .setKey(getHTRTravelIdent())
                .setData(getHTRTravelHeadData())
                .build();
    }

    //==========================================================================
    //==========================================================================
    //==========================================================================
    public HREmployeeIdent getEmployeeIdent() {
        // Each ident getter builds a new protobuf message from the flat columns, in the reverse
        // direction of the Set*FromProto readers.
        return HREmployeeIdent.newBuilder()
                .setCompanyId(company_id)
                .setEmployeeId(employee_id)
                .build();
    }

    public CustomerIdent getHTRCustomerIdent() {
        return CustomerIdent.newBuilder()
                .setCompanyId(customer_company_id)
                .setCustomerId(customer_id)
                .build();
    }

    public CustomerOfficeIdent getCustomerOfficeIdent() {
        return CustomerOfficeIdent.newBuilder()
                .setCustomerId(getHTRCustomerIdent())
                .setOfficeId(office_id)
                .build();
    }

    public HTRReasonIdent getHTRReasonIdent() {
        return HTRReasonIdent.newBuilder()
                .setCompanyId(reason_company_id)
                .setSelectionTag(selection_tag)
                .setModuleId(module_id)
                .setProcessId(process_id)
                .setReasonId(reason_id)
                .build();
    }

    public HTRContractualTreatmentIdent getHTRContractualTreatmentIdent() {
        return HTRContractualTreatmentIdent.newBuilder()
                .setCompanyId(contractual_treatment_company_id)
                .setContractualTreatmentId(contractual_treatment_id)
                .build();
    }

    public HTRCarTypeIdent getPersonalCarTypeIdent() {
        return HTRCarTypeIdent.newBuilder()
                .setCompanyId(personal_car_type_company_id)
                .setTypeId(personal_car_type_id)
                .build();
    }

    /**
     * Copies the car type ident as it arrives, without trimming.
     */
    public void setPersonalCarTypeIdent(HTRCarTypeIdent ident) {
        personal_car_type_company_id = ident.getCompanyId();
        personal_car_type_id = ident.getTypeId();
    }

    public HTRCustomItemsRouteIdent getHTRCustomItemsRouteIdent() {
        return HTRCustomItemsRouteIdent.newBuilder()
                .setCompanyId(custom_item_route_company_id)
                .setItemId(custom_item_route_id)
                .build();
    }

    /**
     * Trims both parts, unlike the car type, model and refund ident setters.
     */
    public void setCustomItemRouteIdent(HTRCustomItemsRouteIdent ident) {
        custom_item_route_company_id = ident.getCompanyId().trim();
        custom_item_route_id = ident.getItemId().trim();
    }

    public HTRCarModelIdent getPersonalCarModelIdent() {
        return HTRCarModelIdent.newBuilder()
                .setCompanyId(personal_car_model_company_id)
                .setModelId(personal_car_model_id)
                .build();
    }

    public void setPersonalCarModelIdent(HTRCarModelIdent ident) {
        personal_car_model_company_id = ident.getCompanyId();
        personal_car_model_id = ident.getModelId();
    }

    public HTRRefundTypeIdent getPersonalRefundIdent() {
        return HTRRefundTypeIdent.newBuilder()
                .setCompanyId(personal_refund_company_id)
                .setTypeId(personal_refund_type_id)
                .build();
    }

    public void setPersonalRefundIdent(HTRRefundTypeIdent ident) {
        personal_refund_company_id = ident.getCompanyId();
        personal_refund_type_id = ident.getTypeId();
    }

    //==========================================================================

    public HTRTravelHeadBlock getHTRTravelHeadBlock() {
        // Mirror of SetDataBlockFromProto, except that the summary flags and document id are not
        // written back, so they only ever flow from the server into the row.
        return HTRTravelHeadBlock.newBuilder()
                .setMonth(month)

                .setStartDate(ProtobufConverters.parse(start_date))
                .setStartTime(HRProtobufConverters.parse(start_time))
                .setEndDate(ProtobufConverters.parse(end_date))
                .setEndTime(HRProtobufConverters.parse(end_time))

                .setCountryId(country_id)
                .setCityId(city_id)

                .setCustomerOfficeId(getCustomerOfficeIdent())

                .setReasonId(getHTRReasonIdent())

                .setContractualTreatment(getHTRContractualTreatmentIdent())

                .setIsPersonalCar(is_personal_car)
                .setCurrencyId(currency_id)
                .setMileageMeasurementUnit(getMileageMeasurementUnit())

                .setDepartLocation(getDepartLocation())
                .setArrivalLocation(getArrivalLocation())

                .setIsCustomToggle(is_custom_toggle)
                .setIsOtherTransport(is_other_transport)
                .setPersonalCarTypeId(getPersonalCarTypeIdent())
                .setPersonalCarModelId(getPersonalCarModelIdent())
                .setPersonalCarRefundTypeId(getPersonalRefundIdent())
                .setPersonalCarLicensePlate(personal_car_license_plate)
                .setPersonalCarNotes(personal_car_notes)
                .setIsPartDayDepart(is_part_day_depart)
                .setIsPartDayArrival(is_part_day_arrival)
                .setCustomItemRouteId(getHTRCustomItemsRouteIdent())

                .build();
    }

    //==========================================================================

    public HTRRequestStatusBlock getHTRRequestStatusBlock() {
        // Converts status_value by the protobuf enum number, whereas SetStatusBlockFromProto goes
        // through the application status conversion.
        return HTRRequestStatusBlock.newBuilder()
                .setStatus(WorkflowRequestStatus.forNumber(status_value))
                .setStatusDescription(status_description)
                .setWasRejected(was_rejected)
                .build();
    }

    //==========================================================================

    public HTRTravelHeadData getHTRTravelHeadData() {
        // Combines the status block and data block in the shape toProto sends as the record's
        // data.
        return HTRTravelHeadData.newBuilder()
                .setStatus(getHTRRequestStatusBlock())
                .setData(getHTRTravelHeadBlock())
                .build();
    }

    //==========================================================================

    public HTRTravelIdent getHTRTravelIdent() {
        return HTRTravelIdent.newBuilder()
                .setEmployee(getEmployeeIdent())
                .setYear(year)
                .setTravelNr(travel_nr)
                .build();
    }

    /**
     * Returns a new HREmpIdent built from the current company and employee ids on each call.
     */
    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(company_id, employee_id);
    }

    //==========================================================================

    public static void customSyncTable(int syncLevel, IHRDateRange dateRange, HTRTravelIdentList idList, DbSyncContext dbSynCtx, errorInfo errInfo) {
        // With a non-empty id list, only those travels are purged. Otherwise a sync helper scoped
        // by sync level and date range syncs the whole table.
        if (idList != null && !idList.isEmpty())
            customSyncTable(idList, dbSynCtx, errInfo);
        else {
            HRSyncHelperHTREmployee syncHelper = new HRSyncHelperHTREmployee(dbSynCtx, syncLevel, dateRange);
            syncHelper.addSyncTable(getTableNameSTATIC(), true);
            syncHelper.doSync(errInfo);
        }
    }

    //==========================================================================

    private static int customSyncTable(HTRTravelIdentList idList, DbSyncContext dbSynCtx, errorInfo errInfo) {

        // Builds one delete that drops rows whose sync_stamp is older than the current sync level
        // and whose key matches any listed travel. Rows the current sync stamped are kept, and the
        // rest are treated as removed on the server.
        DbStatement dbStat = DbSelector.get().createStatement();
        // One OR-joined key group is generated per ident. For two idents the statement has 1 + 2 ×
        // 4 = 9 placeholders. An empty list would produce "and ()", which is why the public
        // overload routes only non-empty lists here.
        String sql =
                "delete from " + getTableNameSTATIC() + "\n" +
                        "where sync_stamp < ?\n" +
                        "and (" +
                        StringUtilities.join(" or ", Collections.nCopies(idList.getProtoArray().size(),
                                "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")) +
                        "\n" +
                        ")";
        dbStat.setSqlString(sql);
        // Placeholder 1 is the sync level. Each travel then takes the next four in the same order
        // as the generated group: company, employee, year, travel number.
        int bindIdx = 1;
        dbStat.bind(dbSynCtx.getSyncLevel(errInfo), bindIdx++, errInfo);

        for (HTRTravelIdent travel : idList.getProtoArray()) {
            // Ids are trimmed before binding so they match the trimmed values stored by
            // SetEmployeeIdentFromProto.
            dbStat.bind(travel.getEmployee().getCompanyId().trim(), bindIdx++, errInfo)
                    .bind(travel.getEmployee().getEmployeeId().trim(), bindIdx++, errInfo)
                    .bind(travel.getYear(), bindIdx++, errInfo)
                    .bind(travel.getTravelNr(), bindIdx++, errInfo);
        }
        // Returns the number of deleted rows; the public overload does not use it.
        return dbStat.executeUpdateDelete(errInfo);
    }

    /**
     * Reuses this instance as a scratch row for every record. Each record is loaded from scratch
     * by clearing the fields first, so values from the previous record cannot leak into it.
     */
    public void processProtoArray(List<HTRTravelHeadRecord> list, String dms_title, DbSyncContext sync_context, Context ctx, int sync_level, errorInfo err_info) {
        for (HTRTravelHeadRecord record : list) {
            this.emptyValues();
            this.fromProto(record);
            // At sync level 0 or 1, both locations are forced to LocationOther (behaviour code 4)
            // instead of the values the server sent.
            if (sync_level <= 1) {
                setDepartLocation(this.addressBehaviourToLocation(4));
                setArrivalLocation(this.addressBehaviourToLocation(4));
            }
            // Stamping before the replace is what lets customSyncTable later keep this row and
            // delete rows that were not restamped.
            sync_context.setSyncStamp(this);
            this.doReplace(err_info);
            // The loop stops at the first failed write or document registration; rows written
            // before the failure stay written.
            if (!err_info.isAllOk())
                break;
            // Without an Android context, no localized title is passed and only dms_title is given
            // to the document entry.
            String localized_title = ctx == null ? null : ctx.getString(R.string.htr_travel_summary_dms_doc_title);
            ZDms.factoryKnownDmsEntry(this.getDmsId(), localized_title, dms_title, err_info);
            if (!err_info.isAllOk())
                break;
        }
    }

    public IHRYearMonth getYearMonth() {
        // Combines the stored year and month into a year-month value used for history lookups.
        return new HRYearMonth(year, month);
    }

    public HRModuleConfigHTRTravel getConfig() {
        if (config == null) {
            // Looks up the "TRAVEL" module's configuration once and caches it; the cast assumes
            // that module supplies an HRModuleConfigHTRTravel.
            config = (HRModuleConfigHTRTravel) AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
        }
        return config;
    }
    public HRCompanyConfigHTR getCompanyConfig() {
        if (company_config == null) {
            // If the module config is unavailable, company_config stays null and the lookup is
            // retried on the next call.
            company_config = getConfig() != null ? getConfig().getCompanyConfig(getCompanyId()) : null;
        }
        return company_config;
    }

    public void loadContractualTreatment(errorInfo errInfo) {
        // Unlike the other loaders, this one does not check whether the ident is empty, so it
        // queries whenever no treatment is cached. The result is kept only if errInfo is still all
        // OK afterwards.
        if (contractualTreatment == null) {
            HRContractualTreatmentHTR contractualTreatment = new HRContractualTreatmentHTR();
            contractualTreatment.emptyValues();
            contractualTreatment.setIdent(getHTRContractualTreatmentIdent());
            contractualTreatment.getByPrimaryKey(errInfo);
            if (errInfo.isAllOk())
                this.contractualTreatment = contractualTreatment;
        }
    }

    public void loadCustomItemRoute(errorInfo errInfo) {
        // Skipped when a route item is already cached or no route item id is stored.
        if (customItemRoute == null && !StringUtilities.isEmpty(getCustomItemRouteId())) {
            HTRCustomItemsRoute ciRoute = new HTRCustomItemsRoute();
            ciRoute.emptyValues();
            ciRoute.setCompanyId(getCustomItemRouteCompanyId());
            ciRoute.setItemId(getCustomItemRouteId());
            ciRoute.getByPrimaryKey(errInfo);
            if (errInfo.isAllOk())
                this.customItemRoute = ciRoute;
        }
    }

    /**
     * Here the boolean result of getByPrimaryKey decides whether the loaded row is kept; an empty
     * type id skips the lookup.
     */
    public void loadCarType(errorInfo errInfo) {
        if (car_type == null && !StringUtilities.isEmpty(getPersonalCarTypeId())) {
            HRCarTypeHTR carType = new HRCarTypeHTR();
            carType.emptyValues();
            carType.SetKeyFromProto(getPersonalCarTypeIdent());
            if (carType.getByPrimaryKey(errInfo))
                this.car_type = carType;
        }
    }

    /**
     * Same pattern as loadCarType, keyed by the stored car model ident.
     */
    public void loadCarModel(errorInfo errInfo) {
        if (car_model == null && !StringUtilities.isEmpty(getPersonalCarModelId())) {
            HRCarModelHTR carModel = new HRCarModelHTR();
            carModel.emptyValues();
            carModel.SetKeyFromProto(getPersonalCarModelIdent());
            if (carModel.getByPrimaryKey(errInfo))
                this.car_model = carModel;
        }
    }

    public void loadRefundType(errorInfo errInfo) {
        // The refund type id is numeric, so 0 or less means "none" and skips the lookup.
        if (refund_type == null && getPersonalRefundTypeId() > 0) {
            HRRefundTypeHTR refundType = new HRRefundTypeHTR();
            refundType.emptyValues();
            refundType.SetKeyFromProto(getPersonalRefundIdent());
            if (refundType.getByPrimaryKey(errInfo))
                this.refund_type = refundType;
        }
    }

    public IHRDate getHistoryDate() {
        // A saved travel (year above 0) uses the first day of its month, for example 1 March for
        // year 2023 and month 3. A new travel with no year yet falls back to the configured
        // new-travel date.
        return getYear() > 0 ? getYearMonth().getFirstDayOfMonth() : getConfig().getNewTravelDate();
    }

    @Override
    public boolean hasContractualTreatment() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasContractualTreatmentTravel());
    }

    @Override
    public boolean canChangeContractualTreatment() {
        // Requires both the owner's permission to change the request and an employee history
        // entry, for the history date, that marks the treatment as editable.
        HREmployeeHistoryHTR empHistory = getConfig() != null ? getConfig().getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate()) : null;
        return owner.allow_change_request() && empHistory != null && empHistory.getHasEditableContractualTreatmentTravel();
    }


    @Override
    public List<IHRContractualTreatmentHTR> listContractualTreatments() {
        return getConfig() != null ? getConfig().listContractualTreatments(getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    @Override
    public IHRContractualTreatmentHTR getContractualTreatment() {
        return contractualTreatment;
    }

    @Override
    public void setContractualTreatment(IHRContractualTreatmentHTR treatment) {
        // Keeps the cached object and the stored ident together; treatment must not be null
        // because its ident is read.
        contractualTreatment = treatment;
        setContractualTreatmentIdent(treatment.getIdent());
    }

    @Override
    public boolean hasIsPersonalCar() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasPersonalCar());
    }

    @Override
    public boolean canChangeIsPersonalCar() {
        return hasIsPersonalCar() && owner.allow_change_request();
    }

    @Override
    public boolean getIsPersonalCar() {
        return super.getIsPersonalCar();
    }

    @Override
    public void doSetIsPersonalCar(boolean value, errorInfo errInfo) {
        // Personal car and other transport are mutually exclusive. Turning the car on clears other
        // transport, and turning it off also clears all detailed car data through
        // doSetDetailPersonalCar(false).
        super.setIsPersonalCar(value);
        if (value)
            doSetOtherTransport(false, errInfo);
        else
            doSetDetailPersonalCar(value, errInfo);
    }

    @Override
    public boolean hasIsCustomToggleRoute() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasCustomToggleRoute());
    }

    @Override
    public boolean canChangeIsCustomToggleRoute() {
        return hasIsCustomToggleRoute() && owner.allow_change_request();
    }

    @Override
    public String getIsCustomToggleRouteText() {
        return getCompanyConfig() != null ? getCompanyConfig().getCustomToggleRouteText() : "";
    }

    @Override
    public boolean getIsCustomToggleRoute() {
        // The route toggle is stored in the is_custom_toggle column; these two methods only rename
        // it for the UI interface.
        return getIsCustomToggle();
    }

    @Override
    public void setIsCustomToggleRoute(boolean value) {
        setIsCustomToggle(value);
    }

    @Override
    public boolean hasCustomItemRoute() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasCustomItemRoute());
    }

    @Override
    public boolean canChangeCustomItemRoute() {
        return hasCustomItemRoute() && owner.allow_change_request();
    }

    @Override
    public IHTRCustomItemsRoute getCustomItemRoute() {
        return customItemRoute;
    }

    @Override
    public void setCustomItemRoute(IHTRCustomItemsRoute customItemRoute) {
        this.customItemRoute = customItemRoute;
        // The route item must not be null, since its ident is copied into the row.
        setCustomItemRouteIdent(customItemRoute.getIdent());
    }

    @Override
    public List<IHTRCustomItemsRoute> listCustomItemsRoute() {
        return getConfig() != null ? getConfig().listCustomItemsRoute(getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    @Override
    public int getTravelNumber() {
        return getTravelNr();
    }

    @Override
    public boolean hasDetailPersonalCar() {
        // Detailed car data is offered only when the company enables both detailed personal car
        // travel and personal car use.
        return getCompanyConfig() != null && getCompanyConfig().getHasDetailedPersonalCarTravel() && hasIsPersonalCar();
    }

    @Override
    public boolean canChangeDetailPersonalCar() {
        return hasDetailPersonalCar() && getIsPersonalCar() && owner.allow_change_request();
    }

    @Override
    public boolean getDetailPersonalCar() {
        // Because && binds tighter than ||, this is true when the flag is set or when type, model
        // and refund type are all loaded. For example, a travel reloaded with all three lookups
        // counts as detailed even though the flag starts out false.
        return detailCarUsage || getCarType() != null && getCarModel() != null && getRefundType() != null;
    }

    @Override
    public void doSetDetailPersonalCar(boolean value, errorInfo errInfo) {
        // Enabling pre-fills defaults only when no car type, model or refund type is cached, so
        // values the user already chose are never overwritten.
        detailCarUsage = value;
        if (value) {
            HREmployeeHistoryHTR empHistory = getConfig().getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate());
            if (empHistory != null && car_model == null && car_type == null && refund_type == null) {
                if (empHistory.getDefaultCarModelIdent() != null) {
                    setPersonalCarModelIdent(empHistory.getDefaultCarModelIdent());
                    // Each default ident is set first and then loaded. The loaders only query when
                    // their cached object is null, which the enclosing check guarantees here.
                    loadCarModel(errInfo);
                }
                if (empHistory.getDefaultCarTypeIdent() != null) {
                    setPersonalCarTypeIdent(empHistory.getDefaultCarTypeIdent());
                    loadCarType(errInfo);
                }
                // The refund default comes from the employee history or from the route; see
                // getDefaultRefundTypeIdent.
                HTRRefundTypeIdent refundTypeIdent = getDefaultRefundTypeIdent();
                if (refundTypeIdent != null) {
                    setPersonalRefundIdent(refundTypeIdent);
                    loadRefundType(errInfo);
                }
                setPersonalCarLicensePlate(empHistory.getDefaultLicensePlate());
            }
        } else {
            // Disabling clears the cached objects and resets the ids to empty strings and refund
            // id 0, so the loaders treat them as unset afterwards.
            car_type = null;
            car_model = null;
            refund_type = null;
            setPersonalCarModelId("");
            setPersonalCarTypeId("");
            setPersonalRefundTypeId(0);
            setPersonalCarLicensePlate("");
        }
    }

    @Override
    public boolean hasCarType() {
        return getDetailPersonalCar();
    }

    @Override
    public boolean canChangeCarType() {
        // Editability of the car type depends on the employee history for the history date, on top
        // of the general detail-car rules.
        HREmployeeHistoryHTR empHistory = getConfig().getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate());
        return owner.allow_change_request() &&
                empHistory.getHasEditableCarTypeTravel() &&
                hasDetailPersonalCar() && getDetailPersonalCar();
    }

    @Override
    public IHRCarTypeHTR getCarType() {
        return car_type;
    }

    @Override
    public void doSetCarType(IHRCarTypeHTR value, errorInfo errInfo) {
        car_type = value;
        // value must not be null, since its ident is copied into the row; the same holds for
        // doSetRefundType and doSetCarModel.
        setPersonalCarTypeIdent(value.getIdent());
    }

    @Override
    public List<IHRCarTypeHTR> listAllowedCarTypes() {
        return getConfig() != null && getEmpIdent() != null ? getConfig().listCarTypes(getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    @Override
    public boolean hasRefundType() {
        return getDetailPersonalCar();
    }

    @Override
    public boolean canChangeRefundType() {
        return hasDetailPersonalCar() && getDetailPersonalCar() && owner.allow_change_request();
    }

    @Override
    public IHRRefundTypeHTR getRefundType() {
        return refund_type;
    }

    @Override
    public void doSetRefundType(IHRRefundTypeHTR value, errorInfo errInfo) {
        this.refund_type = value;
        setPersonalRefundIdent(value.getIdent());
    }

    @Override
    public List<IHRRefundTypeHTR> listAllowedRefundTypes() {
        return getConfig() != null && getEmpIdent() != null ? getConfig().listRefundTypes(getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    @Override
    public boolean hasCarModel() {
        return getDetailPersonalCar();
    }

    @Override
    public boolean canChangeCarModel() {
        return hasDetailPersonalCar() && getDetailPersonalCar() && owner.allow_change_request();
    }

    @Override
    public IHRCarModelHTR getCarModel() {
        return car_model;
    }

    @Override
    public void doSetCarModel(IHRCarModelHTR value, errorInfo errInfo) {
        this.car_model = value;
        setPersonalCarModelIdent(value.getIdent());
    }

    @Override
    public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo err_info) {
        // Allowed models depend on the company, the history date and the selected car type, so
        // car_type must be set before calling.
        return getConfig() != null && getEmpIdent() != null ? getConfig().doListAllowedCarModels(getEmpIdent().getCompanyId(), getHistoryDate(), car_type.getIdent(), err_info) : new ArrayList<>();
    }

    @Override
    public boolean hasPersonalCarLicensePlate() {
        return getCompanyConfig() != null && getCompanyConfig().getHasMileageLicensePlate() && getDetailPersonalCar();
    }

    @Override
    public boolean hasMandatoryPersonalCarLicensePlate() {
        // Whether the plate is mandatory comes from the employee history for the history date, not
        // from the company config.
        return getConfig().getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate()).getHasMandatoryMileageLicensePlate();
    }

    @Override
    public boolean canChangePersonalCarLicensePlate() {
        return hasDetailPersonalCar() && getDetailPersonalCar() && owner.allow_change_request();
    }

    @Override
    public boolean hasPersonalCarNotes() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasNotesPersonalCarTravel() && getDetailPersonalCar());
    }

    @Override
    public boolean hasMandatoryPersonalCarNotes() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasMandatoryNotesPersonalCarTravel());
    }

    @Override
    public boolean canChangePersonalCarNotes() {
        return hasDetailPersonalCar() && getDetailPersonalCar() && owner.allow_change_request();
    }

    @Override
    public boolean hasOtherTransport() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasOtherTransport());
    }

    @Override
    public boolean hasMandatoryTransport() {
        return (getCompanyConfig() != null && getCompanyConfig().getHasMandatoryTransport());
    }

    @Override
    public boolean canChangeOtherTransport() {
        return hasOtherTransport() && owner.allow_change_request();
    }

    @Override
    public boolean getOtherTransport() {
        return getIsOtherTransport();
    }

    @Override
    public void doSetOtherTransport(boolean value, errorInfo errInfo) {
        // Turning other transport on clears the detailed car data and sets the personal car flag
        // off directly. Using the plain setter rather than doSetIsPersonalCar avoids calling back
        // into this method.
        setIsOtherTransport(value);
        if (value) {
            doSetDetailPersonalCar(false, errInfo);
            setIsPersonalCar(false);
        }
    }


    @Override
    public boolean getDepartPartialDay() {
        return getIsPartDayDepart();
    }

    @Override
    public void setDepartPartialDay(boolean value) {
        setIsPartDayDepart(value);
    }

    @Override
    public void setArrivalPartialDay(boolean value) {
        setIsPartDayArrival(value);
    }

    @Override
    public boolean getArrivaltPartialDay() {
        return getIsPartDayArrival();
    }

    // VALIDATE FOR THE UI SIDE
    @Override
    public boolean validate(Context ctx, errorInfo errInfo) {
        // Every rule is checked and every failure adds its own tagged validation error, so the
        // caller gets all problems at once; the method returns false if any rule failed.
        boolean allOk = true;

        if (hasContractualTreatment() && getContractualTreatment() == null) {
            errorItem eItem = new errorItem();
            eItem.setTag(4001);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageIdWithParams(R.string.htr_contractual_treatment_is_mandatory_error);
            errInfo.addError(eItem);
            allOk = false;
        }
        if (hasCustomItemRoute() && getCustomItemRoute() == null) {
            errorItem eItem = new errorItem();
            eItem.setTag(4002);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageIdWithParams(R.string.htr_custom_item_route_is_mandatory_error, getIsCustomToggleRouteText());
            errInfo.addError(eItem);
            allOk = false;
        }
        // Transport is satisfied by either other transport or a personal car.
        if (hasMandatoryTransport() && !getOtherTransport() && !getIsPersonalCar()) {
            errorItem eItem = new errorItem();
            eItem.setTag(4008);
            eItem.setErrorType(IErrorItem.errorType.Validation);
            eItem.setNativeErrorMessageIdWithParams(R.string.htr_transport_is_mandatory_error);
            errInfo.addError(eItem);
            allOk = false;
        }
        // Car checks apply only while detailed car data is active. When the flag is off,
        // getDetailPersonalCar is true only if all three lookups are loaded, so in that case the
        // three null checks below cannot fail.
        if (hasDetailPersonalCar() && getDetailPersonalCar()) {
            if (getCarType() == null) {
                errorItem eItem = new errorItem();
                eItem.setTag(4004);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageIdWithParams(R.string.htr_invalid_car_type_error);
                errInfo.addError(eItem);
                allOk = false;
            }
            if (getCarModel() == null) {
                errorItem eItem = new errorItem();
                eItem.setTag(4005);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageIdWithParams(R.string.htr_invalid_car_model_error);
                errInfo.addError(eItem);
                allOk = false;
            }
            if (getRefundType() == null) {
                errorItem eItem = new errorItem();
                eItem.setTag(4003);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageIdWithParams(R.string.htr_invalid_route_refund_type_error);
                errInfo.addError(eItem);
                allOk = false;
            }
            if (hasPersonalCarLicensePlate() && hasMandatoryPersonalCarLicensePlate() && StringUtilities.isEmpty(getPersonalCarLicensePlate())) {
                errorItem eItem = new errorItem();
                eItem.setTag(4007);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageIdWithParams(R.string.htr_license_plate_is_mandatory_error);
                errInfo.addError(eItem);
                allOk = false;
            }
            if (hasPersonalCarNotes() && hasMandatoryPersonalCarNotes() && StringUtilities.isEmpty(getPersonalCarNotes())) {
                errorItem eItem = new errorItem();
                eItem.setTag(4006);
                eItem.setErrorType(IErrorItem.errorType.Validation);
                eItem.setNativeErrorMessageIdWithParams(R.string.hr1_notes_are_mandatory_error);
                errInfo.addError(eItem);
                allOk = false;
            }
        }
        return allOk;
    }

    // SAVES WITHOUT VALIDATION
    @Override
    public void doSave(errorInfo errInfo) {
        // The local status is updated before the row is replaced. validate is not called here, so
        // callers must run it first when checks are needed.
        setLocalStatusUpdate();
        doReplace(errInfo);
    }

    public HTRRefundTypeIdent getDefaultRefundTypeIdent() {
        HREmployeeHistoryHTR empHistory = getConfig().getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate());
        // An employee-specific default refund id above 0 wins. Otherwise a default is chosen from
        // the company's allowed refund types according to the route.
        if (empHistory != null && empHistory.getDefaultRefundTypeId() > 0)
            return empHistory.getDefaultRefundTypeIdent();
        else {
            HTRRefundTypeIdent refundType = null;
            IHRRefundTypeHTR autoInTown = null;
            IHRRefundTypeHTR autoOutTown = null;
            // Keeps the first allowed type flagged for automatic in-town refund and the first
            // flagged for out-of-town refund; the cast assumes the configuration lists
            // HRRefundTypeHTR objects.
            for (IHRRefundTypeHTR type : listAllowedRefundTypes()) {
                HRRefundTypeHTR hr_type = (HRRefundTypeHTR) type;
                if (autoInTown == null && hr_type.getAutoInTownRefund())
                    autoInTown = type;
                if (autoOutTown == null && hr_type.getAutoOutTownRefund())
                    autoOutTown = type;
            }
            IHTRRoutePointUI arrival = owner.getDestinationPoint();
            IHTRRoutePointUI depart = owner.getRoutePointMgr().getDepartPoint();
            // A trip whose destination has the same country and city as the depart point counts as
            // in town and gets the in-town type; any difference picks the out-of-town type. If the
            // matching type is missing, null is returned and doSetDetailPersonalCar leaves the
            // refund unset.
            if (StringUtilities.Equal(arrival.getCountryId(), depart.getCountryId()) &&
                    StringUtilities.Equal(arrival.getCityId(), depart.getCityId()))
                return autoInTown != null ? autoInTown.getIdent() : refundType;
            else
                return autoOutTown != null ? autoOutTown.getIdent() : refundType;
        }
    }

    @Override
    public IHTRTravelAdditionalDataUI getAdditionalData() {
        // The head serves as its own additional-data UI object.
        return this;
    }

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        // No bidirectional sync errors are tracked at this level, so the error accessors report
        // none.
        return null;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return null;
    }


    @Override
    public boolean hasOwnErrors() {
        return false;
    }

    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }
}
