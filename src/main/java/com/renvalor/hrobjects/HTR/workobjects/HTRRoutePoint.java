/*
 * Abstract base for one stop of a route: a departure, arrival or intermediate point, as reported
 * by getPointType. It holds the stop's date, time, an address behaviour code, country and city ids
 * with their loaded HRCity and HRCountry records, an optional customer office, map coordinates and
 * a partial-day flag. A point is filled from a HTRRoutePointDaoContainer through setDataFromDepart
 * or setDataFromArrival, and doLoadData later resolves the stored office ident into an office
 * object. Changing an id reloads the dependent records and drops the office. Permission questions
 * are forwarded to the owning HTRRoutePointMgr, and validate collects tagged validation errors
 * into an errorInfo.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HTRAddressBehaviourItem;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrprotobuf.HrCommonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract and package-private: subclasses supply isDeparture, isArrival, isIntermediate, the
 * reason and notes handling, and the caption for behaviour 4; all other rules come from this class
 * or the manager in owner.
 */
abstract class HTRRoutePoint implements IHTRRoutePointUI {

    /**
     * Manager consulted by almost every method for editability, config, employee, head data and
     * the customer office list; setDate, validate and the permission methods dereference it, so it
     * must be set.
     */
    HTRRoutePointMgr owner;

    /**
     * Per-point error record copied from the provider; hasOwnErrors, getOwnError and getAllErrors
     * all report this single object.
     */
    HRDbBidirectionalSE error;

    /**
     * Recomputed by every setDate from owner.config for the owner's employee on the new date; null
     * when the manager has no config.
     */
    HREmployeeHistoryHTR employee_history;

    /**
     * Date and time start at zero values, which validate rejects, so a point that is never filled
     * fails with tags 308 and possibly 309.
     */
    IHRDate date;
    IHRSpecializedTime time;

    /**
     * Code 0 to 4 as listed above getAddressBehaviourText; 0 means not chosen yet and is resolved
     * lazily by getAddressBehaviour.
     */
    int address_behaviour;

    /**
     * Ids are the lookup keys; city and country below are the records loaded from them and stay
     * null when the lookup fails.
     */
    String country_id;
    String city_id;

    HRCity city;
    HRCountry country;

    IHRCustomerOffice customer_office;
    /**
     * The ident outlives the office object: doLoadData rebuilds customer_office from it, and the
     * setters clear both together.
     */
    HrCommonData.CustomerOfficeIdent customer_office_id;

    IGeoPoint coordinates;

    String origin;

    boolean is_partial;

    /**
     * customer_office is not assigned here and keeps Java's default null until doLoadData or
     * setCustomerOffice runs.
     */
    HTRRoutePoint(HTRRoutePointMgr owner) {

        this.owner = owner;

        date = HRDate.zero();
        time = HRSpecializedTime.zero();
        address_behaviour = 0;

        country_id = "";
        city_id = "";

        city = null;
        country = null;

        customer_office_id = null;

        coordinates = new GeoPoint();

        origin = "";

        is_partial = false;

    }

    protected void doLoadData(errorInfo WError) {

        // Reset first, so a point without an office ident ends up as behaviour 4 with no leftover
        // office, city or country records.
        address_behaviour = 4;
        customer_office = null;
        city = null;
        country = null;
        if (customer_office_id != null) {
            HRCustomerOffice customer_office_temp = new HRCustomerOffice();
            customer_office_temp.emptyValues();
            customer_office_temp.setIdent(customer_office_id);
            customer_office_temp.getByPrimaryKey(WError);
            // On any lookup failure the method returns early, leaving behaviour 4, no office and
            // no city or country records.
            if (!WError.isAllOk()) return;
            customer_office_temp.getCustomerDao(WError);
            if (!WError.isAllOk()) return;
            if (!WError.isAllOk()) return;
            customer_office = customer_office_temp;
            // Only a fully loaded office (record and its customer) switches the point to behaviour
            // 3.
            address_behaviour = 3;
        }
        loadCity(WError);
        // Country is loaded only when the city step left WError clean; empty ids make loadCity do
        // nothing, so the country still loads.
        if (WError.isAllOk()) loadCountry(WError);

    }

