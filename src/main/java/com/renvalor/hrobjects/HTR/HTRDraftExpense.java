/*
 * Holds one draft expense row of a draft document and converts it between its flat database
 * columns and nested protobuf records. getExpenseDataBlock, getHTRDraftExpenseData and toProto
 * build the outgoing message, and fromProto with setDataFromProto writes the columns back,
 * trimming most strings. Entity values (job order, cost center and other types) live in numbered
 * columns reached through getEntityByType and setEntityByType by the type's HR code. Guest counts
 * are kept in child HTRDraftExpenseGuestNr rows: they are folded into a map when serializing and
 * written back row by row in processProtoArray. Country, city and entity descriptions are read
 * from the database only when asked for, and country and city are then cached.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRDraftExpenseAccountingReferenceMgr;
import com.renvalor.hrobjects.dao.HTRDraftExpenseRecordDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseDataBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseInvoiceRowBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftExpenseData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftExpenseRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A draft expense record linked to its parent draft document through draft_doc_row_uid and
 * identified by row_uid.
 */
@SuppressWarnings("unused")
public class HTRDraftExpense extends HTRDraftExpenseRecordDAO {

    /**
     * The owner passed to the base DAO is reused by factoryNew. The accounting-reference manager
     * is created here, so every instance has one bound to itself.
     */
    public HTRDraftExpense(HTRDocumentManager _owner){
        super(_owner);
        accounting_reference_mgr = new HTRDraftExpenseAccountingReferenceMgr(this);
    }

    // Coordinates are stored as an ISO 6709 string
    @Override
    public IGeoPoint getCoordinates() {
        // The stored string is parsed on every call. setCoordinates writes it back with toISO6709,
        // so both sides use the same text format.
        return GeoPoint.parseISO6709(coordinates_value);
    }

    @Override
    public void setCoordinates(IGeoPoint coordinates) {
        // Passing null throws a NullPointerException, because toISO6709 is called on the argument
        // directly.
        coordinates_value = coordinates.toISO6709();
    }

    /**
     * Maps the type's HR code to one of the numbered entity columns; codes 1 to 20 and 100 to 103
     * are handled. Any other code returns an empty string rather than null, so isEmpty checks
     * elsewhere treat unknown types as unset. Example: code 7 returns ent_7, and code 50 returns
     * "".
     */
    public String getEntityByType(IHREntity.EntityType entityType) {
        switch (entityType.getHRcode()) {
            case 1:
                return ent_1;
            case 2:
                return ent_2;
            case 3:
                return ent_3;
            case 4:
                return ent_4;
            case 5:
                return ent_5;
            case 6:
                return ent_6;
            case 7:
                return ent_7;
            case 8:
                return ent_8;
            case 9:
                return ent_9;
            case 10:
                return ent_10;
            case 11:
                return ent_11;
            case 12:
                return ent_12;
            case 13:
                return ent_13;
            case 14:
                return ent_14;
            case 15:
                return ent_15;
            case 16:
                return ent_16;
            case 17:
                return ent_17;
            case 18:
                return ent_18;
            case 19:
                return ent_19;
            case 20:
                return ent_20;
            case 100:
                return ent_100;
            case 101:
                return ent_101;
            case 102:
                return ent_102;
            case 103:
                return ent_103;
            default:
                return "";
        }
    }

