/*
 * Sets up a GTL mobile call for the Teamwork balances of a list of entities over a date range. The
 * typed PrepareCall serializes the entity list into p_payload, which PushCallParameters sends as
 * pENTLIST after the base parameters. addParameterInjector builds the same value as an injector.
 * ProcessData does nothing.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_GetTeamworkBalance extends HRWebServiceMobile 
{

	public HRWS_GTL_GetTeamworkBalance() 
	{
		super(HRWebApplication.GTL, "htws_fgetscosttmw_mb");
	}
	
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	/**
	 * Holds the last non-null list given to PrepareCall; a null list leaves it unchanged.
	 */
	private IHREntityList entityList;
	
	public void PrepareCall(IHREntityList pEntityList, IHRDateRange pDateRange, DbSyncContext pSyncContext, errorInfo errMsg) 
	{
		if (errMsg.isAllOk())
		{
			try
			{
				if (pEntityList != null)
				{
					this.entityList = pEntityList;
					
					this.p_payload = this.entityList.serializeToWebService();					
				}
				else
				{
					// A null list is sent as an empty pENTLIST instead of failing.
					this.p_payload = "";
				}
				
				PushParameterDateRange(pDateRange);
				
				setSyncx(pSyncContext);
			}
			catch (Exception e) {
				errMsg.addError(QualifyException(e));
			}
		}
		
		super.PrepareCall(errMsg);		
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		this.PushParameter("pENTLIST", this.p_payload);
	}

	public IParameterInjectable addParameterInjector(HREntityList pEntityList, IHRDateRange pDateRange)
	{
		super.addParameterInjector(pDateRange);
		
		String entitiesList;
		// Unlike PrepareCall, this path does not check pEntityList for null. Any exception,
		// including one from a null list, is logged and pENTLIST is sent empty.
		try {entitiesList = pEntityList.serializeToWebService();}
		catch (Exception e) {Logger.Log(e); entitiesList = ""; }
		this.addParameterInjector(StringParameterInjector.get("pENTLIST", entitiesList));
		
		return this;
	}
	
	@Override
	protected void ProcessData(errorInfo errMsg) throws Exception {}
}
