/*
 * Downloads user configuration for the HRW application via hfws_fmogetuserconf, using the base's
 * call preparation and supplying only its progress string resources.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HRW_GetUserConfig extends HRWebServiceMobileCrc
{
	public HRWS_HRW_GetUserConfig()
	{
		super( HRWebApplication.HRW, "hfws_fmogetuserconf" );
	}
	
	/**
	 * Left empty because this service adds no processing of changed data.
	 */
	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}
	
	@Override
	protected int getExecutionStringRes()
	{
		return R.string.hrw_user_config_data_downloading;
	}
	
	@Override
	protected int getProcessStringRes()
	{
		return R.string.hrw_user_config_data_processing;
	}
}
