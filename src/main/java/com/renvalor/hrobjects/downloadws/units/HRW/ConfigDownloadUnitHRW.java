/*
 * Builds and runs one download job that fetches user, company and employee configuration for a
 * date range through the HRW user-config web service. configureJobs stores the date range given to
 * the constructor in the job's parameters under DATE_RANGE_PARAM_KEY. runJob reads the range back
 * from there under the same key. If the incoming errorInfo already reports a problem, runJob does
 * nothing; otherwise it records the call's outcome and change flag on the job.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRCompanyConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeConfigHRW;
import com.renvalor.hrobjects.HRW.HRUserConfigHRW;
import com.renvalor.hrobjects.downloadws.processors.HRW.ConfigTablesProcessorHRW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetUserConfig;

import java.util.Collections;
import java.util.List;

public class ConfigDownloadUnitHRW extends HRBaseDownloadUnit
{
    // ************************************************
    // Attributes

    private IHRDateRange dates;

    // ************************************************
    // Constants

    public static final String GET_CONFIG_HRW_JOB = "GetConfigHRWJob";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    // ************************************************
    // Constructors

    public ConfigDownloadUnitHRW(IHRDateRange dates)
    {
        super();

        this.dates = dates;
    }

    //************************************************
    // IHRDownloadUnit overrides

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        // A single job targets all three config tables. runJob takes the range from the job
        // parameters, not from the dates field.
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_CONFIG_HRW_JOB)
                        .onTarget(HRUserConfigHRW.getTableNameSTATIC())
                        .onTarget(HRCompanyConfigHRW.getTableNameSTATIC())
                        .onTarget(HREmployeeConfigHRW.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .build());
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // Only the config job name is recognised, and it adds no requirement. Any other job name
        // falls through with nothing added.
        switch (job.getJobName())
        {
            case GET_CONFIG_HRW_JOB:
                // No requirements for this job
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo info)
    {
        // If an earlier error is recorded in info, the web service is not called and the job is
        // returned untouched.
        if(info.isAllOk())
        {
            switch (job.getJobName())
            {
                case GET_CONFIG_HRW_JOB:
                    HRWS_HRW_GetUserConfig webService = new HRWS_HRW_GetUserConfig();

                    webService.registerProgressPublisher(progressPublisher);
                    // 0L is injected first, followed by the date range that configureJobs stored.
                    webService.addParameterInjector(
                            0L,
                            job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    // execute reports its result through the same info object that is then stored
                    // on the job.
                    webService.execute(info);

                    job.setInfo(info).setHasChanges(webService.hasChanges());

                    // The change flag is always set, but the response is written only when the job
                    // asks for its payload.
                    if(job.shouldWritePayload())
                        job.writePayload(context, webService.getResponse());

                    break;
            }
        }

        return job;
    }

    @Override
    public String getProcessorName()
    {
        return ConfigTablesProcessorHRW.class.getName();
    }
}
