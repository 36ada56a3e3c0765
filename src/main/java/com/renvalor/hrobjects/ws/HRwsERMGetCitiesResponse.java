/*
 * Response wrapper for the cities web service: the payload is a GetCitiesResponse, and
 * extractWebServiceResponseCrc gives the base class the CRC block held in that payload's response
 * field.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCities;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufCrc;

public class HRwsERMGetCitiesResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetCities.GetCitiesResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetCities.GetCitiesResponse getCitiesResponse) {
        return getCitiesResponse.getResponse();
    }
}
