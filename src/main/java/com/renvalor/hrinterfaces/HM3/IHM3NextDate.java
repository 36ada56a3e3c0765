package com.renvalor.hrinterfaces.HM3;

import com.renvalor.commoninterfaces.datetime.IHRDate;

/**
 * Date that can be offered for a booking, flagged when it already holds reservations.
 */
public interface IHM3NextDate {

    /**
     * @return istanza di date
     */
    IHRDate getDate();

    /**
     * @return true se date ha reservations
     */
    boolean hasReservations();

    /**
     * @return ritorna una istanza clonata
     */
    IHM3NextDate clone ();

    /**
     * Implementations compare by value; keep hashCode consistent with equals.
     */
    boolean equals(Object o);

    int hashCode();

    String toString();

}
