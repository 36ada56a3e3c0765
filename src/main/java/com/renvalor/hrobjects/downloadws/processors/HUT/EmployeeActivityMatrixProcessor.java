/*
 * Stores employee-activity associations from a JSON response in the database, then syncs the
 * activity table for each schedule group of the job's targets. processJSON dispatches on the job
 * name, and processEmployeeActivityMatrix reads the date range and targets from the job parameters
 * into fields, replaces one row per association, then calls customSyncTable once per group ident.
 * Each step is skipped once result holds an error.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrobjects.HUT.HRActivityEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;

public class EmployeeActivityMatrixProcessor extends HRJobsProcessorJSON {
    private IHRDateRange dates;
    private HRTargetsHUT work_targets;
    @Override
    protected void processJSON(Context context, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo result) throws Exception {
        if (result.isAllOk()) {
            switch (iDownloadJob.getJobName()) {
                case "GetEmployeeActivityMatrixJob":
                    processEmployeeActivityMatrix(context, iDownloadJob, result);
                    break;
            }
        }
    }

    private void processEmployeeActivityMatrix(Context context, IDownloadJob iDownloadJob, errorInfo result) throws Exception {
        if (result.isAllOk()) {
            dates = iDownloadJob.getParameters().getDateRange("DateRangeParamKey");
            // A fresh HRTargetsHUT is passed as the default value for the targets parameter.
            work_targets = iDownloadJob.getParameters().getObject("TargetsParamKey", new HRTargetsHUT());

            // DB sync
            if (getResponse().has("associations")) {
                HRActivityEmployeeHUT activity = new HRActivityEmployeeHUT();
                // The sync stamp is set once on the shared activity object, before the loop reuses
                // it for every row.
                getSyncContext().setSyncStamp(activity);
                JSONArray associations = getResponse().getJSONArray("associations");
                // The loop stops at the first failed replace, so the associations after it are not
                // written.
                for (int i = 0; i < associations.length() && result.isAllOk(); i++) {
                    JSONObjectExt item = JSONObjectExt.getCopy(associations.getJSONObject(i));
                    // The same object is reused for all rows, so its values are cleared before
                    // each item is loaded.
                    activity.emptyValues();
                    activity.fromWebServiceValues(item);
                    activity.doReplace(result);
                }
            }

            if (result.isAllOk()) {
                // The group sync runs even when the response has no associations key, and the loop
                // breaks at the first group whose sync fails.
                for (IHRSchdGroupIdent group_ident : work_targets.getSchdGroupIdentList().getIdents()) {
                    if (result.isAllOk()) {
                        HRActivityEmployeeHUT.customSyncTable(group_ident, dates, getSyncContext(), result);
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
