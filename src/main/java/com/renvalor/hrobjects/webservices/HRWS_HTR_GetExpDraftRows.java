/*
 * Downloads expense draft rows for the HTR application via hftr_fwsmogetexpdraftrows, relying on
 * the base's call preparation and supplying only its progress string resources.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HTR_GetExpDraftRows extends HRWebServiceMobileCrc
{
	public HRWS_HTR_GetExpDraftRows()
	{
		super( HRWebApplication.HTR, "hftr_fwsmogetexpdraftrows" );
	}
	
	/**
	 * Left empty because no changed-data processing is added here.
	 */
	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}

	@Override
	protected int getExecutionStringRes()
	{
		return R.string.htr_expense_drafts_data_downloading;
	}
	
	@Override
	protected int getProcessStringRes()
	{
		return R.string.htr_expense_drafts_data_processing;
	}
}
