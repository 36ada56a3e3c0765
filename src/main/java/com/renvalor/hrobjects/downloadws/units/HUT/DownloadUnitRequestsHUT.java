/*
 * Downloads planning requests for a date range through two jobs. One job fills the request
 * planning and planning detail tables, and the other fills the planning detail table through the
 * direct-request client. setRequirements gates each job on the WFSCHE module, a flag in its module
 * config, and the absence of related queued tasks. runJob picks the web service by job name and
 * passes it the date range stored in configureJobs, and the payloads of both jobs go to
 * RequestsProcessorHUT.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.RequestsProcessorHUT;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetPlanningRequests;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequestsDirectUserClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class DownloadUnitRequestsHUT extends HRBaseDownloadUnit {


    public static final String GET_REQUEST_JOB_NAME = "GetRequestHUTJob";
    public static final String GET_REQUEST_DIRECT_JOB_NAME = "GetRequestDirectHUTJob";

    public static final String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";
    /**
     * Both jobs share this range, and each job stores it as its own parameter under
     * DATE_RANGE_PARAM_KEY.
     */
    protected IHRDateRange dates;

    public DownloadUnitRequestsHUT(IHRDateRange dates) {
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> result = new ArrayList<>();

        result.add(
                createDefaultJobBuilder().ofName(GET_REQUEST_JOB_NAME)
                        .onTarget(HRRequest_Planning.getTableNameSTATIC())
                        .onTarget(HRRequest_PlanningDetail.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .build()
        );

        // The direct job targets only the planning detail table, which the first job also targets.
        result.add(
                createDefaultJobBuilder().ofName(GET_REQUEST_DIRECT_JOB_NAME)
                        .onTarget(HRRequest_PlanningDetail.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .build()
        );

        return result;

    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Collects errors from the queue lookups; it is local and is not read afterwards, so
        // nothing recorded in it reaches the job.
        errorInfo error = new errorInfo();
        String jobName = job.getJobName();

        switch (jobName) {
            case GET_REQUEST_JOB_NAME: {
				IModule workflowModule = AppConfiguration.getModel().getModule("WFSCHE");

				// Each requirement is evaluated right away as a boolean. The null check
				// short-circuits before the cast, so a module without a config gives false instead
				// of a null dereference. In demo mode the queue lookups are skipped; otherwise the
				// job is blocked while a delete or an advance request task is still queued.
				job.withRequirement(workflowModule.isEnabled())
						.withRequirement(workflowModule.getModuleConfig() != null && ((HRModuleConfigHUT) workflowModule.getModuleConfig()).allowWorkflowRequestShiftSwap())	// shiftswap allowed
						.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_DeleteRequest", error))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_AdvanceRequest", error));
				break;
			}

			case GET_REQUEST_DIRECT_JOB_NAME: {
				IModule workflowModule = AppConfiguration.getModel().getModule("WFSCHE");

				// Follows the same pattern as the shift swap job, but is gated on
				// allowWorkflowRequestDirect and on no queued HRwsHUTSendRequestsDirectUserClient
				// task.
				job.withRequirement(workflowModule.isEnabled())
						.withRequirement(workflowModule.getModuleConfig() != null && ((HRModuleConfigHUT) workflowModule.getModuleConfig()).allowWorkflowRequestDirect())	// request direct allowed
						.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHUTSendRequestsDirectUserClient", error));
				break;
			}


			}

    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error) {
        // If error already holds a failure, neither job calls its service and the job is returned
        // as it is.
        if (error.isAllOk()) {

        String jobName = job.getJobName();

        switch (jobName) {


            case GET_REQUEST_JOB_NAME:
                // Both cases use the same steps: register progress, inject the stored date range
                // with 0L as the first argument, execute, copy error and the change flag onto the
                // job, then write the payload if the job asks for it.
                HRWS_HUT_GetPlanningRequests ws = new HRWS_HUT_GetPlanningRequests();
                ws.registerProgressPublisher(progressPublisher);
                ws.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                ws.execute(error);
                job.setInfo(error).setHasChanges(ws.hasChanges());
                if (job.shouldWritePayload()) {
                    job.writePayload(context, ws.getResponseObject());
                }
                break;

                case GET_REQUEST_DIRECT_JOB_NAME:
                HRwsHUTGetRequestsDirectUserClient client = new HRwsHUTGetRequestsDirectUserClient();
                client.registerProgressPublisher(progressPublisher);
                client.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                client.execute(error);
                job.setInfo(error).setHasChanges(client.hasChanges());
                if (job.shouldWritePayload()) {
                    job.writePayload(context, client.getResponseObject());
                }

                break;
        }
            }
        return job;
    }

    @Override
    public String getProcessorName() {
        // Returns the same processor as DownloadUnitRequestsHUTApprover, so both units' request
        // payloads are handled by RequestsProcessorHUT.
        return RequestsProcessorHUT.class.getName();
    }
}
