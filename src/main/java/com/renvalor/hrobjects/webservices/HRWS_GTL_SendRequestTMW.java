/*
 * Sends one stored Teamwork request as a queued web-service call. Callers use the three-argument
 * PrepareCall, which keeps the request number in p_int_2 and the sync context before handing over
 * to the parent PrepareCall. At push time the request is reloaded by that number through the
 * subclass's factoryRequest, serialized with api_level 2 and stored compressed. It is then pushed
 * as pIDREQUEST and pTEAMWORK along with a flag read from a feature switch.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.app.AppConfiguration;

public abstract class HRWS_GTL_SendRequestTMW extends HRWebServiceMobileQueueAble
{
	protected static final	String	JSON_ERRORS = "errors";
	protected static final	String	JSON_REQ_ERRORS = "errorsRequest";

	public HRWS_GTL_SendRequestTMW(HRWebApplication App, String ws_page_name)
	{
		super(App, ws_page_name);
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo eInfo)
	{
		// Rejects this form through IllegalConditionException.throwNew, because only the overload
		// that takes the request sets p_int_2.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(IHRRequestTMW req, DbSyncContext sync_cntx, errorInfo eInfo) 
	{
		if (eInfo.isAllOk())
		{
			try
			{
				p_int_2 = req.getReqNumber();
				setSyncx(sync_cntx);
			}
			catch (Exception e)
			{
				eInfo.addError(QualifyException(e));
			}
		}
		
		// Runs even when eInfo already holds errors, so the parent always receives the same
		// errorInfo and decides from it.
		super.PrepareCall(eInfo);
	}
	
	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();

		errorInfo eInfo = new errorInfo();
		HRRequestTMW req = factoryRequest();
		req.setReqNumber(p_int_2);

		// Reloading here means the payload reflects the row as stored at push time. A missing row
		// or a failed read becomes an exception whose message is the errorInfo text, so no
		// parameter is pushed.
		boolean found = req.getByPrimaryKey(eInfo);
		if (eInfo.isAllOk())
		{
			if (!found)
				eInfo.addError("Teamwork request "+p_int_2+" not found!");
			else
			{
				JSONObjectExt payload = req.serializeToWebService_SendRequest(eInfo);
				payload.put( "api_level",2 );
				setPayloadCompressed( payload.toString() );
			}
		}

		if (!eInfo.isAllOk()) 
			throw new Exception(eInfo.toString());

		PushParameter("pIDREQUEST", p_int_2);
		PushParameter("pTEAMWORK", p_payload);
		// Sends "1" when the feature is enabled and an empty string otherwise.
		PushParameter("pFLTMWRESTRICTEMPLOYEES", AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() ? "1" : "");
	}

	protected abstract HRRequestTMW factoryRequest();
}