    /**
     * Writes the value into the column chosen by the type's HR code, mirroring getEntityByType. A
     * code outside 1 to 20 and 100 to 103 matches no case, so the value is dropped and nothing
     * changes.
     */
    public void setEntityByType(IHREntity.EntityType entityType, String value) {
        switch (entityType.getHRcode()) {
            case 1:
                ent_1 = value;
                break;
            case 2:
                ent_2 = value;
                break;
            case 3:
                ent_3 = value;
                break;
            case 4:
                ent_4 = value;
                break;
            case 5:
                ent_5 = value;
                break;
            case 6:
                ent_6 = value;
                break;
            case 7:
                ent_7 = value;
                break;
            case 8:
                ent_8 = value;
                break;
            case 9:
                ent_9 = value;
                break;
            case 10:
                ent_10 = value;
                break;
            case 11:
                ent_11 = value;
                break;
            case 12:
                ent_12 = value;
                break;
            case 13:
                ent_13 = value;
                break;
            case 14:
                ent_14 = value;
                break;
            case 15:
                ent_15 = value;
                break;
            case 16:
                ent_16 = value;
                break;
            case 17:
                ent_17 = value;
                break;
            case 18:
                ent_18 = value;
                break;
            case 19:
                ent_19 = value;
                break;
            case 20:
                ent_20 = value;
                break;
            case 100:
                ent_100 = value;
                break;
            case 101:
                ent_101 = value;
                break;
            case 102:
                ent_102 = value;
                break;
            case 103:
                ent_103 = value;
                break;
        }
    }

    /**
     * Returns a new expense tied to the same document manager as this one.
     */
    @Override
    protected com.renvalor.dblib.DbDao factoryNew() {
        return new HTRDraftExpense(owner);
    }

    /**
     * The parent must be an HTRDraftDocument, or the cast throws ClassCastException. Its row UID
     * becomes this row's foreign key, and the method always returns true.
     */
    @Override
    public boolean SetKeyForParent(com.renvalor.dblib.DbDao parent) {
        HTRDraftDocument htrDraftDocument = (HTRDraftDocument)parent;
        draft_doc_row_uid = htrDraftDocument.getRowUID();

        return true;
    }

    /**
     * Supplies the error-record type paired with this DAO.
     */
    @Override
    protected HRDbBidirectionalSE factoryNewError() {
        return new HTRDraftExpenseSE();
    }

    /**
     * Only on the first call, while the iterator is uninitialized, is the query built, bound and
     * opened; later calls just advance the result through iterateOnSelf. draft_doc_row_uid must
     * already be set, for example by SetKeyForParent, because it is bound when the query opens.
     */
    @Override
    public boolean iterateWebService(DbIteratorContainer iterator, errorInfo oError) {

        if (!iterator.isInitialized()) {
            //locally modified rows of this document only
            iterator.setQryString(getSelectString() + " where local_modified > 0 and draft_doc_row_uid = ?");

            DbQuery qry = iterator.getStmtIterate();

            // Parameters here are bound from index 0, unlike the statement binding in
            // customSyncTable, which starts at 1.
            qry.setParameter(draft_doc_row_uid,0);

            qry.open(oError);
        }

        return iterateOnSelf(iterator, oError);

    }


    @Override
    public void cloneValues(DbBidirectionalDao source) {
        throw new RuntimeException("NOT IMPLEMENTED !");
    }

    /**
     * Built straight from the two columns. expense_type_company_id is also the company used for
     * job orders, cost centers and entity lookups.
     */
    @Override
    public HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent() {
        HrHtrData.HTRExpenseTypeIdent.Builder builder = HrHtrData.HTRExpenseTypeIdent.newBuilder();
        return builder.setCompanyId(expense_type_company_id)
                .setTypeId(expense_type_id).build();
    }

    /**
     * Both parts are trimmed, so a value read back through getExpenseTypeIdent has no surrounding
     * whitespace.
     */
    @Override
    public void setExpenseTypeIdent(HrHtrData.HTRExpenseTypeIdent expenseTypeIdent) {
        expense_type_company_id = expenseTypeIdent.getCompanyId().trim();
        expense_type_id = expenseTypeIdent.getTypeId().trim();
    }

    @Override
    public HrHtrData.HTRVatRateIdent getInvoiceVatRateIdent() {
        HrHtrData.HTRVatRateIdent.Builder builder = HrHtrData.HTRVatRateIdent.newBuilder();
        return builder.setCompanyId(invoice_vat_rate_company_id)
                .setVatRateId(invoice_vat_rate_id).build();
    }

