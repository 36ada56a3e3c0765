/*
 * Processes a GetEmployeeTmwJob response one employee at a time. For each entry of
 * "employConfig_tmw" it builds the company and employee identity and updates the workflow groups
 * through HRWorkflowGroupParser. It then updates the web-application user info through
 * HRWebAppUserInfoParser and marks the matching HRUserManagedEmployeesGTL row of the executing
 * user as TMW. A workflow or user-info step that leaves Err not ok ends the method, so later
 * employees are not processed. The response's "has_more_records" flag is kept in an instance
 * field.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRUserManagedEmployeesGTL;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.webservices.HRWorkflowGroupParser;

import org.json.JSONArray;

public class EmployeesProcessorTMW extends HRJobsProcessorJSON  {
    /**
     * Overwritten by each GetEmployeeTmwJob response, so it reflects only the most recently
     * processed response.
     */
    private boolean has_more_records;

    private static final String JSON_emp_id = "idemploy";
    private static final String JSON_company_id = "idcompany";
    private static final String JSON_user_id = "userid";
    private static final String JSON_has_more_records = "has_more_records";

    private static final String JSON_EMPLOYEE_TMW = "employConfig_tmw";
    private static final String JSON_WF_GROUPS_EMPLOYEE_ARRAY = "groups";

    @Override
    protected void processJSON(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
        if (Err.isAllOk()){
            switch (job.getJobName()) {
                case "GetEmployeeTmwJob":

                    HRWebAppUserInfoParser webAppUserInfoParser = new HRWebAppUserInfoParser();
                    HRWorkflowGroupParser wfParser = new HRWorkflowGroupParser();

                    HRUserManagedEmployeesGTL empGTL = new HRUserManagedEmployeesGTL();
                    // Read before the employee array check, so the flag is updated even when the
                    // response carries no employees and the method returns early.
                    has_more_records = getResponse().getBoolean(JSON_has_more_records);
                    if (!getResponse().has(JSON_EMPLOYEE_TMW))
                        return;
                    JSONArray jarr_employees = getResponse().getJSONArray(JSON_EMPLOYEE_TMW);
                    JSONObjectExt i_employee;
                    for (int i = 0; i < jarr_employees.length() && Err.isAllOk(); i++) {
                        i_employee = JSONObjectExt.getCopy(jarr_employees.getJSONObject(i));
                        HREmpIdent hrEmpIdent = new HREmpIdent(i_employee.getString(JSON_company_id), i_employee.getString(JSON_emp_id));

                        // PARSING WORKFLOW GROUPS
                        if (getApiLevel() <= 1){
                            wfParser.updateTablesFromWebServiceValues(
                                    i_employee, HRWebApplication.GTL,
                                    IHRRequest.WorkflowModule.WF_Teamwork, hrEmpIdent, getSyncContext(), Err);
                        }
                        else {
                            JSONArray jarr_wf_groups = i_employee.optJSONArray(JSON_WF_GROUPS_EMPLOYEE_ARRAY);
                            JSONObjectExt i_group;
                            if (jarr_wf_groups != null)
                                for (int j = 0; j < jarr_wf_groups.length() && Err.isAllOk(); j++) {
                                    i_group = JSONObjectExt.getCopy(jarr_wf_groups.getJSONObject(j));
                                    wfParser.updateTablesFromWebServiceValues(i_group, HRWebApplication.GTL,
                                            IHRRequest.WorkflowModule.WF_Teamwork, hrEmpIdent, getSyncContext(), Err);
                                }
                        }
                        if (!Err.isAllOk())
                            return;


                        // PARSING  USER WEB APPLICATION
                        int i_user_id = i_employee.getInt(JSON_user_id);
                        // The boolean argument is true only when the entry's "userid" equals the
                        // executing user's id, for example executing user 15 and entry userid 15.
                        webAppUserInfoParser.updateTablesFromWebServiceValues(i_employee,HRWebApplication.GTL,getExecutionUserId()==i_user_id,"TMWAPP", Err);
                        if (!Err.isAllOk())
                            return;


                        empGTL.emptyValues();
                        empGTL.setUserId(getExecutionUserId());
                        empGTL.setHREmpIdent(hrEmpIdent);
                        // The row is keyed by executing user and employee identity. It is stamped,
                        // flagged as TMW and replaced only if the lookup succeeds; a lookup error
                        // ends the loop through its Err check.
                        empGTL.getByPrimaryKey(Err);
                        if (Err.isAllOk()) {
                            getSyncContext().setSyncStamp(empGTL);
                            empGTL.setIsTMW(true);
                            empGTL.doReplace(Err);
                        }

                    }

                    break;
            }
        }
    }
}
