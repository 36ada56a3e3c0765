/*
 * Declares the download of the planning reference tables: it binds the service name, does no
 * processing of changed data and supplies its download and processing messages.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HUT_GetTables extends HRWebServiceMobileCrc {

	public HRWS_HUT_GetTables() {
		super(HRWebApplication.HUT, "huws_fmogettables");
	}
	
	/**
	 * Leaves changed-data handling empty, so nothing is processed locally after the call.
	 */
	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

	@Override
	protected int getExecutionStringRes() {
		return R.string.hut_tables_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.hut_tables_data_processing;
	}

}