    /**
     * Only the company id is trimmed here; the VAT rate id is stored as received.
     */
    @Override
    public void setInvoiceVatRateIdent(HrHtrData.HTRVatRateIdent invoiceVatRateIdent) {
        invoice_vat_rate_company_id = invoiceVatRateIdent.getCompanyId().trim();
        invoice_vat_rate_id = invoiceVatRateIdent.getVatRateId();
    }

    //Local Country and City (not serialized)
    private HRCountry country;
    /**
     * Once loaded they stay cached for the life of this object. A failed lookup leaves them null,
     * so the next request queries again.
     */
    private HRCity city;

    /**
     * Reads by country_id only when nothing is cached. If the primary-key read fails, the
     * half-filled object is discarded, so country is either null or fully loaded.
     */
    private void loadCountry(errorInfo oError) {
        if (country == null) {
            country = new HRCountry();
            country.setCountryId(country_id);

            if (!country.getByPrimaryKey(oError))
                country = null;
        }
    }

    /**
     * The key is the pair (country_id, city_id), so a city id only matches within its country.
     * Failure discards the object as in loadCountry.
     */
    private void loadCity(errorInfo oError) {
        if (city == null) {
            city = new HRCity();
            city.setCountryId(country_id);
            city.setCityId(city_id);

            if (!city.getByPrimaryKey(oError))
                city = null;
        }
    }


    /**
     * Has three outcomes. An empty column returns an emptied HREntity, not null. A value that is
     * found returns the loaded entity. A value that is not found returns null. The company always
     * comes from the expense type.
     */
    private HREntity loadEntity(IHREntity.EntityType entityType, errorInfo oError) {
        HREntity entity = new HREntity();
        entity.emptyValues();

        if (!StringUtilities.isEmpty(getEntityByType(entityType))) {
            entity.setCompanyId(expense_type_company_id);
            entity.setEntityType(entityType);
            entity.setEntityValue(getEntityByType(entityType));

            if (!entity.getByPrimaryKey(oError))
                entity = null; //Entity not found
        } //else entity.EntityValue is empty

        return entity;
    }

    /**
     * Pairs the protobuf form of the type with the raw column value, which is "" for codes
     * getEntityByType does not handle.
     */
    private EntityIdent getEntityIdent(IHREntity.EntityType entityType) {
        EntityIdent.Builder builder = EntityIdent.newBuilder();

        return builder .setTypeId(HRProtobufConverters.parse(entityType))
                .setValue(getEntityByType(entityType)).build();
    }

    @Override
    public String getCountryDescription() {
        // Lookup errors go into this local errorInfo and are not passed on, so callers only see
        // null when the country cannot be loaded.
        errorInfo oError = new errorInfo();

        loadCountry(oError);

        return (country == null) ? null : country.getDescription();
    }

    @Override
    public String getCityDescription() {
        errorInfo oError = new errorInfo();

        loadCity(oError);

        return (city == null) ? null : city.getDescription();
    }


    // An expense has specified a city/country pair
    // If city is specified show its description else show country description
    @Override
    public String getCityOrCountryDescription(Context context) {
        // Country and city are loaded independently, and either may stay null; the helper then
        // picks which description to show from what was loaded.
        errorInfo oError = new errorInfo();

        loadCountry(oError);
        loadCity(new errorInfo());

        return  HRCountryCityHelper.getCityOrCountryDescription(context, city, country, null);
    }

    /**
     * There is no job order column of its own: the id is the JobOrder entity column with the
     * expense-type company. setJobOrderIdent, setJobOrder and onEntitySet(JobOrder) all write that
     * one value.
     */
    @Override
    public HrCommonData.JobOrderIdent getJobOrderIdent() {
        HrCommonData.JobOrderIdent.Builder builder = HrCommonData.JobOrderIdent.newBuilder();

        return builder.setCompanyId(expense_type_company_id)
                .setJoborderId(getEntityByType(IHREntity.EntityType.JobOrder))
                .build();
    }

