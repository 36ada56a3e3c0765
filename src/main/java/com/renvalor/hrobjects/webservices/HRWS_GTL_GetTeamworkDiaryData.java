/*
 * Sets up a GTL mobile call for the Teamwork diary data of a target set over a date range. The
 * typed PrepareCall serializes the HRTargetsHRW for WebApp into p_payload, which
 * PushCallParameters sends as pEMPLIST. addParameterInjector builds the same list and also adds a
 * pFLTMWRESTRICTEMPLOYEES flag. ProcessData does nothing.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_GetTeamworkDiaryData extends HRWebServiceMobile
{
	public HRWS_GTL_GetTeamworkDiaryData() 
	{
		super(HRWebApplication.GTL, "htws_fgetteamwork_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetTeamworkDiaryData
	public void PrepareCall(HRTargetsHRW p_hrw, IHRDateRange pDateRange, DbSyncContext pSyncContext, errorInfo errMsg) 
	{
			if (errMsg.isAllOk())
			{
				try
				{
					// If serialization throws, the date range and sync context are not set and the
					// error goes to errMsg.
					this.p_payload = p_hrw.serializeToWebService(WebApp);
					PushParameterDateRange(pDateRange);
					
					setSyncx(pSyncContext);
				}
				catch (Exception e) {
					errMsg.addError(QualifyException(e));
				}
			}
			
			super.PrepareCall(errMsg);		
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetTeamworkDiaryData

	//{{zuc_Payload_HRWS_GTL_GetTeamworkDiaryData
	@Override
	protected void PushCallParameters() throws Exception {
			super.PushCallParameters();
			PushParameter("pEMPLIST", this.p_payload);
		}
	// }}zuc_Payload_HRWS_GTL_GetTeamworkDiaryData


	public IParameterInjectable addParameterInjector(HRTargetsHRW hrw, IHRDateRange pDateRange)
	{
		// Starts empty so a failed serialization is logged and an empty pEMPLIST is still sent.
		String p_payload = "";
		
		super.addParameterInjector(pDateRange);
		
		try {p_payload = hrw.serializeToWebService(WebApp);}
		catch (Exception e) {Logger.Log(e);}		
		this.addParameterInjector(StringParameterInjector.get("pEMPLIST", p_payload));				
		// Sends "1" when the getEmployeeOnDemandGtlTmw feature is enabled in the app model, and an
		// empty string otherwise. Only the injector path sends this flag; PushCallParameters does
		// not.
		this.addParameterInjector(StringParameterInjector.get("pFLTMWRESTRICTEMPLOYEES", AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() ? "1" : ""));
		
		return this;
	}
	
	@Override
	protected void ProcessData(errorInfo errMsg) throws Exception {}
}
