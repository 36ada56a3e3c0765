/*
 * Handles the reply to a send-requests call by applying each part of its payload in a fixed order:
 * the attachments response, then the justification, missing-stamp, change-shift,
 * cancel-justification and cancel-missing-stamp request lists, then the attachment errors, and
 * last the request attachments. All steps share one errorInfo. Each step runs only while that
 * errorInfo is still all OK, so the first failure stops the rest of the chain. The request-type
 * processors receive download_bulk_mode, while the attachment processor receives username instead.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRRequestAttachmentSE;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_MissingStamp;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrremotedatalib.ws.HRwsHRWSendRequestsResponse;

/**
 * Parser for Send Requests webservice for HRW
 */
class HRwsHRWSendRequestsParser extends HRWebServiceParserBidirectionalProtobuf <HRwsHRWSendRequestsResponse> {

  HRwsHRWSendRequestsParser () {
    // Hands the base parser an HRRequestHRW and an HRRequestSE as its processor and work-object
    // pair, plus a short constant.
    super (new HRRequestHRW (), new HRRequestSE (), ( short ) 3);
  }

  @Override
  protected void processDataArray (HRwsHRWSendRequestsResponse response, DbSyncContext ctx, errorInfo error) throws Exception {
    // Process the attachments response
    processAttachmentsResponse (response.getPayload ().getAttachmentsResponse (), error);
    // The request lists are applied only if the attachments response left no error, so a failure
    // there leaves every request list unprocessed.
    if (error.isAllOk ()) {
      // Process Justification requests received
      HRRequest_Justification _processor = new HRRequest_Justification ();
      // Each request type gets a fresh processor and the same ctx and error, so records written
      // here share the sync context with the later steps.
      _processor.processProtoArray (response.getPayload ().getJustificationRequestsList (), download_bulk_mode, ctx, error);
      if (error.isAllOk ()) {
        // Process MissingStamp requests received
        HRRequest_MissingStamp _processor_missing_stamp = new HRRequest_MissingStamp ();
        _processor_missing_stamp.processProtoArray (response.getPayload ().getMissingStampRequestsList (), download_bulk_mode, ctx, error);
        if (error.isAllOk ()) {
          // Process Change Shift requests received
          HRRequest_ChangeShift _processor_change_shift = new HRRequest_ChangeShift ();
          _processor_change_shift.processProtoArray (response.getPayload ().getChangeShiftRequestsList (), download_bulk_mode, ctx, error);
          if (error.isAllOk ()) {
            // Process Cancel Justification requests received
            HRRequest_Cancel_Justification _processor_cancel_justif = new HRRequest_Cancel_Justification ();
            _processor_cancel_justif.processProtoArray (response.getPayload ().getCancelJustificationRequestsList (), download_bulk_mode, ctx, error);
            if (error.isAllOk ()) {
              // Process Cancel MissingStamp requests received
              HRRequest_Cancel_MissingStamp _processor_cancel_missingstamp = new HRRequest_Cancel_MissingStamp ();
              _processor_cancel_missingstamp.processProtoArray (response.getPayload ().getCancelMissingStampRequestsList (), download_bulk_mode, ctx, error);
              if (error.isAllOk ()) {
                // Process request attachments
                HRRequestAttachmentHRW _processor_attachments = new HRRequestAttachmentHRW ();
                // This work object is paired with the attachment processor so that the converted
                // attachment errors are handled against the attachment data type rather than the
                // parser's own request types.
                HRRequestAttachmentSE _workobject_attachments = new HRRequestAttachmentSE ();
                // Convert and process any attachment errors
                processErrorsArray (
                  convertErrors (response.getPayload ().getErrorsAttachmentsList ()),
                  _processor_attachments,
                  _workobject_attachments,
                  getParseInfo (),
                  error);
                // Attachments are stored only when handling the attachment errors raised no error.
                if (error.isAllOk ()) {
                  // Unlike the request processors above, this one is given username rather than
                  // download_bulk_mode.
                  _processor_attachments.processProtoArray (response.getPayload ().getRequestAttachmentsList (), username, ctx, error);
                  if (error.isAllOk ()) {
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
