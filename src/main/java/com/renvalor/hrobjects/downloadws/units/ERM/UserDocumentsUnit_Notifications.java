/*
 * Downloads user notifications through one of two web services, chosen by the
 * erm_mark_user_notifications feature. configureJobs and runJob both read that feature. When it is
 * enabled, the job has no parameters and the CRC-based client runs; otherwise the job carries a
 * minimum date-time string and an empty document id for the other client. setRequirements ties the
 * job to module AP025 and, outside demo mode, to there being no queued mark task.
 * UserNotificationsProcessor is the named processor.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.UserNotificationsProcessor;
import com.renvalor.hrobjects.webservices.HRWS_ERM_HandleUserDocuments_GetNotifications;
import com.renvalor.hrobjects.ws.HRwsERMGetUserNotificationsClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class UserDocumentsUnit_Notifications extends UserDocumentsUnit {

    private static final String MIN_DATETIME_PARAM_KEY = "MinDateTimeParamKey";
    /**
     * A fixed lower bound placed in the job parameters as a string; this class never parses it.
     */
    private static final String MIN_DATETIME_RECORD = "20100101010101";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs;

        // The feature is read here at configuration time and again in runJob; both reads must
        // agree for the job to carry the parameters its branch reads.
        if (AppConfiguration.getModel().getFeature("erm_mark_user_notifications").isEnabled()) {
            jobs = Collections.singletonList(createDefaultJobBuilder()
                    .ofName(GET_COMPANY_NOTIFICATIONS_JOB_NAME)
                    .onTarget(HRUserNotification.getTableNameSTATIC())
                    .build());
        }
        else {
            jobs = Collections.singletonList(createDefaultJobBuilder()
                    .ofName(GET_COMPANY_NOTIFICATIONS_JOB_NAME)
                    .onTarget(HRUserNotification.getTableNameSTATIC())
                    .withParam(MIN_DATETIME_PARAM_KEY, MIN_DATETIME_RECORD)
                    .withParam(IDDOC_PARAM_KEY, "")
                    .build());
        }

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName()){
            case GET_COMPANY_NOTIFICATIONS_JOB_NAME:
                job.withRequirement(AppConfiguration.getModel().getModule("AP025").isEnabled())
                        .withRequirement((ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsERMMarkUserNotificationsClient", new errorInfo())));
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        if (!errorinfo.isAllOk()) return job;

        switch (job.getJobName()) {
            case GET_COMPANY_NOTIFICATIONS_JOB_NAME:
                // Enabled branch: the client seeds a CRC with INITIAL_CRC_VALUE, its hasChanges
                // decides the changed flag, and the payload is its response object.
                if (AppConfiguration.getModel().getFeature("erm_mark_user_notifications").isEnabled()) {
                    HRwsERMGetUserNotificationsClient wsGetUserNotifications = new HRwsERMGetUserNotificationsClient();
                    wsGetUserNotifications.registerProgressPublisher(progressPublisher);

                    wsGetUserNotifications.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                    wsGetUserNotifications.execute(errorinfo);

                    job.setInfo(errorinfo).setHasChanges(wsGetUserNotifications.hasChanges());
                    if (job.shouldWritePayload()) {
                        job.writePayload(context, wsGetUserNotifications.getResponseObject());
                    }
                }
                else {
                    HRWS_ERM_HandleUserDocuments_GetNotifications wsGetNotifications = new HRWS_ERM_HandleUserDocuments_GetNotifications();
                    wsGetNotifications.registerProgressPublisher(progressPublisher);
                    // Both parameters are read back as the strings stored by the else branch of
                    // configureJobs.
                    wsGetNotifications.addParameterInjector(job.getParameters().getString(MIN_DATETIME_PARAM_KEY), job.getParameters().getString(IDDOC_PARAM_KEY));
                    wsGetNotifications.execute(errorinfo);

                    // This path always marks the job changed, unlike the CRC branch above.
                    job.setInfo(errorinfo).setHasChanges(true);
                    if (job.shouldWritePayload()) {
                        job.writePayload(context, wsGetNotifications.getResponseObject());
                    }
                }
                break;
            default:
                break;
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return UserNotificationsProcessor.class.getName();
    }
}