    @Override
    public void setJobOrderIdent(HrCommonData.JobOrderIdent joborderId) {
        setEntityByType(IHREntity.EntityType.JobOrder, joborderId.getJoborderId().trim());
    }

    /**
     * Like the job order, the cost center is just the CostCenter entity column, paired with the
     * expense-type company.
     */
    @Override
    public HrCommonData.CostCenterIdent getCostCenterIdent() {
        HrCommonData.CostCenterIdent.Builder builder = HrCommonData.CostCenterIdent.newBuilder();

        return builder.setCompanyId(expense_type_company_id)
                .setCostCenterId(getEntityByType(IHREntity.EntityType.CostCenter))
                .build();
    }

    @Override
    public void setCostCenterIdent(HrCommonData.CostCenterIdent costcenterId) {
        setEntityByType(IHREntity.EntityType.CostCenter, costcenterId.getCostCenterId().trim());
    }

    @Override
    public HrHtrData.HTRCarTypeIdent getCarTypeIdent() {
        HrHtrData.HTRCarTypeIdent.Builder builder = HrHtrData.HTRCarTypeIdent.newBuilder();

        return builder.setCompanyId(car_type_company_id)
                .setTypeId(car_type_id)
                .build();
    }

    /**
     * Company and type id are both trimmed before storing.
     */
    @Override
    public void setCarTypeIdent(HrHtrData.HTRCarTypeIdent carTypeId) {
        car_type_company_id = carTypeId.getCompanyId().trim();
        car_type_id = carTypeId.getTypeId().trim();
    }

    @Override
    public HrHtrData.HTRCarModelIdent getCarModelIdent() {
        HrHtrData.HTRCarModelIdent.Builder builder = HrHtrData.HTRCarModelIdent.newBuilder();

        return builder.setCompanyId(car_model_company_id)
                .setModelId(car_model_id)
                .build();
    }

    /**
     * Company and model id are both trimmed before storing.
     */
    @Override
    public void setCarModelIdent(HrHtrData.HTRCarModelIdent carModelId) {
        car_model_company_id = carModelId.getCompanyId().trim();
        car_model_id = carModelId.getModelId().trim();
    }

    @Override
    public HrHtrData.HTRRefundTypeIdent getRefundTypeIdent() {
        HrHtrData.HTRRefundTypeIdent.Builder builder = HrHtrData.HTRRefundTypeIdent.newBuilder();

        return builder.setCompanyId(refund_type_company_id)
                .setTypeId(refund_type_id)
                .build();
    }

    /**
     * The route key holds only route_id and no company part.
     */
    @Override
    public HTRExpenseTypeData.DetectionRoute.Key getDetectionRouteIdent() {
        HrHtrData.HTRExpenseTypeData.DetectionRoute.Key.Builder builder = HrHtrData.HTRExpenseTypeData.DetectionRoute.Key.newBuilder();
        return builder.setRouteId(route_id).build();
    }

    @Override
    public void setDetectionRouteIdent(HrHtrData.HTRExpenseTypeData.DetectionRoute.Key refundTypeIdent) {
        route_id = refundTypeIdent.getRouteId();
    }

    /**
     * Only the company id is trimmed; the refund type id is stored as received.
     */
    @Override
    public void setRefundTypeIdent(HrHtrData.HTRRefundTypeIdent refundTypeId) {
        refund_type_company_id = refundTypeId.getCompanyId().trim();
        refund_type_id = refundTypeId.getTypeId();
    }

