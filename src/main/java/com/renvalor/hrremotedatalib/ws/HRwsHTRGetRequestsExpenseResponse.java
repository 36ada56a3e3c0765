/*
 * Adapts the expense get-requests reply to the CRC response base class. Its one override returns
 * the reply's response field as the WebServiceResponseCrc, untouched.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsExpense;

public class HRwsHTRGetRequestsExpenseResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse response) {
        return response.getResponse();
    }
}
