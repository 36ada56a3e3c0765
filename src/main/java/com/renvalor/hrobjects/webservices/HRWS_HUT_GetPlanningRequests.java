/*
 * Declares the download of the user's planning requests: it binds the service name, does no
 * processing of changed data and supplies the download and processing progress messages.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HUT_GetPlanningRequests extends HRWebServiceMobileCrc {

	public HRWS_HUT_GetPlanningRequests() {
		super(HRWebApplication.HUT, "huws_fmogetrequests");
	}

	/**
	 * Leaves changed-data handling empty, so nothing is processed locally after the call.
	 */
	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

	@Override
	protected int getExecutionStringRes() {
		return R.string.hut_user_requests_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.hut_user_requests_data_processing;
	}

}
