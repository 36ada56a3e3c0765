/*
 * Models one mileage-refund route entry of a travel expense report: a departure and an arrival
 * point, each either a customer office or a country/city pair, plus car type, car model and refund
 * type, from which it derives mileage, a unit rate and the refund amount. Raw identifiers and
 * values are kept by subclasses through the abstract accessors at the end, while this class caches
 * the matching entity objects in fields that doLoadData fills only when null. The doSet methods
 * store the new ident, replace the cached entity and then recompute: location and date changes
 * re-run distance and refund type, while mileage, car and refund-type changes re-run the unit
 * rate, whose setter recomputes the total. Capability checks read company config and employee
 * history through owner.owner.owner and yield false or an empty list when a link is missing, and
 * validate collects every failed rule into err instead of stopping at the first.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundUI;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRCarModelHTR;
import com.renvalor.hrobjects.HTR.HRCarRefundHTR;
import com.renvalor.hrobjects.HTR.HRCarTypeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRRefundTypeHTR;
import com.renvalor.hrobjects.HTR.HTRAddressBehaviourItem;
import com.renvalor.hrobjects.HTR.HTRCustomerLocationDistance;
import com.renvalor.hrobjects.HTR.HTRDistance;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract because storage of dates, ids, mileage and amounts is left to subclasses; implementing
 * the accounting reference container lets accounting_reference call back into getOwner,
 * getEmpIdent and the caption methods below.
 */
abstract public class HTRReportTravelRouteRefundDao extends HRBidirectionalQueuableDaoUID implements IHTRReportTravelRouteRefundUI, IHTRReportTravelRouteRefundBO, IHTRAccountingReferenceContainer {
    /**
     * The owner chain supplies config, employee identity, the linked travel head and the new item
     * date; most methods null-check each link, but getOwner, getEmpIdent, getCurrency,
     * getDistanceUnit, getAllowedDates, canChange and canDeleteThis dereference it directly and
     * need a complete chain.
     */
    protected HTRReportTravelRouteRefundMgr owner;

    // 0: none, 3: customer office, 4: other location/city
    int depart_address_behaviour;
    /**
     * Uses the same codes as the depart field; a 0 is replaced lazily by the getter with the last
     * allowed behaviour.
     */
    int arrival_address_behaviour;

    /**
     * Cached entities for the idents stored by the subclass; null means not yet loaded, doLoadData
     * fills only the null ones, and each doSet method replaces the entity together with its ident.
     */
    IHRCarModelHTR car_model;
    IHRCarTypeHTR car_type;
    IHRRefundTypeHTR refund_type;
    IHRCustomerOffice depart_customer_office;
    IHRCustomerOffice arrival_customer_office;
    HRCity depart_city;
    HRCountry depart_country;
    HRCity arrival_city;
    HRCountry arrival_country;

    /**
     * Error record read at the end of doLoadData; hasOwnErrors, getOwnError and getAllErrors
     * report from it.
     */
    HRDbBidirectionalSE error;

    /**
     * Created in the constructor with this object as container; its entities are loaded by initNew
     * and at the end of a complete doLoadData.
     */
    HTRAccountingReferenceBlock accounting_reference;

    public HTRReportTravelRouteRefundDao(HTRReportTravelRouteRefundMgr owner) {
        super();

        this.owner = owner;
        depart_address_behaviour = 0;
        arrival_address_behaviour = 0;
        // With a null owner the block gets a null config; with a non-null owner, owner.owner must
        // also be non-null or this line throws.
        accounting_reference = new HTRAccountingReferenceBlock(this, owner != null ? owner.owner.getConfig() : null);
    }

    /**
     * Prepares a freshly created entry; if any link of the owner chain, the config, the employee
     * ident or the employee history at the new item date is missing, it returns without setting
     * any defaults.
     */
    protected void initNew(errorInfo err) {
        if(owner == null || owner.owner == null || owner.owner.owner == null) return;

        HRModuleConfigHTR config = owner.owner.owner.getConfig();
        if(config == null) return;

        IHREmpIdent ident = owner.owner.owner.getEmpIdent();
        if(ident == null) return;

        HREmployeeHistoryHTR data = config.getEmployeeHistoryHTR(ident, owner.owner.getNewItemDate());
        if(data == null) return;

        // The date must be set before the car defaults, because calculate_refund_type reads the
        // employee history at getRefDate() and would otherwise look it up with an unset date.
        setRefDate(owner.owner.getNewItemDate());
        calculate_default_car_data(err);

        // Both getters are called only for their side effect of replacing a 0 behaviour; since 4
        // is always the last allowed code, a new entry starts with other location/city on both
        // ends.
        getDepartAddressBehaviour();
        getArrivalAddressBehaviour();

        accounting_reference.doLoadEntities(err);
    }

