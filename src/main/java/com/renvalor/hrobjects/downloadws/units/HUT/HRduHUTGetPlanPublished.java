/*
 * Downloads published plan data for a set of HUT targets and a date range, as one job that targets
 * the published and processed planning tables. setRequirements admits the job only when
 * hutProtoTransport1 and the SCHEDMP module are on and the targets are non-null with a payload.
 * Outside demo mode, no HRWS_HUT_Operations task may be queued either. runJob passes the stored
 * date range and targets to the plan published client, and its response goes to
 * HRprHUTGetPlanPublished.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.HRprHUTGetPlanPublished;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHUT;
import com.renvalor.hrobjects.ws.HRwsHUTGetPlanPublishedClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class HRduHUTGetPlanPublished extends HRBaseDownloadUnit {

    public static final String JOB__HUT_GET_PLAN_PUBLISHED = "jobHUTGetPlanPublished";

    public static final String PARAM__DATE_RANGE = "paramDateRange";
    public static final String PARAM__TARGETS_HUT = "paramTargetsHUT";

    protected HRTargetsHUT targets;
    protected IHRDateRange dates;

    public HRduHUTGetPlanPublished(HRTargetsHUT targets, IHRDateRange dates) {
        this.targets = targets;
        this.dates = dates;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        errorInfo error = new errorInfo();
        // targets != null is checked before hasPayload, so a null target set gives a false
        // requirement instead of an exception; configureJobs stores targets as a parameter either
        // way.
        job.withRequirement(AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled())
                .withRequirement(AppConfiguration.getModel().getModule("SCHEDMP").isEnabled())
                .withRequirement(targets != null && targets.hasPayload())
                .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_Operations", error));
    }


    @Override
    public List<IDownloadJob> configureJobs(Context context) {

        return Collections.singletonList(
                createDefaultJobBuilder().ofName(JOB__HUT_GET_PLAN_PUBLISHED)
                        .onTarget(HRPlanningPublishedHUT.getTableNameSTATIC())
                        .onTarget(HRPlanningProcessedHUT.getTableNameSTATIC())
                        .withParam(PARAM__DATE_RANGE, dates)
                        .withParam(PARAM__TARGETS_HUT, targets, targets).build()
        );


    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error) {

        // No isAllOk check guards this method, so the client runs whatever state error arrives in.
        String jobName = job.getJobName();

        switch (jobName) {
            case JOB__HUT_GET_PLAN_PUBLISHED:
                HRwsHUTGetPlanPublishedClient ws = new HRwsHUTGetPlanPublishedClient();
                ws.registerProgressPublisher(progressPublisher);
                // Two injectors are chained: the date range with 0L as the first argument, then
                // the targets wrapped in HRTargetsParameterInjectorHUT for ActivityPlan. If the
                // targets parameter is missing, an empty HRTargetsHUT is used.
                ws.addParameterInjector(0L, job.getParameters().getDateRange(PARAM__DATE_RANGE))
                        .addParameterInjector(new HRTargetsParameterInjectorHUT(job.getParameters().getObject(PARAM__TARGETS_HUT, new HRTargetsHUT())
                        , HRPlanningType.ActivityPlan));
                ws.execute(error);
                // error is copied onto the job and the client's change flag is recorded; the
                // payload is then written only if the job asks for it.
                job.setInfo(error).setHasChanges(ws.hasChanges());
                if (job.shouldWritePayload()) {
                    job.writePayload(context, ws.getResponseObject());
                }
                break;
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHUTGetPlanPublished.class.getName();
    }
}
