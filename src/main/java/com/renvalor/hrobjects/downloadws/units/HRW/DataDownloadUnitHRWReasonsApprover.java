/*
 * Approver variant of the reasons download. It sets isApprover, so getConfig and the reasons web
 * service use approver settings. It supplies its own job name and tag, and makes its job depend on
 * the AP110 module being available.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;

public class DataDownloadUnitHRWReasonsApprover extends DataDownloadUnitHRWReasons {

    public static final String GET_REASONS_APPROVER_JOB_NAME = "HRWReasonsApproverJob";
    public static final String REASON_APPROVER_UNIT_TAG = "ReasonApproverTag";

    public DataDownloadUnitHRWReasonsApprover(HRTargetsHRW targets, IHRDateRange dates) {
        super(targets, dates);

        // This is assigned after the super constructor returns. getAllJobs and runJob run later
        // and see true.
        isApprover = true;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Jobs with other names get no requirement from this unit.
        if (StringUtilities.Equal(job.getJobName(), getName())) {
            job.withRequirement(AppConfiguration.getModel().getModule("AP110").isAvailable());
        }
    }

    @Override
    protected String getName() {
        return GET_REASONS_APPROVER_JOB_NAME;
    }

    @Override
    public String getTag() {
        return REASON_APPROVER_UNIT_TAG;
    }
}
