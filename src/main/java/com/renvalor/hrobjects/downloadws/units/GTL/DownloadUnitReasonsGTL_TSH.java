/*
 * Downloads the timesheet reason list for one employee over a date range into the employee-reason
 * table. configureJobs stores the employee identity and range in a single job under
 * EMPLOYEE_PARAM_KEY and DATE_RANGE_PARAM_KEY. runJob reads them back by key, calls
 * HRWS_GTL_GetReasonList_Timesheet, records the errorInfo and writes the response for
 * ReasonsProcessorGTL_TSH. setRequirements ties the job to the AP405 module.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.ReasonsProcessorGTL_TSH;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetReasonList_Timesheet;

import java.util.Collections;
import java.util.List;

public class DownloadUnitReasonsGTL_TSH extends HRBaseDownloadUnit
{
    public static final String GET_REASONS_GTL_JOB_NAME = "GetReasonsGTLJob";
    public static final String EMPLOYEE_PARAM_KEY = "EmployeeKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    private IHREmpIdent empIdent;
    private IHRDateRange dates;

    /**
     * The argument order is date range then employee; DownloadUnitRequestsTSH takes the same two
     * values the other way round, and their distinct types keep a swapped call from compiling.
     */
    public DownloadUnitReasonsGTL_TSH(IHRDateRange dateRangeArg, IHREmpIdent emp)
    {
        super();
        dates = dateRangeArg;
        empIdent = emp;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {

        // The employee identity is passed twice to the three-argument withParam, while the date
        // range uses the two-argument form.
        IDownloadJob job = createDefaultJobBuilder()
                .ofName(GET_REASONS_GTL_JOB_NAME)
                .onTarget(HREmployeeReason.getTableNameSTATIC())
                .withParam(EMPLOYEE_PARAM_KEY, empIdent, empIdent)
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build();

        return Collections.singletonList(job);
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        switch (job.getJobName())
        {
            case GET_REASONS_GTL_JOB_NAME:
                // With AP405 disabled the requirement recorded on the job is false.
                job.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled());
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
                case GET_REASONS_GTL_JOB_NAME:
                {
                    HRWS_GTL_GetReasonList_Timesheet ws = new HRWS_GTL_GetReasonList_Timesheet();
                    ws.registerProgressPublisher(progressPublisher);
                    // When the job holds no employee under the key, HREmpIdent.empty() is sent in
                    // its place.
                    ws.addParameterInjector(iJob.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()), iJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    ws.execute(errorInfo);

                    // The change flag is set to true after every call, whatever the response
                    // holds.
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
        return ReasonsProcessorGTL_TSH.class.getName();
    }
}
