/*
 * Extends the shared stamp-building data with production details: an entities tuple, worked and
 * discarded quantities, notes, and begin or end flags.
 */
package com.renvalor.hrinterfaces;

public interface IHRStampProductionFactoryDataProvider extends IHRStampFactoryDataProvider {

    IHREntitiesTuple getTuple();
    float getWorkedQuantity();
    boolean isBeginStamp();
    boolean isEndStamp();
    boolean isGenericEndStamp();
    boolean isValidForAttendanceBeginEnd();
    float getDiscardedQuantity();
    String getNotes();


}
