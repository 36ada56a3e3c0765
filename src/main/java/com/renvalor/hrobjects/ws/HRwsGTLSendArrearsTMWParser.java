/*
 * Sets up the bidirectional protobuf parser for arrears replies with an HRArrearsTMW, an
 * HRArrearsTMWSE and the short value 3.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRArrearsTMWSE;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendArrearsTMWResponse;

public class HRwsGTLSendArrearsTMWParser extends HRWebServiceParserBidirectionalProtobuf<HRwsGTLSendArrearsTMWResponse>
{
	public HRwsGTLSendArrearsTMWParser()
	{
		super(new HRArrearsTMW(), new HRArrearsTMWSE(), (short) 3);
	}
}
