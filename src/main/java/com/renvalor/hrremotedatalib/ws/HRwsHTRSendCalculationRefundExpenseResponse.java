/*
 * Adapts the refund calculation reply to the plain protobuf response base class.
 * extractWebServiceResponse returns the reply's response field as a WebServiceResponse, not a
 * WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCalculationRefundExpense;

public class HRwsHTRSendCalculationRefundExpenseResponse extends HRWebServiceResponseProtobuf<HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse response) {
        return response.getResponse();
    }
}
