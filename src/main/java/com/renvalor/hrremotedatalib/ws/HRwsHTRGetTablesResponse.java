/*
 * Hands the travel tables reply's response field to the CRC response base class.
 * extractWebServiceResponseCrc is the class's only override.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel;

public class HRwsHTRGetTablesResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetTablesTravel.GetTablesTravelResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetTablesTravel.GetTablesTravelResponse response) {
        return response.getResponse();
    }
}
