/*
 * Defines a download unit that produces one job fetching travel requests for a date range,
 * optionally narrowed to a list of travel identifiers. The unit's range and targets become job
 * parameters in configureJobs. setRequirements gates the job on the travel feature flag, the
 * TRAVEL module, the approver role and the queue state. runJob feeds the parameters to the travel
 * requests client and writes the response as payload for the processor named by getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRGetRequestsTravel;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetRequestsTravelClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRGetRequestsTravel extends HRBaseDownloadUnit {

    /**
     * Used both to build the job and to match it in setRequirements and runJob; any other job name
     * is ignored by both.
     */
    public final static String JOB__HTR_GET_REQS_TRAVEL = "jobHTRgetRequestsTRAVEL";

    public final static String PARAM__DATE_RANGE = "paramDateRange";

    public final static String PARAM__TARGETS = "paramTargets";

    private IHRDateRange dates;

    private HTRTravelIdentList targets;

    public HRduHTRGetRequestsTravel(IHRDateRange dateRange, HTRTravelIdentList targets) {
        dates = dateRange;
        this.targets = targets;
    }

    public HRduHTRGetRequestsTravel(IHRDateRange dateRange) {
        // The single-argument form substitutes an empty identifier list for the targets.
        this(dateRange, new HTRTravelIdentList());
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(JOB__HTR_GET_REQS_TRAVEL)
                .onTarget(HRduHTRGetRequestsTravel.class.getName())
                .withParam(PARAM__DATE_RANGE, dates)
                .withParam(PARAM__TARGETS, targets, targets)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        // Holds any error from the queue lookup; nothing reads it after the call.
        errorInfo info = new errorInfo();

        switch (job.getJobName()) {

            case JOB__HTR_GET_REQS_TRAVEL:

                HRModuleConfigHTRTravel moduleConfigHTRTravel = (HRModuleConfigHTRTravel) AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
                // When the module has no configuration the result is false, and isApprover() is
                // not reached.
                boolean isAppHTRTravelApprover = moduleConfigHTRTravel != null && moduleConfigHTRTravel.isApprover();

                // Demo mode satisfies the last condition without consulting the queue. Outside
                // demo mode, any queued task of the named advance-requests type holds this job
                // back.
                job.withRequirement(AppConfiguration.getModel().getFeature("htrTravel").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("TRAVEL").isEnabled())
                        .withRequirement(isAppHTRTravelApprover)
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHTRAdvanceRequestsTravelClient", info));
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo resultInfo) {

        switch (job.getJobName()) {

            case JOB__HTR_GET_REQS_TRAVEL:

                HRwsHTRGetRequestsTravelClient client = new HRwsHTRGetRequestsTravelClient();

                client.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                client.addParameterInjector(job.getParameters().getDateRange(PARAM__DATE_RANGE));
                // A missing targets parameter falls back to an empty list, whose get-requests
                // injector is added third, after the CRC value and the date range.
                client.addParameterInjector(job.getParameters().getObject(PARAM__TARGETS, new HTRTravelIdentList()).getParameterInjectorGetRequests());
                client.execute(resultInfo);

                // execute fills resultInfo, which is stored on the job with the client's change
                // flag whether or not a payload is written.
                job.setInfo(resultInfo).setHasChanges(client.hasChanges());

                if (job.shouldWritePayload()) {

                    job.writePayload(appContext, client.getResponseObject());
                }
        }

        return job;
    }

    @Override
    public String getProcessorName() {

        return HRprHTRGetRequestsTravel.class.getName();
    }
}