    void loadCity() {

        // Uses a throwaway errorInfo, so a failed lookup only leaves city null and is reported
        // nowhere.
        loadCity(new errorInfo());

    }

    void loadCity(errorInfo WError) {

        // The city key needs both ids; if either is empty the city field is left as it was rather
        // than cleared.
        if (
                !StringUtilities.isEmpty(city_id) &&
                !StringUtilities.isEmpty(country_id)
        ) {
            HRCity city_temp = new HRCity();
            city_temp.emptyValues();
            city_temp.setCityId(city_id);
            city_temp.setCountryId(country_id);
            city_temp.getByPrimaryKey(WError);
            if (!WError.isAllOk()) {
                city = null;
            }
            else {
                city = city_temp;
            }
        }

    }

    void loadCountry() {

        // Same throwaway errorInfo as loadCity(): failures only show up as a null country.
        loadCountry(new errorInfo());

    }

    void loadCountry(errorInfo WError) {

        // With an empty country id the country field is left unchanged.
        if (!StringUtilities.isEmpty(country_id)) {
            HRCountry country_temp = new HRCountry();
            country_temp.emptyValues();
            country_temp.setCountryId(country_id);
            country_temp.getByPrimaryKey(WError);
            if (!WError.isAllOk()) {
                country = null;
            }
            else {
                country = country_temp;
            }
        }

    }

    void setDataFromDepart(HTRRoutePointDaoContainer provider) {
        // setDate is used instead of a plain assignment so employee_history follows the new date.
        setDate(provider.getDepartDate());
        time = provider.getDepartTime();
        city_id = provider.getDepartCityId();
        country_id = provider.getDepartCountryId();
        // Records are loaded with the ids just copied; only the office ident is stored, and
        // doLoadData turns it into an office object.
        loadCity();
        loadCountry();
        origin = provider.getOrigin();
        if (!provider.hasValidDepartCustomerOffice()) {
            customer_office_id = null;
        }
        else {
            customer_office_id = provider.getDepartCustomerOfficeIdent();
        }
        error = provider.error;
    }

    void setDataFromArrival(HTRRoutePointDaoContainer provider) {
        // Mirror of setDataFromDepart using the provider's arrival fields.
        setDate(provider.getArrivalDate());
        time = provider.getArrivalTime();
        city_id = provider.getArrivalCityId();
        country_id = provider.getArrivalCountryId();
        loadCity();
        loadCountry();
        origin = provider.getOrigin();
        if (!provider.hasValidArrivalCustomerOffice()) {
            customer_office_id = null;
        }
        else {
            customer_office_id = provider.getArrivalCustomerOfficeIdent();
        }
        error = provider.error;
    }

    @Override
    public boolean canChange() {
        return owner.canPointChange(this);
    }

    @Override
    public boolean canChangeDate() {
        return owner.canPointChangeDate(this);
    }

    @Override
    public IHRDate getDate() {
        return date;
    }

    @Override
    public void setDate(IHRDate value) {
        date = value;
        // Looked up again on each call, because the employee's history depends on the date.
        employee_history = owner.config != null
                ? owner.config.getEmployeeHistoryHTR(owner.employee, value)
                : null;
    }

    @Override
    public IHRSpecializedTime getTime() {
        return time;
    }

    @Override
    public void setTime(IHRSpecializedTime value) {
        time = value;
    }

    @Override
    public int getAddressBehaviour() {

        // When no behaviour is chosen, the last allowed one is stored and returned; for example
        // allowed [1, 3, 4] gives 4, and an empty list keeps 0.
        if (address_behaviour == 0 && getAllowedAddressBehaviours().size() > 0) {
            address_behaviour = getAllowedAddressBehaviours().get(getAllowedAddressBehaviours().size() - 1);
        }
        return address_behaviour;

    }

    @Override
    public void setAddressBehaviour(int value) {

        address_behaviour = value;

    }

