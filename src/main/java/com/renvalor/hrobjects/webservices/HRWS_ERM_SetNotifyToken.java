/*
 * Registers a notification token with "usws_fwbmosetnotifytoken": the typed PrepareCall stores the
 * token in p_str_1, PushCallParameters sends it as pNOTIFYTOKEN, and the response is ignored.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class HRWS_ERM_SetNotifyToken
		extends HRWebServiceMobile
{
	public HRWS_ERM_SetNotifyToken()
	{
		super(
				HRWebApplication.ERM,
				"usws_fwbmosetnotifytoken"
		);
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo pErrors)
	{
		// The plain form always throws, so callers must pass the token through the typed overload.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(
			String pNotifyToken,
			errorInfo pErrors)
	{
		// With earlier errors the token is not stored, but super.PrepareCall still runs, so the
		// base sees the same error state.
		if (pErrors.isAllOk())
		{
			try
			{
				this.p_str_1 = pNotifyToken;
			}
			catch(Exception e)
			{
				pErrors.addError(this.QualifyException(e));
			}
		}

		super.PrepareCall(pErrors);
	}

	@Override
	protected void PushCallParameters()
			throws Exception
	{
		super.PushCallParameters();
		this.PushParameter("pNOTIFYTOKEN", this.p_str_1);
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		// nothing to do with response
	}
}
