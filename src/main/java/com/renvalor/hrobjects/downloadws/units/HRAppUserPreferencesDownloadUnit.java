/*
 * Downloads the app user preferences through one job whose target is the preferences table.
 * configureJobs builds the job from the shared default builder, and setRequirements adds nothing
 * for it. runJob calls the preferences web service with the progress publisher attached and hands
 * the raw response to the job as its payload. getProcessorName tells the download framework which
 * processor class handles that payload.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRAppUserPreferences;
import com.renvalor.hrobjects.downloadws.processors.HRAppUserPreferencesProcessor;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetAppUserPreferences;

import java.util.Collections;
import java.util.List;

public class HRAppUserPreferencesDownloadUnit extends HRBaseDownloadUnit {
    /**
     * Used both to name the job in configureJobs and to pick it out again in runJob.
     */
    public static final String GET_APP_USER_PREFERENCES_JOB_NAME = "GetAppUserPreferencesJob";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_APP_USER_PREFERENCES_JOB_NAME)
                        .onTarget(HRAppUserPreferences.getTableNameSTATIC())
                        .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob downloadUnitJob) {
        switch (downloadUnitJob.getJobName()) {
            case GET_APP_USER_PREFERENCES_JOB_NAME:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job,
                               IProgressPublisher publisher, errorInfo info) {
        // An error already present in info skips the web-service call and returns the job as it
        // came in.
        if (!info.isAllOk()) {
            return job;
        }

        // Jobs with any other name fall through the switch and come back unchanged.
        switch (job.getJobName()) {
            case GET_APP_USER_PREFERENCES_JOB_NAME:
                // Unlike the other units, this one publishes no progress message and does not
                // check the web-service target, so the call runs whenever info is clean.
                HRWS_ERM_GetAppUserPreferences webService = new HRWS_ERM_GetAppUserPreferences();
                webService.registerProgressPublisher(publisher);
                webService.addParameterInjector();
                webService.execute(info);
                // The job is marked as changed whether or not execute recorded an error; the
                // outcome travels in info.
                job.setInfo(info).setHasChanges(true);
                if (job.shouldWritePayload()) {
                    // The payload is the raw getResponse result, and it is written only when the
                    // job asks for one.
                    job.writePayload(context, webService.getResponse());
                }
                break;
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return HRAppUserPreferencesProcessor.class.getName();
    }
}
