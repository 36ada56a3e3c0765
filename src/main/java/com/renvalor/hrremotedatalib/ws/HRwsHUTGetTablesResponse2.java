/*
 * Hands the tables reply's response field to the CRC response base class.
 * extractWebServiceResponseCrc is the class's only override.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetTables;

public class HRwsHUTGetTablesResponse2 extends HRWebServiceResponseProtobufCrc<HrWsHutGetTables.HUTGetTablesResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetTables.HUTGetTablesResponse response) {
        return response.getResponse();
    }
}
