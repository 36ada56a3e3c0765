/*
 * Sends queued production quantity records to a GTL web service and reads the reply as a
 * bidirectional exchange. The base class receives an HRProductionQuantityItemData2 instance and
 * gets the request body and the reply parser from the two factory methods.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendQuantitiesTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendTeamworkQuantitiesResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsGTLSendTeamworkQuantitiesClient extends HRWebServiceMobileClientQueueableBidirectional
{
	public HRwsGTLSendTeamworkQuantitiesClient()
	{
		// The service name and an HRProductionQuantityItemData2 instance are passed to the
		// queueable base.
		super(HRWebApplication.GTL, "htws_fsendquantitiestmw_mb", new HRProductionQuantityItemData2());
	}

	@Override
	protected IZWebServiceResponse deserialize(String pContent) throws Exception
	{
		HRwsGTLSendTeamworkQuantitiesResponse lResponse = new HRwsGTLSendTeamworkQuantitiesResponse();
		lResponse.setRawResponse(pContent);
		// Raw content is decoded to protobuf bytes and parsed as a SendQuantitiesResponse, and a
		// parse failure throws out of deserialize.
		lResponse.writePayload(HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.parseFrom(lResponse.decodeAsProtobufByteArray()));
		return lResponse;
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter() {
		return new HRwsGTLSendTeamworkQuantitiesParameter();
	}

	@Override
	protected HRWebServiceParserBidirectional factoryParser() {
		return new HRwsGTLSendTeamworkQuantitiesParser();
	}
}
