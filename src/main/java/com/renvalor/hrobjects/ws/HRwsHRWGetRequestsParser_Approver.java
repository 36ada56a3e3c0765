/*
 * Stores approver request data downloaded from the web service into the local database. The
 * constructor captures the web service user, the targets and the date range. parseResponse runs
 * the base parser, then hands each request list of the payload to its own handler in a fixed
 * order, and finally syncs attachments over that range. Each step stops at the first error
 * recorded in ei, so any later lists are left unprocessed.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRWSyncHelper;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_MissingStamp;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_Approver;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

/**
 * Parser del WebService HRW di recupero richieste per il modulo HRW approver
 */
public class HRwsHRWGetRequestsParser_Approver extends ZWebServiceParser<HRwsHRWGetRequestsResponse_Approver>
{
  /**
   * Set once by the constructor and reused by every handler: user id and username identify the web
   * service account, while targets and dates bound the sync helpers and the final attachment sync.
   */
  private int user_id;
  private String username;
  private HRTargetsHRW targets;
  private IHRDateRange dates;

  /**
   * Costruttore del parser
   */
  public HRwsHRWGetRequestsParser_Approver(int user_id, String username, HRTargetsHRW targets, IHRDateRange dates)
  {
    this.user_id = user_id;
    this.username = username;
    this.targets = targets;
    this.dates = dates;
  }

  @Override
  public void parseResponse(HRwsHRWGetRequestsResponse_Approver wsResponse, DbSyncContext ctx, IProgressPublisher pub, errorInfo ei) throws Exception
  {
    // All handlers are created up front, before the base parse; if that parse fails they are
    // discarded unused.
    HRRequest_ChangeShift hrChangeShift = new HRRequest_ChangeShift();
    HRRequest_MissingStamp hrMissingStamp = new HRRequest_MissingStamp();
    HRRequest_Justification hrJustification = new HRRequest_Justification();
    HRRequest_Cancel_Justification hrCancelJustification = new HRRequest_Cancel_Justification();
    HRRequest_Cancel_MissingStamp hrCancelMissingStamp = new HRRequest_Cancel_MissingStamp();
    HRRequestAttachmentHRW postAttachment = new HRRequestAttachmentHRW();

    // Chiamo il metodo della classe base
    super.parseResponse(wsResponse, ctx, pub, ei);
    // The base parse must succeed before any request list is stored; on error nothing below runs.
    if (!ei.isAllOk()) return;

    // Cambio turno
    hrChangeShift.setApproverMode(true);
    hrChangeShift.setWebServiceUserId(user_id);
    hrChangeShift.setWebServiceUsername(username);
    // The sync helper is built from this handler's own request source, so each request type gets
    // its own helper over the shared targets and date range.
    hrChangeShift.setSyncHelper(new HRRequestHRWSyncHelper(targets, hrChangeShift.getReqSource(), ctx, dates, true, user_id));
    hrChangeShift.processProtoArray(wsResponse.getPayload().getChangeShiftRequestsList(), (short) 1, ctx, ei);
    if (!ei.isAllOk()) return;

    // Mancata timbratura
    hrMissingStamp.setApproverMode(true);
    hrMissingStamp.setWebServiceUserId(user_id);
    hrMissingStamp.setWebServiceUsername(username);
    hrMissingStamp.setSyncHelper(new HRRequestHRWSyncHelper(targets, hrMissingStamp.getReqSource(), ctx, dates, true, user_id));
    hrMissingStamp.processProtoArray(wsResponse.getPayload().getMissingStampRequestsList(), (short) 1, ctx, ei);
    if (!ei.isAllOk()) return;

    // Giustificativo
    hrJustification.setApproverMode(true);
    hrJustification.setWebServiceUserId(user_id);
    hrJustification.setWebServiceUsername(username);
    hrJustification.setSyncHelper(new HRRequestHRWSyncHelper(targets, hrJustification.getReqSource(), ctx, dates, true, user_id));
    hrJustification.processProtoArray(wsResponse.getPayload().getJustificationRequestsList(), (short) 1, ctx, ei);
    if (!ei.isAllOk()) return;

    // Cancel giustificativo
    hrCancelJustification.setApproverMode(true);
    hrCancelJustification.setWebServiceUserId(user_id);
    hrCancelJustification.setWebServiceUsername(username);
    // Cancellation requests get a newly constructed HRTargetsHRW instead of the constructor's
    // targets, so their sync helper does not use those targets.
    hrCancelJustification.setSyncHelper(new HRRequestHRWSyncHelper(new HRTargetsHRW(), hrCancelJustification.getReqSource(), ctx, dates, true, user_id));
    hrCancelJustification.processProtoArray(wsResponse.getPayload().getCancelJustificationRequestsList(), (short) 1, ctx, ei);
    if (!ei.isAllOk()) return;

    // Cancel mancata timbratura
    hrCancelMissingStamp.setApproverMode(true);
    hrCancelMissingStamp.setWebServiceUserId(user_id);
    hrCancelMissingStamp.setWebServiceUsername(username);
    hrCancelMissingStamp.setSyncHelper(new HRRequestHRWSyncHelper(new HRTargetsHRW(), hrCancelMissingStamp.getReqSource(), ctx, dates, true, user_id));
    hrCancelMissingStamp.processProtoArray(wsResponse.getPayload().getCancelMissingStampRequestsList(), (short) 1, ctx, ei);
    if (!ei.isAllOk()) return;

    // Allegati
    postAttachment.setWebServiceUserId(user_id);
    // Attachments are not put in approver mode and get no sync helper; the username is also passed
    // directly to processProtoArray.
    postAttachment.setWebServiceUsername(username);
    postAttachment.processProtoArray(wsResponse.getPayload().getRequestAttachmentsList(), username, ctx, ei);
    // The attachment sync across the date range and targets runs only if every list above was
    // stored without error.
    if (!ei.isAllOk()) return;

    // Gestione sincronizzazione in range date degli allegati HRW su utente specifico
    HRRequestAttachmentHRW.customSyncTable(dates, targets, ctx, user_id, ei);
  }
}
