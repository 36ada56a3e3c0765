/*
 * Adds a direction and a cause id to the shared stamp-building data for attendance stamps.
 */
package com.renvalor.hrinterfaces;

public interface IHRStampAttendanceFactoryDataProvider extends IHRStampFactoryDataProvider {

    IHRStamp.Direction getDirection();
    String getCauseId();

}
