/*
 * User variant of the reasons download. It starts from a new HRTargetsHRW and leaves isApprover
 * false, so the AP100 config and user-mode web service are used. It supplies its own job name and
 * tag, and requires the AP100 module for its job.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;

public class DataDownloadUnitHRWReasonsUser extends DataDownloadUnitHRWReasons {

    public static final String GET_REASONS_USER_JOB_NAME = "HRWReasonsUserJob";
    public static final String REASON_USER_UNIT_TAG = "ReasonUserTag";

    public DataDownloadUnitHRWReasonsUser(IHRDateRange dates) {
        super(new HRTargetsHRW(), dates);

        // false is also the field's default, so this states the mode explicitly.
        isApprover = false;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Jobs with other names get no requirement from this unit.
        if (StringUtilities.Equal(job.getJobName(), getName())) {
            job.withRequirement(AppConfiguration.getModel().getModule("AP100").isAvailable());
        }
    }

    @Override
    protected String getName() {
        return GET_REASONS_USER_JOB_NAME;
    }

    @Override
    public String getTag() {
        return REASON_USER_UNIT_TAG;
    }
}
