/*
 * Client for the HTR send-data-travel web service: it names the remote service, supplies
 * HTRTravelHead as the object it sends, and pairs the travel parameter builder with the travel
 * parser. deserialize turns the raw reply text into a response object that carries the parsed
 * protobuf payload.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendDataTravelResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRSendDataTravelClient extends HRWebServiceMobileClientQueueableBidirectional {

	public HRwsHTRSendDataTravelClient() {
		super(HRWebApplication.HTR, "hftr_fwsmosenddatatravel", new HTRTravelHead());
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter() {
		return new HRwsHTRSendDataTravelParameter();
	}

	@Override
	protected HRWebServiceParserBidirectional factoryParser() {
		return new HRwsHTRSendDataTravelParser();
	}

	@Override
	protected IZWebServiceResponse deserialize(String data) throws Exception {
		HRwsHTRSendDataTravelResponse responseObj = new HRwsHTRSendDataTravelResponse();
		responseObj.setRawResponse(data);
		// parseFrom throws InvalidProtocolBufferException when the decoded bytes are not a valid
		// SendDataTravelResponse, so a malformed reply fails here before any payload is written.
		HrWsHtrSendDataTravel.SendDataTravelResponse responsePayload = HrWsHtrSendDataTravel.SendDataTravelResponse.parseFrom(responseObj.decodeAsProtobufByteArray());
		responseObj.writePayload(responsePayload);
		return responseObj;
	}
}
