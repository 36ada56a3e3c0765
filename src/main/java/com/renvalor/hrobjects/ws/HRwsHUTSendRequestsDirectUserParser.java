/*
 * Parser for direct-request responses. It hands the base protobuf parser a direct planning request
 * record, a planning detail record and the short value 3.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetailSE;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrremotedatalib.ws.HRwsHUTSendRequestsDirectUserResponse;

public class HRwsHUTSendRequestsDirectUserParser extends HRWebServiceParserBidirectionalProtobuf<HRwsHUTSendRequestsDirectUserResponse>
{
	public HRwsHUTSendRequestsDirectUserParser()
	{
		super(new HRRequest_Planning_Direct(false), new HRRequest_PlanningDetailSE(), (short) 3);
	}
}
