/*
 * Base for units downloading ERM attendance stamps for a date range; the Today and History
 * subclasses differ only in the job name they pass in. configureJobs puts the range into the job
 * parameters, and runJob reads it back for the stamps client, which also gets the progress
 * publisher. setRequirements and runJob act only on those two job names, so any other name gets
 * neither a requirement nor a call.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.HRprERMGetStamps;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsERMGetStampsClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public abstract class HRduERMGetStamps extends HRBaseDownloadUnit
{
    public static final String PARAM__DATE_RANGE = "paramDateRange";

    /**
     * Package-visible fields set once in the constructor; dates is read only when configureJobs
     * builds the job.
     */
    String job_name;
    IHRDateRange dates;

    public HRduERMGetStamps(IHRDateRange dates, String jobName)
    {
        this.dates = dates;
        this.job_name = jobName;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(job_name)
                .onTarget(getClass().getName())
                .withParam(PARAM__DATE_RANGE, dates)
                .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize)
    {
        switch(job_to_customize.getJobName())
        {
            // Both subclass names share this branch, so the two jobs always get identical
            // requirements.
            case HRduERMGetStampsToday.JOB__ERM_GET_STAMPS:
            case HRduERMGetStampsHistory.JOB__ERM_GET_STAMPS:
                // One local info collects errors from both queue lookups and is separate from the
                // info used in runJob.
                errorInfo info = new errorInfo();
                // In demo mode both queue lookups are skipped by short-circuit; otherwise a queued
                // task of either send type blocks the download. Example: not in demo mode with one
                // HRWS_GTL_SendStamps task queued, the third requirement is false.
                job_to_customize
                        .withRequirement(AppConfiguration.getModel().getFeature("erm_attendance_stamps_download").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() ||
                                !HRQueueTask.isTaskQueuedByType("HRWS_ERM_SendStamps", info))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() ||
                                !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendStamps", info));
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // Nothing runs when info already carries an error; the job comes back without info or
        // change flag set.
        if (info.isAllOk())
        {
            switch (job_to_run.getJobName())
            {
                case HRduERMGetStampsToday.JOB__ERM_GET_STAMPS:
                case HRduERMGetStampsHistory.JOB__ERM_GET_STAMPS:
                    HRwsERMGetStampsClient getStampsClient = new HRwsERMGetStampsClient();
                    getStampsClient.registerProgressPublisher(progress_publisher);
                    // The date range is the one stored in the job parameters when configureJobs
                    // ran.
                    getStampsClient.addParameterInjector(0L, job_to_run.getParameters().getDateRange(PARAM__DATE_RANGE));
                    getStampsClient.execute(info);

                    job_to_run.setInfo(info).setHasChanges(getStampsClient.hasChanges());
                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getStampsClient.getResponseObject());
                    break;
            }
        }

        return job_to_run;
    }

    @Override
    public String getProcessorName()
    {
        return HRprERMGetStamps.class.getName();
    }
}
