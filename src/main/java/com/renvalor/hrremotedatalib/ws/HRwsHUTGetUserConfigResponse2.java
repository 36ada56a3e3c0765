/*
 * Hands the user config reply's response field to the CRC response base class.
 * extractWebServiceResponseCrc is the class's only override.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;

public class HRwsHUTGetUserConfigResponse2 extends HRWebServiceResponseProtobufCrc<HrWsHutGetConfig.HUTGetConfigResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetConfig.HUTGetConfigResponse response) {
        return response.getResponse();
    }
}
