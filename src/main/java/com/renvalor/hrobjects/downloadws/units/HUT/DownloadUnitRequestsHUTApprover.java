/*
 * Downloads workflow request actions for an approver over a date range, as one job that targets
 * the request workflow action table. The job is admitted only when hutProtoTransport1 and the
 * WFSCHEAPP module are enabled and, outside demo mode, no approver advance task is queued. runJob
 * reads the stored date range back and sends it to the approver client. The payload goes to the
 * same RequestsProcessorHUT that DownloadUnitRequestsHUT uses.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.RequestsProcessorHUT;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequestsApproverClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class DownloadUnitRequestsHUTApprover extends HRBaseDownloadUnit {


    public static final String GET_REQUEST_APPROVER_JOB_NAME = "GetRequestsHUTApproverJob";

    public static final String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";
    /**
     * Stored on the job under DATE_RANGE_PARAM_KEY in configureJobs; runJob reads the job
     * parameter, not this field.
     */
    protected IHRDateRange dates;

    public DownloadUnitRequestsHUTApprover(IHRDateRange dates) {
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {

        return Collections.singletonList(
                createDefaultJobBuilder().ofName(GET_REQUEST_APPROVER_JOB_NAME)
                        .onTarget(HRRequestWorkflowActionHUT.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .build()
        );

    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Local error holder for the queue lookup; it is not read after the call.
        errorInfo error = new errorInfo();
        String jobName = job.getJobName();

        switch (jobName) {
            case GET_REQUEST_APPROVER_JOB_NAME: {
                // Demo mode short-circuits the queue lookup, so in demo the job depends only on
                // the feature flag and the module.
                job.withRequirement(AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("WFSCHEAPP").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHUTAdvanceApproverRequestsClient", error))
                ;
                break;

            }

        }

    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error) {

        // No isAllOk check guards this method, so the request is built and executed whatever state
        // error arrives in.
        String jobName = job.getJobName();

        switch (jobName) {
            case GET_REQUEST_APPROVER_JOB_NAME:
                HRwsHUTGetRequestsApproverClient ws = new HRwsHUTGetRequestsApproverClient();
                ws.registerProgressPublisher(progressPublisher);
                // This job passes the initial CRC value as the first injector argument, where the
                // other units pass 0.
                ws.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                ws.execute(error);
                job.setInfo(error).setHasChanges(ws.hasChanges());
                // The payload is written only on request; the error info and the change flag are
                // set on the job in either case.
                if (job.shouldWritePayload()) {
                    job.writePayload(context, ws.getResponseObject());
                }
                break;

        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return RequestsProcessorHUT.class.getName();
    }
}