    //Manage ExpenseAmount here HTRExpenseAmountBlock
    public HTRAmountBlock getAmountBlock() {
        // Both the amount in the expense currency and the domestic amount are copied as stored; no
        // conversion happens here.
        HTRAmountBlock.Builder builder = HTRAmountBlock.newBuilder();

        builder.setAmount(this.amount)
                .setCurrencyId(this.currency_id)
                .setDomesticAmount(this.domestic_amount);

        return builder.build();
    }

    /**
     * Wraps the amount block with the automatic and user exchange rates. SetAmountBlockFromProto
     * reads the same structure back.
     */
    public HTRExpenseAmountBlock getExpenseAmountBlock() {
        HTRExpenseAmountBlock.Builder builder = HTRExpenseAmountBlock.newBuilder();

        return  builder.setAmount(getAmountBlock())
                .setExchangeRateAuto(exchange_rate_auto)
                .setExchangeRateUser(exchange_rate_user)
                .build();
    }

    /**
     * SetInvoiceRowDataFromProto is the inverse and restores these three values.
     */
    public HTRExpenseInvoiceRowBlock getExpenseInvoiceRowBlock() {
        HTRExpenseInvoiceRowBlock.Builder builder = HTRExpenseInvoiceRowBlock.newBuilder();

        return builder.setVatRateId(getInvoiceVatRateIdent())
                .setTaxAmount(invoice_tax_amount)
                .setVatAmount(invoice_vat_amount)
                .build();
    }

    /**
     * Assembles the whole expense block. The guest map is read from the child table using oError;
     * on failure the map is empty but the block is still built and returned, so callers must check
     * oError afterwards.
     */
    public HTRExpenseDataBlock getExpenseDataBlock(errorInfo oError) {
        HTRExpenseDataBlock.Builder builder = HTRExpenseDataBlock.newBuilder();

        builder.setExpenseTypeId(getExpenseTypeIdent())
                .setAmount(getExpenseAmountBlock())
                .setCountryId(country_id)
                .setCityId(city_id)
                .setCheckinDate(ProtobufConverters.parse(checkin_date))
                .setCheckoutDate(ProtobufConverters.parse(checkout_date))
                .setIsLocalBranchOffice(is_local_branch_office)
                .setCarTypeId(getCarTypeIdent())
                .setCarModelId(getCarModelIdent())
                .setRefundTypeId(getRefundTypeIdent())
                .setDistanceValue(distance_value)
                .setCoordinates(coordinates_value)
                .setGuestsNr(guests_nr)
                .putAllGuestsNrMap(buildGuestsSerializationMap(oError))
                .setNotes(notes)
                .setOrigin(origin)
                .setInvoiceRow(getExpenseInvoiceRowBlock())
                .setDistance(distance)
                .setLicensePlate(license_plate)
                .setRefuelAmount(refuel_amount)
                .setRefuelQuantity(refuel_quantity)
                .setDistanceTotal(distance_total)
                .setMileageStart(mileage_start)
                .setMileageEnd(mileage_end)
                .setTravelCarAgreementId(travel_car_agreement_id)
                .setJoborderToBeInvoiced(joborder_to_be_invoiced)
                .setJoborderId(getJobOrderIdent())
                .setCostcenterId(getCostCenterIdent())
                .setRouteId(route_id);

        // Only non-empty columns for the types in valuesHTR are added, so an unset entity is never
        // sent. Job order and cost center can therefore appear both as their own fields and in
        // this list.
        for(IHREntity.EntityType entityType:EntityType.valuesHTR()) {
            if (!StringUtilities.isEmpty(getEntityByType(entityType)))
                builder.addEntities(getEntityIdent(entityType));
        }

        return builder.build();
    }

    private void  SetInvoiceRowDataFromProto(HTRExpenseInvoiceRowBlock row) {
        setInvoiceVatRateIdent(row.getVatRateId());
        this.invoice_tax_amount  = row.getTaxAmount();
        this.invoice_vat_amount  = row.getVatAmount();
    }

