/*
 * Stores expense data for the "jobHTRgetDataEXPENSE" job. The typed payload, the date range under
 * "paramDateRange" and a list of report targets under "paramTargets" go, together with the
 * execution user's id, name and the Android context, to a dedicated parser. The parser writes
 * through the shared sync context, reports progress and records failures in aError. Other job
 * names, or an existing error, do nothing.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHTRGetDataExpenseParser;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDataExpenseResponse;

public class HRprHTRGetDataExpense extends HRBaseJobsProcessor
{
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo aError) throws Exception
    {
        if (!aError.isAllOk())
        { return; }

        switch (job.getJobName())
        {
            case "jobHTRgetDataEXPENSE":
            {
                HRwsHTRGetDataExpenseResponse res = (HRwsHTRGetDataExpenseResponse)job.readPayload(context);
                IHRDateRange dateRange = job.getParameters().getDateRange("paramDateRange");
                // The new empty report list is supplied as the fallback value when the job carries
                // no targets.
                HTRReportIdentList rifs = job.getParameters().getObject("paramTargets", new HTRReportIdentList());

                HRwsHTRGetDataExpenseParser parser = new HRwsHTRGetDataExpenseParser(
                    getExecutionUserId(),
                    getExecutionUsername(),
                    dateRange,
                    rifs,
                    context);

                parser.parseResponse(res, getSyncContext(), progressPublisher, aError);

                break;
            }
        }
    }
}
