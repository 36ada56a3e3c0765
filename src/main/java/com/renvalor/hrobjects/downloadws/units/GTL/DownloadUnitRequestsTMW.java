/*
 * Downloads the user's TMW requests and related data for a date range, with one job targeting the
 * request, diary-detail and monthly, weekly and daily budget tables, and names
 * RequestsProcessorGTL to handle the response. setRequirements adds four requirements: the TMWAPP
 * module must be enabled, and, outside demo mode, none of three send task types may be queued in
 * HRQueueTask. The date range is the only parameter; configureJobs stores it and runJob reads it
 * back by DATE_RANGE_PARAM_KEY before calling HRWS_GTL_GetUserRequestsTMW.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.RequestsProcessorGTL;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetUserRequestsTMW;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class DownloadUnitRequestsTMW extends HRBaseDownloadUnit
{
    public static final String GET_REQUESTS_TMW_JOB_NAME = "GetRequestsTMWJob";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    /**
     * Only configureJobs reads this field; runJob takes the range from the job's parameters.
     */
    private IHRDateRange dates;

    public DownloadUnitRequestsTMW(IHRDateRange dateRangeArg)
    {
        super();
        dates = dateRangeArg;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context l_context)
    {
        // The one job is returned in a mutable ArrayList rather than a singleton list.
        List<IDownloadJob> jobs = new ArrayList<>();

        IDownloadJob job = createDefaultJobBuilder()
                .ofName(GET_REQUESTS_TMW_JOB_NAME)
                .onTarget(HRRequestTMW.getTableNameSTATIC())
                .onTarget(HRRequestDiaryDetailTMW.getTableNameSTATIC())
                .onTarget(HRBudgetTMW_Monthly.getTableNameSTATIC())
                .onTarget(HRBudgetTMW_Weekly.getTableNameSTATIC())
                .onTarget(HRBudgetTMW_Daily.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build();
        jobs.add(job);

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // This local errorInfo receives any error from the queue lookups; it is separate from the
        // errorInfo that runJob receives and is not read after the checks.
        errorInfo errorInfo = new errorInfo();
        switch (job.getJobName())
        {
            case GET_REQUESTS_TMW_JOB_NAME:
                // Each demo-mode test comes first, so in demo mode the || short-circuits and
                // HRQueueTask is never queried. Outside demo mode, a queued task of the diary,
                // request-budget or budget send type makes that requirement false.
                job.withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendRequestTMW_Diary", errorInfo))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendRequestTMW_Budget", errorInfo))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendBudget", errorInfo));
                break;
            default:
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob iJob, IProgressPublisher progressPublisher, errorInfo errorInfo)
    {
        if (errorInfo.isAllOk())
        {
            switch (iJob.getJobName())
            {
                case GET_REQUESTS_TMW_JOB_NAME:
                {
                    HRWS_GTL_GetUserRequestsTMW ws = new HRWS_GTL_GetUserRequestsTMW();
                    ws.registerProgressPublisher(progressPublisher);
                    // Only the date range is sent; unlike the TSH request unit, no employee
                    // parameter is stored or passed.
                    ws.addParameterInjector(iJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    ws.execute(errorInfo);

                    // The change flag is set to true after every call, and the payload is written
                    // only when the job asks for it.
                    iJob.setInfo(errorInfo).setHasChanges(true);
                    if (iJob.shouldWritePayload()) {
                        iJob.writePayload(context, ws.getResponse());
                    }
                    break;
                }
                default:
            }
        }
        return iJob;
    }

    @Override
    public String getProcessorName()
    {
        return RequestsProcessorGTL.class.getName();
    }
}
