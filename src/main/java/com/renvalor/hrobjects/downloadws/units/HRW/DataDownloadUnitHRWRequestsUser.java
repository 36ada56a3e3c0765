/*
 * User variant of the requests download. It is built on a new HRTargetsHRW with isApprover false,
 * and its job carries only the date range and targets. setRequirements gates the job on the AP100
 * module and, outside demo mode, on no send or advance request tasks being queued. runJob chooses
 * the protobuf-transport client or the HRWS web service based on the hrwProtoTransport1 feature
 * flag, storing the outcome and change flag on the job either way.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetRequests_User;
import com.renvalor.hrobjects.ws.HRwsHRWGetRequestsClient_User;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class DataDownloadUnitHRWRequestsUser extends DataDownloadUnitHRWRequests {

    public static final String REQUEST_USER_UNIT_TAG = "RequestUserTag";

    public DataDownloadUnitHRWRequestsUser(IHRDateRange dates) {
        super(new HRTargetsHRW(), dates);

        isApprover = false;
    }

    @Override
    public List<IDownloadJob> getAllJobs(Context context, HRTargetsHRW targets)
    {
        // Unlike the approver unit, this job has no behaviour parameter, so runJob reads none.
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(getName())
                        .onTarget(HRRequest.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // The queue lookups use this local errorInfo, which is separate from the run-time info.
        errorInfo info = new errorInfo();
        // Because && binds tighter than ||, each requirement below reads as demo mode OR (both
        // task types absent). This is the same grouping the approver unit writes with explicit
        // parentheses.
        if (StringUtilities.Equal(job.getJobName(), getName())) {
            // Needs AP100. Outside demo mode, each send or advance requirement is true when
            // neither of its two task types is queued.
            job.withRequirement(AppConfiguration.getModel().getModule("AP100").isAvailable())
                    .withRequirement(ZPrefsContext.get().isInDemoMode()
                            || !HRQueueTask.isTaskQueuedByType("HRWS_HRW_SendRequest", info)
                            && !HRQueueTask.isTaskQueuedByType("HRwsHRWSendRequestsClient", info))
                    .withRequirement(ZPrefsContext.get().isInDemoMode()
                            || !HRQueueTask.isTaskQueuedByType("HRWS_HRW_AdvanceRequest", info)
                            && !HRQueueTask.isTaskQueuedByType("HRwsHRWAdvanceRequestsClient", info));
        }

    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo info) {

        if (info.isAllOk() && StringUtilities.Equal(job.getJobName(), getName())) {
            // The flag is checked on every run, not when jobs are configured.
            if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled()) {
                HRwsHRWGetRequestsClient_User request = new HRwsHRWGetRequestsClient_User();

                // On this path only 0L and the date range are injected.
                request.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));

                // The outcome is reported through info and then stored on the job together with
                // the change flag.
                request.execute(info);

                job.setInfo(info).setHasChanges(request.hasChanges());

                if (job.shouldWritePayload())
                    job.writePayload(context, request.getResponseObject());
            } else {
                HRWS_HRW_GetRequests_User request = new HRWS_HRW_GetRequests_User();

                request.registerProgressPublisher(progressPublisher);
                // On this path the targets are also passed. If the lookup finds nothing, a new
                // HRTargetsHRW is used.
                request.addParameterInjector(0L,
                        job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                        job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()));
                request.execute(info);

                job.setInfo(info).setHasChanges(request.hasChanges());

                // The response object is written only when the job asks for its payload.
                if (job.shouldWritePayload())
                    job.writePayload(context, request.getResponseObject());
            }
        }
        return job;
    }

    @Override
    protected String getName() {
        return GET_REQUESTS_USER_JOB_NAME;
    }

    @Override
    public String getTag() {
        return REQUEST_USER_UNIT_TAG;
    }

}
