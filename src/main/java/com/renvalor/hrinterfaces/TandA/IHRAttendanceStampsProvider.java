/*
 * Fetches an employee's attendance stamps of one StampKind over a set of dates, reporting failures
 * through errorInfo.
 */
package com.renvalor.hrinterfaces.TandA;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;

import java.util.List;
import java.util.TreeSet;

public interface IHRAttendanceStampsProvider
{
    /**
     * The dates come in as a TreeSet, so they are sorted and hold no duplicates.
     */
    List<IHRStamp> getAttendanceStamps( IHREmpIdent empIdent, TreeSet<IHRDate> dates, IHRStamp.StampKind stampKind, errorInfo error );
}
