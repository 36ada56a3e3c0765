/*
 * Adapts the travel get-requests reply to the CRC response base class. Its one override returns
 * the reply's response field as the WebServiceResponseCrc, untouched.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsTravel;

public class HRwsHTRGetRequestsTravelResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetRequestsTravel.GetRequestsTravelResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetRequestsTravel.GetRequestsTravelResponse response) {
        return response.getResponse();
    }
}
