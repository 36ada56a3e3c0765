/*
 * Stores employee reasons from the "GetReasonsGTLJob" response. For each element of the
 * "employGst" array, one reused HREmployeeReason is keyed to the job's employee and the element's
 * "code". Any stored row for that key is loaded, the element's values are applied over it, and the
 * row is written back with doReplace. Processing stops at the first failure recorded in errorInfo.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;

public class ReasonsProcessorGTL_TSH extends HRJobsProcessorJSON {

    /**
     * The key of the response array that holds one object per reason.
     */
    private static final String JSON_EMPLOYEE_REASONS = "employGst";

    @Override
    protected void processJSON(Context applicationContext, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        switch (iDownloadJob.getJobName()) {
            case "GetReasonsGTLJob":
                // If the job has no employee under this key, HREmpIdent.empty() is used.
                final IHREmpIdent hrEmpIdent =
                        iDownloadJob.getParameters().getObject("EmployeeKey", HREmpIdent.empty());
                final HREmployeeReason employeeReason = new HREmployeeReason();
                // The stamp is set once, before the loop, on the object that is reused for every
                // element.
                getSyncContext().setSyncStamp(employeeReason);

                // The key is read with no has() check, unlike the optional arrays in the other
                // processors.
                JSONArray jArray = getResponse().getJSONArray(JSON_EMPLOYEE_REASONS);
                for (int i = 0; (i < jArray.length()) && errorInfo.isAllOk(); i++) {
                    JSONObjectExt jObject = JSONObjectExt.getCopy(jArray.getJSONObject(i));

                    employeeReason.emptyValues();
                    employeeReason.setHREmpIdent(hrEmpIdent);
                    employeeReason.setHrReasonId(jObject.getString("code"));
                    // The boolean result is not used: the row is filled from JSON and written
                    // whether or not a stored row was found.
                    employeeReason.getByPrimaryKey(errorInfo);
                    if (!errorInfo.isAllOk())
                        return;

                    employeeReason.fromWebServiceValues__GTL_GetReasonList_Timesheet(jObject);
                    employeeReason.doReplace(errorInfo);
                    if (!errorInfo.isAllOk())
                        return;
                }

                break;
        }
    }
}
