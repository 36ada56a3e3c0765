/*
 * Client for the HUT service "huws_fmoadvappreqs" built on the queueable bidirectional base. It
 * supplies the parameter and parser objects for that service and turns the raw reply into a typed
 * response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrprotobuf.hut.HrWsHutAdvAppReqs;
import com.renvalor.hrremotedatalib.ws.HRwsHUTAdvanceApproverRequestsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHUTAdvanceApproverRequestsClient extends HRWebServiceMobileClientQueueableBidirectional
{	
	public HRwsHUTAdvanceApproverRequestsClient()
	{
		// The workflow-action table passed here is the record type the base client works with for
		// this service.
		super(HRWebApplication.HUT,"huws_fmoadvappreqs", new HRRequestWorkflowActionHUT());
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter()
	{
		// A new parameter object is returned on each call, so operations collected in one request
		// do not leak into the next.
		return new HRwsHUTAdvanceApproverRequestsParameter();
	}	
	
	@Override
	protected HRWebServiceParserBidirectional factoryParser()
	{
		return new HRwsHUTAdvanceApproverRequestsParser();
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String json) throws Exception
	{
		HRwsHUTAdvanceApproverRequestsResponse response = new HRwsHUTAdvanceApproverRequestsResponse();
		response.setRawResponse(json);
		// The raw text is stored first, then the response is asked for protobuf bytes, which are
		// parsed as AdvanceApproverRequestsResponse. The parsed message is kept as the payload.
		HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse payload = HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse.parseFrom(response.decodeAsProtobufByteArray());
		response.writePayload(payload);
		return response;
	}
}
