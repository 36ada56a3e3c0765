/*
 * Handles the download job named "GetSurveysHAU". It reads a date range, a flag for fetching
 * expired surveys and a limit on expired surveys from the job parameters. It passes these, with
 * the executing user's id and name, to a survey parser that processes the job's stored JSON
 * payload within the sync context. Other job names, or an earlier error, are skipped.
 */
package com.renvalor.hrobjects.downloadws.processors.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHAUGetSurveysParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class SurveysProcessorHAU extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob downloadJobToProcess, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        if(error.isAllOk()){
            switch (downloadJobToProcess.getJobName()){

                case "GetSurveysHAU":{

                    // The three values come from the parameters the job was created with, under
                    // the keys "dateRangeKey", "getExpiredKey" and "limitExpiredKey".
                    IHRDateRange dateRange = downloadJobToProcess.getParameters().getDateRange("dateRangeKey");
                    boolean getExpired = downloadJobToProcess.getParameters().getBoolean("getExpiredKey");
                    int limitExpired = downloadJobToProcess.getParameters().getInt("limitExpiredKey");

                    // As in the reporting processor, the payload cast throws ClassCastException if
                    // the stored payload is not a JSON response.
                    new HRwsHAUGetSurveysParser(
                            getExecutionUserId(),
                            getExecutionUsername(),
                            dateRange,
                            getExpired,
                            limitExpired
                    ).parseResponse(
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
