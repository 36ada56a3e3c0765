/*
 * Stores credit card transactions for the "jobHTRgetCreditCardTransactions" job by handing the
 * typed payload and the job's date range to a dedicated parser. The parser writes through the
 * shared sync context, reports progress and records failures in aError. Other job names, or an
 * error already present, leave everything untouched.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHTRGetCreditCardTransactionsParser;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetCreditCardTransactionsResponse;

public class HRprHTRGetCreditCardTransactions extends HRBaseJobsProcessor
{
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo aError) throws Exception
    {
        if (!aError.isAllOk())
        { return; }

        switch (job.getJobName())
        {
            case "jobHTRgetCreditCardTransactions":
            {
                // The payload must be this response class, or the cast throws ClassCastException.
                HRwsHTRGetCreditCardTransactionsResponse res = (HRwsHTRGetCreditCardTransactionsResponse)job.readPayload(context);
                // This job reads its range under "paramDateRange", not the "dateRangeKey" used by
                // the config and JSON jobs.
                IHRDateRange dateRange = job.getParameters().getDateRange("paramDateRange");
                HRwsHTRGetCreditCardTransactionsParser parser = new HRwsHTRGetCreditCardTransactionsParser(
                    getExecutionUserId(),
                    getExecutionUsername(),
                    dateRange);
                parser.parseResponse(res, getSyncContext(), progressPublisher, aError);
                break;
            }
        }
    }
}
