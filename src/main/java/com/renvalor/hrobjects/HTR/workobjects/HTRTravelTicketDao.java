/*
 * Adapts a generic start-and-end travel service to the depart and arrival accessors that concrete
 * ticket subclasses supply, and builds a route description from looked-up location records.
 * doLoadData runs the parent load and then fetches four records in a fixed order: start city,
 * start country, end city, end country. The first failure recorded in err skips every later
 * lookup. getDescription starts that load on demand, and getIntervalDescription formats the depart
 * date and time. The single-location country and city accessors are not supported here.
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

abstract public class HTRTravelTicketDao extends HTRTravelServiceDao {

    public HTRTravelTicketDao(HTRTravelServiceMgr owner) {
        super(owner);
    }

    @Override
    protected int getType() { return 2; }

    @Override
    public int getBehaviour() {
        return 2;
    }

    @Override
    protected void doLoadData(errorInfo err) {
        // The parent load runs first, and the location lookups below happen only if it left err
        // clean.
        super.doLoadData(err);

        if (err.isAllOk()) {
            HRCity city = new HRCity();
            // Reset the record before setting its key, so getByPrimaryKey looks up by this city id
            // and country id only.
            city.emptyValues();
            city.setCityId(getStartCityId());
            city.setCountryId(getStartCountryId());
            city.getByPrimaryKey(err);
            // A field is assigned only when its own lookup succeeds. After a failed load it keeps
            // its earlier value, which is null on the first load.
            if (err.isAllOk())
                start_city = city;

            // Each later lookup is guarded by err, so one failure stops the chain. For example, a
            // failed start-country lookup leaves both end fields unset.
            if (err.isAllOk()) {
                HRCountry country = new HRCountry();
                country.emptyValues();
                country.setCountryId(getStartCountryId());
                country.getByPrimaryKey(err);
                if (err.isAllOk())
                    start_country = country;
            }

            if (err.isAllOk()) {
                HRCity city_v = new HRCity();
                city_v.emptyValues();
                city_v.setCityId(getEndCityId());
                city_v.setCountryId(getEndCountryId());
                city_v.getByPrimaryKey(err);
                if (err.isAllOk())
                    end_city = city_v;
            }

            if (err.isAllOk()) {
                HRCountry country_v = new HRCountry();
                country_v.emptyValues();
                country_v.setCountryId(getEndCountryId());
                country_v.getByPrimaryKey(err);
                if (err.isAllOk())
                    end_country = country_v;
            }
        }
    }

    /**
     * Records cached by doLoadData. They are null until the matching lookup succeeds, and
     * getDescription reads them directly.
     */
    HRCountry start_country;
    HRCity start_city;
    HRCountry end_country;
    HRCity end_city;

    @Override
    public String getDescription(Context context) {
        // Lazy load with a throwaway errorInfo, so errors are dropped here. The second null check
        // below decides the result.
        if (start_city == null || end_city == null)
            doLoadData(new errorInfo());

        if (start_city == null || end_city == null)
            return "";

        // When both ends are the same city, one location is shown. Otherwise both go through the
        // two-part format string, for example start Rome and end Milan give two descriptions,
        // while Rome to Rome gives one.
        if (start_city.isItemTheSame(end_city))
            return HRCountryCityHelper.getCityOrCountryDescription(context, start_city, start_country);
        return context.getString(R.string.htr_service_descriptions_format,
                HRCountryCityHelper.getCityOrCountryDescription(context, start_city, start_country),
                HRCountryCityHelper.getCityOrCountryDescription(context, end_city, end_country)
                );
    }

    @Override
    public String getIntervalDescription(Context context) {
        // A zero time counts as no time. Only a present, non-zero depart time is appended to the
        // short date string.
        if (hasStartTime() && !getStartTime().isZero() )
            return context.getString(R.string.htr_service_date_time_descriptions_format, getStartDate().toShortString(), getStartTime().toShortString(context));
        return getStartDate().toShortString();
    }

    /**
     * Start maps to depart and end maps to arrival, for dates, times, notes and location ids
     * alike.
     */
    @Override
    public IHRDate getStartDate() { return getDepartDate(); }
    @Override
    public void setStartDate(IHRDate value) { setDepartDate(value); }
    @Override
    public IHRSpecializedTime getStartTime() { return getDepartTime(); }
    @Override
    public void setStartTime(IHRSpecializedTime value) { setDepartTime(value); }
    @Override
    public String getStartNotes() { return getDepartNotes(); }
    @Override
    public void setStartNotes(String value) { setDepartNotes(value); }

    @Override
    public IHRDate getEndDate() { return getArrivalDate(); }
    @Override
    public void setEndDate(IHRDate value) { setArrivalDate(value); }
    @Override
    public IHRSpecializedTime getEndTime() { return getArrivalTime(); }
    @Override
    public void setEndTime(IHRSpecializedTime value) { setArrivalTime(value); }
    @Override
    public String getEndNotes() { return getArrivalNotes(); }
    @Override
    public void setEndNotes(String value) { setArrivalNotes(value); }

    @Override
    public String getStartCountryId() { return getDepartCountryId(); }
    @Override
    public void setStartCountryId(String value) { setDepartCountryId(value); }
    @Override
    public String getStartCityId() { return getDepartCityId(); }
    @Override
    public void setStartCityId(String value) { setDepartCityId(value); }

    @Override
    public String getEndCountryId() { return getArrivalCountryId(); }
    @Override
    public void setEndCountryId(String value) { setArrivalCountryId(value); }
    @Override
    public String getEndCityId() { return getArrivalCityId(); }
    @Override
    public void setEndCityId(String value) { setArrivalCityId(value); }

    /**
     * A ticket has two locations, so the single country and city accessors call
     * IllegalConditionException.throwNew instead. Callers must use the start and end ids.
     */
    @Override
    public String getCountryId() { IllegalConditionException.throwNew(); return null; }
    @Override
    public void setCountryId(String value) { IllegalConditionException.throwNew(); }
    @Override
    public String getCityId() { IllegalConditionException.throwNew(); return null; }
    @Override
    public void setCityId(String value) { IllegalConditionException.throwNew(); }

    /**
     * Depart fields are kept by the subclass and back every start accessor and the start-location
     * lookups.
     */
    public abstract IHRDate getDepartDate();
    public abstract void setDepartDate(IHRDate value);
    public abstract IHRSpecializedTime getDepartTime();
    public abstract void setDepartTime(IHRSpecializedTime value);
    public abstract String getDepartNotes();
    public abstract void setDepartNotes(String value);
    public abstract String getDepartCountryId();
    public abstract void setDepartCountryId(String value);
    public abstract String getDepartCityId();
    public abstract void setDepartCityId(String value);

    /**
     * Arrival fields are kept by the subclass and back every end accessor and the end-location
     * lookups.
     */
    public abstract IHRDate getArrivalDate();
    public abstract void setArrivalDate(IHRDate value);
    public abstract IHRSpecializedTime getArrivalTime();
    public abstract void setArrivalTime(IHRSpecializedTime value);
    public abstract String getArrivalNotes();
    public abstract void setArrivalNotes(String value);
    public abstract String getArrivalCountryId();
    public abstract void setArrivalCountryId(String value);
    public abstract String getArrivalCityId();
    public abstract void setArrivalCityId(String value);

}
