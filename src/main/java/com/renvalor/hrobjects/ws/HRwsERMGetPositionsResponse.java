/*
 * Response wrapper for the positions service: its payload is an ERMGetPositionsResponse, and the
 * CRC block handed to the base class is read from that payload's response field.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetPositions;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufCrc;

public class HRwsERMGetPositionsResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetPositions.ERMGetPositionsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetPositions.ERMGetPositionsResponse value) {
        return value.getResponse();
    }
}
