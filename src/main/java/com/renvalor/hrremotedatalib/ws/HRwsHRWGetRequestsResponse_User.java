/*
 * Binds the user get-requests reply to the CRC response base class. extractWebServiceResponseCrc
 * hands back the reply's response field unchanged.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsUser;

public class HRwsHRWGetRequestsResponse_User extends HRWebServiceResponseProtobufCrc<HrWsHrwGetRequestsUser.GetRequestsUserResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHrwGetRequestsUser.GetRequestsUserResponse response) {
        return response.getResponse();
    }
}
