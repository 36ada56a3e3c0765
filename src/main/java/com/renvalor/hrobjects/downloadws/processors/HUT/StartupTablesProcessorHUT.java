/*
 * Parses the startup-tables payload of the "GetTablesHUT" job into the database, choosing between
 * two parser and response pairs with the "hutProtoTransport2" feature flag. Both paths give their
 * parser the executing user id and the date range from the job parameters. It also reports four
 * module codes to its base class.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsHUTGetTablesParser;
import com.renvalor.hrobjects.ws.HRwsHUTGetTablesParser2;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetTablesResponse2;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.List;

public class StartupTablesProcessorHUT extends StartupDownloadJobBaseProcessor {

    /**
     * Holds the date range of the last processed GetTablesHUT job.
     */
    IHRDateRange dates;

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo result) throws Exception {
        // Any error already held in result skips the job.
        if(result.isAllOk()){
            switch (iDownloadJob.getJobName()) {
                case "GetTablesHUT":
                    // The flag is read each time a job is processed, and the payload cast on each
                    // path must match the type that was downloaded, or ClassCastException is
                    // thrown.
                    if(AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled()){
                        dates = iDownloadJob.getParameters().getDateRange("dateRangeKey");
                        HRwsHUTGetTablesParser2 parser = new HRwsHUTGetTablesParser2(getExecutionUserId(), dates);
                        HRwsHUTGetTablesResponse2 response = (HRwsHUTGetTablesResponse2)iDownloadJob.readPayload(context);
                        parser.parseResponse(response, this.getSyncContext(), iProgressPublisher, result);
                    } else {
                        dates = iDownloadJob.getParameters().getDateRange("dateRangeKey");
                        HRwsHUTGetTablesParser parser = new HRwsHUTGetTablesParser(getExecutionUserId(), dates);
                        ZWebServiceResponseJSON response = (ZWebServiceResponseJSON)iDownloadJob.readPayload(context);
                        parser.parseResponse(response, this.getSyncContext(), iProgressPublisher, result);
                    }
                    break;
            }
        }
    }

    @Override
    protected void addManagedModulesCodes(List<String> modulesList) {
        // The same four codes that ConfigTablesProcessorHUT lists in MANAGED_MODULE_CODES, added
        // here one at a time.
        modulesList.add("SCHEDAPP");
        modulesList.add("SCHEDMP");
        modulesList.add("WFSCHE");
        modulesList.add("WFSCHEAPP");
    }
}
