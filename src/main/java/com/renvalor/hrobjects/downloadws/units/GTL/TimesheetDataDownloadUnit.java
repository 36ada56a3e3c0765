/*
 * Downloads timesheet data for one employee into the attendance, day and item timesheet tables,
 * one job per date range. configureJobs makes the jobs, and setRequirements gates them on module
 * AP405 and, outside demo mode, on no queued HRWS_GTL_SendTimesheet task. runJob then calls the
 * timesheet web service with the job's own employee and range and writes the response as payload.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.TimesheetDataProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetTimesheetData;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimesheetDataDownloadUnit extends HRBaseDownloadUnit
{

    public final static String GET_TIMESHEET_DATA_JOB_NAME   = "GetTimesheetDataJob";
    public final static String DATE_RANGE_PARAM_KEY          = "dateRangeKey";
    public final static String EMPLOYEE_PARAM_KEY            = "EmployeeKey";

    private IHREmpIdent empIdent;
    /**
     * Each range becomes one job; the single-range constructor wraps its range in an immutable
     * one-element list.
     */
    private List<IHRDateRange> ranges;

    public TimesheetDataDownloadUnit(IHREmpIdent empIdent, IHRDateRange range)
    {
        this.empIdent = empIdent;
        this.ranges = Collections.singletonList(range);
    }

    public TimesheetDataDownloadUnit(IHREmpIdent empIdent, List<IHRDateRange> ranges)
    {
        this.empIdent = empIdent;
        this.ranges = ranges;
    }

    @Override public List<IDownloadJob> configureJobs(Context context)
    {
        List<IDownloadJob> jobs = new ArrayList<>();
        // An empty list yields no jobs, and every job carries the same employee.
        for(IHRDateRange range: ranges)
        {
            IDownloadJob timesheet_job_template = createDefaultJobBuilder()
                    .ofName(GET_TIMESHEET_DATA_JOB_NAME)
                    .onTarget(HRTimesheetAttendanceData.getTableNameSTATIC())
                    .onTarget(HRTimesheetDayData.getTableNameSTATIC())
                    .onTarget(HRTimesheetItemData.getTableNameSTATIC())
                    .withParam(EMPLOYEE_PARAM_KEY, empIdent, empIdent)
                    .withParam(DATE_RANGE_PARAM_KEY, range).build();
            jobs.add(timesheet_job_template);
        }
        return jobs;
    }

    @Override public void setRequirements(IDownloadJob job)
    {
        errorInfo err = new errorInfo();
        switch(job.getJobName()){
            case GET_TIMESHEET_DATA_JOB_NAME:
                // Demo mode waives only the queue check, never the AP405 module requirement.
                job.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled())
                        // Il download non sarà eseguito se in coda ci sono timesheet da inviare
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendTimesheet", err));
                break;
        }
    }

    @Override public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo err)
    {
        // A failure already in err skips the service call, and the job is returned untouched.
        if(err.isAllOk())
        {
            switch(job.getJobName())
            {
                case GET_TIMESHEET_DATA_JOB_NAME:
                    HRWS_GTL_GetTimesheetData timesheetData = new HRWS_GTL_GetTimesheetData();
                    timesheetData.registerProgressPublisher(publisher);
                    // A missing employee entry falls back to HREmpIdent.empty(); the range is this
                    // job's own entry from ranges.
                    timesheetData.addParameterInjector(job.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()),
                            job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    timesheetData.execute(err);
                    // The job is marked as changed even if execute reported an error; the payload
                    // is written only when the job asks for it.
                    job.setInfo(err).setHasChanges(true);
                    if(job.shouldWritePayload()) job.writePayload(context, timesheetData.getResponse());
                    break;
            }
        }
        return job;
    }

    /**
     * Returns TimesheetDataProcessor's class name as this unit's processor.
     */
    @Override public String getProcessorName() { return TimesheetDataProcessor.class.getName(); }
}
