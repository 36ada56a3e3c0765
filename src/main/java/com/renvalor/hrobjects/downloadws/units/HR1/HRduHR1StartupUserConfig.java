/*
 * Fetches the startup user configuration through one web service job that carries a date range.
 * Unlike the other units here, it adds no requirement to its job. Its runJob also skips the call
 * entirely when the error object passed in already reports a problem.
 */
package com.renvalor.hrobjects.downloadws.units.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HR1.HRprHR1StartupUserConfig;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHR1GetUserConfigClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHR1StartupUserConfig extends HRBaseDownloadUnit {

    public static final String JOB__HR1_STARTUP_USER_CONFIG = "jobHR1startupUserConfig";
    public static final String PARAM__DATE_RANGE = "paramDateRange";
    /**
     * Protected, so subclasses can read or replace the range before configureJobs copies it into
     * the job.
     */
    protected IHRDateRange dates;

    public HRduHR1StartupUserConfig(IHRDateRange pDates) {
        dates = pDates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HR1_STARTUP_USER_CONFIG) //
                .onTarget(HRduHR1StartupUserConfig.class.getName()).withParam(PARAM__DATE_RANGE, dates).build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName())
        {
            case JOB__HR1_STARTUP_USER_CONFIG: {
                // No requirement is added for this job name.
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        // If the incoming error is not all OK, the switch is skipped and the job comes back
        // unchanged: no call is made, and neither setInfo nor the changes flag is touched.
        if (error.isAllOk())
            switch (job.getJobName()) {
                case JOB__HR1_STARTUP_USER_CONFIG: {
                    HRwsHR1GetUserConfigClient wsMethod = new HRwsHR1GetUserConfigClient();
                    // Passes the initial CRC value and the range in one call, in that order.
                    wsMethod.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE, job.getParameters().getDateRange(PARAM__DATE_RANGE));

                    wsMethod.execute(error);
                    // The changes flag follows the client's hasChanges after execute.
                    job.setInfo(error).setHasChanges(wsMethod.hasChanges());
                    if (job.shouldWritePayload())
                        job.writePayload(context, wsMethod.getResponseObject());
                    break;
                }
            }

        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHR1StartupUserConfig.class.getName();
    }
}
