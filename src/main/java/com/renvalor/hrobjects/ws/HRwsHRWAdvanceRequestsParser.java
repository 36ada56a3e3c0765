/*
 * Applies the server reply to a batch of workflow approval actions. processDataArray handles the
 * attachment upload results first. It then stores the returned requests of each kind, each in
 * approver mode for the current web service user, followed by the attachment errors and attachment
 * records, and finally the workflow info together with its approvers. Every step runs only while
 * errorInfo is still OK, so the first failure skips all later steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRRequestAttachmentSE;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowActionHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_MissingStamp;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrprotobuf.hrw.HrWsHrwAdvRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRWAdvanceRequestsResponse;

class HRwsHRWAdvanceRequestsParser extends HRWebServiceParserBidirectionalProtobuf<HRwsHRWAdvanceRequestsResponse>
{
    HRwsHRWAdvanceRequestsParser()
    {
        super(new HRRequestWorkFlowActionHRW(), new HRRequestWorkFlowActionSE(), (short) 3);
    }

    @Override
    protected void processDataArray(HRwsHRWAdvanceRequestsResponse response, DbSyncContext syncContext, errorInfo ei) throws Exception
    {
        // The whole reply is handled in this override, starting with the results of the attachment
        // uploads.
        processAttachmentsResponse(response.getPayload().getAttachmentsResponse(), ei);
        if (ei.isAllOk())
        {
            //parse response records
            HRRequest_Justification justification = new HRRequest_Justification();
            // Each of the five request kinds below is prepared the same way, with approver mode on
            // and the web service user id set, before processProtoArray stores its list from the
            // reply.
            justification.setApproverMode(true);
            justification.setWebServiceUserId(user_id);

            // The inherited download_bulk_mode is passed unchanged to the processing of every
            // request kind.
            justification.processProtoArray(response.getPayload().getJustificationRequestsList(), download_bulk_mode, syncContext, ei);
            if (!ei.isAllOk())
                return;

            HRRequest_MissingStamp missingStamp = new HRRequest_MissingStamp();
            missingStamp.setApproverMode(true);
            missingStamp.setWebServiceUserId(user_id);

            missingStamp.processProtoArray(response.getPayload().getMissingStampRequestsList(), download_bulk_mode, syncContext, ei);
            if (!ei.isAllOk())
                return;

            HRRequest_ChangeShift changeShift = new HRRequest_ChangeShift();
            changeShift.setApproverMode(true);
            changeShift.setWebServiceUserId(user_id);

            changeShift.processProtoArray(response.getPayload().getChangeShiftRequestsList(), download_bulk_mode, syncContext, ei);
            if (!ei.isAllOk())
                return;

            HRRequest_Cancel_Justification justificationCancel = new HRRequest_Cancel_Justification();
            justificationCancel.setApproverMode(true);
            justificationCancel.setWebServiceUserId(user_id);

            justificationCancel.processProtoArray(response.getPayload().getCancelJustificationRequestsList(), download_bulk_mode, syncContext, ei);
            if (!ei.isAllOk())
                return;

            HRRequest_Cancel_MissingStamp justificationCancelMS = new HRRequest_Cancel_MissingStamp();
            justificationCancelMS.setApproverMode(true);
            justificationCancelMS.setWebServiceUserId(user_id);

            justificationCancelMS.processProtoArray(response.getPayload().getCancelMissingStampRequestsList(), download_bulk_mode, syncContext, ei);
            if (!ei.isAllOk())
                return;

            HRRequestAttachmentHRW attachmentItem = new HRRequestAttachmentHRW();
            HRRequestAttachmentSE attachmentSE = new HRRequestAttachmentSE();

            // Attachment errors reported by the server are converted and applied through the
            // attachment record and its storage object before the attachment records themselves
            // are stored.
            processErrorsArray(convertErrors(response.getPayload().getErrorsAttachmentsList()), attachmentItem, attachmentSE, getParseInfo(), ei);
            if (!ei.isAllOk())
                return;

            // Attachment records are stored with the inherited username, whereas the request kinds
            // get the user id and bulk mode.
            attachmentItem.processProtoArray(response.getPayload().getRequestAttachmentsList(), username, syncContext, ei);
            if (!ei.isAllOk())
                return;

            //workflow info
            new HRRequestWorkFlowInfo().processProtoArray(response.getPayload().getInfosList(), response.getPayload().getApproversList(), syncContext, ei);
        }
    }
}
