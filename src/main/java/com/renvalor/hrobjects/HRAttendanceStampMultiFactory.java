package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampAttendanceMultiPersonInfoFactoryDataProvider;

/**
 * Factory for Attendance stamps on multiple people
 */
public class HRAttendanceStampMultiFactory extends HRAttendanceStampFactory
{
    /**
     * data provider returning the attendance data for an employee
     */
    private final IHRStampAttendanceMultiPersonInfoFactoryDataProvider stampMultiPersonInfoFactoryDataProvider;

    public HRAttendanceStampMultiFactory (
            IHRStampAttendanceFactoryDataProvider stampAttendanceFactoryDataProvider,
            IHRStampAttendanceMultiPersonInfoFactoryDataProvider stampMultiPersonInfoFactoryDataProvider ,
            HRModuleConfigStamps moduleConfig)
    {
        super(stampAttendanceFactoryDataProvider, moduleConfig);
        this.stampMultiPersonInfoFactoryDataProvider = stampMultiPersonInfoFactoryDataProvider;
    }

    /**
     * setup information for the Attendance stamp
     *
     * @param empty_stamp the empty Attendance stamp, manipulated by this method
     */
    @Override
    protected void setEmployeeData(HRStampData empty_stamp)
    {
        // Takes the person from the multi-person provider instead of the module configuration, so
        // each call uses whichever person that provider currently returns.
        empty_stamp.setPersonData(stampMultiPersonInfoFactoryDataProvider.getAttendancePersonInfo());
    }


}
