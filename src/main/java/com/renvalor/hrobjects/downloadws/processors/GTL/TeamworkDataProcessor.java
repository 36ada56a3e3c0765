/*
 * Routes a downloaded teamwork diary job to the parser that matches its payload. Both accepted job
 * names read the same targets and date range parameters, and each parser writes the parsed
 * response through the shared sync context. Nothing happens when the error object already reports
 * a problem, or when the job name matches neither case.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsGTLGetTeamworkDiaryData2Parser;
import com.renvalor.hrobjects.ws.HRwsGTLGetTeamworkDiaryDataParser;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkDiaryData2Response;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class TeamworkDataProcessor extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs( Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception {

        if ( error.isAllOk() ) {
            HRTargetsHRW targets;
            IHRDateRange dateRange;

            switch (downloadJob.getJobName()) {

                case "GetTeamworkDataProtoJob":
                case "GetTeamworkDataJob":

                    targets = downloadJob.getParameters().getObject("TargetsParamKey", new HRTargetsHRW() );
                    dateRange = downloadJob.getParameters().getDateRange("dateRangeKey");

                    // GetTeamworkDataJob carries a JSON web service response, while
                    // GetTeamworkDataProtoJob carries a HRwsGTLGetTeamworkDiaryData2Response. Each
                    // cast below must match its job name, or readPayload's result throws a
                    // ClassCastException.
                    if ( StringUtilities.Equal( downloadJob.getJobName(), "GetTeamworkDataJob" ) ) {
                        HRwsGTLGetTeamworkDiaryDataParser parser = new HRwsGTLGetTeamworkDiaryDataParser(targets, dateRange);
                        parser.parseResponse((ZWebServiceResponseJSON)downloadJob.readPayload(context), getSyncContext(), progressPublisher, error);
                    } else {
                        HRwsGTLGetTeamworkDiaryData2Parser parser = new HRwsGTLGetTeamworkDiaryData2Parser(targets, dateRange);
                        parser.parseResponse((HRwsGTLGetTeamworkDiaryData2Response)downloadJob.readPayload(context), getSyncContext(), progressPublisher, error);
                    }
                    break;
            }
        }
    }
}
