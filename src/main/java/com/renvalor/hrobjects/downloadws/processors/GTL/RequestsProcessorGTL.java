/*
 * Routes two request jobs. For "GetRequestsTMWJob", each of the "request_tmw" and "request_bdg"
 * arrays that is present first triggers the matching delete for the job's date range; each element
 * is then parsed by HRTeamworkRequestParser with the Teamwork_Diary or Teamwork_Budget source. For
 * "GetRequestsTSHJob", Timesheet requests for the job's employee and range are purged and rebuilt
 * from "employRequests". The date windows of requests that can be both modified and sent are
 * queued as a TimesheetDataDownloadUnit, and HRRequest.customSyncTable runs last. One errorInfo is
 * shared throughout and cuts each step short at the first failure.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.hrobjects.downloadws.units.GTL.TimesheetDataDownloadUnit;
import com.renvalor.hrobjects.webservices.HRTeamworkRequestParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class RequestsProcessorGTL extends HRJobsProcessorJSON {
    @Override
    protected void processJSON(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        // Job names not listed here are ignored.
        switch (iDownloadJob.getJobName()) {
            case "GetRequestsTMWJob":
                processRequestTMW(applicationContext, iDownloadJob, errorInfo);
                break;

            case "GetRequestsTSHJob":
                processRequestTSH(applicationContext, iDownloadJob, errorInfo);
                break;
        }
    }

    //region private methods TMW
    private void processRequestTMW(Context applicationContext,
                                   IDownloadJob iDownloadJob, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        final IHRDateRange dateRange =
                iDownloadJob.getParameters().getDateRange("dateRangeKey");

        //region diary
        if (getResponse().has("request_tmw")) {
            JSONArray resultArray = getResponse().getJSONArray("request_tmw");
            // The delete runs only when the key is present, so a response without "request_tmw"
            // leaves the stored diary rows for the range untouched.
            HRRequestTMW_Diary.deleteDiary(dateRange, errorInfo);

            if (!errorInfo.isAllOk())
                return;

            // The parser is passed the sync context and writes each element itself; the loop ends
            // at the first failure it records.
            for (int i = 0; (i < resultArray.length()) && errorInfo.isAllOk(); i++) {
                final JSONObjectExt object = JSONObjectExt.getCopy(resultArray.getJSONObject(i));
                HRTeamworkRequestParser.parse(object, getSyncContext(), IHRRequest.RequestSource.Teamwork_Diary, errorInfo);
            }
        }
        //endregion

        //region budget
        if (errorInfo.isAllOk() && getResponse().has("request_bdg")) {
            // This step is reached only if the diary step did not fail, and its delete likewise
            // depends on "request_bdg" being present.
            JSONArray resultArray = getResponse().getJSONArray("request_bdg");
            HRRequestBudgetDetailTMW.deleteBudgetDetail(dateRange, errorInfo);

            if (!errorInfo.isAllOk())
                return;

            for (int i = 0; (i < resultArray.length()) && errorInfo.isAllOk(); i++) {
                final JSONObjectExt object = JSONObjectExt.getCopy(resultArray.getJSONObject(i));
                HRTeamworkRequestParser.parse(object, getSyncContext(), IHRRequest.RequestSource.Teamwork_Budget, errorInfo);
            }
        }
        //endregion
    }
    //endregion

    //region private methods TSH
    private void processRequestTSH(Context applicationContext,
                                   IDownloadJob iDownloadJob, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        final IHRDateRange dateRange =
                iDownloadJob.getParameters().getDateRange("dateRangeKey");
        final IHREmpIdent employeeIdent =
                iDownloadJob.getParameters().getObject("EmployeeKey", HREmpIdent.empty());
        // Collecting into a set drops windows that compare equal, so a window shared by several
        // requests is queued once.
        final Set<IHRDateRange> tsWindowsToDownload = new HashSet<>();

        //cleanup on table
        HRRequestSE.purge(employeeIdent, dateRange, IHRRequest.RequestSource.Timesheet, errorInfo);
        // The purge runs whether or not the response holds "employRequests", and a purge failure
        // skips both the import and the sync.
        if (!errorInfo.isAllOk())
            return;

        if(getResponse().has("employRequests")) {
            // One object is reused for every element, each refilled by
            // ReplaceFromWebServiceValues.
            final HRRequest_Timesheet timesheetRequest = new HRRequest_Timesheet();

            JSONArray requestArray = getResponse().getJSONArray("employRequests");

            for (int i = 0; (i < requestArray.length() && errorInfo.isAllOk()); i++) {
                JSONObjectExt jObject = JSONObjectExt.getCopy(requestArray.getJSONObject(i));
                // If this call records a failure, the check below still runs for this element
                // before the loop condition stops the loop.
                timesheetRequest.ReplaceFromWebServiceValues(jObject, getSyncContext(), errorInfo);

                // Only requests that are both modifiable and sendable add windows, which are
                // computed from their date range by calculateWindows with the arguments 2 and 1.
                if (timesheetRequest.canModify() && timesheetRequest.canSend()) {
                    tsWindowsToDownload.addAll(HRDateRange.calculateWindows(timesheetRequest.getDateRange(),
                            2, 1));
                }
            }

            // A download unit is queued only when at least one window was collected, and it takes
            // the job's ignoreCache flag.
            if (tsWindowsToDownload.size() > 0)
                DownloadManager.get().addDownloadUnit(applicationContext,
                        new TimesheetDataDownloadUnit(
                                employeeIdent, new ArrayList<>(tsWindowsToDownload))
                        .setIgnoreCache(iDownloadJob.getIgnoreCache()));
        }

        if (!errorInfo.isAllOk())
            return;

        // The sync runs even when the response had no "employRequests" array, as long as nothing
        // has failed.
        HRRequest.customSyncTable(employeeIdent, dateRange,
                IHRRequest.RequestSource.Timesheet, getSyncContext(), errorInfo);
    }
    //endregion
}
