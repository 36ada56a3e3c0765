/*
 * Sets up the bidirectional protobuf parser for allowance-request replies with an
 * HRRequestAllowanceTMW, an HRRequestAllowanceTMWSE and the short value 3.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMWSE;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendRequestsAllowanceTMWResponse;

public class HRwsGTLSendRequestsAllowanceTMWParser extends HRWebServiceParserBidirectionalProtobuf<HRwsGTLSendRequestsAllowanceTMWResponse>
{
    public HRwsGTLSendRequestsAllowanceTMWParser()
    {
        super(new HRRequestAllowanceTMW(), new HRRequestAllowanceTMWSE(), (short) 3);
    }
}
