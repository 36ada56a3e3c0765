/*
 * Downloads the ERM systems list as a single job. The constructor's date range is stored as a job
 * parameter. setRequirements gates the job on needSubjectTags, and runJob calls the systems web
 * service and hands its response to the job. getProcessorName points at SystemsProcessor.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.ERM.SystemsProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetSystems;

import java.util.Collections;
import java.util.List;

public class SystemsDownloadUnit extends HRBaseDownloadUnit {
    public static final String GET_SYSTEM_JOB_NAME = "GetSystemJob";

    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    /**
     * Copied into the job parameters under DATE_RANGE_PARAM_KEY each time configureJobs runs.
     */
    private IHRDateRange dates;

    public SystemsDownloadUnit(IHRDateRange dates) {
        super();
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_SYSTEM_JOB_NAME)
                .onTarget(HRSystem.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName()){
            case SystemsDownloadUnit.GET_SYSTEM_JOB_NAME:
                job.withRequirement(HRfunctions.needSubjectTags());
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        // Returns the job untouched if errorinfo already reports a failure, so no service call is
        // made.
        if (!errorinfo.isAllOk()) return job;

        switch (job.getJobName()){
            case SystemsDownloadUnit.GET_SYSTEM_JOB_NAME:
                HRWS_ERM_GetSystems wsGetSystems = new HRWS_ERM_GetSystems();
                wsGetSystems.registerProgressPublisher(progressPublisher);
                // The systems service is given no injected arguments.
                wsGetSystems.addParameterInjector();
                wsGetSystems.execute(errorinfo);

                // The job is always marked changed once the call has run, regardless of the
                // response.
                job.setInfo(errorinfo).setHasChanges(true);
                if (job.shouldWritePayload()) {
                    job.writePayload(context, wsGetSystems.getResponse());
                }
                break;
            default:
                break;
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return SystemsProcessor.class.getName();
    }


}
