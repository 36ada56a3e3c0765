/*
 * Wraps the expense send-data reply for the bidirectional response base class. Errors come from
 * the payload's errors list, and HTRReportHeadRecord records come from its reportHeaders list. The
 * status block is taken from the reply's response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense;

import java.util.List;

public class HRwsHTRSendDataExpenseResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHtrSendDataExpense.SendDataExpenseResponse, HrHtrDataExpense.HTRReportHeadRecord> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        return getPayload().getErrorsList();
    }

    @Override
    public List<HrHtrDataExpense.HTRReportHeadRecord> getRecords() {
        // Records are the report headers, not a requests list as in the advance-request replies;
        // the list is empty rather than null when none are present.
        return getPayload().getReportHeadersList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrSendDataExpense.SendDataExpenseResponse response) {
        return response.getResponse();
    }
}
