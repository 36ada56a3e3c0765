/*
 * Handles the "GetTeamworkQuantitiesJob" download job by reading the job's targets and date range,
 * building an HRwsGTLGetTeamworkQuantitiesParser from them alone, and passing that parser the
 * job's stored payload together with the sync context, progress publisher and shared errorInfo.
 * Any other job name is ignored.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsGTLGetTeamworkQuantitiesParser;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkQuantitiesResponse;

public class QuantitiesProcessorTMW extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo errorInfo) throws Exception {
        // A failure already recorded in errorInfo ends the call before the payload is loaded.
        if (!errorInfo.isAllOk()) {
            return;
        }
        switch (iDownloadJob.getJobName()) {
            case "GetTeamworkQuantitiesJob": {
                // If the job has no targets under this key, a new empty HRTargetsHRW is the
                // default.
                final HRTargetsHRW targetsHRW = iDownloadJob.getParameters()
                        .getObject("TargetsParamKey", new HRTargetsHRW());
                final IHRDateRange dateRange = iDownloadJob.getParameters()
                        .getDateRange("dateRangeKey");
                // Unlike the sibling GTL parsers, this one is built without the executing user id.
                final HRwsGTLGetTeamworkQuantitiesParser parser =
                        new HRwsGTLGetTeamworkQuantitiesParser(targetsHRW, dateRange);

                // The payload must be an HRwsGTLGetTeamworkQuantitiesResponse, or the cast throws
                // ClassCastException.
                final HRwsGTLGetTeamworkQuantitiesResponse response =
                        (HRwsGTLGetTeamworkQuantitiesResponse) iDownloadJob.readPayload(applicationContext);
                parser.parseResponse(response, getSyncContext(), iProgressPublisher, errorInfo);
                break;
            }
        }
    }
}
