/*
 * Package-private contract for a dated item that may carry a recurrence.
 */
package com.renvalor.commoninterfaces.datetime;

interface IEvent {

    IHRDate getEventDate();

    boolean hasRecurrence();
}
