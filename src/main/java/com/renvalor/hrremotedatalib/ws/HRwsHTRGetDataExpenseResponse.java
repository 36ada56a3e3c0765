/*
 * Connects the expense data reply to the CRC response base class. The reply's response field is
 * passed back unchanged as its WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataExpense;

public class HRwsHTRGetDataExpenseResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetDataExpense.GetDataExpenseResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetDataExpense.GetDataExpenseResponse response) {
        return response.getResponse();
    }
}
