/*
 * Adapts the copy-travel reply to the plain protobuf response base class. The reply's response
 * field is returned unchanged as the WebServiceResponse.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCopyDataTravel;

public class HRwsHTRSendCopyTravelResponse extends HRWebServiceResponseProtobuf<HrWsHtrSendCopyDataTravel.SendCopyTravelResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrSendCopyDataTravel.SendCopyTravelResponse response) {
        return response.getResponse();
    }
}
