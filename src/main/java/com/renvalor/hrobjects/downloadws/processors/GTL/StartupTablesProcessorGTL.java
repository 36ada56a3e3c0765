/*
 * Handles the startup "GetTablesGTLJob" download job by building an HRwsGTLGetTablesParser for the
 * job's date range and passing it the job's stored payload along with the sync context, progress
 * publisher and shared errorInfo. Through addManagedModulesCodes it also reports "TMWAPP" as a
 * module code to its StartupDownloadJobBaseProcessor base.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsGTLGetTablesParser;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTablesResponse;

import java.util.List;

public class StartupTablesProcessorGTL extends StartupDownloadJobBaseProcessor {

    @Override
    protected void addManagedModulesCodes(List<String> list) {
        // Adds the single module code this processor contributes to the list that the base class
        // supplies.
        list.add("TMWAPP");
    }

    @Override
    protected void internalProcessJobs(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher progressPublisher, errorInfo errorInfo) throws Exception {
        // A failure already recorded in errorInfo ends the call before the payload is loaded.
        if (!errorInfo.isAllOk())
            return;

        switch (iDownloadJob.getJobName()) {
            case "GetTablesGTLJob":
                final IHRDateRange dateRange =
                        iDownloadJob.getParameters().getDateRange("dateRangeKey");

                final HRwsGTLGetTablesParser parser =
                        new HRwsGTLGetTablesParser(dateRange);
                // The payload must be an HRwsGTLGetTablesResponse, or the cast throws
                // ClassCastException.
                final HRwsGTLGetTablesResponse response = (HRwsGTLGetTablesResponse) iDownloadJob.readPayload(applicationContext);

                parser.parseResponse(response, getSyncContext(), progressPublisher, errorInfo);
                break;
        }
    }
}
