/*
 * Requests user data from the ERM web service usws_fmogetuserdata with no extra parameters. It
 * returns an HRwsERMGetUserDataResponse whose payload is the protobuf ERMGetUserDataResponse
 * parsed from the decoded reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserData;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserDataResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsERMGetUserDataClient extends HRWebServiceMobileClientCrc
{
	public HRwsERMGetUserDataClient() 
	{
		super(Collections.singletonList(HRWebApplication.ERM), "usws_fmogetuserdata");
	}

	@Override
	protected IZWebServiceResponse deserialize(String s)
	throws Exception 
	{
		HRwsERMGetUserDataResponse response = new HRwsERMGetUserDataResponse();
		response.setRawResponse(s);
		// Parsing runs on bytes decoded from the raw text stored just before; malformed data
		// leaves as an exception from parseFrom.
		response.writePayload(HrWsErmGetUserData.ERMGetUserDataResponse.parseFrom(response.decodeAsProtobufByteArray()));
		return response;
	}

	@Override
	protected int getExecutionStringRes() 
	{
		return R.string.erm_user_data_downloading;
	}

	@Override
	protected int getProcessStringRes() 
	{
		return R.string.erm_user_data_processing;
	}

}
