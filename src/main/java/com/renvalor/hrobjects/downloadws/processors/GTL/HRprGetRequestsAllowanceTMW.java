/*
 * Handles the "GetRequestsAllowanceTMWJob" download job. It reads the job's targets and date
 * range, builds an HRwsGTLGetRequestsAllowanceTMWParser for the executing user, and hands that
 * parser the job's stored payload together with the sync context, progress publisher and shared
 * errorInfo. Any other job name is ignored.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsGTLGetRequestsAllowanceTMWParser;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetRequestsAllowanceTMWResponse;

public class HRprGetRequestsAllowanceTMW extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo errorInfo) throws Exception {
        // A failure already recorded in errorInfo ends the call before the payload is loaded.
        if (!errorInfo.isAllOk()) {
            return;
        }
        switch (iDownloadJob.getJobName()) {
            case "GetRequestsAllowanceTMWJob": {
                // If the job has no targets under this key, a new empty HRTargetsHRW is used
                // instead.
                final HRTargetsHRW hrTargetsHRW = iDownloadJob.getParameters()
                        .getObject("TargetsParamKey", new HRTargetsHRW());
                final IHRDateRange dateRange = iDownloadJob.getParameters()
                        .getDateRange("dateRangeKey");

                final HRwsGTLGetRequestsAllowanceTMWParser parser = new HRwsGTLGetRequestsAllowanceTMWParser(getExecutionUserId(),
                        hrTargetsHRW, dateRange);
                // The payload must be an HRwsGTLGetRequestsAllowanceTMWResponse, or the cast
                // throws ClassCastException.
                final HRwsGTLGetRequestsAllowanceTMWResponse response =
                        (HRwsGTLGetRequestsAllowanceTMWResponse) iDownloadJob.readPayload(applicationContext);
                parser.parseResponse(response, getSyncContext(), iProgressPublisher, errorInfo);
                break;
            }
        }
    }
}
