/*
 * Holds one leg of a service route: departure and arrival city, date and time. setDepart and
 * setArrival copy these from a route point, resolving the city from storage by its country and
 * city id. A failed lookup stores a null city. getDescription joins the two city names, and
 * isEmpty looks only at the departure fields.
 */
package com.renvalor.hruilib.HTR.helpers;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCity;

public class ServiceRoute {
    private IHRCity departCity;
    private IHRCity arrivalCity;

    private IHRDate departDate;
    private IHRDate arrivalDate;
    private IHRSpecializedTime departTime;
    private IHRSpecializedTime arrivalTime;


    public IHRCity getDepartCity() {
        return departCity;
    }

    public void setDepartCity(IHRCity departCity) {
        this.departCity = departCity;
    }

    public IHRCity getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(IHRCity arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public IHRDate getDepartDate() {
        return departDate;
    }

    public void setDepartDate(IHRDate departDate) {
        this.departDate = departDate;
    }

    public IHRDate getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(IHRDate arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public IHRSpecializedTime getDepartTime() {
        return departTime;
    }

    public void setDepartTime(IHRSpecializedTime departTime) {
        this.departTime = departTime;
    }

    public IHRSpecializedTime getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(IHRSpecializedTime arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * The errorInfo is local and discarded, so a failed city lookup shows up only as a null
     * departure city.
     */
    public void setDepart(IHTRRoutePointUI routePoint) {
        errorInfo info = new errorInfo();
        setDepartCity(loadCity(info, routePoint.getCountryId(), routePoint.getCityId()));
        setDepartDate(routePoint.getDate());
        setDepartTime(routePoint.getTime());

    }

    public void setArrival(IHTRRoutePointUI routePoint) {
        errorInfo info = new errorInfo();
        setArrivalCity(loadCity(info, routePoint.getCountryId(), routePoint.getCityId()));
        setArrivalDate(routePoint.getDate());
        setArrivalTime(routePoint.getTime());
    }

    /**
     * Needs a non-null departure city, because it is dereferenced without a check; for example,
     * Milan and Rome give "Milan -> Rome", and Milan with no arrival gives just "Milan".
     */
    public String getDescription() {
        String desc = departCity.getDescription() +
                (arrivalCity != null ? (" -> " + arrivalCity.getDescription()) : "");

        return desc;
    }

    /**
     * Only the departure side counts, so a route with no arrival data is still not empty.
     */
    public boolean isEmpty() {
        return (departCity == null || departDate == null || departTime == null);
    }

    /**
     * Builds an HRCity holding only its key, then fills it with getByPrimaryKey; the caller gets
     * either the loaded city or null, never a half-filled one.
     */
    private HRCity loadCity(errorInfo info, String countryId, String cityId) {

        HRCity city = new HRCity();
        city.setCountryId(countryId);
        city.setCityId(cityId);

        boolean workingCityFound = city.getByPrimaryKey(info);

        if (!workingCityFound) {
            city = null;
        }

        return city;
    }
}
