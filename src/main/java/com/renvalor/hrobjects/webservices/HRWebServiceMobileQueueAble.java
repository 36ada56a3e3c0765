/*
 * Base class for queueable mobile web-service clients whose responses are JSON. deserialize turns
 * the raw text into a ZWebServiceResponseJSON, and getResponse casts the stored response back to
 * that type, so it expects responses built by this deserialize.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ws.HRWebServiceMobileClientQueueable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

@Deprecated
public abstract class HRWebServiceMobileQueueAble
extends HRWebServiceMobileClientQueueable
{
	public HRWebServiceMobileQueueAble(HRWebApplication my_application, String my_servletName) {
		super(my_application, my_servletName);
	}
	
	@Deprecated
	public JSONObjectExt getResponse()
	{
		// Throws ClassCastException if the stored response is not a ZWebServiceResponseJSON.
		return ((ZWebServiceResponseJSON)getResponseObject()).getPayload();
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String my_response_string) throws Exception{
		return (new ZWebServiceResponseJSON()).decode(my_response_string);
	}

}
