/*
 * Subclass of the HRConsistencyCheck contract whose validate ignores the day, configuration, flag
 * and error arguments and returns false on every call.
 */
package com.renvalor.hrobjects.GTL.attendance_checks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;

public class ExpectedConsistencyCheck extends HRConsistencyCheck {

	@Override
	public boolean validate(HRTimesheetDayInfo timesheetDayInfo, HREmployeeConfigGTL employeeConfigGTL, boolean isOrdinary, errorInfo error) {
		return false;
	}

}
