/*
 * Declares the HUT user-configuration download: it binds the service name, does no processing of
 * changed data and supplies the download and processing messages.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HUT_GetUserConfig extends HRWebServiceMobileCrc {

	public HRWS_HUT_GetUserConfig() {
		super(HRWebApplication.HUT, "huws_fmogetconfiguration");
	}
	
	/**
	 * Unlike the HTR configuration call, it does not set bypass_ko.
	 */
	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

	@Override
	protected int getExecutionStringRes() {
		return R.string.hut_user_config_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.hut_user_config_data_processing;
	}

}