    @Override
    public IHTRAddressBehaviourItem getAddressBehaviourItem() {

        // The item is built with the code current at call time; its caption goes through this
        // point, so the company customer label and the subclass caption for 4 apply.
        return new HTRAddressBehaviourItem(address_behaviour) {
            @Override
            public String getAddressBehaviourCaption(int value, Context context) {
                return getAddressBehaviourText(value, context);
            }
        };

    }

    // Address behaviours: 1 home, 2 branch office, 3 customer office, 4 other location
    private String getAddressBehaviourText(int value, Context context) {

        // 0 and any unknown code give an empty caption.
        switch (value) {
            case 0:
                return "";
            case 1:
                return context.getString(R.string.htr_route_point_address_behaviour_home_address_2);
            case 2:
                return context.getString(R.string.htr_route_point_address_behaviour_branch_office_2);
            case 3:
                return getCustomerLabel(context);
            case 4:
                return getOtherLocationAddressBehaviourCaption(context);
            default:
                return "";
        }

    }

    /**
     * Caption shown for behaviour 4; each subclass words it for its own point type.
     */
    protected abstract String getOtherLocationAddressBehaviourCaption(Context context);

    @Override
    public String getCountryId() {
        return country_id;
    }

    @Override
    public void setCountryId(String value) {
        // The city is reloaded too, because its key contains the country; the office is dropped
        // because an office carries its own city and country.
        country_id = value;
        loadCity();
        loadCountry();
        customer_office = null;
        customer_office_id = null;
    }

    @Override
    public String getCityId() {
        return city_id;
    }

    @Override
    public void setCityId(String value) {
        city_id = value;
        // The country is unchanged, so only the city is reloaded before the office is dropped.
        loadCity();
        customer_office = null;
        customer_office_id = null;
    }

    @Override
    public IHRCustomerOffice getCustomerOffice() {
        return customer_office;
    }

    @Override
    public void setCustomerOffice(IHRCustomerOffice value) {
        customer_office = value;
        // The office decides the location: country and city ids are taken from it and both records
        // reloaded, then the manager's owner is told so its container provider reflects the new
        // office.
        customer_office_id = value.getIdent();
        country_id = customer_office.getCountryId();
        city_id = customer_office.getCityId();
        loadCity();
        loadCountry();
        owner.owner.updateRoutePointContainerProvider(this);
    }

    @Override
    public IGeoPoint getCoordinates() {
        return coordinates;
    }

    @Override
    public void setCoordinates(IGeoPoint value) {
        coordinates = value;
    }

    @Override
    public boolean hasAddressBehaviourSelection() {
        // A selector only makes sense with at least two allowed codes and an editable point.
        return getAllowedAddressBehaviours().size() > 1 && owner.canPointChange(this);
    }

    @Override
    public List<IHTRAddressBehaviourItem> listAllowedAddressBehaviourItems() {
        List<IHTRAddressBehaviourItem> addresses = new ArrayList<>();
        // One item per allowed code, in the same order, with the same caption routing as
        // getAddressBehaviourItem.
        for (int k : getAllowedAddressBehaviours()) {
            addresses.add(new HTRAddressBehaviourItem(k) {
                @Override
                public String getAddressBehaviourCaption(int value, Context context) {
                    return getAddressBehaviourText(value, context);
                }
            });
        }
        return addresses;
    }

    @Override
    public boolean hasCountry() {

        // This switches on the raw field, not on getAddressBehaviour, so an unresolved 0 never
        // requires a country. Code 4 always shows one; home (1) and branch (2) show it only for
        // intermediate points or when the manager allows a departure/arrival location.
        switch (address_behaviour) {
            case 1:
            case 2:
                return isIntermediate() || owner.hasDepartureArrivalLocation();
            case 0:
            case 3:
            default:
                return false;
            case 4:
                return true;
        }

    }

    @Override
    public boolean canChangeCountry() {

        // Only other location (4) is editable, and only when the point may hold its own location
        // and the manager lets it change.
        switch (address_behaviour) {
            case 1:
            case 2:
            case 0:
            case 3:
            default:
                return false;
            case 4:
                return (isIntermediate() || owner.canChangeDepartureArrivalLocation())
                        && owner.canPointChange(this);
        }

    }

