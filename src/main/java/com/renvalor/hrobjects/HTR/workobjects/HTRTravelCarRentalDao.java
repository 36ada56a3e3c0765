/*
 * Car rental travel service with a pickup place and a dropoff place. The generic start/end
 * accessors used by shared service code are mapped onto abstract pickup/dropoff accessors that
 * subclasses implement, and the single-place city/country accessors are rejected. After the parent
 * load, doLoadData fetches the city and country records for both ends into fields. getDescription
 * reads those fields and loads them lazily if needed, while getIntervalDescription builds a
 * date/time range text from the pickup and dropoff values.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public abstract class HTRTravelCarRentalDao extends HTRTravelServiceDao {
    /**
     * Detail records for both ends of the rental, filled only by doLoadData; getDescription treats
     * a null start or end city as "not loaded yet".
     */
    HRCountry start_country;
    HRCity start_city;
    HRCountry end_country;
    HRCity end_city;

    public HTRTravelCarRentalDao(HTRTravelServiceMgr pOwner) {
        super(pOwner);
    }

    @Override
    protected void doLoadData(errorInfo pError) {
        // The parent load runs first; if it reports an error, none of the four lookups below run.
        super.doLoadData(pError);
        if (pError.isAllOk()) {
            // A city is looked up by the pair of city id and country id, while the country lookups
            // below use the country id alone.
            HRCity lStartCity = new HRCity();
            lStartCity.emptyValues();
            lStartCity.setCityId(getStartCityId());
            lStartCity.setCountryId(getStartCountryId());
            lStartCity.getByPrimaryKey(pError);
            if (pError.isAllOk()) {
                start_city = lStartCity;
            }
            // Every later lookup is guarded by the shared error, so the first failure stops the
            // chain and the remaining fields keep their previous values (null on a first load).
            if (pError.isAllOk()) {
                HRCountry lStartCountry = new HRCountry();
                lStartCountry.emptyValues();
                lStartCountry.setCountryId(getStartCountryId());
                lStartCountry.getByPrimaryKey(pError);
                if (pError.isAllOk()) {
                    start_country = lStartCountry;
                }
            }
            if (pError.isAllOk()) {
                HRCity lEndCity = new HRCity();
                lEndCity.emptyValues();
                lEndCity.setCityId(getEndCityId());
                lEndCity.setCountryId(getEndCountryId());
                lEndCity.getByPrimaryKey(pError);
                if (pError.isAllOk()) {
                    end_city = lEndCity;
                }
            }
            if (pError.isAllOk()) {
                HRCountry lEndCountry = new HRCountry();
                lEndCountry.emptyValues();
                lEndCountry.setCountryId(getEndCountryId());
                lEndCountry.getByPrimaryKey(pError);
                if (pError.isAllOk()) {
                    end_country = lEndCountry;
                }
            }
        }
    }

    @Override
    protected int getType() {
        // Type code for car rentals; the hotel service returns 1 here.
        return 3;
    }

    @Override
    public int getBehaviour() {
        return 2;
    }

    /**
     * The argument is ignored: getServiceIdent always builds the ident from the owner's company id
     * and the fixed service id "C".
     */
    @Override
    public void setServiceIdent(HrHtrData.HTRTravelServiceIdent pIdent) {
    }

    @Override
    public HrHtrData.HTRTravelServiceIdent getServiceIdent() {
        // A new ident is built on every call, taking the company id from owner.owner.getHead().
        return HrHtrData.HTRTravelServiceIdent.newBuilder()
                .setCompanyId(owner.owner.getHead().getCompanyId())
                .setTravelServiceId("C")
                .build();
    }

    @Override
    public IHRDateRange getAllowedDates() {
        // The allowed range is not stored here; it comes from owner.owner's getNewTravelBoundary
        // on each call.
        return owner.owner.getNewTravelBoundary();
    }

    @Override
    public String getDescription(Context pContext) {
        // Lazy load on first use. After a failed load the fields may still be null, so an empty
        // description is returned.
        if (start_city == null || end_city == null) {
            errorInfo le = new errorInfo();
            doLoadData(le);
            if (!le.isAllOk()) {
                return "";
            }
        }

        // If the load succeeded, all four fields are set, so the city and country objects used
        // below are non-null. When pickup and dropoff are in the same city, a single place is
        // shown instead of the "start, end" pair.
        if (start_city.isItemTheSame(end_city)) {
            return HRCountryCityHelper.getCityOrCountryDescription(pContext, start_city, start_country);
        }
        String lStartCity = HRCountryCityHelper.getCityOrCountryDescription(pContext, start_city, start_country);
        String lEndCity = HRCountryCityHelper.getCityOrCountryDescription(pContext, end_city, end_country);
        return pContext.getString(R.string.htr_service_descriptions_format, lStartCity, lEndCity);
    }

    @Override
    public String getIntervalDescription(Context pContext) {
        String lStart;
        // The start time is shown only if it exists and is either non-zero or paired with a
        // non-zero end time; for example, a midnight pickup with an 18:00 dropoff shows date plus
        // time, while a midnight pickup with no end time shows the date alone.
        lStart = hasStartTime() && (!getStartTime().isZero() || (hasEndTime() && !getEndTime().isZero()))
                ? pContext.getString(R.string.htr_service_date_time_descriptions_format,
                getStartDate().toShortString(),
                getStartTime().toShortString(pContext))
                : getStartDate().toShortString();
        // When both dates are the same day, the end date is left out and only an end time, if any,
        // is shown.
        boolean lDatesAreEqual = getStartDate().isSameDate(getEndDate());
        String lEnd;
        String lEndWithoutTime = lDatesAreEqual ? null : getEndDate().toShortString();
        String lEndTime = hasEndTime() && !getEndTime().isZero() ? getEndTime().toShortString(pContext): null;
        // The four cases are: same day with no end time returns just the start text; a different
        // day with a time gives "date time"; a different day without a time gives the date; and
        // the same day with a time, e.g. 18:00, gives "start – 18:00" through the interval format.
        if (lEndWithoutTime == null && lEndTime == null) {
            return lStart;
        } else if (lEndWithoutTime != null && lEndTime != null) {
            lEnd = pContext.getString(R.string.htr_service_date_time_descriptions_format, lEndWithoutTime, lEndTime);
        } else if (lEndWithoutTime != null) {
            lEnd = lEndWithoutTime;
        } else {
            lEnd = lEndTime;
        }

        return pContext.getString(R.string.htr_service_interval_descriptions_format, lStart, lEnd);
    }

    /**
     * The start accessors below read and write the pickup values, and the end accessors read and
     * write the dropoff values, so code written against start/end works unchanged on car rentals.
     */
    @Override
    public IHRDate getStartDate() {
        return getPickupDate();
    }

    @Override
    public void setStartDate(IHRDate pDate) {
        setPickupDate(pDate);
    }

    @Override
    public IHRSpecializedTime getStartTime() {
        return getPickupTime();
    }

    @Override
    public void setStartTime(IHRSpecializedTime pNewVal) {
        setPickupTime(pNewVal);
    }

    @Override
    public String getStartCountryId() {
        return getPickupCountryId();
    }

    @Override
    public void setStartCountryId(String pNewVal) {
        setPickupCountryId(pNewVal);
    }

    @Override
    public String getStartCityId() {
        return getPickupCityId();
    }

    @Override
    public void setStartCityId(String pNewVal) {
        setPickupCityId(pNewVal);
    }

    @Override
    public String getStartNotes() {
        return getPickupNotes();
    }

    @Override
    public void setStartNotes(String pNewVal) {
        setPickupNotes(pNewVal);
    }

    @Override
    public IHRDate getEndDate() {
        return getDropoffDate();
    }

    @Override
    public void setEndDate(IHRDate pDate) {
        setDropoffDate(pDate);
    }

    @Override
    public IHRSpecializedTime getEndTime() {
        return getDropoffTime();
    }

    @Override
    public void setEndTime(IHRSpecializedTime pNewVal) {
        setDropoffTime(pNewVal);
    }

    @Override
    public String getEndCountryId() {
        return getDropoffCountryId();
    }

    @Override
    public void setEndCountryId(String pNewVal) {
        setDropoffCountryId(pNewVal);
    }

    @Override
    public String getEndCityId() {
        return getDropoffCityId();
    }

    @Override
    public void setEndCityId(String pNewVal) {
        setDropoffCityId(pNewVal);
    }

    @Override
    public String getEndNotes() {
        return getDropoffNotes();
    }

    @Override
    public void setEndNotes(String pNewVal) {
        setDropoffNotes(pNewVal);
    }

    /**
     * A car rental has two separate places, so the single-place id accessors are rejected through
     * IllegalConditionException.throwNew; callers must use the start/end ids instead.
     */
    @Override
    public String getCountryId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setCountryId(String pCountryId) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getCityId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setCityId(String pCityId) {
        IllegalConditionException.throwNew();
    }

    /**
     * Subclasses supply the storage for pickup and dropoff; these are the only real data accessors
     * behind the start/end mapping above.
     */
    public abstract IHRDate getPickupDate();

    public abstract void setPickupDate(IHRDate pNewVal);

    public abstract IHRSpecializedTime getPickupTime();

    public abstract void setPickupTime(IHRSpecializedTime newValue);

    public abstract String getPickupCountryId();

    public abstract void setPickupCountryId(String pNewVal);

    public abstract String getPickupCityId();

    public abstract void setPickupCityId(String pNewVal);

    public abstract String getPickupNotes();

    public abstract void setPickupNotes(String pNewVal);

    public abstract IHRDate getDropoffDate();

    public abstract void setDropoffDate(IHRDate pNewVal);

    public abstract IHRSpecializedTime getDropoffTime();

    public abstract void setDropoffTime(IHRSpecializedTime newValue);

    public abstract String getDropoffCountryId();

    public abstract void setDropoffCountryId(String pNewVal);

    public abstract String getDropoffCityId();

    public abstract void setDropoffCityId(String pNewVal);

    public abstract String getDropoffNotes();

    public abstract void setDropoffNotes(String pNewVal);


}
