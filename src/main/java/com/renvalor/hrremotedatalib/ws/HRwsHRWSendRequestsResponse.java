/*
 * Wraps the send-requests protobuf reply for the bidirectional response base class. Per-record
 * errors are read from the payload's errorsRequests list, not an errors list, and the status block
 * from its response field. getRecords offers no typed records and calls
 * IllegalConditionException.throwNew.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests;

import java.util.ArrayList;
import java.util.List;

public class HRwsHRWSendRequestsResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHrwSendRequests.SendRequestsResponse, GeneratedMessageV3> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        // The field is errorsRequests here, unlike the errors field used by the sibling
        // advance-requests reply.
        return getPayload().getErrorsRequestsList();
    }

    @Override
    public List<GeneratedMessageV3> getRecords() {
        IllegalConditionException.throwNew();
        // This list is reached only if throwNew returns normally.
        return new ArrayList<>();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHrwSendRequests.SendRequestsResponse response) {
        return response.getResponse();
    }
}