    /**
     * Prefers the linked travel's car type, car model, refund type and plate, falling back field
     * by field to the employee history defaults; without a linked travel every value comes from
     * the history. These setters change only idents, so car_type and car_model stay as they were
     * until doLoadData.
     */
    private void calculate_default_car_data(errorInfo err) {
        HRModuleConfigHTR config = owner.owner.owner.getConfig();
        if(config == null) return;

        IHREmpIdent ident = owner.owner.owner.getEmpIdent();
        if(ident == null) return;

        HREmployeeHistoryHTR data = config.getEmployeeHistoryHTR(ident, owner.owner.getNewItemDate());
        if(data == null) return;

        // The linked travel is null when the owner chain is incomplete or the head returns none,
        // which sends control to the all-defaults branch.
        HTRTravelHead travel = owner != null && owner.owner != null ? owner.owner.head.getLinkedTravel(err) : null;
        if(travel != null) {
            if (travel.getCarType() != null)
                setCarTypeIdent(travel.getCarType().getIdent());
            else
                setCarTypeIdent(data.getDefaultCarTypeIdent());

            if (travel.getCarModel() != null)
                setCarModelIdent(travel.getCarModel().getIdent());
            else
                setCarModelIdent(data.getDefaultCarModelIdent());

            // A travel refund type is copied as an ident only, without updating refund_type or the
            // amounts; only the fallback path goes through doSetRefundType and recalculates.
            if (travel.getRefundType() != null)
                setRefundTypeIdent(travel.getRefundType().getIdent());
            else
                calculate_refund_type(err);

            // An empty plate on the travel counts as missing, so the employee default plate is
            // used instead.
            if (!StringUtilities.isEmpty(travel.getPersonalCarLicensePlate()))
                setLicensePlate(travel.getPersonalCarLicensePlate());
            else
                setLicensePlate(data.getDefaultLicensePlate());
        }
        else {
            setCarTypeIdent(data.getDefaultCarTypeIdent());
            setCarModelIdent(data.getDefaultCarModelIdent());
            setLicensePlate(data.getDefaultLicensePlate());

            calculate_refund_type(err);
        }
    }

    /**
     * Scans the allowed refund types once, keeping the first item for each of three roles
     * (employee default, auto in-town, auto out-of-town), then picks by priority: in-town when the
     * route stays at the branch office city, else out-of-town, else the default. If none is found
     * the current refund type is left unchanged.
     */
    protected void calculate_refund_type(errorInfo err) {
        if(owner == null || owner.owner == null || owner.owner.owner == null) return;

        HRModuleConfigHTR config = owner.owner.owner.getConfig();
        if(config == null) return;

        IHREmpIdent ident = owner.owner.owner.getEmpIdent();
        if(ident == null) return;

        // History is read at the entry's own date here, unlike calculate_default_car_data which
        // uses the owner's new item date.
        HREmployeeHistoryHTR data = config.getEmployeeHistoryHTR(ident, getRefDate());
        if(data == null) return;

        IHRRefundTypeHTR default_refund_type_item = null;
        IHRRefundTypeHTR auto_refund_type_item = null;
        IHRRefundTypeHTR auto_refund_out_town_type_item = null;
        for(IHRRefundTypeHTR item: listAllowedRefundTypes()) {
            // The cast requires listRefundTypes to return HRRefundTypeHTR instances; any other
            // implementation throws ClassCastException.
            HRRefundTypeHTR refund_type_item = (HRRefundTypeHTR)item;

            // The null checks keep the first match per role, so duplicates later in the list are
            // ignored.
            if(default_refund_type_item == null && refund_type_item.getIdent().equals(data.getDefaultRefundTypeIdent()))
                default_refund_type_item = item;

            if(auto_refund_type_item == null && refund_type_item.getAutoInTownRefund())
                auto_refund_type_item = item;

            if(auto_refund_out_town_type_item == null && refund_type_item.getAutoOutTownRefund())
                auto_refund_out_town_type_item = item;

            // Stops scanning once all three roles are filled, since later items could not replace
            // them.
            if(default_refund_type_item != null && auto_refund_type_item != null && auto_refund_out_town_type_item != null) break;
        }

        // Example: branch office in city A; a route from A to A takes the in-town auto type, while
        // a route from A to B, or any route when no in-town type exists, falls through to the
        // out-of-town check.
        if(auto_refund_type_item != null
                && StringUtilities.Equal(getDepartCountryId(), data.getBranchOfficeCountryId())
                && StringUtilities.Equal(getDepartCityId(), data.getBranchOfficeCityId())
                && StringUtilities.Equal(getArrivalCountryId(), data.getBranchOfficeCountryId())
                && StringUtilities.Equal(getArrivalCityId(), data.getBranchOfficeCityId())) {
            doSetRefundType(auto_refund_type_item, err);
            return;
        }

        // Reached whenever the in-town test fails, so an out-of-town auto type, if configured,
        // wins over the employee default regardless of the route.
        if(auto_refund_out_town_type_item != null) {
            doSetRefundType(auto_refund_out_town_type_item, err);
            return;
        }

        if(default_refund_type_item != null)
            doSetRefundType(default_refund_type_item, err);
    }

    /**
     * Both behaviours start at 4 and are raised to 3 only when the matching customer office loads.
     * Each missing entity is looked up by building a temporary object keyed from the stored idents
     * and calling getByPrimaryKey; it is kept only when that returns true, so a record that does
     * not exist leaves the field null without an error.
     */
    protected void doLoadData(errorInfo err) {
        depart_address_behaviour = 4;
        arrival_address_behaviour = 4;

        // on error the loading stops, but the error record is always read
        load: {
            if(refund_type == null) {
                HRRefundTypeHTR rfndtptemp = new HRRefundTypeHTR();
                rfndtptemp.emptyValues();
                rfndtptemp.SetKeyFromProto(getRefundTypeIdent());

                boolean res = rfndtptemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    refund_type = rfndtptemp;
                }
            }

            if(car_type == null) {
                HRCarTypeHTR crtptemp = new HRCarTypeHTR();
                crtptemp.emptyValues();
                crtptemp.SetKeyFromProto(getCarTypeIdent());

                boolean res = crtptemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    car_type = crtptemp;
                }
            }

