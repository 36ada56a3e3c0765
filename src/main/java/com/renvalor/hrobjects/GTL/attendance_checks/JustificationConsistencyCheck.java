/*
 * Compares a timesheet day's summed event durations with its attendance durations, first for
 * ordinary time and then for overtime, and records the outcome in the shared errorInfo. validate
 * picks the alert levels from the employee configuration and calls validateIntervals once per kind
 * of time. validateIntervals reads the module configuration for a custom label, builds one
 * validation item per mismatch and files it as info, warning or error according to the level. The
 * day is valid only while both comparisons match.
 */
package com.renvalor.hrobjects.GTL.attendance_checks;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

public class JustificationConsistencyCheck extends HRConsistencyCheck {
	
	/**
	 * Returns true when the two durations are equal and false after adding one mismatch item; both
	 * level arguments must be non-null, since a Java switch on a null enum throws
	 * NullPointerException.
	 */
	private static boolean validateIntervals (
	boolean isOrdinary,
	IHRDate date, 
	IHRInterval eventsDuration, 
	IHRInterval attendanceDuration, 
	ErrorLevel lowERrorLevel,
	ErrorLevel greaterErrorLevel,
	errorInfo error
	) {
		// The label comes from the module configuration registered as AP405; isOrdinary chooses
		// its ordinary or overtime label, and a null configuration yields an empty label so the
		// built-in messages are used.
		HRModuleConfigGTL_TSH moduleConfig = (HRModuleConfigGTL_TSH)AppConfiguration.getModel().getModule("AP405").getModuleConfig();
		String customLabel;
		if (moduleConfig == null)
			customLabel = "";
		else {
			if (isOrdinary)
				customLabel = moduleConfig.getOrdinaryCustomLabel();
			else
				customLabel = moduleConfig.getOvertimeCustomLabel();
		}	
		
		// Equal durations pass, but only a pair longer than zero milliseconds adds the
		// timesheet_valid info item, so a day with no events and no attendance adds nothing.
		if (eventsDuration.isSameInterval(attendanceDuration)) {
			if (eventsDuration.toMilliseconds() > 0) {
				errorItem valid = new errorItem();
				valid.setErrorType(IErrorItem.errorType.Validation);
				valid.setNativeErrorMessageId(R.string.timesheet_valid);
				valid.setValidation(true);
				valid.setTag(date);
				error.addInfo(valid);
			}
		}
		else if (eventsDuration.isLowerThan(attendanceDuration)) {
			errorItem lowerValue = new errorItem();
			lowerValue.setErrorType(IErrorItem.errorType.Validation);
			if (StringUtilities.isEmpty(customLabel))
				lowerValue.setNativeErrorMessageId(isOrdinary ? R.string.ordinary_attendance_draft_lower : R.string.overtime_attendance_draft_lower);
			else
				lowerValue.setNativeErrorMessageIdWithParams(R.string.custom_attendance_draft_lower, customLabel);
			lowerValue.setValidation(true);
			lowerValue.setTag(date);
			
			// The level only decides which list of errorInfo receives the item; ERROR and
			// EXCEPTION share the error list, and every listed level makes the check fail.
			switch (lowERrorLevel) {
			case INFORMATIONAL: {
				error.addInfo(lowerValue);
				return false;
			}
			case WARNING: {
				error.addWarning(lowerValue);
				return false;
			}
			case ERROR:
			case EXCEPTION:{
				error.addError(lowerValue);
				return false;
			}
			}
		}
		else if (eventsDuration.isGreaterThan(attendanceDuration)) {
			errorItem greaterValue = new errorItem();
			greaterValue.setErrorType(IErrorItem.errorType.Validation);
			if (StringUtilities.isEmpty(customLabel))
				greaterValue.setNativeErrorMessageId(isOrdinary ? R.string.ordinary_attendance_draft_greater : R.string.overtime_attendance_draft_greater);
			else
				greaterValue.setNativeErrorMessageIdWithParams(R.string.custom_attendance_draft_greater, customLabel);
			greaterValue.setValidation(true);
			greaterValue.setTag(date);
			switch (greaterErrorLevel) {
			case INFORMATIONAL: {
				error.addInfo(greaterValue);
				return false;
			}
			case WARNING: {
				error.addWarning(greaterValue);
				return false;
			}
			case ERROR:
			case EXCEPTION:{
				error.addError(greaterValue);
				return false;
			}
			}
		}
		return true;
	}
	
	@Override
	public boolean validate(HRTimesheetDayInfo timesheetDayInfo, HREmployeeConfigGTL employeeConfigGTL, boolean isOrdinary, errorInfo error) {
		ErrorLevel lowErrorLevel = null;
		ErrorLevel greaterErrorLevel = null;
		// isOrdinary here only selects the draft or the send pair of alert levels, both read from
		// the employee configuration.
		lowErrorLevel = isOrdinary ? employeeConfigGTL.getAttendanceAlertLevelDraftLower() : employeeConfigGTL.getAttendanceAlertLevelSendLower();
		greaterErrorLevel = isOrdinary ?  employeeConfigGTL.getAttendanceAlertLevelDraftGreater() : employeeConfigGTL.getAttendanceAlertLevelSendGreater();
		
		// The ordinary pair is always checked with the label flag true and the overtime pair with
		// false, whatever isOrdinary was, and both use the same levels.
		boolean isDayValid = validateIntervals(true, timesheetDayInfo.getDate(), timesheetDayInfo.getEventsSumOrdinaryDuration(), timesheetDayInfo.getAttendanceOrdinaryDuration(), lowErrorLevel, greaterErrorLevel,error);
		// The && short-circuits, so overtime is compared, and can add items, only when the
		// ordinary comparison passed.
		isDayValid = isDayValid && validateIntervals(false, timesheetDayInfo.getDate(), timesheetDayInfo.getEventsSumOvertimeDuration(), timesheetDayInfo.getAttendanceOvertimeDuration(), lowErrorLevel, greaterErrorLevel,error);
		return isDayValid;
	}

}
