/*
 * Hands the requirements payload of "jobHUTGetRequirements" to HRwsHUTGetRequirementsParser, which
 * writes it through this processor's sync context. The targets and date range are read from the
 * job parameters and set on the parser before parseResponse runs.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequirementsParser;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequirementsResponse;

public class HRprHUTGetRequirements extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs (Context context, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo result) throws Exception {

        // Process the Requirements information:

        switch (iDownloadJob.getJobName()) {
            // Other job names match no case and leave the job unprocessed.
            case "jobHUTGetRequirements":
                // The payload is cast to the typed response, so a payload of another type throws
                // ClassCastException.
                HRwsHUTGetRequirementsResponse response = (HRwsHUTGetRequirementsResponse) iDownloadJob.readPayload(context);

                // A fresh HRTargetsHUT is passed as the default value for the targets parameter.
                HRTargetsHUT targets = iDownloadJob.getParameters().getObject("paramTargetsHUT", new HRTargetsHUT());
                IHRDateRange range = iDownloadJob.getParameters().getDateRange("paramDateRange");

                HRwsHUTGetRequirementsParser parser = new HRwsHUTGetRequirementsParser();
                // Both setters run before parseResponse, whose own arguments carry neither the
                // range nor the targets.
                parser.setDateRange(range);
                parser.setTargets(targets);
                parser.parseResponse(response, this.getSyncContext(), iProgressPublisher, result);
                break;

        }
    }
}
