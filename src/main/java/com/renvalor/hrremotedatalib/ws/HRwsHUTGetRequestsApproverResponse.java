/*
 * Adapts the approver requests reply to the CRC response base class. The reply's response field is
 * returned unchanged as the WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetAppReqs;

public class HRwsHUTGetRequestsApproverResponse extends HRWebServiceResponseProtobufCrc<HrWsHutGetAppReqs.GetApproverRequestsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetAppReqs.GetApproverRequestsResponse response) {
        return response.getResponse();
    }
}
