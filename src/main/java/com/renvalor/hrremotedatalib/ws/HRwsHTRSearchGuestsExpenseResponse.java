/*
 * Adapts the guest search reply to the plain protobuf response base class. It returns a
 * WebServiceResponse, not the CRC variant, taken from the reply's response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;

public class HRwsHTRSearchGuestsExpenseResponse extends HRWebServiceResponseProtobuf<HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse response) {
        return response.getResponse();
    }
}
