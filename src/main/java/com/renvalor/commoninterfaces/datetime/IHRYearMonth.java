package com.renvalor.commoninterfaces.datetime;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Interfaccia dedicata alle informazioni di mese e anno.
 */
@SuppressWarnings("unused")
public interface IHRYearMonth extends IIdentitySelectableItem, Parcelable  {

    /**
     * Month, in the same 1 to 12 numbering as IHRDate.getMonth.
     */
    int getMonth();


    int getYear();


    /**
     * Same year and month.
     */
    boolean isSameYearMonth(IHRYearMonth against);


    /**
     * Compares only the year.
     */
    boolean isSameYear(IHRYearMonth against);

    /**
     * Restituisce l'oggetto <code>MonthYear</code> in forma di stringa composta da mese e anno.
     *
     * @return Una stringa corrispondente all'oggetto.
     */
    String toMonthYearString();

    /**
     * Month name text.
     */
    String getMonthDescription();

    /**
     * Overridden together with equals, so that hashing agrees with equality.
     */
    @Override
    int hashCode();

    @Override
    boolean equals(Object against);

    @Override
    String toString();


    /**
     * Range from the first to the last day of this month.
     */
    IHRDateRange getMonthRange();


    /**
     * First day of this month.
     */
    IHRDate getFirstDayOfMonth();


    /**
     * Last day of this month, for example 29 for February 2024.
     */
    IHRDate getLastDayOfMonth();
}
