/*
 * Lets the CRC response base class reach the travel config reply's status block.
 * extractWebServiceResponseCrc returns the reply's response field unchanged.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

public class HRwsHTRGetConfigResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetConfigTravel.GetConfigTravelResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetConfigTravel.GetConfigTravelResponse response) {
        return response.getResponse();
    }
}
