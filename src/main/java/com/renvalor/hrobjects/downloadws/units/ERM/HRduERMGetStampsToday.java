/*
 * Stamps download whose only difference from the history variant is its job name; the range comes
 * from the caller.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;

public class HRduERMGetStampsToday extends HRduERMGetStamps
{
    public final static String JOB__ERM_GET_STAMPS = "jobERMgetStampsToday";

    public HRduERMGetStampsToday(IHRDateRange dates)
    {
        super(dates, JOB__ERM_GET_STAMPS);
    }
}
