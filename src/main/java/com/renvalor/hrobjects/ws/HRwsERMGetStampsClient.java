/*
 * Calls the ERM web service usws_fwbgettimbrus with no extra parameters and decodes the raw reply
 * as JSON through ZWebServiceResponseJSON. The string resources label the download and processing
 * steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.Collections;

public class HRwsERMGetStampsClient extends HRWebServiceMobileClientCrc
{
    /**
     * Key of the stamp array in the JSON payload, read by HRwsERMGetStampsParser.
     */
    public static final String JSON_ARRAY = "stamps";
    
	public HRwsERMGetStampsClient()
	{
		super(Collections.singletonList(HRWebApplication.ERM), "usws_fwbgettimbrus");
	}

	@Override
	protected IZWebServiceResponse deserialize(String raw)
	throws Exception 
	{
		return new ZWebServiceResponseJSON().decode(raw);
	}

	@Override
	protected int getExecutionStringRes() 
	{
		return R.string.erm_stamps_downloading;
	}

	@Override
	protected int getProcessStringRes() 
	{
		return R.string.erm_stamps_processing;
	}

}
