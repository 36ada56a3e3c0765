/*
 * Handles the travel-requests download job. When no earlier error is recorded, it reads the job's
 * response payload, its date range and its target travels, and hands them, with the executing
 * user's id and name, to a parser working in the sync context. Jobs with other names are ignored.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHTRGetRequestsTravelParser;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetRequestsTravelResponse;

/**
 * Parses the travel requests payload for the travels in "paramTargets" within "paramDateRange".
 */
public class HRprHTRGetRequestsTravel extends HRBaseJobsProcessor
{
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo aError) throws Exception
    {
        // Once aError reports a failure, nothing from this job is parsed.
        if (!aError.isAllOk())
        { return; }

        switch (job.getJobName())
        {
            case "jobHTRgetRequestsTRAVEL":
            {
                // The payload must be a HRwsHTRGetRequestsTravelResponse, or the cast fails.
                HRwsHTRGetRequestsTravelResponse res = (HRwsHTRGetRequestsTravelResponse)job.readPayload(context);
                IHRDateRange dateRange = job.getParameters().getDateRange("paramDateRange");
                // An empty HTRTravelIdentList is given as the default for paramTargets.
                HTRTravelIdentList rifs = job.getParameters().getObject("paramTargets", new HTRTravelIdentList());

                HRwsHTRGetRequestsTravelParser parser = new HRwsHTRGetRequestsTravelParser(
                    getExecutionUserId(),
                    getExecutionUsername(),
                    dateRange,
                    rifs,
                    context);

                // The shared sync context, the progress publisher and aError go to the parser, so
                // its progress and any error it records reach the caller's objects.
                parser.parseResponse(res, getSyncContext(), progressPublisher, aError);

                break;
            }
        }
    }
}
