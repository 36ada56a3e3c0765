/*
 * Sets up a GTL mobile call for requests pending approval. It sends only the base parameters, plus
 * the date range and sync context that the typed PrepareCall sets.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class HRWS_GTL_GetApprovalPendingRequests extends HRWebServiceMobile
{
	public HRWS_GTL_GetApprovalPendingRequests() 
	{
		super(HRWebApplication.GTL, "htws_fgetpendingrequests_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHRDateRange pDateRange, DbSyncContext pSyncContext, errorInfo errMsg) 
	{
		if (errMsg.isAllOk())
		{
			try
			{
				PushParameterDateRange(pDateRange);
				
				setSyncx(pSyncContext);
			}
			catch (Exception e) 
			{
				errMsg.addError(QualifyException(e));
			}
		}
		
		super.PrepareCall(errMsg);		
	}


	@Override
	protected void ProcessData(errorInfo errMsg) 
	{
		try
		{
	  		// ProcessData throws and catches at once, so each call to it records this exception in
	  		// errMsg instead of reading the response.
	  		throw new Exception("PROCESS DATA !");
		}
		catch (Exception e)
		{
			errMsg.addError(QualifyException(e));
		}
	}
	
}
