/*
 * Sets up the bidirectional protobuf parser for quantity replies with an
 * HRProductionQuantityItemData2, its SE counterpart and the short value 3.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2SE;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendTeamworkQuantitiesResponse;

public class HRwsGTLSendTeamworkQuantitiesParser extends HRWebServiceParserBidirectionalProtobuf<HRwsGTLSendTeamworkQuantitiesResponse>
{
	public HRwsGTLSendTeamworkQuantitiesParser()
	{
		super(new HRProductionQuantityItemData2(), new HRProductionQuantityItemData2SE(), (short) 3);
	}
}
