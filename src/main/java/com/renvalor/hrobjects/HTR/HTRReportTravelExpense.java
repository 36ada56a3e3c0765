/*
 * Maps one expense row of a travel report between its database columns, inherited from the DAO
 * base class, and the protobuf expense record. fromProto fills the key fields first and then the
 * data block. toProto builds the record back and reads the guest counts from the guest-number
 * child rows. All entity columns are reached through getEntityByType and setEntityByType, which
 * turn an entity type's numeric HR code into one of the ent_N fields. The job order, cost center,
 * generic entity and accounting callbacks all go through that pair. Country and city descriptions
 * are looked up by primary key and cached. The static customSyncTable deletes stale rows during
 * sync, and processProtoArray writes received records and their guest counts.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelExpenseAccountingReferenceMgr;
import com.renvalor.hrobjects.dao.HTRReportTravelExpenseDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HTRReportTravelExpense extends HTRReportTravelExpenseDAO
{
    public HTRReportTravelExpense(HTRDocumentManager owner)
    {
        super(owner);
        // The manager is built with this row, so any callback it makes (getUID, getDate,
        // onEntitySet and the rest) reads and writes this object's own fields.
        accounting_reference_mgr = new HTRReportTravelExpenseAccountingReferenceMgr(this);
    }

    @Override
    public IGeoPoint getCoordinates()
    {
        // Coordinates are kept only as an ISO 6709 text in coordinates_value and are parsed again
        // on every call.
        return GeoPoint.parseISO6709(this.coordinates_value);
    }

    @Override
    public void setCoordinates(IGeoPoint aGeoPoint)
    {
       // aGeoPoint must not be null, because toISO6709 is called on it directly.
       this.coordinates_value = aGeoPoint.toISO6709();
    }

    //Metodo per recuperare un campo della tabella in base al una costante
    public String getEntityByType(IHREntity.EntityType eType)
    {
        // Starts as an empty string, so a type code outside 1–20 and 100–103 (for example 21)
        // yields "" and not null. A listed code returns its ent_N field as stored, which may
        // itself be null.
        String sRes = "";
        switch (eType.getHRcode())
        {
            case 1:
                sRes = this.ent_1;
                break;
            case 2:
                sRes = this.ent_2;
                break;
            case 3:
                sRes = this.ent_3;
                break;
            case 4:
                sRes = this.ent_4;
                break;
            case 5:
                sRes = this.ent_5;
                break;
            case 6:
                sRes = this.ent_6;
                break;
            case 7:
                sRes = this.ent_7;
                break;
            case 8:
                sRes = this.ent_8;
                break;
            case 9:
                sRes = this.ent_9;
                break;
            case 10:
                sRes = this.ent_10;
                break;
            case 11:
                sRes = this.ent_11;
                break;
            case 12:
                sRes = this.ent_12;
                break;
            case 13:
                sRes = this.ent_13;
                break;
            case 14:
                sRes = this.ent_14;
                break;
            case 15:
                sRes = this.ent_15;
                break;
            case 16:
                sRes = this.ent_16;
                break;
            case 17:
                sRes = this.ent_17;
                break;
            case 18:
                sRes = this.ent_18;
                break;
            case 19:
                sRes = this.ent_19;
                break;
            case 20:
                sRes = this.ent_20;
                break;
            case 100:
                sRes = this.ent_100;
                break;
            case 101:
                sRes = this.ent_101;
                break;
            case 102:
                sRes = this.ent_102;
                break;
            case 103:
                sRes = this.ent_103;
                break;
        }
        return sRes;
    }

    //Metodo per impostare un campo della tabella in base al una costante
    public void setEntityByType(IHREntity.EntityType eType, String value)
    {
        // Only codes 1–20 and 100–103 have a column. Any other code matches no case, and the value
        // is dropped without an error.
        switch (eType.getHRcode())
        {
            case 1:
                this.ent_1=value;
                break;
            case 2:
                this.ent_2=value;
                break;
            case 3:
                this.ent_3=value;
                break;
            case 4:
                this.ent_4=value;
                break;
            case 5:
                this.ent_5=value;
                break;
            case 6:
                this.ent_6=value;
                break;
            case 7:
                this.ent_7=value;
                break;
            case 8:
                this.ent_8=value;
                break;
            case 9:
                this.ent_9=value;
                break;
            case 10:
                this.ent_10=value;
                break;
            case 11:
                this.ent_11=value;
                break;
            case 12:
                this.ent_12=value;
                break;
            case 13:
                this.ent_13=value;
                break;
            case 14:
                this.ent_14=value;
                break;
            case 15:
                this.ent_15=value;
                break;
            case 16:
                this.ent_16=value;
                break;
            case 17:
                this.ent_17=value;
                break;
            case 18:
                this.ent_18=value;
                break;
            case 19:
                this.ent_19=value;
                break;
            case 20:
                this.ent_20=value;
                break;
            case 100:
                this.ent_100=value;
                break;
            case 101:
                this.ent_101=value;
                break;
            case 102:
                this.ent_102=value;
                break;
            case 103:
                this.ent_103=value;
                break;
        }
    }

    @Override
    protected DbDao factoryNew()
    {
        // The copy shares this row's document manager, so it is a sibling row of the same
        // document.
        return new HTRReportTravelExpense(owner);
    }

    @Override
    public boolean SetKeyForParent(DbDao aParent)
    {
        // The parent must be an HTRReportTravelDocument or the cast throws. The child is tied to
        // it only through the document row UID, and the method returns true in every case.
        this.doc_row_uid = ((HTRReportTravelDocument) aParent).getRowUID();
        return true;
    }

    @Override
    protected HRDbBidirectionalSE factoryNewError()
    {
        return new HTRReportTravelExpenseSE();
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer container, errorInfo error)
    {
        // The query is built and opened only while the container is uninitialized. Later calls
        // just advance it, so the doc_row_uid bound on the first call filters the whole iteration.
        if (!container.isInitialized())
        {
            // Selects only rows with local_modified > 0 that belong to the current document,
            // meaning the locally changed expenses sent to the web service.
            container.setQryString(getSelectString() + " where local_modified > 0 and doc_row_uid = ?");
            DbQuery qry = container.getStmtIterate();
            qry.setParameter(this.doc_row_uid, 0);
            qry.open(error);
        }
        return iterateOnSelf(container, error);
    }

    private void SetReportIdentFromProto(HrHtrData.HTRReportIdent ident)
    {
        // The company id is trimmed because it is part of the key and is later bound as a text
        // parameter.
        this.fk_report_company_id = ident.getCompanyId().trim();
        this.fk_report_year = ident.getYear();
        this.fk_report_nr = ident.getReportNr();
    }

    public void SetReportTravelIdentFromProto(HrHtrDataExpense.HTRReportTravelIdent ident)
    {
        // The travel key is the report key (company, year, number) plus the travel number, so both
        // parts are set here.
        this.SetReportIdentFromProto(ident.getReportId());
        this.fk_travel_nr = ident.getTravelNr();
    }

    private void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelExpenseIdent ident)
    {
        this.SetReportTravelIdentFromProto(ident.getTravelId());
        // The expense reference date and the row number complete the primary key under the travel
        // key.
        this.fk_expense_ref_date = ProtobufConverters.parse(ident.getRefDate());
        this.fk_expense_row_nr = ident.getRowNr();
    }

    @Override
    public HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent()
    {
        return HrHtrData.HTRExpenseTypeIdent.newBuilder()
                .setCompanyId(expense_type_company_id)
                .setTypeId(expense_type_id)
                .build();
    }

    @Override
    public void setExpenseTypeIdent(HrHtrData.HTRExpenseTypeIdent value)
    {
        this.expense_type_company_id=value.getCompanyId().trim();
        this.expense_type_id=value.getTypeId().trim();
    }

    private HRCountry country;

    private void loadCountry(errorInfo error)
    {
        // The lookup runs once. On success the country stays cached, and a failed lookup resets
        // the field to null so the next call tries again.
        if (country == null)
        {
            country = new HRCountry();
            country.setCountryId(country_id);
            if (!country.getByPrimaryKey(error))
            {
                country = null;
            }
        }
    }

    private HRCity city;

    private void loadCity(errorInfo error)
    {
        if (city == null)
        {
            city = new HRCity();
            // A city is keyed by country plus city, so both ids are set before the primary-key
            // read.
            city.setCountryId(country_id);
            city.setCityId(city_id);
            if (!city.getByPrimaryKey(error))
            {
                city = null;
            }
        }
    }

    private HREntity loadEntity(IHREntity.EntityType entityType, errorInfo error)
    {
        // When the entity column is empty, no lookup runs and the emptied entity is returned, not
        // null. Null comes back only when a non-empty value fails its primary-key read.
        HREntity entity = new HREntity();
        entity.emptyValues();
        if (!StringUtilities.isEmpty(getEntityByType(entityType)))
        {
            // Entities are looked up under the report's company id, not the expense type's
            // company.
            entity.setCompanyId(fk_report_company_id);
            entity.setEntityType(entityType);
            entity.setEntityValue(getEntityByType(entityType));
            if (!entity.getByPrimaryKey(error))
            {
                entity = null;
            }
        }
        return entity;
    }

    @Override
    public String getCountryDescription()
    {
        // A fresh errorInfo is passed and then thrown away, so a failed lookup only shows up as a
        // null description.
        loadCountry(new errorInfo());
        return (country != null ? country.getDescription() : null);
    }

    @Override
    public String getCityDescription()
    {
        loadCity(new errorInfo());
        return (city != null ? city.getDescription() : null);
    }

    @Override
    public String getCityOrCountryDescription(Context context)
    {
        loadCountry(new errorInfo());
        loadCity(new errorInfo());
        // Either city or country may be null here when its lookup failed. The helper receives them
        // as they are.
        return HRCountryCityHelper.getCityOrCountryDescription(context, city, country, null);
    }

    @Override
    public HrCommonData.JobOrderIdent getJobOrderIdent()
    {
        // The job order id is the JobOrder entity column, paired with the report company id.
        return HrCommonData.JobOrderIdent.newBuilder()
                .setCompanyId(fk_report_company_id)
                .setJoborderId(getEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.JobOrder))
                .build();
    }

    @Override
    public void setJobOrderIdent(HrCommonData.JobOrderIdent value)
    {
        // The trimmed id goes into whichever ent_N column the JobOrder type's HR code selects.
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.JobOrder,value.getJoborderId().trim());
    }

    @Override
    public HrCommonData.CostCenterIdent getCostCenterIdent()
    {
        // Same pattern as the job order ident, using the CostCenter entity column.
        return HrCommonData.CostCenterIdent.newBuilder()
                .setCompanyId(fk_report_company_id)
                .setCostCenterId(getEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.CostCenter))
                .build();
    }

    @Override
    public void setCostCenterIdent(HrCommonData.CostCenterIdent value)
    {
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.CostCenter,value.getCostCenterId().trim());
    }

    @Override
    public HrHtrData.HTRVatRateIdent getInvoiceVatRateIdent()
    {
        return HrHtrData.HTRVatRateIdent.newBuilder()
                .setCompanyId(invoice_vat_rate_company_id)
                .setVatRateId(invoice_vat_rate_id)
                .build();
    }

    @Override
    public void setInvoiceVatRateIdent(HrHtrData.HTRVatRateIdent value)
    {
        this.invoice_vat_rate_company_id=value.getCompanyId().trim();
        this.invoice_vat_rate_id=value.getVatRateId();
    }

    private void SetInvoiceRowDataFromProto(HrHtrData.HTRExpenseInvoiceRowBlock block)
    {
        // Only the VAT rate and the two amounts come from the invoice-row block.
        this.setInvoiceVatRateIdent(block.getVatRateId());
        this.invoice_tax_amount=block.getTaxAmount();
        this.invoice_vat_amount=block.getVatAmount();
    }

    private void SetAmountBlockFromProto(HrHtrData.HTRExpenseAmountBlock block)
    {
        // The currency id is trimmed. The amount and the domestic amount are copied as they are.
        this.amount=block.getAmount().getAmount();
        this.currency_id=block.getAmount().getCurrencyId().trim();
        this.domestic_amount=block.getAmount().getDomesticAmount();
        this.exchange_rate_auto=block.getExchangeRateAuto();
        this.exchange_rate_user=block.getExchangeRateUser();
    }

    private void setDataFromProto(HrHtrDataExpense.HTRReportTravelExpenseData data)
    {
        // The document row UID ties this expense to its document row, and iterateWebService later
        // filters on it.
        this.doc_row_uid=data.getDocRowUid();
        this.setExpenseTypeIdent(data.getExpense().getExpenseTypeId());
        this.SetInvoiceRowDataFromProto(data.getExpense().getInvoiceRow());
        this.SetAmountBlockFromProto(data.getExpense().getAmount());
        this.country_id=data.getExpense().getCountryId().trim();
        this.city_id=data.getExpense().getCityId().trim();
        this.coordinates_value=data.getExpense().getCoordinates().trim();
        this.checkin_date=ProtobufConverters.parse(data.getExpense().getCheckinDate());
        this.checkout_date=ProtobufConverters.parse(data.getExpense().getCheckoutDate());
        // Job order and cost center are first taken from their dedicated idents. The entities loop
        // below runs afterwards, so an entry of the same type in the list overwrites these values.
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.JobOrder,data.getExpense().getJoborderId().getJoborderId().trim());
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.CostCenter,data.getExpense().getCostcenterId().getCostCenterId().trim());
        this.is_local_branch_office=data.getExpense().getIsLocalBranchOffice();
        this.setCarTypeIdent(data.getExpense().getCarTypeId());
        this.setCarModelIdent(data.getExpense().getCarModelId());
        this.setRefundTypeIdent(data.getExpense().getRefundTypeId());
        this.distance_value=data.getExpense().getDistanceValue();
        this.guests_nr=data.getExpense().getGuestsNr();
        this.notes=data.getExpense().getNotes().trim();
        this.origin=data.getExpense().getOrigin().trim();
        this.distance=data.getExpense().getDistance();
        this.license_plate=data.getExpense().getLicensePlate().trim();
        this.refuel_amount=data.getExpense().getRefuelAmount();
        this.refuel_quantity=data.getExpense().getRefuelQuantity();
        this.distance_total=data.getExpense().getDistanceTotal();
        this.mileage_start=data.getExpense().getMileageStart();
        this.mileage_end=data.getExpense().getMileageEnd();
        this.travel_car_agreement_id=data.getExpense().getTravelCarAgreementId().trim();
        this.joborder_to_be_invoiced=data.getExpense().getJoborderToBeInvoiced();
        this.route_id=data.getExpense().getRouteId();
        // Each entity entry is mapped from its proto type id to an EntityType. A type with no
        // ent_N column is ignored by setEntityByType.
        for(HrEntitiesGtl.EntityIdent entity : data.getExpense().getEntitiesList())
        {
            setEntityByType(HRProtobufConverters.parse(entity.getTypeId()),entity.getValue().trim());
        }
    }

    @Override
    public void fromProto(GeneratedMessageV3 proto)
    {
        // The base class handles the proto first. The proto must be an
        // HTRReportTravelExpenseRecord, or the cast throws.
        super.fromProto(proto);
        HrHtrDataExpense.HTRReportTravelExpenseRecord p = (HrHtrDataExpense.HTRReportTravelExpenseRecord) proto;
        // The CRC arrives as hex text and is stored in its parsed form. toProto turns it back into
        // hex with buildCrcHex.
        this.server_crc=ProtobufConverters.parseCrcHex(p.getCrc().trim());
        this.row_uid=p.getRowUid().trim();
        // The key fields are set before the data block, so the row identity is complete before any
        // data is copied in.
        this.SetKeyFromProto(p.getHtrKey());
        this.setDataFromProto(p.getData());
    }

    private Map<Integer, Integer> buildGuestsSerializationMap(errorInfo error)
    {
        // Maps each multi-guest type id to its guest count, built from the guest-number child rows
        // of this expense.
        Map<Integer, Integer> currentGuests = new HashMap<Integer, Integer>();
        HTRReportTravelExpenseGuestNr filter = new HTRReportTravelExpenseGuestNr();
        filter.emptyValues();
        // The filter row takes this expense's key. Each loop pass then calls iterateOnNew on the
        // row returned last, until it returns null or the error is set.
        filter.SetKeyForParent(this);
        HTRReportTravelExpenseGuestNr currentGuest = filter;
        while ((currentGuest != null) && error.isAllOk())
        {
            currentGuest = (HTRReportTravelExpenseGuestNr)currentGuest.iterateOnNew(error);
            if (currentGuest != null && error.isAllOk())
            {
                // A repeated guest type overwrites the earlier count. For example, rows (1,2) then
                // (1,3) leave {1=3}.
                currentGuests.put(currentGuest.getMultiGuestTypeId(), currentGuest.getGuestsNr());
            }
        }
        if (!error.isAllOk())
        {
            // On any error the partial result is discarded, so the caller gets an empty map and
            // never a half-read one.
            currentGuests.clear();
        }
        return currentGuests;
    }

    private HrEntitiesGtl.EntityIdent getEntityIdent(IHREntity.EntityType type){
        // Carries the type as its proto id together with the raw column value for that type.
        return HrEntitiesGtl.EntityIdent.newBuilder()
                    .setTypeId(HRProtobufConverters.parse(type))
                    .setValue(getEntityByType(type))
                    .build();
    }


    @Override
    public HrHtrDataExpense.HTRReportTravelExpenseRecord toProto()
    {
        // Building the record reads the database, because getHTRExpenseDataBlock loads the
        // guest-number rows.
        return HrHtrDataExpense.HTRReportTravelExpenseRecord.newBuilder()
                .setRowUid(this.row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(this.server_crc))
                .setHtrKey(getHTRReportTravelExpenseIdent())
                .setData(getHTRReportTravelExpenseData())
                .build();
    }

    public HrHtrDataExpense.HTRReportTravelExpenseIdent getHTRReportTravelExpenseIdent()
    {
        // Mirrors SetKeyFromProto: travel ident, reference date, then row number.
        return HrHtrDataExpense.HTRReportTravelExpenseIdent.newBuilder()
                .setTravelId(getParentIdent())
                .setRefDate(ProtobufConverters.parse(this.fk_expense_ref_date))
                .setRowNr(this.fk_expense_row_nr)
                .build();
    }

    public HrHtrDataExpense.HTRReportTravelExpenseData getHTRReportTravelExpenseData()
    {
        return HrHtrDataExpense.HTRReportTravelExpenseData.newBuilder()
                .setDocRowUid(this.doc_row_uid)
                .setExpense(getHTRExpenseDataBlock())
                .build();
    }

    public HrHtrData.HTRExpenseDataBlock getHTRExpenseDataBlock()
    {
        // Guest counts are read with a fresh errorInfo that is never checked, so a read failure
        // sends an empty map and does not stop serialization.
        HrHtrData.HTRExpenseDataBlock.Builder  expenseDatablock = HrHtrData.HTRExpenseDataBlock.newBuilder();
                expenseDatablock.setExpenseTypeId(getExpenseTypeIdent())
                .setAmount(getHTRExpenseAmountBlock())
                .setCountryId(this.country_id)
                .setCityId(this.city_id)
                .setCheckinDate(ProtobufConverters.parse(this.checkin_date))
                .setCheckoutDate(ProtobufConverters.parse(this.checkout_date))
                .setIsLocalBranchOffice(this.is_local_branch_office)
                .setCarTypeId(getCarTypeIdent())
                .setCarModelId(getCarModelIdent())
                .setRefundTypeId(getRefundTypeIdent())
                .setDistanceValue(this.distance_value)
                .setCoordinates(this.coordinates_value)
                .setGuestsNr(this.guests_nr)
                .putAllGuestsNrMap(buildGuestsSerializationMap(new errorInfo()))
                .setNotes(this.notes)
                .setOrigin(this.origin)
                .setInvoiceRow(getHTRExpenseInvoiceRowBlock())
                .setDistance(this.distance)
                .setLicensePlate(this.license_plate)
                .setRefuelAmount(this.refuel_amount)
                .setRefuelQuantity(this.refuel_quantity)
                .setDistanceTotal(this.distance_total)
                .setMileageStart(this.mileage_start)
                .setMileageEnd(this.mileage_end)
                .setTravelCarAgreementId(this.travel_car_agreement_id)
                .setJoborderToBeInvoiced(this.joborder_to_be_invoiced)
                .setJoborderId(getJobOrderIdent())
               .setCostcenterId(getCostCenterIdent())
                .setRouteId(this.route_id);
        // Only types returned by valuesHTR with a non-empty column are added. For example, a set
        // JobOrder is listed only if valuesHTR includes it, and an empty column adds no entry.
        for(IHREntity.EntityType entityType : IHREntity.EntityType.valuesHTR())
            {
                if (!StringUtilities.isEmpty(getEntityByType(entityType)))
                {
                    expenseDatablock.addEntities(getEntityIdent(entityType));
                }
            }
       return expenseDatablock.build();
    }


    public HrHtrData.HTRExpenseAmountBlock getHTRExpenseAmountBlock()
    {
        // Wraps the plain amount block together with the automatic and user exchange rates.
        return HrHtrData.HTRExpenseAmountBlock.newBuilder()
                .setAmount(getAmountBock())
                .setExchangeRateUser(this.exchange_rate_user)
                .setExchangeRateAuto(this.exchange_rate_auto)
                .build();
    }

    public HrHtrData.HTRAmountBlock getAmountBock()
    {
        // Amount, domestic amount and currency are kept together, matching the nested block that
        // SetAmountBlockFromProto reads.
        return HrHtrData.HTRAmountBlock.newBuilder()
                .setAmount(this.amount)
                .setDomesticAmount(this.domestic_amount)
                .setCurrencyId(this.currency_id)
                .build();
    }

    public HrHtrDataExpense.HTRReportTravelIdent getParentIdent()
    {
        // Rebuilt from the stored fk_ key fields, not read from the parent travel object.
        return HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
                .setReportId(getHTRReportIdent())
                .setTravelNr(this.fk_travel_nr)
                .build();
    }

    public HrHtrData.HTRReportIdent getHTRReportIdent()
    {
        return HrHtrData.HTRReportIdent.newBuilder()
                .setCompanyId(this.fk_report_company_id)
                .setYear(this.fk_report_year)
                .setReportNr(this.fk_report_nr)
                .build();
    }

    @Override
    public HrHtrData.HTRRefundTypeIdent getRefundTypeIdent()
    {
        // Read back from the two refund-type columns filled by setRefundTypeIdent.
        return HrHtrData.HTRRefundTypeIdent.newBuilder()
                .setCompanyId(refund_type_company_id)
                .setTypeId(refund_type_id)
                .build();
    }

    @Override
    public void setRefundTypeIdent(HrHtrData.HTRRefundTypeIdent value)
    {
        // Only the company id is trimmed here, and the type id is stored as received.
        this.refund_type_company_id=value.getCompanyId().trim();
        this.refund_type_id=value.getTypeId();
    }

    @Override
    public HrHtrData.HTRCarTypeIdent getCarTypeIdent()
    {
        return HrHtrData.HTRCarTypeIdent.newBuilder()
                .setCompanyId(car_type_company_id)
                .setTypeId(car_type_id)
                .build();
    }

    @Override
    public HrHtrData.HTRExpenseTypeData.DetectionRoute.Key getDetectionRouteIdent()
    {
        // The detection route is identified by route_id alone.
        return HrHtrData.HTRExpenseTypeData.DetectionRoute.Key.newBuilder()
                .setRouteId(route_id)
                .build();
    }

    @Override
    public void setDetectionRouteIdent(HrHtrData.HTRExpenseTypeData.DetectionRoute.Key iKey)
    {
        this.route_id=iKey.getRouteId();
    }

    @Override
    public void setCarTypeIdent(HrHtrData.HTRCarTypeIdent value)
    {
        // Both parts of the car type key are trimmed before they are stored.
        this.car_type_company_id=value.getCompanyId().trim();
        this.car_type_id=value.getTypeId().trim();
    }

    @Override
    public HrHtrData.HTRCarModelIdent getCarModelIdent()
    {
        // Read back from the two car-model columns filled by setCarModelIdent.
        return HrHtrData.HTRCarModelIdent.newBuilder()
                .setCompanyId(car_model_company_id)
                .setModelId(car_model_id)
                .build();
    }

    @Override
    public void setCarModelIdent(HrHtrData.HTRCarModelIdent value)
    {
        this.car_model_company_id=value.getCompanyId().trim();
        this.car_model_id=value.getModelId().trim();
    }

    public HrHtrData.HTRExpenseInvoiceRowBlock getHTRExpenseInvoiceRowBlock()
    {
        // Carries the VAT rate ident and the two invoice amounts filled by
        // SetInvoiceRowDataFromProto.
        return HrHtrData.HTRExpenseInvoiceRowBlock.newBuilder()
                .setVatRateId(getInvoiceVatRateIdent())
                .setVatAmount(this.invoice_vat_amount)
                .setTaxAmount(this.invoice_tax_amount)
                .build();
    }

    @Override
    protected void setReferences(HTRDocumentDao owner)
    {
        // The parameter owner hides the field of the same name. The document row UID comes from
        // the owner document passed in, while the report and travel key comes from the head of the
        // field this.owner's owner, which must be an HTRReportTravelDocumentManager.
        this.setDocRowUid(((HTRReportTravelDocument)owner).getRowUID());
        this.SetReportTravelIdentFromProto(((HTRReportTravelDocumentManager)this.owner).getOwner().getHead().getHTRReportTravelIdent());
    }

    /***
     * implements the callback functions for accounting documents
     ***/
    @Override
    public String getUID()
    {
        // The row UID identifies this expense to the accounting callbacks.
        return row_uid;
    }

    @Override
    public IHRDate getDate()
    {
        // The accounting date is the expense reference date, which is part of the primary key, so
        // setDate changes the row's key as well.
        return getFkExpenseRefDate();
    }

    @Override
    public void setDate(IHRDate date)
    {
        setFkExpenseRefDate(date);
    }

    @Override
    public double getPercentage()
    {
        // the "expense percentage" feature is not supported
        return 0;
    }

    @Override
    public boolean hasPercentage()
    {
        // the "expense percentage" feature is not supported
        return false;
    }

    @Override
    public void setPercentage(double value)
    {
       // the "expense percentage" feature is not supported
    }

    @Override
    public void onEntitySet(IHREntity.EntityType entityType, String value)
    {
        // Uses the same HR-code switch, so an entity type without an ent_N column is ignored.
        setEntityByType(entityType,value);
    }

    @Override
    public IHRDate getReferenceDate()
    {
        // Same value as getDate: the expense reference date.
        return getFkExpenseRefDate();
    }

    @Override
    public String onEntityGet(IHREntity.EntityType entityType)
    {
        return getEntityByType(entityType);
    }

    @Override
    public String getJobOrder()
    {
        // Returns the entity description, not the stored code that setJobOrder writes. When the
        // column is empty, the description comes from the emptied entity. When the lookup fails,
        // the result is null.
        HREntity entity = loadEntity(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.JobOrder, new errorInfo());
        return (entity != null ? entity.getEntityDescription() : null);
    }

    @Override
    public void setJobOrder(String aString)
    {
        // Stores the given string as the JobOrder column value, which is the code that getJobOrder
        // looks up.
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.JobOrder, aString);
    }

    @Override
    public String getCostCenter()
    {
        // Works like getJobOrder, but for the CostCenter column.
        HREntity entity = loadEntity(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.CostCenter, new errorInfo());
        return (entity != null ? entity.getEntityDescription() : null);
    }

    @Override
    public void setCostCenter(String aString)
    {
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.CostCenter, aString);
    }

    @Override
    public String getGenericEntity4()
    {
        // Works like getJobOrder, but for the HTRGenericEntity4 column.
        HREntity entity = loadEntity(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.HTRGenericEntity4, new errorInfo());
        return (entity != null ? entity.getEntityDescription() : null);
    }

    @Override
    public void setGenericEntity4(String aString)
    {
        this.setEntityByType(com.renvalor.hrinterfaces.GTL.IHREntity.EntityType.HTRGenericEntity4, aString);
    }

    @Override
    public void deleteExpenseGuestNr(errorInfo error)
    {
        // Removes the guest-number child rows of this expense. They are stored apart from the
        // expense row.
        HTRReportTravelExpenseGuestNr.deleteBy(this, error);
    }

    public static int customSyncTable(int iSync, IHRDateRange fremove_range, HTRReportIdentList keepHead,
                                      DbSyncContext context, errorInfo error)
    {
        // The statement works in two modes. With a non-empty keepHead it deletes stale rows of the
        // listed reports. Otherwise it deletes orphan rows and stale rows of reports that overlap
        // fremove_range.
        DbStatement stmtDel = DbSelector.get().createStatement();
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ");
        sql.append(HTRReportTravelExpense.getTableNameSTATIC());
        sql.append("\nwhere ");
        if ((keepHead != null) && !keepHead.isEmpty() )
        {
            // With keepHead, a row is deleted only when its sync_stamp is below the current sync
            // level and it belongs to one of the listed reports.
            sql.append("\nsync_stamp < ?");
            sql.append("\nand (");
            // One OR-ed triple per listed report. For example, two idents give "(...) or (...)",
            // which needs 1 + 2×3 = 7 bound values.
            sql
            .append(
                StringUtilities.join(" or ",
                                     Collections.nCopies(keepHead.getProtoArray().size(), "(fk_report_company_id = ? and fk_report_year = ? and fk_report_nr = ?)")));
            sql.append("\n) ");
        }
        else
        {
            // Without keepHead, a row whose travel head no longer exists is deleted whatever its
            // sync_stamp.
            sql.append("\nnot exists (");
            sql.append("\n     select 1 from ");
            sql.append(HTRReportTravelHead.getTableNameSTATIC());
            sql.append(" x ");
            sql.append("\n     where x.report_company_id = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_company_id");
            sql.append("\n     and x.report_year = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_year");
            sql.append("\n     and x.report_nr = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_nr");
            sql.append("\n     and x.report_travel_nr = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_travel_nr");
            sql.append("\n)");
            sql.append("\nor");
            // A row whose report period overlaps the range is deleted only when its stamp is older
            // than the sync level. Overlap means end_date >= range start and start_date <= range
            // end, so a report from 5 to 12 overlaps a range from 10 to 20.
            sql.append("\n(exists (");
            sql.append("\n     select 1 from ");
            sql.append(HTRReportHead.getTableNameSTATIC());
            sql.append(" y ");
            sql.append("\n     where y.company_id = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_company_id");
            sql.append("\n     and y.year = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_year");
            sql.append("\n     and y.report_nr = ");
            sql.append(HTRReportTravelExpense.getTableNameSTATIC());
            sql.append(".fk_report_nr");
            sql.append("\n     and y.end_date >= ? and y.start_date <= ?");
            sql.append("\n )");
            sql.append("\n and sync_stamp < ?");
            sql.append("\n)");
        }
        stmtDel.setSqlString(sql.toString());
        // Bind positions start at 1 and must follow the placeholder order of the chosen branch.
        int bindPos = 1;
        if ((keepHead != null) && !keepHead.isEmpty() )
        {
            // The sync level comes first because "sync_stamp < ?" comes before the report triples
            // in the SQL.
            stmtDel.bind(context.getSyncLevel(error), bindPos, error);
            bindPos += 1;
            // Each report binds its company, year and number in the same order as the repeated
            // triple text.
            for (HrHtrData.HTRReportIdent ident : keepHead.getProtoArray())
            {
                stmtDel.bind(ident.getCompanyId().trim(), bindPos++, error);
                stmtDel.bind(ident.getYear(), bindPos++, error);
                stmtDel.bind(ident.getReportNr(), bindPos++, error);
            }
        }
        else
        {
            // fremove_range must be non-null on this branch. The start and end dates fill the
            // overlap test, and the sync level fills the stamp test.
            stmtDel
            .bind(fremove_range.getStartDate(), bindPos++, error)
            .bind(fremove_range.getEndDate(), bindPos++, error)
            .bind(context.getSyncLevel(error), bindPos++, error);
        }
        // Returns whatever executeUpdateDelete reports for the delete.
        return stmtDel.executeUpdateDelete(error);
    }

    public void processProtoArray(List<HrHtrDataExpense.HTRReportTravelExpenseRecord> messages, DbSyncContext context, errorInfo error)
    {
        // One guest-number object is reused for every guest row, and this expense object is reused
        // for every message.
        HTRReportTravelExpenseGuestNr eg = new HTRReportTravelExpenseGuestNr();
        for (HrHtrDataExpense.HTRReportTravelExpenseRecord m : messages)
        {
            // Clearing first keeps values from the previous message out of any field the new one
            // does not set.
            this.emptyValues();
            this.fromProto(m);
            // The sync stamp is set before the write, so customSyncTable keeps this row in later
            // passes at the same level.
            context.setSyncStamp(this);
            // An error from this write stops the whole loop before this message's guest counts are
            // written.
            this.doReplace(error);
            if (!error.isAllOk())
                break;
            for (Integer guestType : m.getData().getExpense().getGuestsNrMapMap().keySet())
            {
                int gNr = m.getData().getExpense().getGuestsNrMapMap().get(guestType);
                eg.emptyValues();
                // Keyed to this expense after fromProto has filled it, so each guest row attaches
                // to the current message's expense.
                eg.SetKeyForParent(this);
                eg.setMultiGuestTypeId(guestType);
                eg.setGuestsNr(gNr);
                context.setSyncStamp(eg);
                // The first failed guest write stops only the guest loop for this message.
                eg.doReplace(error);
                if (!error.isAllOk())
                    break;
            }
        }
    }
}