    /**
     * Inverse of getExpenseAmountBlock; among the string fields, only the currency id is trimmed.
     */
    private void  SetAmountBlockFromProto(HTRExpenseAmountBlock block) {
        this.amount = block.getAmount().getAmount();
        this.currency_id = block.getAmount().getCurrencyId().trim();
        this.domestic_amount = block.getAmount().getDomesticAmount();

        this.exchange_rate_auto = block.getExchangeRateAuto();
        this.exchange_rate_user = block.getExchangeRateUser();
    }


    /**
     * Fills the columns from the expense block, the reverse of getExpenseDataBlock, except for the
     * guest map, which processProtoArray writes to the child table.
     */
    private void setDataFromProto(HTRDraftExpenseData data) {

        draft_doc_row_uid = data.getDraftDocRowUid().trim();
        ref_date = ProtobufConverters.parse(data.getRefDate());

        setExpenseTypeIdent(data.getExpense().getExpenseTypeId());

        SetInvoiceRowDataFromProto(data.getExpense().getInvoiceRow());

        SetAmountBlockFromProto(data.getExpense().getAmount());

        country_id = data.getExpense().getCountryId().trim();
        city_id = data.getExpense().getCityId().trim();
        coordinates_value = data.getExpense().getCoordinates().trim();
        checkin_date = ProtobufConverters.parse(data.getExpense().getCheckinDate());
        checkout_date = ProtobufConverters.parse(data.getExpense().getCheckoutDate());
        // Job order and cost center are set from their own fields first. The entities list applied
        // at the end can then overwrite them.
        setEntityByType(EntityType.JobOrder, data.getExpense().getJoborderId().getJoborderId().trim());
        setEntityByType(EntityType.CostCenter, data.getExpense().getCostcenterId().getCostCenterId().trim());
        is_local_branch_office = data.getExpense().getIsLocalBranchOffice();
        setCarTypeIdent(data.getExpense().getCarTypeId());
        setCarModelIdent(data.getExpense().getCarModelId());
        setRefundTypeIdent(data.getExpense().getRefundTypeId());
        distance_value = data.getExpense().getDistanceValue();
        guests_nr = data.getExpense().getGuestsNr();
        notes = data.getExpense().getNotes().trim();
        origin = data.getExpense().getOrigin().trim();
        distance = data.getExpense().getDistance();
        license_plate = data.getExpense().getLicensePlate().trim();
        refuel_amount = data.getExpense().getRefuelAmount();
        refuel_quantity = data.getExpense().getRefuelQuantity();
        distance_total = data.getExpense().getDistanceTotal();
        mileage_start = data.getExpense().getMileageStart();
        mileage_end = data.getExpense().getMileageEnd();
        travel_car_agreement_id = data.getExpense().getTravelCarAgreementId().trim();
        joborder_to_be_invoiced = data.getExpense().getJoborderToBeInvoiced();
        route_id = data.getExpense().getRouteId();

        // Entries are applied in list order, so a later entry of the same type wins. Example: if
        // joborderId carries "A" and the list has a JobOrder entry "B", the column ends up as "B".
        for (EntityIdent joborderClone:data.getExpense().getEntitiesList())
            setEntityByType(HRProtobufConverters.parse(joborderClone.getTypeId()), joborderClone.getValue().trim());
    }

    @Override
    public void fromProto(GeneratedMessageV3 body) {
        // The base class handles its part of the record first; then the CRC hex string, the row
        // UID and the data block are applied. processProtoArray resets the row with emptyValues
        // before each call.
        super.fromProto(body);

        HTRDraftExpenseRecord theBody = (HTRDraftExpenseRecord) body;

        server_crc = ProtobufConverters.parseCrcHex(theBody.getCrc().trim());

        row_uid = theBody.getRowUid().trim();

        setDataFromProto(theBody.getData());
    }

