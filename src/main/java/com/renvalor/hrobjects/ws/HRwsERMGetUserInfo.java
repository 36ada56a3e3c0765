/*
 * Calls usws_fwbmouserinfo for the given resource and decodes the reply into an
 * HRwsERMGetUserInfoResponse built with the client's credentials. getResponseObject casts the
 * inherited result to that type.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserInfoResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMGetUserInfo extends HRWebServiceClient 
{
	public HRwsERMGetUserInfo(String resource) 
	{
		super("usws_fwbmouserinfo", null, resource);
	}

	@Override
	protected IZWebServiceResponse deserialize(String raw) 
	throws Exception 
	{
		return (new HRwsERMGetUserInfoResponse(getCredentials())).decode(raw);
	}

	@Override
	public IZWebServiceResponse getResponseObject()
	{
		return (HRwsERMGetUserInfoResponse) super.getResponseObject();
	}
	
}
