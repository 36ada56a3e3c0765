/*
 * Adapts the advance-requests protobuf reply to the bidirectional response base class. Per-record
 * errors come from the payload's errors list, and the status block comes from the reply's response
 * field. No typed records are offered: getRecords calls IllegalConditionException.throwNew
 * instead.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwAdvRequests;

import java.util.ArrayList;
import java.util.List;

public class HRwsHRWAdvanceRequestsResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHrwAdvRequests.AdvanceRequestsResponse, GeneratedMessageV3> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        // Protobuf repeated-field getters give an empty list, never null, when the reply carries
        // no errors.
        return getPayload().getErrorsList();
    }

    @Override
    public List<GeneratedMessageV3> getRecords() {
        IllegalConditionException.throwNew ();
        // This empty list is returned only if throwNew comes back without throwing.
        return new ArrayList<>();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHrwAdvRequests.AdvanceRequestsResponse response) {
        return response.getResponse();
    }
}
