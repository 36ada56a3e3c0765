/*
 * Turns a downloaded timecards job, in its user or approver variant, into parsed timecard data.
 * internalProcessJobs sets the approver flag from the job name and copies targets, dates and
 * behaviour from the job parameters into fields. It then builds the JSON parser from those fields
 * and gives it the response. The fields stay on the instance between calls, but each known job
 * overwrites them before use.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHRWGetTimecardsParserJSON;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class TimecardsProcessorHRW extends HRBaseJobsProcessor {

  /**
   * The value is true only for the approver job. Unknown job names leave all four fields holding
   * the previous call's values.
   */
  boolean          p_approver;
  IHRDateRange     p_dates;
  HRTargetsHRW     p_targets;
  boolean          p_todo;

  protected void internalProcessJobs(Context c, IDownloadJob job, IProgressPublisher publisher, errorInfo err) throws Exception {
    // variables -----------------------------------------------------------------------------------
    boolean knownJob = true;
    // ---------------------------------------------------------------------------------------------
    if (err.isAllOk()) switch(job.getJobName()) {
      case "GetTimeCardUserHRWJob":
        p_approver = false;
        break;
      case "GetTimeCardApproverHRWJob":
        p_approver = true;
        break;
      default: knownJob = false; break;
    }
    // ---------------------------------------------------------------------------------------------
    if (knownJob) if (err.isAllOk()) {
      // get parameters ----------------------------------------------------------------------------
      if (err.isAllOk()) {
        p_targets = job.getParameters().getObject("TargetsParamKey", new HRTargetsHRW());
        p_dates = job.getParameters().getDateRange("DateRangeParamKey");
        p_todo = StringUtilities.Equal(job.getParameters().getString("BehaviourParamKey", ""), "TODO");
      }
      // get response ------------------------------------------------------------------------------
      if (err.isAllOk()) {
        HRwsHRWGetTimecardsParserJSON parser = new HRwsHRWGetTimecardsParserJSON(getExecutionUserId(), p_approver, p_dates, p_todo, p_targets);
        // The cast requires a JSON response payload and throws ClassCastException otherwise.
        ZWebServiceResponseJSON response = (ZWebServiceResponseJSON) job.readPayload(c);
        parser.parseResponse(response, getSyncContext(), publisher, err);
      }
    }
  }
}
