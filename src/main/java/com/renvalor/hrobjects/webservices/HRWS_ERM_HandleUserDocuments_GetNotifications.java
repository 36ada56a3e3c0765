/*
 * Lists notifications by setting the operation code to service_GetNotifications on the shared
 * user-documents call; the response is not processed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.R;

@SuppressWarnings("unused")
public class HRWS_ERM_HandleUserDocuments_GetNotifications
		extends HRWS_ERM_HandleUserDocuments
{
	public HRWS_ERM_HandleUserDocuments_GetNotifications()
	{
		this.p_int_1 = service_GetNotifications;
	}

	@Override
	public void PrepareCall(
			DbSyncContext pSyncContext,
			errorInfo pErrors)
	{
		// A fixed "dtultima" value is set on every PrepareCall, replacing the empty default before
		// the base prepares.
		this.p_str_1 = "20100101010101";
		super.PrepareCall(pSyncContext, pErrors);
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		// do nothing
	}

	@Override
	protected int getProcessStringRes()
	{
		return R.string.erm_notifications_processing;
	}

	@Override
	protected int getExecutionStringRes()
	{
		return R.string.erm_notifications_downloading;
	}
}
