/*
 * Calls "h1xt_fgetmonthdata_ws" of the HR1 application and turns the raw string reply into an
 * HRwsHR1GetDataTimecardResponse whose payload is a protobuf GetDayDataResponse.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetMonthData;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetDataTimecardResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHR1GetDataTimecardClient
extends HRWebServiceMobileClientCrc
{
	public HRwsHR1GetDataTimecardClient()
	{
		super( HRWebApplication.HR1, "h1xt_fgetmonthdata_ws" );
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String stringResponse)
			throws Exception
	{
		HRwsHR1GetDataTimecardResponse response = new HRwsHR1GetDataTimecardResponse();
		// The raw text is stored before decoding because decodeAsProtobufByteArray takes its bytes
		// from the response object itself. A protobuf parse failure leaves the method as an
		// exception.
		response.setRawResponse(stringResponse);
		response.writePayload( HrWsHr1GetMonthData.GetDayDataResponse.parseFrom( response.decodeAsProtobufByteArray() ) );
		return(response);			
	}
}
