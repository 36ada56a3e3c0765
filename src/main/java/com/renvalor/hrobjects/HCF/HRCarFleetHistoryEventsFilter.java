/*
 * Holds the settings of a car fleet history event list: sort order, an optional restriction to one
 * car, a date range, a no-date-events flag and per-type visibility flags. The visibility flags are
 * kept in a Bundle keyed by the type constants. Instances travel as Parcelables, with the parcel
 * constructor reading the fields in the same order writeToParcel writes them. getDefaultFilter
 * builds the starting filter with all ten types visible and the widest date range.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HRCarFleetHistoryEventsFilter implements Parcelable
{
    /**
     * Sort choices stored in orderBy; the default is ORDER_BY_DATE.
     */
    public static final int ORDER_BY_DATE = 0;
    public static final int ORDER_BY_DATE_REVERSE = 1;
    public static final int ORDER_BY_DETECTION = 2;

    /**
     * These values serve as keys in typesVisibility and as cases in getTypeDescription.
     */
    public static final String RESERVATIONS = "reservations";
    public static final String ACCIDENTS = "accidents";
    public static final String FAILURES = "failures";
    public static final String DEADLINES = "deadlines";
    public static final String MAINTENANCES = "maintenance";
    public static final String REFUELS = "refuels";
    public static final String FINES = "fines";
    public static final String TOLLS = "tools";
    public static final String ASSIGNMENTS = "assignments";
    public static final String DETECTIONS = "detections";


    /**
     * Parcel entry point used by Android to rebuild filters via the parcel constructor.
     */
    public static final Creator<HRCarFleetHistoryEventsFilter> CREATOR = new Creator<HRCarFleetHistoryEventsFilter>() {
        @Override
        public HRCarFleetHistoryEventsFilter createFromParcel(Parcel in) {
            return new HRCarFleetHistoryEventsFilter(in);
        }

        @Override
        public HRCarFleetHistoryEventsFilter[] newArray(int size) {
            return new HRCarFleetHistoryEventsFilter[size];
        }
    };

    private int                         orderBy         = ORDER_BY_DATE;
    private boolean                     filter_by_car;
    private HRCarFleetIdent             car_ident;
    private IHRDateRange                dateRange;
    /**
     * Starts empty; getDefaultFilter or setTypeVisibility adds keys, and getEventTypes lists only
     * keys already added.
     */
    private Bundle typesVisibility = new Bundle();

    // Flags
    private boolean noDateEvents = true;

    public HRCarFleetHistoryEventsFilter() {}

    /**
     * Reads int, byte, two parcelables, bundle and byte in exactly the order writeToParcel writes
     * them; any change must be made on both sides.
     */
    protected HRCarFleetHistoryEventsFilter(Parcel in) {
        this.orderBy = in.readInt();
        this.filter_by_car = in.readByte() != 0;
        this.car_ident = in.readParcelable(HRCarFleetIdent.class.getClassLoader());
        this.dateRange = in.readParcelable(IHRDateRange.class.getClassLoader());
        this.typesVisibility = in.readBundle(getClass().getClassLoader());
        this.noDateEvents = in.readByte() != 0;
    }

    /**
     * Overwrites an existing flag or adds a new key, which raises getTypesCount.
     */
    public void setTypeVisibility(String type,boolean value){
        this.typesVisibility.putBoolean(type,value);
    }

    /* getters */
    public int getOrderBy() { return orderBy; }
    public boolean isFilterByCar() { return filter_by_car; };
    public HRCarFleetIdent getCarIdent() { return car_ident; }
    public IHRDateRange getDateRange() { return dateRange; }

    /* setters */
    public void setOrderBy(int p_orderBy) { this.orderBy = p_orderBy; }
    public void setFilterByCar(boolean filterByCar) { this.filter_by_car = filterByCar; }
    public void setCarIdent(HRCarFleetIdent carIdent) { this.car_ident = carIdent; }
    public void setDateRange(IHRDateRange dateRange) { this.dateRange = dateRange; }

    // Flags
    public void setNoDateEvents(boolean noDateEvents) { this.noDateEvents = noDateEvents; }
    public boolean isNoDateEvents() { return noDateEvents; }

    /**
     * A type with no key counts as hidden.
     */
    public boolean getVisibilityByType(String type){
        return typesVisibility.containsKey(type) && typesVisibility.getBoolean(type);
    }

    /**
     * Counts keys whether their flag is true or false.
     */
    public int getTypesCount(){
        return (typesVisibility!=null) ? typesVisibility.size() : 0;
    }

    /**
     * Quantity 2 selects a plural form of each label; a type with no case returns an empty string.
     */
    public String getTypeDescription(Context context,String type){
        switch (type){
            case HRCarFleetHistoryEventsFilter.ACCIDENTS:
                return context.getResources().getQuantityString(R.plurals.car_accident,2);
            case HRCarFleetHistoryEventsFilter.ASSIGNMENTS:
                return context.getResources().getQuantityString(R.plurals.car_assignment,2);
            case HRCarFleetHistoryEventsFilter.DEADLINES:
                return context.getResources().getQuantityString(R.plurals.car_deadline,2);
            case HRCarFleetHistoryEventsFilter.DETECTIONS:
                return context.getResources().getQuantityString(R.plurals.car_detection,2);
            case HRCarFleetHistoryEventsFilter.RESERVATIONS:
                return context.getResources().getQuantityString(R.plurals.car_reservation,2);
            case HRCarFleetHistoryEventsFilter.FAILURES:
                return context.getResources().getQuantityString(R.plurals.car_failure,2);
            case HRCarFleetHistoryEventsFilter.FINES:
                return context.getResources().getQuantityString(R.plurals.car_fine,2);
            case HRCarFleetHistoryEventsFilter.MAINTENANCES:
                return context.getResources().getQuantityString(R.plurals.car_maintenance,2);
            case HRCarFleetHistoryEventsFilter.REFUELS:
                return context.getResources().getQuantityString(R.plurals.car_refuel,2);
            case HRCarFleetHistoryEventsFilter.TOLLS:
                return context.getResources().getQuantityString(R.plurals.car_toll,2);
        }
        return "";
    }

    /**
     * Returns a new list of the keys, so changing it leaves the filter unchanged.
     */
    public List<String> getEventTypes(){
        return (typesVisibility != null) ?
                new ArrayList<>(typesVisibility.keySet()) :
                new ArrayList<String>();
    }

    /* public methods */
    public static HRCarFleetHistoryEventsFilter getDefaultFilter()
    {
        // noDateEvents is not set here and keeps its field default of true.
        HRCarFleetHistoryEventsFilter out = new HRCarFleetHistoryEventsFilter();
        out.orderBy         = ORDER_BY_DATE;
        out.filter_by_car   = false;
        out.car_ident       = null;
        // Spans from the minimum to the maximum date defined by HRvalues, so no event is excluded
        // by date.
        out.dateRange       = new HRDateRange(HRvalues.DateTime.getMinDate(),HRvalues.DateTime.getMaxDate());
        out.typesVisibility.putBoolean(RESERVATIONS,true);
        out.typesVisibility.putBoolean(ACCIDENTS,true);
        out.typesVisibility.putBoolean(FAILURES,true);
        out.typesVisibility.putBoolean(DEADLINES,true);
        out.typesVisibility.putBoolean(MAINTENANCES,true);
        out.typesVisibility.putBoolean(REFUELS,true);
        out.typesVisibility.putBoolean(FINES,true);
        out.typesVisibility.putBoolean(TOLLS,true);
        out.typesVisibility.putBoolean(ASSIGNMENTS,true);
        out.typesVisibility.putBoolean(DETECTIONS,true);
        return out;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderBy);
        dest.writeByte(this.filter_by_car ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.car_ident, flags);
        dest.writeParcelable(this.dateRange, flags);
        dest.writeBundle(typesVisibility);
        dest.writeByte(this.noDateEvents ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns false at the first type whose flag is false; an empty bundle gives true.
     */
    public boolean allEventsVisible(){
        for(String value : typesVisibility.keySet()) if(!getVisibilityByType(value)) return false;
        return true;
    }
}