    @Override
    public boolean hasCity() {

        // City visibility and editability always follow the country rules.
        return hasCountry();

    }

    @Override
    public boolean canChangeCity() {

        return canChangeCountry();

    }

    @Override
    public boolean hasCustomerOffice() {

        // Only customer office (3) shows an office, under the same condition as home and branch in
        // hasCountry.
        switch (address_behaviour) {
            case 3:
                return isIntermediate() || owner.hasDepartureArrivalLocation();
            case 1:
            case 2:
            case 0:
            case 4:
            default:
                return false;
        }

    }

    @Override
    public String getCustomerLabel(Context context) {

        // A non-empty customer label from the company config overrides the resource string; the
        // owner and config null checks let this run without a manager.
        if (owner != null && owner.company_config != null && !StringUtilities.isEmpty(owner.company_config.getCustomerLabel())) {
            return owner.company_config.getCustomerLabel();
        }
        return context.getString(R.string.htr_route_point_address_behaviour_customer_office);

    }

    @Override
    public boolean canChangeCustomerOffice() {

        return hasCustomerOffice() && owner.canPointChange(this);

    }

    @Override
    public List<IHRCustomerOffice> doListCustomerOffices(errorInfo WError) {

        // Offices are listed for this point's date, so changing the date can change the valid
        // choices.
        return owner.doListCustomerOffices(getDate(), WError);

    }

    @Override
    public boolean validate(Context context, errorInfo WError) {

        // Every check runs and adds its own tagged error, with the point type as error source, so
        // one call reports all problems; WRes is false if any check failed.
        boolean WRes = true;

        if (getDate() == null || getDate().isZero()) {
            errorItem anItem = new errorItem();
            anItem.setTag(308);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_date_not_valid_error);
            WError.addError(anItem);
            WRes = false;
        }

