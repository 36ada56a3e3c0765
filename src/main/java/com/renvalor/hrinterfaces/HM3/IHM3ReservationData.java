package com.renvalor.hrinterfaces.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;

import java.util.List;

/**
 * Booking data without UI actions; the dish count and the reserved dish list describe the same
 * dishes.
 */
public interface IHM3ReservationData {

    /**
     * @return datatime della reservation
     */
    IHRDateTime getDateTime();

    /**
     * @return canteen
     */
    IHM3Canteen getCanteen();

    /**
     * @return menu
     */
    IHM3Menu getMenu();

    /**
     * @return true se ha amount
     */
    boolean hasAmount();

    /**
     * @param context global context
     * @return amount in a localized string
     */
    String getFormattedTotalAmount(Context context);

    /**
     * @return numero di dishes prenotati
     */
    int getDishesCount();

    /**
     * @return lista di reserved dishes
     */
    List<? extends IHM3Dish> getReservedDishes();

}
