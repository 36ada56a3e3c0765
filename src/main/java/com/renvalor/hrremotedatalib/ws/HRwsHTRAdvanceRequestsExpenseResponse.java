/*
 * Exposes the expense advance-request reply to the bidirectional response base class. Errors and
 * HTRWorkflowReportRecord entries are read straight from the payload's errors and requests lists.
 * The status block comes from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense;

import java.util.List;

public class HRwsHTRAdvanceRequestsExpenseResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseResponse, HrHtrDataExpense.HTRWorkflowReportRecord> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        // A repeated protobuf field yields an empty list, not null, when the reply has no entries.
        return getPayload().getErrorsList();
    }

    @Override
    public List<HrHtrDataExpense.HTRWorkflowReportRecord> getRecords() {
        return getPayload().getRequestsList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseResponse response) {
        return response.getResponse();
    }
}
