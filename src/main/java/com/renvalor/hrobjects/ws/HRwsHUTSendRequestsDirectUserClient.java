/*
 * Mobile client that sends direct planning requests to the HUT web application as a queueable,
 * bidirectional call. It supplies its own payload parameter and parser, and turns the raw response
 * into a typed response object.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrprotobuf.hut.HrWsHutSendRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHUTSendRequestsDirectUserResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHUTSendRequestsDirectUserClient extends HRWebServiceMobileClientQueueableBidirectional
{

	public HRwsHUTSendRequestsDirectUserClient()
	{
		super(HRWebApplication.HUT, "huws_fmosendrequest2", new HRRequest_Planning_Direct(false));
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter()
	{
		return new HRwsHUTSendRequestsDirectUserParameter();
	}

	@Override
	protected HRWebServiceParserBidirectional factoryParser()
	{
		return new HRwsHUTSendRequestsDirectUserParser();
	}

	@Override
	protected IZWebServiceResponse deserialize(String jsonResponse) throws Exception
	{
		HRwsHUTSendRequestsDirectUserResponse ret = new HRwsHUTSendRequestsDirectUserResponse();
		ret.setRawResponse(jsonResponse);

		// The raw response must be stored first, because decodeAsProtobufByteArray reads it to
		// produce the protobuf bytes. Those bytes are parsed and the result is written back as the
		// payload.
		HrWsHutSendRequests.HUTSendRequestsResponse protoResponse = HrWsHutSendRequests.HUTSendRequestsResponse.parseFrom(ret.decodeAsProtobufByteArray());
		ret.writePayload(protoResponse);

		return ret;
	}

}
