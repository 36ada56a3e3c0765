/*
 * Exposes the travel advance-request reply to the bidirectional response base class. Errors and
 * HTRWorkflowTravelRecord entries come straight from the payload's errors and requests lists. The
 * status block is taken from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsTravel;

import java.util.List;

public class HRwsHTRAdvanceRequestsTravelResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHtrAdvRequestsTravel.AdvanceRequestTravelResponse, HrHtrDataTravel.HTRWorkflowTravelRecord> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        return getPayload().getErrorsList();
    }

    @Override
    public List<HrHtrDataTravel.HTRWorkflowTravelRecord> getRecords() {
        // Like getErrors, this gives an empty list rather than null when the payload holds no
        // requests.
        return getPayload().getRequestsList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrAdvRequestsTravel.AdvanceRequestTravelResponse response) {
        return response.getResponse();
    }
}
