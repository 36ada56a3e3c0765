/*
 * Approver variant of the requests download. getAllJobs builds one job per target set, carrying
 * the date range, the targets and an approver behaviour string. setRequirements makes the job
 * depend on the AP110 module and, outside demo mode, on no send or advance request tasks being
 * queued. runJob chooses between two transports based on the hrwProtoTransport1 feature flag: a
 * client fed one injector per value with the targets in protobuf form, or the HRWS web service fed
 * all values in one call. Both paths store the outcome and change flag on the job and write the
 * payload only when asked.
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
import com.renvalor.hrobjects.HRW.HRTargetsHRWProtobuf;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetRequests_Approver;
import com.renvalor.hrobjects.ws.HRwsHRWGetRequestsClient_Approver;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.Collections;
import java.util.List;

public class DataDownloadUnitHRWRequestsApprover extends DataDownloadUnitHRWRequests {

    public static final String REQUEST_APPROVER_UNIT_TAG = "RequestApproverTag";

    public DataDownloadUnitHRWRequestsApprover(HRTargetsHRW targets, IHRDateRange dates) {
        super(targets, dates);

        // Setting this selects the AP110 module config in getConfig.
        isApprover = true;
    }

    @Override
    protected List<IDownloadJob> getAllJobs(Context context, HRTargetsHRW targets)
    {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(getName())
                        .onTarget(HRRequest.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .withParam(BEHAVIOUR_PARAM_KEY, getConfig().HRWS_HRW_GetRequests_Approver_BEHAVIOUR())
                        .build());
    }


    @Override
    public void setRequirements(IDownloadJob job) {
        // The queue lookups use this local errorInfo, which is separate from the one passed to
        // runJob.
        errorInfo info = new errorInfo();

        if (StringUtilities.Equal(job.getJobName(), getName())) {
            // Three requirements are added. First, AP110 must be available. Second, no
            // send-request task of either type may be queued. Third, no advance-request task of
            // either type may be queued. Demo mode satisfies the last two whatever is queued. For
            // example, outside demo mode, one queued HRwsHRWAdvanceRequestsClient task makes the
            // third requirement false.
            job.withRequirement(AppConfiguration.getModel().getModule("AP110").isAvailable())
                    .withRequirement(ZPrefsContext.get().isInDemoMode()
                            || (!HRQueueTask.isTaskQueuedByType("HRWS_HRW_SendRequest", info)
                            && !HRQueueTask.isTaskQueuedByType("HRwsHRWSendRequestsClient", info)))
                    .withRequirement(ZPrefsContext.get().isInDemoMode()
                            || (!HRQueueTask.isTaskQueuedByType("HRWS_HRW_AdvanceRequest", info)
                            && !HRQueueTask.isTaskQueuedByType("HRwsHRWAdvanceRequestsClient", info)));
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo info) {
        if (info.isAllOk() && StringUtilities.Equal(getName(), job.getJobName())) {
            // The flag is checked on every run, not when jobs are configured.
            if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled()) {
                HRwsHRWGetRequestsClient_Approver request = new HRwsHRWGetRequestsClient_Approver();

                request.registerProgressPublisher(progressPublisher);
                // On this path each value gets its own injector, added in this order: 0L, date
                // range, behaviour, targets.
                request.addParameterInjector(0L);
                request.addParameterInjector(job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                // The behaviour is injected as the named string parameter pBEHAVIOUR.
                request.addParameterInjector(StringParameterInjector.get("pBEHAVIOUR", job.getParameters().getString(BEHAVIOUR_PARAM_KEY)));
                // The targets are turned into their protobuf approver injector. If the lookup
                // finds nothing, a new HRTargetsHRW is used.
                request.addParameterInjector(HRTargetsHRWProtobuf
                        .factory(job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()))
                        .getParameterInjectorApprover());


                request.execute(info);

                job.setInfo(info).setHasChanges(request.hasChanges());

                if (job.shouldWritePayload())
                    job.writePayload(context, request.getResponseObject());
            } else {
                HRWS_HRW_GetRequests_Approver request = new HRWS_HRW_GetRequests_Approver();

                request.registerProgressPublisher(progressPublisher);
                // This path passes all four values in one injector call, with the targets as the
                // object itself.
                request.addParameterInjector(0L,
                        job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                        job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                        job.getParameters().getString(BEHAVIOUR_PARAM_KEY));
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
        return GET_REQUESTS_APPROVER_JOB_NAME;
    }

    @Override
    public String getTag() {
        return REQUEST_APPROVER_UNIT_TAG;
    }
}
