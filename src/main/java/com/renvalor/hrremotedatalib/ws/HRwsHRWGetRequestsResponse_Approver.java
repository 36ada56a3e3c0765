/*
 * Binds the approver get-requests reply to the CRC response base class. The only override supplies
 * the reply's response field as the WebServiceResponseCrc that the base class asks for.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover;

public class HRwsHRWGetRequestsResponse_Approver extends HRWebServiceResponseProtobufCrc<HrWsHrwGetRequestsApprover.GetRequestsApproverResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHrwGetRequestsApprover.GetRequestsApproverResponse response) {
        return response.getResponse();
    }
}
