package com.renvalor.hrinterfaces.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;

/**
 * Meal slot of a menu; unlike the other entries it is not selectable and has no clone.
 */
public interface IHM3MealTime {

    /**
     * @return true se existono reservations per il mealtime
     */
    boolean hasReservations();

    /**
     * @return true se selezionabile
     */
    boolean maySelect();

    /**
     * @return istanza della dataora
     */
    IHRDateTime getDateTime();

    /**
     * @return true se ha avail places
     */
    boolean hasAvailPlaces();

    /**
     * @return getter avail places
     */
    int getAvailPlaces();

    /**
     * @param context global context
     * @return places in a localized string
     */
    String getAvailPlacesString(Context context);

    /**
     * Implementations compare by value; keep hashCode in step with equals.
     */
    boolean equals(Object o);

    int hashCode();

    String toString();

}
