/*
 * Subclass of the HRConsistencyCheck contract whose validate reads none of its arguments, adds
 * nothing to the error collector and returns false on every call.
 */
package com.renvalor.hrobjects.GTL.attendance_checks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;

public class StrictlyExpectedConsistencyCheck extends HRConsistencyCheck {

	@Override
	public boolean validate(HRTimesheetDayInfo timesheetDayInfo,HREmployeeConfigGTL employeeConfigGTL, boolean isOrdinary, errorInfo error) {
		return false;
	}

}
