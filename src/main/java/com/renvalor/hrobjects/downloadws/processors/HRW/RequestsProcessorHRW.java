/*
 * Turns a downloaded requests job, in its user or approver variant, into HRW request data. When
 * the "hrwProtoTransport1" feature is enabled, internalProcessJobs casts the payload to a typed
 * response and hands it to the matching user or approver parser. Otherwise processJSON reads a
 * JSON response and passes its payload in turn to three request kinds: justification, missing
 * stamp and shift change. Each kind gets its own sync helper, built from the job's targets and
 * date range. Both paths share one errorInfo, and each step runs only while it reports all OK, so
 * the first failure skips the remaining work.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRRequestHRWSyncHelper;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHRWGetRequestsParser_Approver;
import com.renvalor.hrobjects.ws.HRwsHRWGetRequestsParser_User;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_Approver;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_User;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class RequestsProcessorHRW extends HRBaseJobsProcessor {
  /**
   * The feature flag picks the transport. When it is enabled, the payload is already a typed
   * response object and the job name picks the parser. Since that switch has no default, any other
   * job name does nothing. When it is disabled, the whole job goes to processJSON.
   */
  protected void internalProcessJobs(Context c, IDownloadJob job, IProgressPublisher publisher, errorInfo err) throws Exception {
    if (err.isAllOk()) {
      if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled()) {
        // The date range is read once, before the switch, so both job kinds parse against the same
        // window.
        IHRDateRange dates = job.getParameters().getDateRange("DateRangeParamKey");
        switch (job.getJobName()) {
          case "GetRequestsHRWUserJob":
            HRwsHRWGetRequestsParser_User userParser = new HRwsHRWGetRequestsParser_User(getExecutionUserId(), getExecutionUsername(), dates);
            // The cast requires the payload to be the user response type; any other type throws
            // ClassCastException, which leaves this method because it declares throws Exception.
            HRwsHRWGetRequestsResponse_User userResult = (HRwsHRWGetRequestsResponse_User) job.readPayload(c);
            userParser.parseResponse(userResult, getSyncContext(), publisher, err);
            break;
          case "GetRequestsApproverHRWJob":
            // Only the approver parser takes targets; the user parser is built from the execution
            // user and the dates alone.
            HRTargetsHRW targets = job.getParameters().getObject("TargetsParamKey", new HRTargetsHRW());
            HRwsHRWGetRequestsParser_Approver approverParser = new HRwsHRWGetRequestsParser_Approver(getExecutionUserId(), getExecutionUsername(), targets, dates);
            HRwsHRWGetRequestsResponse_Approver approverResult = (HRwsHRWGetRequestsResponse_Approver) job.readPayload(c);
            approverParser.parseResponse(approverResult, getSyncContext(), publisher, err);
            break;
        }
      } else {
        processJSON(c, job, publisher, err);
      }
    }
  }

  /**
   * The job name sets approverMode, and an unknown name clears knownJob so nothing else runs. The
   * same response payload is then processed three times, once per request kind, in a fixed order.
   * Any error in one kind skips the kinds after it.
   */
  protected void processJSON(Context c, IDownloadJob job, IProgressPublisher publisher, errorInfo err) throws Exception {
    // variables -----------------------------------------------------------------------------------
    boolean knownJob = true;
    boolean approverMode = false;
    // ---------------------------------------------------------------------------------------------
    if (err.isAllOk()) {
      // If err is already failed on entry, this switch is skipped and knownJob stays true, but the
      // err check below still blocks all processing.
      switch (job.getJobName()) {
        case "GetRequestsHRWUserJob":
          approverMode = false;
          break;
        case "GetRequestsApproverHRWJob":
          approverMode = true;
          break;
        default:
          knownJob = false;
          break;
      }
    }
    // ---------------------------------------------------------------------------------------------
    if (knownJob && err.isAllOk()) {
      // get targets -------------------------------------------------------------------------------
      HRTargetsHRW targets = job.getParameters().getObject("TargetsParamKey", new HRTargetsHRW());
      IHRDateRange dates = job.getParameters().getDateRange("DateRangeParamKey");
      // get response ------------------------------------------------------------------------------
      ZWebServiceResponseJSON response = (ZWebServiceResponseJSON) job.readPayload(c);
      // process justifications --------------------------------------------------------------------
      if (err.isAllOk()) {
        HRRequest_Justification justification = new HRRequest_Justification();
        justification.setApproverMode(approverMode);
        justification.setWebServiceUserId(getExecutionUserId());
        // The helper must be built after the instance exists, because it takes that instance's
        // getReqSource(). Each kind therefore gets a helper scoped to its own source, while
        // sharing targets, dates, mode and user id.
        HRRequestHRWSyncHelper syncHelper = new HRRequestHRWSyncHelper(targets, justification.getReqSource(), getSyncContext(), dates, approverMode, getExecutionUserId());
        justification.setSyncHelper(syncHelper);
        // All three calls pass the same payload object and the same fixed (short) 1 and false
        // arguments, so the kinds differ only in the request instance and its helper.
        justification.processDataFromWebServiceResponse(response.getPayload(), (short) 1, false, getSyncContext(), err);
      }
      // process missing stamps --------------------------------------------------------------------
      if (err.isAllOk()) {
        // Reached only if justification processing left err all OK.
        HRRequest_MissingStamp missStamp = new HRRequest_MissingStamp();
        missStamp.setApproverMode(approverMode);
        missStamp.setWebServiceUserId(getExecutionUserId());
        HRRequestHRWSyncHelper syncHelper = new HRRequestHRWSyncHelper(targets, missStamp.getReqSource(), getSyncContext(), dates, approverMode, getExecutionUserId());
        missStamp.setSyncHelper(syncHelper);
        missStamp.processDataFromWebServiceResponse(response.getPayload(), (short) 1, false, getSyncContext(), err);
      }
      // process shift change requests -------------------------------------------------------------
      if (err.isAllOk()) {
        // Runs last, and only if both earlier kinds succeeded.
        HRRequest_ChangeShift shiftChange = new HRRequest_ChangeShift();
        shiftChange.setApproverMode(approverMode);
        shiftChange.setWebServiceUserId(getExecutionUserId());
        HRRequestHRWSyncHelper syncHelper = new HRRequestHRWSyncHelper(targets, shiftChange.getReqSource(), getSyncContext(), dates, approverMode, getExecutionUserId());
        shiftChange.setSyncHelper(syncHelper);
        shiftChange.processDataFromWebServiceResponse(response.getPayload(), (short) 1, false, getSyncContext(), err);
      }
    }
  }
}
