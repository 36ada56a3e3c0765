/*
 * Declares the HTR user-configuration download call: it binds the service name, does no processing
 * of changed data and supplies the download and processing progress messages.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HTR_GetUserConfig extends HRWebServiceMobileCrc {

	public HRWS_HTR_GetUserConfig() {
		super(HRWebApplication.HTR, "hftr_fwsmogetuserconfig");
		// Among the services shown, only this one sets the inherited bypass_ko flag.
		bypass_ko = true;
	}

	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

	@Override
	protected int getExecutionStringRes() {
		return R.string.htr_user_config_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.htr_user_config_data_processing;
	}

}
