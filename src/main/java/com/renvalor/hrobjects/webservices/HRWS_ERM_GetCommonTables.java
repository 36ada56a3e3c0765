/*
 * Binds the ERM service usws_fwbmogetcommontables to the CRC-based base call, with an empty
 * ProcessChangedData and the resource ids of its processing and downloading texts.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class
HRWS_ERM_GetCommonTables
extends HRWebServiceMobileCrc
	{
	public
	HRWS_ERM_GetCommonTables()
		{
		super( HRWebApplication.ERM , "usws_fwbmogetcommontables" );
		}

	@Override
	protected void 
	ProcessChangedData( errorInfo p_error )
		throws Exception
		{
		
		}

	@Override
	protected int 
	getProcessStringRes()
		{
		return R.string.erm_common_data_processing;
		}
	
	@Override
	protected int 
	getExecutionStringRes()
		{
		return R.string.erm_common_data_downloading;
		}
	}