        // Time is required only when the manager says the point has a time and that time must be
        // non-zero.
        if (owner.hasPointTime(this) && owner.hasPointNonZeroTime(this) && (getTime() == null || getTime().isZero())) {
            errorItem anItem = new errorItem();
            anItem.setTag(309);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_time_not_valid_error);
            WError.addError(anItem);
            WRes = false;
        }

        // Country and city are mandatory only where hasCountry and hasCity show them, which
        // depends on the address behaviour.
        if (hasCountry() && StringUtilities.isEmpty(getCountryId())) {
            errorItem anItem = new errorItem();
            anItem.setTag(306);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_country_is_mandatory_error_2);
            WError.addError(anItem);
            WRes = false;
        }

        if (hasCity() && StringUtilities.isEmpty(getCityId())) {
            errorItem anItem = new errorItem();
            anItem.setTag(307);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_city_is_mandatory_error_2);
            WError.addError(anItem);
            WRes = false;
        }

        if (hasCustomerOffice() && getCustomerOffice() == null) {
            errorItem anItem = new errorItem();
            anItem.setTag(305);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_customer_office_is_mandatory_error_2);
            WError.addError(anItem);
            WRes = false;
        }

        if (hasReason() && getReason() != null) {
            //Verifico che il motivo sia tra quelli ammessi.
            boolean reason_found = false;
            // Failures while listing allowed reasons go to a throwaway errorInfo, not into WError;
            // a match is by ident equality.
            for (IHRReasonHTR reason: doListAllowedReasons(new errorInfo())) {
                if (reason.getIdent().equals(getReason().getIdent())) {
                    reason_found = true;
                    break;
                }
            }
            if (!reason_found) {
                //Motivo non ammesso
                errorItem anItem = new errorItem();
                anItem.setTag(303);
                anItem.setErrorSource(getPointType());
                anItem.setErrorType(IErrorItem.errorType.Validation);
                anItem.setNativeErrorMessageId(R.string.htr_route_reason_not_valid_error);
                WError.addError(anItem);
                WRes = false;
            }
        }

        // A reason whose ident has an empty company id counts as missing; this shares tag 303 with
        // the not-allowed check above.
        if (hasMandatoryReason() && (getReason() == null || StringUtilities.isEmpty(getReason().getIdent().getCompanyId()))) {
            errorItem anItem = new errorItem();
            anItem.setTag(303);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_reason_is_mandatory_error_2);
            WError.addError(anItem);
            WRes = false;
        }

        if (hasMandatoryNotes() && StringUtilities.isEmpty(getNotes())) {
            errorItem anItem = new errorItem();
            anItem.setTag(304);
            anItem.setErrorSource(getPointType());
            anItem.setErrorType(IErrorItem.errorType.Validation);
            anItem.setNativeErrorMessageId(R.string.htr_route_notes_is_mandatory_error_2);
            WError.addError(anItem);
            WRes = false;
        }

        return WRes;

    }

    @Override
    public String getPointType() {

        // Checked in this order and used as the error source in validate; the result is null if no
        // predicate matches.
        String WType = null;
        if (isDeparture())
            WType = "DEPARTURE";
        else if (isArrival())
            WType = "ARRIVAL";
        else if (isIntermediate())
            WType = "INTERMEDIATE";

        return WType;

    }

    @Override
    public String getPointTitle(Context context) {
        // An office title wins when an office is both shown and set; otherwise the helper builds
        // the text from city and country, each gated by its visibility rule.
        if (hasCustomerOffice() && getCustomerOffice() != null) {
            return getCustomerOffice().getItemViewTitle(context);
        }
        return HRCountryCityHelper.getCityOrCountryDescription(
                context,
                hasCity(),
                city,
                hasCountry(),
                country,
                null
        );
    }

    @Override
    public String getPointSubtitle(Context context) {
        if (hasCustomerOffice() && getCustomerOffice() != null) {
            return getCustomerOffice().getItemViewSubtitle(context);
        }
        // Without a shown office there is no subtitle, and null is returned.
        return null;
    }

    @Override
    public String getReasonDescription(Context context) {

        // An empty string, not null, when no reason is set.
        if (getReason() != null) {
            return getReason().getItemViewTitle(context);
        }
        return "";

    }

    @Override
    public boolean hasTime() {

        return owner.hasPointTime(this);

    }

    @Override
    public boolean canChangeTime() {

        return owner.canPointChangeTime(this);

    }

    @Override
    public boolean hasNonZeroTime() {

        return owner.hasPointNonZeroTime(this);

    }

    @Override
    public boolean hasPartialDay() {

        return owner.hasPointPartialDay(this);

    }

    @Override
    public boolean getPartialDay() {

        return is_partial;

    }

    @Override
    public void setPartialDay(boolean value) {

        is_partial = value;
        // The flag is also written into the head's additional data for departure and arrival
        // points; for intermediate points it stays only in this object.
        if (isDeparture()) owner.head.getAdditionalData().setDepartPartialDay(value);
        if (isArrival()) owner.head.getAdditionalData().setArrivalPartialDay(value);

    }

    @Override
    public boolean canChangePartialDay() {

        return owner.canChangePartialDay(this);

    }

    @Override
    public String getPOITitle(android.content.Context context) {

        return getPointTitle(context);

    }

    @Override
    public String getPOISubtitle(android.content.Context context) {

        return getPointSubtitle(context);

    }

    @Override
    public String getPOIFullAddress(android.content.Context context) {

        // Points carry no full address text, so the map entry always gets an empty string.
        return "";

    }

    @Override
    public boolean hasTimeCoordinate() {

        // Both parts are needed because getMapPointDateTime combines the time with the date.
        return date != null && time != null;

    }

    @Override
    public IHRDateTime getMapPointDateTime() {

        return time.getDateTime(date);

    }

    @Override
    public boolean isValidPoint() {

        // A point is drawn on the map only with coordinates that report themselves consistent.
        return coordinates != null && coordinates.isConsistent();

    }

    @Override
    public IGeoPoint getGeoPoint() {

        return coordinates;

    }

    @Override
    public boolean hasOwnErrors() {
        return error != null && error.hasErrors();
    }

    @Override
    public boolean hasUnderlyingErrors() {
        //Non ho un concetto di punto collegato
        return false;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return error;
    }

    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        // With no error record this returns null, not an empty list.
        return error != null ? Collections.singletonList(error) : null;
    }

}
