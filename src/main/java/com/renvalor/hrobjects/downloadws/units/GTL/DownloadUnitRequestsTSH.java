/*
 * Downloads the user's timesheet requests for one employee over a date range into the request
 * table, sharing RequestsProcessorGTL with the TMW request unit. configureJobs stores the employee
 * identity and range as job parameters. runJob reads them back by key, calls
 * HRWS_GTL_GetUserRequests and writes its response as payload. setRequirements requires the AP405
 * module and, outside demo mode, that no HRWS_GTL_SendRequest task is queued.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.RequestsProcessorGTL;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetUserRequests;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class DownloadUnitRequestsTSH extends HRBaseDownloadUnit
{
    public static final String GET_REQUESTS_TSH_JOB_NAME = "GetRequestsTSHJob";
    /**
     * These key strings are the same as those in DownloadUnitReasonsGTL_TSH, and runJob must read
     * with exactly the keys configureJobs stored under.
     */
    public static final String EMPLOYEE_PARAM_KEY = "EmployeeKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    private IHREmpIdent empIdent;
    private IHRDateRange dates;

    public DownloadUnitRequestsTSH(IHREmpIdent emp, IHRDateRange dateRangeArg)
    {
        super();
        empIdent = emp;
        dates = dateRangeArg;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {

        // The employee identity is passed twice to the three-argument withParam, while the date
        // range uses the two-argument form.
        IDownloadJob requests = createDefaultJobBuilder()
                .ofName(GET_REQUESTS_TSH_JOB_NAME)
                .onTarget(HRRequest.getTableNameSTATIC())
                .withParam(EMPLOYEE_PARAM_KEY, empIdent, empIdent)
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build();

        return Collections.singletonList(requests);
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // Collects any error from the queue lookup; it is separate from runJob's errorInfo and is
        // not read after the check.
        errorInfo errorInfo = new errorInfo();
        switch (job.getJobName())
        {
            case GET_REQUESTS_TSH_JOB_NAME:
                // In demo mode the || short-circuits and the queue is not queried. Otherwise, a
                // queued HRWS_GTL_SendRequest task makes the second requirement false.
                job.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendRequest", errorInfo));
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
                case GET_REQUESTS_TSH_JOB_NAME:
                {
                    HRWS_GTL_GetUserRequests ws = new HRWS_GTL_GetUserRequests();
                    ws.registerProgressPublisher(progressPublisher);
                    // When the job has no employee under the key, HREmpIdent.empty() is sent
                    // instead.
                    ws.addParameterInjector(iJob.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()), iJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    ws.execute(errorInfo);

                    // The change flag is always true, and setInfo comes before the optional
                    // payload write.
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
        // The same processor class is named by DownloadUnitRequestsTMW, so both request units'
        // payloads go to RequestsProcessorGTL.
        return RequestsProcessorGTL.class.getName();
    }
}
