/*
 * Processes the HTR startup download. For the startup data job, when no error has been recorded
 * yet, it parses the tables response for the job's date range on behalf of the executing user. It
 * also reports the module codes this startup processor manages, taken from the HTR module
 * configuration.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsHTRGetTablesParser;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetTablesResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Stores the HTR startup tables of "jobHTRstartupData" for the job's "paramDateRange".
 */
public class HRprHTRStartupData extends StartupDownloadJobBaseProcessor
{
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo aError) throws Exception
    {
        // Nothing is parsed once aError already reports a failure.
        if (!aError.isAllOk())
        { return; }

        switch (job.getJobName())
        {
            case "jobHTRstartupData":
            {
                HRwsHTRGetTablesParser parser = new HRwsHTRGetTablesParser(
                    getExecutionUserId(),
                    getExecutionUsername(),
                    job.getParameters().getDateRange("paramDateRange"),
                    context);

                // The payload is cast to HRwsHTRGetTablesResponse, so the job must carry that
                // response type.
                parser.parseResponse((HRwsHTRGetTablesResponse)job.readPayload(context), getSyncContext(), progressPublisher, aError);

                break;
            }
        }
    }

    @Override
    protected void
    addManagedModulesCodes(List<String> moduleCodesList)
    {
        // The codes are appended to the caller's list; codes already in it stay, and duplicates
        // are not removed.
        moduleCodesList.addAll(Arrays.asList(HRModuleConfigHTR.MANAGED_MODULES_CODES));
    }
}