            if(car_model == null) {
                HRCarModelHTR crmdtemp = new HRCarModelHTR();
                crmdtemp.emptyValues();
                crmdtemp.SetKeyFromProto(getCarModelIdent());

                boolean res = crmdtemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    car_model = crmdtemp;
                }
            }

            if(depart_customer_office == null) {
                HRCustomerOffice coptemp = new HRCustomerOffice();
                coptemp.emptyValues();
                coptemp.setIdent(getDepartCustomerOfficeIdent());

                boolean res = coptemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    // The office's customer is loaded before the office is accepted; if that fails
                    // the office field stays null and the behaviour stays 4.
                    coptemp.getCustomerDao(err);
                    if(!err.isAllOk()) break load;

                    depart_customer_office = coptemp;
                    depart_address_behaviour = 3;
                }
            }

            // The city lookup keys on both country id and city id, so a city is only found within
            // its stored country.
            if(depart_city == null) {
                HRCity cittemp = new HRCity();
                cittemp.emptyValues();
                cittemp.setCountryId(getDepartCountryId());
                cittemp.setCityId(getDepartCityId());

                boolean res = cittemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    depart_city = cittemp;
                }
            }

            if(depart_country == null) {
                HRCountry cnttemp = new HRCountry();
                cnttemp.emptyValues();
                cnttemp.setCountryId(getDepartCountryId());

                boolean res = cnttemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    depart_country = cnttemp;
                }
            }

            if(arrival_customer_office == null) {
                HRCustomerOffice coptemp = new HRCustomerOffice();
                coptemp.emptyValues();
                coptemp.setIdent(getArrivalCustomerOfficeIdent());

                boolean res = coptemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    coptemp.getCustomerDao(err);
                    if(!err.isAllOk()) break load;

                    arrival_customer_office = coptemp;
                    arrival_address_behaviour = 3;
                }
            }

            if(arrival_city == null) {
                HRCity cittemp = new HRCity();
                cittemp.emptyValues();
                cittemp.setCountryId(getArrivalCountryId());
                cittemp.setCityId(getArrivalCityId());

                boolean res = cittemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    arrival_city = cittemp;
                }
            }

            // Both branches load the accounting reference entities, so they are loaded only when
            // every earlier lookup finished without error, whether or not the arrival country was
            // already cached.
            if(arrival_country == null) {
                HRCountry cnttemp = new HRCountry();
                cnttemp.emptyValues();
                cnttemp.setCountryId(getArrivalCountryId());

                boolean res = cnttemp.getByPrimaryKey(err);
                if(!err.isAllOk()) break load;

                if(res) {
                    arrival_country = cnttemp;
                }

                accounting_reference.doLoadEntities(err);
            }
            else {
                accounting_reference.doLoadEntities(err);
            }
        }

        // Runs after a break too, so hasOwnErrors reflects the stored error record even when
        // entity loading stopped early.
        error = getErrorDao(err);
    }

    /**
     * Copies the date, both country/city ids and both customer office idents from a route point;
     * only idents change, and cached entities and derived amounts are untouched, so doLoadData
     * fills only fields that are still null.
     */
    protected void copyDataFrom(HTRRoutePointDaoContainer item ) {
        setRefDate(item.getDepartDate());

        setDepartCityId(item.getDepartCityId());
        setDepartCountryId(item.getDepartCountryId());
        setArrivalCityId(item.getArrivalCityId());
        setArrivalCountryId(item.getArrivalCountryId());

        setDepartCustomerOfficeIdent(item.getDepartCustomerOfficeIdent());
        setArrivalCustomerOfficeIdent(item.getArrivalCustomerOfficeIdent());
    }

    /**
     * Takes the customer-distance path when customer selection is enabled and at least one office
     * is set, otherwise the city-to-city path; mileage stays 0 when no distance is found, and the
     * final doSetMileage also refreshes the unit rate and total.
     */
    protected void calculate_distance(errorInfo err) {
        int mileage = 0;

        if(hasAddressBehaviourSelection() && (depart_customer_office != null || arrival_customer_office != null)) {
            // The branch office is passed only when the whole owner chain exists, otherwise null.
            String branch_office = owner != null && owner.owner != null && owner.owner.owner != null ? owner.owner.getBranchOffice() : null;

            // The first lookup anchors on the depart office when set, pairing it with the arrival
            // country/city and the arrival office. Example with both offices D and A set: first
            // (D, arrival country/city, branch, A), and on failure the retry below (A, depart
            // country/city, branch, D).
            HTRCustomerLocationDistance cld = HTRCustomerLocationDistance.doGetDistance(depart_customer_office != null ? depart_customer_office : arrival_customer_office,
                    depart_customer_office != null ? getArrivalCountryId() : getDepartCountryId(),
                    depart_customer_office != null ? getArrivalCityId() : getDepartCityId(), branch_office,
                    depart_customer_office != null ? arrival_customer_office : null, err);
            // A lookup counts only when err is still clean and a record came back; otherwise the
            // reversed lookup is tried.
            if(err.isAllOk() && cld != null) {
                mileage = cld.getMileageValue();
            }
            else {
                cld = HTRCustomerLocationDistance.doGetDistance(arrival_customer_office != null ? arrival_customer_office : depart_customer_office,
                        arrival_customer_office != null ? getDepartCountryId() : getArrivalCountryId(),
                        arrival_customer_office != null ? getDepartCityId() : getArrivalCityId(), branch_office,
                        arrival_customer_office != null ? depart_customer_office : null, err);
                if(err.isAllOk() && cld != null) {
                    mileage = cld.getMileageValue();
                }
            }
        }
        else {
            // The city path needs both cities loaded; if either is null the mileage is set to 0.
            if (depart_city != null && arrival_city != null) {
                HTRDistance dst = HTRDistance.doGetDistance(depart_city, arrival_city, err);
                if (err.isAllOk() && dst != null) {
                    mileage = dst.getMileageValue();
                }
            }
        }

        doSetMileage(mileage, err);
    }

    /**
     * Looks up the per-distance rate from the car type, car model, refund type, entry date and
     * current mileage; if any of the three entities is missing or the lookup fails the rate
     * becomes 0, and setUnitAmount then recomputes the total.
     */
    protected void calculate_amount_unit(errorInfo err) {
        double val = 0;

        if(car_type != null && car_model != null && refund_type != null) {
            HRCarRefundHTR carref = HRCarRefundHTR.doGetRefund(car_type.getIdent(), car_model.getIdent(), refund_type.getIdent(), getRefDate(), getMileageValue(), err);

            if(err.isAllOk() && carref != null) {
                val = carref.getMileageRefund();
            }
        }

        setUnitAmount(val);
    }

    /**
     * Reads the company flag for empty mileage; false when any link of the chain or the company
     * config is missing.
     */
    private boolean allowZeroMileage() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getCanChangeEmptyMileage();
    }

    /**
     * The parameter is ignored; only the company flag for mileage-refund entities decides.
     */
    @Override
    public boolean hasAccountingReference(boolean distributtion) {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasEntitiesMileageRefund();
    }

    @Override
    public IHTRAccountingReferenceUI AccountingReference() {
        return accounting_reference;
    }

    /**
     * Gives the accounting block the report-level reference manager; needs owner and owner.owner
     * non-null.
     */
    @Override
    public IHTRAccountingReferenceMgr getOwner() {
        return owner.owner.accounting_reference_mgr;
    }

    @Override
    public IHREmpIdent getEmpIdent() {
        return owner.owner.getEmpIdent();
    }

    /**
     * Needs a complete owner chain and a non-null company config.
     */
    @Override
    public String getGenericEntity4Caption() {
        return owner.owner.owner.company_config.getHtrEntity4ExpenseDescription();
    }

    /**
     * Mirrors hasAccountingReference, so the generic entity field appears exactly when accounting
     * references do.
     */
    @Override
    public boolean hasGenericEntity4() {
        return hasAccountingReference(false);
    }

    @Override
    public IHTRReportTravelRouteRefundUI getReportTravelRouteRefund() { return this; }

    /**
     * Needs both the record-level update permission and the manager's permission.
     */
    @Override
    public boolean canChange() {
        return canUpdate() && owner.allow_change_manager();
    }

    @Override
    public boolean canDeleteThis() {
        return owner.canDeleteRouteRefund(this);
    }

    @Override
    public IHRCurrency getCurrency() {
        return owner.owner.owner.getRefCurrency();
    }

    @Override
    public int getDistanceUnit() { return owner.owner.owner.getRefDistanceUnit(); }

    @Override
    public IHRDateRange getAllowedDates() { return owner.owner.getTravelBoundary(); }

    @Override
    public IHRDate getDate() { return getRefDate(); }

    /**
     * Distance runs before refund type so mileage is current when a refund-type change
     * recalculates the rate at the new date.
     */
    @Override
    public void doSetDate(IHRDate item, errorInfo err) {
        setRefDate(item);
        calculate_distance(err);
        calculate_refund_type(err);
    }

    @Override
    public IHRCity getDepartCity() { return depart_city; }

    @Override
    public IHRCountry getDepartCountry() { return depart_country; }

    /**
     * Ids are taken from the city, and the country argument only fills the cache; the city must be
     * non-null and both arguments must be HRCity/HRCountry for the casts. The depart office is
     * cleared and its stored ident replaced by an empty protobuf ident so it no longer points at
     * the previous office.
     */
    @Override
    public void doSetDepartCountryCity(IHRCountry country, IHRCity city, errorInfo err) {
        setDepartCountryId(city.getCountryId());
        setDepartCityId(city.getCityId());

        depart_city = (HRCity)city;
        depart_country = (HRCountry)country;
        depart_customer_office = null;
        setDepartCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent.newBuilder().build());

        calculate_distance(err);
        calculate_refund_type(err);
    }

    @Override
    public boolean hasLockDepartData() { return getLockDepartData(); }

    @Override
    public IHRCity getArrivalCity() { return arrival_city; }

    @Override
    public IHRCountry getArrivalCountry() { return arrival_country; }

    /**
     * Arrival counterpart of doSetDepartCountryCity, with the same preconditions and recalculation
     * order.
     */
    @Override
    public void doSetArrivalCountryCity(IHRCountry country, IHRCity city, errorInfo err) {
        setArrivalCountryId(city.getCountryId());
        setArrivalCityId(city.getCityId());

        arrival_city = (HRCity)city;
        arrival_country = (HRCountry)country;
        arrival_customer_office = null;
        setArrivalCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent.newBuilder().build());

        calculate_distance(err);
        calculate_refund_type(err);
    }

    @Override
    public boolean hasLockArrivalData() { return getLockArrivalData(); }

    /**
     * True only when config and history exist; the refund type is unset, has type id 0, differs
     * from the employee default or the company allows changing auto-filled fields; and there is no
     * linked travel, the travel has no car model, or the company allows editing imported travel
     * values and the travel has a refund type. Example: refund type equal to the default with
     * auto-fill changes disallowed yields false.
     */
    @Override
    public boolean canChangeRefundType() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        HREmployeeHistoryHTR data = owner != null && owner.owner != null && owner.owner.getConfig() != null ? owner.owner.getConfig().getEmployeeHistoryHTR(owner.owner.getEmpIdent(), getRefDate()) : null;
        HTRTravelHead travel = owner != null && owner.owner != null ? owner.owner.head.getLinkedTravel(new errorInfo()) : null;

        return compcnf != null && data != null
                && (refund_type == null || refund_type.getIdent().getTypeId() == 0 || !data.getDefaultRefundTypeIdent().equals(refund_type.getIdent())
                || compcnf.getCanChangeAutoFillFields())
                && (travel == null || travel.getCarModel() == null || (compcnf.getCanChangeAutoFillFieldImportedTravel() && travel != null && travel.getRefundType() != null));
    }

    @Override
    public IHRRefundTypeHTR getRefundType() { return refund_type; }

    /**
     * The item must be non-null; storing it re-runs the rate, and through setUnitAmount the total.
     */
    @Override
    public void doSetRefundType(IHRRefundTypeHTR item, errorInfo err) {
        setRefundTypeIdent(item.getIdent());
        refund_type = item;
        calculate_amount_unit(err);
    }

    /**
     * Lists refund types for the employee's company, or an empty list when the chain, config or
     * ident is missing.
     */
    @Override
    public List<IHRRefundTypeHTR> listAllowedRefundTypes() {
        return owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().listRefundTypes(owner.owner.getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    /**
     * Same structure as canChangeRefundType, with the added requirement that the employee history
     * marks the car type as editable; an empty type id counts as unset.
     */
    @Override
    public boolean canChangeCarType() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        HREmployeeHistoryHTR data = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().getEmployeeHistoryHTR(owner.owner.getEmpIdent(), getRefDate()) : null;
        HTRTravelHead travel = owner != null && owner.owner != null ? owner.owner.head.getLinkedTravel(new errorInfo()) : null;

        return compcnf != null && data != null
                && (car_type == null || StringUtilities.isEmpty(car_type.getIdent().getTypeId()) || !data.getDefaultCarTypeIdent().equals(car_type.getIdent())
                || compcnf.getCanChangeAutoFillFields()) && data.getHasEditableCarTypeExpense()
                && (travel == null || travel.getCarModel() == null || (compcnf.getCanChangeAutoFillFieldImportedTravel() && travel != null && travel.getCarType() != null));
    }

    @Override
    public IHRCarTypeHTR getCarType() { return car_type; }

    /**
     * Changing the type clears the model because allowed models are listed per car type; with
     * car_model now null, calculate_amount_unit sets the rate and the total to 0 until a model is
     * chosen.
     */
    @Override
    public void doSetCarType(IHRCarTypeHTR item, errorInfo err) {
        setCarTypeIdent(item.getIdent());
        car_type = item;
        setCarModelIdent(HrHtrData.HTRCarModelIdent.newBuilder().build());
        car_model = null;
        calculate_amount_unit(err);
    }

    @Override
    public List<IHRCarTypeHTR> listAllowedCarTypes() {
        return owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().listCarTypes(owner.owner.getEmpIdent().getCompanyId()) : new ArrayList<>();
    }

    /**
     * Same rules as canChangeCarType without the editable flag; an empty model id counts as unset.
     */
    @Override
    public boolean canChangeCarModel() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        HREmployeeHistoryHTR data = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().getEmployeeHistoryHTR(owner.owner.getEmpIdent(), getRefDate()) : null;
        HTRTravelHead travel = owner != null && owner.owner != null ? owner.owner.head.getLinkedTravel(new errorInfo()) : null;

        return compcnf != null && data != null
                && (car_model == null || StringUtilities.isEmpty(car_model.getIdent().getModelId()) || !data.getDefaultCarModelIdent().equals(car_model.getIdent())
                || compcnf.getCanChangeAutoFillFields())
                && (travel == null || travel.getCarModel() == null || (compcnf.getCanChangeAutoFillFieldImportedTravel() && travel != null && travel.getCarModel() != null));
    }

    @Override
    public IHRCarModelHTR getCarModel() { return car_model; }

    @Override
    public void doSetCarModel(IHRCarModelHTR item, errorInfo err) {
        setCarModelIdent(item.getIdent());
        car_model = item;
        calculate_amount_unit(err);
    }

    /**
     * Models are filtered by the current car type, so the list is empty until a car type is set.
     */
    @Override
    public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo err) {
        return owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null && car_type != null ? owner.owner.getConfig().doListAllowedCarModels(owner.owner.getEmpIdent().getCompanyId(), getRefDate(), car_type.getIdent(), err) : new ArrayList<>();
    }

    /**
     * Zero and non-zero mileage use different company flags: at 0 it needs the empty-mileage flag,
     * at 120 it needs the change-mileage flag.
     */
    @Override
    public boolean canChangeMileage() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;

        return compcnf != null && ((getMileage() != 0 && compcnf.getCanChangeMileage()) || (getMileage() == 0 && compcnf.getCanChangeEmptyMileage()));
    }

    @Override
    public int getMileage() { return getMileageValue(); }

    /**
     * Mileage is stored first because the rate lookup uses getMileageValue.
     */
    @Override
    public void doSetMileage(int item, errorInfo err) {
        setMileageValue(item);
        calculate_amount_unit(err);
    }

    @Override
    public boolean hasLicensePlate() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasMileageLicensePlate();
    }

    @Override
    public boolean hasMandatoryLicensePlate() {
        HREmployeeHistoryHTR data = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().getEmployeeHistoryHTR(owner.owner.getEmpIdent(), getRefDate()) : null;
        return data != null && data.getHasMandatoryMileageLicensePlate();
    }

    @Override
    public boolean hasAmount() {
        return owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null && owner.owner.owner.company_config != null && owner.owner.owner.company_config.getHasMileageRefundCalculation();
    }

    @Override
    public double getUnitAmount() { return getMileageRefundUnitAmount(); }

    /**
     * The total is rate times mileage read back through the getters; example: rate 0.35 and
     * mileage 120 give a refund amount of 42.0, and a rate of 0 gives 0.
     */
    @Override
    public void setUnitAmount(double item) {
        setMileageRefundUnitAmount(item);
        setRefundAmount(getMileageRefundUnitAmount() * getMileageValue());
    }

    /**
     * The unit rate is always derived and never editable.
     */
    @Override
    public boolean canChangeUnitAmount() { return false; }

    /**
     * Checks every rule without returning early, adding one Validation error with its own tag per
     * failed rule, and returns false if any failed. A depart end without a customer needs a city
     * with both country and city id; a null city triggers both tags 507 and 508.
     */
    @Override
    public boolean validate(Context ctx, errorInfo err) {
        boolean result = true;

        if(hasDepartCustomer()) {
            if(getDepartCustomerOffice() == null || StringUtilities.isEmpty(getDepartCustomerOffice().getIdent().getOfficeId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(511);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageIdWithParams(R.string.entity_mandatory, getCustomerLabel());
                err.addError(err_item);

                result = false;
            }
        }
        else {
            if(getDepartCity() == null || StringUtilities.isEmpty(getDepartCity().getCountryId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(507);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageId(R.string.htr_route_refund_depart_country_is_mandatory_error);
                err.addError(err_item);

                result = false;
            }

            if(getDepartCity() == null || StringUtilities.isEmpty(getDepartCity().getCityId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(508);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageId(R.string.htr_route_refund_depart_city_is_mandatory_error);
                err.addError(err_item);

                result = false;
            }
        }

        // Arrival checks mirror the depart ones with tags 512, 509 and 510.
        if(hasArrivalCustomer()) {
            if(getArrivalCustomerOffice() == null || StringUtilities.isEmpty(getArrivalCustomerOffice().getIdent().getOfficeId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(512);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageIdWithParams(R.string.entity_mandatory, getCustomerLabel());
                err.addError(err_item);

                result = false;
            }
        }
        else {
            if(getArrivalCity() == null || StringUtilities.isEmpty(getArrivalCity().getCountryId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(509);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageId(R.string.htr_route_refund_arrival_country_is_mandatory_error_2);
                err.addError(err_item);

                result = false;
            }

            if(getArrivalCity() == null || StringUtilities.isEmpty(getArrivalCity().getCityId())) {
                errorItem err_item = new errorItem();
                err_item.setTag(510);
                err_item.setErrorType(IErrorItem.errorType.Validation);
                err_item.setNativeErrorMessageId(R.string.htr_route_refund_arrival_city_is_mandatory_error_2);
                err.addError(err_item);

                result = false;
            }
        }

        // A refund type with type id 0 is treated as unset.
        if(getRefundType() == null || getRefundType().getIdent().getTypeId() == 0) {
            errorItem err_item = new errorItem();
            err_item.setTag(500);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_invalid_route_refund_type_error);
            err.addError(err_item);

            result = false;
        }

        // Car type and car model count as unset when their ident has an empty company id.
        if(getCarType() == null || StringUtilities.isEmpty(getCarType().getIdent().getCompanyId())) {
            errorItem err_item = new errorItem();
            err_item.setTag(501);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_invalid_car_type_error);
            err.addError(err_item);

            result = false;
        }

        if(getCarModel() == null || StringUtilities.isEmpty(getCarModel().getIdent().getCompanyId())) {
            errorItem err_item = new errorItem();
            err_item.setTag(502);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_invalid_car_model_error);
            err.addError(err_item);

            result = false;
        }

        // At mileage 0, canChangeMileage needs the same empty-mileage flag that allowZeroMileage
        // reads, so this rule trips only for negative mileage, e.g. -5 with the change-mileage
        // flag on and the empty-mileage flag off.
        if(canChangeMileage() && !allowZeroMileage() && getMileage() <= 0) {
            errorItem err_item = new errorItem();
            err_item.setTag(503);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_invalid_mileage_error);
            err.addError(err_item);

            result = false;
        }

        // A plate is required only when the company shows the plate field and the employee history
        // makes it mandatory.
        if(hasMandatoryLicensePlate() && hasLicensePlate() && StringUtilities.isEmpty(getLicensePlate())) {
            errorItem err_item = new errorItem();
            err_item.setTag(504);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_license_plate_is_mandatory_error);
            err.addError(err_item);

            result = false;
        }

        // Adds the amount check under 0.01 to the same mileage conditions, and applies only when
        // refund calculation is enabled.
        if(hasAmount() && getRefundAmount() < 0.01 && canChangeMileage() && !allowZeroMileage() && getMileage() <= 0) {
            errorItem err_item = new errorItem();
            err_item.setTag(506);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_invalid_refund_amount_error);
            err.addError(err_item);

            result = false;
        }

        // Address rules need both the company address flag and its mandatory flag; depart and
        // arrival share the same two flags.
        if(hasDepartAddress() && hasMandatoryDepartAddress() && StringUtilities.isEmpty(getDepartAddress())) {
            errorItem err_item = new errorItem();
            err_item.setTag(513);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_depart_address_is_mandatory_error);
            err.addError(err_item);

            result = false;
        }

        if(hasArrivalAddress() && hasMandatoryArrivalAddress() && StringUtilities.isEmpty(getArrivalAddress())) {
            errorItem err_item = new errorItem();
            err_item.setTag(514);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId(R.string.htr_arrival_address_is_mandatory_error);
            err.addError(err_item);

            result = false;
        }

        return result;
    }

    /**
     * Flags a local update before writing; only a successful replace marks the owner's data
     * changed and asks the top owner to save its pending objects, which is skipped when the chain
     * is incomplete.
     */
    @Override
    public void doSave(errorInfo err) {
        setLocalStatusUpdate();

        doReplace(err);

        if (err.isAllOk()) {
            if(owner != null && owner.owner != null && owner.owner.owner != null) {
                owner.owner.MarkDataChanged();
                owner.owner.owner.SavePendingObjects(err);
            }
        }
    }

    @Override
    public boolean hasOwnErrors() {
        return this.error != null && this.error.hasErrors();
    }

    /**
     * Always false because this entry has only its own error record.
     */
    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return this.error;
    }

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        // Returns null rather than an empty list when no error record was loaded.
        return this.error != null ? Collections.singletonList(this.error) : null;
    }

    @Override
    public boolean hasAddressBehaviourSelection() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasCustomerExpense();
    }

    /**
     * Code 3 is offered only when the company customer feature is on, and 4 is always added last,
     * so the last allowed code is always 4: with the feature on the list is [3, 4], otherwise [4].
     */
    @Override
    public List<Integer> getAllowedAddressBehaviours() {
        List<Integer> res = new ArrayList<>();

        if(hasAddressBehaviourSelection())
            res.add(3);

        res.add(4);

        return res;
    }

    /**
     * Each allowed code is wrapped in an item whose caption comes from getAddressBehaviourText, so
     * customer captions follow the company label.
     */
    @Override
    public List<IHTRAddressBehaviourItem> listAllowedAddressBehaviourItems() {
        List<IHTRAddressBehaviourItem> result = new ArrayList<>();

        for(int behaviour: getAllowedAddressBehaviours()) {
            result.add(new HTRAddressBehaviourItem(behaviour) {
                @Override
                public String getAddressBehaviourCaption(int behaviour, Context context) {
                    return HTRReportTravelRouteRefundDao.this.getAddressBehaviourText(behaviour, context);
                }
            });
        }

        return result;
    }

    /**
     * Replaces a 0 with the last allowed code, which is always 4; the list is never empty, so the
     * size check always passes.
     */
    @Override
    public int getDepartAddressBehaviour() {
        if(depart_address_behaviour == 0 && getAllowedAddressBehaviours().size() > 0)
            depart_address_behaviour = getAllowedAddressBehaviours().get(getAllowedAddressBehaviours().size() - 1);

        return depart_address_behaviour;
    }

    /**
     * Stores any int unchecked; codes other than 3 and 4 get an empty caption and
     * hasDepartCustomer returns false.
     */
    @Override
    public void setDepartAddressBehaviour(int depart_address_behaviour) {
        this.depart_address_behaviour = depart_address_behaviour;
    }

    /**
     * Built from the raw field, not the getter, so a 0 that has not yet been resolved is passed as
     * is.
     */
    @Override
    public IHTRAddressBehaviourItem getDepartAddressBehaviourItem() {
        return new HTRAddressBehaviourItem(depart_address_behaviour) {
            @Override
            public String getAddressBehaviourCaption(int behaviour, Context context) {
                return HTRReportTravelRouteRefundDao.this.getAddressBehaviourText(behaviour, context);
            }
        };
    }

    @Override
    public int getArrivalAddressBehaviour() {
        if(arrival_address_behaviour == 0 && getAllowedAddressBehaviours().size() > 0)
            arrival_address_behaviour = getAllowedAddressBehaviours().get(getAllowedAddressBehaviours().size() - 1);

        return arrival_address_behaviour;
    }

    @Override
    public void setArrivalAddressBehaviour(int arrival_address_behaviour) {
        this.arrival_address_behaviour = arrival_address_behaviour;
    }

    @Override
    public IHTRAddressBehaviourItem getArrivalAddressBehaviourItem() {
        return new HTRAddressBehaviourItem(arrival_address_behaviour) {
            @Override
            public String getAddressBehaviourCaption(int behaviour, Context context) {
                return HTRReportTravelRouteRefundDao.this.getAddressBehaviourText(behaviour, context);
            }
        };
    }

    /**
     * 3 uses the company customer label, 4 a string resource, and any other code an empty string.
     */
    private String getAddressBehaviourText(int behaviour, Context context) {
        switch (behaviour) {
            case 3:
                return getCustomerLabel();

            case 4:
                return context.getString(R.string.htr_route_point_address_behaviour_other_location_city);

            default:
                break;
        }

        return "";
    }

    @Override
    public List<IHRCustomerOffice> doListCustomerOffices(errorInfo err) {
        return owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.getEmpIdent() != null ? owner.owner.getConfig().doListCustomerOffices(owner.owner.getEmpIdent().getCompanyId(), getRefDate(), err) : new ArrayList<>();
    }

    /**
     * Requires both code 3 and the company customer feature; if the feature is off, an entry saved
     * with code 3 is validated by the city rules instead.
     */
    @Override
    public boolean hasDepartCustomer() {
        if(depart_address_behaviour != 3)
            return false;

        return hasAddressBehaviourSelection();
    }

    @Override
    public String getCustomerLabel() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null ? compcnf.getCustomerLabel() : "";
    }

    @Override
    public IHRCustomerOffice getDepartCustomerOffice() { return depart_customer_office; }

    /**
     * Copies the office's ident, country, city and address into the depart fields, then
     * recalculates distance and refund type; the item must be non-null, and the cached depart_city
     * and depart_country objects are left as they were.
     */
    @Override
    public void doSetDepartCustomerOffice(IHRCustomerOffice item, errorInfo err) {
        depart_customer_office = item;
        setDepartCustomerOfficeIdent(item.getIdent());
        setDepartCountryId(item.getCountryId());
        setDepartCityId(item.getCityId());
        setDepartAddress(item.getOfficeAddress());

        calculate_distance(err);
        calculate_refund_type(err);
    }

    @Override
    public boolean hasArrivalCustomer() {
        if(arrival_address_behaviour != 3) {
            return false;
        }

        return hasAddressBehaviourSelection();
    }

    @Override
    public IHRCustomerOffice getArrivalCustomerOffice() { return arrival_customer_office; }

    /**
     * Arrival counterpart of doSetDepartCustomerOffice, with the same preconditions and
     * recalculation order.
     */
    @Override
    public void doSetArrivalCustomerOffice(IHRCustomerOffice item, errorInfo err) {
        arrival_customer_office = item;
        setArrivalCustomerOfficeIdent(item.getIdent());
        setArrivalCountryId(item.getCountryId());
        setArrivalCityId(item.getCityId());
        setArrivalAddress(item.getOfficeAddress());

        calculate_distance(err);
        calculate_refund_type(err);
    }

    /**
     * Depart and arrival address visibility share one company flag, and their mandatory checks
     * share another.
     */
    @Override
    public boolean hasDepartAddress() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasAddressMileageRefund();
    }

    @Override
    public boolean hasMandatoryDepartAddress() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasMandatoryAddressMileageRefund();
    }

    @Override
    public boolean hasArrivalAddress() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasAddressMileageRefund();
    }

    @Override
    public boolean hasMandatoryArrivalAddress() {
        HRCompanyConfigHTR compcnf = owner != null && owner.owner != null && owner.owner.getConfig() != null && owner.owner.owner != null ? owner.owner.owner.company_config : null;
        return compcnf != null && compcnf.getHasMandatoryAddressMileageRefund();
    }

    /**
     * Subclass storage for the entry's fields; doLoadData builds its lookup keys from these
     * getters and the doSet methods write through these setters.
     */
    abstract public void setRefDate(IHRDate date);
    abstract public IHRDate getRefDate();

    abstract public void setDepartCountryId(String country_id);
    abstract public String getDepartCountryId();

    abstract public void setDepartCityId(String city_id);
    abstract public String getDepartCityId();

    abstract public HrCommonData.CustomerOfficeIdent getDepartCustomerOfficeIdent();
    abstract public void setDepartCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent ident);

    abstract public boolean getLockDepartData();

    abstract public void setArrivalCountryId(String country_id);
    abstract public String getArrivalCountryId();

    abstract public void setArrivalCityId(String city_id);
    abstract public String getArrivalCityId();

    abstract public HrCommonData.CustomerOfficeIdent getArrivalCustomerOfficeIdent();
    abstract public void setArrivalCustomerOfficeIdent(HrCommonData.CustomerOfficeIdent ident);

    abstract public boolean getLockArrivalData();

    abstract public HrHtrData.HTRRefundTypeIdent getRefundTypeIdent();
    abstract public void setRefundTypeIdent(HrHtrData.HTRRefundTypeIdent ident);

    abstract public HrHtrData.HTRCarTypeIdent getCarTypeIdent();
    abstract public void setCarTypeIdent(HrHtrData.HTRCarTypeIdent ident);

    abstract public HrHtrData.HTRCarModelIdent getCarModelIdent();
    abstract public void setCarModelIdent(HrHtrData.HTRCarModelIdent ident);

    abstract public int getMileageValue();
    abstract public void setMileageValue(int value);

    abstract public double getMileageRefundUnitAmount();
    abstract public void setMileageRefundUnitAmount(double value);

    /**
     * Overrides the interface getter so callers read the total stored by the subclass.
     */
    @Override
    abstract public double getRefundAmount();
    abstract public void setRefundAmount(double value);

    /**
     * Fixed section key under which the accounting entities of this entry are managed.
     */
    @Override
    public String getEntitiesManagerSection() {
        return "HTR_EXPENSE_REPORT";
    }
}
