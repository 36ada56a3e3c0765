/*
 * Stamps download whose only difference from the today variant is its job name; the range is
 * whatever the caller passes.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;

public class HRduERMGetStampsHistory extends HRduERMGetStamps
{
    public final static String JOB__ERM_GET_STAMPS = "jobERMgetStampsHistory";

    public HRduERMGetStampsHistory(IHRDateRange dates)
    {
        super(dates, JOB__ERM_GET_STAMPS);
    }
}