    @Override
    public HTRDraftExpenseRecord toProto() {
        HTRDraftExpenseRecord.Builder builder;

        builder = HTRDraftExpenseRecord.newBuilder();

        return builder.setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))
                .setData(getHTRDraftExpenseData(new errorInfo())).build();
    }

    /**
     * Pairs the parent document's row UID and the reference date with the full expense block;
     * oError is passed on to the guest-map read.
     */
    public HTRDraftExpenseData getHTRDraftExpenseData(errorInfo oError) {
        HTRDraftExpenseData.Builder builder =  HTRDraftExpenseData.newBuilder();

        return builder.setDraftDocRowUid(draft_doc_row_uid)
                .setRefDate(ProtobufConverters.parse(ref_date))
                .setExpense(getExpenseDataBlock(oError))
                .build();
    }


    // Build a serialized map, format required is
    // KEY -> multi guest type id
    //VALUE -> Nr of guests
    private  Map<Integer, Integer> buildGuestsSerializationMap(errorInfo oError) {

        Map<Integer, Integer> guestsMap = new HashMap<Integer, Integer>();

        HTRDraftExpenseGuestNr guestsNr = new HTRDraftExpenseGuestNr();
        guestsNr.emptyValues();
        guestsNr.SetKeyForParent(this);

        // Stops when iteration returns null or oError reports a problem, whichever comes first.
        for (guestsNr = (HTRDraftExpenseGuestNr) guestsNr.iterateOnNew(oError);
             (guestsNr != null) && (oError.isAllOk());
             guestsNr = (HTRDraftExpenseGuestNr) guestsNr.iterateOnNew(oError)) {

            guestsMap.put(guestsNr.getMultiGuestTypeId(), guestsNr.getGuestsNr());
        }

        if (!oError.isAllOk())
            guestsMap.clear();

        return guestsMap;
    }


    /**
     * Sets the same link as SetKeyForParent, namely the parent document's row UID in
     * draft_doc_row_uid.
     */
    @Override
    protected void setReferences(HTRDocumentDao parent) {
        setDraftDocRowUid(((HTRDraftDocument)parent).getRowUID());
    }

    /**
     * The row's own identity, as opposed to draft_doc_row_uid, which points to the parent.
     */
    @Override
    public String getUID() {
        return row_uid;
    }

    @Override
    public IHRDate getDate() {
        return getRefDate();
    }

    @Override
    public void setDate(IHRDate value) {
        setRefDate(value);
    }

    /**
     * Returns the entity's description, while setJobOrder takes the raw code. Not-found gives
     * null, and an empty column gives the description of an emptied entity.
     */
    @Override
    public String getJobOrder() {
        HREntity entity = loadEntity(IHREntity.EntityType.JobOrder, new errorInfo());
        return (entity == null) ? null : entity.getEntityDescription();
    }

    @Override
    public void setJobOrder(String value) {
        setEntityByType(IHREntity.EntityType.JobOrder, value);
    }

    @Override
    public String getCostCenter() {
        HREntity entity = loadEntity(IHREntity.EntityType.CostCenter, new errorInfo());
        return (entity == null) ? null : entity.getEntityDescription();
    }

    @Override
    public void setCostCenter(String value) {
        setEntityByType(IHREntity.EntityType.CostCenter, value);
    }

    @Override
    public String getGenericEntity4() {
        HREntity entity = loadEntity(IHREntity.EntityType.HTRGenericEntity4, new errorInfo());
        return (entity == null) ? null : entity.getEntityDescription();
    }

    @Override
    public void setGenericEntity4(String value) {
        setEntityByType(IHREntity.EntityType.HTRGenericEntity4, value);
    }

    /**
     * Gives raw access by type to the same columns as getEntityByType and setEntityByType, with
     * the same unknown-code behaviour.
     */
    @Override
    public void onEntitySet(IHREntity.EntityType entityType, String value) {
        setEntityByType(entityType, value);
    }

    /**
     * Removes the child guest rows linked to this expense.
     */
    @Override
    public void deleteExpenseGuestNr(errorInfo oError) {
        HTRDraftExpenseGuestNr.deleteBy(this, oError);
    }

    @Override
    public IHRDate getReferenceDate() {
        return getRefDate();
    }

    @Override
    public String onEntityGet(IHREntity.EntityType entityType) {
        return getEntityByType(entityType);
    }

    /**
     * This record never carries a percentage: the setter ignores its value and the getter returns
     * 0.0.
     */
    @Override
    public boolean hasPercentage() {
        return false;
    }

    @Override
    public void setPercentage(double percentage) {
    }

    @Override
    public double getPercentage() {
        return 0.0;
    }

    /**
     * Deletes expense rows in two cases. The first is orphans whose draft document no longer
     * exists. The second is rows of the given user's documents whose local_modified is not 1 and
     * whose sync_stamp is below the sync level. Example: at sync level 5, a row stamped 4 under
     * such a document is deleted, and one stamped 5 is kept. Returns the result of
     * executeUpdateDelete.
     */
    public static int customSyncTable(int user_id, DbSyncContext syncer,  errorInfo oError) {

        DbStatement stmtDel = DbSelector.get().createStatement();

        // Under SQL null rules, a document whose local_modified is NULL makes the NOT IN test
        // unknown, so its rows are not deleted by the second case.
        stmtDel.setSqlString("delete from " + HTRDraftExpense.getTableNameSTATIC() + "\n"+
                "where not exists (\n"+
                "     select 1 from " + HTRDraftDocument.getTableNameSTATIC() + " x \n"+
                "     where x.row_uid = " + HTRDraftExpense.getTableNameSTATIC() + ".draft_doc_row_uid\n"+
                ")\n"+
                "or\n"+
                "(exists (\n"+
                "     select 1 from " + HTRDraftDocument.getTableNameSTATIC() + " y \n"+
                "     where y.row_uid = " + HTRDraftExpense.getTableNameSTATIC() + ".draft_doc_row_uid\n"+
                "     and y.user_id = ?\n"+
                "     and not y.local_modified in (1)\n"+
                "  )\n"+
                "  and sync_stamp <?\n"+
                ")");

        // Binding is 1-based and must follow the placeholder order: user id first, then sync
        // level.
        stmtDel.bind(user_id, 1, oError);
        stmtDel.bind(syncer.getSyncLevel(oError), 2, oError);

        return stmtDel.executeUpdateDelete(oError);
    }

    /**
     * For each record, resets this object, loads it from the record, stamps it and writes it with
     * doReplace. It then writes one guest row per map entry, linked to the expense just written.
     * An error writing the expense stops the whole loop.
     */
    public void processProtoArray(List<HTRDraftExpenseRecord> records,
                                  DbSyncContext syncContext,
                                  errorInfo oError) {

        // One guest object is reused for every record and reset with emptyValues before each
        // entry.
        HTRDraftExpenseGuestNr guestsNr = new HTRDraftExpenseGuestNr();

        for (HTRDraftExpenseRecord record : records) {
            emptyValues();
            fromProto(record);
            syncContext.setSyncStamp(this);

            doReplace(oError);

            if (!oError.isAllOk())
                break;

            for (int key : record.getData().getExpense().getGuestsNrMapMap().keySet()) {
                int multiGuest = key;
                int numGuests = record.getData().getExpense().getGuestsNrMapMap().get(key);

                guestsNr.emptyValues();
                guestsNr.SetKeyForParent(this);

                guestsNr.setMultiGuestTypeId(multiGuest);
                guestsNr.setGuestsNr(numGuests);

                // Each guest row gets the same sync stamping as its expense before it is written.
                syncContext.setSyncStamp(guestsNr);

                guestsNr.doReplace(oError);

                if (!oError.isAllOk())
                    break;
            }

        }
    }
}
