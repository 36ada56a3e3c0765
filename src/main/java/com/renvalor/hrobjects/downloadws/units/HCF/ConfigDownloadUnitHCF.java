/*
 * Defines a download unit with one job that fetches the user's car-fleet configuration for a date
 * range. configureJobs builds that job and attaches the date range held since construction as a
 * parameter. runJob reads the range back under the same key, injects it into the web service call,
 * executes the call and records the outcome on the job. getProcessorName names the processor class
 * tied to this unit.
 */
package com.renvalor.hrobjects.downloadws.units.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HCF.HRUserConfigHCF;
import com.renvalor.hrobjects.downloadws.processors.HCF.ConfigTablesProcessorHCF;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HCF_GetUserConfig;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileCrc;

import java.util.Collections;
import java.util.List;

public class ConfigDownloadUnitHCF extends HRBaseDownloadUnit {

    /**
     * Used both to build the job and to pick the web service in runJob, so the two uses must stay
     * equal for the job to run.
     */
    public static final String GET_CONFIG_HCF_JOB = "GetConfigHCFJob";

    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    /**
     * Date range supplied by the caller and attached to the job as its only parameter.
     */
    private IHRDateRange dates;
    
    public ConfigDownloadUnitHCF(IHRDateRange dates) {
        super();
        
        this.dates = dates;
    }

    
    @Override
    public List<IDownloadJob> configureJobs(Context ctx) {

        // Builds an immutable list with one job whose only target is the user configuration table.
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_CONFIG_HCF_JOB)
                .onTarget(HRUserConfigHCF.getTableNameSTATIC())
                                         .withParam(DATE_RANGE_PARAM_KEY, this.dates)
                .build());
    }


    @Override
    public void setRequirements(IDownloadJob job) {
        String jobName = job.getJobName();

        switch (jobName) {
        case GET_CONFIG_HCF_JOB:
            break;

        default:
            break;
        }
    }

    @Override
    public IDownloadJob runJob(Context ctx, IDownloadJob job, IProgressPublisher pubProgress, errorInfo errInfo) {
        // When errInfo already reports a failure, no service is called and the job is returned as
        // it came in.
        if (errInfo.isAllOk()) {

            String jobName = job.getJobName();

            HRWebServiceMobileCrc wsCrc = null;

            switch (jobName) {
            case GET_CONFIG_HCF_JOB:
                wsCrc = new HRWS_HCF_GetUserConfig();

                break;
            }

            // Null only for a job name with no case above, and then nothing is executed.
            if (wsCrc != null) {

                wsCrc.registerProgressPublisher(pubProgress);

                // The range is read back under the key used in configureJobs, so renaming one key
                // without the other breaks the lookup.
                wsCrc.addParameterInjector(0, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));

                wsCrc.execute(errInfo);

                // hasChanges and getResponse are read only after execute, so they describe the
                // call just made, and errInfo carries its outcome.
                job.setInfo(errInfo).setHasChanges(wsCrc.hasChanges());

                if(job.shouldWritePayload()) {
                    job.writePayload(ctx, wsCrc.getResponse());
                }
            }
        }
        
        return job;
    }


    @Override
    public String getProcessorName() {
        return ConfigTablesProcessorHCF.class.getName();
    }
}
