/*
 * Parses a user's get-requests web service response and writes its request data into local tables.
 * After the base parser has handled the response, it looks up the subject for the stored user id
 * and collects the identifiers of that subject's employees within the date range into one shared
 * targets object. It then feeds five request lists, and finally the attachment list, to their
 * tables in a fixed order. Each request table is set to non-approver mode, tagged with the web
 * service user id and name, and given its own sync helper built from the same targets, dates and
 * user id. Every step runs only while the shared errorInfo still reports success, so the first
 * failure stops all later request types.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRWSyncHelper;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_MissingStamp;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsUser;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_User;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.List;

public class HRwsHRWGetRequestsParser_User extends ZWebServiceParser<HRwsHRWGetRequestsResponse_User>
{

  /**
   * Identity and date range are fixed at construction, and every table and sync helper below
   * receives these same values.
   */
  private int user_id;
  private String username;
  private IHRDateRange dates;

  public HRwsHRWGetRequestsParser_User(int userId, String username, IHRDateRange dates)
  {

    user_id = userId;
    this.username = username;
    this.dates = dates;

  }

  /**
   * Failures are reported only through result, so callers must check it afterwards; an early
   * return adds no error beyond what the called code recorded.
   */
  @Override
  public void parseResponse(HRwsHRWGetRequestsResponse_User reponse, DbSyncContext context, IProgressPublisher feedback, errorInfo result) throws Exception
  {
    HRRequest_ChangeShift hrRequestTableChangeShift = new HRRequest_ChangeShift();
    HRRequest_MissingStamp hrRequestTableMissingStamp = new HRRequest_MissingStamp();
    HRRequest_Justification hrRequestTableJustification = new HRRequest_Justification();
    HRRequest_Cancel_Justification hrRequestTableCancelJustification = new HRRequest_Cancel_Justification();
    HRRequest_Cancel_MissingStamp hrRequestTableCancelMissingStamp = new HRRequest_Cancel_MissingStamp();
    HRRequestAttachmentHRW hrRequestAttachmentHRW = new HRRequestAttachmentHRW();

    // The base class handles the response first; if it flags an error, the whole import below is
    // skipped.
    super.parseResponse(reponse, context, feedback, result);

    if (result.isAllOk())
    {
      HRTargetsHRW hrTargets = new HRTargetsHRW();
      boolean subjectData;
      HRSubject subject;

      subject = new HRSubject();
      // Returns whether subject data was found for the user; a lookup error is reported through
      // result and skips the rest of the method at the next check.
      subjectData = subject.fillByUserId(user_id, result);

      if (result.isAllOk())
      {
        // With no subject, hrTargets stays empty, but the request lists are still processed and
        // every helper gets the empty target list.
        if (subjectData)
        {
          // Only employees of this subject within dates become targets; for example, a subject
          // with two employees listed for the range adds two identifiers.
          List<HREmployee> cEmp = HREmployee.listBySubject(subject.getSbjIdent(), dates, result);

          if (!result.isAllOk()) return;

          if (cEmp.size() > 0)
          {
            for (HREmployee emp : cEmp)
            {
              hrTargets.getEmpIdentList().addEmpIdent(emp.getEmpIdent());
            }
          }
        }

        hrRequestTableChangeShift.setApproverMode(false);
        hrRequestTableChangeShift.setWebServiceUserId(user_id);
        hrRequestTableChangeShift.setWebServiceUsername(username);
        // The helper takes the table's own request source, so each request type needs a separate
        // helper even though targets, context, dates and user id are shared.
        HRRequestHRWSyncHelper syncHelper = new HRRequestHRWSyncHelper(hrTargets, hrRequestTableChangeShift.getReqSource(), context, dates, false, user_id);
        hrRequestTableChangeShift.setSyncHelper(syncHelper);

        // Change-shift requests are written first; later types run only if this step left result
        // without errors, and an error here leaves the later lists unprocessed.
        hrRequestTableChangeShift.processProtoArray(reponse.getPayload().getChangeShiftRequestsList(), (short) 1, context, result);
        if (result.isAllOk())
        {
          hrRequestTableMissingStamp.setApproverMode(false);
          hrRequestTableMissingStamp.setWebServiceUserId(user_id);
          hrRequestTableMissingStamp.setWebServiceUsername(username);
          hrRequestTableMissingStamp.setSyncHelper(new HRRequestHRWSyncHelper(hrTargets, hrRequestTableMissingStamp.getReqSource(), context, dates, false, user_id));
          hrRequestTableMissingStamp.processProtoArray(reponse.getPayload().getMissingStampRequestsList(), (short) 1, context, result);
          if (result.isAllOk())
          {
            hrRequestTableJustification.setApproverMode(false);
            hrRequestTableJustification.setWebServiceUserId(user_id);
            hrRequestTableJustification.setWebServiceUsername(username);
            hrRequestTableJustification.setSyncHelper(new HRRequestHRWSyncHelper(hrTargets, hrRequestTableJustification.getReqSource(), context, dates, false, user_id));
            hrRequestTableJustification.processProtoArray(reponse.getPayload().getJustificationRequestsList(), (short) 1, context, result);
            if (result.isAllOk())
            {
              hrRequestTableCancelJustification.setApproverMode(false);
              hrRequestTableCancelJustification.setWebServiceUserId(user_id);
              hrRequestTableCancelJustification.setWebServiceUsername(username);
              hrRequestTableCancelJustification.setSyncHelper(new HRRequestHRWSyncHelper(hrTargets, hrRequestTableCancelJustification.getReqSource(), context, dates, false, user_id));
              hrRequestTableCancelJustification.processProtoArray(reponse.getPayload().getCancelJustificationRequestsList(), (short) 1, context, result);
              if (result.isAllOk())
              {
                hrRequestTableCancelMissingStamp.setApproverMode(false);
                hrRequestTableCancelMissingStamp.setWebServiceUserId(user_id);
                hrRequestTableCancelMissingStamp.setWebServiceUsername(username);
                hrRequestTableCancelMissingStamp.setSyncHelper(new HRRequestHRWSyncHelper(hrTargets, hrRequestTableCancelMissingStamp.getReqSource(), context, dates, false, user_id));
                hrRequestTableCancelMissingStamp.processProtoArray(reponse.getPayload().getCancelMissingStampRequestsList(), (short) 1, context, result);
                if (result.isAllOk())
                {
                  hrRequestAttachmentHRW.setWebServiceUserId(user_id);
                  hrRequestAttachmentHRW.setWebServiceUsername(username);
                  // Attachments get no approver mode or sync helper; the username is passed
                  // straight to processing instead.
                  hrRequestAttachmentHRW.processProtoArray(reponse.getPayload().getRequestAttachmentsList(), username, context, result);

                  if (result.isAllOk())
                  {
                    // Runs once, after all attachments are in, using the same dates, targets and
                    // user id as the request helpers.
                    HRRequestAttachmentHRW.customSyncTable(dates, hrTargets, context, user_id, result);
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
