/*
 * Handles the download job named "GetReportingsHAU". It passes the job's stored payload, read back
 * as a JSON web service response, to a reporting parser built for the executing user, along with
 * the sync context, the progress publisher and the shared error holder. Other job names, or an
 * error already set, leave the job unprocessed.
 */
package com.renvalor.hrobjects.downloadws.processors.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHAUGetReportingParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class ReportingsProcessorHAU extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob downloadJobToProcess, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        if(error.isAllOk()){
            switch (downloadJobToProcess.getJobName()){

                case "GetReportingsHAU":{
                    // The payload is cast to ZWebServiceResponseJSON, so a payload of any other
                    // type throws ClassCastException out of this method.
                    new HRwsHAUGetReportingParser(getExecutionUserId(),getExecutionUsername()).parseResponse(
                            (ZWebServiceResponseJSON) downloadJobToProcess.readPayload(context),
                            getSyncContext(),
                            progressPublisher,
                            error
                    );
                    break;
                }
            }
        }
    }


}
