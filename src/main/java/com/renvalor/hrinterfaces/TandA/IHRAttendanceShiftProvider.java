/*
 * Looks up an employee's attendance day shifts for a set of dates and returns them in a map keyed
 * by date. Failures are reported through the errorInfo argument.
 */
package com.renvalor.hrinterfaces.TandA;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;

import java.util.Map;
import java.util.TreeSet;

public interface IHRAttendanceShiftProvider
{
    /**
     * A TreeSet holds the dates sorted and free of duplicates, so each date can be a key only
     * once.
     */
    Map<IHRDate, IHRDayShift> getAttendanceShifts( IHREmpIdent empIdent, TreeSet<IHRDate> dates, errorInfo error );
}
