/*
 * Connects the travel data reply to the CRC response base class. The reply's response field is
 * passed back as its WebServiceResponseCrc, with no other processing.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataTravel;

public class HRwsHTRGetDataTravelResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetDataTravel.GetDataTravelResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetDataTravel.GetDataTravelResponse response) {
        return response.getResponse();
    }
}
