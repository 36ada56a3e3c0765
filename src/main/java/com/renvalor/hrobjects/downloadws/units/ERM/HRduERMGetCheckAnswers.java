/*
 * Downloads ERM check answers for a date range given at construction. configureJobs stores the
 * range as a job parameter. runJob reads the range back and passes it to the check-answer client
 * after the initial CRC value. setRequirements ties the job to the ermHealthCheck2 feature and,
 * outside demo mode, to there being no queued task of the send-check-answer type.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.HRprERMGetCheckAnswers;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsERMGetCheckAnswerClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduERMGetCheckAnswers extends HRBaseDownloadUnit
{
    public final static String JOB__ERM_GET_CHECK_ANSWERS = "jobERMGetCheckAnswers";
    public final static String PARAM__DATE_RANGE = "paramDateRange";

    /**
     * Used only when configureJobs builds the job parameter; runJob reads the range from the job
     * instead.
     */
    private IHRDateRange dates;

    public HRduERMGetCheckAnswers(IHRDateRange dates)
    {
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(JOB__ERM_GET_CHECK_ANSWERS)
                .onTarget(HRduERMGetCheckAnswers.class.getName())
                .withParam(PARAM__DATE_RANGE, dates)
                .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize)
    {
        // A local errorInfo created only for the queue lookup, separate from the info passed to
        // runJob.
        errorInfo info = new errorInfo();
        switch(job_to_customize.getJobName())
        {
            case JOB__ERM_GET_CHECK_ANSWERS:
                // Both conditions are evaluated now; in demo mode the queue lookup never runs
                // because || short-circuits. Example: not in demo mode with one queued task of
                // that type makes the second requirement false.
                job_to_customize
                        .withRequirement(AppConfiguration.getModel().getFeature("ermHealthCheck2").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() ||
                                !HRQueueTask.isTaskQueuedByType("HRwsERMSendCheckAnswerClient", info));
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // There is no info.isAllOk() check here, so the client runs even when info already holds
        // an error.
        switch (job_to_run.getJobName())
        {
            case JOB__ERM_GET_CHECK_ANSWERS:
                HRwsERMGetCheckAnswerClient getCheckAnswerClient = new HRwsERMGetCheckAnswerClient();
                // Injector order is CRC value first, then the date range from the job parameters.
                getCheckAnswerClient.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                getCheckAnswerClient.addParameterInjector(job_to_run.getParameters().getDateRange(PARAM__DATE_RANGE));
                getCheckAnswerClient.execute(info);

                job_to_run.setInfo(info).setHasChanges(getCheckAnswerClient.hasChanges());
                if (job_to_run.shouldWritePayload())
                    job_to_run.writePayload(context, getCheckAnswerClient.getResponseObject());
                break;
        }
        return job_to_run;
    }

    @Override
    public String getProcessorName()
    {
        return HRprERMGetCheckAnswers.class.getName();
    }
}
