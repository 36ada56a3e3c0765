package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;

import java.util.List;

/**
 * Factory for Attendance stamps.
 */
public class HRAttendanceStampFactory extends HRAbsStampFactory
{
    /**
     * data provider returning dateTime, direction, cause, decodedNfcTag, positions etc.
     */
    private final IHRStampAttendanceFactoryDataProvider stampFactoryDataProvider;
    /**
     * stamps module configuration.
     */
    private final HRModuleConfigStamps moduleConfig;

    public HRAttendanceStampFactory(IHRStampAttendanceFactoryDataProvider stampFactoryDataProvider, HRModuleConfigStamps moduleConfig)
    {
        this.stampFactoryDataProvider = stampFactoryDataProvider;
        this.moduleConfig = moduleConfig;

        // No stamp counts as validated until validateStamp succeeds.
        this.validatedStamp = null;
    }

    /**
     * Check if the stamp, just created, can be inserted in the HRStampDataTBL.
     *
     * @param currentDayPendingLocalAttendanceStamp the local partial list of Attendance stamps. It could be null.
     * @param err the errorInfo object receiving validation errors and warnings
     * @param error_validation the errorInfo object that will be filled in case there are errors while looking for a stamp in the same minute.
     */
    @Override
    public void validateStamp(List<HRStampData> currentDayPendingLocalAttendanceStamp, errorInfo err, errorInfo error_validation)
    {
        // Reset first so a failed validation never leaves an earlier stamp available through
        // getValidatedStamp.
        validatedStamp = null; // init stamp to validate
        HRStampData newStamp = createStamp();

        HRStampData current_stamp_in_same_minute = getAttendanceStampInSameMinute(newStamp, currentDayPendingLocalAttendanceStamp, error_validation);
        // A lookup failure stops validation before any other check is added to err.
        if (!error_validation.isAllOk()) return;
        // A stamp already in the same minute is an error, and the remaining checks are skipped.
        if (current_stamp_in_same_minute != null)
        {
            errorItem err_add = new errorItem();
            err_add.setErrorType(IErrorItem.errorType.Validation);
            err_add.setNativeErrorMessageId(R.string.attendance_stamp_validate_already_exist_in_same_minute);
            err.addError(err_add);
            return;
        }

        // Checks the current clock, not the stamp's own time. Unreliable is a blocking error; if
        // date time validation is mandatory, any other result except Reliable only adds a warning.
        if (moduleConfig.getTimeReliabilityChecker().checkTime(HRDateTime.now()) == ITimeReliabilityChecker.Result.Unreliable)
        {
            errorItem err_add = new errorItem();
            err_add.setErrorType(IErrorItem.errorType.Validation);
            err_add.setNativeErrorMessageId(R.string.attendance_stamp_validate_invalid_time_error);
            err.addError(err_add);
        }
        else if (moduleConfig.hasMandatoryDateTimeValidation() && moduleConfig.getTimeReliabilityChecker().checkTime(HRDateTime.now()) != ITimeReliabilityChecker.Result.Reliable)
        {
            errorItem err_add = new errorItem();
            err_add.setErrorType(IErrorItem.errorType.Validation);
            err_add.setNativeErrorMessageId(R.string.attendance_stamp_validate_invalid_time_warning);
            err.addWarning(err_add);
        }

        // A missing position only warns, and only when that warning is enabled in the module
        // configuration.
        if (moduleConfig.hasMandatoryPositionValidationWarning() && stampFactoryDataProvider.getNfcTagPosition() == null && stampFactoryDataProvider.getGeoPointPosition() == null)
        {
            errorItem err_add = new errorItem();
            err_add.setErrorType(IErrorItem.errorType.Validation);
            err_add.setNativeErrorMessageId(R.string.attendance_stamp_validate_invalid_position_warning);
            err.addWarning(err_add);
        }

        // Warnings are expected to leave isAllOk true, so a stamp with only warnings is still
        // accepted.
        if (err.isAllOk() && error_validation.isAllOk()) validatedStamp = newStamp;
    }


    /**
     * Use this method to setup employee data in the stamp to create according to the underlying stamp type.
     *
     * @param empty_stamp the stamp receiving the person data
     */
    @Override
    protected void setEmployeeData(HRStampData empty_stamp)
    {
        // setup person info in the stamp
        empty_stamp.setPersonData(moduleConfig);
    }

    /**
     * Creates a stamp using the {@link #stampFactoryDataProvider} for data.
     *
     * @return the new Attendance stamp.
     */
    @Override
    public HRStampData createStamp()
    {
        HRStampData newStamp = new HRStampData();

        // Fill only mandatory stuff
        newStamp.emptyValues();
        newStamp.setStampType(IHRStamp.StampType.Attendance);

        // setup person info in the stamp
        setEmployeeData(newStamp);

        newStamp.setDirection(stampFactoryDataProvider.getDirection());
        newStamp.setDateTimeValues(stampFactoryDataProvider.getDateTime(), stampFactoryDataProvider.getTimezoneOffset());
        newStamp.setTandaCauseId(stampFactoryDataProvider.getCauseId());
        // Local datetime validated?
        ITimeReliabilityChecker.Result checkResult = moduleConfig.getTimeReliabilityChecker().checkTime(stampFactoryDataProvider.getDateTime());
        // Reliability is checked on the provider time written into the stamp, separately from the
        // check on the current clock in validateStamp.
        newStamp.setLocalDatetimeValidated(checkResult == ITimeReliabilityChecker.Result.Reliable);
        // position data: coord or decoded nfc tag
        if (stampFactoryDataProvider.getNfcTagPosition() != null && stampFactoryDataProvider.getDecodedNfcTag() != null)
        {
            newStamp.setLocalPositionTagId(stampFactoryDataProvider.getDecodedNfcTag());
            newStamp.setGeofenceId(stampFactoryDataProvider.getNfcTagPosition().getGeofenceId());
        }
        else if (stampFactoryDataProvider.getGeoPointPosition() != null && stampFactoryDataProvider.getGeoPoint() != null)
        {
            newStamp.setCoordinates(stampFactoryDataProvider.getGeoPoint());
            newStamp.setGeofenceId(stampFactoryDataProvider.getGeoPointPosition().getGeofenceId());
        }
        else if (stampFactoryDataProvider.getDecodedNfcTag() != null)
            newStamp.setLocalPositionTagId(stampFactoryDataProvider.getDecodedNfcTag());
        else if (stampFactoryDataProvider.getGeoPoint() != null)
            newStamp.setCoordinates(stampFactoryDataProvider.getGeoPoint());

        return newStamp;
    }



}
