/*
 * Formats totalizer values and builds intervals from them, where the meaning of the raw number
 * depends on an IHRInterval.Format, and rebuilds attendance links for changed employees. Both
 * format methods read a HoursMins value the same way: the digits after the point are minutes, so
 * 7.45 is 7 h 45 min. SaveAttendanceLinks merges two change lists and runs the private overload
 * once for each enabled module. The same errorInfo goes through every call, and each step checks
 * it and stops at the first failure.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class HRWUtils {

    /**
     * Added before flooring so that a value stored just below its decimal reading still gives the
     * intended minutes. For example, 1.30 held as 1.2999999 becomes 1.3009999, so hours is 1 and
     * mins is floor(30.09999) = 30 instead of 29. The field is public and not final, so any code
     * can change it for both methods.
     */
    public static double MIN_VALUE_DIFFERENCE = 0.001;

    /**
     * Pattern 1 picks the short string resource and pattern 2 the long one. Any other pattern
     * leaves the empty string, and formats not handled here fall back to the plain number.
     */
    public static String getTotalizerFormattedValue(Context context, double value, IHRInterval.Format format, int pattern) {

        String rc = "";
        switch (format) {

            case HoursMins:
                // The absolute value is split so that flooring does not round negatives away from
                // zero. For example, 2.15 gives hours 2 and mins 15.
                double unformatted = Math.abs(value) + MIN_VALUE_DIFFERENCE;
                int hours = (int)Math.floor(unformatted);
                int mins = (int)Math.floor((unformatted - hours) * 100);
                // The minus sign goes on one part only: on hours when there are any, otherwise on
                // minutes. So -2.15 gives -2 and 15, and -0.45 gives 0 and -45.
                if (value < 0) {
                    if (hours > 0) {
                        hours = -hours;
                    } else if (mins > 0) {
                        mins = -mins;
                    }
                }
                switch (pattern) {
                    case 1:
                        rc = context.getString(R.string.hr_employee_totalizer_format_short_hours_mins, hours, mins);
                        break;
                    case 2:
                        rc = context.getString(R.string.hr_employee_totalizer_format_long_hours_mins, hours, mins);
                        break;
                }
                break;



            case HoursCents:
                switch (pattern) {
                    case 1:
                        rc = context.getString(R.string.hr_employee_totalizer_format_short_hours_cents, value);
                        break;
                    case 2:
                        rc = context.getString(R.string.hr_employee_totalizer_format_long_hours_cents, value);
                        break;
                }

                break;

            case Minutes:
                // Rounded to the nearest whole minute, so 89.6 shows 90.
                int mins1 = (int) Math.round(value);

                switch (pattern) {
                    case 1:
                        rc = context.getString(R.string.hr_employee_totalizer_format_short_minutes, mins1);
                        break;
                    case 2:
                        rc = context.getString(R.string.hr_employee_totalizer_format_long_minutes, mins1);
                        break;
                }
                break;
            case Days:
                switch (pattern) {
                    case 1:
                        rc = context.getString(R.string.hr_employee_totalizer_format_short_days, value);
                        break;
                    case 2:
                        rc = context.getString(R.string.hr_employee_totalizer_format_long_days, value);
                        break;
                }
                break;
            default:
                rc = String.valueOf(value);
                break;
        }
        return rc;
    }

    /**
     * Reads each format the same way as getTotalizerFormattedValue. Formats not handled here give
     * a zero interval.
     */
    public static IHRInterval factoryIntervalByFormat(float value, IHRInterval.Format format) {
        IHRInterval rc;

        switch (format) {
            case Days:
                // The cast truncates, so 2.9 becomes 2 days.
                rc = new HRInterval((long)value, 0L, 0L, 0L, 0L);
                break;
            case HoursCents:
                rc = new HRInterval(value);
                break;
            case HoursMins:
                // Same split as in the formatter, so 7.45 gives 7 hours and 45 minutes.
                double unformatted = Math.abs(value) + MIN_VALUE_DIFFERENCE;
                int hours = (int)Math.floor(unformatted);
                int mins = (int)Math.floor((unformatted - hours) * 100);

                rc =  new HRInterval(hours, mins);
                break;
            case Minutes:
                // Rounded to whole minutes, then multiplied by 60000, the number of milliseconds
                // in a minute.
                int mins1 =  Math.round(value);
                rc = new HRInterval(mins1 * 60000);
                break;
            default:
                rc = HRInterval.zero();
                break;
        }
        return rc;
    }

    /**
     * Both change lists must load without error before anything is saved. The AP100 pass runs
     * before the AP110 pass, and a failure in the first skips the second.
     */
    public static void SaveAttendanceLinks(errorInfo error_info) {

        List<IHREmpIdent> modifiedEmployees = HRWDiffEmployees.getAllModifiedEmployees(error_info);

        if (!error_info.isAllOk()) {
            return;
        }

        List<IHREmpIdent> modifiedTimecardEmployees = HRWDiffEmployeesTimecards.getAllModifiedEmployees(error_info);
        if (!error_info.isAllOk()) {
            return;
        }


        // Union of both lists, so an employee found in both is handled once per pass.
        HashSet<IHREmpIdent> empToUpdate = new HashSet<IHREmpIdent>();

        if (modifiedEmployees.size() > 0) {
            empToUpdate.addAll(modifiedEmployees);
        }
        if (modifiedTimecardEmployees.size() > 0) {
            empToUpdate.addAll(modifiedTimecardEmployees);
        }

        if (AppConfiguration.getModel().getModule("AP100").isEnabled()) {
            SaveAttendanceLinks(empToUpdate, false, error_info);
        }

        if (!error_info.isAllOk()) {
            return;
        }


        if (AppConfiguration.getModel().getModule("AP110").isEnabled()) {
            SaveAttendanceLinks(empToUpdate, true, error_info);
        }

    }

    /**
     * For each employee, rebuilds overtime links first and then anomaly links; ap110 selects which
     * module's records are read and written. An inner break on error is always followed by a check
     * that leaves the method, so the first failure ends the whole run.
     */
    private static void  SaveAttendanceLinks(HashSet<IHREmpIdent> empToUpdate, boolean ap110, errorInfo error_info) {

        HREmployeeReasonHRWAttendanceLink attendanceSaver = new HREmployeeReasonHRWAttendanceLink();
        HRWorkFlowAttendanceReasonLink reasonSaver = new HRWorkFlowAttendanceReasonLink();


        // full date range used for every employee
        IHRDateRange dates_range = HRvalues.DateTime.getMinMaxDateRange();

        for (IHREmpIdent emp : empToUpdate) {

            ////////////////////////
            // TIMECARD OVERTIMES //
            ////////////////////////

            // save links from each timecard overtime source to the timecard overtime reason
            HREmployeeReasonHRW overtimeReasons = new HREmployeeReasonHRW(ap110);
            overtimeReasons.emptyValues();
            overtimeReasons.setCompanyId(emp.getCompanyId());
            overtimeReasons.setEmpId(emp.getEmpId());
            // Looks up this employee's reason row under the fixed overtime reason id. The whole
            // overtime section runs only when that row exists.
            overtimeReasons.setHrReasonId("~~~~OT~~~~");
            boolean overtimeExists = overtimeReasons.getByPrimaryKey(error_info);

            if (!error_info.isAllOk()) {
                break;
            }
            if (overtimeExists) {
                // One instance is reused for every matrix item. emptyValues clears it before each
                // new key so fields from the previous source reason do not carry over.
                HREmployeeReasonHRW sourceReasons = new HREmployeeReasonHRW(ap110);
                List<HREmployeeReasonOvertimeMatrix> mappingItems = HREmployeeReasonOvertimeMatrix.list(overtimeReasons, ap110, error_info);
                if (!error_info.isAllOk()) {
                    return;
                }
                for(HREmployeeReasonOvertimeMatrix matchItem : mappingItems) {
                    sourceReasons.emptyValues();
                    sourceReasons.setCompanyId(matchItem.getCompanyId());
                    sourceReasons.setEmpId(matchItem.getEmpId());
                    sourceReasons.setHrReasonId(matchItem.getSourceReasonId());

                    sourceReasons.getByPrimaryKey(error_info);
                    if(!error_info.isAllOk()) {
                        break;
                    }
                    attendanceSaver.save4overtime(overtimeReasons, sourceReasons, ap110, error_info);
                    if(!error_info.isAllOk()) {
                        break;
                    }

                }
                if (!error_info.isAllOk()) {
                    return;
                }


                // now save links for all workflow overtimes
                ArrayList<HRWorkFlowAttendanceOvertimes> overtimes = HRWorkFlowAttendanceOvertimes.loadByRange(emp, dates_range, error_info);
                if (!error_info.isAllOk()) {
                    return;

                }
                for (HRWorkFlowAttendanceOvertimes overtime : overtimes) {
                    reasonSaver.save(overtime, ap110, error_info);
                    if (!error_info.isAllOk()) {
                        break;
                    }
                }
            }

            if (!error_info.isAllOk()) {
                break;
            }

            ////////////////////////////
            // TIMECARD JUSTIFICATORS //
            ////////////////////////////
            List<IHREmployeeReasonHRW> anomalyReasons = HREmployeeReasonHRW.list(emp, dates_range, Arrays.asList(
                                                                        IHRRequest.RequestSource.Attendance_Justification,
                                                                        IHRRequest.RequestSource.Attendance_MissingStamp,
                                                                        IHRRequest.RequestSource.Attendance_ChangeShift), ap110, error_info);
            if (!error_info.isAllOk()) {
                break;
            }

            for (IHREmployeeReasonHRW anomalyReason : anomalyReasons) {
                // The cast assumes list returns HREmployeeReasonHRW instances behind the
                // interface.
                attendanceSaver.save4anomaly((HREmployeeReasonHRW) anomalyReason, ap110, error_info);
                if (!error_info.isAllOk()) {
                    break;
                }
            }

            if (!error_info.isAllOk()) {
                return;
            }

            // now save links for all workflow anomalies
            ArrayList<HRWorkFlowAttendanceAnomalies> anomalies = HRWorkFlowAttendanceAnomalies.loadAllByRange(emp, dates_range, error_info);
            if (!error_info.isAllOk()) {
                return;

            }
            for (HRWorkFlowAttendanceAnomalies anomaly : anomalies) {
                reasonSaver.save(anomaly, ap110, error_info);
                if (!error_info.isAllOk()) {
                    break;
                }
            }
        }
    }
}
