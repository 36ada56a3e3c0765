/*
 * Binds the ERM service usws_fwbmogetuseroptions to the base mobile call; ProcessData leaves the
 * response unused, so a run only performs the call through the base class.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class
HRWS_ERM_GetAppUserPreferences 
	extends HRWebServiceMobile
	{
	public
	HRWS_ERM_GetAppUserPreferences()
		{
		super ( HRWebApplication.ERM, "usws_fwbmogetuseroptions" );
		}

	@Override
	protected void 
	ProcessData( errorInfo p_error )
		throws Exception 
		{

		}

	}
