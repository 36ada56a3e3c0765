/*
 * Adapts the plan requirements reply to the CRC response base class. Its only override returns the
 * reply's response field as the WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequirements;

public class HRwsHUTGetRequirementsResponse extends HRWebServiceResponseProtobufCrc<HrWsHutGetRequirements.GetPlanRequirementsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetRequirements.GetPlanRequirementsResponse response) {
        return response.getResponse();
    }
}
