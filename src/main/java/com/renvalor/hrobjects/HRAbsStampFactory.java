/*
 * Base for stamp factories: a subclass builds a stamp, fills its employee data and, in
 * validateStamp, stores the accepted stamp in validatedStamp for callers to read. The shared
 * helper looks for an attendance stamp in the same minute, first in a pending list, then through
 * HRStampData.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

abstract public class HRAbsStampFactory
{
    protected HRStampData validatedStamp;

    public final HRStampData getValidatedStamp()
    {
        return validatedStamp;
    }

    public abstract void validateStamp(List<HRStampData> lPendingStamps, errorInfo err, errorInfo error_validation);
    protected abstract void setEmployeeData(HRStampData empty_stamp);
    public abstract HRStampData createStamp();

    /**
     * A match in the pending list wins; a null or non-matching list falls through to the general
     * lookup, which gets the same error object.
     */
    protected static HRStampData getAttendanceStampInSameMinute(HRStampData currentStamp, List<HRStampData> lPendingStamps, errorInfo err)
    {
        HRStampData stampInSameMinute = null;
        if (lPendingStamps != null)
        {
            stampInSameMinute = HRStampData.getAttendanceStampInSameMinuteFromList(lPendingStamps, currentStamp, currentStamp.getItemDateTime(), err);
            if (stampInSameMinute != null)  // return stamp in same minute found on partial list
            {
                return stampInSameMinute;
            }
        }

        // no stamp in same minute has been found on partial list
        return HRStampData.getAttendanceStampInSameMinute(currentStamp, currentStamp.getItemDateTime(), err);
    }
}
