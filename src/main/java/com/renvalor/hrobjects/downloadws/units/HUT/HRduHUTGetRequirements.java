/*
 * Defines a download unit with one job that fetches planning requirements for a set of HUT targets
 * over a date range. setRequirements gates the job on a feature flag, a module, non-empty targets,
 * and the absence of a queued HUT operations task (demo mode skips that last check). configureJobs
 * stores the constructor's targets and dates as job parameters. runJob reads them back, feeds them
 * to a web-service client, records the outcome on the job and may write the response as payload.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.HRprHUTGetRequirements;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHUT;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequirementsClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class HRduHUTGetRequirements extends HRBaseDownloadUnit
{
    /**
     * The same constant names the job in configureJobs and is the switch key in runJob, so the two
     * must stay in step.
     */
    public static final String JOB__HUT_GET_REQUIREMENTS = "jobHUTGetRequirements";

    /**
     * Parameter keys used to store values in configureJobs and read them back in runJob.
     */
    public static final String PARAM__DATE_RANGE = "paramDateRange";
    public static final String PARAM__TARGETS_HUT = "paramTargetsHUT";

    protected HRTargetsHUT targets;
    protected IHRDateRange dates;

    public HRduHUTGetRequirements(HRTargetsHUT targets, IHRDateRange dates)
    {
        this.targets = targets;
        this.dates = dates;
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // Local error holder for the queued-task lookup only; whatever it collects is not passed
        // on.
        errorInfo info  = new errorInfo();
        job.withRequirement(AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled())
                    .withRequirement(AppConfiguration.getModel().getModule("SCHEDMP").isEnabled())
                    .withRequirement(targets != null && targets.hasPayload())
                    .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_Operations", info));
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(JOB__HUT_GET_REQUIREMENTS)
                .onTarget(HRPlanningDaoRequirement.getTableNameSTATIC())
                .withParam(PARAM__DATE_RANGE, dates)
                .withParam(PARAM__TARGETS_HUT, targets, targets).build());
    }

    @Override
    public IDownloadJob runJob(Context context, final IDownloadJob job, final IProgressPublisher progressPublisher, errorInfo error)
    {
        // Only the one job name is handled; any other name returns the job untouched.
        switch (job.getJobName())
        {
            case JOB__HUT_GET_REQUIREMENTS:
                HRwsHUTGetRequirementsClient client = new HRwsHUTGetRequirementsClient();
                client.registerProgressPublisher(progressPublisher);
                // The date range is injected under key 0L, the same key the startup unit uses.
                client.addParameterInjector(0L, job.getParameters().getDateRange(PARAM__DATE_RANGE));
                // The planning type is fixed to ActivityPlan, so this job only asks for
                // activity-plan requirements.
                client.addParameterInjector(new HRTargetsParameterInjectorHUT(job.getParameters().getObject(PARAM__TARGETS_HUT, new HRTargetsHUT()), HRPlanningType.ActivityPlan));
                client.execute(error);

                // The error info is set on the job even when execute reported a failure.
                job.setInfo(error).setHasChanges(client.hasChanges());
                // The response is written only when the job says it should be.
                if (job.shouldWritePayload()) job.writePayload(context, client.getResponseObject());
                break;
        }
        return job;
    }

    public String getProcessorName() { return HRprHUTGetRequirements.class.getName(); }
}
