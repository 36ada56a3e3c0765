/*
 * Adapts the direct-user requests reply to the CRC response base class. Its only override returns
 * the reply's response field as the WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequests;

public class HRwsHUTGetRequestsDirectUserResponse extends HRWebServiceResponseProtobufCrc<HrWsHutGetRequests.HUTGetRequestsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetRequests.HUTGetRequestsResponse response) {
        return response.getResponse();
    }
}
