/*
 * Hotel travel service with a single place (the hotel's city and country) and a stay from check-in
 * to check-out. The start/end date and time accessors forward to abstract check-in/check-out
 * accessors. The start/end place and notes accessors are rejected, and their has-checks report
 * false. doLoadData fetches the city and country records after the parent load, and getDescription
 * uses them, loading them first if the city is still null.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public abstract class HTRTravelHotelDao extends HTRTravelServiceDao {
    // città e paese dell'albergo, con dettagli
    HRCity city;
    /**
     * Set only when its own lookup succeeds; the city can be filled while this stays null if the
     * country lookup fails.
     */
    HRCountry country;

    public HTRTravelHotelDao(HTRTravelServiceMgr pOwner) {
        super(pOwner);
    }

    @Override
    protected void doLoadData(errorInfo pError) {
        // Parent load first; the city lookup uses city id plus country id, and the country lookup
        // runs only if everything before it succeeded.
        super.doLoadData(pError);
        if (pError.isAllOk()) {
            HRCity lCity = new HRCity();
            lCity.emptyValues();
            lCity.setCityId(getCityId());
            lCity.setCountryId(getCountryId());
            lCity.getByPrimaryKey(pError);
            if (pError.isAllOk()) {
                city = lCity;
            }
            if (pError.isAllOk()) {
                HRCountry lCountry = new HRCountry();
                lCountry.emptyValues();
                lCountry.setCountryId(getCountryId());
                lCountry.getByPrimaryKey(pError);
                if (pError.isAllOk()) {
                    country = lCountry;
                }
            }
        }
    }

    @Override
    protected int getType() {
        // Type code for hotels; the car rental service returns 3 here.
        return 1;
    }

    @Override
    public int getBehaviour() {
        // Behaviour code for hotels; the car rental service returns 2.
        return 1;
    }

    /**
     * The argument is ignored; the ident is always rebuilt with the fixed service id "H".
     */
    @Override
    public void setServiceIdent(HrHtrData.HTRTravelServiceIdent pIdent) {

    }

    @Override
    public HrHtrData.HTRTravelServiceIdent getServiceIdent() {
        return HrHtrData.HTRTravelServiceIdent.newBuilder()
                .setCompanyId(owner.owner.getHead().getCompanyId())
                .setTravelServiceId("H")
                .build();
    }

    @Override
    public String getDescription(Context pContext) {
        // The load's error result is not checked here, so after a failed lookup city and/or
        // country are still null and are passed to the helper as they are.
        if (city == null) {
            errorInfo le = new errorInfo();
            doLoadData(le);
        }
        return HRCountryCityHelper.getCityOrCountryDescription(pContext, city, country);
    }

    @Override
    public String getIntervalDescription(Context pContext) {
        // Shows check-in and check-out dates only; times are not part of this text.
        return pContext.getString(
                R.string.htr_service_interval_descriptions_format,
                getStartDate().toShortString(),
                getEndDate().toShortString()
        );
    }

    /**
     * Start maps to check-in and end maps to check-out for both date and time.
     */
    @Override
    public IHRDate getStartDate() {
        return getCheckinDate();
    }

    @Override
    public void setStartDate(IHRDate pDate) {
        setCheckinDate(pDate);
    }

    @Override
    public IHRSpecializedTime getStartTime() {
        return getCheckinTime();
    }

    @Override
    public void setStartTime(IHRSpecializedTime pNewVal) {
        setCheckinTime(pNewVal);
    }

    /**
     * Unlike the car rental service, the single city/country ids are the hotel's real place and
     * are left to subclasses.
     */
    @Override
    public abstract String getCountryId();

    @Override
    public abstract void setCountryId(String pCountryId);

    @Override
    public abstract String getCityId();

    @Override
    public abstract void setCityId(String pCityId);

    @Override
    public IHRDate getEndDate() {
        return getCheckoutDate();
    }

    @Override
    public void setEndDate(IHRDate pDate) {
        setCheckoutDate(pDate);
    }

    @Override
    public IHRSpecializedTime getEndTime() {
        return getCheckoutTime();
    }

    @Override
    public void setEndTime(IHRSpecializedTime pNewVal) {
        setCheckoutTime(pNewVal);
    }

    /**
     * The hotel has no separate start or end place or notes, so these accessors throw.
     * hasStartNotes and hasEndNotes return false, so callers that check first never reach the
     * throwing getters.
     */
    @Override
    public String getStartCountryId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setStartCountryId(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getStartCityId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setStartCityId(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getStartNotes() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public boolean hasStartNotes() {
        return false;
    }

    @Override
    public void setStartNotes(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getEndCountryId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setEndCountryId(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getEndCityId() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public void setEndCityId(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    @Override
    public String getEndNotes() {
        IllegalConditionException.throwNew();
        return null;
    }

    @Override
    public boolean hasEndNotes() {
        return false;
    }

    @Override
    public void setEndNotes(String pNewVal) {
        IllegalConditionException.throwNew();
    }

    /**
     * This reports no end time even though getEndTime forwards to getCheckoutTime, so callers that
     * test hasEndTime first will skip the checkout time.
     */
    @Override
    public boolean hasEndTime() {
        return false;
    }


    /**
     * Check-in/check-out storage supplied by subclasses, reached through the start/end accessors
     * above.
     */
    public abstract IHRDate getCheckinDate();

    public abstract void setCheckinDate(IHRDate pNewVal);

    public abstract IHRSpecializedTime getCheckinTime();

    public abstract void setCheckinTime(IHRSpecializedTime newValue);

    public abstract IHRDate getCheckoutDate();

    public abstract void setCheckoutDate(IHRDate pNewVal);

    public abstract IHRSpecializedTime getCheckoutTime();

    public abstract void setCheckoutTime(IHRSpecializedTime newValue);

}
