/*
 * Hands a downloaded timesheet JSON response to HRTimesheet. For GetTimesheetDataJob, the employee
 * and date range come from the job parameters and are set on a new HRTimesheet, which then
 * processes the response under the timesheet workflow module through the sync context. Other job
 * names, or an error already present, leave everything untouched.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

public class TimesheetDataProcessor extends HRJobsProcessorJSON {

    @Override
    protected void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception {

        if ( error.isAllOk() ) {

            switch (downloadJob.getJobName()) {

                case "GetTimesheetDataJob":

                    // The employee is read from the EmployeeKey parameter, with HREmpIdent.empty()
                    // passed as the default argument.
                    IHREmpIdent targets = downloadJob.getParameters().getObject("EmployeeKey", HREmpIdent.empty() );
                    IHRDateRange dateRange = downloadJob.getParameters().getDateRange("dateRangeKey");

                    HRTimesheet timesheet = new HRTimesheet();
                    timesheet.SetData( targets, dateRange );
                    timesheet.ProcessTimesheetData( getResponse(), true, IHRRequest.WorkflowModule.WF_Timesheet,  getSyncContext(), error );
                    break;
            }
        }
    }
}
