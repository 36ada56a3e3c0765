/*
 * Builds the ERM request for a user image through usws_fwbmogetuserimg. It parses the decoded
 * reply into an HRwsERMGetUserImgResponse with a GetUserImgResponse payload, which is the type
 * HRwsERMGetUserImgParser consumes.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserImg;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserImgResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

/**
 * Richiede al WebService mHR ERM l'immagine dell'utente:
 * protobuf contenente {@link HrWsErmGetUserImg.GetUserImgResponse}.
 * 
 */
public class HRwsERMGetUserImgClient extends HRWebServiceMobileClientCrc
{
	public HRwsERMGetUserImgClient() 
	{
		super(Collections.singletonList(HRWebApplication.ERM), "usws_fwbmogetuserimg");
		// Sets the inherited bypass_ko flag, which the other ERM clients here leave alone. Its
		// parser clears errinfo and returns when the response is KO.
		this.bypass_ko = true;
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String s)
	throws Exception 
	{
		HRwsERMGetUserImgResponse response = new HRwsERMGetUserImgResponse();
		response.setRawResponse(s);
		response.writePayload(HrWsErmGetUserImg.GetUserImgResponse.parseFrom(response.decodeAsProtobufByteArray()));
		return response;
	}

	@Override
	protected int getExecutionStringRes() 
	{
		return R.string.erm_get_user_img_data_downloading;
	}

	@Override
	protected int getProcessStringRes() 
	{
		return R.string.erm_get_user_img_data_processing;
	}

}
