/*
 * Reads the "totalizers" array from a totalizers job's JSON response and writes each entry into
 * three records: workflow attendance totalizer, employee totalizer and HRW workflow totalizer. The
 * first two are looked up by key fields taken from the entry, then filled from the JSON,
 * sync-stamped and replaced; the third is filled from the JSON directly. Each entry's employee is
 * added to the job's targets, which customSync uses after the loop, with the date range, to sync
 * per workflow group or per employee. All steps share one errorInfo, and a failure ends the loop
 * and skips customSync.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HRW.HREmployeeTotalizer;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.HRW.HRWorkFlowTotalizer;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import java.util.Iterator;

import org.json.JSONArray;

public class TotalizersProcessorHRW extends HRJobsProcessorJSON {

  /**
   * These are the JSON keys for the key fields; the date key applies only to the attendance
   * totalizer.
   */
  private static final String      JSON_company_id          = "company_id";
  private static final String      JSON_emp_id              = "employee_id";
  private static final String      JSON_totalizer_id        = "totalizer_id";
  private static final String      JSON_item_date           = "date";

  /**
   * Both fields are set in processJSON and read in customSync, so customSync depends on them being
   * set earlier in the same call.
   */
  private IHRDateRange             p_dates;
  private HRTargetsHRW             p_targets;

  @Override
  protected void processJSON(Context c, IDownloadJob job, IProgressPublisher publisher, errorInfo err) throws Exception {
    if (!err.isAllOk()) return;
    // The approver and user jobs share one path; any other name returns before the response is
    // read.
    switch(job.getJobName()) {
      case "GetTotalizersApproverJob":
      case "GetTotalizersUserJob": break;
      default: return;
    }
    // ---------------------------------------------------------------------------------------------
    p_targets =  job.getParameters().getObject("TargetsParamKey", new HRTargetsHRW());
    p_dates = job.getParameters().getDateRange("DateRangeParamKey");
    // ---------------------------------------------------------------------------------------------
    HRWorkFlowAttendanceTotalizer workflowTotalizer = new HRWorkFlowAttendanceTotalizer();
    HREmployeeTotalizer employeeTotalizer           = new HREmployeeTotalizer();
    HRWorkFlowTotalizer hrwWorkFlowTotalizer        = new HRWorkFlowTotalizer();
    // ---------------------------------------------------------------------------------------------
    JSONArray arr = getResponse().getJSONArray("totalizers");
    // The loop also checks err, so an error from the third record's doReplace, which has no break
    // after it, still stops the loop before the next entry.
    for (int i = 0; i < arr.length() && err.isAllOk(); ++i) {
      // ---------------------------------------------------------------------------------------------
      JSONObjectExt totalizerJson = JSONObjectExt.getCopy(arr.getJSONObject(i));
      // ---------------------------------------------------------------------------------------------
      workflowTotalizer.emptyValues();
      workflowTotalizer.setCompanyId(totalizerJson.getString(JSON_company_id));
      workflowTotalizer.setEmpId(totalizerJson.getString(JSON_emp_id));
      workflowTotalizer.setHrTotalizerId(totalizerJson.getString(JSON_totalizer_id));
      workflowTotalizer.setItemDate(totalizerJson.getHRDate(JSON_item_date));
      // The lookup uses company, employee, totalizer id and date. The targets and the record are
      // updated only if err is still OK after it.
      workflowTotalizer.getByPrimaryKey(err);
      // ---------------------------------------------------------------------------------------------
      if (err.isAllOk()) {
        // This adds the entry's employee to the shared targets, so that customSync's per-employee
        // branch sees every processed employee when no workflow groups are set.
        p_targets.getEmpIdentList().addEmpIdent(workflowTotalizer.getHREmpIdent());
        workflowTotalizer.fromWebServiceValues(totalizerJson);
        getSyncContext().setSyncStamp(workflowTotalizer);
        workflowTotalizer.doReplace(err);
      }
      if (!err.isAllOk()) break;
      // ---------------------------------------------------------------------------------------------
      employeeTotalizer.emptyValues();
      employeeTotalizer.setCompanyId(totalizerJson.getString(JSON_company_id));
      employeeTotalizer.setEmpId(totalizerJson.getString(JSON_emp_id));
      employeeTotalizer.setHrTotalizerId(totalizerJson.getString(JSON_totalizer_id));
      // The employee totalizer key has no date, unlike the attendance lookup above.
      employeeTotalizer.getByPrimaryKey(err);
      // ---------------------------------------------------------------------------------------------
      if (err.isAllOk()) {
        employeeTotalizer.fromWebServiceValues(totalizerJson);
        getSyncContext().setSyncStamp(employeeTotalizer);
        employeeTotalizer.doReplace(err);
      }
      if (!err.isAllOk()) break;
      // ---------------------------------------------------------------------------------------------
      hrwWorkFlowTotalizer.setUserId(getExecutionUserId());
      hrwWorkFlowTotalizer.emptyValues();
      hrwWorkFlowTotalizer.fromWebServiceValues(totalizerJson);
      getSyncContext().setSyncStamp(hrwWorkFlowTotalizer);
      // No lookup happens before this replace; the record comes only from the user id and the JSON
      // values.
      hrwWorkFlowTotalizer.doReplace(err);
    }
    // ---------------------------------------------------------------------------------------------
    if (err.isAllOk()) customSync(err);
  }

  /**
   * Does nothing when targets is null. A non-empty workflow group list takes priority:
   * customSyncTable runs for each group and stops at the first error. Otherwise, each employee
   * ident is registered with the sync manager for the attendance totalizer table and the date
   * range. That branch never touches err.
   */
  private void customSync(errorInfo err) {
    if (p_targets == null) return;
    if (p_targets.getWorkflowGroupIdentList() != null &&
        p_targets.getWorkflowGroupIdentList().size() > 0) for (IHRWorkflowGroupIdent ident : p_targets.getWorkflowGroupIdentList().getIdents()) {
        HRWorkFlowAttendanceTotalizer.customSyncTable(ident, p_dates, getExecutionUserId(), getSyncContext(), err);
        if (!err.isAllOk()) break;
    // ---------------------------------------------------------------------------------------------
    } else if (p_targets.getEmpIdentList() != null &&
               p_targets.getEmpIdentList().getEmpIdents() != null &&
               p_targets.getEmpIdentList().getEmpIdents().size() > 0) for (IHREmpIdent ident : p_targets.getEmpIdentList().getEmpIdents()) {
        String compId = ident.getCompanyId();
        String empId = ident.getEmpId();
        // For example, two employees in targets give two addSyncTable calls, each using that
        // employee's company and employee id with the same p_dates.
        getSyncContext().getSyncManager().addSyncTable(HRWorkFlowAttendanceTotalizer.getTableNameSTATIC(), compId, empId, p_dates);
    }
  }
 }
