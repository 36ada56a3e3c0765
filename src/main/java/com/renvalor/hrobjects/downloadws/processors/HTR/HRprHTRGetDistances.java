/*
 * Stores distances for the "jobHTRgetDistances" job by passing the typed payload to a dedicated
 * parser. Unlike the other HTR processors, it reads no job parameters, so the parser gets only the
 * execution user's id and name. Progress and failures go through the shared publisher and aError,
 * and other job names do nothing.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHTRGetDistancesParser;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDistancesResponse;

public class HRprHTRGetDistances extends HRBaseJobsProcessor
{
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo aError) throws Exception
    {
        if (!aError.isAllOk())
        { return; }
        
        switch (job.getJobName())
        {
            case "jobHTRgetDistances":
            {
                // The payload must be this response class, or the cast throws ClassCastException.
                HRwsHTRGetDistancesResponse res = (HRwsHTRGetDistancesResponse)job.readPayload(context);
                
                HRwsHTRGetDistancesParser parser = new HRwsHTRGetDistancesParser(
                    getExecutionUserId(),
                    getExecutionUsername());
                
                parser.parseResponse(res, getSyncContext(), progressPublisher, aError);
                
                break;
            }
        }
    }
}
