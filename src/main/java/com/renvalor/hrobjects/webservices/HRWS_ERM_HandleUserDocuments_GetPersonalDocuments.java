/*
 * Lists personal documents by setting the operation code to service_GetPersonalDocuments on the
 * shared user-documents call; the response is not processed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.R;

public class HRWS_ERM_HandleUserDocuments_GetPersonalDocuments
		extends HRWS_ERM_HandleUserDocuments
{
	public HRWS_ERM_HandleUserDocuments_GetPersonalDocuments()
	{
		this.p_int_1 = service_GetPersonalDocuments;
	}

	@Override
	public void PrepareCall(
			DbSyncContext pSyncContext,
			errorInfo pErrors)
	{
		// Set on every PrepareCall, replacing the empty default from the base constructor before
		// delegating.
		this.p_str_1 = "9999";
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
		return R.string.erm_personal_documents_processing;
	}

	@Override
	protected int getExecutionStringRes()
	{
		return R.string.erm_personal_documents_downloading;
	}
}
