/*
 * Adapts the distances reply to the CRC response base class. The sole override returns the reply's
 * response field, and the base class reads it as the WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDistancesExpense;

public class HRwsHTRGetDistancesResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetDistancesExpense.GetDistancesResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetDistancesExpense.GetDistancesResponse response) {
        return response.getResponse();
    }
}
