/*
 * Handles the "GetReasonsTMWJob" download job by reading the job's targets and date range,
 * building an HRwsGTLGetReasonsTMWParser for the executing user, and passing it the job's stored
 * payload along with the sync context, progress publisher and shared errorInfo. Any other job name
 * falls through the switch without effect.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsGTLGetReasonsTMWParser;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetReasonsTMWResponse;

public class HRprGetReasonsTMW extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo errorInfo) throws Exception {
        // A failure already recorded in errorInfo ends the call before any parameter is read or
        // the payload is loaded.
        if (!errorInfo.isAllOk()) {
            return;
        }
        switch (iDownloadJob.getJobName()) {
            case "GetReasonsTMWJob": {
                // If the job has no targets under this key, a new empty HRTargetsHRW is used as
                // the default.
                final HRTargetsHRW hrTargetsHRW = iDownloadJob.getParameters()
                        .getObject("TargetsParamKey", new HRTargetsHRW());
                final IHRDateRange dateRange = iDownloadJob.getParameters()
                        .getDateRange("dateRangeKey");

                final HRwsGTLGetReasonsTMWParser parser = new HRwsGTLGetReasonsTMWParser(getExecutionUserId(),
                        hrTargetsHRW, dateRange);
                // The payload must be an HRwsGTLGetReasonsTMWResponse, or the cast throws
                // ClassCastException.
                final HRwsGTLGetReasonsTMWResponse response =
                        (HRwsGTLGetReasonsTMWResponse) iDownloadJob.readPayload(applicationContext);
                parser.parseResponse(response, getSyncContext(), iProgressPublisher, errorInfo);
                break;
            }
        }
    }
}
