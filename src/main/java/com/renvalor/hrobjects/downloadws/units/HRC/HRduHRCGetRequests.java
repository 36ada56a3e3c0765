/*
 * Downloads pending requests through one web service job and forwards the response as payload.
 * Besides a module flag, setRequirements holds the job back while a send-request task is still
 * queued, unless the app runs in demo mode. runJob then injects the initial CRC value, executes
 * the call, and records the error state and the client's changes flag.
 */
package com.renvalor.hrobjects.downloadws.units.HRC;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRC.HRprHRCGetRequests;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHRCGetRequestsClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHRCGetRequests extends HRBaseDownloadUnit {

    public static final String JOB__HRC_GET_REQUESTS = "jobHRCGetRequests";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder() //
                .ofName(JOB__HRC_GET_REQUESTS).onTarget(HRduHRCGetRequests.class.getName()) //
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Receives any error from the queue lookup below; it is kept apart from the error object
        // that runJob gets.
        errorInfo errorSendQuedRequest = new errorInfo();

        switch (job.getJobName())
        {
            case JOB__HRC_GET_REQUESTS: {
                // Both requirements are added to the job. The second is true in demo mode, where
                // || stops before the queue is looked at; otherwise it is true only when no task
                // of type HRwsHRCSendRequestClient is queued. For example, outside demo mode with
                // one such task waiting, isTaskQueuedByType returns true and the requirement
                // becomes false.
                job.withRequirement(AppConfiguration.getModel().getModule("WFCOM").isEnabled()) //
                        .withRequirement(ZPrefsContext.get().isInDemoMode() ||
                                !HRQueueTask.isTaskQueuedByType("HRwsHRCSendRequestClient", errorSendQuedRequest));
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        switch (job.getJobName()) {
            case JOB__HRC_GET_REQUESTS: {
                HRwsHRCGetRequestsClient wsMethod = new HRwsHRCGetRequestsClient();
                // Same initial CRC value as the other units; no other parameters are sent.
                wsMethod.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                // execute fills the shared error object, which setInfo then records on the job.
                wsMethod.execute(error);
                job.setInfo(error);
                job.setHasChanges(wsMethod.hasChanges());
                // Written only when the job asks for the payload.
                if (job.shouldWritePayload())
                    job.writePayload(context, wsMethod.getResponseObject());

                break;
            }
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHRCGetRequests.class.getName();
    }
}
