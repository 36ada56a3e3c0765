/*
 * Sends queued arrears records to a GTL web service and reads the reply as a bidirectional
 * exchange. The base class receives an HRArrearsTMW instance and gets the request body and the
 * reply parser from the two factory methods. Replies are decoded from the raw string into a
 * SendArrearsTMWResponse payload.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendArrearsTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendArrearsTMWResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsGTLSendArrearsTMWClient extends HRWebServiceMobileClientQueueableBidirectional
{
	public HRwsGTLSendArrearsTMWClient()
	{
		// The service name and an HRArrearsTMW instance are passed to the queueable base.
		super(HRWebApplication.GTL, "htws_fsendarrears_mb2", new HRArrearsTMW());
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter() {
		return new HRwsGTLSendArrearsTMWParameter();
	}

	@Override
	protected HRWebServiceParserBidirectional factoryParser() {
		return new HRwsGTLSendArrearsTMWParser();
	}

	@Override
	protected IZWebServiceResponse deserialize(String pContent) throws Exception
	{
		HRwsGTLSendArrearsTMWResponse lResponse = new HRwsGTLSendArrearsTMWResponse();
		lResponse.setRawResponse(pContent);
		// Raw content is decoded to protobuf bytes, and a parse failure throws out of deserialize.
		lResponse.writePayload(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.parseFrom(lResponse.decodeAsProtobufByteArray()));
		return lResponse;
	}
}
