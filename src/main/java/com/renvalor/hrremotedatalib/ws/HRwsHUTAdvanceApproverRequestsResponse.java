/*
 * Exposes the approver advance-requests reply to the bidirectional response base class. Errors are
 * read from the payload's errors list, and ChangeShiftRequestDataApprover records from its
 * requests list. The status block comes from the reply's response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutAdvAppReqs;
import com.renvalor.hrprotobuf.hut.HutWorkflow;

import java.util.List;

public class HRwsHUTAdvanceApproverRequestsResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse, HutWorkflow.ChangeShiftRequestDataApprover> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        return getPayload().getErrorsList();
    }

    @Override
    public List<HutWorkflow.ChangeShiftRequestDataApprover> getRecords() {
        // Both this list and the errors list come from the same payload, and each is empty rather
        // than null when the reply has no entries.
        return getPayload().getRequestsList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse response) {
        return response.getResponse();
    }
}
