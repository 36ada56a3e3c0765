/*
 * Base type for per-day timesheet checks; each validate gets the day, the employee configuration,
 * an ordinary flag and an error collector, and returns pass or fail.
 */
package com.renvalor.hrobjects.GTL.attendance_checks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;

public abstract class HRConsistencyCheck {
	public abstract boolean validate(HRTimesheetDayInfo timesheetDayInfo, HREmployeeConfigGTL employeeConfigGTL, boolean isOrdinary, errorInfo error);
}
