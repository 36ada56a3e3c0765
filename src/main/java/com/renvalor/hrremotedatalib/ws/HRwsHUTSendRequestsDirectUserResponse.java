package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutSendRequests;
import com.renvalor.hrprotobuf.hut.HutWorkflow;

import java.util.List;

/**
 * Response wrapper for the HUT direct user send-requests call. It returns errors and the direct
 * request records of the user.
 */
public class HRwsHUTSendRequestsDirectUserResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHutSendRequests.HUTSendRequestsResponse, HutWorkflow.HUTWorkFlowDirectRequestRecordUser> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        // Errors and records both come from the same payload.
        return getPayload().getErrorsList();
    }

    @Override
    public List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> getRecords() {
        return getPayload().getWorkflowDirectRequestsList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHutSendRequests.HUTSendRequestsResponse response) {
        // The common web service response is nested inside the send-requests response.
        return response.getResponse();
    }
}
