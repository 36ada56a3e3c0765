/*
 * Numbers eight kinds of new fleet entry, 0 to 7. Refuel, for example, is 1 here but TYPE_REFUEL
 * is 5 in IHRCarFleetHistoryEvent.
 */
package com.renvalor.hrinterfaces.HCF;

public interface IHRCarFleetNewEvent {
    public static final int NEW_DETECTION = 0;
    public static final int NEW_REFUEL = 1;
    public static final int NEW_TOLL = 2;
    public static final int NEW_ACCIDENT = 3;
    public static final int NEW_FAILURE = 4;
    public static final int NEW_DEADLINE = 5;
    public static final int NEW_MAINTENANCE = 6;
    public static final int NEW_REQUEST = 7;
}
