/*
 * Positions download for a list supplied by the caller, run under its own job name so it stays
 * distinct from the logged-user variant.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import com.renvalor.hrinterfaces.IHREmpIdentList;

public class HRduERMGetPositionsMulti extends HRduERMGetPositions
{
    public final static String JOB__ERM_POSITIONS_DOWNLOAD = "jobERMPositionsMultiDownload";

    public HRduERMGetPositionsMulti(IHREmpIdentList employees)
    {
        super(employees, JOB__ERM_POSITIONS_DOWNLOAD);
    }
}
