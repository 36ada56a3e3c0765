/*
 * Supplies the person info used when building an attendance stamp.
 */
package com.renvalor.hrinterfaces;

public interface IHRStampAttendanceMultiPersonInfoFactoryDataProvider {

    IHRPersonInfo getAttendancePersonInfo();

}
