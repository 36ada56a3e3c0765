/*
 * Handles three request downloads (the user's requests, requests awaiting approval and direct user
 * requests), each parsed inside its own database transaction. Every case begins a transaction,
 * runs its parser, then commits while result is still ok or rolls back otherwise. Only the
 * user-requests case schedules more work: after a successful commit it asks HRDownloadHelper_HUT
 * for calendar download units covering the request dates the parser collected and queues each one
 * with DownloadManager.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HUT;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequestsApproverParser;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequestsDirectUserParser;
import com.renvalor.hrobjects.ws.HRwsHUTGetRequestsUserParser;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsApproverResponse;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsDirectUserResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class RequestsProcessorHUT extends HRBaseJobsProcessor {
    @Override
    protected boolean isTransactionManaged() { return true; }

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo result) throws Exception {
        // Any error already held in result skips the job, so no transaction is opened.
        if (result.isAllOk()) {
            switch (iDownloadJob.getJobName()) {
                case "GetRequestHUTJob": {
                    // If the transaction cannot begin, result holds the error and the case is
                    // skipped, so the parser never runs outside a transaction.
                    DbSelector.get().beginTransaction(result);
                    if (result.isAllOk()) {
                        IHRDateRange dates = iDownloadJob.getParameters().getDateRange("DateRangeParamKey");
                        HRwsHUTGetRequestsUserParser parser = new HRwsHUTGetRequestsUserParser(dates);
                        parser.parseResponse((ZWebServiceResponseJSON) iDownloadJob.readPayload(context), this.getSyncContext(), iProgressPublisher, result);
                        if (result.isAllOk()) {
                            DbSelector.get().commit(result);
                        } else {
                            // A parse error discards everything the parser wrote in this
                            // transaction.
                            DbSelector.get().rollBack(result);
                        }
                        // Checked again because commit or rollback can also fail; calendars are
                        // queued only once the requests are stored.
                        if (result.isAllOk()) {
                            //Download of requests calendars
                            for (IDownloadUnit unit: new HRDownloadHelper_HUT().getRequestsCalendarsCompletionDownloadUnits(parser.getRequestsDatesList(), iDownloadJob.getIgnoreCache())) {
                                DownloadManager.get().addDownloadUnit(context, unit);
                            }
                        }
                    }
                }
                break;

                case "GetRequestsHUTApproverJob": {
                    DbSelector.get().beginTransaction(result);
                    if (result.isAllOk()) {
                        IHRDateRange dates = iDownloadJob.getParameters().getDateRange("DateRangeParamKey");
                        // The approver parser also gets the executing user id; this case queues no
                        // follow-up downloads.
                        HRwsHUTGetRequestsApproverParser parser = new HRwsHUTGetRequestsApproverParser(dates, getExecutionUserId());
                        parser.parseResponse((HRwsHUTGetRequestsApproverResponse) iDownloadJob.readPayload(context), this.getSyncContext(), iProgressPublisher, result);
                        if (result.isAllOk()) {
                            DbSelector.get().commit(result);
                        } else {
                            DbSelector.get().rollBack(result);
                        }
                    }
                }
                break;

                case "GetRequestDirectHUTJob": {
                    DbSelector.get().beginTransaction(result);
                    if (result.isAllOk()) {
                        IHRDateRange dates = iDownloadJob.getParameters().getDateRange("DateRangeParamKey");
                        // Same transaction pattern, with the executing user id and the date range
                        // passed to the direct-user parser.
                        HRwsHUTGetRequestsDirectUserParser parser = new HRwsHUTGetRequestsDirectUserParser(getExecutionUserId(), dates);
                        parser.parseResponse((HRwsHUTGetRequestsDirectUserResponse) iDownloadJob.readPayload(context), this.getSyncContext(), iProgressPublisher, result);
                        if (result.isAllOk()) {
                            DbSelector.get().commit(result);
                        } else {
                            DbSelector.get().rollBack(result);
                        }
                    }
                }
                break;

                // Unknown job names are ignored without opening a transaction.
                default:
                    break;
            }
        }
    }
}
