/*
 * Connects the published plan periods reply to the CRC response base class. The only override
 * returns the reply's response field as the WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetPublishedPeriods;

public class HRwsHUTGetPlanPublishedResponse extends HRWebServiceResponseProtobufCrc<HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse response) {
        return response.getResponse();
    }
}
