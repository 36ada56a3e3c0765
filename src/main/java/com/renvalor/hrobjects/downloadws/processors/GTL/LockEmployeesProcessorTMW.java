/*
 * Stores the JSON response of "LockEmployeesTMWJob" in two steps that share one errorInfo. Each
 * element of the "employees" array is copied into one reused HRUsersLockedTMW and written with
 * doReplace, and then customSyncTable runs for the job's targets. The elements of "errors" are
 * then merged into HRUserLockedErrorsTMW rows looked up by company and employee. Their messages
 * are appended to infos and their warning and error flags are OR-ed, so several entries for one
 * employee end up in a single row, which is then registered with the sync manager. Every step
 * halts at the first failure recorded in errorInfo.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRUserLockedErrorsTMW;
import com.renvalor.hrobjects.GTL.HRUsersLockedTMW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRTimesheetErrorParser;

import org.json.JSONArray;

public class LockEmployeesProcessorTMW extends HRJobsProcessorJSON {

    /**
     * Top-level response keys for the lock rows and for the per-employee messages.
     */
    private static final String JSON_EMPLOYEES = "employees";
    private static final String JSON_ERRORS = "errors";

    @Override
    protected void processJSON(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher progressPublisher, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        switch (iDownloadJob.getJobName()) {
            case "LockEmployeesTMWJob":
                final HRTargetsHRW targetsHRW = iDownloadJob.getParameters()
                        .getObject("TargetsParamKey", new HRTargetsHRW());

                //region employees
                if (getResponse().has(JSON_EMPLOYEES)) {
                    final HRUsersLockedTMW usersLockedTMW = new HRUsersLockedTMW();
                    // The stamp is set once, before the loop, on the object that carries every
                    // row.
                    getSyncContext().setSyncStamp(usersLockedTMW);

                    JSONArray jArray = getResponse().getJSONArray(JSON_EMPLOYEES);

                    // The loop also ends as soon as a doReplace records a failure, so later rows
                    // are not written.
                    for (int i = 0; (i < jArray.length()) && errorInfo.isAllOk(); i++) {
                        JSONObjectExt jObject = JSONObjectExt.getCopy(jArray.getJSONObject(i));

                        // emptyValues runs before each fill because the same object holds every
                        // row in turn.
                        usersLockedTMW.emptyValues();
                        usersLockedTMW.fromWebServiceValues(jObject);

                        usersLockedTMW.doReplace(errorInfo);
                    }
                }

                // customSyncTable also runs when the response has no "employees" key, as long as
                // nothing has failed.
                if (errorInfo.isAllOk())
                    HRUsersLockedTMW.customSyncTable(getExecutionUserId(), targetsHRW, getSyncContext(), errorInfo);
                //endregion



                //region errors
                if (!errorInfo.isAllOk() || !getResponse().has(JSON_ERRORS))
                    return;

                // An earlier failure or a missing "errors" key returns before this line, so the
                // break below is reached only after the errors loop.
                final HRUserLockedErrorsTMW hrUserLockedErrorsTMW = new HRUserLockedErrorsTMW();
                JSONArray jsonArray = getResponse().getJSONArray(JSON_ERRORS);
                for (int i = 0; (i < jsonArray.length()) && errorInfo.isAllOk(); i++) {
                    JSONObjectExt json = JSONObjectExt.getCopy(jsonArray.getJSONObject(i));
                    final HRTimesheetErrorParser errorParser = HRTimesheetErrorParser.parse(json);


                    hrUserLockedErrorsTMW.setCompanyId(errorParser.getCompanyId());
                    hrUserLockedErrorsTMW.setEmpId(errorParser.getEmployId());
                    // Any stored row for this company and employee is loaded so that messages from
                    // several entries build on it rather than replace it.
                    final boolean recordFound = hrUserLockedErrorsTMW.getByPrimaryKey(errorInfo);
                    if (!errorInfo.isAllOk())
                        return;

                    // With no stored row the accumulators start empty; for example, two warning
                    // entries for one employee give infos "A\nB\n" with hasWarnings true and
                    // hasErrors false.
                    if (!recordFound) {
                        hrUserLockedErrorsTMW.setInfos("");
                        hrUserLockedErrorsTMW.setHasWarnings(false);
                        hrUserLockedErrorsTMW.setHasErrors(false);
                    }
                    getSyncContext().setSyncStamp(hrUserLockedErrorsTMW);
                    // Each message is followed by a newline, so infos stays a newline-terminated
                    // list.
                    hrUserLockedErrorsTMW.setInfos(hrUserLockedErrorsTMW.getInfos() + errorParser.ErrorMessage() + '\n');
                    hrUserLockedErrorsTMW.setHasWarnings(hrUserLockedErrorsTMW.getHasWarnings() || errorParser.isWarning());
                    hrUserLockedErrorsTMW.setHasErrors(hrUserLockedErrorsTMW.getHasErrors() || errorParser.isError());
                    hrUserLockedErrorsTMW.doReplace(errorInfo);

                    // Only rows that were written without failure are registered, keyed by table
                    // name, company id and employee id.
                    if (errorInfo.isAllOk())
                        this.getSyncContext().getSyncManager().addSyncTable(HRUserLockedErrorsTMW.getTableNameSTATIC(),
                                hrUserLockedErrorsTMW.getCompanyId(), hrUserLockedErrorsTMW.getEmpId());
                }
                //endregion

                break;

            default:
                break;
        }
    }
}
